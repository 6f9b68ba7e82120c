/*
 * Runs the main menu as an AndEngine game activity. The engine calls onLoadEngine, onLoadResources
 * and onLoadScene in turn to set up a portrait camera, pack every menu image into one texture
 * atlas, and build a menu scene plus a settings scene shown over it as a child. One touch listener
 * serves both scenes and tells buttons apart by identity. Play, about and high score open Android
 * dialogs, while the settings buttons toggle sound and music through SndOption. Picking a
 * background row starts GameActivity with the row index as the "bg" extra.
 */
package com.talvovex.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovex.common.constant.M;
import com.talvovex.common.sound.SndOption;
import com.talvovex.cowdefence.GameActivity;
import com.talvovex.cowdefence.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MenuActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener {
	/**
	 * Read once when the class loads; every layout and scale calculation below uses these two
	 * values.
	 */
	private static int CAMERA_WIDTH = M.CAMERA_WIDTH;
	private static int CAMERA_HEIGHT = M.CAMERA_HEIGHT;

	private Camera mCamera;
	private BuildableBitmapTextureAtlas mBuildableTexture;
	private TextureRegion logoRegion, playRegion, settingRegion, aboutRegion,
			highscoreRegion, menuBgRegion, settingBgRegion;
	private TiledTextureRegion sndOptRegion, musicOptRegion;
	private AnimatedSprite sndOptBtn, musicOptBtn;
	private Sprite logoSprite, newgameBtn, settingsBtn, aboutBtn, highScoreBtn;
	private Scene menuScene, settingsScene;
	private SndOption mOption;
	private HighScore mHighscore;
	private int[] thumbIds;

	/**
	 * Fullscreen, portrait, and FillResolutionPolicy, which stretches the camera area over the
	 * whole surface whatever the screen's aspect ratio, so the fixed coordinates below hold on
	 * every screen.
	 */
	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// One 1024x512 atlas holds all nine images. createFromAsset only registers each region,
		// and build assigns positions when it packs them. So every region must be created before
		// build, and build must run before loadTexture.
		this.mBuildableTexture = new BuildableBitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Region Load
		this.logoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this, "menu/menu_logo.png");
		this.playRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/menu_play_btn.png");
		this.settingRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/menu_settings_btn.png");
		this.aboutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/menu_about_btn.png");
		this.highscoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/highscore_btn.png");
		this.menuBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/menu_bg.png");
		this.settingBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBuildableTexture, this,
						"menu/settings_scene.png");
		// Tiled 1 column by 2 rows: tile 0 shows the option on and tile 1 shows it off, as
		// loadSettingScene and onAreaTouched use them.
		this.sndOptRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBuildableTexture, this,
						"menu/opt_snd_effect.png", 1, 2);
		this.musicOptRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBuildableTexture, this,
						"menu/opt_music.png", 1, 2);

		try {
			this.mBuildableTexture.build(new BlackPawnTextureBuilder<>(
					1));
		} catch (final Exception e) {
			
		}

		this.mEngine.getTextureManager().loadTexture(this.mBuildableTexture);
	}

	@Override
	public Scene onLoadScene() {
		// initMenu must come first, since loadSettingScene reads the sound and music state from
		// the SndOption it creates.
		initMenu();
		loadScene();
		
		return this.menuScene;
	}
	
	private void initMenu() {
		this.mOption = new SndOption(this);
		this.mHighscore = new HighScore(this);
		
		thumbIds = new int[M.TOTAL_BGS];
		// Looks up drawables named thumb_0, thumb_1 and so on; getIdentifier gives 0 for a name
		// with no drawable.
		for (int i = 0; i < thumbIds.length; i++) {
			thumbIds[i] = getResources().getIdentifier("thumb_" + i , "drawable",
					getPackageName());
		}
	}

	private void loadScene() {
		loadMenuScene();
		loadSettingScene();

	}
	
	private void loadMenuScene() {
		this.menuScene = new Scene();
		
		Sprite bg = new Sprite(0, 0, menuBgRegion);
		// Scaling about the top-left corner keeps the background anchored at 0,0 while it
		// stretches to exactly the camera size. For example, a 240-pixel-wide image in a 480-wide
		// camera gets an x scale of 2.
		bg.setScaleCenter(0, 0);
		bg.setScale(CAMERA_WIDTH / bg.getWidth(), CAMERA_HEIGHT / bg.getHeight());
		menuScene.attachChild(bg);
		
		this.logoSprite = new Sprite(201, 58, logoRegion);
		this.newgameBtn = new Sprite(41, 206, playRegion);
		this.settingsBtn = new Sprite(298, 355, settingRegion);
		this.aboutBtn = new Sprite(398, 434, aboutRegion);
		this.highScoreBtn = new Sprite(534, 274, highscoreRegion);
		
		// align the center
		M.alignCenterX(logoSprite, CAMERA_WIDTH);
		M.alignCenterX(newgameBtn, CAMERA_WIDTH);
		M.alignCenterX(highScoreBtn, CAMERA_WIDTH);
		M.alignCenterX(settingsBtn, CAMERA_WIDTH);
		M.alignCenterX(aboutBtn, CAMERA_WIDTH);
		
		// Only registered sprites reach onAreaTouched, so the logo, attached but not registered,
		// ignores taps.
		this.menuScene.registerTouchArea(newgameBtn);
		this.menuScene.registerTouchArea(settingsBtn);
		this.menuScene.registerTouchArea(aboutBtn);
		this.menuScene.registerTouchArea(highScoreBtn);
		
		this.menuScene.attachChild(newgameBtn);
		this.menuScene.attachChild(logoSprite);
		this.menuScene.attachChild(settingsBtn);
		this.menuScene.attachChild(aboutBtn);
		this.menuScene.attachChild(highScoreBtn);
		
		this.menuScene.setOnAreaTouchListener(this);
	}

	private void loadSettingScene() {
		this.settingsScene = new Scene();
		// With its background off, the settings scene paints only its sprites, so the menu stays
		// visible behind the panel.
		this.settingsScene.setBackgroundEnabled(false);
		
		Sprite bg = new Sprite(0, 0, settingBgRegion);
		// Centres the panel: a 300-wide panel in a 480-wide camera lands at x = 90.
		bg.setPosition((CAMERA_WIDTH - bg.getWidth()) / 2, (CAMERA_HEIGHT - bg.getHeight()) / 2);
		
		// As children of bg, these positions are relative to the panel and move with it. They are
		// still registered on the settings scene so that it receives their touches.
		sndOptBtn = new AnimatedSprite(197, 125, sndOptRegion);
		musicOptBtn = new AnimatedSprite(197, 174, musicOptRegion);
		
		bg.attachChild(sndOptBtn);
		bg.attachChild(musicOptBtn);
		
		this.settingsScene.registerTouchArea(sndOptBtn);
		this.settingsScene.registerTouchArea(musicOptBtn);
		
		if (!mOption.isSoundOn())
			sndOptBtn.setCurrentTileIndex(1);
		
		if (!mOption.isMusicOn())
			musicOptBtn.setCurrentTileIndex(1);
		
		settingsScene.attachChild(bg);
		
		this.settingsScene.setOnAreaTouchListener(this);
	}

	@Override
	public void onLoadComplete() {
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// A tap sends a down and then an up; only the down acts, so one tap acts once.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		// The dialogs are posted to the UI thread because they use Android views and this
		// callback is not guaranteed to run there.
		if (pTouchArea.equals(this.newgameBtn)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showChooseBgDialog();
				}
			});
		} else if (pTouchArea.equals(this.aboutBtn)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showAboutDialog();
				}
			});
		} else if (pTouchArea.equals(this.highScoreBtn)) {
			runOnUiThread(new Runnable() {			
				@Override
				public void run() {
					showHighscoreDialog();
				}
			});
		} else if (pTouchArea.equals(this.settingsBtn)) {
			// The arguments are modal draw false, modal update true and modal touch true. The menu
			// keeps drawing underneath but stops updating, and touches go only to the settings
			// scene until back clears it.
			this.menuScene.setChildScene(this.settingsScene, false, true, true);
		} else if (pTouchArea.equals(this.sndOptBtn)) {
			// Saves the inverse of the current state, then picks the tile from the value read
			// back, so the sprite shows what SndOption now reports.
			mOption.saveSndOpt(!mOption.isSoundOn());
			if (mOption.isSoundOn())
				sndOptBtn.setCurrentTileIndex(0);
			else
				sndOptBtn.setCurrentTileIndex(1);
		} else if (pTouchArea.equals(this.musicOptBtn)) {
			mOption.saveMusicOpt(!mOption.isMusicOn());
			if (mOption.isMusicOn())musicOptBtn.setCurrentTileIndex(0);
			else
				musicOptBtn.setCurrentTileIndex(1);
		}
		// Returning false leaves the touch unconsumed, so the scene may keep offering it to other
		// areas.
		return false;
	}

	
	private void showHighscoreDialog() {
		// When another window, such as an open dialog, holds focus, nothing opens, so fast
		// repeated taps do not stack dialogs.
		if (!hasWindowFocus()) return;
		
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < HighScore.TOTAL_SAVE_SCORES; i ++) {
			// Lists from the highest score, which sits at the last index of the ascending array;
			// ranks below 10 get a leading zero. With scores [0,3,4,5,9] the first line is "01  .
			// 9" and the fifth is "05  .  0".
			s.append((i < 9 ? "0" : "") + (i + 1) + "  .  " + mHighscore.getHighScore(HighScore.TOTAL_SAVE_SCORES - 1 - i) + "\n");
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so back does nothing and only Close dismisses it.
		builder.setCancelable(false)
				.setTitle("HighScore")
				.setMessage(s.toString())
				.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void showAboutDialog() {
		if (!hasWindowFocus()) return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false)
				.setTitle(getString(R.string.app_name))
				.setMessage(getString(R.string.about))
				.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void showChooseBgDialog() {
		if (!hasWindowFocus()) return;
		// Row i pairs name i with thumbnail i, and its position becomes the background id passed
		// to startNewGame.
		new ListViewDialog(this, M.BG_NAMES, thumbIds).show();
	}
	
	private void startNewGame(int id) {
		Intent i = new Intent(this, GameActivity.class);
		i.putExtra("bg", id);
		startActivity(i);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back first closes the settings child scene. Only from the bare menu does it show
				// MDialog, whose exit finishes this activity. Returning true keeps the default
				// back handling from running.
				if (this.menuScene.hasChildScene()) { 
					this.menuScene.clearChildScene();
				} else {
					 MDialog dialog = new MDialog(this);
					 dialog.show();
				}
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			MDialog dialog = new MDialog(this);
			 dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// A fresh HighScore rereads the stored scores, so scores committed while this activity was
		// paused appear in the dialog; the old instance holds only what it loaded.
		mHighscore = new HighScore(this);
	}

	class ListViewDialog extends Dialog {
		/**
		 * Lists the backgrounds for a new game. A tap dismisses the dialog and starts the game
		 * with the tapped row's index.
		 */
		public ListViewDialog(Context context, String[] name, int[] thumb_ids) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.ask);

			ListView list = (ListView) findViewById(R.id.battlefield_list);
			BackgroundListAdapter adapter = new BackgroundListAdapter(context, name, thumb_ids);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {				
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long i) {
					dismiss();
					startNewGame(position);
				}
			});
		}
	}

	/**
	 * The row count comes from img_ids, so battle_text_name needs at least as many entries for
	 * getView to index it.
	 */
	class BackgroundListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private int[] img_ids;
		private String[] battle_text_name;

		public BackgroundListAdapter(Context context, String[] battle_text_name,
				int[] img_ids) {
			mInflater = LayoutInflater.from(context);
			this.battle_text_name = battle_text_name;
			this.img_ids = img_ids;

		}

		public int getCount() {
			return img_ids.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Views are looked up once per inflated row and kept in a ViewHolder tag. A recycled
			// row reuses its holder, and only the image and text are reset.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.row, null);
				holder = new ViewHolder();

				holder.battle_image = (ImageView) convertView
						.findViewById(R.id.battle_image);
				holder.battle_text = (TextView) convertView
						.findViewById(R.id.battle_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.battle_image.setImageResource(img_ids[position]);
			holder.battle_text.setText(battle_text_name[position]);
			return convertView;
		}

		class ViewHolder {
			ImageView battle_image;
			TextView battle_text;

		}
	}
}
