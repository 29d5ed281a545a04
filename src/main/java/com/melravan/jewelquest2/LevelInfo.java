/*
 * Holds a level's number, score and star count, which LevelAdapter uses as an index into its star
 * images, together with the MainActivity that built it.
 */
package com.melravan.jewelquest2;

final class LevelInfo {
	
	int levelNumber;
	int score;
	int starLevel;
	final MainActivity activity;
	
	LevelInfo(MainActivity act) {
		
		activity = act;
	}
}
