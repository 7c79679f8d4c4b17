// Stand-in for the AMap map SDK (its native map engine cannot run here): a marker kept by the map.
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
