/*
 * Drives the menu screens under Robolectric the way a player would. Each test seeds the save store
 * through Game.start with key-value pairs, then moves between screens with Game.open, which is
 * given a button id and the screen id the asserts expect next. Between moves it touches and drags
 * through Host, then reads static screen fields, widget frames, label texts and the values written
 * back to the store. The string arrays at the top name groups of widgets that one assert reads
 * together. The static helpers at the bottom use reflection to reach a carousel's private scroll
 * position, SoundPlayer's static music and the active entry of Banner's static pool.
 */
package com.valdelix.RaidenAir;

import static com.valdelix.RaidenAir.Game.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.b.a.gameplay.*;
import com.badlogic.gdx.audio.Music;
import com.game.core.controller.ScreenController;
import com.game.entities.Player;
import com.talvodor.game.data.Banner;
import com.talvodor.game.data.Toast2;
import com.zalrovex.host.Host;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.Panel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menus of issue 3, played by touch from the main menu (coordinates from the layouts). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The three top-score labels of the shown chapter and difficulty; texts(SCORES) joins them
	 * with spaces, so three scores read as "900 800 700".
	 */
	static final String[] SCORES = { "label_first", "label_second", "label_third" };
	/**
	 * Read through shown(HERO) as go, unlock and price, in that order: "true false false" for an
	 * owned hero, "false true true" for the next hero to buy, and "false false true" for a hero
	 * further on.
	 */
	static final String[] HERO = { "label_choose_go", "label_unlock", "label_hero_price" };
	/**
	 * The four option switches, read by frames(SWITCHES) as one frame index each; switching music
	 * off shows frame 1 on the first switch.
	 */
	static final String[] SWITCHES = { "btn_music", "btn_sound", "btn_zhengdong", "btn_reset" };

	@Test
	public void missionSelectScrollsChaptersShowsScoresAndNavigates() throws Exception {
		// Nine chapters, three difficulties and three scores each, as lv_scores is stored; only
		// chapter 0 on hard and chapter 1 on easy hold scores here.
		int[][][] scores = new int[9][3][3];
		scores[0][2] = new int[] { 900, 800, 700 };
		scores[1][0] = new int[] { 60, 50, 40 };
		// unlock_difficulty gives each chapter's highest open difficulty (3 for chapter 0, 1 for
		// chapter 1), and unlock_level 1 leaves chapters 0 and 1 open.
		Game.start("unlock_difficulty", new int[] { 3, 1, 0, 0, 0, 0, 0, 0, 0 }, "unlock_level", 1, "lv_scores", scores);
		Game.open(32, 10);
		// The chapter carousel is the screen's last child, with one page per chapter.
		PageCarousel carousel = (PageCarousel) Game.top().children.peek();
		assertEquals(9, carousel.children.size);
		// Chapter 0 is cleared up to hard: Hard is taken and the labels show its top scores.
		Game.press(40);
		// Difficulty runs from 1 to 3, so after pressing 40 it reads 3, which is hard. Frame 0 on
		// btn_hard marks it as the chosen button.
		assertEquals(3, MissionSelectScreen.difficulty);
		assertEquals("900 800 700 0", texts(SCORES) + " " + frame(child("btn_hard")));
		// A drag up scrolls to chapter 1 (easy again), and a tween settles it one page on.
		Host.drag(240, 300, 240, 150);
		// Twenty frames let the settling tween finish. Page 1 rests at scroll -100.
		Host.frames(20);
		// Reaching chapter 1 resets the difficulty to 1, which is that chapter's highest open
		// level.
		assertEquals("1 1 -100.0", MissionSelectScreen.chapter + " " + MissionSelectScreen.difficulty + " " + scroll(carousel));
		// The label_boss_info sprite follows the chapter: it shows frame 13 for chapter 1.
		assertEquals(13, ((SpriteNode) child("label_boss_info").content).index);
		assertEquals("60 50 40", texts(SCORES));
		// Chapter 1 is unlocked: Select goes to hero select, whose Back comes back here.
		Game.open(43, 2);
		Game.open(15, 10);
		// From mission select both 22 and 44 lead to main (9).
		Game.open(22, 9);
		Game.open(32, 10);
		Game.open(44, 9);
	}

	@Test
	public void heroSelectWrapsAroundUnlocksTheNextHeroAndStartsTheGame() throws Exception {
		// 6000 covers hero 1 (5000) but not hero 3 (50000), which are the prices read below.
		Game.start("money", 6000);
		// 33 is main's Challenge entry. Hero select entered this way sends Menu back to main later
		// on.
		Game.open(33, 2);
		assertEquals("6000 true false false", text(child("label_money")) + " " + shown(HERO));
		Host.drag(100, 300, 400, 300); // right from the first hero wraps to the last, not next to unlock
		// The strip moves on by one page from where it was let go, not back across all the heroes.
		PageCarousel heroes = getField(top(), "heroSelector");
		// With page width w, the scroll must lie strictly between -2w and 0. That is near one
		// wrapped step back, not a settle that crossed the whole strip.
		assertTrue(Math.abs((Float) getField(heroes, "scrollPosition") + heroes.width) < heroes.width);
		assertEquals("3 50000 false false true", Player.heroIndex + " " + text(child("label_hero_price")) + " " + shown(HERO));
		// From hero 3, two drags to the left wrap to hero 0 and then reach hero 1, the next one to
		// unlock.
		Host.drag(400, 300, 100, 300);
		Host.drag(400, 300, 100, 300);
		assertEquals("1 5000 false true true", Player.heroIndex + " " + text(child("label_hero_price")) + " " + shown(HERO));
		// 16 is Unlock: 6000 - 5000 leaves 1000. The hero becomes owned, and both the balance and
		// the unlocked-hero count are saved.
		Game.press(16);
		assertEquals("1000 true false false", text(child("label_money")) + " " + shown(HERO));
		assertEquals(1000, saved("money"));
		assertEquals(1, saved("unlock_hero_count"));
		// Came from Challenge: Menu goes back to main; Start plays once the tracks are loaded.
		Game.open(19, 9);
		Game.open(33, 2);
		assertEquals("1000", text(child("label_money")));
		// Start needs the tracks loaded, so the loop allows up to 600 frames (10 s at 60 frames a
		// second) for Raiden2Activity.traceLoaded.
		for (int i = 0; i < 600 && !Raiden2Activity.traceLoaded; i++)
			Host.frame();
		// 17 is Start; screen 6 is the game.
		Game.open(17, 6);
	}

	@Test
	public void shopStrengthensAndBuysAndSavesIt() throws Exception {
		Game.start("money", 5000);
		// 39 opens the shop (screen 15).
		Game.open(39, 15);
		ShopScreen shop = (ShopScreen) Game.top();
		// Card 0 is a strengthen card and card 5 an item card, and the tests below rely on those
		// positions.
		assertEquals(10, shop.itemContainer.children.size);
		StrengthenCard card = (StrengthenCard) shop.itemContainer.children.get(0);
		// Raising card 0 from level 0 to 1 costs 800, and the next level is priced at 1000.
		assertEquals("5000 800", text(child("label_money")) + " " + text(card.strengthenPriceLabel));
		Game.tap(card.upLabel);
		assertEquals("4200 1000 1", text(child("label_money")) + " " + text(card.strengthenPriceLabel) + " " + frame(card.strengthenLvLabel));
		// The list scrolls by drag to the items, which card 0's level made cheaper (100 -> 90).
		Host.drag(240, 560, 240, 160);
		// Card 5 starts with 5 left; each buy takes one.
		PriceCard item = (PriceCard) shop.itemContainer.children.get(5);
		assertEquals("90 5", text(item.priceLabel) + " " + text(item.leftLabel));
		// Both buttons carry a text child: Buy on item cards, Up on strengthen cards.
		assertEquals("Buy Up", text((Panel) item.buyLabel.children.get(0)) + " " + text((Panel) card.upLabel.children.get(0)));
		// 4200 - 90 = 4110, and the stock falls from 5 to 4.
		Game.tap(item.buyLabel);
		assertEquals("4110 4", text(child("label_money")) + " " + text(item.leftLabel));
		// The store keeps one byte per card of each kind: STRENGTHEN_LV[0] belongs to card 0 and
		// ITEM_LEFT[0] to item card 5.
		assertEquals(1, ((byte[]) saved("STRENGTHEN_LV"))[0]);
		assertEquals(4, ((byte[]) saved("ITEM_LEFT"))[0]);
		assertEquals("the balance after shopping is saved", 4110, saved("money"));
		// 57 leaves the shop for main.
		Game.open(57, 9);
	}

	@Test
	public void achievementReachedInPlayBannersInAndPaysItsRewardOnce() throws Exception {
		Game.start("money", 5000);
		// Buying an item brings counter 3 to its target: "Just In Case" slides in over the shop.
		Game.open(39, 15);
		Host.drag(240, 560, 240, 160);
		// This is the same buy as in the shop test, made after scrolling card 5 into view.
		Game.tap(((PriceCard) ((ShopScreen) Game.top()).itemContainer.children.get(5)).buyLabel);
		// banner() returns the first active banner of the pool, so this relies on only the
		// achievement banner being active.
		Object banner = banner();
		// The banner shows ScreenController.achieveItems[1], the same achievement that is listed
		// in row 1.
		assertSame(ScreenController.achieveItems[1], getField(banner, "sprite"));
		Host.frames(30);
		// The banner starts above the screen; y at or above 0 after thirty frames means it has
		// slid in.
		assertTrue((Integer) getField(banner, "y") >= 0);
		Game.open(57, 9);
		// 34 opens the achievement list (screen 1), which has one row for each of the 32
		// achievements.
		Game.open(34, 1);
		assertEquals(32, AchievementScreen.achievementList.children.size);
		AchievementItem row = AchievementScreen.achievementItems[1];
		// Reached but not yet claimed: cup frame 1, with Get visible.
		assertEquals("Just In Case 1 true", text(row.titleLabel) + " " + frame(row.cupLabel) + " " + row.getLabel.visible);
		Game.tap(row.getLabel);
		assertEquals("one reward toast", 1, Game.toasts(3));
		// The toast of kind 3 carries the reward, 200.
		assertEquals("200", text((Panel) Toast2.panels[3].children.get(0)));
		// Once claimed, the cup shows frame 2 and both Get and the money label are hidden.
		assertEquals("2 false false", frame(row.cupLabel) + " " + row.getLabel.visible + " " + row.moneyLabel.visible);
		Game.tap(row.getLabel); // where Get was: pays nothing more
		// 5000 - 100 for the item at full price (card 0 is still at level 0 in this test) + 200
		// reward = 5100. The second tap added nothing.
		assertEquals(5100, GameConfig.money);
		// achievement_Get keeps one claimed byte per row.
		assertEquals(1, ((byte[]) saved("achievement_Get"))[1]);
		assertEquals("the reward is saved with the balance", 5100, saved("money"));
		Game.open(13, 9);
		// Started again in the same process: still unlocked and claimed, and the buy count goes on.
		Host.restart();
		// Host.restart finishes the activity and starts it again, so these three values must come
		// back from the store.
		Game.waitFor(9);
		assertEquals("1 1 1", GameConfig.achievementUnlocked[1] + " " + GameConfig.achievementClaimed[1] + " "
				+ GameConfig.achievementProgress[3]);
	}

	@Test
	public void optionsToggleApplySaveAndComeBackAfterRestart() throws Exception {
		Game.start();
		// 35 opens options (screen 11); with no saved flags, music plays there.
		Game.open(35, 11);
		assertTrue(musicPlaying());
		// 45 switches music: SoundPlayer's music stops and music_flag false is saved.
		Game.press(45);
		assertFalse(musicPlaying());
		assertEquals("1 0 0 0 false", frames(SWITCHES) + " " + saved("music_flag"));
		Game.press(45);
		assertTrue(musicPlaying());
		// Vibration off does not buzz; back on buzzes once.
		Vibrator vibrator = (Vibrator) Host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// 47 switches vibration. Switching it off must not buzz, so the shadow still reports 0 ms.
		Game.press(47);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		Game.press(47);
		// Switching it back on buzzes once, for 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		Game.press(46);
		Game.press(49);
		assertEquals("0 1 0 1 false false", frames(SWITCHES) + " " + saved("sound_flag") + " " + saved("zhongli_flag"));
		// 48 leaves options for main before the restart.
		Game.open(48, 9);
		// After the restart the switch frames must come back from the saved flags, and music plays
		// because music_flag is true again.
		Game.restart();
		Game.open(35, 11);
		assertEquals("0 1 0 1", frames(SWITCHES));
		assertTrue(musicPlaying());
	}

	@Test
	public void helpPagesThroughFourPagesAndCloses() throws Exception {
		Game.start();
		// 36 opens help (screen 7).
		Game.open(36, 7);
		PageCarousel pager = (PageCarousel) Game.top().children.peek();
		// The four pages show frames 3 to 6 of their sprite, in order.
		for (int i = 0; i < 4; i++)
			assertEquals(3 + i, ((SpriteNode) ((Panel) pager.children.get(i)).content).index);
		// label_xvhao's frame is the page index, starting at 0.
		assertEquals("0", frames("label_xvhao"));
		Host.drag(380, 300, 100, 300);
		assertEquals("1", frames("label_xvhao"));
		Host.drag(100, 300, 380, 300);
		Host.drag(100, 300, 380, 300); // back past the first page wraps to the last
		assertEquals("3", frames("label_xvhao"));
		Game.open(19, 9);
	}

	@Test
	public void rateOpensTheStorePageOnlyUnderFlag128AndCloses() throws Exception {
		Game.start();
		// 38 opens the rate popup (screen 13); 53 is its store button.
		Game.open(38, 13);
		Game.press(53); // flag 128 is not set in this build
		assertNull(shadowOf(Host.activity).getNextStartedActivity());
		// The flag is cleared in finally, so a press that throws does not leave it set.
		GameGlobals.setFlag(128);
		try {
			Game.press(53);
		} finally {
			GameGlobals.clearFlag(128);
		}
		// getNextStartedActivity gives the intent the store button started; before the flag was
		// set it gave null.
		Intent page = shadowOf(Host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.valdelix.RaidenAir", page.getAction() + " " + page.getDataString());
		Game.open(54, 9);
	}

	// Rules and branches the job tests do not reach.

	@Test
	public void missionRefusesDifficultiesBeyondProgressAndLockedChapters() throws Exception {
		// The same progress as in the first test, without scores.
		Game.start("unlock_difficulty", new int[] { 3, 1, 0, 0, 0, 0, 0, 0, 0 }, "unlock_level", 1);
		Game.open(32, 10);
		Host.drag(240, 300, 240, 150);
		// 41 is Normal and 40 is Hard. Both are beyond chapter 1's open level of 1, so the
		// difficulty stays at 1.
		Game.press(41);
		Game.press(40);
		assertEquals(1, MissionSelectScreen.difficulty);
		// Easy is chosen (frame 0), and the other two show frame 1.
		assertEquals("0 1 1", frames("btn_easy", "btn_normall", "btn_hard"));
		Host.drag(240, 300, 240, 150);
		// A second drag reaches chapter 2, which is beyond unlock_level 1.
		assertEquals(2, MissionSelectScreen.chapter);
		// Select on a locked chapter does nothing: thirty frames later, mission select (10) is
		// still on top.
		Game.press(43);
		Host.frames(30);
		assertEquals(10, Game.top().id);
	}

	@Test
	public void carouselSettlesFromWhereTheDragLeftIt() throws Exception {
		Game.start();
		Game.open(32, 10);
		PageCarousel carousel = (PageCarousel) Game.top().children.peek();
		Host.drag(240, 300, 240, 150); // let go 195 up (scroll -195); page 1 rests at -100
		float first = scroll(carousel);
		// The first frame after release must lie between -195 and -100. The tween starts from
		// where the drag left the carousel, not from page 0 at 0.
		assertTrue("first settling frame at " + first, first >= -195 && first <= -100);
	}

	@Test
	public void heroUnlockWithoutMoneyShowsToastZeroAndKeepsTheHeroLocked() throws Exception {
		// 100 is far below hero 1's price of 5000.
		Game.start("money", 100);
		Game.open(33, 2);
		Host.drag(400, 300, 100, 300);
		// Unlock fails with one toast of kind 0. The money stays, the hero keeps its unlock and
		// price, and nothing is saved under unlock_hero_count.
		Game.press(16);
		assertEquals(1, Game.toasts(0));
		assertEquals("100 false true true", text(child("label_money")) + " " + shown(HERO));
		assertNull(saved("unlock_hero_count"));
	}

	@Test
	public void shopStopsAtLevelFiveAndRefusesSoldOutOrUnaffordableItems() throws Exception {
		// 8030 pays for level 4 to 5 (8000) and leaves 30. ITEM_LEFT[0] = 0 makes item card 5 sold
		// out.
		Game.start("money", 8030, "STRENGTHEN_LV", new byte[] { 4, 0, 0, 0 }, "ITEM_LEFT", new byte[] { 0, 5, 5, 5 });
		Game.open(39, 15);
		ShopScreen shop = (ShopScreen) Game.top();
		StrengthenCard card = (StrengthenCard) shop.itemContainer.children.get(0);
		Game.tap(card.upLabel); // 8000: level 5
		Game.tap(card.upLabel); // maxed: nothing
		// At the top level the level label shows frame 5, Up shows frame 1 and the price label is
		// hidden.
		assertEquals("30 5 1 false", text(child("label_money")) + " " + frame(card.strengthenLvLabel) + " "
				+ frame(card.upLabel) + " " + card.strengthenPriceLabel.visible);
		Host.drag(240, 560, 240, 160);
		PriceCard soldOut = (PriceCard) shop.itemContainer.children.get(5);
		Game.tap(soldOut.buyLabel);
		// Sold out: one toast of kind 1, and Buy shows frame 1.
		assertEquals("1 1", Game.toasts(1) + " " + frame(soldOut.buyLabel));
		PriceCard dear = (PriceCard) shop.itemContainer.children.get(6); // 45 > 30
		Game.tap(dear.buyLabel);
		// Too dear: a toast of kind 0, as for a hero the player cannot afford, and neither the
		// money nor the stock moves.
		assertEquals("1 30 5", Game.toasts(0) + " " + text(child("label_money")) + " " + text(dear.leftLabel));
		assertEquals(5, ((byte[]) saved("STRENGTHEN_LV"))[0]);
		assertArrayEquals(new byte[] { 0, 5, 5, 5 }, (byte[]) saved("ITEM_LEFT"));
	}

	@Test
	public void lastAchievementRowPaysItsReward() throws Exception {
		// One unlocked byte per row, and only the last row (31) is unlocked.
		byte[] unlocked = new byte[32];
		unlocked[31] = 1;
		Game.start("achievement_Complete", unlocked);
		Game.open(34, 1);
		// Eight long drags upward bring the list to its end, so that row 31's Get lies on screen
		// to be tapped.
		for (int i = 0; i < 8; i++)
			Host.drag(100, 590, 100, 130); // to the bottom of the list
		AchievementItem row = AchievementScreen.achievementItems[31];
		assertTrue(row.getLabel.visible);
		Game.tap(row.getLabel);
		// After the claim the cup shows frame 2 and money reads 10000.
		assertEquals("2 10000", frame(row.cupLabel) + " " + GameConfig.money);
		assertEquals(1, ((byte[]) saved("achievement_Get"))[31]);
	}

	static float scroll(PageCarousel carousel) {
		// PageCarousel's scrollPosition is private and is read by reflection.
		return (Float) getField(carousel, "scrollPosition");
	}

	static boolean musicPlaying() {
		// SoundPlayer's music is a private static field. A null player, before any music has
		// loaded, counts as not playing.
		Music music = getStaticField(SoundPlayer.class, "music");
		return music != null && music.isPlaying();
	}

	/** The banner sliding over the screen. */
	static Object banner() {
		// Banner keeps a static pool. The first entry with active true is returned, and null when
		// none is active.
		for (Object banner : (List<?>) getStaticField(Banner.class, "pool"))
			if ((Boolean) getField(banner, "active"))
				return banner;
		return null;
	}
}
