// Stand-in for the AMap navigation SDK (its native engine cannot run here):
// a position reported during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
