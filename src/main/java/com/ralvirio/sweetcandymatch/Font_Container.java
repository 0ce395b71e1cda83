/*
 * Builds a centered label from the given text, font and color, wraps it in a transformable
 * container and adds it to the group at the given position.
 */
package com.ralvirio.sweetcandymatch;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class Font_Container {
	

   	
  	public void setContainer(String text,float xpos,float ypos,BitmapFont font,float boxwidth,float boxheight, Color color,Group gp,float scale)
  	{
  		float scale_font_img=0.7f;
  		// The scale is written into the font's shared data, so it affects everything drawn with
  		// this font; a scale of 1 becomes 0.7.
  		font.getData().setScale(scale_font_img*scale);
  		
  		Label.LabelStyle lst=new Label.LabelStyle(font, color);
  		Label l=new Label(text,lst);
  		l.setAlignment(Align.center);

        	  Container<Label> c1 = new Container<Label>(l);//setting in container for animation

             gp.addActor(c1);
             c1.setTransform(true); // Needed to enable scaling and rotation.
             
             c1.setOrigin(c1.getWidth()/2, c1.getHeight()/2);
             // Subtracting half the box width makes xpos the horizontal center.
             c1.setPosition(xpos-boxwidth/2, ypos);

    
  		
  	}
}
