/*
 * Checks getIntersection on the lines x = 0 and y = x + 1, which meet at (0, 1), against {1, 0, 1}
 * within 0.0001.
 */
package com.valravo.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void aVerticalLineMeetsASlopedOne() {
        // x = 0 and y = x + 1 meet at (0, 1)
        assertArrayEquals(new float[]{1, 0, 1}, MathUtil.getInstance().getIntersection(0, 0, 0, 1, -1, 0, 1, 2), 0.0001f);
    }
}
