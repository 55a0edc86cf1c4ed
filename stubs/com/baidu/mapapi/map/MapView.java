// Stand-in for the Baidu Map SDK: a plain view (no tiles) showing its BaiduMap's markers, info window and
// my-location dot, each placed by an equirectangular projection around the map's centre at its zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final View dot;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFF2D8CF0);
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        ImageView dotView = new ImageView(context);
        dotView.setImageDrawable(circle);
        dot = dotView;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This call does nothing, so no zoom or scale controls appear, unlike Baidu's MapView, which
     * shows or hides them.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    void refresh() {
        removeAllViews();
        for (final Marker marker : map.markers) {
            if (marker.view == null) {
                marker.view = new ImageView(getContext());
                marker.view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.clickMarker(marker);
                    }
                });
            }
            marker.view.setImageBitmap(marker.icon == null ? null : marker.icon.getBitmap(getContext()));
            marker.view.setRotation(-marker.rotate); // Baidu turns markers counter-clockwise
            addView(marker.view, new Pin(marker.position, 1f, 0));
        }
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            addView(window.view, new Pin(window.position, 1f, window.yOffset));
        }
        MyLocationData data = map.getLocationData();
        if (map.myLocationEnabled && data != null) {
            addView(dot, new Pin(new LatLng(data.latitude, data.longitude), 0.5f, 0));
        }
        requestLayout();
        invalidate();
    }

    /**
     * Positions follow only the status set in code, and no touch handling exists, so, unlike
     * Baidu's MapView, the user cannot drag or pinch the map.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MapStatus status = map.getMapStatus();
        double pxPerDegree = 256 * getResources().getDisplayMetrics().density * Math.pow(2, status.zoom) / 360;
        double cos = Math.cos(Math.toRadians(status.target.latitude));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Pin pin = (Pin) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = (int) Math.round((right - left) / 2.0 + (pin.at.longitude - status.target.longitude) * pxPerDegree);
            int y = (int) Math.round((bottom - top) / 2.0 - (pin.at.latitude - status.target.latitude) * pxPerDegree / cos);
            int l = x - w / 2;
            int t = y + pin.yOffset - Math.round(h * pin.anchorY);
            child.layout(l, t, l + w, t + h);
        }
    }

    private static class Pin extends FrameLayout.LayoutParams {
        final LatLng at;
        final float anchorY;
        final int yOffset;

        Pin(LatLng at, float anchorY, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.at = at;
            this.anchorY = anchorY;
            this.yOffset = yOffset;
        }
    }
}
