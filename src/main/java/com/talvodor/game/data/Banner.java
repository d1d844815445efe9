/*
 * Runs a small pool of sliding banners that share one static list. initPool must run first, since
 * it builds that list and the two shared panels that acquire hands out by type. acquire reuses an
 * inactive banner or appends a new one, update moves every active banner one step per call
 * according to its type, and draw paints the active ones at their current position.
 * spawnForAchievements checks the achievement tables and, for each goal newly reached, activates a
 * type -1 banner carrying that achievement's item, then marks it unlocked and saves the flags.
 */
package com.talvodor.game.data;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.ui.SpriteNode;
import com.zalrovex.lib.widget.Panel;
import com.zalrovex.lib.widget.DisplayFactory;
import com.valdelix.RaidenAir.GameConfig;
import com.b.a.gameplay.AchievementItem;
import com.b.a.gameplay.MissionSelectScreen;
import com.game.core.controller.ScreenController;

import java.util.ArrayList;

public final class Banner {
   /**
    * Null until initPool runs; acquire, draw and update all read it.
    */
   private static ArrayList pool;
   /**
    * Shared by every banner of the same type: index 0 comes from the mission display for the
    * current chapter, index 1 from the danger display.
    */
   private static Panel[] sprites = new Panel[2];
   /**
    * Number of banners created up front; acquire and spawnForAchievements append more when all are
    * active, so the pool only grows.
    */
   private static int initialCount = 3;
   private int type;
   private int x;
   private int y;
   private int speedY = 5;
   private boolean active = false;
   private boolean turning = false;
   /**
    * Counts updates spent paused (types 0 and -1) or on show (type 1); reaching 40 or 80 ends that
    * phase.
    */
   int frameCount = 0;
   private Panel sprite;

   public static void initPool() {
      sprites[0] = new Panel(null);
      sprites[0].setDisplay(DisplayFactory.load("mission", (short)MissionSelectScreen.chapter));
      ((SpriteNode)sprites[0].content).setParam((byte)2, new short[]{1});
      sprites[1] = new Panel(null);
      sprites[1].setDisplay(DisplayFactory.load("danger", 0));
      ((SpriteNode)sprites[1].content).setParam((byte)2, new short[]{1});
      pool = new ArrayList(3);
      pool.clear();

      for(int index = 0; index < initialCount; ++index) {
         Banner banner = new Banner();
         pool.add(banner);
      }

   }

   /**
    * Takes only type 0 or 1, because the type indexes sprites and any other value throws; the
    * banner starts at x 240 with y growing by 40 per update.
    */
   public static Banner acquire(byte type, int y) {
      int index = pool.size() - 1;

      while(true) {
         if (index >= 0) {
            if (((Banner)pool.get(index)).active) {
               --index;
               continue;
            }

            ((Banner)pool.get(index)).type = type;
            ((Banner)pool.get(index)).x = 240;
            ((Banner)pool.get(index)).y = y;
            ((Banner)pool.get(index)).speedY = 40;
            ((Banner)pool.get(index)).frameCount = 0;
            ((Banner)pool.get(index)).sprite = sprites[type];
            ((Banner)pool.get(index)).active = true;
            return (Banner)pool.get(index);
         }

         // No free banner was found, so a new one is appended; its frameCount is already 0 from
         // the field initializer.
         Banner banner = new Banner();
         banner.type = type;
         banner.x = 240;
         banner.y = y;
         banner.speedY = 40;
         banner.sprite = sprites[type];
         banner.active = true;
         pool.add(banner);
         return banner;
      }
   }

   public static void draw(SpriteBatch batch) {
      // Walks the list backwards, so earlier entries are drawn last and end up on top.
      for(int index = pool.size() - 1; index >= 0; --index) {
         if (((Banner)pool.get(index)).active) {
            Banner banner;
            (banner = (Banner)pool.get(index)).sprite.draw(batch, banner.x, banner.y);
         }
      }

   }

