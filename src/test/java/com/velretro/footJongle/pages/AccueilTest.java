/*
 * Robolectric tests for the home screen. They launch Accueil and check that each carousel entry
 * starts its page, in the order the adapter lists them. They check that the caption alternates
 * between visible and invisible every 500 ms. They also check that a sideways drag turns the
 * carousel without starting any page.
 */
package com.velretro.footJongle.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velretro.footJongle.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccueilTest {

	// Démarre l'application comme le lanceur : c'est aussi la commande de démarrage du README.
	@Test
	public void launcherOpensEachEntryAndBlinksCaption() {
		// Looks up the intent that the launcher would use, so the test also proves that Accueil is
		// the entry point declared for the package.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velretro.footJongle");
		assertEquals(Accueil.class.getName(), launcher.getComponent().getClassName());
		Accueil accueil = Robolectric.buildActivity(Accueil.class, launcher).setup().get();

		ViewGroup carousel = accueil.findViewById(R.id.carouselLayout);
		Class<?>[] pages = { FootJongleActivity.class, Instructions.class, Score.class };
		assertEquals(pages.length, carousel.getChildCount());
		for (int i = 0; i < pages.length; i++) {
			// The click listener starts an activity, and the shadow records it.
			// getNextStartedActivity pops the latest one, so each check sees only the click just
			// made.
			carousel.getChildAt(i).performClick();
			assertEquals(pages[i].getName(),
					shadowOf(accueil).getNextStartedActivity().getComponent().getClassName());
		}

		View caption = accueil.findViewById(R.id.tvCaroussel);
		assertEquals(View.VISIBLE, caption.getVisibility());
		// Advances the main looper's clock by 500 ms. The caption should have turned invisible
		// after one step and visible again after the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.INVISIBLE, caption.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, caption.getVisibility());
	}

	@Test
	public void sidewaysDragBringsAnotherEntryToFront() {
		Accueil accueil = Robolectric.buildActivity(Accueil.class).setup().get();
		ViewGroup carousel = accueil.findViewById(R.id.carouselLayout);
		assertEquals(0, front(carousel));

		// Down at x=10, then moves at 60, 110, 160 and 210. lastX stays at 10 until a move reaches
		// onTouchEvent. Each handled move adds (x - lastX) / 2 and then moves lastX forward, so
		// the total telescopes to (210 - 10) / 2 = 100 degrees. Entry 2 then sits at 100 + 240 =
		// 340 degrees, where cos is about 0.94, so it has the largest scale.
		long t = SystemClock.uptimeMillis();
		float y = carousel.getHeight() / 2f;
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int x = 60; x <= 210; x += 50)
			carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 210, y, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, front(carousel));
		// The drag passed the touch slop, so it was intercepted and no entry's click fired.
		assertEquals(null, shadowOf(accueil).getNextStartedActivity());
	}

	// l'entrée de devant est la plus grande
	private static int front(ViewGroup carousel) {
		// Uses a strict comparison, so among entries with equal scale the lowest index is the
		// front one.
		int front = 0;
		for (int i = 1; i < carousel.getChildCount(); i++)
			if (carousel.getChildAt(i).getScaleX() > carousel.getChildAt(front).getScaleX())
				front = i;
		return front;
	}
}
