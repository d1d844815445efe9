/*
 * Loads the stage's flight data when constructed. It first reads flyer.bin into three static
 * lookup tables of clips, frames and blocks, then installs a pass-through object filter and fills
 * the static pathCache with one sampled path per path scene file, keyed by path number. loadPath
 * builds each path by collecting marker objects from the scene as points and joining them with
 * BezierCurve segments, appending each segment's samples to one Vector. Because the tables and the
 * cache are static, a new instance replaces whatever an earlier one loaded.
 */
package com.talvodor.game.data;

import android.graphics.Point;

import com.zalrovex.lib.flyer.FlyerBlock;
import com.zalrovex.lib.flyer.FlyerClip;
import com.zalrovex.lib.flyer.FlyerFrame;
import com.zalrovex.lib.flyer.ObjectFactory;
import com.zalrovex.lib.flyer.SceneObject;
import com.zalrovex.lib.io.AssetLoader;
import com.zalrovex.lib.io.DataReader;
import com.zalrovex.lib.layer.Layer;
import com.zalrovex.lib.scene.SceneReader;
import com.b.a.geometry.BezierCurve;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public final class StagePathLoader extends Layer {
   /**
    * Passed to computeSampleCount for every segment.
    */
   private int pathRadius = 1;
   public static HashMap pathCache;
   /**
    * Number of marker points found by the latest loadPath call; only that many rows of
    * flightPoints hold data.
    */
   int pointCount = 0;
   private int[][] flightPoints;

   public StagePathLoader() {
      super(null);

      // flyer.bin holds three sections, each made of a short group count and then, per group, a
      // short record count followed by the records, every field a short. Any exception is printed
      // and swallowed, and construction carries on with whatever was read.
      try (InputStream in = AssetLoader.open("flyer.bin", (byte)4).getStream()) {
         DataReader reader = new DataReader(in);
         short group;
         short groupCount = reader.readShort();
         FlyerClip.table = new FlyerClip[groupCount][];

         for(group = 0; group < groupCount; group = (short)(group + 1)) {
            short size = reader.readShort();
            FlyerClip.table[group] = new FlyerClip[size];
            short index = 0;

            while(index < size) {
               FlyerClip clip = new FlyerClip();
               // Clip records are four shorts: x, y, width and height.
               clip.x = reader.readShort();
               clip.y = reader.readShort();
               clip.width = reader.readShort();
               clip.height = reader.readShort();
               FlyerClip.table[group][index] = clip;
               index = (short)(index + 1);
            }
         }

         groupCount = reader.readShort();
         FlyerFrame.table = new FlyerFrame[groupCount][];

         for(group = 0; group < groupCount; group = (short)(group + 1)) {
            short size = reader.readShort();
            FlyerFrame.table[group] = new FlyerFrame[size];
            short index = 0;

            while(index < size) {
               FlyerFrame frame = new FlyerFrame();
               // Frame records are eighteen shorts, read in field order.
               frame.first = reader.readShort();
               frame.second = reader.readShort();
               frame.third = reader.readShort();
               frame.fourth = reader.readShort();
               frame.fifth = reader.readShort();
               frame.sixth = reader.readShort();
               frame.seventh = reader.readShort();
               frame.eighth = reader.readShort();
               frame.ninth = reader.readShort();
               frame.tenth = reader.readShort();
               frame.eleventh = reader.readShort();
               frame.twelfth = reader.readShort();
               frame.thirteenth = reader.readShort();
               frame.fourteenth = reader.readShort();
               frame.fifteenth = reader.readShort();
               frame.sixteenth = reader.readShort();
               frame.seventeenth = reader.readShort();
               frame.eighteenth = reader.readShort();
               FlyerFrame.table[group][index] = frame;
               index = (short)(index + 1);
            }
         }

         groupCount = reader.readShort();
         FlyerBlock.table = new FlyerBlock[groupCount][];

         for(group = 0; group < groupCount; group = (short)(group + 1)) {
            short size = reader.readShort();
            FlyerBlock.table[group] = new FlyerBlock[size];
            short index = 0;

            while(index < size) {
               FlyerBlock block = new FlyerBlock();
               // Block records are five shorts.
               block.first = reader.readShort();
               block.second = reader.readShort();
               block.third = reader.readShort();
               block.fourth = reader.readShort();
               block.fifth = reader.readShort();
               FlyerBlock.table[group][index] = block;
               index = (short)(index + 1);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Installed before any scene is read, so every loadPath call goes through it.
      ObjectFactory.setFilter(new PathListener(this));
      // Cleared so that a second loader rebuilds the cache instead of mixing in old entries.
      pathCache.clear();

      // paths are numbered from 1; path31 is skipped
      for(int index = 0; index < 69; ++index) {
         if (index != 30) {
            // Keys are boxed ints from 1 to 69 without 31, 68 in all, matching column 0 of
            // LevelData.levelTable.
            pathCache.put(index + 1, this.loadPath("path" + (index + 1)));
         }
      }

   }

   /**
    * Appends .sc to the name, so "path5" opens path5.sc.
    */
   private Vector loadPath(String fileName) {
      InputStream stream = AssetLoader.open(new StringBuilder(String.valueOf(fileName)).append(".sc").toString(), (byte)4).getStream();

      try (InputStream in = stream) {
         // If reading fails, the error is only printed and the code below goes on with scene as it
         // stands.
         scene = SceneReader.read(new DataReader(in));
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.pointCount = 0;
      // Sized for every scene object, but only objects whose name contains the marker fill rows;
      // the path uses the first pointCount rows.
      this.flightPoints = (int[][])Array.newInstance(Integer.TYPE, new int[]{scene.objects.size(), 2});
      // Marker objects are taken in scene order, which fixes the order of the path's points; their
      // coordinates are truncated to int.
      Iterator iterator = scene.objects.iterator();

      while(iterator.hasNext()) {
         SceneObject object;
         if ((object = (SceneObject)iterator.next()).name.contains("feixingdian")) {
            this.flightPoints[this.pointCount][0] = (int)object.x;
            this.flightPoints[this.pointCount][1] = (int)object.y;
            ++this.pointCount;
         }
      }

      Vector path = new Vector();

      // each segment runs between midpoints of neighbouring flight points, with the middle point as control
      for(int index = 0; index < this.pointCount - 2; ++index) {
         // The first segment starts at point 0 rather than a midpoint, and the last (index =
         // pointCount - 3) ends at its final point. Midpoints truncate: (1 + 2) / 2 = 1. With (0,0),
         // (100,0), (100,100) there is one segment from (0,0) to (100,100) with control (100,0).
         // Fewer than three points give an empty path.
         int samples = BezierCurve.computeSampleCount(index == 0 ? new Point(this.flightPoints[0][0], this.flightPoints[0][1]) : new Point((this.flightPoints[index][0] + this.flightPoints[index + 1][0]) / 2, (this.flightPoints[index][1] + this.flightPoints[index + 1][1]) / 2), new Point(this.flightPoints[index + 1][0], this.flightPoints[index + 1][1]), index <= this.pointCount - 4 ? new Point((this.flightPoints[index + 1][0] + this.flightPoints[index + 2][0]) / 2, (this.flightPoints[index + 1][1] + this.flightPoints[index + 2][1]) / 2) : new Point(this.flightPoints[index + 2][0], this.flightPoints[index + 2][1]), this.pathRadius);

         // Steps run from 1 to samples, so pointAt(0) is never requested, and each segment's
         // pointAt calls come after its computeSampleCount call.
         for(int step = 1; step <= samples; ++step) {
            path.addElement(BezierCurve.pointAt(step));
         }
      }

      return path;
   }

   static {
      pathCache = new HashMap();
   }
}
