/*
 * Drives the game's splash, title and level map screens, and its pause and resume, through
 * HeadlessGame. It reads results from the shared statics and from the "game" preferences. Each
 * test calls start() first, which clears saved progress and the statics and creates the game
 * again. So tests do not depend on their order.
 */
package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.HeadlessGame.*;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector3;
import org.junit.Test;
import com.ralvirio.sweetcandymatch.level.Level_Screen;
import com.ralvirio.sweetcandymatch.level.MapAccess;

import java.util.List;

/** G1, G2, G3, G11: the splash, title, map and app pause/resume, through the real screens. */
public class ScreensTest {
	static Preferences prefs() { return Gdx.app.getPreferences("game"); }

	/**
	 * Gives the path of the file the sprite's texture was loaded from. The cast fails for a
	 * texture that has no file behind it.
	 */
	static String file(Sprite sprite) {
		return ((FileTextureData) sprite.getTexture().getTextureData()).getFileHandle().path();
	}

	@Test
	public void startReadsProgressAndSplashSpellsLoading() {
		start();
		// These values are written before the second create(), which reads them. "star" 2,1 gives
		// starar[1] = 1, and "best" 500 gives bestar[0] = 500.
		prefs().putInteger("open", 3);
		prefs().putString("star", "2,1");
		prefs().putString("best", "500");
		game.create();
		assertEquals(3, levelOpen);
		assertEquals(1, starar[1]);
		assertEquals(500, bestar[0]);
		assertNotNull(fontLight.getRegion());
		assertNotNull(fontNumber.getRegion());
		assertNotNull(music);
		for (String name : "readypanel dull star choco doublechoco tiles boxice boxicecrack cage readyok bottompanel music nomusic play pause right c1 c2 c3 c4 c5 cell replay next map".split(" "))
			assertNotNull(name, atlasPlay.findRegion(name));
		for (String name : "test.png ui/levelbtn.png ui/score.png ui/move.png ui/time.png ui/target.png ui/levelcomplete.png ui/failed.png".split(" "))
			assertTrue(name, Gdx.files.internal(name).exists());

		LoadingPage splash = (LoadingPage) game.getScreen();
		// The splash start time moves back by a total of 0, 1100, 1600, 2600, 4100 and 4600. After
		// these, 6, 5, 4, 2, 1 and 0 entries are left in altext, and the stage then holds 8 minus
		// that many actors.
		int[] back = {0, 1100, 500, 1000, 1500, 500}, left = {6, 5, 4, 2, 1, 0};
		for (int i = 0; i < back.length; i++) {
			splash.startTime -= back[i];
			frames(1);
			assertEquals(left[i], splash.altext.size());
			assertEquals(8 - left[i], splash.stage.getActors().size);
		}
		// At 0.1 s a frame, the screen is still the splash after one more second, and has become
		// the title after the second.
		splash.startTime -= 1000;
		frames(10);
		assertSame(splash, game.getScreen());
		frames(10);
		assertTrue(game.getScreen() instanceof MainPage);
	}

	@Test
	public void titleBackSavesAndPlayOpensMap() {
		start();
		game.setScreen(new MainPage());
		frames(1);
		assertTrue(ads.contains("bottom true"));
		levelOpen = 4;
		// Both back keys save levelOpen under "open" straight away. No frame is needed for that.
		input.keyDown(Keys.BACK);
		assertEquals(4, prefs().getInteger("open", -1));
		levelOpen = 6;
		input.keyDown(Keys.ESCAPE);
		assertEquals(6, prefs().getInteger("open", -1));
		tap(240, 580);
		// The 30 frames give the stage 1 s, which is less than the 1.5 s the transition needs. So
		// the screen only changes within the next 30.
		frames(30); // the title's stage.act() steps at most 1/30 s: 0.5 s squash, 1 s fade
		assertTrue(game.getScreen() instanceof MainPage);
		frames(30);
		assertTrue(game.getScreen() instanceof Level_Screen);
	}

