/*
 * Shows the game's rules as a single-item list, with French or English text chosen from the device
 * locale.
 */
package com.velretro.footJongle.pages;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velretro.footJongle.R;

import java.util.Arrays;

public class Instructions extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);

		// With a French locale, getDisplayLanguage() returns "français", which contains "fra", so
		// the French text is used; any other language name, such as "English" or "Deutsch", falls
		// through to the English text.
		ListView lv = (ListView) findViewById(R.id.scoreLV);
		lv.setSmoothScrollbarEnabled(true);
		// affichage de la langue du text selon la langue du telephone.
		if (getResources().getConfiguration().locale
				.getDisplayLanguage().contains("fra"))
				
			lv
					.setAdapter(new ArrayAdapter<String>(
							this,
							R.layout.list_items,
							Arrays
									.asList(new String[] {
										    "Le principe du jeux est tr\u00e8s simple ! \n\n" +
												"Effectuer un maximum de jonglages en " +
												"utilisant vos doigts ! " +
												"\n\n"+
												"Toutes vos performances sont enregistr\u00e9es et accessibles par le menu principal."
													}))
													
							);
		else
			lv
					.setAdapter(new ArrayAdapter<String>(
							this,
							R.layout.list_items,
							Arrays
									.asList(new String[] {
										  	"The aim of this game is very simple ! \n\n" +
										  	"Perform a maximum of juggles you " +
										  	"can using your fingers ! " +
										  	"\n\n"+
										  	"All your performances are registered " +
										  	"and accessible by the main menu."
													}))
													
							);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}
}