   public static void update() {
      for(int index = pool.size() - 1; index >= 0; --index) {
         if (((Banner)pool.get(index)).active) {
            Banner banner;
            switch((banner = (Banner)pool.get(index)).type) {
            case 0:
               // Type 0 adds 40 to y per update until y reaches 400; from y 0 that takes 10
               // updates.
               if (banner.y >= 400) {
                  banner.turning = true;
               }

               if (banner.turning) {
                  banner.speedY = 0;
                  ++banner.frameCount;
                  // The pause holds y fixed for 40 updates, then y drops by 40 per update.
                  if (banner.frameCount == 40) {
                     banner.speedY = -40;
                     banner.frameCount = 0;
                     banner.turning = false;
                  }
               }

               // Deactivates once y is below -132 (coming down from 400 in steps of 40, at -160);
               // speedY goes back to 40 for reuse, though this update still adds it to y.
               if (banner.y < -132) {
                  banner.speedY = 40;
                  banner.active = false;
               }
               break;
            case 1:
               // Type 1 is pinned at y 400 without moving and stays active for 80 updates.
               banner.speedY = 0;
               banner.y = 400;
               ++banner.frameCount;
               if (banner.frameCount == 80) {
                  banner.frameCount = 0;
                  banner.active = false;
               }
            default:
               banner.y = 400;
               break;
            case -1:
               // achievement banner: slides in from the top, pauses, then slides back out
               if (banner.y >= 0) {
                  // Starting at -132 and adding 20 per update, y first reaches 0 or more at 8,
                  // after 7 updates.
                  banner.turning = true;
               }

               if (banner.turning) {
                  banner.speedY = 0;
                  ++banner.frameCount;
                  if (banner.frameCount == 40) {
                     banner.speedY = -20;
                     banner.frameCount = 0;
                     banner.turning = false;
                  }
               }

               // The start position -132 is not below -132, so a fresh achievement banner is not
               // dropped on its first update.
               if (banner.y < -132) {
                  // Restores the speed that hideLabels also sets, ready for the next use.
                  banner.speedY = 20;
                  banner.active = false;
               }
            }

            // Applied to every active banner after its type's step, including one just
            // deactivated.
            banner.y += banner.speedY;
         }
      }

   }

   /**
    * Each qualifying achievement is flagged and saved in the same pass, so later calls skip it;
    * several can qualify at once, each taking its own banner at the same spot.
    */
   public static void spawnForAchievements() {
      for(int index = 0; index < GameConfig.achievementUnlocked.length; ++index) {
         // Unlocks once progress reaches column 3, and column 0 of -1 skips the entry.
         // The columns are parsed on every call, so a non-numeric value throws.
         if (Integer.parseInt(GameConfig.achievements[index][0]) != -1 && GameConfig.achievementUnlocked[index] == 0 && GameConfig.achievementProgress[Integer.parseInt(GameConfig.achievements[index][0])] >= Integer.parseInt(GameConfig.achievements[index][3])) {
            // Same reuse-or-append search as acquire, but the banner takes the achievement's item
            // as its sprite and starts at x 12, y -132 with type -1 and speed 20.
            int slot = pool.size() - 1;

            while(true) {
               if (slot >= 0) {
                  if (((Banner)pool.get(slot)).active) {
                     --slot;
                     continue;
                  }

                  ((Banner)pool.get(slot)).sprite = ScreenController.achieveItems[index];
                  ((Banner)pool.get(slot)).x = 12;
                  ((Banner)pool.get(slot)).y = -132;
                  ((Banner)pool.get(slot)).type = -1;
                  ((Banner)pool.get(slot)).hideLabels();
                  ((Banner)pool.get(slot)).active = true;
                  pool.get(slot);
                  break;
               } else {
                  Banner banner = new Banner();
                  banner.sprite = ScreenController.achieveItems[index];
                  // hideLabels casts the sprite, so it must follow the sprite assignment, as it
                  // does in both branches.
                  banner.hideLabels();
                  banner.type = -1;
                  banner.x = 12;
                  banner.y = -132;
                  banner.active = true;
                  pool.add(banner);
                  break;
               }
            }

            // The whole unlocked array is written to storage after each newly unlocked entry.
            GameConfig.achievementUnlocked[index] = 1;
            Storage.put("achievement_Complete", GameConfig.achievementUnlocked);
         }
      }

   }

   /**
    * Assumes sprite is an AchievementItem, so a banner holding a mission or danger panel would
    * throw here; it also sets speed 20, the rate type -1 moves at.
    */
   private void hideLabels() {
      this.speedY = 20;
      ((AchievementItem)this.sprite).getLabel.setVisible(false);
      ((AchievementItem)this.sprite).moneyLabel.setVisible(false);
      ((AchievementItem)this.sprite).hintLabel.setVisible(false);
   }
}
