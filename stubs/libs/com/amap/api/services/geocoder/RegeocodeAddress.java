// Stand-in for the AMap search SDK (the map server): the address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String adCode;

    RegeocodeAddress(String formatAddress, String adCode) {
        this.formatAddress = formatAddress;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdCode() {
        return adCode;
    }
}
