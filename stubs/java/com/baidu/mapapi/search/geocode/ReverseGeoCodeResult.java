/* Stand-in for the Baidu search SDK (a map service): the address of a point and the places around it. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private final String address;
    private final AddressComponent detail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, AddressComponent detail, List<PoiInfo> poiList) {
        this.address = address;
        this.detail = detail;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
