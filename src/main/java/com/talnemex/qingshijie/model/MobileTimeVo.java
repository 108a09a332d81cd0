package com.talnemex.qingshijie.model;

import java.util.List;

/**
 * A year and its months, for the bill's month picker.
 */
public class MobileTimeVo {
    private Integer year;
    private List<String> months;

    public Integer getYear() {
        return year;
    }

    public List<String> getMonths() {
        return months;
    }
}
