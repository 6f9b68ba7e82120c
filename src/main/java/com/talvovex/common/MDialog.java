/*
 * Full-screen dialog that lists other games in a grid, built from a string array read in groups of
 * three (drawable name, title, link). Tapping a game opens its link with an ACTION_VIEW intent. A
 * "don't show" checkbox stores a flag in the show_dialog preferences, and the constructor reads
 * that flag once. show() builds and displays the grid only when the flag is true. Tapping an item,
 * Cancel, back, and a suppressed show all end in exit(), which dismisses the dialog and finishes
 * the host Activity, so showing this dialog is the last step before leaving.
 */
package com.talvovex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.talvovex.cowdefence.R;

import java.util.ArrayList;

public class MDialog extends Dialog {
	private static final String SAVE_OPTION = "display";
	ArrayList<MItem> gameList;
	private Context mContext;
	private boolean show_dialog;
	private SharedPreferences preferences;

	public MDialog(Context context) {
		super(context, R.style.MDialog);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moregame);
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		setCancelable(true);
		
		mContext = context;
		preferences = mContext.getSharedPreferences("show_dialog", 0);
		show_dialog = preferences.getBoolean(SAVE_OPTION, true);
	}

	private void init() {
		gameList = new ArrayList<MItem>();
		String[] mList = mContext.getResources().getStringArray(
				R.array.more_games);
		// Entries come in triples, so the array length must be a multiple of three or mList[i + 2]
		// throws. getIdentifier gives 0 for a name with no drawable.
		for (int i = 0; i < mList.length; i += 3) {
			int id = mContext.getResources().getIdentifier(
					mList[i], "drawable",
					mContext.getPackageName());
			String name = mList[i + 1];
			String link = mList[i + 2];
			
			gameList.add(new MItem(id, name, link));
		}

		// init GridView
		final GridView mGridView = (GridView) findViewById(R.id.m_grid_view);
		mGridView.setAdapter(new MGridViewAdapter(mContext, gameList, mGridView
				.getWidth()));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) { 
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(gameList.get(position).getLink()));
					mContext.startActivity(intent);
				} catch (ActivityNotFoundException exception) {
				}
				exit();
			}
		});

		// init Checkbox
		final CheckBox chbox_dont_show = (CheckBox) findViewById(R.id.chbox_dont_show);
		chbox_dont_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor e = preferences.edit();
				// The checkbox means "don't show", so the stored display flag is its inverse. It
				// takes effect only on the next construction, because show_dialog is read in the
				// constructor.
				e.putBoolean(SAVE_OPTION, !chbox_dont_show.isChecked());
				e.commit();
			}
		});

		// init Button
		View btn_cancel = this.findViewById(R.id.btn_cancel_dialog);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exit();
			}
		});
	}

	@Override
	public void show() {
		if (show_dialog) {
			init();
			
			super.show();
		} else {
			exit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exit() {
		// mContext must be an Activity or this cast throws ClassCastException.
		dismiss();
		((Activity) mContext).finish();
	}
}
