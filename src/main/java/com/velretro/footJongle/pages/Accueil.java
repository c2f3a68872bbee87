/*
 * Shows the home screen: a CarouselLayout given this activity and a CarouselAdapter built on the
 * application context, rotated by -30, with a caption whose visibility a Blink timer toggles on
 * each tick.
 */
package com.velretro.footJongle.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velretro.footJongle.R;
import com.velretro.footJongle.utils.Blink;
import com.velretro.footJongle.view.CarouselAdapter;
import com.velretro.footJongle.view.CarouselLayout;

public class Accueil extends Activity {
	/**
	 * Read and flipped by the blink runnable; because it starts false, the first tick hides the
	 * caption, the second shows it, and they alternate from then on.
	 */
	boolean blinkOn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ecranaccueil);

		final CarouselLayout layout = (CarouselLayout) findViewById(R.id.carouselLayout);
		layout.setContext(this);
		final CarouselAdapter adapter = new CarouselAdapter(
				getApplicationContext());
		layout.setAdapter(adapter);
		layout.setRotation(-30);

		final TextView tv = (TextView) findViewById(R.id.tvCaroussel);

		// fait clignoter le texte toutes les 500 ms
		final Blink tmrBlink = new Blink(500,
				new Runnable() {
					@Override
					public void run() {
						if (blinkOn)
							tv.setVisibility(View.VISIBLE);
						else
							tv
									.setVisibility(View.INVISIBLE);
						blinkOn = !blinkOn;
					}
				});

		tmrBlink.start();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		System.gc();
	}
}
