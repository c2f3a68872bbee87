package com.velretro.footJongle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Carrousel : les entrées de l'adapter tournent sur une ellipse, celle de devant (en bas) est la
 * plus grande. Un glissement latéral le fait tourner, un appui sur une entrée ouvre sa page.
 */
public class CarouselLayout extends ViewGroup {
	private Activity context;
	// rotation du carrousel en degrés
	private float angle = 0;
	private float lastX;
	private boolean dragging;

	public CarouselLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public void setAdapter(CarouselAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final Class<?> page = (Class<?>) adapter.getItem(i);
			View child = adapter.getView(i, null, this);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, page));
				}
			});
			addView(child);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			View child = getChildAt(i);
			double a = Math.toRadians(angle + 360.0 * i / n);
			float scale = (float) (0.75 + 0.25 * Math.cos(a));
			int x = (int) ((r - l) / 2 * (1 + 0.6 * Math.sin(a))) - child.getMeasuredWidth() / 2;
			int y = (int) ((b - t) / 2 * (1 + 0.3 * Math.cos(a))) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			child.setScaleX(scale);
			child.setScaleY(scale);
			// l'entrée de devant est dessinée et touchée en premier
			child.setZ(scale);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// au-delà du seuil, le geste fait tourner le carrousel au lieu d'ouvrir une entrée
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - lastX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
			dragging = true;
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			angle += (ev.getX() - lastX) / 2;
			lastX = ev.getX();
			requestLayout();
		}
		return true;
	}
}
