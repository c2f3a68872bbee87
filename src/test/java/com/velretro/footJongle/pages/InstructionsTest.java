/*
 * Builds the Instructions page under each locale qualifier and checks that the first row of its
 * list starts with the text for that language.
 */
package com.velretro.footJongle.pages;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.velretro.footJongle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

	private String shownText() {
		Instructions instructions = Robolectric.buildActivity(Instructions.class).setup().get();
		ListView lv = instructions.findViewById(R.id.scoreLV);
		// Takes the first row of the list, cast to TextView. This assumes the page fills its list
		// with TextView rows and that row 0 has been laid out.
		return ((TextView) lv.getChildAt(0)).getText().toString();
	}

	@Test
	@Config(qualifiers = "fr")
	public void frenchPhoneShowsFrenchText() {
		assertTrue(shownText().startsWith("Le principe du jeux"));
	}

	@Test
	@Config(qualifiers = "en")
	public void englishPhoneShowsEnglishText() {
		assertTrue(shownText().startsWith("The aim of this game"));
	}
}
