/*
 * Shows the results after a level: the constructor turns the four slot-plus-rating sums and the
 * remaining lives into a bonus score and a coin reward, then records the level total in a
 * per-level score table. onLoad fills the labels, clears the rating and claim arrays, pays the
 * coins, unlocks progress, moves the mission selection forward and saves through Storage. Each
 * draw call then counts the score up over 80 calls, then the coins over 80 more, and finally shows
 * a rank sprite. Most state is static and shared with MissionSelectScreen, Player and GameConfig.
 */
package com.b.a.gameplay;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.entities.Player;
import com.game.core.controller.ScreenController;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.screen.BaseScreen;
import com.zalrovex.lib.widget.DisplayFactory;
import com.zalrovex.lib.ui.TextNode;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.Panel;
import com.valdelix.RaidenAir.GameConfig;

public final class ResultScreen extends BaseScreen {
    public static int bombUses = 0;
    public static int slowUses = 0;
    public static int coinUses = 0;
    public static int shieldUses = 0;
    public static int stage = 0;
    public static int bonusCoins = 0;
    /**
     * Static, so it keeps the last results screen's value until the next constructor call resets
     * it.
     */
    private static int coinBonusRatio;
    /**
     * Scores indexed by chapter (9), difficulty - 1 (3) and rank (4), highest first after the
     * sort.
     */
    public static int[][][] levelScores = {
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]},
            {new int[4], new int[4], new int[4]}
    };
    /**
     * coinReward is the full payout, while coinsEarned is the part shown during counting;
     * resetCounters zeroes coinsEarned but not coinReward.
     */
    private static int coinReward = 0;
    private static int coinsEarned = 0;
    private int totalScore = 0;
    private int scoreTick;
    int bonusCount = 0;
    int lifeCount = 0;
    int comboCount = 0;
    /**
     * Becomes true once the rank sprite is shown, after which draw only refreshes the labels.
     */
    public boolean finished = false;
    /**
     * Both timers fall by one per draw call, so the score count takes 80 calls and the coin count
     * 80 more.
     */
    private int scoreTimer = 80;
    private int coinTimer = 80;

    public ResultScreen(Panel root) {
        super(root);

        totalScore = 0;
        coinBonusRatio = 0;
        coinReward = 0;
        coinsEarned = 0;

        // Each use and each remaining life is worth 200 points, so 5 uses and 3 lives give (5 + 3)
        // * 200 = 1600. The ratings are read here before onLoad clears them.
        totalScore = (Player.slot1Enabled + GameConfig.starRatings[3] +
                Player.slot2Enabled + GameConfig.starRatings[0] +
                Player.slot3Enabled + GameConfig.starRatings[1] +
                Player.slot4Enabled + GameConfig.starRatings[2] +
                Player.lives) * 200;

        // Integer division, so a score of 199 adds only 1 coin.
        coinBonusRatio = GameConfig.score / 100;
        // For example, 5 uses, 3 lives, score 1234 and bonusCoins 0 give 100 + 150 + 12 =
        // 262 coins.
        coinReward = (Player.slot1Enabled + GameConfig.starRatings[3] +
                Player.slot2Enabled + GameConfig.starRatings[0] +
                Player.slot3Enabled + GameConfig.starRatings[1] +
                Player.slot4Enabled + GameConfig.starRatings[2]) * 20 +
                Player.lives * 50 +
                coinBonusRatio +
                bonusCoins;

        // The new total overwrites the last, lowest entry, and the sort below moves it to its
        // rank, so the table keeps the best four. Chapter must be 0 to 8 and difficulty 1 to 3, or
        // the index throws.
        levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][3] =
                GameConfig.score + totalScore;

        Storage.put("lv_scores", levelScores);

        // Sort this level's score table in descending order
        for (int outer = 0; outer < levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1].length; outer++) {
            // Each pass moves the smallest remaining value to the end; equal values are not
            // swapped.
            for (int inner = 0; inner < levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1].length - outer - 1; inner++) {
                if (levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner] < levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner + 1]) {
                    int temp = levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner];
                    levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner] = levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner + 1];
                    levelScores[MissionSelectScreen.chapter][MissionSelectScreen.difficulty - 1][inner + 1] = temp;
                }
            }
        }
    }

    /**
     * Zeroes the static counters and the shown coins; coinReward and coinBonusRatio are reset in
     * the constructor instead.
     */
    public static void resetCounters() {
        bombUses = 0;
        slowUses = 0;
        coinUses = 0;
        shieldUses = 0;
        stage = 0;
        bonusCoins = 0;
        coinsEarned = 0;
    }

    @Override
    public final void draw(SpriteBatch batch, float delta, float scale) {
        super.draw(batch, delta, scale);
        ScreenController.gameView.refreshHud();

        ((TextNode) findChild("label_get_coin").content).setText(String.valueOf(coinsEarned));
        ((TextNode) findChild("label_get_score").content).setText(String.valueOf(GameConfig.score + scoreTick));

        if (!finished) {
            // Count up the score first, then the coins, then show the rank
            if (scoreTimer > 0) {
                // Integer division by a falling timer: with totalScore 1600 the shown bonus starts
                // at 20 and reaches 1600 when the timer is 1, so the count speeds up near the end.
                scoreTick = totalScore / scoreTimer;
                scoreTimer--;
            } else if (coinTimer > 0) {
                // Same curve for coins: a reward of 262 shows 3 at the first step and 262 at the
                // last.
                coinsEarned = coinReward / coinTimer;
                coinTimer--;
            } else {
                int i;
                // Score plus bonus up to 5000 gives rank 0, 5001 to 9999 gives 1, and 10000 or
                // more gives 2; 7000 + 1600 = 8600 gives 1.
                if (GameConfig.score + totalScore <= 5000) {
                    i = 0;
                } else if (GameConfig.score + totalScore < 10000) {
                    i = 1;
                } else {
                    i = 2;
                }

                // The rank is offset by 8 in the load call, giving 8, 9 or 10.
                findChild("label_s").setDisplay(DisplayFactory.load("UI_over", (short)(i + 8)));

                ((SpriteNode) findChild("label_s").content).setParam((byte) 2, new short[]{1});

                findChild("label_s").setVisible(true);

                // Set last so the rank sprite is loaded only once.
                finished = true;
            }
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    @Override
    protected final void onLoad() {
        super.onLoad();
        ((TextNode) findChild("label_lifenum").content).setText(String.valueOf(Player.lives));
        findChild("label_get_coin").setVisible(true);
        ((TextNode) findChild("label_usedazhaonum").content).setText(String.valueOf(Player.slot1Enabled + GameConfig.starRatings[3]));
        ((TextNode) findChild("label_usedianjinnum").content).setText(String.valueOf(Player.slot2Enabled + GameConfig.starRatings[0]));
        ((TextNode) findChild("label_usejiansum").content).setText(String.valueOf(Player.slot3Enabled + GameConfig.starRatings[1]));
        ((TextNode) findChild("label_usewudinum").content).setText(String.valueOf(Player.slot4Enabled + GameConfig.starRatings[2]));

        // Ratings go to 0 and every claim flag to 5; the constructor has already used the ratings.
        for (int k = 0; k < GameConfig.starRatings.length; k++) {
            GameConfig.starRatings[k] = 0;
        }
        for (int j = 0; j < GameConfig.claimFlags.length; j++) {
            GameConfig.claimFlags[j] = 5;
        }

        // coinReward is added to money, which is saved as "money".
        GameConfig.money += coinReward;

        Storage.put("ITEM_BUYED", GameConfig.starRatings);
        Storage.put("ITEM_LEFT", GameConfig.claimFlags);
        Storage.put("money", GameConfig.money);

        Storage.save();

        // Unlock the next difficulty or chapter
        if (MissionSelectScreen.chapter <= 8) {
            switch (MissionSelectScreen.difficulty) {
                case 1:
                    // Clearing difficulty 1 raises the chapter's progress to at least 2 and the
                    // next chapter's to at least 1, keeping higher values; chapter 2 at progress 1
                    // becomes 2.
                    GameConfig.levelProgress[MissionSelectScreen.chapter] = GameConfig.levelProgress[MissionSelectScreen.chapter] > 1 ? GameConfig.levelProgress[MissionSelectScreen.chapter] : 2;

                    if (MissionSelectScreen.chapter <= 7) {
                        GameConfig.levelProgress[MissionSelectScreen.chapter + 1] = GameConfig.levelProgress[MissionSelectScreen.chapter + 1] > 1 ? GameConfig.levelProgress[MissionSelectScreen.chapter + 1] : 1;
                    }

                    break;
                case 2:
                    // Difficulty 2 raises progress to at least 3, while difficulty 3 sets it to 3
                    // outright.
                    GameConfig.levelProgress[MissionSelectScreen.chapter] = GameConfig.levelProgress[MissionSelectScreen.chapter] > 2 ? GameConfig.levelProgress[MissionSelectScreen.chapter] : 3;
                    break;
                case 3:
                    GameConfig.levelProgress[MissionSelectScreen.chapter] = 3;
                    break;
                default:
                    break;
            }

            // unlockedLevel becomes at least chapter + 1, so clearing chapter 2 makes it 3 unless
            // already higher.
            GameConfig.unlockedLevel = GameConfig.unlockedLevel > MissionSelectScreen.chapter ? GameConfig.unlockedLevel : MissionSelectScreen.chapter + 1;

            // The selection moves to the next chapter at difficulty 1; in the last chapter, 8, it
            // raises the difficulty instead, up to 3.
            if (MissionSelectScreen.chapter <= 7) {
                MissionSelectScreen.chapter++;
                MissionSelectScreen.difficulty = 1;
            } else {
                if (MissionSelectScreen.difficulty < 3) {
                    MissionSelectScreen.difficulty++;
                }
            }

            Storage.put("unlock_level", GameConfig.unlockedLevel);
            Storage.put("unlock_difficulty", GameConfig.levelProgress);
        }
        // Saves again after the progress keys are written.
        Storage.save();
    }
}
