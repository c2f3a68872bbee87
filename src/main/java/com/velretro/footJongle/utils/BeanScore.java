package com.velretro.footJongle.utils;

/**
 * Un score enregistré : le nom du joueur et son nombre de jonglages.
 */
public class BeanScore {
	private String name;
	private int score;
	// séparateur placé entre le nom et le score par toString()
	private String separator = "";

	public BeanScore() {
	}

	public BeanScore(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	@Override
	public String toString() {
		return name + separator + score;
	}
}
