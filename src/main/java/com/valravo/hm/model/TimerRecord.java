/*
 * Date header that shares a StockRecord list with RecordStock trades and carries only its text.
 */
package com.valravo.hm.model;

/**
 * 操作记录列表中的日期分组标题
 */
public class TimerRecord extends StockRecord {
    private String timeText;

    public TimerRecord(String timeText) {
        this.timeText = timeText;
    }

    public String getTimeText() {
        return timeText;
    }

}
