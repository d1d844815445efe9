package com.talvodor.game.data;

import java.util.ArrayList;

public final class Slot {
   /**
    * Starts empty; nothing in this class adds to or reads it.
    */
   public static ArrayList<Slot> pool = new ArrayList<Slot>();
   public int row;
   public int col;
   public int value;
   public boolean inUse = false;

   public Slot(int row, int col, int value) {
      this.row = row;
      this.col = col;
      this.value = value;
   }

   public Slot() {
   }
}
