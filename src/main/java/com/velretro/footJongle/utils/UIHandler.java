package com.velretro.footJongle.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.velretro.footJongle.R;

/**
 * Utility {@link Handler} that displays a toast or the end-of-game score
 * dialog.
 */
public class UIHandler extends Handler {
	/**
	 * These are the msg.what codes. In both cases msg.obj must be a String: the toast text or the
	 * dialog message.
	 */
	public static final int DISPLAY_UI_TOAST = 0;
	public static final int DISPLAY_UI_DIALOG = 1;

	String name;
	int jongle;

	Activity context;

	private ScoreBDD scoreBDD;

	/**
	 * Create a new UIHandler.
	 * 
	 * @param looper
	 *            The looper the messages are handled on
	 * @param context
	 *            The activity context
	 */
	public UIHandler(Looper looper, Activity context, int jongle) {
		// Messages are handled on the thread of the given looper.
		super(looper);
		this.context = context;
		scoreBDD = new ScoreBDD(this.context);
		// The score that gets saved is the count passed in when the handler was created.
		this.jongle = jongle;
	}

	/** Handle incoming message and display corresponding UI. */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case DISPLAY_UI_TOAST:
			
			Toast.makeText(this.context, (String) msg.obj, Toast.LENGTH_LONG).show();
			break;
		case DISPLAY_UI_DIALOG:

			AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
			final EditText input = new EditText(this.context);
			input.setLines(1);

			alert.setTitle("Score");
			alert.setMessage((String) msg.obj);

			// Set an EditText view to get user nameEdit
			alert.setView(input);

			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						// Trimming makes a name made only of spaces count as empty, so it gets the
						// default name.
						setName(input.getText().toString().trim());
						writeScores(jongle);
						// The score is written before the activity finishes, so pressing Ok saves
						// the score and then closes the game screen.
						UIHandler.this.context.finish();
				}

			}).setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					// Once the dialog is closed, its thread has nothing left to handle.
					getLooper().quitSafely();
				}
			}).show();
			break;

		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Requires setName to have run first; getName() is only set by the Ok button.
	 */
	private void writeScores(int score) {

		// mettre le nomEdit si vide par une chaine par defaut.
		if (getName().equals(""))
			setName(context.getString(R.string.popupEndSansNom));

		BeanScore scoreBean = new BeanScore(getName(), score);
		scoreBDD.open();
		scoreBDD.insertScore(scoreBean);
		scoreBDD.close();

	}
}
