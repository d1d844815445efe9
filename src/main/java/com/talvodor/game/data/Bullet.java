/*
 * Keeps a fixed pool of bullet records: initPool fills it with 30 free instances, and obtain loads
 * the given values into a free one and marks it taken.
 */
package com.talvodor.game.data;

import java.util.ArrayList;

public final class Bullet {
   /**
    * Holds both free and taken bullets; the available flag tells them apart.
    */
   public static ArrayList<Bullet> pool = new ArrayList<Bullet>();
   public int x;
   public int y;
   public int velocityX;
   public int velocityY;
   public int angle;
   public String imageName;
   public int damage;
   public int kind;
   public int delay;
   public int interval;
   // true while the instance is free in the pool
   public boolean available = false;

   /**
    * Scans from the end and returns null when no instance is free; unlike the banner and toast
    * pools, this one never adds instances.
    */
   public static Bullet obtain(String imageName, int x, int y, int velocityX, int velocityY, int angle, int damage, int kind, int delay, int interval) {
      int index = pool.size() - 1;

      while(true) {
         if (index >= 0) {
            if (((Bullet)pool.get(index)).available) {
               ((Bullet)pool.get(index)).imageName = imageName;
               ((Bullet)pool.get(index)).x = x;
               ((Bullet)pool.get(index)).y = y;
               ((Bullet)pool.get(index)).velocityX = velocityX;
               ((Bullet)pool.get(index)).velocityY = velocityY;
               ((Bullet)pool.get(index)).angle = angle;
               ((Bullet)pool.get(index)).damage = damage;
               ((Bullet)pool.get(index)).kind = kind;
               ((Bullet)pool.get(index)).delay = delay;
               ((Bullet)pool.get(index)).interval = interval;
               ((Bullet)pool.get(index)).available = false;
               return (Bullet)pool.get(index);
            }

            --index;
            continue;
         }

         return null;
      }
   }

   /**
    * Stores delay plus 20, while obtain stores delay as given.
    */
   public Bullet(String imageName, int x, int y, int velocityX, int velocityY, int angle, int damage, int kind, int delay, int interval) {
      this.imageName = imageName;
      this.x = x;
      this.y = y;
      this.velocityX = velocityX;
      this.velocityY = velocityY;
      this.angle = angle;
      this.damage = damage;
      this.kind = kind;
      this.delay = delay + 20;
      this.interval = interval;
   }

   public static void initPool() {
      // Clearing first means a repeated call leaves exactly 30 free instances and drops any taken
      // ones.
      pool.clear();

      for(int index = 0; index < 30; ++index) {
         Bullet bullet;
         (bullet = new Bullet()).available = true;
         pool.add(bullet);
      }

   }

   public Bullet() {
   }
}
