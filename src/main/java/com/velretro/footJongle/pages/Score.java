/*
 * Lists the saved scores as numbered rows, shows a reset button that clears them, and loads a
 * banner ad below.
 */
package com.velretro.footJongle.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.velretro.footJongle.R;
import com.velretro.footJongle.utils.BeanScore;
import com.velretro.footJongle.utils.ScoreBDD;

import java.util.ArrayList;
import java.util.List;

public class Score extends Activity {
	private ListView lv;
	private ScoreBDD scoreBDD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);
		lv = (ListView) findViewById(R.id.scoreLV);

		// The click handler reads scoreBDD only when clicked, so it can be wired before scoreBDD
		// is assigned below.
		createListenerBtnReset();

		List<String> scores = new ArrayList<String>();

		scoreBDD = new ScoreBDD(this);
		scoreBDD.open();
		// Each getScores() call runs a new query; ScoreBDD returns null rather than an empty list
		// when the table has no rows, so the null test must come first.
		if (scoreBDD.getScores() != null && !scoreBDD.getScores().isEmpty()) {
			int i = 0;
			for (BeanScore score : scoreBDD.getScores()) {
				score.setSeparator(" : ");
				// Rows arrive highest score first, so numbering starts at 1 for the best; the
				// first row reads "1/ " followed by the bean's text.
				i++;
				scores.add(i + "/ " + score.toString());
			}
		}
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_items, scores));
		// The database is closed after listing; the reset button still works because
		// deleteAllScores opens and closes it itself.
		scoreBDD.close();

		// Lookup your AdView as usual
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	private void createListenerBtnReset() {

		Button bt = (Button) findViewById(R.id.scoreReset);

		// Alpha 70 out of 255 leaves the button background mostly transparent.
		bt.getBackground().setAlpha(70);
		bt.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				scoreBDD.deleteAllScores();
				// The list is emptied by installing a fresh empty adapter rather than querying the
				// database again.
				lv.setAdapter(new ArrayAdapter<String>(Score.this, R.layout.list_items, new ArrayList<String>()));
			}
		});
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}
}
