/*
 * Supplies the three home-menu entries (a new game, the instructions and the scores) from three
 * parallel arrays that share one index. getItem gives the page class that an entry opens. getView
 * builds a text label with the entry's image above it.
 */
package com.velretro.footJongle.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velretro.footJongle.R;
import com.velretro.footJongle.pages.FootJongleActivity;
import com.velretro.footJongle.pages.Instructions;
import com.velretro.footJongle.pages.Score;

/**
 * Entrées du menu d'accueil : nouvelle partie, instructions et scores. Chaque entrée est son
 * image avec son texte ; getItem donne la page qu'elle ouvre.
 */
public class CarouselAdapter extends BaseAdapter {
	/**
	 * These arrays must stay in the same order and have the same length, because getView indexes
	 * all of them by position. A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] IMAGES = { R.drawable.np, R.drawable.ins, R.drawable.sc };
	private static final int[] TEXTES = { R.string.start, R.string.instructions, R.string.score };
	private static final Class<?>[] PAGES = { FootJongleActivity.class, Instructions.class, Score.class };

	private final Context context;

	public CarouselAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	@Override
	public Object getItem(int position) {
		return PAGES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to TextView, so any convertView passed in must be one. The four
		// drawable slots are start, top, end and bottom, which puts the image above the text.
		TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
		tv.setText(TEXTES[position]);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, IMAGES[position], 0, 0);
		return tv;
	}
}
