/*
 * Calls DateTimeUtil directly with fixed dates: the * tag for a date of the current month, one
 * month back from the 29th of March in a common year and in a leap year, and the 已下架 label for a
 * time three days past.
 */
package com.valravo.hm.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DateTimeUtil's date arithmetic and labels, which no screen reaches with these dates. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {
    private final DateTimeUtil util = DateTimeUtil.getInstance();

    @Test
    public void aDateOfTheCurrentMonthIsTaggedNew() {
        String today = util.getFormattedDateString("yyyy-MM-dd", System.currentTimeMillis());
        // substring(5) cuts the year from yyyy-MM-dd, so today 2025-04-09 is expected back as
        // *04-09.
        assertEquals("*" + today.substring(5), util.checkNewDate(today, "yyyy-MM-dd", "-", "*").toString());
    }

    @Test
    public void aMonthBeforeThe29thOfMarchIsTheLastDayOfFebruary() {
        assertEquals("2023-02-28", util.getSomeMonthsAgoDate("2023-03-29", 1));
        // 2024 is a leap year, so February has a 29th to land on.
        assertEquals("2024-02-29", util.getSomeMonthsAgoDate("2024-03-29", 1));
    }

    @Test
    public void daysLeftOfAnExpiredDateIsTheWholeWord() {
        assertEquals("已下架", util.getDaysLeft(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L));
    }
}
