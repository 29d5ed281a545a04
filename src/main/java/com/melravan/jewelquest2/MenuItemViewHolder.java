/*
 * Caches the icon, title and description views of one list_item row, stored in the row's tag by
 * MenuListAdapter.
 */
package com.melravan.jewelquest2;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemViewHolder {

	ImageView icon;
	TextView title;
	TextView description;
	final ExitDialog dialog;
	
	MenuItemViewHolder(ExitDialog dialog) {
		
		this.dialog = dialog;
	}
}
