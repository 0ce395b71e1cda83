package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The start on the desktop: the game in a 480x800 window. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sweet Candy Paradise");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new SweetCandyParadise(new MyAds() {
			// Ads are not rebuilt: this stand-in only logs what the screens ask for (banners on change).
			Boolean top, bottom;

			public void isTopAds(boolean show) {
				if (!Boolean.valueOf(show).equals(top)) Gdx.app.log("Ads", "top banner " + (top = show));
			}

			public void isBottomAds(boolean show) {
				if (!Boolean.valueOf(show).equals(bottom)) Gdx.app.log("Ads", "bottom banner " + (bottom = show));
			}

			public void isInterstitialLoad() { Gdx.app.log("Ads", "load full-page ad"); }

			public void isInterstitial() { Gdx.app.log("Ads", "show full-page ad"); }
		}), config);
	}
}
