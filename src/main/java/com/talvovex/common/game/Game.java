/*
 * Base activity for an AndEngine game that sets up the engine, a shared pause dialog and the sound
 * settings, and leaves game-specific loading to the IMGame hooks. The engine calls onLoadEngine,
 * onLoadResources, onLoadScene and onLoadComplete in turn. Resources read saved options into
 * MSoundManager and pack the pause art before the subclass loads its textures, fonts and sounds.
 * The subclass must assign mMainScene in initGame or loadGameScene, because onLoadScene returns
 * it. The pause scene is laid over mMainScene as a child scene; Back or the activity pausing opens
 * it, and Back or its resume button closes it.
 */
package com.talvovex.common.game;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.talvovex.common.constant.M;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.sound.SndOption;
import com.talvovex.cowdefence.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class Game extends BaseGameActivity implements
		IOnAreaTouchListener, IMGame {

	protected SndOption mOption;
	protected Scene mPauseScene, mResultScene, mMainScene;

	protected Camera mCamera;
	protected TextureRegion dialogBoxTexture;
	private TiledTextureRegion sndOptTexture;
	private TiledTextureRegion musicOptTexture;
	private Rectangle resumeBtn, quitBtn;
	private AnimatedSprite sndOptBtn, musicOptBtn;
	protected BuildableBitmapTextureAtlas mPauseSceneBuildableTexture;

	/**
	 * When false, Back no longer closes an open child scene, so a subclass can keep a child scene
	 * such as a result screen on screen.
	 */
	protected boolean canPause = true;

	@Override
	protected void onSetContentView() {
		super.setContentView(R.layout.main);
		final RelativeLayout relativeLayout = (RelativeLayout) this
				.findViewById(R.id.game_id);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setEGLConfigChooser(false);
		mRenderSurfaceView.setRenderer(mEngine);

		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);

	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, M.CAMERA_WIDTH, M.CAMERA_HEIGHT);
		final EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				mCamera);
		mEngineOptions.setNeedsSound(true);
		mEngineOptions.setNeedsMusic(true);

		return new Engine(mEngineOptions);
	}

	@Override
	public void onLoadResources() {
		// Asset paths below are relative to gfx/, so menu/pause_scene.png is read from
		// gfx/menu/pause_scene.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		mOption = new SndOption(this);
		// Saved flags reach MSoundManager before any sound is loaded or music is started in
		// onLoadComplete.
		MSoundManager.setOption(mOption.isSoundOn(), mOption.isMusicOn());

		loadPauseSceneTexture();

		loadGameTexture();
		loadFonts();
		loadSounds();
	}

	private void loadPauseSceneTexture() {
		// The dialog and both two-tile buttons are packed into one 512 by 512 atlas; a failed
		// build is ignored and the atlas is still handed to the texture manager.
		this.mPauseSceneBuildableTexture = new BuildableBitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.dialogBoxTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mPauseSceneBuildableTexture, this,
						"menu/pause_scene.png");
		this.sndOptTexture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPauseSceneBuildableTexture, this,
						"menu/opt_snd_effect.png", 1, 2);
		this.musicOptTexture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPauseSceneBuildableTexture, this,
						"menu/opt_music.png", 1, 2);
		try {
			this.mPauseSceneBuildableTexture
					.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							1));
		} catch (Exception e) {

		}
		this.mEngine.getTextureManager().loadTexture(
				this.mPauseSceneBuildableTexture);
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		initGame();
		loadScene();
		return mMainScene;
	}

	public void loadScene() {
		loadGameScene();
		// The pause scene reads mOption and the pause textures, both set up in onLoadResources.
		loadPauseScene();
		loadResultScene();
	}

	@Override
	public void onLoadComplete() {
		try {
			MSoundManager.playMusic();
		} catch (Exception e) {
		}
	}

	private void loadPauseScene() {
		mPauseScene = new Scene();
		// With its background off, the pause scene draws only the dialog over the main scene
		// beneath it.
		mPauseScene.setBackgroundEnabled(false);

		final Sprite bg = new Sprite(0, 0, this.dialogBoxTexture);
		bg.setPosition((M.CAMERA_WIDTH - bg.getWidth()) / 2,
				(M.CAMERA_HEIGHT - bg.getHeight()) / 2);

		// Transparent rectangles act as hit areas over the buttons drawn in the dialog image; as
		// children of bg, their coordinates are relative to the dialog.
		resumeBtn = new Rectangle(16, 101, 135, 39);
		quitBtn = new Rectangle(104, 153, 76, 39);

		resumeBtn.setAlpha(0);
		quitBtn.setAlpha(0);

		bg.attachChild(resumeBtn);
		bg.attachChild(quitBtn);

		mPauseScene.registerTouchArea(resumeBtn);
		mPauseScene.registerTouchArea(quitBtn);

		sndOptBtn = new AnimatedSprite(40, 194, sndOptTexture);
		musicOptBtn = new AnimatedSprite(196, 191, musicOptTexture);

		bg.attachChild(sndOptBtn);
		bg.attachChild(musicOptBtn);

		mPauseScene.registerTouchArea(sndOptBtn);
		mPauseScene.registerTouchArea(musicOptBtn);

		// Tile 0 shows an option as on and tile 1 as off, matching the loaded settings.
		if (!mOption.isSoundOn())
			sndOptBtn.setCurrentTileIndex(1);

		if (!mOption.isMusicOn())
			musicOptBtn.setCurrentTileIndex(1);

		mPauseScene.attachChild(bg);
		mPauseScene.setOnAreaTouchListener(this);
	}

	protected void showPauseScene() {
		if (!mMainScene.hasChildScene()) {
			// Draw is not modal, so the game stays visible behind the dialog, while update and
			// touch are modal, so the game freezes and ignores touches; the guard keeps an open
			// child scene from being replaced.
			mMainScene.setChildScene(mPauseScene, false, true, true);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// A tap sends a down and then an up; only the down acts, so one tap acts once.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		if (pTouchArea.equals(resumeBtn)) {
			if (mMainScene.hasChildScene()) {
				mMainScene.clearChildScene();
			}
		} else if (pTouchArea.equals(quitBtn)) {
			this.finish();
		} else if (pTouchArea.equals(sndOptBtn)) {
			// Each toggle flips the shared flag and then shows its new state; the flags reach
			// preferences only in onPause.
			MSoundManager.setSndOpt(!MSoundManager.isSoundOn);
			if (MSoundManager.isSoundOn)
				sndOptBtn.setCurrentTileIndex(0);
			else
				sndOptBtn.setCurrentTileIndex(1);
		} else if (pTouchArea.equals(musicOptBtn)) {
			MSoundManager.setMusicOpt(!MSoundManager.isMusicOn);
			if (MSoundManager.isMusicOn)
				musicOptBtn.setCurrentTileIndex(0);
			else
				musicOptBtn.setCurrentTileIndex(1);
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// When canPause is false and a child scene is open, showPauseScene does
				// nothing, so Back is consumed with no effect.
				if (mMainScene.hasChildScene() && canPause)
					// Remove the pause scene.
					mMainScene.clearChildScene();
				else
					// Attach the pause scene.
					showPauseScene();
				return true;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		try {
			// Options are saved before pauseMusic because pauseMusic clears isMusicOn while music
			// is playing, so saving afterwards would store music as off. Showing the pause scene
			// makes the game come back paused. Errors, such as a null scene before loading
			// finishes, are ignored.
			mOption.saveSndOpt(MSoundManager.isSoundOn,
					MSoundManager.isMusicOn);
			MSoundManager.pauseMusic();
			showPauseScene();
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// mOption holds the flags saved in onPause, so this restores the music flag that
			// pauseMusic cleared and resumes playback; the null check covers a resume before
			// onLoadResources has run.
			if (mOption != null)
				MSoundManager.setMusicOpt(mOption.isMusicOn());
			MSoundManager.playMusic();
		} catch (Exception e) {

		}
	}

}
