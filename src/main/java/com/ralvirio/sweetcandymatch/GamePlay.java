package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class GamePlay extends InputAdapter implements Screen {
	public static ArrayList<Integer> alChocolate = new ArrayList<>(), alDoubleLayer = new ArrayList<>(),
			alPetHowMany = new ArrayList<>(), alPetTarget = new ArrayList<>(), alPetCurrent = new ArrayList<>(),
			alPetDisplay = new ArrayList<>(), alhint = new ArrayList<>(), alcurrent = new ArrayList<>();
	public static Group groupTarget, groupInfoPanel, groupTopPanel;
	public static Image imgMusic, imgPlay;
	public static boolean isTouchEnable, isGameOver, isPetLevelComplete;
	public static long hintTime;
	public static Font_Container fontCointainer = new Font_Container();

	public static TextureRegion getTexture(TextureAtlas atlas, String name) {
		return atlas.findRegion(name);
	}

	public static void hint(boolean find) { }

	public void touchUp() { }

	public void PassOrFail() { }

	@Override public void show() { }
	@Override public void render(float delta) { }
	@Override public void resize(int width, int height) { }
	@Override public void pause() { }
	@Override public void resume() { }
	@Override public void hide() { }
	@Override public void dispose() { }
}
