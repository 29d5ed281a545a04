package com.melravan.jewelquest2;

import org.andengine.c.c_2;
import org.andengine.d.d_2;
import org.andengine.d.g.a;
import org.xml.sax.Attributes;

/**
 * Stores one level's config strings, keyed by the "level" attribute, into the activity maps. A
 * repeated level number overwrites the earlier entry.
 */
final class LevelConfigParser implements a {

	final JewelQuest2Activity activity;

	LevelConfigParser(JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public c_2 a(Attributes pAttributes) {
		// The "level" and "time" attributes have no default given, while every string attribute
		// defaults to "".
		final int key = d_2.a(pAttributes, "level");
		final String jewels = d_2.a(pAttributes, "diamond", "");
		final String bombs = d_2.a(pAttributes, "hammer", "");
		// The attribute names do not match the variable names (for example "bomb" goes into stars
		// and "lock" into back), and the put calls below rely on this exact pairing.
		final String stars = d_2.a(pAttributes, "bomb", "");
		final String blocks = d_2.a(pAttributes,
				"null", "");
		final String marks = d_2.a(pAttributes, "clock",
				"");
		final String mamut = d_2.a(pAttributes, "stone",
				"");
		final String back = d_2.a(pAttributes, "lock",
				"");
		final String ice = d_2.a(pAttributes, "ice", "");
		final String wall = d_2.a(pAttributes, "wall", "");
		final int starRange = d_2.a(pAttributes, "time");

		activity.jewelPool.put(key, jewels);
		activity.bombPool.put(key, bombs);
		activity.starPool.put(key, stars);
		activity.blockPool.put(key, blocks);
		activity.markPool.put(key, marks);
		activity.lockPool.put(key, mamut);
		// This pairing crosses over: back, read from "lock", goes into iceMap, and ice goes into
		// lockMap. Keep it as it is unless the readers of these maps change too.
		activity.iceMap.put(key, back);
		activity.lockMap.put(key, ice);
		activity.toolMap.put(key, wall);
		activity.starLimits.put(key, starRange);
		return null;
	}

}
