/* Stand-in for the Baidu search SDK (a map service): the details of one place, which the app never asks for. */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
