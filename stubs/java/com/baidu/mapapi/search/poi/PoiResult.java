/* Stand-in for the Baidu search SDK (a map service): one page of a nearby search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> page;
    private final int total;
    private final int pages;

    PoiResult(List<PoiInfo> page, int total, int pages) {
        this.page = page;
        this.total = total;
        this.pages = pages;
    }

    public List<PoiInfo> getAllPoi() {
        return page;
    }

    public int getTotalPoiNum() {
        return total;
    }

    public int getTotalPageNum() {
        return pages;
    }
}
