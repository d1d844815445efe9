/*
 * Routes the game's panels: it builds a panel object for each layout name, runs setup and an entry
 * animation when a panel is shown, and handles button presses by current panel id, then by button
 * id. The first time panel 9 is shown, saved progress is read from Storage into GameConfig and the
 * achievement entries are built, guarded by dataLoaded. Screens made in createPanel are kept in
 * fields so later button handlers can reach them. Slide-out animations hand off to small tween
 * callbacks, which close the popup or switch screens when the tween ends.
 */
package com.game.core.controller;

import android.util.Log;

import com.game.entities.BulletManager;
import com.game.entities.EffectPool;
import com.game.entities.Player;
import com.b.a.gameplay.AchievementItem;
import com.b.a.gameplay.AchievementScreen;
import com.b.a.gameplay.ChildrenCopyPanelA;
import com.b.a.gameplay.CountdownScreen;
import com.b.a.gameplay.GameScreen;
import com.b.a.gameplay.HeroCard;
import com.b.a.gameplay.HeroScreen;
import com.b.a.gameplay.HelpScreen;
import com.b.a.gameplay.ChildrenCopyPanelB;
import com.b.a.gameplay.MissionSelectScreen;
import com.b.a.gameplay.PriceCard;
import com.b.a.gameplay.ResultScreen;
import com.b.a.gameplay.SettingsScreen;
import com.b.a.gameplay.ShopScreen;
import com.b.a.gameplay.StrengthenCard;
import com.talvodor.game.data.Banner;
import com.talvodor.game.data.Toast2;
import com.zalrovex.lib.AppLinks;
import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.TorvetecActivity;
import com.zalrovex.lib.anim.Tweens;
import com.zalrovex.lib.nav.Navigator;
import com.zalrovex.lib.util.AppInfo;
import com.zalrovex.lib.audio.SoundPlayer;
import com.zalrovex.lib.util.Browser;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.widget.Panel;
import com.zalrovex.lib.widget.PanelController;
import com.zalrovex.lib.widget.DisplayFactory;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.ui.TextNode;
import com.valdelix.RaidenAir.GameConfig;
import com.valdelix.RaidenAir.Raiden2Activity;
import com.valdelix.RaidenAir.TouchView;

public class ScreenController extends PanelController {
	/**
	 * One entry per achievement table row. It is sized from the table at class load and filled
	 * only on the first showing of panel 9.
	 */
	public static AchievementItem[] achieveItems = new AchievementItem[GameConfig.chineseAchievementTable.length];
	/**
	 * Set when the GameView panel is created and cleared whenever panel 2 or 9 is shown. Button 30
	 * on panel 6 and the revive on panel 14 dereference it, so they rely on a game view existing.
	 */
	public static GameScreen gameView;
	public HeroScreen chooseView;
	/**
	 * Guards the one-time load of saved data and the building of the achievement entries in
	 * onPanelShown.
	 */
	private boolean dataLoaded = false;
	/**
	 * Set by button 17 just before switching to the game. While it is true, every button on panel
	 * 2 is ignored, until panel 2 is shown again and clears it.
	 */
	boolean gameStarted;
	public AchievementScreen achievementView;
	public MissionSelectScreen missionView;
	public ShopScreen shopView;

	/**
	 * Switches to the hero choice screen, then resets the player state so a new run starts fresh.
	 */
	public static void showChooseView() {
		Log.e("tag", "ikhfisafnklsfdnslfn!!!!!");
		Navigator.switchTo("ChooseView", "choose", false, new Object[0]);
		Player.resetState();
	}

