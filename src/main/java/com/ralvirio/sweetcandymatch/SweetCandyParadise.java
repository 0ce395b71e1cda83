/*
 * Serves as the game entry point and the home of static state that screens read and write. That
 * state covers screen size, board metrics, fonts, atlases, music, the current level's setup (type,
 * target, moves, time) and per-level star and best arrays. create loads assets, sizes a 7x7 board,
 * shows LoadingPage and then reads saved progress. pause saves progress and resume reloads it.
 * Progress lives in the "game" preferences as comma-joined integer lists.
 */
package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SweetCandyParadise extends Game {
	
	public static Music music;
	public static TextureAtlas atlasPlay, atlasCounting;
	public static int col;
	public static BitmapFont fontLight, fontNumber;
	public static float width,height, ratio;
	public static int row;
	public static float block;
	public static float gap;
	public static float touchHeight;
	public static float drawHeight;
	public static boolean isMusic;
	public static int totalTime;
	public static int[][]matrix;
	public static int targetScore, score, moves, totalMoves;
	public static int levelType;
	public static long time;
	public static int timeLeft;
	
	public static int levelOpen;
	public static int currentLevel;
	public static int bgCounter;
	public static boolean isSound;
	public static boolean isPause;
	/**
	 * One slot per level, indexed by level number such as currentLevel. saveData writes all 225
	 * slots.
	 */
	public static int[] starar = new int[225];
	public static int[] bestar = new int[225];
	public static MyAds adsObj;
	
	public static String defaultUrl = null;
	public static String RateUrl = null;

	
	public SweetCandyParadise(MyAds adsObj) {
		SweetCandyParadise.adsObj = adsObj;
	}

	/**
	 * Returns the stored field when set. Otherwise it creates a new Music on each call without
	 * assigning the field, so the caller must dispose that instance.
	 */
	static Music getMusicInstance() {
		if (music == null) {
			return Gdx.audio.newMusic(Gdx.files.internal("raw/music.ogg"));
		}
		
		return music;
	}

	@Override
	public void create () {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		fontLight = new BitmapFont(Gdx.files.internal("font/gamepanelfont-export.fnt"));
		fontNumber = new BitmapFont(Gdx.files.internal("font/rdpnlfont-export.fnt"));
		fontLight.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fontNumber.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		music = Gdx.audio.newMusic(Gdx.files.internal("raw/music.ogg"));
		music.setLooping(true);
		row = 7;
		col = 7;
		matrix = new int[row][col];
		// Seven blocks use 90% of the width and gap leaves 5% on each side. For width 720: block =
		// 648 / 7 ≈ 92.57 and gap = 36, so 36 + 648 + 36 = 720.
		block = width * 0.9f / col;
		gap = width * 0.05f;
		// For height 1280 these are 256 and 1024.
		touchHeight = height * 0.20f;
		drawHeight = height * 0.8f;
		ratio = width / height;

		
		atlasPlay = new TextureAtlas(Gdx.files.internal("packers/play.pack"));
		atlasCounting = new TextureAtlas(Gdx.files.internal("packers/countpack.pack"));
		
		// setScreen shows LoadingPage at once, so its show runs before getData has loaded saved
		// progress.
		setScreen(new LoadingPage());
		getData();
	}

	@Override
	public void render () {
		super.render();
	}
	
	@Override
	public void resume() {
		super.resume();
		getData();
		// isMusic records "was playing when paused". pause sets it and this check consumes it and
		// resets it.
		if (isMusic && !music.isPlaying()) {
			music.play();
			isMusic = false;
		}
	}
	
	@Override
	public void pause() {
		super.pause();
		// Saving on each pause writes progress to storage before the app may be stopped in the
		// background.
		saveData();
		if (music.isPlaying()) {
			music.pause();
			isMusic = true;
		}
	}
	
	@Override
	public void dispose () {
		super.dispose();
		music.dispose();
		atlasPlay.dispose();
		atlasCounting.dispose();
		fontLight.dispose();
		fontNumber.dispose();
	}
	
	/**
	 * Joins each array with commas only between entries, so [3,0,2] becomes "3,0,2". flush then
	 * commits both lists and levelOpen.
	 */
	public static void saveData() {
		Preferences prefer = Gdx.app.getPreferences("game");
		
		prefer.putInteger("open", levelOpen);
		String starText = "";
		for (int i = 0; i < starar.length; i++) {
			if (i < starar.length-1) {
				starText = starText + starar[i] + ",";
			} else {
				starText = starText + starar[i];
			}
		}
		prefer.putString("star", starText);
		
		String strBest = "";
		for (int i = 0; i < bestar.length; i++) {
			if (i < bestar.length-1) {
				strBest = strBest + bestar[i] + ",";
			} else {
				strBest = strBest + bestar[i];
			}
		}
		prefer.putString("best", strBest);
		prefer.flush();
	}
	
	public static void getData() {
		Preferences prefer = Gdx.app.getPreferences("game");
		// If the key is absent, the in-memory levelOpen is kept as the default.
		levelOpen = prefer.getInteger("open", levelOpen);
		// With no saved list the default "0" sets only slot 0. Slots beyond the stored count keep
		// their current values, and a non-numeric entry throws NumberFormatException.
		String[] starValues = prefer.getString("star", "0").split(","); 
		for (int i = 0; i < starValues.length; i++) {
			starar[i] = Integer.parseInt(starValues[i]);
		}
		String[] bestValues = prefer.getString("best", "0").split(","); 
		for (int i = 0; i < bestValues.length; i++) {
			bestar[i] = Integer.parseInt(bestValues[i]);
		}
	}
}
