package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Runs the real game on libGDX's headless backend, driven from the test thread: a GL20 stand-in,
 * a 480x800 screen, an input that keeps its processor, and a MyAds that records the calls.
 */
class HeadlessGame {
	static final ArrayList<String> ads = new ArrayList<>();
	static SweetCandyParadise game;
	static InputProcessor input;

	/** A fresh create() of the game with empty saved progress; the splash is the screen. */
	static SweetCandyParadise start() {
		if (game == null) {
			game = new SweetCandyParadise(new MyAds() {
				public void isBottomAds(boolean show) { ads.add("bottom " + show); }
				public void isTopAds(boolean show) { ads.add("top " + show); }
				public void isInterstitialLoad() { ads.add("load"); }
				public void isInterstitial() { ads.add("show"); }
			});
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// Away from the desktop start's progress in ~/.prefs/game.
			config.preferencesDirectory = ".prefs/test/";
			new HeadlessApplication(game, config) {
				@Override
				protected void mainLoop() { }
			};
			Gdx.graphics = new MockGraphics() {
				public int getWidth() { return 480; }
				public int getHeight() { return 800; }
				public float getDeltaTime() { return 0.1f; }
			};
			Gdx.input = new MockInput() {
				public void setInputProcessor(InputProcessor processor) { input = processor; }
				public InputProcessor getInputProcessor() { return input; }
			};
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
					(proxy, method, args) -> {
						String name = method.getName();
						if (name.startsWith("glGen") || name.startsWith("glCreate")) return 1;
						if (name.matches("glGet(Shader|Program)iv")
								&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
							((IntBuffer) args[2]).put(0, 1);
						}
						Class<?> type = method.getReturnType();
						return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f
								: type == String.class ? "" : null;
					});
		}
		Gdx.app.getPreferences("game").clear();
		Gdx.app.getPreferences("game").flush();
		SweetCandyParadise.levelOpen = 0;
		SweetCandyParadise.isMusic = false;
		java.util.Arrays.fill(SweetCandyParadise.starar, 0);
		java.util.Arrays.fill(SweetCandyParadise.bestar, 0);
		ads.clear();
		input = null;
		game.create();
		return game;
	}

	/** Renders the game the given number of frames, 0.1 s each. */
	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** A tap at screen pixels (y down), as the backend hands it to the current input processor. */
	static void tap(float x, float y) {
		input.touchDown((int) x, (int) y, 0, 0);
		input.touchUp((int) x, (int) y, 0, 0);
	}
}
