// Stand-in for the AMap location SDK (a device position service): told of each position fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
