/*
 * Scene-object filter that StagePathLoader installs before loading its paths; it returns each
 * object unchanged and keeps a reference to the loader that created it.
 */
package com.talvodor.game.data;

import com.zalrovex.lib.flyer.SceneObject;
import com.zalrovex.lib.flyer.SceneObjectFilter;

final class PathListener implements SceneObjectFilter {
   final StagePathLoader owner;

   PathListener(StagePathLoader owner) {
      this.owner = owner;
   }

   // passes every scene object through unchanged
   @Override
   public final SceneObject apply(SceneObject object) {
      return object;
   }
}
