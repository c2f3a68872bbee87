/*
 * Robolectric tests for the score page. They write scores through ScoreBDD and check the ranked
 * lines the list shows. They check that the reset button empties both the list and the table. With
 * an empty table, they check that the list is empty and no cursor is left unclosed.
 */
package com.velretro.footJongle.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.velretro.footJongle.R;
import com.velretro.footJongle.utils.BeanScore;
import com.velretro.footJongle.utils.ScoreBDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Test
	public void listsRankedScoresAndResetEmptiesThem() {
		ScoreBDD scoreBDD = new ScoreBDD(RuntimeEnvironment.getApplication());
		scoreBDD.open();
		// Inserted out of rank order, so the list has to sort by score itself rather than rely on
		// insertion order.
		scoreBDD.insertScore(new BeanScore("bob", 7));
		scoreBDD.insertScore(new BeanScore("ann", 12));
		scoreBDD.insertScore(new BeanScore("cy", 9));
		scoreBDD.close();

		Score score = Robolectric.buildActivity(Score.class).setup().get();
		ListView lv = score.findViewById(R.id.scoreLV);
		ListAdapter lines = lv.getAdapter();
		assertEquals(3, lines.getCount());
		// Each line reads "rank/ name : score", with ranks counting from 1 in descending score.
		assertEquals("1/ ann : 12", lines.getItem(0));
		assertEquals("2/ cy : 9", lines.getItem(1));
		assertEquals("3/ bob : 7", lines.getItem(2));

		score.findViewById(R.id.scoreReset).performClick();
		assertEquals(0, lv.getAdapter().getCount());
		scoreBDD.open();
		// After a reset, getScores gives null rather than an empty list.
		assertNull(scoreBDD.getScores());
		scoreBDD.close();
	}

	@Test
	public void noSavedScoreListsNothing() {
		Score score = Robolectric.buildActivity(Score.class).setup().get();
		assertEquals(0, ((ListView) score.findViewById(R.id.scoreLV)).getAdapter().getCount());
		// CloseGuard errors that mention AbstractCursor would mean the page left a cursor open
		// while reading an empty table.
		for (Throwable open : ShadowCloseGuard.getErrors())
			assertFalse(open.getMessage(), open.getMessage().contains("AbstractCursor"));
	}
}
