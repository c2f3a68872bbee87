package com.velretro.footJongle.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the scores table. Callers must call open() before inserting or querying, because bdd stays
 * null until then, and should call close() afterwards.
 */
public class ScoreBDD {

	private static final int VERSION_BDD = 4;
	private static final String NOM_BDD = "scores.db";

	static final String TABLE_SCORES = "table_scores";
	static final String COL_NAME = "NAME";
	/**
	 * These indexes must match the projection order in getScores: NAME first, then SCORES.
	 */
	private static final int NUM_COL_NAME = 0;
	static final String COL_SCORE = "SCORES";
	private static final int NUM_COL_SCORE = 1;

	private SQLiteDatabase bdd;
	private DataBaseHelper dataBaseHelper;

	public ScoreBDD(Context context) {
		// On crée la BDD et sa table
		dataBaseHelper = new DataBaseHelper(context, NOM_BDD, null, VERSION_BDD);
	}

	public void open() {
		// on ouvre la BDD en écriture
		bdd = dataBaseHelper.getWritableDatabase();
	}

	public void close() {
		// on ferme l'accès à la BDD
		bdd.close();
	}

	public SQLiteDatabase getBDD() {
		return bdd;
	}

	public long insertScore(BeanScore beanScore) {
		// Création d'un ContentValues (fonctionne comme une HashMap)
		ContentValues values = new ContentValues();
		// on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
		values.put(COL_NAME, beanScore.getName());
		values.put(COL_SCORE, beanScore.getScore());
		// on insère l'objet dans la BDD via le ContentValues
		return bdd.insert(TABLE_SCORES, null, values);
	}

	public List<BeanScore> getScores() {
		// Recueillir les scores par ordre décroissant.
		Cursor cursor = bdd.query(TABLE_SCORES, new String[] { COL_NAME,
				COL_SCORE }, null, null, null, null, COL_SCORE + " DESC ");
		return cursorToScores(cursor);
	}

	///////
	// Methode de suppression de tous les scores
	public void deleteAllScores() {
		// Opens its own connection, replacing any bdd opened earlier, and closes it when done.
		open();
		bdd.delete(TABLE_SCORES, null, null);
		close();
	}

	////////
	// Cette méthode permet de convertir un cursor en une liste de scores
	private List<BeanScore> cursorToScores(Cursor c) {
		// si aucun element n'a été retourné dans la requête, on renvoie null
		if (c.getCount() == 0) {
			c.close();
			return null;
		}
		List<BeanScore> beanScores = new ArrayList<BeanScore>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			BeanScore beanScore = new BeanScore();
			beanScore.setName(c.getString(NUM_COL_NAME));
			beanScore.setScore(c.getInt(NUM_COL_SCORE));
			beanScores.add(beanScore);
			c.moveToNext();
		}
		// Close the cursor
		c.close();

		return beanScores;
	}
}
