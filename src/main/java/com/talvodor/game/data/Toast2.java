/*
 * Pools on-screen notices that each show one of four panels. acquire and showNumber activate a
 * free toast, and drawAll both paints the active ones and ages them, so a toast's lifetime is
 * counted in drawAll calls; kind 2 calls ScreenController.showChooseView when it expires.
 * initPanels fills panels 0 to 2 and seeds three toasts.
 */
package com.talvodor.game.data;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.ui.TextNode;
import com.zalrovex.lib.widget.Panel;
import com.zalrovex.lib.widget.DisplayFactory;
import com.game.core.controller.ScreenController;

import java.util.ArrayList;

public final class Toast2 {
   public static ArrayList pool = new ArrayList();
   /**
    * Indexed by kind, so the valid kinds are 0 to 3; initPanels fills 0 to 2 and showNumber uses
    * 3.
    */
   public static Panel[] panels = new Panel[4];
   int timer = 0;
   private Panel panel;
   private int kind;
   private boolean active = false;

   public static void drawAll(SpriteBatch batch) {
      for(int index = 0; index < pool.size(); ++index) {
         if (((Toast2)pool.get(index)).active) {
            Toast2 toast;
            if ((toast = (Toast2)pool.get(index)).active) {
               // Kind 3, the number notice, sits at (9, 333) and every other kind at (240, 400).
               if (toast.kind == 3) {
                  toast.panel.draw(batch, 9.0F, 333.0F);
               } else {
                  toast.panel.draw(batch, 240.0F, 400.0F);
               }

               ++toast.timer;
               // Kind 2 stays for 200 draws before switching views; the others stay for 60.
               if (toast.kind == 2) {
                  if (toast.timer == 200) {
                     ScreenController.showChooseView();
                     // The timer goes back to 0 on expiry, so an inactive toast always has timer
                     // 0, and showNumber can skip resetting it.
                     toast.timer = 0;
                     toast.active = false;
                  }
               } else if (toast.timer == 60) {
                  toast.timer = 0;
                  toast.active = false;
               }
            }
         }
      }

   }

   public static void initPanels() {
      panels[0] = new Panel(null);
      panels[0].setDisplay(DisplayFactory.load("UI_else", 1));
      panels[1] = new Panel(null);
      panels[1].setDisplay(DisplayFactory.load("UI_else", 0));
      panels[2] = new Panel(null);
      panels[2].setDisplay(DisplayFactory.load("UI_failed", 0));

      for(int index = 0; index < 3; ++index) {
         Toast2 toast = new Toast2();
         pool.add(toast);
      }

   }

   public static Toast2 acquire(int kind) {
      // Scans from the front and appends a new toast when all are active, so the pool grows as
      // needed.
      int index = 0;

      while(true) {
         if (index < pool.size()) {
            if (((Toast2)pool.get(index)).active) {
               ++index;
               continue;
            }

            ((Toast2)pool.get(index)).kind = kind;
            ((Toast2)pool.get(index)).timer = 0;
            ((Toast2)pool.get(index)).panel = panels[kind];
            ((Toast2)pool.get(index)).active = true;
            return (Toast2)pool.get(index);
         }

         Toast2 toast = new Toast2();
         toast.kind = kind;
         toast.timer = 0;
         toast.panel = panels[kind];
         toast.active = true;
         pool.add(toast);
         return toast;
      }
   }

   /**
    * Unlike acquire, this never grows the pool and returns null when every toast is active. It
    * writes the value into the text of the first child of panels[3], which all kind-3 toasts
    * share, so two shown at once both show the latest value.
    */
   public static Toast2 showNumber(int value) {
      for(int index = 0; index < pool.size(); ++index) {
         if (!((Toast2)pool.get(index)).active) {
            ((Toast2)pool.get(index)).kind = 3;
            ((Toast2)pool.get(index)).panel = panels[3];
            ((TextNode)((Panel)((Toast2)pool.get(index)).panel.children.get(0)).content).setText(String.valueOf(value));
            ((Toast2)pool.get(index)).active = true;
            return (Toast2)pool.get(index);
         }
      }

      return null;
   }
}
