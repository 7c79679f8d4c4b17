// Stand-in for the AMap navigation SDK (its native engine cannot run here): which page opens first.
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
