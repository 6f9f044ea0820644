/*
 * Checks that MathUtil.scale rounds 3.14159 to 3.14 while the default locale is German, restoring
 * the old locale in finally.
 */
package com.valravo.hm.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void scaleRoundsWhereTheLocaleWritesADecimalComma() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(3.14, MathUtil.getInstance().scale(3.14159, 2), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
