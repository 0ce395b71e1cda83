/*
 * Builds the pre-level panel inside the shared groupTarget. It holds a background, three star
 * slots with the earned stars over them, a goal summary chosen by levelType, and the level number.
 * Every actor is placed one screen width to the right, and the group then slides left by one width
 * to bring them into view. When the slide ends, an OK button is added. Tapping it slides the group
 * off to the right and then enables play: music, touch, the hint timer, and the level timer for
 * levelType 2. All state is read from static fields of GamePlay and SweetCandyParadise, so those
 * must already hold the current level.
 */
package com.ralvirio.sweetcandymatch;

import static com.ralvirio.sweetcandymatch.GamePlay.alChocolate;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetHowMany;
import static com.ralvirio.sweetcandymatch.GamePlay.alPetTarget;
import static com.ralvirio.sweetcandymatch.GamePlay.fontContainer;
import static com.ralvirio.sweetcandymatch.GamePlay.getTexture;
import static com.ralvirio.sweetcandymatch.GamePlay.groupTarget;
import static com.ralvirio.sweetcandymatch.GamePlay.hint;
import static com.ralvirio.sweetcandymatch.GamePlay.hintTime;
import static com.ralvirio.sweetcandymatch.GamePlay.isTouchEnable;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.atlasPlay;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.block;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.currentLevel;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.fontLight;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.fontNumber;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.height;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.isMusic;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.levelType;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.music;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.starar;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.targetScore;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.time;
import static com.ralvirio.sweetcandymatch.SweetCandyParadise.width;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ReadyDialog 
{
	public void getTargetPanel() 
	{
		// The group is reused, and a previous slide leaves it at x=width. Clearing it and
		// resetting its position keeps the offsets below correct.
		groupTarget.clear();
		groupTarget.setPosition(0, 0);
		// One vertical position shared by the goal icon and its count in every level type.
		int objpos=(int) (height * 0.425f);
		Image imgRes = new Image(getTexture(atlasPlay,"readypanel"));
		imgRes.setSize(width * 0.7f, height * 0.55f);
		// x=1.15·width becomes 0.15·width once the group sits at -width, so the 0.7·width panel is
		// centred.
		imgRes.setPosition(width + width * 0.15f, height * 0.25f);
		groupTarget.addActor(imgRes);
		
		// Three empty star slots; the middle one (i=1) is raised by 0.04 of the height.
		for (int i=0;i<3;i++)
		{
			Image img=new Image(getTexture(atlasPlay,"dull"));
			img.setSize(width * 0.18f, width * 0.18f);
			groupTarget.addActor(img);
			if(i!=1)
			{
				img.setPosition(width*1.21f + width * 0.2f * i, height * 0.57f);
			}
			else
			{
				img.setPosition(width*1.21f + width * 0.2f * i, height * 0.61f);
			}
		}
		// Draws starar[currentLevel] stars over the slots. They are slightly larger (0.19 vs 0.18
		// of width) and shifted so that each one covers its slot, with the middle one raised like
		// its slot.
		for (int i=0;i<starar[currentLevel];i++)
		{
			Image img=new Image(getTexture(atlasPlay,"star"));
			img.setSize(width * 0.19f, width * 0.19f);
			groupTarget.addActor(img);
			if(i!=1)
			{
				img.setPosition(width*1.2f + width * 0.2f * i, height * 0.565f);
			}
			else
			{
				img.setPosition(width*1.2f + width * 0.2f * i, height * 0.605f);
			}
		}
		
		Image extrabg = new Image(GamePlay.hud.panelTexture);
 		extrabg.setBounds(width + width * 0.25f, height * 0.37f,width * 0.51f, height * 0.18f);
		groupTarget.addActor(extrabg);
		
		// Level numbers are shown counting from 1.
		String s = "Level : "+(currentLevel+1);
		// Types 0 and 2 show the target score. Types 1, 4, 5 and 6 show an icon with
		// alChocolate.size() as the count. Type 3 lists each goal kind, and type 7 shows a caged
		// candy.
		if(levelType==0)
		{
			fontContainer.setContainer("Score "+targetScore, width + width * 0.52f, height * 0.47f, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0018f);
		}
		else if(levelType==1)
		{
			Image imgChoco = new Image(getTexture(atlasPlay, "choco"));
			imgChoco.setSize(block, block);
			groupTarget.addActor(imgChoco);
			imgChoco.setPosition(width*1.42f,objpos);

			fontContainer.setContainer(""+alChocolate.size(), width + width * 0.50f,objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
		}
		else if(levelType==2)
		{
			fontContainer.setContainer("Score "+targetScore, width + width * 0.52f, height * 0.47f, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0018f);
		}
		else if(levelType==3)
		{
			// The layout depends on how many goal kinds there are. With three kinds, the icons sit
			// at 1.25, 1.43 and 1.61 of width, with each count 0.085 of width to the right.
			for(int i=0;i<alPetHowMany.size();i++)
			{
				// The region name is "c" followed by the kind number stored in alPetHowMany.
				Image imgPet = new Image(getTexture(atlasPlay, "c"+String.valueOf(alPetHowMany.get(i))));
				imgPet.setSize(block*1.1f,block*1.1f);
				groupTarget.addActor(imgPet);
				
				if(alPetHowMany.size()==3)
				{
					imgPet.setPosition(width * 1.25f+width*0.18f*i,objpos);
					fontContainer.setContainer(String.valueOf(alPetTarget.get(i)), width * 1.335f + width * 0.18f * i, objpos+height*0.009f, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
				}
				else if(alPetHowMany.size()==2)
				{
					imgPet.setPosition(width * 1.32f+width*0.2f*i, objpos);
					fontContainer.setContainer(String.valueOf(alPetTarget.get(i)), width * 1.42f + width * 0.2f * i, objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
				}
				else if(alPetHowMany.size()==1)
				{
					imgPet.setPosition(width * 1.42f+width*0.2f*i, objpos);
					fontContainer.setContainer(String.valueOf(alPetTarget.get(i)), width + width * 0.51f, objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
				}
			}
		}
		else if(levelType==4)
		{
			Image imgChoco = new Image(getTexture(atlasPlay, "doublechoco"));
			imgChoco.setSize(block, block);
			groupTarget.addActor(imgChoco);
			imgChoco.setPosition(width*1.42f,objpos);
			fontContainer.setContainer(""+alChocolate.size(), width + width * 0.50f,objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
		}
		else if(levelType==5)
		{
			Image imgTiles = new Image(getTexture(atlasPlay, "tiles"));
			imgTiles.setSize(block, block);
			groupTarget.addActor(imgTiles);
			imgTiles.setPosition(width*1.42f,objpos);

			fontContainer.setContainer(""+alChocolate.size(), width + width * 0.50f,objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
		}
		else if(levelType==6)
		{
			Image imgBox = new Image(getTexture(atlasPlay, "boxicecrack"));
			imgBox.setSize(block, block);
			groupTarget.addActor(imgBox);
			imgBox.setPosition(width*1.42f,objpos);

			fontContainer.setContainer(""+alChocolate.size(), width + width * 0.50f,objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
		}
		else if(levelType==7)
		{
			// The candy of the first goal kind is drawn, and the cage image is added after it at
			// the same spot so the cage appears on top.
			Image imgCandy = new Image(getTexture(atlasPlay, "c"+String.valueOf(alPetHowMany.get(0))));
			imgCandy.setSize(block, block);
			groupTarget.addActor(imgCandy);
			imgCandy.setPosition(width*1.42f,objpos);
			Image imgCage = new Image(getTexture(atlasPlay, "cage"));
			imgCage.setSize(block, block);
			groupTarget.addActor(imgCage);
			imgCage.setPosition(width*1.42f,objpos);
			fontContainer.setContainer(String.valueOf(alPetTarget.get(0)), width + width * 0.50f,objpos, fontNumber, width * 0.057f, width * 0.08f, Color.WHITE, groupTarget, width*0.0015f);
		}

		// Roughly centres the level text near 1.6·width by shifting left by a quarter of
		// fontNumber's line height per character; a 10-character label shifts 2.5 line heights.
		fontContainer.setContainer(s, width + width * 0.6f - fontNumber.getData().lineHeight * s.length() / 2f / 2f, 0.77f * height, fontLight, 0.057f * width, 0.08f * width, Color.WHITE, groupTarget, 0.0023f*width);
			
		// The swing-eased slide takes 1.5 s. The OK button is added only after it finishes, so it
		// cannot be tapped mid-slide.
		groupTarget.addAction(Actions.sequence(Actions.moveTo(-width, 0, 1.5f, Interpolation.swing),Actions.run(new Runnable() 
		{
			@Override
			public void run() 
			{
				final Image imgok = new Image(getTexture(atlasPlay, "readyok"));
				imgok.setSize(width * 0.5f, height * 0.085f);
				// The origin is at the button's centre (half of 0.5·width and 0.085·height), so
				// the press scale is centred.
				imgok.setOrigin(width * 0.25f, height * 0.0425f);
				// 1.25·width becomes 0.25·width after the group's offset, centring the 0.5·width
				// button.
				imgok.setPosition(width * 1.25f, height * 0.275f);
				groupTarget.addActor(imgok);
				imgok.addListener(new InputListener() 
				{
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) 
					{
						imgok.addAction(Actions.sequence(Actions.scaleBy(-0.25f, -0.25f, 0.15f),Actions.scaleBy(0.25f, 0.25f, 0.15f),Actions.run(new Runnable()
						{
							@Override
							public void run() {
								// Sliding to +width carries every panel actor off to the right.
								// Play is enabled only once this 1 s move completes.
								groupTarget.addAction(Actions.sequence(Actions.moveTo(width, 0, 1f, Interpolation.swing),Actions.run(new Runnable() 
								{
									@Override
									public void run()
									{
										// Music starts only when isMusic is false and the track is
										// not already playing.
										if (!isMusic && !music.isPlaying()) 
										{
											music.play();
										}
										// Touch is unlocked and the hint clock starts from the
										// moment the panel closes, so the hint delay does not
										// count the time the panel was shown.
										isTouchEnable = true;
										hint(true);
										hintTime = System.currentTimeMillis();
										// For levelType 2, time is reset here so that it is
										// measured from when the player dismisses the panel.
										if(levelType==2)
										{
											time=System.currentTimeMillis();
										}
									}
								})));
							}
						})));
						// Consumes the touch so that the OK button's listener handles this press.
						return true;
					}
				});
			}
		})));
	}
}
