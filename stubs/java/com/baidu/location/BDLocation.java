/* Stand-in for the Baidu location SDK (a device): one fix, read from the setting in stubs/location.properties. */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;
    private final String time;

    BDLocation(Properties p, boolean withAddress) {
        latitude = Double.parseDouble(p.getProperty("latitude", "0"));
        longitude = Double.parseDouble(p.getProperty("longitude", "0"));
        radius = Float.parseFloat(p.getProperty("radius", "0"));
        province = withAddress ? p.getProperty("province") : null;
        city = withAddress ? p.getProperty("city") : null;
        district = withAddress ? p.getProperty("district") : null;
        street = withAddress ? p.getProperty("street") : null;
        streetNumber = withAddress ? p.getProperty("streetNumber") : null;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public boolean hasAddr() {
        return city != null;
    }

    public String getAddrStr() {
        if (!hasAddr()) {
            return null;
        }
        return province + city + district + street + streetNumber;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getFloor() {
        return null;
    }

    /**
     * A fixed value here whatever the setting, where the SDK names the network source of each fix.
     */
    public String getNetworkLocationType() {
        return "wf";
    }

    public String getTime() {
        return time;
    }

    public int getOperators() {
        return 0;
    }

    /**
     * Always 0 here; the SDK counts the satellites behind a GPS fix.
     */
    public int getSatelliteNumber() {
        return 0;
    }
}
