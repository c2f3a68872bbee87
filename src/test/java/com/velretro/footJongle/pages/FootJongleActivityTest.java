/*
 * Robolectric tests for the game screen. A shadow SurfaceView hands out canvases over a 320 by 470
 * bitmap, so the drawing loop can run off-device. Helpers find the BallBounces view, send a tap,
 * poll for the end dialog and answer it on the dialog's own thread. They also read back the top
 * stored score. The tests cover one juggle leading to a saved, trimmed name; taps that count or
 * don't; and a blank name that falls back to the default name.
 */
package com.velretro.footJongle.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velretro.footJongle.R;
import com.velretro.footJongle.utils.BeanScore;
import com.velretro.footJongle.utils.ScoreBDD;
import com.velretro.footJongle.utils.UIHandler;
import com.velretro.footJongle.view.BallBounces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FootJongleActivityTest.BitmapSurfaceView.class)
public class FootJongleActivityTest {

	/** The host's surface: lockCanvas gives a canvas over a bitmap, so the game loop can draw. */
	@Implements(SurfaceView.class)
	public static class BitmapSurfaceView extends ShadowSurfaceView {
		/**
		 * lockCanvas never returns null and always draws into the same bitmap, so the game loop
		 * never hits its retry branch here.
		 */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			private final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

			@Override
			public Canvas lockCanvas() {
				return new Canvas(bitmap);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	/**
	 * Relies on BallBounces being the first child of the first child of the activity's content
	 * view.
	 */
	private static BallBounces ballOf(FootJongleActivity game) {
		ViewGroup content = game.findViewById(android.R.id.content);
		return (BallBounces) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private static void tap(BallBounces ball, float x, float y) {
		long t = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * Polls every 50 ms for up to 200 tries, about 10 seconds, because the dialog is built on
	 * another thread. Returns null if no dialog appeared in that time.
	 */
	private static AlertDialog awaitDialog() throws InterruptedException {
		for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
			Thread.sleep(50);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types the name and presses Ok on the thread that built the dialog. */
	private static void answer(AlertDialog dialog, String name) {
		// Reads the dialog's private handler so that the text and the Ok click run on the looper
		// that created the dialog, not on the test thread.
		Handler dialogThread = ReflectionHelpers.getField(dialog, "mHandler");
		dialogThread.post(() -> {
			((EditText) shadowOf(dialog).getView()).setText(name);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	private static BeanScore bestScore(FootJongleActivity game) {
		ScoreBDD scoreBDD = new ScoreBDD(game);
		scoreBDD.open();
		// getScores returns null when the table is empty, so this throws if nothing was saved.
		// Entry 0 is the highest score.
		BeanScore best = scoreBDD.getScores().get(0);
		scoreBDD.close();
		return best;
	}

	@Test
	public void juggleUntilTheBallFallsThenSaveTheScore() throws Exception {
		FootJongleActivity game = Robolectric.buildActivity(FootJongleActivity.class).setup().get();
		BallBounces ball = ballOf(game);
		// The fake holder only stores callbacks, so surfaceCreated is fired on each one by hand,
		// as if the surface had just appeared.
		SurfaceHolder holder = ((BitmapSurfaceView) Shadow.extract(ball)).getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())
			callback.surfaceCreated(holder);

		// The horizontal middle, a tenth of the height plus 10, is expected to land on the ball
		// and count one juggle.
		tap(ball, ball.getWidth() / 2f, ball.getHeight() / 10f + 10);
		assertEquals(1, ball.getJongle());

		AlertDialog dialog = awaitDialog();
		assertEquals("Score", shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.popupEnd), shadowOf(dialog).getMessage());
		// The name is sent with surrounding spaces, and the stored name is expected to come back
		// trimmed to "ann".
		answer(dialog, " ann ");
		for (int i = 0; i < 200 && !game.isFinishing(); i++)
			Thread.sleep(50);

		assertTrue(game.isFinishing());
		BeanScore best = bestScore(game);
		assertEquals("ann", best.getName());
		assertEquals(1, best.getScore());
	}

	@Test
	public void tapBesideTheBallOrWhileItRisesCountsNothing() {
		// A tap at x=5 misses the ball. A centred tap counts one juggle. A second centred tap
		// right after it adds nothing.
		BallBounces ball = ballOf(Robolectric.buildActivity(FootJongleActivity.class).setup().get());
		float y = ball.getHeight() / 10f + 10;
		tap(ball, 5, y);
		assertEquals(0, ball.getJongle());
		tap(ball, ball.getWidth() / 2f, y);
		assertEquals(1, ball.getJongle());
		tap(ball, ball.getWidth() / 2f, y);
		assertEquals(1, ball.getJongle());
	}

	@Test
	public void blankNameSavesTheDefaultName() throws Exception {
		FootJongleActivity game = Robolectric.buildActivity(FootJongleActivity.class).setup().get();
		// Runs UIHandler on its own HandlerThread with a score of 3 and asks it for the end
		// dialog. An all-blank name should be saved as the default name with that score.
		HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		UIHandler uiHandler = new UIHandler(uiThread.getLooper(), game, 3);
		uiHandler.sendMessage(uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG, "end"));
		answer(awaitDialog(), "   ");
		uiThread.join(10000);

		BeanScore best = bestScore(game);
		assertEquals(game.getString(R.string.popupEndSansNom), best.getName());
		assertEquals(3, best.getScore());
	}
}
