/*
 * Backs a grid with exactly 209 entries. Each position reads the LevelInfo at the same index in
 * activity.levels and compares the position with activity.topLevel to show either a lock or the
 * level number with its star image. Inflated rows keep a LevelViewHolder in their tag for reuse,
 * and the level.ttf typeface is loaded once in the constructor and applied only when a row is
 * first inflated.
 */
package com.melravan.jewelquest2;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class LevelAdapter extends BaseAdapter {

	final MainActivity activity;
	/**
	 * Indexed by LevelInfo.starLevel, so starLevel must be 0 to 3; a starLevel of 2 shows star2.
	 */
	private int[] starIcons = new int[] {
		R.drawable.star0,
		R.drawable.star1,
		R.drawable.star2,
		R.drawable.star3
	};
	private LayoutInflater inflater;
	Typeface typeface;

	public LevelAdapter(MainActivity act) {

		super();
		activity = act;
		inflater = LayoutInflater.from(activity.getApplicationContext());
		typeface = Typeface.createFromAsset(activity.getAssets(), "level.ttf");
	}

	@Override
	public final int getCount() {

		// Because the count is fixed, activity.levels is read at every position from 0 to 208 and
		// must hold that many entries.
		return 209;
	}

	@Override
	public final Object getItem(int position) {

		return position;
	}

	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		LevelViewHolder holder;
		// The lookup happens before the lock check, so locked positions still need an entry in
		// levels.
		LevelInfo info = (LevelInfo) activity.levels.get(position);
		View vi = convertView;
		// A new row is inflated only when there is no view to reuse; otherwise the holder comes
		// from the view's tag.
		if (vi == null) {
			holder = new LevelViewHolder(activity);
			vi = inflater.inflate(R.layout.levelitem, parent, false);
			holder.levelImage = (ImageView)vi.findViewById(R.id.levelimage);
			holder.levelText = (TextView)vi.findViewById(R.id.level);
			holder.levelText.setTypeface(typeface);
			holder.starImage = (ImageView)vi.findViewById(R.id.starimage);
			vi.setTag(holder);
		}
		else {
			holder = (LevelViewHolder)vi.getTag();
		}
		// topLevel is the count of open positions: with topLevel 5, positions 0 to 4 are unlocked
		// and 5 onward show the lock.
		if (position >= activity.topLevel) {
			holder.levelImage.setBackgroundResource(R.drawable.lock);
			// Visibility is set in both branches because a reused row may come from the other
			// state.
			holder.levelText.setVisibility(View.GONE);
			holder.starImage.setVisibility(View.GONE);
		}
		else {
			holder.levelImage.setBackgroundResource(R.drawable.unlock);
			holder.levelText.setVisibility(View.VISIBLE);
			holder.levelText.setText("" + info.levelNumber);
			holder.starImage.setVisibility(View.VISIBLE);
			holder.starImage.setBackgroundResource(starIcons[info.starLevel]);
		}
		return vi;
	}
}