	@Test
	public void mapLocksStarsAndTaps() {
		start();
		// With levelOpen 9, levels 0 to 9 are unlocked. The -1 in currentLevel shows whether a tap
		// picked a level.
		levelOpen = 9;
		starar[0] = 3;
		starar[1] = 1;
		starar[2] = 2;
		currentLevel = -1;
		Level_Screen map = new Level_Screen();
		game.setScreen(map);
		frames(4); // the scroll to the newest open level is in the camera from the fourth frame
		assertTrue(ads.contains("top true"));
		List<Sprite> buttons = MapAccess.buttons(map), stars = MapAccess.stars(map);
		assertEquals(16, buttons.size());
		for (int i = 0; i < 16; i++) {
			assertEquals(i > 9 ? "level map/lock.png" : "level map/unlock.png", file(buttons.get(i)));
			assertTrue(i == 0 || buttons.get(i).getY() > buttons.get(i - 1).getY());
		}
		// There are 10 star sprites, one for each open level. Levels with starar values 3, 1, 2
		// and 0 get three, one, two and no star.
		assertEquals(10, stars.size());
		String[] kinds = {"three", "one", "two", "no"};
		for (int i = 0; i < 4; i++) assertEquals("level map/" + kinds[i] + "star.png", file(stars.get(i)));

		// Tapping locked level 10 neither picks a level nor leaves the map. Tapping level 9 sets
		// currentLevel at once, and the game screen follows within 3 frames.
		tapLevel(map, 10);
		frames(3);
		assertSame(map, game.getScreen());
		assertEquals(-1, currentLevel);
		tapLevel(map, 9);
		assertEquals(9, currentLevel);
		frames(3);
		assertTrue(game.getScreen() instanceof GamePlay);

		game.setScreen(new Level_Screen());
		// Opening the map again releases the textures of the last one.
		int textures = Texture.getNumManagedTextures();
		game.setScreen(new Level_Screen());
		assertEquals(textures, Texture.getNumManagedTextures());
		// On the map, back returns to the title at once.
		input.keyDown(Keys.BACK);
		assertTrue(game.getScreen() instanceof MainPage);
	}

	/** Taps the middle of a level button, which the map has scrolled onto the screen. */
	static void tapLevel(Level_Screen map, int level) {
		Sprite button = MapAccess.buttons(map).get(level);
		// Adding 25 aims at the middle of a button taken as 50 units square. project() gives y
		// upward from the bottom, so tap() receives 800 minus y.
		Vector3 at = MapAccess.camera(map).project(new Vector3(button.getX() + 25, button.getY() + 25, 0));
		assertTrue(at.y > 0 && at.y < 800);
		tap(at.x, 800 - at.y);
	}

	@Test
	public void pauseSavesAndResumeRereads() {
		start();
		levelOpen = 5;
		starar[0] = 3;
		bestar[1] = 1200;
		// The one-element array lets the overriding methods of the music object change the flag.
		boolean[] playing = {true};
		music = new MockMusic() {
			public boolean isPlaying() { return playing[0]; }
			public void play() { playing[0] = true; }
			public void pause() { playing[0] = false; }
		};
		isMusic = false;
		// Pausing writes the progress and pauses the playing music, and isMusic is then true.
		// Resume plays it again and sets isMusic to false.
		game.pause();
		assertEquals(5, prefs().getInteger("open"));
		assertTrue(prefs().getString("star").startsWith("3,0,"));
		assertTrue(prefs().getString("best").startsWith("0,1200,"));
		// The saved "best" string splits into 225 comma-separated fields.
		assertEquals(225, prefs().getString("best").split(",").length);
		assertFalse(playing[0]);
		assertTrue(isMusic);

		// Zeroing the fields first shows that resume reads the values back from the preferences.
		levelOpen = starar[0] = bestar[1] = 0;
		game.resume();
		assertEquals(5, levelOpen);
		assertEquals(3, starar[0]);
		assertEquals(1200, bestar[1]);
		assertTrue(playing[0]);
		assertFalse(isMusic);
	}
}
