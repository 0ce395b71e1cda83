/*
 * Shows the level map: a Tiled map, a button for each rectangle in its "level" layer, star badges
 * and numbers on unlocked buttons. Each frame the camera y is copied from CustomScrollPane.
 * Touches are unprojected and tested against the buttons. Tapping an unlocked button sets
 * currentLevel, loads it through LevelMatrix, fades the stage and switches to GamePlay. Back or
 * Escape opens MainPage. hide disposes everything, so each visit needs a new instance.
 */
package com.ralvirio.sweetcandymatch.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralvirio.sweetcandymatch.GamePlay;
import com.ralvirio.sweetcandymatch.LevelMatrix;
import com.ralvirio.sweetcandymatch.MainPage;
import com.ralvirio.sweetcandymatch.SweetCandyParadise;

import java.util.ArrayList;

public class Level_Screen extends InputAdapter implements Screen {


	OrthographicCamera camera;
	SpriteBatch batch;
	MapObjects levelobj;
	InputMultiplexer inputmultiplexerObj;
	TiledMap tiledMap;
	TiledMapRenderer tiledMapRenderer;
	RectangleMapObject levelObject;
	MapLayer objectLayer;
	private Rectangle rect;
	Sprite lockButton,unlockButton;
	Texture lockTexture,unlockTexture;
	private Texture noStarTexture;
	private Texture oneStarTexture;
	private Texture twoStarTexture;
	private Texture threeStarTexture;
	private Sprite starSprite;
	ArrayList<Sprite> spriteList = new ArrayList<>();
	ArrayList<Sprite> starlist = new ArrayList<>();
	CustomScrollPane scrollpane;
	private Stage stage;
	int level; 
	int LEVEL_OPEN = 10;
	int var = 0;
	/**
	 * Scroll target read by CustomScrollPane's deferred action. It is written in show after that
	 * pane is built.
	 */
	public static int highestLevelY = 0;
	
	
	@Override
	public void show() {

		stage = new Stage();
		camera = new OrthographicCamera();
		camera.viewportHeight = Constants.HEIGHT;
		camera.viewportWidth = Constants.WIDTH;
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);
		batch = new SpriteBatch();
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		rect = new Rectangle();




		scrollpane = new CustomScrollPane(Constants.MAP_COUNT, stage);
		// This screen sees input first. keyDown consumes every key, while touchDown returns false
		// so the stage still receives drags for scrolling.
		Gdx.input.setInputProcessor(new InputMultiplexer(this,scrollpane.getInputProcessor()));
		// Lets the Android back key reach keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);

		lockTexture = new Texture(Gdx.files.internal("level map/lock.png"));
		unlockTexture = new Texture(Gdx.files.internal("level map/unlock.png"));
		noStarTexture = new Texture(Gdx.files.internal("level map/nostar.png"));
		oneStarTexture = new Texture(Gdx.files.internal("level map/onestar.png"));
		twoStarTexture = new Texture(Gdx.files.internal("level map/twostar.png"));
		threeStarTexture = new Texture(Gdx.files.internal("level map/threestar.png"));

		LEVEL_OPEN = SweetCandyParadise.levelOpen;

