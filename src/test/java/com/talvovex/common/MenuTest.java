/*
 * Drives the app from the splash activity into the menu under Robolectric, tapping the engine
 * surface in camera units and checking dialogs, started Intents and saved options. Each test
 * begins in openMenu, which lets 2.5 seconds of main-looper time pass so the splash starts the
 * menu, then builds MenuActivity from the Intent it sent. Engine objects are read from private
 * fields by AppTest.field, so renaming those fields in the activity breaks these tests. The taps
 * use y values 234, 302, 383 and 462 on the centre column, one for each menu button from top to
 * bottom.
 */
package com.talvovex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovex.AppTest;
import com.talvovex.common.constant.M;
import com.talvovex.common.sound.SndOption;
import com.talvovex.cowdefence.GameActivity;
import com.talvovex.cowdefence.R;
import com.talvovex.splashscreen.SplashScreen;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app started from its launcher activity, into the menu and its dialogs. */
public class MenuTest extends AppTest {
	/**
	 * Kept so that a test can pause and resume the same menu, as the high-score test does.
	 */
	private ActivityController<MenuActivity> controller;
	private MenuActivity menu;
	private View surface;

	/** Starts the launcher activity and the menu from the Intent that the splash sends. */
	@Before
	public void openMenu() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		// The splash starts the menu after 1000 ms and by 2500 ms (the next test checks both
		// bounds), so this wait always catches the Intent.
		run(2500);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		controller = Robolectric.buildActivity(MenuActivity.class, next).setup().windowFocusChanged(true);
		menu = controller.get();
		// The render view whose touches reach the engine; tap() scales camera units by its width
		// and height.
		surface = field(menu, "mRenderSurfaceView");
	}

	@Test
	public void splashBrushesTheLogoThenStartsTheMenu() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		run(1000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		run(1500);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		Object view = field(splash.get(), "sp");
		float density = menu.getResources().getDisplayMetrics().density;
		// The logo's position is kept in pixels, so 157 and 35 are scaled by density: at density
		// 1.5 they are 235.5 and 52.5.
		assertEquals(157 * density, (Float) field(view, "pX"), 0.01f);
		assertEquals(35 * density, (Float) field(view, "pY"), 0.01f);
	}

	@Test
	public void menuCentresLogoAndButtons() {
		Scene scene = field(menu, "menuScene");
		for (String name : new String[] { "logoSprite", "newgameBtn", "highScoreBtn", "settingsBtn",
				"aboutBtn" }) {
			Sprite sprite = field(menu, name);
			assertSame(scene, sprite.getParent());
			// Centred means x is half the width left on the 384-wide camera: a 200-wide sprite
			// sits at 92.
			assertEquals(name, (384 - sprite.getWidth()) / 2, sprite.getX(), 0.01f);
		}
	}

	@Test
	public void playListsTheBackgroundsAndStartsTheChosenOne() {
		tap(surface, 192, 234);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.battlefield_list);
		assertEquals(M.BG_NAMES.length, list.getAdapter().getCount());
		for (int i = 0; i < M.BG_NAMES.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(M.BG_NAMES[i], ((TextView) row.findViewById(R.id.battle_text)).getText());
			ImageView thumb = row.findViewById(R.id.battle_image);
			// Expects the thumbnail of row i to be R.drawable.thumb_0 + i, which holds only while
			// those resource ids are consecutive.
			assertEquals(R.drawable.thumb_0 + i, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		}
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		// The chosen row's position travels in the "bg" extra; the default of -1 makes a missing
		// extra fail.
		assertEquals(3, started.getIntExtra("bg", -1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void settingsTogglesAreSavedAndBackClosesThePanel() {
		Scene scene = field(menu, "menuScene");
		// The settings panel opens as a child scene over the menu; the taps at x 279 hit the sound
		// (y 303) and music (y 352) toggles.
		tap(surface, 192, 383);
		assertTrue(scene.hasChildScene());
		tap(surface, 279, 303);
		// A new SndOption reads what was saved, so this proves the toggle was stored and not only
		// drawn; tile 1 is the off image.
		assertFalse(new SndOption(menu).isSoundOn());
		assertEquals(1, ((AnimatedSprite) field(menu, "sndOptBtn")).getCurrentTileIndex());
		tap(surface, 279, 352);
		assertFalse(new SndOption(menu).isMusicOn());
		assertEquals(1, ((AnimatedSprite) field(menu, "musicOptBtn")).getCurrentTileIndex());
		// Back closes the panel instead of finishing the activity.
		back(menu);
		assertFalse(scene.hasChildScene());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void aboutShowsTheNameAndText() {
		tap(surface, 192, 462);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(menu.getString(R.string.app_name), about.getTitle());
		assertEquals(menu.getString(R.string.about), about.getMessage());
	}

	@Test
	public void highScoreShowsTheTopFiveWithAScoreJustSaved() {
		// The second score is saved while the menu is paused, so the dialog must read scores after
		// resume rather than keep those loaded at creation.
		new HighScore(menu).addScore(300);
		controller.pause();
		new HighScore(menu).addScore(900);
		controller.resume();
		tap(surface, 192, 302);
		// Each line is a two-digit rank, "  .  " and the score, highest first, with empty slots
		// shown as 0.
		assertEquals("01  .  900\n02  .  300\n03  .  0\n04  .  0\n05  .  0\n",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void moreGamesOpensALinkAndFinishes() {
		// Back on the menu shows the more-games dialog instead of finishing.
		back(menu);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MDialog && dialog.isShowing());
		String[] games = menu.getResources().getStringArray(R.array.more_games);
		GridView grid = dialog.findViewById(R.id.m_grid_view);
		// more_games holds three strings for each game (drawable name, title, link), so cell 1
		// uses entries 3, 4 and 5.
		assertEquals(games.length / 3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals(games[4], ((TextView) cell.findViewById(R.id.descriptionText)).getText());
		ImageView icon = cell.findViewById(R.id.descriptionImg);
		assertEquals(menu.getResources().getIdentifier(games[3], "drawable", menu.getPackageName()),
				shadowOf(icon.getDrawable()).getCreatedFromResId());
		grid.performItemClick(cell, 1, 1);
		Intent view = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(games[5], view.getDataString());
		// Opening a game's link also finishes the menu.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void moreGamesCancelFinishesAndDontShowIsKept() {
		back(menu);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The don't-show box is ticked before cancel, and cancel finishes the menu.
		dialog.findViewById(R.id.chbox_dont_show).performClick();
		dialog.findViewById(R.id.btn_cancel_dialog).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(menu.isFinishing());
		openMenu();
		back(menu);
		assertTrue(menu.isFinishing());
		// A new menu instance finishes on back at once and shows no new dialog, so the choice
		// outlives the activity that made it.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
