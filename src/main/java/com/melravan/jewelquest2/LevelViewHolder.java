/*
 * Caches the image, text and star views of one inflated level row so LevelAdapter looks them up
 * only once per row.
 */
package com.melravan.jewelquest2;

import android.widget.ImageView;
import android.widget.TextView;

final class LevelViewHolder {
	
	ImageView levelImage;
	TextView levelText;
	ImageView starImage;
	final MainActivity activity;

	LevelViewHolder(MainActivity act) {
		
		activity = act;
	}
}
