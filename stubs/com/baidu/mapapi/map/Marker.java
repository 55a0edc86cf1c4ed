// Stand-in for the Baidu Map SDK: a marker on the map; every change is redrawn by the MapView.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps only position, extra info, rotation and icon from its options; draggable and animateType
 * are dropped, unlike in the Baidu SDK.
 */
public class Marker {
    private final BaiduMap map;
    LatLng position;
    Bundle extraInfo;
    float rotate;
    BitmapDescriptor icon;
    ImageView view;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        extraInfo = options.extraInfo;
        rotate = options.rotate;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        map.changed();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.changed();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.changed();
    }

    public void remove() {
        map.remove(this);
    }
}
