/*
 * Builds a table from each BorderColor ordinal to a case number: GREEN gets 1, RED gets 2, and
 * other colors stay 0. The static initializer fills it once and must call initSwitchIndexes first.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;

class NMSAdapter_v1_13_R2$1 {
   static final int[] borderColorSwitchMap;
   private static int[] switchIndexes;

   static {
      initSwitchIndexes();
      borderColorSwitchMap = new int[BorderColor.values().length];

      // A NoSuchFieldError skips only that color and leaves its slot at 0.
      try {
         borderColorSwitchMap[BorderColor.GREEN.ordinal()] = switchIndexes[0];
      } catch (NoSuchFieldError e) {
         // constant missing from this API version; leave unmapped
      }

      try {
         borderColorSwitchMap[BorderColor.RED.ordinal()] = switchIndexes[1];
      } catch (NoSuchFieldError e) {
         // constant missing from this API version; leave unmapped
      }
   }

   private static void initSwitchIndexes() {
      switchIndexes = new int[2];
      switchIndexes[0] = " ".length();
      // 1 shifted left by 1 gives 2.
      switchIndexes[1] = " ".length() << " ".length();
   }

   /**
    * Only assigns a local string and touches no field.
    */
   public static void noOp() {
      String watermark = "Protected by author@vendor.example";
   }
}
