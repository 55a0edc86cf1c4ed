// Stand-in for the Baidu Map SDK: a change of map status (new centre and/or zoom, or a zoom step).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus s) {
        return new MapStatus(target != null ? target : s.target,
                Float.isNaN(zoom) ? s.zoom + zoomBy : zoom);
    }
}
