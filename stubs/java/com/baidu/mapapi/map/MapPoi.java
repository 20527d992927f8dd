/* Stand-in for the Baidu map SDK (a renderer): a named place tapped on the map. */
package com.baidu.mapapi.map;

public class MapPoi {
    private final String name;

    MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
