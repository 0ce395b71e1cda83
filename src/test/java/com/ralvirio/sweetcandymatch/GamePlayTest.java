/*
 * Drives GamePlay inside a headless game. play opens a level and taps through the goal panel, drag
 * turns cell ids into screen touches, and chain hands a ready chain to touchUp as ResultScreen
 * does. Tests then read the static board, goal lists, score and moves, and the panels in
 * groupTarget and groupInfoPanel. All GamePlay state is static, so each test starts with play,
 * which reloads the level through LevelMatrix.getLevel before it sets a new screen.
 */
package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.HeadlessGame.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvirio.sweetcandymatch.level.Level_Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class GamePlayTest {

	/** Opens a level as the map does, then taps OK on the goal panel once it has slid in. */
	static void play(int level) {
		HeadlessGame.start();
		SweetCandyParadise.currentLevel = level;
		LevelMatrix.getLevel(level);
		HeadlessGame.game.setScreen(new GamePlay());
		frames(20);
		// Screen y runs down from the top, so the OK button, 0.3175 of the height up from the
		// bottom, is at screen y 800 - 254 = 546.
		HeadlessGame.tap(240, 800 - 0.3175f * 800);
		frames(20);
	}

	static void drag(int... ids) {
		for (int i = 0; i < ids.length; i++) {
			// Id 8 is column 1 and row 1, with rows counted from the bottom: x is gap + 1.5
			// blocks, and y is flipped from stage to screen, so the touch hits the cell centre and
			// cellAt floors it back to row 1, column 1.
			int x = (int) (SweetCandyParadise.gap + (ids[i] % 7 + 0.5f) * SweetCandyParadise.block);
			int y = (int) (800 - SweetCandyParadise.touchHeight - (ids[i] / 7 + 0.5f) * SweetCandyParadise.block);
			if (i == 0) {
				HeadlessGame.input.touchDown(x, y, 0, 0);
			} else {
				HeadlessGame.input.touchDragged(x, y, 0);
			}
		}
		// touchUp ignores its coordinates, so (0, 0) still ends the chain.
		HeadlessGame.input.touchUp(0, 0, 0, 0);
		frames(5);
	}

	/** Clears the chain as ResultScreen hands one over, and lets the board settle. */
	static void chain(int kind, Integer... ids) {
		for (int id : ids) {
			GamePlay.candy[id / 7][id % 7] = kind;
		}
		GamePlay.alcurrent.addAll(Arrays.asList(ids));
		// A new GamePlay works on the same static board, so its touchUp clears the chain just as a
		// drag would.
		new GamePlay().touchUp();
		frames(5);
	}

	/** The image file of the ResultScreen strip. */
	static String strip() {
		// gameOverPanel puts its strip image second in groupInfoPanel.
		Image image = (Image) GamePlay.groupInfoPanel.getChildren().get(1);
		TextureRegionDrawable drawable = (TextureRegionDrawable) image.getDrawable();
		return ((FileTextureData) drawable.getRegion().getTexture().getTextureData()).getFileHandle().path();
	}

	static ArrayList<String> texts(Iterable<Actor> actors) {
		ArrayList<String> texts = new ArrayList<>();
		for (Actor actor : actors) {
			// fontContainer shows each text as a Label inside a Container; every other actor is
			// skipped.
			if (actor instanceof Container) {
				texts.add(((Label) ((Container<?>) actor).getActor()).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void goalPanelShowsTheLevelAndOkStartsPlay() {
		SweetCandyParadise.starar[3] = 2;
		play(3);
		// Index 3 is shown as "Level : 4", and "12" is the target from 1:12,4:12.
		assertTrue(texts(GamePlay.groupTarget.getChildren()).containsAll(Arrays.asList("Level : 4", "12")));
		assertTrue(GamePlay.isTouchEnable);
		assertEquals(3, GamePlay.alhint.size());
		assertTrue(HeadlessGame.ads.contains("load"));
		// Starting the level again releases the textures of the last start.
		int textures = Texture.getNumManagedTextures();
		HeadlessGame.game.setScreen(new GamePlay());
		assertEquals(textures, Texture.getNumManagedTextures());
		HeadlessGame.input.keyDown(Keys.BACK);
		assertTrue(HeadlessGame.game.getScreen() instanceof Level_Screen);
	}

	@Test
	public void chainOfThreeClearsScoresAndSpendsAMove() {
		play(0);
		for (int id : new int[] {0, 1, 8}) {
			GamePlay.candy[id / 7][id % 7] = 1;
		}
		GamePlay.candy[0][2] = 2;
		// drag(0, 1) has only two cells, and drag(0, 1, 2) stops at cell 2 because it holds kind
		// 2, so both chains are dropped at no cost. With cell 2 set to kind 1, the diagonals 0, 8,
		// 2 form a chain worth 3 * 3 * 10 = 90 and one move.
		drag(0, 1);
		HeadlessGame.tap(240, 790);
		drag(0, 1, 2);
		assertEquals(0, SweetCandyParadise.score);
		assertEquals(15, SweetCandyParadise.moves);
		GamePlay.candy[0][2] = 1;
		drag(0, 8, 2);
		assertEquals(90, SweetCandyParadise.score);
		assertEquals(14, SweetCandyParadise.moves);
		// fall refilled every cell the chain emptied.
		for (int[] row : GamePlay.candy) {
			assertFalse(Arrays.toString(row).contains("0"));
		}
	}

	@Test
	public void goalsCountAsTheirTypesSay() {
		play(1);
		// Level 1 has goal cells 17, 23, 24, 25 and 31; a chain in row 1, columns 2 to 4, touches
		// only 17.
		chain(3, 9, 10, 11);
		assertEquals(Arrays.asList(23, 24, 25, 31), GamePlay.alChocolate);
		play(4);
		// Level 4: the chain touches 16, 17 and 18; 16 and 18 go, and 17 only loses its second
		// layer.
		chain(3, 9, 10, 11);
		assertEquals(Arrays.asList(17, 23, 24, 25, 30, 31, 32), GamePlay.alChocolate);
		assertEquals(Arrays.asList(23, 24, 25, 31), GamePlay.alDoubleLayer);
		play(5);
		// On type 5 the tiles under the chain are recorded in alDoubleLayer.
		chain(3, 16, 17, 18);
		assertEquals(Arrays.asList(16, 17, 18), GamePlay.alDoubleLayer);
		play(3);
		GamePlay.alPetCurrent.set(0, 11);
		// 11 + 3 = 14 is kept, while the display is capped at the target 12; kind 4 is still at 0,
		// so the level is not complete.
		chain(1, 0, 1, 2);
		assertEquals(Arrays.asList(14, 0), GamePlay.alPetCurrent);
		assertEquals(Arrays.asList(12, 0), GamePlay.alPetDisplay);
		assertFalse(GamePlay.isPetLevelComplete);
		play(7);
		// The cage at 15 holds a candy that cannot be picked; the chain 7, 8, 9 is next to it, so
		// it opens and counts one through collect(0, 1).
		assertFalse(GamePlay.isSelectable(15));
		chain(3, 7, 8, 9);
		assertEquals(Arrays.asList(19, 29, 33), GamePlay.alChocolate);
		assertEquals(Arrays.asList(1), GamePlay.alPetDisplay);
	}

	@Test
	public void eachTypeEndsAsResultScreenJudgesIt() {
		// The first eight levels are types 0 to 7 in order, so the level index equals the type.
		for (int type = 0; type < 8; type++) {
			for (boolean met : new boolean[] {true, false}) {
				play(type);
				if (met) {
					SweetCandyParadise.score = SweetCandyParadise.targetScore;
					GamePlay.alChocolate.clear();
					GamePlay.alDoubleLayer.clear();
					GamePlay.isPetLevelComplete = true;
				}
				assertEquals(met, GamePlay.isGoalMet());
				GamePlay.resultScreen.gameOverPanel(GamePlay.stage);
				assertEquals("type " + type, met ? "ui/levelcomplete.png" : "ui/failed.png", strip());
			}
		}
	}

	@Test
	public void boardWithNoChainIsReshuffled() {
		play(0);
		ArrayList<Integer> before = new ArrayList<>();
		for (int id = 0; id < 49; id++) {
			// Kind 1 + 2 * (row parity) + column parity tiles the board in 2x2 blocks: cells 0, 1,
			// 7 and 8 hold 1, 2, 3 and 4. No two neighbours, diagonals included, share a kind, so
			// hint has to shuffle, and the sorted kinds still match because shuffle only reorders
			// them.
			GamePlay.candy[id / 7][id % 7] = 1 + id / 7 % 2 * 2 + id % 2;
			before.add(GamePlay.candy[id / 7][id % 7]);
		}
		GamePlay.hint(true);
		assertTrue(GamePlay.isLinked(GamePlay.alhint.get(0), GamePlay.alhint.get(1)));
		assertTrue(GamePlay.isLinked(GamePlay.alhint.get(1), GamePlay.alhint.get(2)));
		ArrayList<Integer> after = new ArrayList<>();
		for (int[] row : GamePlay.candy) {
			for (int kind : row) {
				after.add(kind);
			}
		}
		Collections.sort(before);
		Collections.sort(after);
		assertEquals(before, after);
	}

	@Test
	public void pausedLevelTakesNoTouchesAndStopsTheClock() {
		play(2);
		float button = SweetCandyParadise.block * 0.55f;
		// The music button is at 0.44 and the pause button at 0.8 of the width, both 0.102 of the
		// height from the top; button moves the tap inside each image.
		HeadlessGame.tap(480 * 0.44f + button, 800 - 800 * 0.102f - button);
		assertTrue(SweetCandyParadise.isMusic);
		HeadlessGame.tap(480 * 0.8f + button, 800 - 800 * 0.102f - button);
		assertTrue(SweetCandyParadise.isPause);
		GamePlay.hint(true);
		drag(GamePlay.alhint.get(0), GamePlay.alhint.get(1), GamePlay.alhint.get(2));
		assertEquals(0, SweetCandyParadise.score);
		// Moving both back 5000 ms makes the pause 5 s long; on resume render adds that span to
		// time, so timeLeft stays at 60.
		GamePlay.pauseTime -= 5000;
		SweetCandyParadise.time -= 5000;
		HeadlessGame.tap(480 * 0.8f + button, 800 - 800 * 0.102f - button);
		frames(1);
		assertEquals(60, SweetCandyParadise.timeLeft);
	}

	@Test
	public void timedLevelEndsWhenTheClockRunsOut() {
		play(2);
		// A whole minute has gone, so the next frame runs the clock out.
		SweetCandyParadise.time -= 60000;
		frames(1);
		assertEquals(0, SweetCandyParadise.timeLeft);
		assertTrue(GamePlay.isGameOver);
		assertEquals("ui/failed.png", strip());
		// A fail opens no level, gives no stars and shows a score of 0.
		frames(25);
		assertEquals(0, SweetCandyParadise.levelOpen);
		assertEquals(0, SweetCandyParadise.starar[2]);
		assertEquals(Arrays.asList("Level Failed", "Score 0", "Best 0"), texts(GamePlay.groupInfoPanel.getChildren()));
	}

	@Test
	public void passPlaysOutTheMovesKeepsStarsAndOpensTheNextLevel() {
		play(0);
		SweetCandyParadise.starar[0] = 3;
		// 1410 + 90 = 1500 meets the target with two moves left. settle then plays a hinted chain
		// for each move, each worth at least 90, so the score ends at 1680 or more.
		SweetCandyParadise.score = 1410;
		SweetCandyParadise.moves = 3;
		chain(1, 0, 1, 2);
		assertTrue(GamePlay.isGameOver);
		frames(40);
		assertEquals(0, SweetCandyParadise.moves);
		assertTrue(SweetCandyParadise.score >= 1500 + 2 * 90);
		assertEquals(3, SweetCandyParadise.starar[0]);
		assertEquals(1, SweetCandyParadise.levelOpen);
		assertEquals(SweetCandyParadise.score, SweetCandyParadise.bestar[0]);
		assertEquals("3,", com.badlogic.gdx.Gdx.app.getPreferences("game").getString("star").substring(0, 2));
		// The buttons are replay, next and map; next spans 196.8 to 283.2 px across and stage y
		// 224 to 281.6. Screen y 547 is stage y 253, so the tap hits next.
		HeadlessGame.tap(240, 547);
		assertEquals(1, SweetCandyParadise.currentLevel);
		assertEquals(1, SweetCandyParadise.levelType);
		assertTrue(HeadlessGame.game.getScreen() instanceof GamePlay);
	}
}
