/*
 * Describes one bus as the server reports it and turns it into a Baidu map marker.
 * getMarkerOptions builds the marker once from position, rotation and seat, attaches the Bundle
 * from getBundle, and caches both, so later calls return the same objects even if fields change.
 * The Bundle tags the marker as a bus and carries this object, so a marker click can be traced
 * back to it. equals and hashCode go only by driId, so two reports for the same driver count as
 * one bus.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import android.content.Context;
import android.os.Bundle;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 公交实体
 */
public class BusStatus implements Serializable {

    /**
     * Both icons are loaded once, when the class is first used, and are shared by every instance.
     */
    public static final BitmapDescriptor GREEN_BUS = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_green);
    public static final BitmapDescriptor RED_BUS = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_red);
    private Bundle bundle;
    private MarkerOptions markerOptions;
    //公交车型
    @SerializedName("bus_type")
    public String busType;
    //公交方向
    @SerializedName("direction")
    public int direction;
    //司机ID
    @SerializedName(value = "id", alternate = {"dri_id"})
    public String driId;
    //纬度
    @SerializedName("latitude")
    public Double latitude;
    //经度
    @SerializedName("longitude")
    public Double longitude;
    //旋转角度
    @SerializedName("rotate")
    public float rotate;
    //空位
    @SerializedName("seat")
    public int seat;

    /**
     * 获取地图marker mOptions
     *
     * @param context Context
     * @return
     */
    public MarkerOptions getMarkerOptions(Context context) {
        // A null result is not cached, so a later call made after the coordinates and type are set
        // still builds the marker.
        if (markerOptions == null) {
            //车辆为空的时候，返回空
            if (longitude == null || latitude == null || busType == null)
                return null;
            markerOptions = new MarkerOptions();
            //marker位置
            markerOptions.position(new LatLng(latitude, longitude));
            markerOptions.rotate(rotate);
            markerOptions.draggable(false);
            // Only seat == 1 picks the red icon; 0, 2 or any other value shows green.
            if (seat == 1)
                markerOptions.icon(RED_BUS);
            else
                markerOptions.icon(GREEN_BUS);
            markerOptions.extraInfo(getBundle());
        }
        return markerOptions;
    }

    /**
     * 获取Bundle
     *
     * @return
     */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putInt(MyCode.MARKER_TYPE, MyCode.MARKER_TYPE_BUS);
            // The key is the simple class name "BusStatus", which a reader must use to get this
            // object back out of the marker.
            bundle.putSerializable(BusStatus.class.getSimpleName(), this);
        }
        return bundle;
    }

    @Override
    public String toString() {
        return "BusStatus{" +
                "车型:'" + busType + '\'' +
                ",方向:" + direction +
                ",司机ID:'" + driId + '\'' +
                ",维度:" + latitude +
                ",经度:" + longitude +
                ",旋转:" + rotate +
                ",空位:" + seat +
                '}';
    }

    @Override
    public int hashCode() {
        return driId.hashCode() * 31;
    }

    @Override
    public boolean equals(Object obj) {
        // Gson fills driId from either "id" or "dri_id", and matching here uses that value alone,
        // so objects read under either key compare equal.
        if (obj instanceof BusStatus) {
            BusStatus busStatus = (BusStatus) obj;
            return driId.equals(busStatus.driId);
        }
        return super.equals(obj);
    }
}
