/* Stand-in for the Baidu search SDK (a map service): the answer to an address search, which the app never starts. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