		tiledMap = new TmxMapLoader().load("level map/lvl.tmx");
		tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);

		levelobj = tiledMap.getLayers().get("level").getObjects();

		// Kept only when no object index equals levelOpen. For example, levelOpen 25 gives 2.
		highestLevelY = SweetCandyParadise.levelOpen / 10;

		for(int i =0 ; i < levelobj.getCount() ; i++){

			levelObject = (RectangleMapObject)levelobj.get(i);
			rect = levelObject.getRectangle();

			// The level reaches the currentlevel
			if (i == SweetCandyParadise.levelOpen) {
				// An object at y 4200 gives 4200 - 400 = 3800, half a page lower.
				highestLevelY = (int) rect.getY() - Constants.HEIGHT / 2;
			}

			// The object index is the level number. Every level up to and including levelOpen is
			// unlocked.
			if (i > SweetCandyParadise.levelOpen) {
				lockTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				Sprite sprite = new Sprite(lockTexture);
				// The 50x50 button is centred on the object's point.
				sprite.setBounds(rect.x - Constants.BUTTON_SIZE /2f,rect.y - Constants.BUTTON_SIZE /2f, Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
				spriteList.add(sprite);
			
			} else {
				
				unlockTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				Sprite sprite = new Sprite(unlockTexture);
				sprite.setBounds(rect.x - Constants.BUTTON_SIZE /2f,rect.y - Constants.BUTTON_SIZE /2f, Constants.BUTTON_SIZE, Constants.BUTTON_SIZE);
				spriteList.add(sprite);
				
				if (SweetCandyParadise.starar[i] == 3) {
					starSprite = new Sprite(threeStarTexture); 
				} else if (SweetCandyParadise.starar[i] == 2) {
					starSprite = new Sprite(twoStarTexture);
				} else if (SweetCandyParadise.starar[i] == 1) {
					starSprite = new Sprite(oneStarTexture);
				} else {
					starSprite = new Sprite(noStarTexture);
				}
				// The 40x20 badge is centred horizontally. Its bottom sits 25 above the point,
				// which is exactly the button's top edge.
				starSprite.setBounds(rect.x-Constants.STAR_WIDTH/2f,rect.y+Constants.STAR_GAP, Constants.STAR_WIDTH, Constants.STAR_HEIGHT);
				starlist.add(starSprite);
			}
		}
		
		// Changes the shared static font, so any later user of fontLight gets this scale and
		// colour.
		SweetCandyParadise.fontLight.getData().setScale(0.4f, 0.55f);
		SweetCandyParadise.fontLight.setColor(Color.RED);
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Pins x at 240 and keeps y between 400 and 10800, the middles of the first and last
		// pages.
		camera.position.x = MathUtils.clamp(camera.position.x, Constants.WIDTH / 2f, Constants.WIDTH / 2f);
		camera.position.y = MathUtils.clamp(camera.position.y, Constants.HEIGHT / 2f, (Constants.MAP_COUNT - 1) * Constants.HEIGHT + Constants.HEIGHT / 2f);

		camera.update();

		tiledMapRenderer.setView(camera);
		tiledMapRenderer.render();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for(Sprite sprite : spriteList){


			sprite.draw(batch);
			// Numbers are drawn on the unlocked buttons: indexes 0 to LEVEL_OPEN, numbers 1 to LEVEL_OPEN + 1.
			if(spriteList.indexOf(sprite) <= LEVEL_OPEN){
				String s = "" + (spriteList.indexOf(sprite) + 1);
				// x is the button centre minus a quarter of fontNumber's line height per digit,
				// and y is 5 above the button bottom.
				SweetCandyParadise.fontLight.draw(batch, s, sprite.getX() + (sprite.getWidth())/2f - (SweetCandyParadise.fontNumber.getData().lineHeight * s.length()) / 2f / 2, sprite.getY() + 5);
			}

		}

		for(Sprite sprite : starlist){
			sprite.draw(batch);
		}
		

		batch.end();
		// Set after drawing, so the map uses last frame's scroll position and the clamp applies on
		// the next frame.
		camera.position.set(camera.position.x, scrollpane.get_Ypos(),0);
		stage.act(delta);
		stage.draw();
		// These calls run on every frame while the map is shown.
		SweetCandyParadise.adsObj.isTopAds(true);
		SweetCandyParadise.adsObj.isBottomAds(false);
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	@Override
	public void hide() {
		// Disposing here means this instance cannot be shown again.
		dispose();
	}

	@Override
	public void dispose() {
		stage.clear();
		stage.dispose();
		batch.dispose();
		tiledMap.dispose();
		((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
		lockTexture.dispose();
		unlockTexture.dispose();
		noStarTexture.dispose();
		oneStarTexture.dispose();
		twoStarTexture.dispose();
		threeStarTexture.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			((Game)Gdx.app.getApplicationListener()).setScreen(new MainPage());
		}
		return true;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 clickCoordinates = new Vector2(screenX,screenY);

		// Screen to world through this camera, whose y follows the scroll pane.
		Vector3 vec3 = camera.unproject(new Vector3(screenX,screenY,0));

		clickCoordinates.y = vec3.y;
		clickCoordinates.x = vec3.x;

		for(int i=0 ; i < spriteList.size() ; i++){

			// The hit area is shifted 5 right and up and shrunk by 5. A button at (100,200)
			// becomes the rectangle 105..150 by 205..250.
			rect.set(spriteList.get(i).getX() + Constants.BUTTON_CFACTOR, spriteList.get(i).getY() + Constants.BUTTON_CFACTOR, spriteList.get(i).getWidth() - Constants.BUTTON_CFACTOR, spriteList.get(i).getHeight() - Constants.BUTTON_CFACTOR);

			if( rect.contains(clickCoordinates)){
				level = i;

				// Taps on locked buttons are ignored.
				if (level <= SweetCandyParadise.levelOpen) {
					SweetCandyParadise.currentLevel = level;
					LevelMatrix.getLevel(level);

					// Fades the stage root for 0.1 s, then swaps to a new GamePlay, which is built
					// after LevelMatrix has loaded this level.
					scrollpane.getInputProcessor().addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {

						@Override
						public void run() {
							((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlay());
						}
					})));
				}
			}
		}
		// Returning false passes the touch on to the stage so dragging still scrolls.
		return false;
	}

}
