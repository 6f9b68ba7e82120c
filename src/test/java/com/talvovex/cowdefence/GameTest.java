/*
 * Starts GameActivity as the menu does, with background 0 in the "bg" extra, and plays it by
 * letting main-looper time pass and tapping falling animals. MathUtils.RANDOM is seeded before
 * each build so the animals come out the same on every run, which the waits and tap points depend
 * on. HUD, scenes, sounds and the explosion lists are read from private or static fields of the
 * activity. The last tests check HighScore and MHud rules by calling them directly.
 */
package com.talvovex.cowdefence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdView;
import com.talvovex.AppTest;
import com.talvovex.common.HighScore;
import com.talvovex.common.MDialog;
import com.talvovex.common.sound.MSoundManager;
import com.talvovex.common.sound.SndOption;
import com.talvovex.cowdefence.animal.Animal;
import com.talvovex.kidtouch.effects.Explosion;
import com.talvovex.kidtouch.hud.MHud;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.MathUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A round started as the menu starts it, and the rules the round rests on. */
public class GameTest extends AppTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private View surface;
	private MHud hud;
	private Scene main;
	private List<Animal> animals;

	@Before
	public void startGame() {
		// Seeded before the activity is built, so every random spawn after it repeats from run to
		// run.
		MathUtils.RANDOM.setSeed(7);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("bg", 0);
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		game = controller.get();
		surface = field(game, "mRenderSurfaceView");
		hud = field(game, "mHud");
		main = field(game, "mMainScene");
		animals = field(game, "animals");
	}

	/** Waits for an animal that is falling in sight, below the HUD's pause button. */
	private Animal fallingAnimal() {
		// Waits at most 400 × 100 ms, 40 s of looper time; y from 50 to 400 keeps the tap below
		// the pause button at y 23 and on the 576-high screen.
		for (int i = 0; i < 400; i++) {
			for (Animal animal : animals)
				if (animal.getY() >= 50 && animal.getY() < 400) return animal;
			run(100);
		}
		throw new AssertionError("no animal came into sight");
	}

	/** Taps the animal's centre; returns the one on top there, which the tap pops. */
	private Animal tapAnimal(Animal animal) {
		float x = animal.getX() + animal.getWidth() / 2, y = animal.getY() + animal.getHeight() / 2;
		Animal top = null;
		// The last animal in list order that holds the point is taken as the one the tap pops.
		for (Animal a : animals)
			if (a.contains(x, y)) top = a;
		tap(surface, x, y);
		return top;
	}

	private float health() {
		// Health is a float in the HUD, 204 when full.
		return (Float) field(hud, "health");
	}

	private String hudText(String name) {
		return ((ChangeableText) field(hud, name)).getText();
	}

	@Test
	public void animalsFallAndATapPopsOne() {
		assertTrue(game.findViewById(R.id.ad) instanceof AdView);
		Animal animal = fallingAnimal();
		float y = animal.getY();
		run(500);
		assertTrue(animal.getY() > y);
		Sound pop = field(game, "sndPop");
		// Clears the play state first, so isPlaying afterwards proves the tap itself played the
		// pop.
		pop.stop();
		Animal popped = tapAnimal(animal);
		assertEquals("Score: 100", hudText("scoreText"));
		assertTrue(pop.isPlaying());
		// A popped animal is put back above the screen to fall again, not removed.
		assertTrue(popped.getY() < 0);
		assertEquals(1, GameActivity.explosions.size());
		Explosion explosion = GameActivity.explosions.get(0);
		Text points = field(explosion, "pointText");
		assertEquals("+100", points.getText());
		run(300);
		// The points text starts white (1, 1, 1); after 300 ms its colour sum is no longer 3.
		assertNotEquals(3f, points.getRed() + points.getGreen() + points.getBlue(), 0.001f);
		run(1000);
		assertFalse(explosion.isVisible());
		// A finished explosion is hidden and moved to explosionsToReuse, and the next pop takes
		// that same object back.
		assertSame(explosion, GameActivity.explosionsToReuse.get(0));
		tapAnimal(fallingAnimal());
		assertSame(explosion, GameActivity.explosions.get(0));
		assertTrue(explosion.isVisible() && GameActivity.explosionsToReuse.isEmpty());
	}

	@Test
	public void anAnimalLeavingTheBottomCostsTenHealth() {
		// Polls every 50 ms, up to 30 s, until health leaves 204; one animal past the bottom costs
		// 10, giving 194, and the status bar's width follows health.
		for (int i = 0; i < 600 && health() == 204; i++)
			run(50);
		assertEquals(194, health(), 0f);
		assertEquals(194, ((Rectangle) field(hud, "statusBar")).getWidth(), 0f);
	}

	@Test
	public void fiveThousandPointsRaiseTheLevel() {
		// Health drops to 194 first; the pop's 100 points take the score from 4900 to 5000, which
		// raises the level and adds 5 health, giving 199.
		hud.minusHealth();
		hud.setScore(4900);
		Sound levelUp = field(game, "sndLevelUp");
		tapAnimal(fallingAnimal());
		assertEquals("Level: 2", hudText("levelText"));
		assertTrue(levelUp.isPlaying());
		assertEquals(199, health(), 0f);
		Sprite banner = field(game, "levelUpSprite");
		run(1000);
		// The banner crosses the screen and, 3 s after the level-up, rests at minus its width,
		// just off the left edge.
		assertTrue(banner.getX() < 384 && banner.getX() > -banner.getWidth());
		run(2000);
		assertEquals(-banner.getWidth(), banner.getX(), 0.01f);
		for (Animal animal : animals) {
			// Each animal reports level 1 while the HUD shows Level: 2, and falls at 57 or more
			// units per second.
			assertEquals(1, animal.getLevel());
			assertTrue((Float) field(animal, "velY") >= 57);
		}
	}

	@Test
	public void gameOverShowsTheScoreAndTryAgainOrExit() {
		tapAnimal(fallingAnimal());
		Scene result = field(game, "mResultScene");
		// Waits up to 300 s for misses to empty health and show the result scene.
		for (int i = 0; i < 300 && !main.hasChildScene(); i++)
			run(1000);
		assertSame(result, main.getChildScene());
		ChangeableText score = field(game, "scoreText");
		assertEquals("100", score.getText());
		assertEquals((384 - score.getWidth()) / 2, score.getX(), 0.01f);
		// Scores are kept ascending, so the best one is at index TOTAL_SAVE_SCORES - 1.
		assertEquals(100, new HighScore(game).getHighScore(HighScore.TOTAL_SAVE_SCORES - 1));
		Animal animal = animals.get(0);
		float y = animal.getY();
		run(1000);
		// Animals stay still while the result scene is shown.
		assertEquals(y, animal.getY(), 0f);

		// Try again resets score, level and health to their start values and lets the animals fall
		// again.
		tap(surface, 177, 309);
		assertFalse(main.hasChildScene());
		assertEquals("Score: 0", hudText("scoreText"));
		assertEquals("Level: 1", hudText("levelText"));
		assertEquals(204, health(), 0f);
		y = animal.getY();
		run(1000);
		assertTrue(animal.getY() > y);

		for (int i = 0; i < 300 && !main.hasChildScene(); i++)
			run(1000);
		// The exit button on the result scene finishes the activity.
		tap(surface, 133, 379);
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseStopsTheRoundAndKeepsTheOptions() {
		Scene pause = field(game, "mPauseScene");
		Animal animal = fallingAnimal();
		// The pause button sits at the top right; the pause scene freezes the animals.
		tap(surface, 357, 23);
		assertSame(pause, main.getChildScene());
		float y = animal.getY();
		run(1000);
		assertEquals(y, animal.getY(), 0f);
		// Toggles sound at (122, 372), then resumes at (125, 278); with sound off a pop plays
		// nothing.
		tap(surface, 122, 372);
		assertFalse(MSoundManager.isSoundOn);
		assertEquals(1, ((AnimatedSprite) field(game, "sndOptBtn")).getCurrentTileIndex());
		tap(surface, 125, 278);
		assertFalse(main.hasChildScene());
		Sound pop = field(game, "sndPop");
		pop.stop();
		tapAnimal(fallingAnimal());
		assertFalse(pop.isPlaying());

		Music music = field(game, "musicBg");
		// Pausing the activity saves the options, shows the pause scene and stops the music;
		// resuming starts the music again even though the pause scene stays.
		controller.pause();
		assertFalse(new SndOption(game).isSoundOn());
		assertSame(pause, main.getChildScene());
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());
		// The exit button on the pause scene finishes the activity.
		tap(surface, 184, 330);
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicLoopsAndItsToggleStopsAndStartsIt() {
		Music music = field(game, "musicBg");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		tap(surface, 357, 23);
		// The music toggle in the pause scene stops the looping track and a second tap starts it
		// again.
		tap(surface, 278, 369);
		assertFalse(music.isPlaying());
		tap(surface, 278, 369);
		assertTrue(music.isPlaying());
	}

	@Test
	public void theGameReadsTheSavedOptionsAtLoad() {
		new SndOption(game).saveSndOpt(false, false);
		// startGame builds a new activity, which must read the options saved just before it.
		startGame();
		assertFalse(MSoundManager.isSoundOn);
		assertEquals(1, ((AnimatedSprite) field(game, "musicOptBtn")).getCurrentTileIndex());
		assertFalse(((Music) field(game, "musicBg")).isPlaying());
	}

	@Test
	public void publisherButtonOpensTheSiteElseTheStore() {
		Button publisher = game.findViewById(R.id.btndivmob);
		publisher.performClick();
		Intent site = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://m.publisher.example/", site.getDataString());

		// With activities checked, and an activity registered for http links to the store's host,
		// the same click opens a store link instead of the site.
		shadowOf(game.getApplication()).checkActivities(true);
		ComponentName store = new ComponentName("store.example", "store.example.Store");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataAuthority("www.amazon.com", null);
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(store);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(store, filter);
		publisher.performClick();
		Intent storeLink = shadowOf(game).getNextStartedActivity();
		assertTrue(storeLink.getDataString().startsWith("http://www.amazon.com/"));
	}

	@Test
	public void backOpensMoreGames() {
		// Back during a round shows the more-games dialog.
		back(game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof MDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void highScoreKeepsTheTopFiveAscending() {
		HighScore scores = new HighScore(game);
		for (long score : new long[] { 10, 50, 30, 20, 40, 25 })
			assertTrue(scores.addScore(score));
		// Six scores fill the five slots and push out 10; a score equal to the lowest kept one is
		// not added.
		assertFalse(scores.addScore(20));
		assertArrayEquals(new long[] { 20, 25, 30, 40, 50 }, new HighScore(game).getScore());
	}

	@Test
	public void hudLevelsPerFiveThousandAndHealthEndsTheRound() {
		assertEquals(-1, hud.addPoint(490));
		// The two additions total 500 and the second one returns LEVEL_UP; more points after that
		// return -1, and getLevel then gives 1.
		assertEquals(MHud.LEVEL_UP, hud.addPoint(10));
		assertEquals(-1, hud.addPoint(10));
		assertEquals(1, hud.getLevel());
		for (int i = 0; i < 20; i++)
			assertEquals(-1, hud.minusHealth());
		// Twenty losses of 10 leave health above zero and the twenty-first ends the round, with
		// the status bar at width 0 rather than negative.
		assertEquals(MHud.OVER, hud.minusHealth());
		assertEquals(0, ((Rectangle) field(hud, "statusBar")).getWidth(), 0f);
	}
}
