package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.SweetCandyParadise.adsObj;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.atlasPlay;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.bestar;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.block;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.col;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.currentLevel;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.fontLight;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.fontNumber;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.gap;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.height;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.isPause;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.levelOpen;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.levelType;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.matrix;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.moves;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.row;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.score;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.starar;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.targetScore;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.time;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.touchHeight;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.width;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvirio.sweetcandymatch.level.Level_Screen;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One level: a 7x7 board of candies from matrix. Dragging across neighbouring candies of one kind
 * (diagonals too) and releasing clears a chain of 3 or more. The state is static, since HudScreen
 * makes its own GamePlay and ResultScreen plays the last moves through it.
 */
public class GamePlay extends InputAdapter implements Screen {

	/**
	 * Goal cells (row * col + column): chocolate, tiles, ice boxes or cages by level type. For type 4
	 * and 6 alDoubleLayer holds those with two layers; for type 5 the tiles already cleared.
	 */
	public static ArrayList<Integer> alChocolate = new ArrayList<>(), alDoubleLayer = new ArrayList<>();
	/** Candy kinds to collect with their targets, counts so far and the counts the top panel shows. */
	public static ArrayList<Integer> alPetHowMany = new ArrayList<>(), alPetTarget = new ArrayList<>(),
			alPetCurrent = new ArrayList<>(), alPetDisplay = new ArrayList<>();
	/** Cells of the hinted chain and of the chain being dragged. */
	public static ArrayList<Integer> alhint = new ArrayList<>(), alcurrent = new ArrayList<>();
	public static Group groupTarget, groupInfoPanel, groupTopPanel;
	public static Image imgMusic, imgPlay;
	public static boolean isTouchEnable, isGameOver, isPetLevelComplete;
	public static long hintTime;
	public static Font_Container fontContainer = new Font_Container();

	static final int KINDS = 5;
	/** Candy kind of each cell, 1 to KINDS; 0 where there is none. */
	static int[][] candy;
	static Image[][] imgCell, imgCandy, imgCover;
	static Stage stage;
	static Texture texbg;
	static HudScreen hud;
	static ResultScreen resultScreen;
	static long pauseTime;

	public static TextureRegion getTexture(TextureAtlas atlas, String name) {
		return atlas.findRegion(name);
	}

