/*
 * Runs a tap-the-falling-animals game on the engine's Game lifecycle. The lifecycle calls load
 * textures, fonts and sounds, then initGame, the game scene and the result scene. In the scene, a
 * timer spawns animals up to a level-based cap, and a per-frame handler charges health for each
 * animal that falls off the bottom. Tapping an animal scores points, plays an explosion and
 * respawns that animal. When health runs out the result scene is shown as a modal child, and its
 * buttons restart through resetGame or finish the activity.
 */
package com.talvovex.cowdefence;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.talvovex.common.HighScore;
import com.talvovex.common.MDialog;
import com.talvovex.common.constant.M;
import com.talvovex.common.game.Game;
import com.talvovex.common.sound.MS;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.cowdefence.animal.Animal;
import com.talvovex.kidtouch.effects.Cloud;
import com.talvovex.kidtouch.effects.Explosion;
import com.talvovex.kidtouch.hud.MHud;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.buildable.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

public class GameActivity extends Game
{
	/**
	 * Number of clouds placed on screen; CLOUDS below is the number of distinct cloud images they
	 * are drawn from.
	 */
	private static final int NUM_OF_CLOUDS = 5;
	private static final int CLOUDS = 3;
	private BitmapTextureAtlas smallFontTexture;
	private BitmapTextureAtlas bigFontTexture;
	private BuildableBitmapTextureAtlas inGameBuildableTexture;
	private TiledTextureRegion explosionTexture;
	private TextureRegion pauseBtnTexture;
	private TextureRegion resultSceneBg;
	private Font font20;
	private Font font30;
	private MHud mHud;
	private TextureRegion[] cloudTexture;
	private Sprite levelUpSprite;
	private Sound sndPop;
	private Sound sndLevelUp;
	private Music musicBg;
	private Rectangle tryAgainBtn;
	private Rectangle exitBtn;
	/**
	 * Created in initGame; makeExplosion creates a new Explosion only while explosionsToReuse is
	 * empty, otherwise it reuses one.
	 */
	public static ArrayList<Explosion> explosions;
	public static ArrayList<Explosion> explosionsToReuse;
	private ChangeableText scoreText;
	private HighScore hs;
	/**
	 * Animals are never removed once spawned: resetGame and respawns reinitialise the same
	 * objects, so the size only grows up to the spawn cap.
	 */
	private ArrayList<Animal> animals;
	private TextureRegion levelUpTexture;
	private TextureRegion backgroundRegion;
	private TextureRegion[] animalRegions;

	@Override
	public void loadGameTexture()
	{
		// Every game image goes into this single 1024x1024 atlas, which must be built by the
		// packer before it is loaded into the texture manager.
		inGameBuildableTexture = new BuildableBitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		animalRegions = new TextureRegion[M.TOTAL_ANIMALS];
		for (int i = 0; i < animalRegions.length; i++) {
			animalRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
					"animal" + i + ".png");
		}
		
		explosionTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(inGameBuildableTexture, this, 
																		"explosion.png", 2, 2);
		pauseBtnTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
				"menu/pause_btn.png");
		resultSceneBg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
			"menu/result_scene.png");
		
		cloudTexture = new TextureRegion[CLOUDS];
		for (int i = 0; i < CLOUDS; i++) {
			cloudTexture[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
					"cloud_" + i + ".png");
		}
		
		levelUpTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
				"level_up.png");
		
		// The background index comes from the "bg" int extra, so the starting intent must carry
		// extras or getExtras() returns null here.
		int pos = getIntent().getExtras().getInt("bg");
		backgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inGameBuildableTexture, this, 
				"bg/bg_" + pos + ".png");
		
		try {
			// The BlackPawn packer arranges the regions added above inside the atlas, with 1 as
			// the spacing argument between them.
			inGameBuildableTexture.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1));
		} catch (Exception e) {
		}
		mEngine.getTextureManager().loadTexture(inGameBuildableTexture);
	}

	@Override
	public void loadFonts()
	{
		FontFactory.setAssetBasePath("font/");
		
		smallFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// The same typeface is loaded twice, at 20 and 30 px on separate atlases: font20 serves
		// the HUD and explosions, and font30 the final score.
		font20 = FontFactory.createFromAsset(smallFontTexture, this, "capture_it.ttf", 20, true, Color.WHITE);
		font30 = FontFactory.createFromAsset(bigFontTexture, this, "capture_it.ttf", 30, true, Color.WHITE);
		
		mEngine.getFontManager().loadFonts(font20, font30);
		mEngine.getTextureManager().loadTextures(smallFontTexture, bigFontTexture);
	}

	@Override
	public void loadSounds()
	{
		SoundFactory.setAssetBasePath("snd/");
		MusicFactory.setAssetBasePath("snd/");
		try { 
			
			sndPop = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "pop.ogg"); 
			sndLevelUp = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "levelup.ogg"); 
			musicBg = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "bg.ogg"); 
		} catch (Exception e) {
			
		} 
		// Both sounds and the music are handed to MSoundManager, which makeExplosion later plays
		// through.
		MSoundManager.loadSound(sndPop, sndLevelUp);
		MSoundManager.loadMusic(musicBg);
	}

	@Override
	public void initGame()
	{
		try {
			if(MultiTouch.isSupported(this)) {
				mEngine.setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			}
		} catch (final MultiTouchException e) {
			
		}
		
		// The HUD and the three lists must exist before resetGame, which reads mHud and walks
		// animals.
		hs = new HighScore(this);
		
		mHud = new MHud(pauseBtnTexture, font20);
		mHud.setOnAreaTouchListener(this);
		mHud.registerTouchArea(mHud.getPauseBtn());
		mCamera.setHUD(mHud);
		
		animals = new ArrayList<Animal>();
		explosions = new ArrayList<Explosion>();
		explosionsToReuse = new ArrayList<Explosion>();
		
		// On this first call animals is still empty, so only the HUD is reset.
		resetGame();
	}

	private void resetGame()
	{
		// Pausing is re-enabled here because showResultScene turns it off.
		canPause = true;
		if (mMainScene != null) {
			if (mMainScene.hasChildScene()){
				// Closes the result or pause overlay so the main scene receives updates and
				// touches again.
				mMainScene.clearChildScene();
			}
		}
		
		// The HUD is reset first so that each animal below is reinitialised at the reset level,
		// not the level the previous round ended on.
		mHud.resetHud();
		for (int i = 0; i < animals.size(); i++) {
			animals.get(i).initAnimal(mHud.getLevel());
		}
	}

	@Override
	public void loadGameScene()
	{
		mMainScene = new Scene();
		
		mMainScene.attachChild(mHud);
		
		setBackground();
		createClouds();
		
		// Starts at x = CAMERA_WIDTH, just past the right edge, so it stays hidden until a
		// level-up slides it across.
		levelUpSprite = new Sprite(M.CAMERA_WIDTH, 96, levelUpTexture);
		mMainScene.attachChild(levelUpSprite);

		mMainScene.setOnSceneTouchListenerBindingEnabled(true);
		// Touches are tested front to back, so the topmost of overlapping animals gets the tap.
		mMainScene.setOnAreaTouchTraversalFrontToBack();
		
		mMainScene.registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Resetting the timer inside its own callback makes it fire every 1.5 s instead of
				// once.
				pTimerHandler.reset();
				
				// One animal is added per tick until the cap min(level*3+5, 30) is reached: 5 at
				// level 0, 14 at level 3, and 30 from level 9 on (9*3+5 = 32).
				if (animals.size() < Math.min(mHud.getLevel() * 3 + 5, 30)) {
					createAnimals();
				}
			}
		}));
		
		mMainScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				checkCollision();
			}
		});
		
	}

	private void createAnimals()
	{
		final int level = mHud.getLevel();
		int t;
		// Level 0 draws from images 0 to 9; higher levels draw from a five-wide window that moves
		// up by five per level.
		if (level == 0) {
			t = MathUtils.random(0, 9);
		} else {
			// The window is clamped to the array: with 20 regions, level 2 gives
			// min(10,15)..min(19,15) = 10..15, and level 4 gives min(20,15)..min(19,25) = 15..19.
			t = MathUtils.random(Math.min(level * 5, animalRegions.length - 5), Math.min(animalRegions.length - 1, level * 5 + 5));
		}
		
		// Any index still outside the array, such as level 0 with fewer than ten images, falls
		// back to image 0.
		if (t < 0 || t >= animalRegions.length) {
			t = 0;
		}
		
		Animal animal = new Animal(level, animalRegions[t]) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					makeExplosion(getX(), getY());
					// Respawns at the level captured when this animal was created, not the current
					// HUD level; checkCollision corrects the speed on a later frame.
					initAnimal(level);
					break;
				}
				// Returning true consumes the touch so no other area handles it.
				return true;
			}
			
		};
		
		// x is random across the screen width; y is moved up by the animal's height so it starts
		// just above where initAnimal placed it.
		animal.setPosition(MathUtils.random(0, M.CAMERA_WIDTH - animal.getWidth()), animal.getY() - animal.getHeight());
		animals.add(animal);
		
		mMainScene.attachChild(animal);
		mMainScene.registerTouchArea(animal);
	}

	private void checkCollision()
	{
		// The size is read once per frame; spawns happen in the timer handler, not inside this
		// loop.
		final int animalSize = animals.size();
		for (int i = 0; i < animalSize; i++) {
			Animal animal = animals.get(i);
			// The animal has left the bottom edge.
			if (animal.getY() > M.CAMERA_HEIGHT) {
				// Each animal that passes the bottom costs one health; at OVER the result scene
				// opens, and the animal is still respawned at the top.
				if (mHud.minusHealth() == MHud.OVER) {
					showResultScene();
				}
				animal.initAnimal(mHud.getLevel());
			}
			
			// Animals spawned at an earlier level get their speed raised to the current level.
			if (animal.getLevel() != mHud.getLevel()) {
				animal.setVel(mHud.getLevel());
			}
		}
	}

	private void makeExplosion(float pX, float pY)
	{
		MSoundManager.playSound(MS.sndPop);
		// Each pop is worth 10 points; when addPoint reports LEVEL_UP, the banner slides from the
		// right edge to fully past the left edge over 2.5 s.
		if (mHud.addPoint(10) == MHud.LEVEL_UP) {
			MSoundManager.playSound(MS.sndLevelUp);
			// Clearing first lets a level-up that comes mid-slide restart the banner from the
			// right edge.
			levelUpSprite.clearEntityModifiers();
			levelUpSprite.registerEntityModifier(new MoveXModifier(2.5f, M.CAMERA_WIDTH, -levelUpSprite.getWidth()));
		}

		if (explosionsToReuse.isEmpty()) {
			Explosion e = new Explosion(pX, pY, font20, explosionTexture);
			e.addToScene(mMainScene);
		} else {
			Explosion.reuse(pX, pY);
		}
	}

	private void setBackground()
	{
		mMainScene.setBackground(new SpriteBackground(new BaseSprite(0, 0, M.CAMERA_WIDTH, M.CAMERA_HEIGHT, backgroundRegion) {
			
			@Override
			protected void onInitDraw(GL10 pGL)
			{
				super.onInitDraw(pGL);
				// Dithering is enabled when the background is drawn, which smooths colour banding
				// in the full-screen image.
				GLHelper.enableDither(pGL);
			}
		}));
	}
	
	private void createClouds() {
		float y = 72.0f;
		float x, pX, pY;
		for (int i = 0; i < NUM_OF_CLOUDS; i++) {
			x = pX = MathUtils.random(0, M.CAMERA_WIDTH);
			// Each cloud is placed 150 to 170 px below the base of 72, that is between y = 222 and
			// 242.
			pY = y + MathUtils.random(150, 170);
			int cd = MathUtils.random(0, CLOUDS);
			// The draw can return CLOUDS itself, one past the last image, so that value is mapped
			// to the first cloud.
			if (cd >= CLOUDS) {
				cd = 0;
			}
			
			Cloud mCloud = new Cloud(x, pY, cloudTexture[cd]);
			mCloud.addToScene(mMainScene);
		}
	}

	@Override
	public void loadResultScene()
	{
		mResultScene = new Scene();
		// With no background of its own, the result scene draws over the still-visible game scene.
		mResultScene.setBackgroundEnabled(false);
		
		Sprite bg = new Sprite(0, 0, resultSceneBg);
		
		bg.setPosition((M.CAMERA_WIDTH - bg.getWidth())/2, (M.CAMERA_HEIGHT - bg.getHeight())/2);
		
		// The buttons are drawn in the result image; these invisible rectangles are hit areas,
		// placed relative to bg because they are attached to it.
		tryAgainBtn = new Rectangle(53, 150, 145, 23);
		exitBtn = new Rectangle(53, 220, 57, 23);
		
		tryAgainBtn.setAlpha(0f);
		exitBtn.setAlpha(0f);
		
		bg.attachChild(tryAgainBtn);
		bg.attachChild(exitBtn);
		mResultScene.registerTouchArea(tryAgainBtn);
		mResultScene.registerTouchArea(exitBtn);
		
		mResultScene.attachChild(bg);
		
		// "123" is only a placeholder, and 20 is the longest text this object can hold;
		// showResultScene sets and recentres the real score.
		scoreText = new ChangeableText(39, bg.getY() + 109, font30, "123", HorizontalAlign.CENTER, 20);
		mResultScene.attachChild(scoreText);
		
		mResultScene.setOnAreaTouchListener(this);
		
	}
	
	private void showResultScene() {
		// Pausing is blocked while results are shown, so the pause scene cannot stack over them.
		canPause = false;
		hs.addScore(mHud.getScore());
		scoreText.setText(mHud.getScore() + "");
		M.alignCenterX(scoreText, M.CAMERA_WIDTH);
		// The flags keep the game scene drawing but stop its updates and touches while results are
		// up, which freezes the falling animals.
		mMainScene.setChildScene(mResultScene, false, true, true);
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// A tap sends a down and then an up; only the down acts, so one tap acts once.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) return false;
		// The base game's handling runs first, then buttons are matched by identity against this
		// activity's areas.
		super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pTouchArea.equals(tryAgainBtn)) {
			resetGame();
		} else if (pTouchArea.equals(exitBtn)) {
			finish();
		} else if (pTouchArea.equals(mHud.getPauseBtn())) {
			showPauseScene();
		}
		return false;
	}
	
	/**
	 * Button opening the publisher's site
	 */
	private Button m_divmobbutton = null;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		// Both views are looked up in the layout set by super.onCreate, so they must exist in that
		// layout.
		m_divmobbutton = (Button) findViewById(R.id.btndivmob);
		
		m_divmobbutton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Opens the publisher's site in a viewer; if no activity can handle it, a store
				// listing is tried, and if that also fails the tap does nothing.
				try {
					String url = "http://m.publisher.example/";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					try {
						String url = "http://www.amazon.com/gp/mas/dl/android?p=com.talvovex.spacewar.gamelite&showAll=1";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					} catch (ActivityNotFoundException anfe1) {
					}
				}
			}
		});
		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest());

	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back shows MDialog instead of leaving, and returning true stops the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

        	new MDialog(this).show();
        	return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
}
