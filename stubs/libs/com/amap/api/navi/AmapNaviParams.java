// Stand-in for the AMap navigation SDK (its native engine cannot run here):
// start, way points, end and mode of a navigation.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> wayPoints;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private boolean useInnerVoice;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.wayPoints = wayPoints;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
        return this;
    }

    @Override
    public String toString() {
        return naviType + " " + pageType + " from " + (start == null ? null : start.getCoordinate())
                + " via " + wayPoints + " to " + (end == null ? null : end.getName() + " " + end.getCoordinate())
                + (useInnerVoice ? " (inner voice)" : "");
    }
}
