/*
 * Provides vertical scrolling for the level map through an invisible ScrollPane over a column of
 * empty page-sized cells. It installs its own camera on the stage's viewport. It scrolls to
 * Level_Screen.highestLevelY once the pane has acted, and get_Ypos turns the scroll offset into a
 * map camera y.
 */
package com.ralvirio.sweetcandymatch.level;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CustomScrollPane {


	private ScrollPane scrollpane;
	private OrthographicCamera camera;
	private float scrollHeight;
	private Stage stage;

	public CustomScrollPane(int no_of_pages, Stage stage){

		this.stage = stage;
		// Largest camera y, the middle of the last page. With 14 pages: 13 * 800 + 400 = 10800.
		scrollHeight = (no_of_pages - 1) * Constants.HEIGHT + Constants.HEIGHT / 2f;

		camera = new OrthographicCamera();
		camera.viewportWidth = Constants.WIDTH;
		camera.viewportHeight = Constants.HEIGHT;
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);

		stage.getViewport().setCamera(camera);


		Table table = new Table();
		for(int i=0 ; i < no_of_pages ; i++){
			// Each page is an empty 480x800 cell, so 14 pages give 11200 of content and a largest
			// scroll of 10400.
			table.add().width(Constants.WIDTH).height(Constants.HEIGHT).row();
		}

		scrollpane = new ScrollPane(table);
		scrollpane.setSize(Constants.WIDTH, Constants.HEIGHT);
		stage.addActor(scrollpane);

		// The delay action puts the scroll off to a later stage act, after the pane has been laid
		// out. That act also reads highestLevelY only after the caller has set it.
		scrollpane.addAction(new SequenceAction(Actions.delay(0.001f), new RunnableAction (){
			@Override
			public void run() {
				scrollpane.scrollTo(0, Level_Screen.highestLevelY, Constants.WIDTH, Constants.HEIGHT);
			}
		} ));

	}

	public void update(float delta){
		stage.act(delta);
		stage.draw();
	}

	public float get_Ypos(){
		// Scroll 0 is the top, giving y 10800. A full scroll of 10400 gives 400, the middle of the
		// first page.
		return (scrollHeight - scrollpane.getScrollY());
	}

	public Stage getInputProcessor(){
		return stage;
	}

}
