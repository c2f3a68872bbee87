package com.velretro.footJongle.utils;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.velretro.footJongle.view.BallBounces;

/**
 * Boucle du jeu : tant qu'elle tourne, dessine la vue sur le canvas de la surface.
 */
public class GameThread extends Thread {
	private final SurfaceHolder surfaceHolder;
	private final BallBounces view;
	private volatile boolean running = false;

	public GameThread(SurfaceHolder surfaceHolder, BallBounces view) {
		this.surfaceHolder = surfaceHolder;
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = surfaceHolder.lockCanvas();
			// la surface n'est pas encore prête
			if (canvas == null)
				continue;
			try {
				synchronized (surfaceHolder) {
					view.onDraw(canvas);
				}
			} finally {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
