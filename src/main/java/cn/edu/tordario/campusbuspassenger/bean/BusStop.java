/*
 * Holds one bus stop read from JSON, and the shared icon used to mark stops on the map.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import cn.edu.tordario.campusbuspassenger.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * BusStop has only the implicit no-argument constructor, so Gson runs the field initializers, and
 * any key missing from the JSON keeps the default position, name and id below.
 */
public class BusStop implements Serializable {

    public static final BitmapDescriptor BUS_STOP_MARKER = BitmapDescriptorFactory.fromResource(R.mipmap.stop_marker);
    /**
     * select and distance carry no annotation, so Gson binds them to keys named "select" and
     * "distance".
     */
    public boolean select = false;
    //纬度
    @SerializedName("latitude")
    public Double latitude = 30.661945;
    //经度
    @SerializedName("longitude")
    public Double longitude = 104.200748;
    //站名
    @SerializedName("name")
    public String name = "第十教学楼";
    //站ID
    @SerializedName("stop_id")
    public String stopId = " 10j";
    //距离
    public double distance = 0;

    @Override
    public String toString() {
        return "BusStop{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", name='" + name + '\'' +
                ", stopId='" + stopId + '\'' +
                ", distance=" + distance +
                '}';
    }
}
