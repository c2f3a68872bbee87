/*
 * Runs the juggling game on a SurfaceView. A GameThread, created with this view's holder, is
 * started when the surface is created and joined when it is destroyed. Each onDraw advances the
 * ball, then draws the background, the ball, the best stored score and the current count. A tap
 * inside the falling ball reverses its vertical speed, counts a juggle and sets the sideways drift
 * from the half that was hit. When the ball reaches the bottom, the game stops and a UIHandler on
 * its own HandlerThread shows the score dialog.
 */
package com.velretro.footJongle.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velretro.footJongle.R;
import com.velretro.footJongle.utils.BeanScore;
import com.velretro.footJongle.utils.GameThread;
import com.velretro.footJongle.utils.ScoreBDD;
import com.velretro.footJongle.utils.UIHandler;

public class BallBounces extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Set to 0.05 in the constructor. It is added to or taken from dX each frame, and 20 * acc = 1
	 * is added to dY while the ball is in the upper half.
	 */
	private double acc;
	/**
	 * Vertical speed in pixels per frame, positive downward and truncated to int when applied; it
	 * starts at 5.
	 */
	private float dY;
	private float dX;
	private int angle;
	private Bitmap ball;
	private Bitmap bgr;
	private int ballX;
	private int ballY;
	private int ballW;
	private int ballH;
	/**
	 * Set true when the tap lands nearer the right edge; dX then decreases by acc each frame, so
	 * the ball drifts left.
	 */
	private boolean ballRight = true;
	private boolean stopGame = false;
	/**
	 * Lets the background be scaled to the view size only once, on the first draw, when the size
	 * is known.
	 */
	private boolean first = true;
	private int jongle = 0;
	/**
	 * Stays false until the first successful tap; until then the ball does not move and the prompt
	 * is drawn.
	 */
	private boolean touchToStart = false;

	private GameThread thread;
	private ScoreBDD scoreBDD;

	// paint des scores
	Paint paint;
	Paint paintHighScore;
	Paint paintTouchToStart;
	final private int textSize = 20;
	Activity context;

	public BallBounces(Activity context) {
		super(context);
		this.context = context;

		// paint des scores
		initPaint();
		initPaintHighScore();
		initPaintTouchToStart();

		ball = BitmapFactory.decodeResource(getResources(),
				R.drawable.football);
		bgr = BitmapFactory.decodeResource(getResources(),
				R.drawable.footjongle);

		ballW = ball.getWidth();
		ballH = ball.getHeight();
		acc = 0.05;
		dY = 5;
		dX = 0;

		angle = 0;

		getHolder().addCallback(this);
		setFocusable(true);
	}

	private void initPaintHighScore() {
		paintHighScore = new Paint();
		paintHighScore.setColor(Color.WHITE);
		paintHighScore.setShadowLayer(3, 0, 0, Color.WHITE);
		paintHighScore.setTextSize(textSize);
		paintHighScore.setTypeface(Typeface.DEFAULT_BOLD);
	}

	private void initPaintTouchToStart() {
		paintTouchToStart = new Paint();
		paintTouchToStart.setColor(Color.WHITE);
		paintTouchToStart.setShadowLayer(3, 0, 0, Color.WHITE);
		paintTouchToStart.setTextSize(textSize);
		paintTouchToStart.setTextAlign(Align.CENTER);
		paintTouchToStart.setTypeface(Typeface.DEFAULT_BOLD);
	}

	private void initPaint() {
		// paint des scores
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setShadowLayer(3, 0, 0, Color.WHITE);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
	}


	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The ball starts horizontally centred with its top at a tenth of the height; for example,
		// width 480, ballW 64 and height 800 give ballX 208 and ballY 80.
		ballX = getWidth() / 2 - ballW / 2;
		ballY = getHeight() / 10;
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// A hit requires the touch strictly inside the ball's box, the ball below the top
			// edge, and the ball falling (dY > 0). The initial dY of 5 lets the very first tap
			// count.
			if (ballX < (int) ev.getX() && ev.getX() < ballX + ballW
					&& ballY < (int) ev.getY()
					&& ballY + ballH > (int) ev.getY() && ballY > 0 && dY > 0) {
				dY = -dY;

				touchToStart = true;
				// augmentation du score
				jongle++;
				// changement du signe du calcul de l'axe des X
				if (ev.getX() - ballX > ballX + ballW - ev.getX())
					ballRight = true;
				else
					ballRight = false;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (first) {
			// Scaling replaces the decoded bitmap; doing it once avoids a new full-screen bitmap
			// on every frame.
			bgr = Bitmap.createScaledBitmap(bgr, getWidth(), getHeight(), true);
			first = false;
		}

		canvas.drawBitmap(bgr, 0, 0, null);

		if (!stopGame) {
			changePositionBalle();

			drawBall(canvas);
		} else {
			// Once stopGame is set, changePositionBalle is no longer called, so the popup is
			// requested only once. The thread's flag is cleared, and the ball is drawn at its last
			// position.
			thread.setRunning(false);
			drawBall(canvas);
		}

		if (!touchToStart)
			drawTouchToStart(canvas);

		// drawing the scores
		drawHighScore(canvas);
		drawScores(canvas);
	}

	
	private void drawTouchToStart(Canvas canvas) {
		canvas.save();
		canvas.drawText(context.getString(R.string.touchToStart), getWidth() / 2, getHeight() / 2, paintTouchToStart);
		canvas.restore();
		
	}
	// affichage du meilleur score si il existe
	private void drawHighScore(Canvas canvas) {
		// A new ScoreBDD is opened on every frame. Because rows come in descending score order,
		// get(0) is the best score; an empty table yields null, so nothing is drawn.
		scoreBDD = new ScoreBDD(this.getContext());
		scoreBDD.open();
		if (scoreBDD.getScores() != null && !scoreBDD.getScores().isEmpty()) {
			canvas.save();
			BeanScore highScore = scoreBDD.getScores().get(0);
			highScore.setSeparator(" : ");
			canvas.drawText(context.getString(R.string.highScore) + " " + highScore.toString(), 0,
					textSize, paint);
			canvas.restore();
		}
		scoreBDD.close();
	}

	private void drawScores(Canvas canvas) {
		canvas.save();
		// The score is drawn one tenth of the width in from the right edge, with its baseline one
		// text size down.
		canvas.drawText(String.valueOf(jongle), getWidth() - getWidth() / 10,
				textSize, paint);
		canvas.restore();

	}

	private void drawBall(Canvas canvas) {
		Matrix matrix = new Matrix();

		// Rotating about the bitmap's centre before translating spins the ball in place without
		// shifting its drawn position.
		matrix.postRotate(angle, ballW / 2, ballH / 2);
		matrix.postTranslate(ballX, ballY);
		canvas.drawBitmap(ball, matrix, null);
	}

	private void changePositionBalle() {

		if (touchToStart) {

			ballY += (int) dY;
			ballX += (int) dX;

			if (ballY > getHeight() - ballH) {
				stopGame = true;
				showPopup();
			}

			// Only the upper half slows an upward ball. For example, after a hit with dY -5 in the
			// lower half, the ball rises at 5 px per frame to the middle. It then moves -4, -3, …,
			// 0 and falls faster until it crosses back below the middle, where its speed stays
			// constant.
			if (ballY < getHeight() / 2)
				dY += 20 * acc;

			// Flipping dX at either side edge makes the ball bounce back inside the width.
			if (ballX > getWidth() - ballW || ballX < 0)
				dX = -dX;

			if (ballRight) {
				dX -= acc;
				angle -= 8;
			} else {
				dX += acc;
				angle += 8;
			}

			// Keeps the angle bounded by snapping it to 0 once it passes ±360.
			if (angle > 360 || angle < -360)
				angle = 0;
		}
	}

	private void showPopup() {
		// Each popup gets a new HandlerThread; UIHandler quits that looper when the dialog is
		// dismissed. The score travels through the constructor, and the message carries only the
		// dialog text.
		HandlerThread uiThread = new HandlerThread("UIHandler");
		uiThread.start();
		UIHandler uiHandler = new UIHandler(uiThread.getLooper(), context, getJongle());
		
		Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_DIALOG);
		msg.obj = getContext().getString(R.string.popupEnd);
		uiHandler.sendMessage(msg);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The running flag is cleared and join is retried after each interrupt, so this returns
		// only after the game thread has ended.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}

	}

	public int getJongle() {
		return jongle;
	}
}
