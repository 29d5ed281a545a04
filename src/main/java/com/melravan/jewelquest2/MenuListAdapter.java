/*
 * Supplies two rows for the ExitDialog list. It is built with no items and overrides getCount
 * instead. Each row maps its index through dialog.offerIndices to one entry in GameCatalog, then
 * fills an icon, a title and a description from that entry. Inflated rows keep a
 * MenuItemViewHolder in their tag, so views found on first inflation are reused.
 */
package com.melravan.jewelquest2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.melravan.widgets.GameCatalog;

final class MenuListAdapter extends ArrayAdapter {

	final ExitDialog dialog;
	
	public MenuListAdapter(ExitDialog dialog, Context context) {
		
		super(context, R.layout.list_item);
		this.dialog = dialog;
	}
	
	@Override
	public final int getCount() {
		
		// Fixed at 2, so dialog.offerIndices needs at least two entries, and each must be a valid
		// index into the three GameCatalog arrays.
		return 2;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		
		MenuItemViewHolder holder;
		// A reused row already carries its holder, so findViewById runs only for newly inflated
		// rows.
		if (convertView != null) {
			holder = (MenuItemViewHolder)convertView.getTag();
		}
		else {
			convertView = dialog.getLayoutInflater().inflate(R.layout.list_item, 
					parent, false);
			holder = new MenuItemViewHolder(dialog);
			holder.icon = (ImageView)convertView.findViewById(R.id.id_icon);
			holder.title = (TextView)convertView.findViewById(R.id.item_title);
			holder.description = (TextView)convertView.findViewById(R.id.item_desc);
			convertView.setTag(holder);
		}
		// The same catalog index is used for the icon, title and description, so those three
		// arrays must stay in step: if offerIndices[1] is 4, row 1 shows entry 4 of each.
		holder.icon.setImageResource(GameCatalog.iconResIds[dialog.
		        offerIndices[index]]);
		holder.title.setText(GameCatalog.titles[dialog.offerIndices[index]]);
		holder.description.setText(GameCatalog.descriptions[dialog.
		        offerIndices[index]]);
		
		return convertView;
	}
}
