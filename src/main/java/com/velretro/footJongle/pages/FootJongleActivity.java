/*
 * Builds the game screen in code: a FrameLayout holds the BallBounces game view and then a Pub
 * view with its gravity set to BOTTOM, so Pub is stacked above the game.
 */
package com.velretro.footJongle.pages;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.velretro.footJongle.view.BallBounces;
import com.velretro.footJongle.view.Pub;

public class FootJongleActivity extends Activity {

	private FrameLayout fl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initFrameLayout();
		BallBounces ball = new BallBounces(this);
		Pub pub = new Pub(this);
		pub.setGravity(Gravity.BOTTOM);
		fl.addView(ball);
		fl.addView(pub);
		setContentView(fl);
	}

	/**
	 * Must run before onCreate adds views, since fl stays null until it is created here.
	 */
	private void initFrameLayout() {
		fl = new FrameLayout(getApplicationContext());
		fl.setScrollContainer(false);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		System.gc();
	}
}
