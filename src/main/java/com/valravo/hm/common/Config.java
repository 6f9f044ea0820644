/*
 * Holds app-wide settings as static fields: screen size values that start with defaults and are
 * updated through setScreenResolution, fixed chart counts, string tables, and a list of Expression
 * objects built once in a static initializer. setScreenResolution stores the width and height and
 * may adjust SIDETAB_HEIGHT from the larger of the two, so readers see whatever the last call
 * stored. The Expression list is filled in a fixed order when Config is first initialized, and
 * each entry pairs a drawable id with an empty byte array.
 */
package com.valravo.hm.common;

import com.valravo.hm.R;
import com.valravo.hm.model.Expression;

import java.util.ArrayList;
import java.util.List;

public class Config {
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String QQ_URL = "";

    /**
     * These are defaults until setScreenResolution runs. Width and height are stored exactly as
     * passed, with no swap, so width is not necessarily the larger value.
     */
    public static  int SCREEN_WIDTH = 1280;
    public static  int SCREEN_HEIGHT = 720;
    /**
     * setScreenResolution leaves SCREEN_DPI unchanged, so it keeps this default unless other code
     * assigns it.
     */
    public static  int SCREEN_DPI = 360;
    /**
     * Starts at 220; setScreenResolution sets it to 330 or 170, or else leaves the previous value.
     */
    public static  int SIDETAB_HEIGHT = 220;
    /**
     * These ints are compile-time constants, so javac copies their values into the code that reads
     * them; changing one means recompiling that code too.
     */
    public static final int KLINE_CANDLES_COUNT = 65;
    public static final int KLINE_CANDLES_COUNT_4MINUTE = 240;
    public static final int KLINE_AVERAGE_LEVEL_I = 5;
    public static final int KLINE_AVERAGE_LEVEL_II = 10;
    public static final int KLINE_AVERAGE_LEVEL_III = 20;
    /**
     * The array reference is final but its eight slots are not, so any code can overwrite an
     * element, though the length stays eight.
     */
    public static final String[] PACKAGE_NAME = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };
    /**
     * Stores the given size and picks SIDETAB_HEIGHT from the longer side, so the same screen
     * gives the same result in either orientation: (720, 1280) and (1280, 720) both test 1280.
     */
    public static void setScreenResolution(int width,int height){
        // Both fields are written before the branch test, so the comparison below reads the new
        // values, not the old ones.
        SCREEN_WIDTH = width;
        SCREEN_HEIGHT = height;
        // A longer side over 1280 selects 330: (1920, 1080) gives a max of 1920, so SIDETAB_HEIGHT
        // becomes 330.
        if (Math.max(SCREEN_WIDTH ,SCREEN_HEIGHT) >1280){
            SIDETAB_HEIGHT = 330;
        }else if(Math.max(SCREEN_WIDTH ,SCREEN_HEIGHT) <1000){
            // A longer side under 1000 selects 170: (800, 480) gives a max of 800. A longer side
            // from 1000 to 1280 inclusive matches neither branch, so SIDETAB_HEIGHT keeps its
            // prior value: 220 on a first call, or 330 or 170 if an earlier call set it.
            SIDETAB_HEIGHT = 170;
        }
    }
    /**
     * Final holds only the reference; the ArrayList itself stays mutable. It is created here
     * before the static block below adds to it, because Java runs static initializers in textual
     * order.
     */
    public static final List<Expression> EXPRESSIONS = new ArrayList<Expression>();
    static{
        // Runs once, on the first initialization of Config. List position follows the order of
        // these calls, so this entry is index 0, and inserting or moving a line shifts every later
        // index.
        EXPRESSIONS.add(new Expression(R.drawable.u1f600, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f601, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f602, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f603, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f605, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f606, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f607, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f608, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f609, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f612, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f611, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f613, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f614, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f615, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f616, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f618, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f621, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f622, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f623, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f624, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f628, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f629, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f630, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f631, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f632, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f633, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f634, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f635, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f636, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f637, new byte[]{}));
        // Nothing sorts the list after the block, so iteration order stays exactly the line order
        // here.
        EXPRESSIONS.add(new Expression(R.drawable.u1f3a4, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f3b2, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f3b5, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f3c0, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f3c2, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f3e1, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f004, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4a1, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4a2, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4a3, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4a4, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4a9, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4aa, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4b0, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4da, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4de, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f4e2, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f6ab, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f6bf, new byte[]{}));
        // Each entry gets its own new zero-length array, so no two entries share a byte array
        // instance.
        EXPRESSIONS.add(new Expression(R.drawable.u1f30f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f33b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f35a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f36b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f37b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f44a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f44c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f44d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f44e, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f44f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f46a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f46b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f47b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f47c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f47d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f47f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f48a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f48b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f48d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f52b, new byte[]{}));
        // Entry index is the line's distance from the first add, so this one is index 69.
        EXPRESSIONS.add(new Expression(R.drawable.u1f60a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f60b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f60c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f60d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f60e, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f60f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f61a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f61c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f61d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f61e, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f61f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f62a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f62b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f62c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f62d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f62e, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f64a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f64f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f319, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f332, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f339, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f349, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f356, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f366, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f366, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f377, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f381, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f382, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f384, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f389, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f393, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f434, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f436, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f437, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f451, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f484, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f494, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f525, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f556, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f648, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f649, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u1f680, new byte[]{}));
        // Ids passed here are R.drawable fields generated by the Android build, so a name missing
        // from the drawable resources fails compilation rather than failing at runtime.
        EXPRESSIONS.add(new Expression(R.drawable.u2b50, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u23f0, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u23f3, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u26a1, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u26bd, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u26c4, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u26c5, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u261d, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u263a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u270a, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u270b, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u270c, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u270f, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u2600, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u2601, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u2614, new byte[]{}));
        EXPRESSIONS.add(new Expression(R.drawable.u2615, new byte[]{}));
        // This is the last of 129 add calls, so EXPRESSIONS holds indexes 0 to 128 once Config is
        // initialized, unless other code changes it later.
        EXPRESSIONS.add(new Expression(R.drawable.u2744, new byte[]{}));
    }
}
