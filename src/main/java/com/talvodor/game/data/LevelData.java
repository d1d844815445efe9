/*
 * Holds three constant tables built once in a static initializer: levelTable with one five-int row
 * per entry, waveTable with three groups of three-int entries, and idGroups with three lists of
 * ids. The class only builds and exposes them, and the final fields fix the arrays but not their
 * contents.
 */
package com.talvodor.game.data;

public final class LevelData {
   /**
    * 68 rows; column 0 runs from 1 to 69 with 31 left out, the same numbers StagePathLoader uses
    * as pathCache keys.
    */
   public static final int[][] levelTable;
   public static final int[][][] waveTable;
   public static final int[][] idGroups;

   static {
      // Row i holds i + 1 in column 0 up to row 29, and i + 2 from row 30 on, because 31 is
      // skipped.
      int[][] table = new int[68][];
      // Rows built from new int[5] keep column 2 at 0, since Java zero-fills arrays, while rows
      // written as literals set it to 1; so rows 0 to 7, 43 to 48 and 67 have 0 there.
      int[] row = new int[5];
      row[0] = 1;
      row[1] = 1;
      row[3] = 160;
      row[4] = 480;
      table[0] = row;
      row = new int[5];
      row[0] = 2;
      row[1] = 5;
      row[3] = 160;
      row[4] = 200;
      table[1] = row;
      row = new int[5];
      row[0] = 3;
      row[1] = 2;
      row[3] = 40;
      row[4] = 40;
      table[2] = row;
      row = new int[5];
      row[0] = 4;
      row[1] = 2;
      row[3] = 600;
      row[4] = 600;
      table[3] = row;
      row = new int[5];
      row[0] = 5;
      row[1] = 2;
      row[3] = 40;
      row[4] = 40;
      table[4] = row;
      row = new int[5];
      row[0] = 6;
      row[1] = 2;
      row[3] = 600;
      row[4] = 600;
      table[5] = row;
      row = new int[5];
      row[0] = 7;
      row[1] = 2;
      row[3] = 40;
      row[4] = 40;
      table[6] = row;
      row = new int[5];
      row[0] = 8;
      row[1] = 2;
      row[3] = 600;
      row[4] = 600;
      table[7] = row;
      // Columns 3 and 4 are equal in every row except rows 0, 1 and 67, and many neighbouring rows
      // alternate between 40 and 600.
      table[8] = new int[]{9, 2, 1, 40, 40};
      table[9] = new int[]{10, 2, 1, 600, 600};
      table[10] = new int[]{11, 4, 1, 40, 40};
      table[11] = new int[]{12, 4, 1, 600, 600};
      table[12] = new int[]{13, 3, 1, 40, 40};
      table[13] = new int[]{14, 3, 1, 600, 600};
      table[14] = new int[]{15, 2, 1, 40, 40};
      table[15] = new int[]{16, 2, 1, 600, 600};
      table[16] = new int[]{17, 1, 1, 480, 480};
      table[17] = new int[]{18, 1, 1, 160, 160};
      table[18] = new int[]{19, 2, 1, 40, 40};
      table[19] = new int[]{20, 2, 1, 600, 600};
      table[20] = new int[]{21, 1, 1, 480, 480};
      table[21] = new int[]{22, 1, 1, 160, 160};
      table[22] = new int[]{23, 2, 1, 40, 40};
      table[23] = new int[]{24, 2, 1, 600, 600};
      table[24] = new int[]{25, 1, 1, 480, 480};
      table[25] = new int[]{26, 1, 1, 160, 160};
      table[26] = new int[]{27, 2, 1, 40, 40};
      table[27] = new int[]{28, 2, 1, 600, 600};
      table[28] = new int[]{29, 2, 1, 40, 40};
      table[29] = new int[]{30, 2, 1, 600, 600};
      // Row 30 holds 32, not 31; from here on column 0 is the row index plus 2.
      table[30] = new int[]{32, 2, 1, 600, 600};
      table[31] = new int[]{33, 2, 1, 40, 40};
      table[32] = new int[]{34, 2, 1, 600, 600};
      table[33] = new int[]{35, 2, 1, 40, 40};
      table[34] = new int[]{36, 2, 1, 600, 600};
      table[35] = new int[]{37, 2, 1, 40, 40};
      table[36] = new int[]{38, 2, 1, 600, 600};
      table[37] = new int[]{39, 2, 1, 40, 40};
      table[38] = new int[]{40, 2, 1, 600, 600};
      table[39] = new int[]{41, 2, 1, 40, 40};
      table[40] = new int[]{42, 2, 1, 600, 600};
      table[41] = new int[]{43, 1, 1, 40, 40};
      table[42] = new int[]{44, 1, 1, 600, 600};
      row = new int[5];
      row[0] = 45;
      row[1] = 1;
      row[3] = 320;
      row[4] = 320;
      table[43] = row;
      row = new int[5];
      row[0] = 46;
      row[1] = 1;
      row[3] = 320;
      row[4] = 320;
      table[44] = row;
      row = new int[5];
      row[0] = 47;
      row[1] = 1;
      row[3] = 160;
      row[4] = 160;
      table[45] = row;
      row = new int[5];
      row[0] = 48;
      row[1] = 1;
      row[3] = 480;
      row[4] = 480;
      table[46] = row;
      row = new int[5];
      row[0] = 49;
      row[1] = 2;
      row[3] = 40;
      row[4] = 40;
      table[47] = row;
      row = new int[5];
      row[0] = 50;
      row[1] = 2;
      row[3] = 600;
      row[4] = 600;
      table[48] = row;
      table[49] = new int[]{51, 2, 1, 40, 40};
      table[50] = new int[]{52, 2, 1, 600, 600};
      table[51] = new int[]{53, 1, 1, 320, 320};
      table[52] = new int[]{54, 1, 1, 320, 320};
      table[53] = new int[]{55, 1, 1, 160, 160};
      table[54] = new int[]{56, 1, 1, 480, 480};
      table[55] = new int[]{57, 5, 1, 200, 200};
      table[56] = new int[]{58, 5, 1, 440, 440};
      table[57] = new int[]{59, 1, 1, 320, 320};
      table[58] = new int[]{60, 1, 1, 400, 400};
      table[59] = new int[]{61, 1, 1, 40, 40};
      table[60] = new int[]{62, 1, 1, 600, 600};
      table[61] = new int[]{63, 1, 1, 320, 320};
      table[62] = new int[]{64, 1, 1, 320, 320};
      table[63] = new int[]{65, 5, 1, 320, 320};
      table[64] = new int[]{66, 1, 1, 480, 480};
      table[65] = new int[]{67, 1, 1, 40, 40};
      table[66] = new int[]{68, 5, 1, 40, 40};
      row = new int[5];
      row[0] = 69;
      row[1] = 1;
      row[3] = 240;
      row[4] = 400;
      table[67] = row;
      levelTable = table;
      // Group 0 has 9 entries: first column 1 to 9, second 20, 40 or 80 in threes, third always
      // 50. Group 1 has 6 entries numbered 10 to 15. Group 2 has 27 entries whose first column
      // cycles from 1 to 9 three times; in each run of nine the second column grows by a fixed
      // step (1200 from 4800, 3600 from 10800, 9600 from 24000) and the third grows by 10,
      // starting at 150, 250 and 350.
      waveTable = new int[][][]{{{1, 20, 50}, {2, 20, 50}, {3, 20, 50}, {4, 40, 50}, {5, 40, 50}, {6, 40, 50}, {7, 80, 50},
            {8, 80, 50}, {9, 80, 50}},
            {{10, 160, 150}, {11, 240, 150}, {12, 320, 150}, {13, 280, 100}, {14, 420, 100}, {15, 560, 100}},
            {{1, 4800, 150}, {2, 6000, 160}, {3, 7200, 170}, {4, 8400, 180}, {5, 9600, 190}, {6, 10800, 200},
            {7, 12000, 210}, {8, 13200, 220}, {9, 14400, 230}, {1, 10800, 250}, {2, 14400, 260}, {3, 18000, 270},
            {4, 21600, 280}, {5, 25200, 290}, {6, 28800, 300}, {7, 32400, 310}, {8, 36000, 320}, {9, 39600, 330},
            {1, 24000, 350}, {2, 33600, 360}, {3, 43200, 370}, {4, 52800, 380}, {5, 62400, 390}, {6, 72000, 400},
            {7, 81600, 410}, {8, 91200, 420}, {9, 100800, 430}}};
      // Group 0 holds 14 ids and group 1 holds 58, while group 2 holds the 27 consecutive ids 101
      // to 127, as many as waveTable's group 2 has entries.
      idGroups = new int[][]{{21, 22, 31, 32, 41, 42, 51, 52, 61, 62, 71, 72, 81, 82},
            {23, 33, 43, 53, 63, 73, 83, 28, 38, 48, 58, 68, 78, 88, 30, 40, 50, 60, 70, 80, 90, 24, 25, 26, 34, 35,
            36, 44, 45, 46, 54, 55, 56, 64, 65, 66, 74, 75, 76, 84, 85, 86, 27, 37, 47, 57, 67, 77, 87, 91, 92, 93,
            94, 95, 96, 98, 99, 100},
            {101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
            121, 122, 123, 124, 125, 126, 127}};
   }
}
