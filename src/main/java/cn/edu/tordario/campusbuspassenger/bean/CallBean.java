/*
 * Holds a passenger's call for a bus at one stop in one direction, and turns it into the JSON
 * message and the stop marker used for that call.
 */
package cn.edu.tordario.campusbuspassenger.bean;

import cn.edu.tordario.campusbuspassenger.utils.MyCode;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;

/**
 * 叫车实体
 */
public class CallBean {
    public int userId;
    public String locationId;
    public int direction;

    public CallBean(int userId, String locationId, int direction) {
        this.userId = userId;
        this.locationId = locationId;
        this.direction = direction;
    }

    /**
     * 获取标记
     *
     * @param stop BusStop
     * @return
     */
    public static MarkerOptions getCallMarker(BusStop stop) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BusStop.BUS_STOP_MARKER);
        // stop must have non-null latitude and longitude, because both unbox into LatLng; a
        // BusStop's default values meet this.
        options.position(new LatLng(stop.latitude, stop.longitude));
        options.draggable(false);
        options.animateType(MarkerOptions.MarkerAnimateType.drop);
        return options;
    }

    /**
     * 获取叫车字符串
     *
     * @return
     */
    public String getCallMsg() {
        // Numbers are sent as strings: userId 12 and direction 1 give "id":"12" and
        // "direction":"1", and "group" is fixed to "passenger".
        JsonObject json = new JsonObject();
        json.addProperty("action", MyCode.CALL);
        json.addProperty("id", String.valueOf(userId));
        json.addProperty("group", "passenger");
        json.addProperty("location", locationId);
        json.addProperty("direction", String.valueOf(direction));
        return json.toString();
    }
}
