/*
 * Stand-in for the Baidu search SDK (a map service): the places that the geocoder, the POI search
 * and the map answer from, read from stubs/places.tsv (the system property "stubs.dir" may name
 * another folder). Each line: name, province, city, district, street, address, latitude, longitude.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaceList {
    public static class Place {
        public final PoiInfo info = new PoiInfo();
        public String province;
        public String district;
        public String street;
    }

    public static List<Place> all() {
        String dir = System.getProperty("stubs.dir", "stubs");
        List<Place> places = new ArrayList<Place>();
        try {
            for (String line : Files.readAllLines(Paths.get(dir, "places.tsv"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 8) {
                    continue;
                }
                Place place = new Place();
                place.info.name = f[0];
                place.province = f[1];
                place.info.city = f[2];
                place.district = f[3];
                place.street = f[4];
                place.info.address = f[5];
                place.info.location = new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
                places.add(place);
            }
        } catch (IOException e) {
            throw new IllegalStateException("no place list in " + dir, e);
        }
        return places;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> around(final LatLng point, double radius) {
        List<Place> near = new ArrayList<Place>();
        for (Place place : all()) {
            if (distance(point, place.info.location) <= radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.info.location), distance(point, b.info.location));
            }
        });
        return near;
    }

    /** Metres between two points on a sphere of the earth's radius. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