	@Override
	public final Panel createPanel(Panel layout, String name) {
		// Maps a layout name to its panel object. The five screens that later handlers call are
		// also stored in fields. An unknown name, or an exception from a constructor, yields null;
		// the exception's stack trace is printed.
		try {
			Panel s;
			if (name.equals("MissionView")) {
				s = new MissionSelectScreen(layout);
				this.missionView = ((MissionSelectScreen) s);
				return s;
			}
			if (name.equals("Cntr_Mission"))
				return new ChildrenCopyPanelB(layout);
			if (name.equals("ChooseView")) {
				s = new HeroScreen(layout);
				this.chooseView = ((HeroScreen) s);
				return s;
			}
			if (name.equals("Cntr_Hero"))
				return new HeroCard(layout);
			if (name.equals("Cntr_Strengthen"))
				return new StrengthenCard(layout);
			if (name.equals("GameView")) {
				s = new GameScreen(layout);
				gameView = ((GameScreen) s);
				return s;
			}
			if (name.equals("HelpView"))
				return new HelpScreen(layout);
			if (name.equals("ShopView")) {
				s = new ShopScreen(layout);
				this.shopView = ((ShopScreen) s);
				return s;
			}
			if (name.equals("Cntr_Item"))
				return new PriceCard(layout);
			if (name.equals("Cntr_Help"))
				return new ChildrenCopyPanelA(layout);
			if (name.equals("Cntr_Achieve"))
				return new AchievementItem(layout);
			if (name.equals("CompleteView"))
				return new ResultScreen(layout);
			if (name.equals("AchievementView")) {
				s = new AchievementScreen(layout);
				this.achievementView = ((AchievementScreen) s);
				return s;
			}
			if (name.equals("OptionView"))
				return new SettingsScreen(layout);
			if (name.equals("ReviveView"))
				return new CountdownScreen(layout);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onPanelShown(Panel scene) {
		TorvetecActivity activity = TorvetecActivity.instance;
		// Every panel first calls showAd2(false, 9). Panel 9 then gets showAd2(true, 5), panels
		// 10, 6, 11, 1, 7, 12, 3 and 5 get showAd2(true, 1), and any other id gets nothing more.
		TorvetecActivity.showAd2(false, (byte) 9);
		if (scene.id == 9) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 5);
		} else if (scene.id == 10) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 6) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 11) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 1) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 7) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 12) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 3) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		} else if (scene.id == 5) {
			activity = TorvetecActivity.instance;
			TorvetecActivity.showAd2(true, (byte) 1);
		}

		float f;
		switch (scene.id) {
		case 2:
			// Clearing gameStarted re-enables panel 2's buttons after an earlier start.
			gameView = null;
			this.gameStarted = false;
			// Slide in from the right
			scene.x = scene.width;
			Tweens.moveTo(scene, 0.0F, scene.y, 0.5F);
			break;
		case 3:
			// Drop in from above
			f = scene.y;
			scene.y = (0 - scene.height);
			Tweens.moveTo(scene, scene.x, f, 0.2F);
			break;
		case 4:
			// Same drop as panel 3. It saves the resting y, moves the panel one panel-height above
			// the top, then tweens back over 0.2 s.
			f = scene.y;
			scene.y = (0 - scene.height);
			Tweens.moveTo(scene, scene.x, f, 0.2F);
			break;
		case 6:
			// The listener is set again on every showing, replacing the previous one.
			scene.setListener(4, new ConfirmCallback(this));
			break;
		case 9:
			// Returning to the main menu drops the game view reference, so the pause and revive
			// handlers must not run until a new GameView exists.
			gameView = null;
			// A saved flag overrides the audio setting only when it exists; on a first run
			// SoundPlayer keeps its current state.
			if (Storage.hasBoolean("music_flag")) {
				SoundPlayer.setMusicEnabled(Storage.getBoolean("music_flag"));
			}
			if (Storage.hasBoolean("sound_flag")) {
				SoundPlayer.setSoundEnabled(Storage.getBoolean("sound_flag"));
			}
			SoundPlayer.playMusic("main_music.ogg", true);
			// Saved progress is loaded only once per session
			if (!this.dataLoaded) {
				this.dataLoaded = true;

				// Zeroing the three achievement arrays makes them the defaults below when no saved
				// copy exists.
				for (int i = 0; i < GameConfig.chineseAchievementTable.length; i++) {
					GameConfig.achievementProgress[i] = 0;
					GameConfig.achievementUnlocked[i] = 0;
					GameConfig.achievementClaimed[i] = 0;
				}
				SettingsScreen.loadSettings();
				// money is persisted under "money". The shop, unlock and revive code spend
				// it and write it back under the same key.
				GameConfig.money = Storage
						.hasInt("money") ? Storage
						.getInt("money") : 0;
				GameConfig.unlockedLevel = Storage
						.hasInt("unlock_level") ? Storage
						.getInt("unlock_level") : 0;
				GameConfig.unlockedHeroCount = Storage
						.hasInt("unlock_hero_count") ? Storage
						.getInt("unlock_hero_count") : 0;
				// Nine chapters. The default lets chapter 0 reach difficulty 1 only, because
				// buttons 42, 41 and 40 need values above 0, at least 2 and at least 3.
				GameConfig.levelProgress = Storage
						.hasObject("unlock_difficulty") ? (int[]) Storage
						.getObject("unlock_difficulty") : new int[] { 1, 0, 0, 0,
						0, 0, 0, 0, 0 };
				GameConfig.unlockFlags = Storage
						.hasObject("STRENGTHEN_LV") ? (byte[]) Storage
						.getObject("STRENGTHEN_LV") : new byte[4];
				GameConfig.starRatings = Storage
						.hasObject("ITEM_BUYED") ? (byte[]) Storage
						.getObject("ITEM_BUYED") : new byte[4];
				// Defaults to 5 in each of the four slots, while the two arrays above default to
				// four zeros.
				GameConfig.claimFlags = Storage
						.hasObject("ITEM_LEFT") ? (byte[]) Storage
						.getObject("ITEM_LEFT") : new byte[] { 5, 5, 5, 5 };
				GameConfig.achievementProgress = Storage
						.hasObject("achievement_Variable") ? (int[]) Storage
						.getObject("achievement_Variable")
						: GameConfig.achievementProgress;
				GameConfig.achievementUnlocked = Storage
						.hasObject("achievement_Complete") ? (byte[]) Storage
						.getObject("achievement_Complete")
						: GameConfig.achievementUnlocked;
				GameConfig.achievementClaimed = Storage
						.hasObject("achievement_Get") ? (byte[]) Storage
						.getObject("achievement_Get")
						: GameConfig.achievementClaimed;
				// The counts are kept with the other achievement arrays; the store holds this array,
				// so each save writes the counts as they stand.
				Storage.put("achievement_Variable", GameConfig.achievementProgress);
				ResultScreen.levelScores = Storage
						.hasObject("lv_scores") ? (int[][][]) Storage
						.getObject("lv_scores") : ResultScreen.levelScores;
				// The layout's template sits at the origin before it is copied, so each copy
				// starts from position 0,0.
				AchievementItem template = (AchievementItem) scene
						.findChild("cntr_achieve");
				template.x = 0.0F;
				template.y = 0.0F;

				// Build one achievement entry per table row from the layout template
				for (int i = 0; i < achieveItems.length; i++) {
					achieveItems[i] = new AchievementItem(scene);
					achieveItems[i].copyFrom(template);
					achieveItems[i]
							.setDisplay(DisplayFactory.load("UI_achievement", 2));
					((TextNode) achieveItems[i].titleLabel.content)
							.setText(GameConfig.achievements[i][1]);
					((TextNode) achieveItems[i].contentLabel.content)
							.setText(GameConfig.achievements[i][2]);
					((TextNode) achieveItems[i].moneyLabel.content)
							.setText(GameConfig.achievements[i][4]);
					((SpriteNode) achieveItems[i].cupLabel.content)
							.setParam((byte) 4, new short[] { 1 });
				}
				// The template leaves the scene only after every copy has been made from it; this
				// runs once because of dataLoaded.
				scene.removeChild(scene.findChild("cntr_achieve"));
				Banner.initPool();
			}
			// The tip shows once money reaches 500; for example 499 hides it and 500 shows it.
			scene.findChild("label_shop_tip")
					.setVisible(GameConfig.money >= 500);
			((SpriteNode) scene.findChild("label_title").content)
					.setParam((byte) 2, new short[] { 1 });
			// Slides in from the right: it starts one panel-width to the right and tweens x to 0
			// over 0.5 s, keeping y.
			scene.x = scene.width;
			Tweens.moveTo(scene, 0.0F, scene.y, 0.5F);
			break;
		case 10:
			scene.x = scene.width;
			Tweens.moveTo(scene, 0.0F, scene.y, 0.5F);
			break;
		case 12:
			f = scene.y;
			scene.y = (0 - scene.height);
			Tweens.moveTo(scene, scene.x, f, 0.2F);
			break;
		default:
			break;
		}
	}

	/** Back on the pause popup does what its Resume button (52) does: play goes on. */
	@Override
	public void handleBack() {
		// The null check lets Back work before any panel is current, by falling through to the
		// default handling.
		if (currentPanel != null && currentPanel.id == 12)
			onButtonClicked((byte) 52);
		else
			super.handleBack();
	}

	@Override
	protected final boolean onButtonClicked(byte buttonId) {
		// Every press plays the click sound, even when the handler below ignores it. The method
		// always returns true.
		SoundPlayer.play("click.ogg");
		switch (this.currentPanel.id) {
		default:
			break;
		case 1:
			switch (buttonId) {
			default:
				break;
			case 13:
				Navigator.closePopup(1);
				break;
			case 14:
				this.achievementView.unlockAchievement(this.activeButton);
				break;
			}
			break;
		case 2:
			if (this.gameStarted) {
				return true;
			}
			switch (buttonId) {
			default:
				break;
			case 16:
				// The price comes from the hero selected on chooseView. For example, with money
				// 1000 and a price of 800, the hero is unlocked and 200 is written under "money"
				// and saved. With money below the price, toast 0 is shown and nothing changes.
				if (GameConfig.money >= GameConfig.heroPrices[this.chooseView.selectedHero]) {
					GameConfig.money -= GameConfig.heroPrices[this.chooseView.selectedHero];
					this.chooseView.unlockHero();
					Storage.putInt("money", GameConfig.money);
					Storage.save();
				} else {
					Toast2.acquire(0);
				}
				break;
			case 17:
				// The game starts only once the activity reports traceLoaded. gameStarted is set
				// before the switch so that a second press is ignored.
				if (Raiden2Activity.traceLoaded) {
					this.gameStarted = true;
					Navigator.switchTo("GameView", "game", false, new Object[0]);
				}
				break;
			case 15:
				// endlessMode records the route into panel 2: button 33 on panel 9 sets it true,
				// button 32 sets it false. Back returns to main or to mission selection to match.
				if (GameConfig.endlessMode) {
					Navigator.switchTo(null, "main", false, new Object[0]);
					break;
				}
				Navigator.switchTo("MissionView", "mission", false, new Object[0]);
				break;
			case 18:
				// Flag 256 gates the more-games action; the button's pressed state is cleared
				// before the activity call.
				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;
			case 19:
				// Same route as button 15: back to main in endless mode, otherwise to mission
				// selection.
				if (GameConfig.endlessMode) {
					Navigator.switchTo(null, "main", false, new Object[0]);
					break;
				}
				Navigator.switchTo("MissionView", "mission", false, new Object[0]);
				break;
			}
			break;
		case 3:
			switch (buttonId) {
			default:
				break;
			case 18:
				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;
			case 20:
				// Retry: the player state is reset before GameView is loaded again.
				Player.resetState();
				Navigator.switchTo("GameView", "game", false, new Object[0]);
				break;

			case 21:

				if (this.currentPanel != null) {
					// The panel slides up by the full screen height over 0.5 s, and
					// MainMenuTweenCallback switches to main when it ends. The player is reset at
					// once, not when the tween ends.
					Tweens.moveTo(this.currentPanel, this.currentPanel.x,
							-GameConfig.CONF_SCREEN_HEIGHT, 0.5F)
							.setCallback(new MainMenuTweenCallback(this));
					Player.resetState();
				}
				break;
			}
			break;

		case 4:
			switch (buttonId) {
			default:
				break;
			case 18:
				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;
			case 23:
				if (this.currentPanel != null) {
					// Buttons 23 and 24 slide the panel up by its own height; their callbacks both
					// close popup 4 at the end.
					Tweens.moveTo(this.currentPanel, this.currentPanel.x,
							(-this.currentPanel.height), 0.5F)
							.setCallback(new GameTweenCallbackOne(this));
				}
				break;
			case 24:

				if (this.currentPanel != null) {
					Tweens.moveTo(this.currentPanel, this.currentPanel.x,
							(-this.currentPanel.height), 0.5F)
							.setCallback(new GameTweenCallbackTwo(this));
				}
				break;
			}
			break;

		case 7:
			switch (buttonId) {
			default:
				break;
			case 19:
				Navigator.closePopup(7);
				break;
			}
			break;
		case 6:
			switch (buttonId) {
			default:
				break;
			case 30:
				// Uses the static gameView, which is null after panel 2 or 9 has been shown.
				gameView.pauseGame();
				break;
			}
			break;
		case 9:
			switch (buttonId) {
			default:
				break;
			case 36:
				Navigator.showPopup("HelpView", "help");
				break;
			case 32:
				GameConfig.endlessMode = false;
				Navigator.switchTo("MissionView", "mission", false, new Object[0]);
				break;
			case 33:

				GameConfig.endlessMode = true;
				Navigator.switchTo("ChooseView", "choose", false, new Object[0]);
				break;

			case 34:

				Navigator.showPopup("AchievementView", "achievement");
				break;

			case 35:

				Navigator.showPopup("OptionView", "option");
				break;

			case 37:

				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;

			case 38:

				Navigator.showPopup(null, "pingfen");
				break;

			case 39:

				Navigator.showPopup("ShopView", "shop");
				break;
			}
			break;
		case 10:
			switch (buttonId) {
			default:
				break;
			case 43:
				Navigator.switchTo("ChooseView", "choose", false, new Object[0]);
				break;
			case 40:
				// Each difficulty button works only if the current chapter's levelProgress has
				// reached that level. For example, with a value of 2, button 41 sets difficulty 2,
				// button 40 changes nothing, and button 42 sets 1.
				if (GameConfig.levelProgress[MissionSelectScreen.chapter] >= 3) {
					MissionSelectScreen.difficulty = 3;
				}
				break;
			case 41:
				if (GameConfig.levelProgress[MissionSelectScreen.chapter] >= 2) {
					MissionSelectScreen.difficulty = 2;
				}
				break;
			case 42:

				if (GameConfig.levelProgress[MissionSelectScreen.chapter] > 0) {
					MissionSelectScreen.difficulty = 1;
				}
				break;

			case 18:
				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;
			case 44:
				Navigator.switchTo(null, "main", false, new Object[0]);
				break;
			case 22:
				Navigator.switchTo(null, "main", false, new Object[0]);
				break;
			}
			break;
		case 11:

			switch (buttonId) {
			default:
				break;
			case 48:
				Navigator.closePopup(11);
				break;
			case 45:
				// Each toggle flips the saved setting first, then hands the new value to
				// SoundPlayer, so the two stay in step.
				SettingsScreen.toggleMusic();
				SoundPlayer.setMusicEnabled(SettingsScreen.musicOn);
				break;

			case 46:

				SettingsScreen.toggleSound();
				SoundPlayer.setSoundEnabled(SettingsScreen.soundOn);
				break;

			case 47:

				SettingsScreen.toggleVibrate();
				// The 200 ms vibrate call receives the value just toggled.
				Raiden2Activity.vibrate2(200L, SettingsScreen.vibrateOn);
				break;

			case 49:

				SettingsScreen.toggleTilt();
				break;
			}
			break;
		case 12:

			switch (buttonId) {
			default:
				break;
			case 51:
				// Restart from pause: it unpauses, resets the player, clears all bullets, then
				// reloads GameView.
				GameScreen.paused = false;
				Player.resetState();
				BulletManager.clearAll();
				Navigator.switchTo("GameView", "game", false, new Object[0]);
				break;
			case 22:
				if (this.currentPanel != null) {
					// Buttons 22 and 52 both slide the pause panel up by the screen height and
					// close popup 12 when the tween ends. The pause and the touch flag are cleared
					// at once, not after the animation.
					Tweens.moveTo(this.currentPanel, this.currentPanel.x,
							-GameConfig.CONF_SCREEN_HEIGHT, 0.5F)
							.setCallback(new ChooseTweenCallback(this));
					GameScreen.resetPause();
					TouchView.touching = false;
				}
				break;
			case 52:

				if (this.currentPanel != null) {
					Tweens.moveTo(this.currentPanel, this.currentPanel.x,
							-GameConfig.CONF_SCREEN_HEIGHT, 0.5F)
							.setCallback(new AchieveTweenCallback(this));
					GameScreen.resetPause();
					TouchView.touching = false;
				}
				break;
			case 50:

				// Quitting to the main menu also resets the player state.
				Navigator.switchTo(null, "main", false, new Object[0]);
				Player.resetState();
				break;
			}
			break;
		case 13:

			switch (buttonId) {
			default:
				break;
			case 54:
				Navigator.closePopup(13);
				break;
			case 53:
				// Flag 128 gates opening the page built from AppLinks.pageFormat and the app id.
				if (GameGlobals.hasFlag(128)) {
					Browser.open(String
							.format(AppLinks.pageFormat,
									AppInfo.id));
				}
				break;
			}
			break;
		case 15:

			switch (buttonId) {
			default:
				break;
			case 57:
				Navigator.closePopup(15);
				break;
			case 58:

				// The shop buttons pass the pressed button to shopView, which works out which item
				// it belongs to.
				this.shopView.onItemBuyPressed(this.activeButton);
				break;

			case 18:

				if (GameGlobals.hasFlag(256)) {
					this.activeButton.setPressed(false);
					TorvetecActivity activity = TorvetecActivity.instance;
					TorvetecActivity.showMoreGame2();
				}
				break;
			case 59:
				this.shopView.onStrengthenPressed(this.activeButton);
				break;
			}
			break;
		case 14:
			switch (buttonId) {
			default:
				break;
			case 56:
				// Giving up stops the countdown, marks the player dead, closes popup 14 and shows
				// toast 2.
				CountdownScreen.running = false;
				Player.dead = true;
				Navigator.closePopup(14);
				Toast2.acquire(2);
				break;
			case 55:
				// The revive price doubles with every continue
				if (GameConfig.money >= 200 << CountdownScreen.continueCount) {
					GameConfig.money -= 200 << CountdownScreen.continueCount;
					Storage.putInt("money", GameConfig.money);
					Storage.save();
					// Achievement counter 10 goes up once per paid revive.
					GameConfig.achievementProgress[10]++;
					// The count rises after the charge, so the next revive costs double.
					CountdownScreen.continueCount++;
					CountdownScreen.running = false;
					Navigator.closePopup(14);
					Player.dead = false;
					GameScreen.paused = false;
					// The revived player gets full energy, x 240, target y 900 and bombActive set,
					// and effect 1 is spawned. gameView must be non-null here.
					Player.energy = Player.maxEnergy;
					gameView.player.posX = 240.0F;
					Player.targetY = 900.0F;
					Player.bombActive = true;
					EffectPool.acquire(1);
				} else {
					Toast2.acquire(0);
				}
				break;
			}
			break;
		}
		return true;
	}
}
