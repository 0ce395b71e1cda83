/*
 * Builds and draws the in-game heads-up display for a level. hud() adds image actors to the play
 * group and to GamePlay's shared top-panel group: panel backgrounds, score, target, move or time
 * labels, the level badge, goal icons, and music and pause buttons. render() is called per frame
 * and draws the changing numbers and goal checkmarks straight through the stage's batch. Both read
 * static state on SweetCandyParadise and GamePlay, chiefly levelType, which picks what appears. On
 * timed levels (type 2), render also counts down timeLeft and opens the game-over panel through
 * the owned ResultScreen.
 */
package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

/*
    HUD Screen displays the top panel and all icons and text info on the game screen.
 */
public class HudScreen {

    /**
     * Horizontal offset, a tenth of the screen width, that moves the score label left of SCORE_X.
     * With width 720, factor is 72 and SCORE_X is 108, so the label starts at x 36.
     */
    int factor = (int) (SweetCandyParadise.width * 0.1f);
    /**
     * A separate GamePlay instance that only feeds the ResultScreen; everything else here goes
     * through GamePlay's static members.
     */
    private GamePlay gamePlay = new GamePlay();
    private ResultScreen resultScreen = new ResultScreen(gamePlay);
    /**
     * Positions are screen fractions truncated to int once, at construction. With width 720,
     * SCORE_X is 108 and MOVE_X is 612; these are the horizontal centres for the score and
     * moves/time numbers.
     */
    private int SCORE_X = (int) (SweetCandyParadise.width * 0.15f);
    private int MOVE_X  = (int) (SweetCandyParadise.width * 0.85f);
    /**
     * TEXT_Y is where the numbers are drawn, and SCORE_Y is the bottom edge of the label images,
     * slightly higher. With height 1280, TEXT_Y is 1190 and SCORE_Y is 1216.
     */
    private int TEXT_Y  = (int) (SweetCandyParadise.height * 0.93f);
    private int SCORE_Y = (int) (SweetCandyParadise.height * 0.95);
    private int OBJTEXT_Y = (int) (SweetCandyParadise.height * 0.93f);
    /**
     * Base size for the label images; the target and move labels stretch the width by 1.1 and the
     * time label shrinks it to 0.9.
     */
    private int textWidth  = (int) (SweetCandyParadise.width * 0.2f);
    private int textHeight = (int) (SweetCandyParadise.height * 0.05f);

    /**
     * Loaded during field initialisation, before the constructor body runs, which is why its
     * filter is only set in the constructor.
     */
    Texture panelTexture = new Texture(Gdx.files.internal("test.png"));
    private Texture levelTexture, scoreTexture, moveTexture, timeTexture, targetTexture;

    /**
     * Linear filtering on each texture keeps the labels smooth when they are scaled to
     * screen-relative sizes.
     */
    public HudScreen() {
        panelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        levelTexture = new Texture(Gdx.files.internal("ui/levelbtn.png"));
        levelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scoreTexture = new Texture(Gdx.files.internal("ui/score.png"));
        scoreTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        moveTexture  = new Texture(Gdx.files.internal("ui/move.png"));
        moveTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        timeTexture = new Texture(Gdx.files.internal("ui/time.png"));
        timeTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        targetTexture = new Texture(Gdx.files.internal("ui/target.png"));
        targetTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // fontLight is a static font shared with other screens, so this colour stays in effect for
        // every later draw until something else changes it.
        SweetCandyParadise.fontLight.setColor(Color.WHITE);
    }

    // Releases the textures loaded above, when the level's screen is disposed.
    public void dispose() {
        panelTexture.dispose();
        levelTexture.dispose();
        scoreTexture.dispose();
        moveTexture.dispose();
        timeTexture.dispose();
        targetTexture.dispose();
        // The result screen is created by this object, so it is released here with the textures.
        resultScreen.dispose();
    }

