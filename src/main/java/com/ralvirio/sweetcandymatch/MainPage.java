/*
 * Shows the title screen: a full-screen background and a play button. Tapping the button squashes
 * and restores it, fades the whole stage, then switches the game to Level_Screen. Input goes first
 * to this screen's keyDown and then to the stage, and each frame also asks the shared ads object
 * to hide the top banner and show the bottom one.
 */
package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.SweetCandyParadise.height;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.width;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvirio.sweetcandymatch.level.Level_Screen;

public class MainPage extends InputAdapter implements Screen 
{
	Stage stage;
	Texture texbg, texplay;
	
	@Override
	public void show()
	{
		stage=new Stage();
		// With back-key catching off, the system keeps its own back handling after keyDown saves
		// the data.
		Gdx.input.setCatchBackKey(false);
		// This screen comes first in the multiplexer. keyDown returns true for every key, so the
		// stage receives no key events but still gets touches for the button.
		InputMultiplexer inputMultiplexer = new InputMultiplexer(this,stage);
		Gdx.input.setInputProcessor(inputMultiplexer);

		texbg=new Texture(Gdx.files.internal("images/bg2.png"));
		texbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image imgbg=new Image(texbg);
		imgbg.setSize(width, height);
		imgbg.setPosition(0, 0);
		stage.addActor(imgbg);
		
		texplay=new Texture(Gdx.files.internal("images/playbtn.png"));
		texplay.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		final Image imgplay=new Image(texplay);
		imgplay.setSize(width*0.25f, width*0.25f);
		// The origin is computed before setPosition, while getX and getY are still 0, so it lands
		// at the centre of the square and the squash shrinks about the middle.
		imgplay.setOrigin(imgplay.getX()+imgplay.getWidth()/2, imgplay.getY()+imgplay.getHeight()/2);
		// Centres the button horizontally; with width 480 the button is 120 wide and sits at
		// x=180.
		imgplay.setPosition(width/2f-imgplay.getWidth()/2, height*0.2f);
		stage.addActor(imgplay);
		
		imgplay.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
            {
            	// The button scales down by 0.5 horizontally and 0.7 vertically over 0.25 s, then
            	// scales back. Only after that does the stage fade for 1 s and the screen change.
            	imgplay.addAction(Actions.sequence(Actions.scaleBy(-0.5f, -0.7f, 0.25f),Actions.scaleBy(0.5f, 0.7f, 0.25f),Actions.run(new Runnable() 
            	{
					@Override
					public void run() 
					{
						stage.addAction(Actions.sequence(Actions.fadeOut(1f),Actions.run(new Runnable() 
						{
							@Override
							public void run() 
							{
								((Game) Gdx.app.getApplicationListener()).setScreen(new Level_Screen());
							}
						})));
					}
				})));
            	
                // Returning true claims the touch so that later touch events for this pointer
                // reach this listener.
                return true;
            }
        });
	}

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The no-argument act() takes its frame time from Gdx.graphics itself.
		stage.act();
		stage.draw();
		
		// Called every frame, so the banner state is reasserted continuously while this screen is
		// shown.
		SweetCandyParadise.adsObj.isTopAds(false);
		SweetCandyParadise.adsObj.isBottomAds(true);
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		if(keycode==Keys.BACK || keycode==Keys.ESCAPE)
		{
			// Progress is saved before the system handles the back key.
			SweetCandyParadise.saveData();
			Gdx.input.setCatchBackKey(false);
		}
		return true;
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void hide() { dispose(); }

	@Override
	public void dispose()
	{
		stage.clear();
		stage.dispose();
		texbg.dispose();
		texplay.dispose();
	}
}
