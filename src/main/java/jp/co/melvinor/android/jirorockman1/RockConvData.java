/*
 * Holds only constant integer tables, each a public static final array whose rows have six ints
 * each. Some tables are flat lists of rows; the font and pad tables nest their rows under a single
 * outer entry. Nothing here reads or combines the tables, and rows carry no key, so any code that
 * reaches a row by index depends on its position: inserting, removing or reordering rows shifts
 * every later index. The class holds no other state and has no behaviour beyond these shared
 * arrays.
 */
package jp.co.melvinor.android.jirorockman1;

/**
 * Declared final, and every member is static, so the class is never subclassed and serves only as
 * a namespace for the tables.
 */
public final class RockConvData {
    /**
     * Nine rows, so valid indexes run from 0 to 8. The first eight rows share first value 1, third
     * value 57 and fourth value 8, while the second value steps by 8 from 0 up to 56. The ninth
     * row breaks that run: its first value is 58 and its second is back to 0. Every row has
     * negative fifth and sixth values.
     */
    public static final int[][] ConvGauge = new int[][]{
            new int[]{1, 0, 57, 8, -23, -229},
            new int[]{1, 8, 57, 8, -61, -52},
            new int[]{1, 16, 57, 8, -61, -71},
            new int[]{1, 24, 57, 8, -61, -90},
            new int[]{1, 32, 57, 8, -61, -109},
            new int[]{1, 40, 57, 8, -147, -52},
            new int[]{1, 48, 57, 8, -147, -71},
            new int[]{1, 56, 57, 8, -147, -90},
            new int[]{58, 0, 57, 8, -147, -109},
    };
    /**
     * Twenty-eight rows. The first two rows are 160 by 480 with zero in the last two slots. From
     * index 2 on, the fifth and sixth values equal the third and fourth halved with integer
     * division. For example, 144 and 53 give 72 and 26, because 26.5 truncates, and 105 and 28
     * give 52 and 14. Keep that relation when editing a row.
     */
    public static final int[][] ConvWindow = new int[][]{
            new int[]{0, 0, 160, 480, 0, 0},
            new int[]{160, 0, 160, 480, 0, 0},
            new int[]{320, 106, 144, 53, 72, 26},
            new int[]{320, 159, 144, 53, 72, 26},
            new int[]{320, 53, 144, 53, 72, 26},
            new int[]{320, 0, 144, 53, 72, 26},
            new int[]{400, 240, 80, 28, 40, 14},
            new int[]{320, 386, 80, 32, 40, 16},
            new int[]{320, 240, 80, 28, 40, 14},
            new int[]{400, 324, 80, 30, 40, 15},
            new int[]{80, 480, 80, 28, 40, 14},
            new int[]{400, 446, 105, 28, 52, 14},
            new int[]{320, 446, 80, 28, 40, 14},
            new int[]{400, 386, 105, 32, 52, 16},
            new int[]{320, 296, 80, 28, 40, 14},
            new int[]{400, 296, 80, 28, 40, 14},
            new int[]{405, 474, 85, 32, 42, 16},
            new int[]{400, 212, 80, 28, 40, 14},
            new int[]{320, 354, 80, 32, 40, 16},
            new int[]{320, 212, 80, 28, 40, 14},
            new int[]{320, 324, 80, 30, 40, 15},
            new int[]{0, 480, 80, 28, 40, 14},
            new int[]{400, 418, 105, 28, 52, 14},
            new int[]{320, 418, 80, 28, 40, 14},
            new int[]{400, 354, 105, 32, 52, 16},
            new int[]{320, 268, 80, 28, 40, 14},
            new int[]{400, 268, 80, 28, 40, 14},
            new int[]{320, 474, 85, 32, 42, 16},
    };
    /**
     * The outer array has one element, so its only valid first index is 0; that element holds 46
     * rows, each with fourth value 8. Several neighbouring rows repeat the same first five values
     * and differ only in the sixth, -117 versus -104. For example, indexes 20 and 21 are both 152,
     * 40, 47, 8, -125, and there are also exact duplicates across positions. Because of this, a
     * row cannot be found by searching for its first four values.
     */
    public static final int[][][] ConvOriginalFont = new int[][][]{
            new int[][]{
                    new int[]{0, 16, 81, 8, -46, -124},
                    new int[]{0, 0, 100, 8, -46, -141},
                    new int[]{0, 8, 92, 8, -46, -158},
                    new int[]{100, 0, 93, 8, -74, -214},
                    new int[]{213, 8, 32, 8, -46, -124},
                    new int[]{53, 40, 52, 8, -46, -141},
                    new int[]{137, 48, 44, 8, -46, -158},
                    new int[]{203, 56, 38, 8, -46, -132},
                    new int[]{81, 16, 60, 8, -46, -149},
                    new int[]{0, 48, 47, 8, -97, -100},
                    new int[]{164, 56, 39, 8, -101, -109},
                    new int[]{85, 56, 40, 8, -100, -127},
                    new int[]{43, 56, 42, 8, -99, -136},
                    new int[]{199, 40, 47, 8, -64, -80},
                    new int[]{110, 32, 55, 8, -126, -80},
                    new int[]{168, 24, 56, 8, -26, -145},
                    new int[]{92, 48, 45, 8, -164, -145},
                    new int[]{0, 40, 53, 8, -61, -210},
                    new int[]{112, 24, 56, 8, -125, -210},
                    new int[]{0, 56, 43, 8, -99, -145},
                    new int[]{152, 40, 47, 8, -125, -117},
                    new int[]{152, 40, 47, 8, -125, -104},
                    new int[]{92, 8, 89, 8, -125, -118},
                    new int[]{165, 32, 53, 8, -125, -117},
                    new int[]{165, 32, 53, 8, -125, -104},
                    new int[]{47, 48, 45, 8, -125, -117},
                    new int[]{47, 48, 45, 8, -125, -104},
                    new int[]{56, 24, 56, 8, -125, -117},
                    new int[]{56, 24, 56, 8, -125, -104},
                    new int[]{0, 24, 56, 8, -125, -117},
                    new int[]{0, 24, 56, 8, -125, -104},
                    new int[]{55, 32, 55, 8, -125, -117},
                    new int[]{55, 32, 55, 8, -125, -104},
                    new int[]{181, 48, 43, 8, -125, -117},
                    new int[]{181, 48, 43, 8, -125, -104},
                    new int[]{199, 16, 56, 8, -125, -117},
                    new int[]{125, 56, 39, 8, -98, -123},
                    new int[]{224, 24, 28, 8, -76, -8},
                    new int[]{141, 16, 58, 8, -63, -43},
                    new int[]{105, 40, 47, 8, -148, -43},
                    new int[]{181, 8, 32, 8, -63, -62},
                    new int[]{224, 48, 21, 8, -148, -62},
                    new int[]{0, 32, 55, 8, -63, -81},
                    new int[]{218, 32, 23, 8, -148, -81},
                    new int[]{193, 0, 31, 8, -63, -100},
                    new int[]{224, 0, 29, 8, -148, -100},
            },
    };
    /**
     * The outer array has one element, holding 71 rows. The fourth value varies among 9, 10, 11,
     * 13 and 23. Some rows, such as indexes 8 to 11, carry zero in both of the last two slots.
     * Others, such as indexes 20 to 24, carry zero only in the sixth.
     */
    public static final int[][][] ConvSystemFont = new int[][][]{
            new int[][]{
                    new int[]{0, 62, 31, 13, -104, -45},
                    new int[]{0, 126, 77, 9, -64, -78},
                    new int[]{77, 126, 77, 9, -64, -95},
                    new int[]{154, 126, 77, 9, -64, -112},
                    new int[]{64, 171, 59, 9, -64, -129},
                    new int[]{51, 189, 47, 9, -64, -146},
                    new int[]{77, 135, 71, 9, -64, -163},
                    new int[]{154, 198, 29, 9, -64, -180},
                    new int[]{173, 207, 11, 9, 0, 0},
                    new int[]{73, 207, 17, 9, 0, 0},
                    new int[]{27, 207, 23, 9, 0, 0},
                    new int[]{86, 198, 35, 9, 0, 0},
                    new int[]{142, 49, 47, 13, -96, -58},
                    new int[]{0, 144, 78, 9, -64, -90},
                    new int[]{78, 144, 78, 9, -64, -107},
                    new int[]{156, 144, 78, 9, -64, -124},
                    new int[]{123, 171, 59, 9, -64, -143},
                    new int[]{98, 189, 47, 9, -64, -160},
                    new int[]{0, 23, 103, 13, -67, -57},
                    new int[]{103, 23, 103, 13, -67, -77},
                    new int[]{158, 207, 15, 9, -85, 0},
                    new int[]{90, 207, 17, 9, -84, 0},
                    new int[]{107, 207, 17, 9, -84, 0},
                    new int[]{124, 207, 17, 9, -84, 0},
                    new int[]{141, 207, 17, 9, -84, 0},
                    new int[]{0, 36, 95, 13, -72, -57},
                    new int[]{95, 36, 95, 13, -72, -77},
                    new int[]{0, 49, 79, 13, -64, -41},
                    new int[]{135, 86, 35, 11, -64, -67},
                    new int[]{170, 86, 35, 11, -64, -83},
                    new int[]{205, 86, 35, 11, -64, -99},
                    new int[]{0, 97, 35, 11, -64, -115},
                    new int[]{0, 86, 47, 11, -64, -131},
                    new int[]{63, 97, 23, 11, -64, -147},
                    new int[]{47, 86, 46, 11, -65, -163},
                    new int[]{113, 75, 83, 11, -64, -186},
                    new int[]{50, 207, 23, 9, -85, -64},
                    new int[]{145, 189, 47, 9, -85, -99},
                    new int[]{0, 162, 71, 9, -85, -116},
                    new int[]{212, 198, 27, 9, -55, -187},
                    new int[]{79, 49, 63, 13, -86, -45},
                    new int[]{192, 189, 45, 9, -92, -77},
                    new int[]{196, 75, 51, 11, -92, -94},
                    new int[]{0, 198, 45, 9, -92, -111},
                    new int[]{0, 189, 51, 9, -92, -128},
                    new int[]{189, 49, 45, 13, -92, -141},
                    new int[]{93, 86, 42, 11, -92, -161},
                    new int[]{35, 97, 28, 11, -92, -178},
                    new int[]{118, 0, 133, 13, -52, -51},
                    new int[]{139, 108, 92, 9, -73, -93},
                    new int[]{86, 97, 36, 10, -114, -109},
                    new int[]{0, 207, 27, 9, -78, -186},
                    new int[]{121, 198, 33, 9, -78, -186},
                    new int[]{59, 180, 53, 9, -89, -47},
                    new int[]{0, 108, 139, 9, -50, -99},
                    new int[]{71, 162, 71, 9, -84, -51},
                    new int[]{183, 198, 29, 9, -105, -101},
                    new int[]{112, 180, 53, 9, -93, -84},
                    new int[]{0, 0, 118, 23, -60, -112},
                    new int[]{0, 75, 113, 11, -63, -146},
                    new int[]{45, 198, 41, 9, -99, -97},
                    new int[]{0, 117, 83, 9, -78, -147},
                    new int[]{182, 171, 59, 9, -90, -147},
                    new int[]{0, 171, 64, 9, -88, -147},
                    new int[]{0, 180, 59, 9, -90, -147},
                    new int[]{165, 180, 53, 9, -93, -147},
                    new int[]{142, 162, 71, 9, -84, -147},
                    new int[]{83, 117, 79, 9, -77, -187},
                    new int[]{31, 62, 127, 11, -55, -114},
                    new int[]{0, 135, 77, 9, -64, -129},
                    new int[]{0, 153, 78, 9, -64, -141},
            },
    };
    /**
     * Thirteen rows. The first ten are 6 by 9 cells laid five to a line: the first value is 6
     * times (i mod 5) and the second is 9 times (i / 5). Index 7 thus gives 6*2 = 12 and 9*1 = 9,
     * matching {12, 9}. The last three rows share second value 18 and sit end to end, since 0+4 =
     * 4 and 4+11 = 15. Only the final row has height 7 and a nonzero sixth value, -1.
     */
    public static final int[][] ConvSystemNum = new int[][]{
            new int[]{0, 0, 6, 9, 0, 0},
            new int[]{6, 0, 6, 9, 0, 0},
            new int[]{12, 0, 6, 9, 0, 0},
            new int[]{18, 0, 6, 9, 0, 0},
            new int[]{24, 0, 6, 9, 0, 0},
            new int[]{0, 9, 6, 9, 0, 0},
            new int[]{6, 9, 6, 9, 0, 0},
            new int[]{12, 9, 6, 9, 0, 0},
            new int[]{18, 9, 6, 9, 0, 0},
            new int[]{24, 9, 6, 9, 0, 0},
            new int[]{0, 18, 4, 9, 0, 0},
            new int[]{4, 18, 11, 9, 0, 0},
            new int[]{15, 18, 7, 7, 0, -1},
    };
    /**
     * The outer array has one element, holding 23 rows. Indexes 0 to 7 carry negative fifth and
     * sixth values, and index 8 stands alone with zeros. From index 9 the rows pair up: each odd
     * index has fifth value 0, and the even index after it has a fifth value equal to minus the
     * odd row's third value. For example, index 13 has third value 192 and index 14 has fifth
     * value -192; index 21 has 128 and index 22 has -128. Changing one half of a pair without the
     * other breaks that match.
     */
    public static final int[][][] ConvWeaponFont = new int[][][]{
            new int[][]{
                    new int[]{86, 46, 82, 11, -43, -138},
                    new int[]{168, 46, 75, 11, -44, -137},
                    new int[]{0, 46, 86, 11, -44, -137},
                    new int[]{0, 112, 89, 11, -43, -137},
                    new int[]{0, 35, 95, 11, -43, -137},
                    new int[]{0, 68, 106, 11, -44, -136},
                    new int[]{106, 68, 104, 11, -43, -136},
                    new int[]{128, 57, 107, 11, -44, -136},
                    new int[]{0, 134, 162, 11, 0, 0},
                    new int[]{0, 12, 128, 11, 0, 0},
                    new int[]{185, 35, 68, 11, -128, 0},
                    new int[]{128, 12, 128, 11, 0, 0},
                    new int[]{0, 0, 85, 12, -128, 0},
                    new int[]{0, 79, 192, 11, 0, 0},
                    new int[]{0, 123, 170, 11, -192, 0},
                    new int[]{0, 90, 192, 11, 0, 0},
                    new int[]{85, 0, 171, 11, -192, 0},
                    new int[]{0, 23, 192, 12, 0, 0},
                    new int[]{192, 23, 63, 11, -192, 0},
                    new int[]{0, 101, 192, 11, 0, 0},
                    new int[]{95, 35, 90, 11, -192, 0},
                    new int[]{0, 57, 128, 11, 0, 0},
                    new int[]{89, 112, 88, 11, -128, 0},
            },
    };
    /**
     * The outer array has one element, holding 13 rows, all with fourth value 7. The sixth values
     * are drawn only from -145, -161, -177, -193 and -209, each 16 apart. For example, indexes 0
     * and 5 share -145, and indexes 1, 6, 9 and 11 share -161.
     */
    public static final int[][][] ConvEndingFont = new int[][][]{
            new int[][]{
                    new int[]{0, 42, 128, 7, -56, -145},
                    new int[]{0, 7, 134, 7, -53, -161},
                    new int[]{181, 21, 63, 7, -88, -177},
                    new int[]{0, 21, 91, 7, -74, -193},
                    new int[]{0, 28, 132, 7, -54, -209},
                    new int[]{0, 35, 181, 7, -29, -145},
                    new int[]{134, 7, 118, 7, -61, -161},
                    new int[]{0, 14, 205, 7, -17, -177},
                    new int[]{162, 0, 94, 7, -73, -193},
                    new int[]{132, 28, 103, 7, -68, -161},
                    new int[]{0, 0, 162, 7, -39, -177},
                    new int[]{91, 21, 90, 7, -72, -161},
                    new int[]{205, 14, 47, 7, -96, -193},
            },
    };
    /**
     * The outer array has one element, holding 16 rows. As in the window table, the fifth and
     * sixth values are the third and fourth halved with integer division, so 101 gives 50 and 86
     * gives 43. The rows fall into two halves of eight, and both halves repeat the same sequence
     * of sizes by position: 64 by 86 twice, 86 by 64 twice, then 101 by 101 four times.
     */
    public static final int[][][] ConvImagePad = new int[][][]{
            new int[][]{
                    new int[]{266, 128, 64, 86, 32, 43},
                    new int[]{374, 86, 64, 86, 32, 43},
                    new int[]{288, 0, 86, 64, 43, 32},
                    new int[]{288, 64, 86, 64, 43, 32},
                    new int[]{0, 101, 101, 101, 50, 50},
                    new int[]{0, 0, 101, 101, 50, 50},
                    new int[]{101, 101, 101, 101, 50, 50},
                    new int[]{101, 0, 101, 101, 50, 50},
                    new int[]{202, 128, 64, 86, 32, 43},
                    new int[]{374, 0, 64, 86, 32, 43},
                    new int[]{202, 0, 86, 64, 43, 32},
                    new int[]{202, 64, 86, 64, 43, 32},
                    new int[]{0, 303, 101, 101, 50, 50},
                    new int[]{0, 202, 101, 101, 50, 50},
                    new int[]{101, 303, 101, 101, 50, 50},
                    new int[]{101, 202, 101, 101, 50, 50},
            },
    };

    /**
     * Private and empty, so no instance can be made from outside the class; the tables are reached
     * only through the class name.
     */
    private RockConvData() {
    }
}