	@Override
	public void show() {
		stage = new Stage();
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
		score = 0;
		isGameOver = false;
		isPetLevelComplete = false;
		isTouchEnable = false;
		isPause = false;
		pauseTime = 0;
		alcurrent.clear();
		alhint.clear();
		time = System.currentTimeMillis();

		texbg = new Texture(Gdx.files.internal("bg/4.jpg"));
		texbg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image imgbg = new Image(texbg);
		imgbg.setSize(width, height);
		stage.addActor(imgbg);
		Group groupPlay = new Group();
		groupTopPanel = new Group();
		groupTarget = new Group();
		groupInfoPanel = new Group();
		stage.addActor(groupPlay);
		stage.addActor(groupTopPanel);
		stage.addActor(groupTarget);
		stage.addActor(groupInfoPanel);

		// Cell backs first, then candies, then covers, so each layer is drawn over the one before.
		candy = new int[row][col];
		imgCell = new Image[row][col];
		imgCandy = new Image[row][col];
		imgCover = new Image[row][col];
		for (Image[][] layer : new Image[][][] {imgCell, imgCandy, imgCover}) {
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					if (matrix[r][c] != 0) {
						layer[r][c] = new Image();
						layer[r][c].setBounds(gap + c * block, touchHeight + r * block, block, block);
						layer[r][c].setOrigin(block / 2, block / 2);
						groupPlay.addActor(layer[r][c]);
					}
				}
			}
		}
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {
				if (matrix[r][c] != 0) {
					candy[r][c] = !isFixed(r * col + c) ? MathUtils.random(1, KINDS) : levelType == 7 ? alPetHowMany.get(0) : 0;
				}
			}
		}
		refresh();

		hud = new HudScreen();
		hud.hud(groupPlay);
		resultScreen = new ResultScreen(this);
		new ReadyDialog().getTargetPanel();
		adsObj.isInterstitialLoad();
	}

	/** Shows each cell as its candy and goal state stand now. */
	static void refresh() {
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {
				if (matrix[r][c] == 0) {
					continue;
				}
				Integer id = r * col + c;
				boolean goal = alChocolate.contains(id), layer = alDoubleLayer.contains(id);
				imgCell[r][c].setDrawable(drawable(levelType == 5 && goal && !layer ? "tiles" : "cell"));
				imgCandy[r][c].setVisible(candy[r][c] > 0);
				if (candy[r][c] > 0) {
					imgCandy[r][c].setDrawable(drawable("c" + candy[r][c]));
				}
				imgCover[r][c].setVisible(goal && levelType != 5);
				if (goal && levelType != 5) {
					imgCover[r][c].setDrawable(drawable(levelType == 7 ? "cage" : levelType == 6 ? (layer ? "boxice" : "boxicecrack")
							: layer ? "doublechoco" : "choco"));
				}
			}
		}
	}

	static TextureRegionDrawable drawable(String name) {
		return new TextureRegionDrawable(getTexture(atlasPlay, name));
	}

	/** No candy can move into or out of a cell with no cell, chocolate, an ice box or a cage. */
	static boolean isFixed(int id) {
		return matrix[id / col][id % col] == 0 || (levelType != 5 && alChocolate.contains(id));
	}

	static boolean isSelectable(int id) {
		return candy[id / col][id % col] > 0 && !isFixed(id);
	}

	static boolean isLinked(int a, int b) {
		return a != b && Math.abs(a / col - b / col) <= 1 && Math.abs(a % col - b % col) <= 1
				&& isSelectable(a) && isSelectable(b) && candy[a / col][a % col] == candy[b / col][b % col];
	}

	static Image candyImage(int id) {
		return imgCandy[id / col][id % col];
	}

	/** Cell under a touch in screen pixels, or -1 outside the board. */
	static int cellAt(int screenX, int screenY) {
		Vector2 point = stage.screenToStageCoordinates(new Vector2(screenX, screenY));
		int r = MathUtils.floor((point.y - touchHeight) / block), c = MathUtils.floor((point.x - gap) / block);
		return r < 0 || c < 0 || r >= row || c >= col ? -1 : r * col + c;
	}

	static void select(int id) {
		alcurrent.add(id);
		candyImage(id).setColor(Color.GRAY);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (isTouchEnable && !isPause && !isGameOver) {
			hint(false);
			alcurrent.clear();
			int id = cellAt(screenX, screenY);
			if (id >= 0 && isSelectable(id)) {
				select(id);
			}
		}
		// The stage gets every touch too, for the music and pause buttons.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (isTouchEnable && !isPause && !isGameOver && !alcurrent.isEmpty()) {
			int id = cellAt(screenX, screenY), last = alcurrent.get(alcurrent.size() - 1);
			// Going back onto the cell before the last takes the last one off the chain.
			if (alcurrent.size() > 1 && id == alcurrent.get(alcurrent.size() - 2)) {
				candyImage(last).setColor(Color.WHITE);
				alcurrent.remove(alcurrent.size() - 1);
			} else if (id >= 0 && !alcurrent.contains(id) && isLinked(last, id)) {
				select(id);
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (isTouchEnable && !isPause && !isGameOver) {
			touchUp();
		}
		return false;
	}

	/**
	 * Clears the chain in alcurrent when it has 3 or more candies: score, a move, the goals, then the
	 * candies fall and new ones fill the board. A shorter chain is dropped at no cost.
	 */
	public void touchUp() {
		for (int id : alcurrent) {
			candyImage(id).setColor(Color.WHITE);
		}
		if (alcurrent.size() < 3) {
			alcurrent.clear();
			hint(true);
			return;
		}
		int kind = candy[alcurrent.get(0) / col][alcurrent.get(0) % col];
		score += alcurrent.size() * alcurrent.size() * 10;
		if (levelType != 2) {
			moves--;
		}
		for (int i = 0; levelType == 3 && i < alPetHowMany.size(); i++) {
			if (alPetHowMany.get(i) == kind) {
				collect(i, alcurrent.size());
			}
		}
		// Tiles under the chain are cleared; each goal cell next to it loses one layer.
		ArrayList<Integer> hits = new ArrayList<>();
		for (Integer id : alcurrent) {
			candy[id / col][id % col] = 0;
			if (levelType == 5 && alChocolate.contains(id) && !alDoubleLayer.contains(id)) {
				alDoubleLayer.add(id);
			}
			for (Integer goal : alChocolate) {
				if (levelType != 5 && !hits.contains(goal) && Math.abs(goal / col - id / col) <= 1 && Math.abs(goal % col - id % col) <= 1) {
					hits.add(goal);
				}
			}
		}
		for (Integer goal : hits) {
			if (!alDoubleLayer.remove(goal)) {
				alChocolate.remove(goal);
				if (levelType == 7) {
					collect(0, 1);
				}
			}
		}
		alcurrent.clear();
		fall();
		refresh();
		isTouchEnable = false;
		stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
			@Override
			public void run() {
				settle();
			}
		})));
	}

	static void collect(int i, int count) {
		alPetCurrent.set(i, alPetCurrent.get(i) + count);
		alPetDisplay.set(i, Math.min(alPetCurrent.get(i), alPetTarget.get(i)));
		isPetLevelComplete = true;
		for (int j = 0; j < alPetTarget.size(); j++) {
			isPetLevelComplete &= alPetCurrent.get(j) >= alPetTarget.get(j);
		}
	}

	/** In each column the candies left drop into the lowest free cells and new ones fill the rest. */
	static void fall() {
		for (int c = 0; c < col; c++) {
			ArrayList<Integer> free = new ArrayList<>(), from = new ArrayList<>();
			for (int r = 0; r < row; r++) {
				if (!isFixed(r * col + c)) {
					free.add(r);
					if (candy[r][c] > 0) {
						from.add(r);
					}
				}
			}
			for (int i = 0; i < free.size(); i++) {
				int r = free.get(i);
				Image img = imgCandy[r][c];
				if (i < from.size()) {
					candy[r][c] = candy[from.get(i)][c];
					img.setY(touchHeight + from.get(i) * block);
					img.addAction(Actions.moveTo(img.getX(), touchHeight + r * block, 0.25f));
				} else {
					candy[r][c] = MathUtils.random(1, KINDS);
					img.getColor().a = 0;
					img.addAction(Actions.fadeIn(0.25f));
				}
			}
		}
	}

	/** After the board settles: the next hint, then the end of the level or its last moves. */
	void settle() {
		isTouchEnable = true;
		hint(true);
		if (isGameOver) {
			if (moves > 0) {
				alcurrent.addAll(alhint);
				alhint.clear();
				touchUp();
			} else {
				PassOrFail();
			}
		} else if (levelType != 2 && (isGoalMet() || moves == 0)) {
			resultScreen.gameOverPanel(stage);
		}
	}

	/** The goal of the level type, as ResultScreen judges it. */
	static boolean isGoalMet() {
		if (levelType == 3 || levelType == 7) {
			return isPetLevelComplete;
		}
		if (levelType == 5) {
			return alDoubleLayer.size() >= alChocolate.size();
		}
		return alChocolate.isEmpty() && alDoubleLayer.isEmpty() && (levelType > 2 || score >= targetScore);
	}

	/**
	 * Stops showing the hint; with find, puts a playable chain into alhint, reshuffling the candies
	 * until the board has one.
	 */
	public static void hint(boolean find) {
		for (int id : alhint) {
			candyImage(id).clearActions();
			candyImage(id).setScale(1);
		}
		alhint.clear();
		hintTime = System.currentTimeMillis();
		while (find && alhint.isEmpty()) {
			for (int a = 0; a < row * col && alhint.isEmpty(); a++) {
				for (int b = 0; b < row * col && alhint.isEmpty(); b++) {
					for (int c = 0; c < row * col && alhint.isEmpty(); c++) {
						if (c != a && isLinked(a, b) && isLinked(b, c)) {
							Collections.addAll(alhint, a, b, c);
						}
					}
				}
			}
			if (alhint.isEmpty()) {
				shuffle();
			}
		}
	}

	static void shuffle() {
		ArrayList<Integer> kinds = new ArrayList<>();
		for (int id = 0; id < row * col; id++) {
			if (isSelectable(id)) {
				kinds.add(candy[id / col][id % col]);
			}
		}
		Collections.shuffle(kinds);
		for (int id = 0; id < row * col; id++) {
			if (isSelectable(id)) {
				candy[id / col][id % col] = kinds.remove(0);
			}
		}
		refresh();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The clock of a timed level stops while the level is paused.
		if (isPause && pauseTime == 0) {
			pauseTime = System.currentTimeMillis();
		} else if (!isPause && pauseTime != 0) {
			time += System.currentTimeMillis() - pauseTime;
			pauseTime = 0;
		}
		stage.act(delta);
		stage.draw();
		hud.render(delta, stage);
		// After a few idle seconds the hinted chain pulses.
		if (isTouchEnable && !isPause && !isGameOver && System.currentTimeMillis() - hintTime > 4000) {
			for (int id : alhint) {
				if (!candyImage(id).hasActions()) {
					candyImage(id).addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.3f), Actions.scaleTo(1, 1, 0.3f))));
				}
			}
		}
	}

	/**
	 * The final panel: a pass keeps the best score and opens the next level. Replay, next (not after
	 * the last level) and map after a pass; retry and map after a fail.
	 */
	public void PassOrFail() {
		boolean pass = isGoalMet();
		if (pass) {
			bestar[currentLevel] = Math.max(bestar[currentLevel], score);
			if (levelOpen <= currentLevel && currentLevel + 1 < LevelMatrix.LEVELS.length) {
				levelOpen = currentLevel + 1;
			}
		}
		SweetCandyParadise.saveData();
		adsObj.isInterstitial();

		groupInfoPanel.clear();
		groupInfoPanel.setPosition(0, 0);
		Image imgRes = new Image(getTexture(atlasPlay, "readypanel"));
		imgRes.setBounds(width * 0.15f, height * 0.25f, width * 0.7f, height * 0.55f);
		groupInfoPanel.addActor(imgRes);
		String s = pass ? "Level Complete" : "Level Failed";
		fontContainer.setContainer(s, width * 0.5f - fontNumber.getData().lineHeight * s.length() / 2f / 2f, 0.72f * height, fontLight, 0.057f * width, 0.08f * width, Color.WHITE, groupInfoPanel, 0.0023f * width);
		for (int i = 0; i < 3; i++) {
			Image img = new Image(getTexture(atlasPlay, pass && i < starar[currentLevel] ? "star" : "dull"));
			img.setBounds(width * 0.21f + width * 0.2f * i, height * 0.57f, width * 0.18f, width * 0.18f);
			groupInfoPanel.addActor(img);
		}
		fontContainer.setContainer("Score " + score, width * 0.52f, height * 0.47f, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupInfoPanel, width * 0.0018f);
		fontContainer.setContainer("Best " + bestar[currentLevel], width * 0.52f, height * 0.4f, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupInfoPanel, width * 0.0018f);

		ArrayList<String> buttons = new ArrayList<>();
		Collections.addAll(buttons, "replay", "map");
		if (pass && currentLevel + 1 < LevelMatrix.LEVELS.length) {
			buttons.add(1, "next");
		}
		for (int i = 0; i < buttons.size(); i++) {
			final String name = buttons.get(i);
			Image imgButton = new Image(getTexture(atlasPlay, name));
			imgButton.setBounds(width * (0.41f + 0.22f * (i - (buttons.size() - 1) / 2f)), height * 0.28f, width * 0.18f, width * 0.12f);
			groupInfoPanel.addActor(imgButton);
			imgButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (name.equals("map")) {
						((Game) Gdx.app.getApplicationListener()).setScreen(new Level_Screen());
					} else {
						currentLevel += name.equals("next") ? 1 : 0;
						LevelMatrix.getLevel(currentLevel);
						((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlay());
					}
					return true;
				}
			});
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			((Game) Gdx.app.getApplicationListener()).setScreen(new Level_Screen());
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
	public void dispose() {
		stage.clear();
		stage.dispose();
		texbg.dispose();
		hud.dispose();
		resultScreen.dispose();
	}
}
