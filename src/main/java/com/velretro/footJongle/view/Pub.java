/*
 * Wraps one ad banner in a LinearLayout and requests its ad as soon as the layout is built.
 */
package com.velretro.footJongle.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Bannière de publicité posée sur le jeu.
 */
public class Pub extends LinearLayout {

	public Pub(Activity context) {
		super(context);
		AdView adView = new AdView(context);
		addView(adView);
		adView.loadAd(new AdRequest());
	}
}
