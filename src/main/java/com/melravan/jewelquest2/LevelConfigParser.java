/*
 * Handles one level element. It reads the level number and time as ints, plus nine layout strings,
 * and stores each value in the game activity's map for that kind, keyed by level.
 */
package com.melravan.jewelquest2;

import org.andengine.c.c_2;
import org.andengine.d.d_2;
import org.andengine.d.g.a;
import org.xml.sax.Attributes;

final class LevelConfigParser implements a {

	final JewelQuest2Activity activity;

	LevelConfigParser(JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public c_2 a(Attributes pAttributes) {
		final int key = d_2.a(pAttributes, "level");
		// Each string read passes an empty string as its third argument; the two int reads take no
		// such argument.
		final String coin = d_2.a(pAttributes, "diamond", "");
		final String hammer = d_2.a(pAttributes, "hammer", "");
		final String bomb = d_2.a(pAttributes, "bomb", "");
		// The attribute named "null" is the one that fills holeMap.
		final String hole = d_2.a(pAttributes,
				"null", "");
		final String clock = d_2.a(pAttributes, "clock",
				"");
		final String stone = d_2.a(pAttributes, "stone",
				"");
		final String lock = d_2.a(pAttributes, "lock",
				"");
		final String ice = d_2.a(pAttributes, "ice", "");
		final String wall = d_2.a(pAttributes, "wall", "");
		final int timeLimit = d_2.a(pAttributes, "time");

		activity.coinMap.put(key, coin);
		activity.hammerMap.put(key, hammer);
		activity.bombMap.put(key, bomb);
		activity.holeMap.put(key, hole);
		activity.clockMap.put(key, clock);
		activity.stoneMap.put(key, stone);
		activity.lockMap.put(key, lock);
		activity.iceMap.put(key, ice);
		activity.wallMap.put(key, wall);
		activity.timeLimits.put(key, timeLimit);
		// Returns null, so the element's data lives only in the activity's maps.
		return null;
	}

}
