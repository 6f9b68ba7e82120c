/*
 * Adapts the caller's MItem list to grid cells, each inflated from grid_view_item and showing the
 * item's image and name. The list reference is kept, not copied, so the caller's later changes
 * appear on redraw. getItem and getItemId both return the position, so click listeners look the
 * item up in their own list by position, as MDialog does.
 */
package com.talvovex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvovex.cowdefence.R;

import java.util.ArrayList;

public class MGridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MItem> gameList;

	public MGridViewAdapter(Context c, ArrayList<MItem> gameList, int screenWidth) {
		this.context = c;
		this.gameList = gameList;
	}

	@Override
	public int getCount() {
		return gameList.size();
	}

	@Override
	public Object getItem(int position) {	
		return position;
	}

	@Override
	public long getItemId(int position) {	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		MItem entry = gameList.get(position);
	
		// A recycled cell is reused as-is and only its image and text are reset.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.grid_view_item, null);
		}
			
		ImageView descriptionImg = (ImageView) convertView.findViewById(R.id.descriptionImg);
		descriptionImg.setImageResource(entry.getImgId());

		TextView descriptionText = (TextView) convertView.findViewById(R.id.descriptionText);
		descriptionText.setText(entry.getName());
				
		return convertView;
	}
}