    // This function and render function are responsible for displaying the HUD.
    //  Display target and number of moves left on the top panel.
    public void hud(final Group groupPlay) {
        // Goal icons sit at 94% of the height, above the panels at 89%, so they overlap the middle
        // panel.
        final float objH = SweetCandyParadise.height * 0.94f;
        Image score = new Image(scoreTexture);
        // The score label is shifted left by factor so that the score number drawn at SCORE_X
        // falls under it.
        score.setBounds(SCORE_X-factor, SCORE_Y, textWidth, textHeight);
        groupPlay.addActor(score);
        Image level = new Image(levelTexture);
        // Both sides come from the screen width, so the level badge stays square whatever the
        // aspect ratio.
        level.setBounds(SweetCandyParadise.width * 0.06f, SweetCandyParadise.height * 0.1f
                , SweetCandyParadise.width * 0.15f,  SweetCandyParadise.width * 0.15f);
        groupPlay.addActor(level);


        // Left background, behind the score; panel3 below is the matching right one, behind moves
        // or time.
        Image panel1 = new Image(panelTexture);
        panel1.setSize(SweetCandyParadise.width * 0.2f, SweetCandyParadise.height * 0.05f);
        panel1.setPosition(SweetCandyParadise.width * 0.05f,SweetCandyParadise.height * 0.89f);
        groupPlay.addActor(panel1);

        Image panel3 = new Image(panelTexture);
        panel3.setSize(SweetCandyParadise.width * 0.2f, SweetCandyParadise.height * 0.05f);
        panel3.setPosition(SweetCandyParadise.width * 0.75f,SweetCandyParadise.height * 0.89f);
        groupPlay.addActor(panel3);

        // The middle panel is 30% wide, from 0.35 to 0.65 of the width. For type 3 levels with
        // more than one goal it widens to 45%, from 0.28 to 0.73, so that two or three icons fit.
        if (SweetCandyParadise.levelType != 3) {
            Image panel2 = new Image(panelTexture);
            panel2.setSize(SweetCandyParadise.width * 0.3f, SweetCandyParadise.height * 0.05f);
            panel2.setPosition(SweetCandyParadise.width * 0.35f, SweetCandyParadise.height * 0.89f);
            groupPlay.addActor(panel2);
        } else {
            if (GamePlay.alPetHowMany.size() == 1) {
                Image panel2 = new Image(panelTexture);
                panel2.setSize(SweetCandyParadise.width * 0.3f, SweetCandyParadise.height * 0.05f);
                panel2.setPosition(SweetCandyParadise.width * 0.35f, SweetCandyParadise.height * 0.89f);
                groupPlay.addActor(panel2);
            } else {
                Image panel2 = new Image(panelTexture);
                panel2.setSize(SweetCandyParadise.width * 0.45f, SweetCandyParadise.height * 0.05f);
                panel2.setPosition(SweetCandyParadise.width * 0.28f, SweetCandyParadise.height * 0.89f);
                groupPlay.addActor(panel2);
            }
        }


        // One icon per entry of alPetHowMany, taken from the atlas region "c" plus the entry's
        // value. Icons start at 0.464 of the width for one goal, 0.34 and 0.57 for two, and 0.3,
        // 0.45 and 0.6 for three; other counts add no icons.
        if (SweetCandyParadise.levelType == 3) {
            if(GamePlay.alPetHowMany.size() == 1) {
                for(int i = 0; i < GamePlay.alPetHowMany.size(); i++){
                    Image objcollect = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay,
                            "c"+String.valueOf(GamePlay.alPetHowMany.get(i))));
                    objcollect.setBounds(SweetCandyParadise.width * 0.464f,objH, SweetCandyParadise.block * 0.7f,SweetCandyParadise.block * 0.7f);
                    groupPlay.addActor(objcollect);
                }
            }
            if(GamePlay.alPetHowMany.size() == 2) {
                for(int i = 0; i < GamePlay.alPetHowMany.size(); i++){
                    Image objcollect = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay,
                            "c"+String.valueOf(GamePlay.alPetHowMany.get(i))));
                    objcollect.setBounds(SweetCandyParadise.width * 0.34f + SweetCandyParadise.width * 0.23f * i,objH, SweetCandyParadise.block * 0.7f,SweetCandyParadise.block * 0.7f);
                    groupPlay.addActor(objcollect);
                }
            }
            if(GamePlay.alPetHowMany.size() == 3) {
                for(int i = 0; i < GamePlay.alPetHowMany.size(); i++){
                    Image objcollect = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay,
                            "c"+String.valueOf(GamePlay.alPetHowMany.get(i))));
                    objcollect.setBounds(SweetCandyParadise.width * 0.3f + SweetCandyParadise.width * 0.15f * i,objH, SweetCandyParadise.block * 0.7f,SweetCandyParadise.block * 0.7f);
                    groupPlay.addActor(objcollect);
                }
            }
        }

        // The target label appears only on types 0 and 2, centred horizontally by subtracting half
        // its own width.
        if(SweetCandyParadise.levelType == 2 || SweetCandyParadise.levelType == 0) {
            Image target = new Image(targetTexture);
            target.setSize(textWidth * 1.1f, textHeight);
            target.setPosition(SweetCandyParadise.width / 2.0f
                            - target.getWidth() / 2, SCORE_Y
            );
            groupPlay.addActor(target);
        }



        // Every type except 2 gets the moves label centred on 85% of the width; type 2 gets the
        // time label there instead. The else-if condition is always true whenever it is reached.
        if(SweetCandyParadise.levelType != 2) {
            Image move = new Image(moveTexture);
            move.setSize(textWidth * 1.1f, textHeight);
            move.setPosition(SweetCandyParadise.width * 0.85f
                            - move.getWidth() / 2, SCORE_Y
            );
            groupPlay.addActor(move);
        } else if(SweetCandyParadise.levelType == 2) {
            Image time = new Image(timeTexture);
            time.setSize(textWidth * 0.9f, textHeight);
            time.setPosition(SweetCandyParadise.width * 0.85f
                            - time.getWidth() / 2, SCORE_Y
            );
            groupPlay.addActor(time);
        }

        String str;
        // The icon is the inverse of the flag: isMusic false shows "music", isMusic true shows
        // "nomusic", matching the listener, which pauses playback when it sets isMusic to true.
        if (!SweetCandyParadise.isMusic) {
            str = "music";
        } else {
            str = "nomusic";
        }

		/*
		 * Music button
		 */
        GamePlay.imgMusic = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay, str));
        // Kept in the static GamePlay.imgMusic and added to groupTopPanel rather than groupPlay,
        // so the listener can swap its drawable through that static reference.
        GamePlay.imgMusic.setPosition(SweetCandyParadise.width * 0.44f, SweetCandyParadise.height * 0.102f);
        GamePlay.imgMusic.setSize(SweetCandyParadise.block * 1.1f,SweetCandyParadise.block * 1.1f);
        GamePlay.groupTopPanel.addActor(GamePlay.imgMusic);
        GamePlay.imgMusic.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {

                // Each tap flips isMusic, starts or pauses the shared music only if it is not
                // already in that state, and swaps the icon to match the new flag.
                if (!SweetCandyParadise.isMusic) {
                    if (SweetCandyParadise.music.isPlaying())
                        SweetCandyParadise.music.pause();
                    SweetCandyParadise.isMusic = true;
                    GamePlay.imgMusic.setDrawable(new SpriteDrawable(new Sprite(
                            SweetCandyParadise.atlasPlay.findRegion("nomusic"))));
                } else if (SweetCandyParadise.isMusic) {
                    if (!SweetCandyParadise.music.isPlaying())
                        SweetCandyParadise.music.play();
                    SweetCandyParadise.isMusic = false;
                    GamePlay.imgMusic.setDrawable(new SpriteDrawable(new Sprite(
                            SweetCandyParadise.atlasPlay.findRegion("music"))));
                }
                // Returning true claims the touch, so the stage keeps sending the rest of this
                // touch to this listener.
                return true;
            }
        });

		/*
		 * Pause button
		 */
        GamePlay.imgPlay = new Image(GamePlay.getTexture(SweetCandyParadise.atlasPlay, "pause"));
        // The pause button sits at 80% of the width, on the same row as the music button, and is
        // also stored statically on GamePlay.
        GamePlay.imgPlay.setPosition(SweetCandyParadise.width * 0.80f, SweetCandyParadise.height * 0.102f);
        GamePlay.imgPlay.setSize(SweetCandyParadise.block * 1.1f,SweetCandyParadise.block * 1.1f);
        GamePlay.groupTopPanel.addActor(GamePlay.imgPlay);
        GamePlay.imgPlay.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {

                // A tap only flips isPause and shows "play" while paused, "pause" otherwise. In
                // this class the flag stops the type 2 countdown in render.
                if (!SweetCandyParadise.isPause) {
                    SweetCandyParadise.isPause = true;
                    GamePlay.imgPlay.setDrawable(new SpriteDrawable(new Sprite(
                            SweetCandyParadise.atlasPlay.findRegion("play"))));
                } else if (SweetCandyParadise.isPause) {
                    SweetCandyParadise.isPause = false;
                    GamePlay.imgPlay.setDrawable(new SpriteDrawable(new Sprite(
                            SweetCandyParadise.atlasPlay.findRegion("pause"))));
                }
                return true;
            }
        });
    }

    /**
     * Draws between its own begin and end on the stage batch, so it must be called while that
     * batch is not already drawing; SpriteBatch.begin throws IllegalStateException if it is.
     */
    public void render(float delta, Stage stage) {
        stage.getBatch().begin();
        // Filter and scale are set again each frame because the font is shared and later branches
        // change its scale. With width 720 the scale is 0.864.
        SweetCandyParadise.fontLight.getRegion().getTexture().
                setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                SweetCandyParadise.width * 0.0012f);

        // A target width of 0 with Align.center centres the text on the given x, so each number is
        // centred on SCORE_X, MOVE_X or mid-screen.
        SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.score,
                SCORE_X, TEXT_Y, 0, Align.center, true);
        // Each levelType chooses what goes in the middle and right slots. Any value outside 0 to 7
        // draws only the score and the level number.
        if(SweetCandyParadise.levelType == 0) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.targetScore,
                    SweetCandyParadise.width * 0.5f, TEXT_Y, 0, Align.center, true);
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);
        } else if(SweetCandyParadise.levelType == 1) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);
            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("choco"),
                    SweetCandyParadise.width * 0.475f, SweetCandyParadise.height * 0.947f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + GamePlay.alChocolate.size(),
                    SweetCandyParadise.width * 0.51f, OBJTEXT_Y, 0, Align.center, true);
            // The "right" checkmark appears under the count once alChocolate is empty.
            if (GamePlay.alChocolate.size() == 0)
                stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"), SweetCandyParadise.width * 0.475f,
                                SweetCandyParadise.height * 0.9f,
                                SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
        } else if(SweetCandyParadise.levelType == 2) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.targetScore,
                    SweetCandyParadise.width * 0.5f, TEXT_Y, 0, Align.center, true);
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.timeLeft,
                    MOVE_X, TEXT_Y, 0, Align.center, true);

            if(!SweetCandyParadise.isPause && !GamePlay.isGameOver) {
                // Remaining time is totalTime minus whole elapsed seconds since
                // SweetCandyParadise.time. Integer division truncates, so with totalTime 60 and
                // 59,999 ms elapsed, elapsedSeconds is 59 and timeLeft is 1.
                long elapsedSeconds = (System.currentTimeMillis() - SweetCandyParadise.time) / 1000;
                // When the difference would go negative, timeLeft keeps its previous value instead
                // of dropping below zero.
                if (SweetCandyParadise.totalTime - elapsedSeconds >= 0)
                    SweetCandyParadise.timeLeft = (int) (SweetCandyParadise.totalTime - elapsedSeconds);
            }
            // Sets isGameOver before opening the panel, so the panel opens only once. It also
            // waits until the info panel group is empty and touch is enabled, so it may fire some
            // frames after timeLeft reaches 0.
            if (!GamePlay.isGameOver && GamePlay.groupInfoPanel.getChildren().size == 0 && SweetCandyParadise.timeLeft == 0 && GamePlay.isTouchEnable) {
                GamePlay.isGameOver = true;
                resultScreen.gameOverPanel(stage);
            }

        } else if(SweetCandyParadise.levelType == 3) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);

            // Each goal shows "display/target". The text is centred at 0.5 of the width for one
            // goal, 0.385 and 0.615 for two, and 0.35, 0.5 and 0.65 for three, each just right of
            // its icon from hud().
            if(GamePlay.alPetHowMany.size() == 1) {
                SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                        SweetCandyParadise.width * 0.0012f);
                SweetCandyParadise.fontLight.draw(stage.getBatch(), ""+GamePlay.alPetDisplay.get(0)+"/"+
                        String.valueOf(GamePlay.alPetTarget.get(0)),
                        SweetCandyParadise.width * 0.5f, OBJTEXT_Y, 0, Align.center, true);

                // This one-goal checkmark tests alPetCurrent, while the two- and three-goal
                // branches test alPetDisplay.
                if(GamePlay.alPetCurrent.get(0) >= GamePlay.alPetTarget.get(0) )
                    stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"),
                                    SweetCandyParadise.width * 0.47f,
                                    SweetCandyParadise.height * 0.87f,
                                    SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
            } else if(GamePlay.alPetHowMany.size() == 2) {
                SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                        SweetCandyParadise.width * 0.0012f);
                // alPetDisplay and alPetTarget are read at every index of alPetHowMany, so both
                // must hold at least as many entries.
                for(int i = 0; i < GamePlay.alPetHowMany.size(); i++) {
                    SweetCandyParadise.fontLight.draw(stage.getBatch(), ""+GamePlay.alPetDisplay.get(i)+"/"+
                                    String.valueOf(GamePlay.alPetTarget.get(i)),
                            SweetCandyParadise.width * 0.385f + SweetCandyParadise.width * 0.23f * i, OBJTEXT_Y, 0, Align.center, true);
                    if(GamePlay.alPetDisplay.get(i) >= GamePlay.alPetTarget.get(i)) {
                        stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"),
                                        SweetCandyParadise.width * 0.36f + SweetCandyParadise.width * 0.23f * i,
                                        SweetCandyParadise.height * 0.86f,
                                        SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
                    }
                }
            } else if(GamePlay.alPetHowMany.size() == 3) {
                SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                        SweetCandyParadise.width * 0.0012f);
                for(int i = 0; i < GamePlay.alPetHowMany.size(); i++) {
                    SweetCandyParadise.fontLight.draw(stage.getBatch(), ""+GamePlay.alPetDisplay.get(i)+"/"+
                                    String.valueOf(GamePlay.alPetTarget.get(i)),
                            SweetCandyParadise.width * 0.35f + SweetCandyParadise.width * 0.15f * i, OBJTEXT_Y, 0, Align.center, true);
                    if(GamePlay.alPetDisplay.get(i) >= GamePlay.alPetTarget.get(i)) {
                        stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"),
                                        SweetCandyParadise.width * 0.325f + SweetCandyParadise.width * 0.15f * i,
                                        SweetCandyParadise.height * 0.86f,
                                        SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
                    }
                }
            }
        }  else if(SweetCandyParadise.levelType == 4) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);

            SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                    SweetCandyParadise.width * 0.0012f);
            // The icon is offset left by a quarter block, half its own width, so it is centred on
            // the count drawn at mid-screen.
            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("choco"),
                    SweetCandyParadise.width * 0.5f - SweetCandyParadise.block * 0.25f, SweetCandyParadise.height * 0.947f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + GamePlay.alChocolate.size(),
                    SweetCandyParadise.width * 0.5f, OBJTEXT_Y, 0, Align.center, true);

            if (GamePlay.alChocolate.size() == 0)
                stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"), SweetCandyParadise.width * 0.5f,
                                SweetCandyParadise.height * 0.9f,
                                SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
        } else if(SweetCandyParadise.levelType == 5) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);

            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("tiles"),
                    SweetCandyParadise.width * 0.464f, SweetCandyParadise.height * 0.947f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);

            SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0012f,
                    SweetCandyParadise.width * 0.0012f);
            // Shows the alDoubleLayer size over the alChocolate size; the checkmark appears once
            // the first reaches or passes the second.
            SweetCandyParadise.fontLight.draw(stage.getBatch(), GamePlay.alDoubleLayer.size() + "/" + GamePlay.alChocolate.size(),
                    SweetCandyParadise.width * 0.5f, OBJTEXT_Y, 0, Align.center, true);

            if (GamePlay.alDoubleLayer.size() >= GamePlay.alChocolate.size())
                stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"), SweetCandyParadise.width * 0.47f,
                                SweetCandyParadise.height * 0.9f,
                                SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
        } else if(SweetCandyParadise.levelType == 6) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);

            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("boxicecrack"),
                    SweetCandyParadise.width * 0.5f - SweetCandyParadise.block * 0.25f, SweetCandyParadise.height * 0.947f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);

            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + GamePlay.alChocolate.size(),
                    SweetCandyParadise.width * 0.5f, OBJTEXT_Y, 0, Align.center, true);
            if (GamePlay.alChocolate.size() == 0)
                stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"), SweetCandyParadise.width * 0.46f,
                                SweetCandyParadise.height * 0.9f,
                                SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
        } else if(SweetCandyParadise.levelType == 7) {
            SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + SweetCandyParadise.moves,
                    MOVE_X, TEXT_Y, 0, Align.center, true);
            // The first goal's candy is drawn and the "cage" region is overlaid at the same
            // bounds. This reads alPetHowMany.get(0), so the list must not be empty on type 7
            // levels.
            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("c"+String.valueOf(GamePlay.alPetHowMany.get(0))),
                    SweetCandyParadise.width * 0.464f, SweetCandyParadise.height * 0.937f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);
            stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("cage"),
                    SweetCandyParadise.width * 0.464f, SweetCandyParadise.height * 0.937f,
                    SweetCandyParadise.block * 0.5f, SweetCandyParadise.block * 0.5f);

            SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0017f,
                    SweetCandyParadise.width * 0.0017f);
            SweetCandyParadise.fontLight.draw(stage.getBatch(), ""+GamePlay.alPetDisplay.get(0)+"/"+
                            String.valueOf(GamePlay.alPetTarget.get(0)),
                    SweetCandyParadise.width  * 0.5f, OBJTEXT_Y, 0, Align.center, true);

            if(GamePlay.alPetDisplay.get(0) >= GamePlay.alPetTarget.get(0)) {
                stage.getBatch().draw(SweetCandyParadise.atlasPlay.findRegion("right"),
                                SweetCandyParadise.width * 0.47f,
                                SweetCandyParadise.height * 0.9f,
                                SweetCandyParadise.block / 2.0f, SweetCandyParadise.block / 2.0f);
            }
        }
        SweetCandyParadise.fontLight.getData().setScale(SweetCandyParadise.width * 0.0013f,
                SweetCandyParadise.width * 0.0013f);
        // currentLevel is shown plus one, so index 0 displays "1". x 0.1305 is roughly the centre
        // of the level badge, which spans 0.06 to 0.21 of the width.
        SweetCandyParadise.fontLight.draw(stage.getBatch(), "" + (SweetCandyParadise.currentLevel+1),
                SweetCandyParadise.width * 0.1305f, SweetCandyParadise.height * 0.15f, 0, Align.center, true);

        // Ending the batch flushes everything drawn since begin, so nothing from this method
        // appears until this call.
        stage.getBatch().end();
    }

}
