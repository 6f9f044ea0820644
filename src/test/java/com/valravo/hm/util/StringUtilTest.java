/*
 * Checks StringUtil: getVerticalText joins characters with newlines and no trailing one, and
 * get_HttpGetUrl with no parameters returns the base URL unchanged.
 */
package com.valravo.hm.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class StringUtilTest {
    private final StringUtil util = StringUtil.getInstance();

    @Test
    public void verticalTextPutsEachCharacterOnItsOwnLine() {
        assertEquals("上\n证", util.getVerticalText("上证"));
    }

    @Test
    public void aGetUrlWithNoParamsIsTheBaseUrl() {
        assertEquals("http://127.0.0.1/a", util.get_HttpGetUrl("http://127.0.0.1/a", new HashMap<String, String>()));
    }
}
