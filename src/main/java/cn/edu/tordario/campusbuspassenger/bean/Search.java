/*
 * Holds one search result from the server and builds its map marker. getMarkerOption creates a new
 * marker on each call, with a grow animation and a Bundle that tags it as a search result and
 * carries this object, so a marker click can lead back to it. getLatLng gives the same position
 * for other map use.
 */
package cn.edu.tordario.campusbuspassenger.bean;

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
 * 搜索信息实体
 */
public class Search implements Serializable {

    /**
     * The icon is loaded once, when the class is first used, and is shared by all results.
     */
    private static final BitmapDescriptor SEARCH_BITMAP = BitmapDescriptorFactory.fromResource(R.mipmap.my_marker);
    //搜索ID
    @SerializedName("id")
    public int searchId;
    //图片链接
    @SerializedName("image_url")
    public String imageUrl;
    //纬度
    @SerializedName("latitude")
    public Double latitude;
    //经度
    @SerializedName("longitude")
    public Double longitude;
    //内容
    @SerializedName("content")
    public String content;
    //名称
    @SerializedName("name")
    public String name;
    //搜索链接
    @SerializedName("search_url")
    public String searchUrl;

    @Override
    public String toString() {
        return "Search{" +
                "searchId=" + searchId +
                ", content='" + content + '\'' +
                ", name='" + name + '\'' +
                ", searchUrl='" + searchUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    /**
     * 获取标记
     *
     * @return mOptions
     */
    public MarkerOptions getMarkerOption() {
        MarkerOptions mOptions = new MarkerOptions();
        // latitude and longitude must be non-null, because both unbox into LatLng.
        mOptions.position(new LatLng(latitude, longitude));
        mOptions.icon(SEARCH_BITMAP);
        mOptions.draggable(false);
        mOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        Bundle bundle = new Bundle();
        bundle.putInt(MyCode.MARKER_TYPE, MyCode.MARKER_TYPE_SEARCH);
        // The key is "Search", the simple class name, which a reader must use together with the
        // MARKER_TYPE_SEARCH type to get this result back.
        bundle.putSerializable(Search.class.getSimpleName(), this);
        mOptions.extraInfo(bundle);
        return mOptions;
    }

    /**
     * 获取经纬度LatLng
     * @return
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
