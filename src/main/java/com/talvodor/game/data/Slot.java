/*
 * Plain record of a type and an x/y position, with a shared static list of slots and an inUse flag
 * that starts false.
 */
package com.talvodor.game.data;

import java.util.ArrayList;

public final class Slot {
   public static ArrayList<Slot> pool = new ArrayList<Slot>();
   public int type;
   public int x;
   public int y;
   public boolean inUse = false;

   public Slot(int type, int x, int y) {
      this.type = type;
      this.x = x;
      this.y = y;
   }

   public Slot() {
   }
}
