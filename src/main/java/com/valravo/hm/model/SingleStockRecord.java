/*
 * Holds a position-record reply: the chart data for the position and price, and the list of past
 * trading operations.
 */
package com.valravo.hm.model;

import java.util.List;

/**
 * 仓位记录返回实体
 * 
 */
public class SingleStockRecord {

    /**
     * 剑的仓位价格图表数据
     */
    private SwordPositionData positionData;
    /**
     * 历史操作记录
     */
    private List<OperatingRecord> historyData;

    public SwordPositionData getPositionData() {
        return positionData;
    }

    public void setPositionData(SwordPositionData positionData) {
        this.positionData = positionData;
    }

    /**
     * Returns the stored list itself; it may be null.
     */
    public List<OperatingRecord> getHistoryData() {
        return historyData;
    }

    public void setHistoryData(List<OperatingRecord> historyData) {
        this.historyData = historyData;
    }

}
