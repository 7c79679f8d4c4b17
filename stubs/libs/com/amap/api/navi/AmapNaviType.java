// Stand-in for the AMap navigation SDK (its native engine cannot run here): the kind of travel.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
