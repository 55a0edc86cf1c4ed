// Stand-in for the Baidu Map SDK: the map's state (status, limits, markers, info window, my location), drawn by its MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private float maxZoom = 21, minZoom = 3;
    private LatLngBounds limits;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean poi = true, indoorPoi = true;
    private MyLocationConfiguration locationConfiguration;
    boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMarkerClickListener onMarkerClickListener;
    final List<Marker> markers = new ArrayList<>();
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMapStatus(MapStatusUpdate update) {
        setStatus(update.applyTo(status));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The change is applied at once, with no animation, unlike Baidu, which animates it.
        setMapStatus(update);
    }

    private void setStatus(MapStatus s) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, s.zoom));
        LatLng t = s.target;
        if (limits != null) {
            t = new LatLng(Math.max(limits.southwest.latitude, Math.min(limits.northeast.latitude, t.latitude)),
                    Math.max(limits.southwest.longitude, Math.min(limits.northeast.longitude, t.longitude)));
        }
        status = new MapStatus(t, zoom);
        changed();
    }

    public void setMapType(int mapType) {
        // The map type is stored only and nothing is drawn from it, whereas Baidu switches its
        // base layer.
        this.mapType = mapType;
    }

    public void showMapPoi(boolean show) {
        poi = show;
    }

    public void showMapIndoorPoi(boolean show) {
        indoorPoi = show;
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        limits = bounds;
        setStatus(status);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setStatus(status);
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        // The configuration is stored only, and the dot drawn by MapView ignores it, while Baidu
        // uses it for the location mode and marker icon.
        locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        changed();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    void remove(Marker marker) {
        markers.remove(marker);
        changed();
    }

    void clickMarker(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    void changed() {
        mapView.refresh();
    }
}
