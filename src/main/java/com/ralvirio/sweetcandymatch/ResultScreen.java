/*
 * Shows the end-of-level panel. It sets the game-over flag and sends input to the given stage. It
 * then rebuilds the shared info panel group with a bottom bar and a "complete" or "failed" banner,
 * and records a better star count for a won level. The banner is picked by level type, using moves
 * or time left, the score, and the sizes of the chocolate and double-layer lists. The group slides
 * up, pauses, slides off the top and is cleared. Its final runnable then either plays hint moves
 * or calls PassOrFail.
 */
package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ResultScreen {
	
	private GamePlay gamePlay;
	private Texture levelFailedTexture;
	private Texture levelCompleteTexture;

	
	/**
	 * Loads both banner textures once, with linear filtering so they scale smoothly. They belong
	 * to this object and are freed only in dispose.
	 */
	public ResultScreen(GamePlay gamePlay) {
		this.gamePlay = gamePlay;
		levelFailedTexture = new Texture(Gdx.files.internal("ui/failed.png"));
		levelFailedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		levelCompleteTexture = new Texture(Gdx.files.internal("ui/levelcomplete.png"));
		levelCompleteTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	/**
	 * After this call, any Image built from these textures must no longer be drawn.
	 */
	public void dispose() {
		levelFailedTexture.dispose();
		levelCompleteTexture.dispose();
	}
	
	
	protected void gameOverPanel(Stage stage) {
		// Set first because the final runnable checks it before playing hints or calling
		// PassOrFail.
		GamePlay.isGameOver = true;
		Gdx.input.setInputProcessor(stage);
		// Removes actors left from an earlier panel and resets the group to the origin, so the
		// move actions below start from a known place.
		GamePlay.groupInfoPanel.clear();
		GamePlay.groupInfoPanel.setPosition(0, 0);
		Image imgBar = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay, "bottompanel"));
		imgBar.setSize(SweetCandyParadise.width, SweetCandyParadise.height * 0.1f);
		// The bar starts just below the bottom edge (y = -10% of height), so it is off-screen
		// until the group rises.
		imgBar.setPosition(0, -SweetCandyParadise.height * 0.1f);
		GamePlay.groupInfoPanel.addActor(imgBar);
		Image image = null;
		
		// STAR LOGIC
		int star;
		// Stars depend on moves left and are kept only for a won level. With totalMoves 20: 9 or
		// more gives 3 stars, 6 to 8 gives 2, fewer gives 1.
		if (SweetCandyParadise.moves >= SweetCandyParadise.totalMoves*0.45f) {
			star = 3;
		} else if (SweetCandyParadise.moves >= SweetCandyParadise.totalMoves*0.30f) {
			star = 2;
		} else {
			star = 1;
		}
		
		// The stored count changes only for a met goal and only upward. With 2 stored, a new 3 is
		// kept; with 3 stored, a new 1 leaves 3.
		if (GamePlay.isGoalMet() && star > SweetCandyParadise.starar[SweetCandyParadise.currentLevel]) {
			SweetCandyParadise.starar[SweetCandyParadise.currentLevel] = star;
		}

		// LEVEL CONDITION
		if (SweetCandyParadise.levelType < 2) {
			// Covers every levelType below 2. A win needs moves not negative, the target score
			// reached and no chocolate left.
			if (SweetCandyParadise.moves >= 0 && SweetCandyParadise.score >= SweetCandyParadise.targetScore && GamePlay.alChocolate.size() == 0) {
				image = new Image(levelCompleteTexture);
			} else {
				image = new Image(levelFailedTexture);
			}
			
		} else if (SweetCandyParadise.levelType == 2) {
			// Timed levels check timeLeft instead of moves.
			if (SweetCandyParadise.timeLeft >= 0 && SweetCandyParadise.score >= SweetCandyParadise.targetScore && GamePlay.alChocolate.size() == 0) {
				image = new Image(levelCompleteTexture);
			} else {
				image = new Image(levelFailedTexture);
			}
		
		} else if (SweetCandyParadise.levelType == 3 || SweetCandyParadise.levelType == 7) {
			// These types depend only on moves and the GamePlay.isPetLevelComplete flag.
			if (SweetCandyParadise.moves >= 0 && GamePlay.isPetLevelComplete) {
				image = new Image(levelCompleteTexture);
			} else {
				image = new Image(levelFailedTexture);
			}
		
		} else if (SweetCandyParadise.levelType==4 || SweetCandyParadise.levelType==6) {
			// Both the chocolate list and the double-layer list must be empty.
			if (SweetCandyParadise.moves >= 0 && GamePlay.alChocolate.size() == 0 && GamePlay.alDoubleLayer.size() == 0) {
				image = new Image(levelCompleteTexture);	
			} else {
				image = new Image(levelFailedTexture);
			}
		
		} else if (SweetCandyParadise.levelType == 5) {
			// Passes when the double-layer list is at least as long as the chocolate list. For
			// example, 2 and 2 passes (as do two empty lists), while 1 and 2 fails.
			if (SweetCandyParadise.moves >= 0 && GamePlay.alDoubleLayer.size() >= GamePlay.alChocolate.size()) {
				image = new Image(levelCompleteTexture);
			} else {
				image = new Image(levelFailedTexture);
			}
		}
		
		image.setSize(SweetCandyParadise.width / 2f, SweetCandyParadise.height * 0.05f);
		// The banner is half the screen wide, centred, and sits at -8% of height, inside the
		// off-screen bar.
		image.setPosition(SweetCandyParadise.width / 2f - image.getWidth() / 2f, -SweetCandyParadise.height * 0.08f);
		GamePlay.groupInfoPanel.addActor(image);
		
		// With height 1000 the group rises to 550 over 0.85 s, bringing the bar from -100 to 450.
		// It waits 0.5 s, then moves to 1250 over 0.75 s, leaving the bar at 1150, above the
		// screen. After that the runnable runs.
		GamePlay.groupInfoPanel.addAction(Actions.sequence(Actions.moveTo(0, SweetCandyParadise.height * 0.55f, 0.85f, Interpolation.swing),
				Actions.delay(0.5f),Actions.moveTo(0, SweetCandyParadise.height * 1.25f, 0.75f, Interpolation.swing), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Clearing removes the bar and banner, which makes the child-count checks
						// below see 0.
						GamePlay.groupInfoPanel.clear();
						GamePlay.groupInfoPanel.setPosition(0, 0);
			
						// Every level type except the timed type 2.
						if (SweetCandyParadise.levelType==0 || SweetCandyParadise.levelType==1 || 
								SweetCandyParadise.levelType==3 || SweetCandyParadise.levelType==4 || SweetCandyParadise.levelType==5 || SweetCandyParadise.levelType==6 || SweetCandyParadise.levelType==7) {
							
							// When moves remain, hint(true) is called. Whatever it leaves in
							// alhint is appended to alcurrent, alhint is emptied, and touchUp is
							// called.
							if (GamePlay.isGameOver && SweetCandyParadise.moves > 0 && GamePlay.groupInfoPanel.getChildren().size==0) {
								GamePlay.hint(true);
								for (int i = 0; i < GamePlay.alhint.size(); i++) {
									GamePlay.alcurrent.add(GamePlay.alhint.get(i));
								}
								GamePlay.alhint.clear();
								gamePlay.touchUp();
							
							} else if (GamePlay.isGameOver && SweetCandyParadise.moves == 0 && GamePlay.groupInfoPanel.getChildren().size==0) {
								// Only exactly zero moves reaches PassOrFail. Negative moves match
								// neither branch.
								gamePlay.PassOrFail();
							}
						
						} else if (SweetCandyParadise.levelType==2) {
							// Timed levels always go straight to PassOrFail.
							gamePlay.PassOrFail();
						}
					}
				})));
	}

}
