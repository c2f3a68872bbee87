package com.velretro.footJongle.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Exécute une tâche sur le thread de l'interface toutes les periodMs millisecondes.
 */
public class Blink {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long periodMs;
	private final Runnable task;

	public Blink(long periodMs, Runnable task) {
		this.periodMs = periodMs;
		this.task = task;
	}

	public void start() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				task.run();
				handler.postDelayed(this, periodMs);
			}
		}, periodMs);
	}
}
