/*
 * Shows a splash screen that reveals a row of letter images in timed steps, then fades out and
 * switches the game to MainPage. show() builds the stage and background, and it queues the letter
 * images in altext without putting them on the stage. render() moves images from the front of that
 * queue onto the stage during time windows measured from startTime. After 5.5 seconds render()
 * starts a one-time fade that ends by swapping the screen. hide() disposes the stage and texture,
 * and show() rebuilds them.
 */
package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.SweetCandyParadise.atlasCounting;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.height;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.width;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class LoadingPage extends InputAdapter implements Screen
{
	Stage stage;
	private Texture bg;
	int sizeValue;
	/**
	 * Each entry is a region name looked up in atlasCounting, giving one image per entry. The
	 * count of seven matters because render() checks altext.size() for 7, 6, 5, 4, 2 and 1.
	 */
	String textValue[]={"76","111","97","100","105","110","103"};
	/**
	 * Wall-clock milliseconds set at the end of show(); the reveal windows and the 5500 ms fade
	 * trigger are measured from it.
	 */
	long startTime;
	/**
	 * Stops the fade-and-switch sequence from being queued again on every frame after the 5.5
	 * second mark.
	 */
	boolean isAction=false;
	/**
	 * Letter images built in show() but not yet on the stage; render() takes them from the front.
	 */
	ArrayList<Image> altext=new ArrayList<>();
	Image imgicon;
	
	@Override
	public void show()
	{
		// Reset the state so a screen shown again starts the sequence from the beginning.
		startTime=0;
		isAction=false;
		altext.clear();
		stage=new Stage();
		
		bg = new Texture(Gdx.files.internal("bg/4.jpg"));
		bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image bgimg = new Image(bg);
		bgimg.setSize(width, height);
		bgimg.setPosition(0, 0);
		stage.addActor(bgimg);

		for(int i=0;i<textValue.length;i++)
		{
			TextureRegion imgtext=atlasCounting.findRegion(textValue[i]);
			imgtext.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Image img=new Image(imgtext);
			// With width 480, letter 0 sits at x=132 and each later letter is 28.8 further right.
			// Each image is 43.2 wide, so neighbours overlap, and the origin is set to the image
			// centre.
			img.setSize(width*0.09f, width*0.1f);
			img.setPosition(width*0.275f+width*0.06f*i, height*0.37f);
			img.setOrigin(width*0.045f, width*0.05f);
			altext.add(img);
		}
		// Set after loading, so the time spent creating textures does not eat into the first
		// reveal window.
		startTime=System.currentTimeMillis();
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act() runs before draw() so that the fade action advances each frame.
		stage.act(delta);
		stage.draw();
		
		if(System.currentTimeMillis()>=(startTime+5500))
		{
			if(!isAction)
			{	
				isAction=true;
				
				// Fades the stage root for 1.5 s and then sets a new MainPage. Game.setScreen
				// calls hide() on this screen, which disposes it.
				stage.addAction(Actions.sequence(Actions.fadeOut(1.5f),Actions.run(new Runnable() 
				{
					@Override
					public void run()
					{
						((Game) Gdx.app.getApplicationListener()).setScreen(new MainPage());
					}
				})));
			}
		}
		// letters are added to the stage one after another over time
		if(System.currentTimeMillis()>0 && System.currentTimeMillis()<=startTime+1000)
		{
			// The size check makes each window add its letter only once, even though render runs
			// many frames inside it. A size of 7 means nothing has been shown yet.
			if(altext.size()==7)
			{	
				stage.addActor(altext.get(0));
				// Removing index 0 after adding it keeps the next letter at the front of the list.
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>1000 && System.currentTimeMillis()<=startTime+1500)
		{
			if(altext.size()==6)
			{	
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>1500 && System.currentTimeMillis()<=startTime+2500)
		{
			if(altext.size()==5)
			{	
				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>2500 && System.currentTimeMillis()<=startTime+4000)
		{
			if(altext.size()==4)
			{	
  				// This window shows two letters together, so the next window expects a size of 2,
  				// not 3.
  				stage.addActor(altext.get(0));
  				stage.addActor(altext.get(1));
				altext.remove(0);
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>4000 && System.currentTimeMillis()<=startTime+4500)
		{
			if(altext.size()==2)
			{	
  				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
		else if(System.currentTimeMillis()>4500 && System.currentTimeMillis()<=startTime+5000)
		{
			if(altext.size()==1)
			{	
  				stage.addActor(altext.get(0));
				altext.remove(0);
			}
		}
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void pause() {	}

	@Override
	public void resume() { }

	@Override
	public void hide() { dispose(); }

	@Override
	public void dispose()
	{
		stage.clear();
		stage.dispose();
		bg.dispose();
	}
}
