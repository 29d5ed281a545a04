/*
 * Starts the game activity for a tapped level row, but only if that level is unlocked.
 */
package com.melravan.jewelquest2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LevelItemClickListener implements
		AdapterView.OnItemClickListener {

	final MainActivity activity;

	LevelItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		// Rows are zero-based and levels one-based. With topLevel 3, rows 0 to 2 start levels 1 to
		// 3, and row 3 does nothing, not even a click.
		if (arg2 < activity.topLevel) {
			if (MainActivity.effectsEnabled) {
				MainActivity.clickSound.d();
			}
			Intent intent = new Intent();
			intent.putExtra("level", arg2 + 1);
			intent.setClass(activity.getApplicationContext(),
					JewelQuest2Activity.class);
			activity.startActivity(intent);
		}
	}

}
