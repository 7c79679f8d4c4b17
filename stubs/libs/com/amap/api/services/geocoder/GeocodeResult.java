// Stand-in for the AMap search SDK (the map server): the answer to a forward-geocode request (never asked here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
