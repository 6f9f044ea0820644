/*
 * Groups operation records under one date label, with that day's trades in groupContent.
 */
package com.valravo.hm.model;

import java.util.List;

/**
 * 按日期分组的操作记录
 */
public class OperatingRecord {
    private String groupName; // 分组日期
    private List<RecordStock> groupContent; // 该日期的交易

    public String getGroupName() {
        return groupName;
    }

    public List<RecordStock> getGroupContent() {
        // Null when the reply has no list for the group.
        return groupContent;
    }

}
