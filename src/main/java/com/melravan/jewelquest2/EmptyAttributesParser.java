/*
 * Element handler that ignores every attribute and returns null, so nothing is read or stored for
 * its element.
 */
package com.melravan.jewelquest2;

import org.andengine.c.c_2;
import org.andengine.d.g.a;
import org.xml.sax.Attributes;

final class EmptyAttributesParser implements a {

	final JewelQuest2Activity activity;

	EmptyAttributesParser(JewelQuest2Activity activity) {
		this.activity = activity;
	}

	@Override
	public c_2 a(Attributes pAttributes) {
		return null;
	}

}
