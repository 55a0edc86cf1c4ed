/*
 * Drives the Baidu map on the main screen: it sets up the location client and the map limits,
 * draws the user's position from location fixes, keeps one marker per bus keyed by driver id, and
 * shows search results in tappable info windows. The constructor configures everything and starts
 * locating, then locate, stopLocate and setLocateData drive the location layer, with two flags
 * deciding when a fix recenters the map. Bus markers live in busStatusMarkerMap, while search and
 * other added markers live in popMarkers, so hidePop clears them without touching buses. Tapping a
 * marker reads its type from the marker's extra Bundle and opens the matching info window.
 */
package cn.edu.tordario.campusbuspassenger.utils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;
import cn.edu.tordario.campusbuspassenger.api.IUpSearchItem;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.BusStatus;
import cn.edu.tordario.campusbuspassenger.bean.Search;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityMainBinding;
import cn.edu.tordario.campusbuspassenger.databinding.PopBusBinding;
import cn.edu.tordario.campusbuspassenger.databinding.PopSearchBinding;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapController {

    private LocationClient locationClient = null;
    private BaiduMap baiduMap;
    private BDLocationListener bdLocationListener;
    /**
     * Starts true so that only the first fix after construction recenters the map; setLocateData
     * clears it.
     */
    private boolean isFirstLc = true;//是否第一次定位
    /**
     * Set by locate and cleared by the next fix, so a button press recenters the map exactly once.
     */
    private boolean isClickLocate = false;//是否由于点击按钮，定位地图回到中心
    //自定义覆盖物
    private View popView;
    /**
     * The bus info window's view and binding are inflated on first use and then reused for every
     * bus tapped.
     */
    private View popBusView;
    private PopSearchBinding searchBinding;
    private PopBusBinding popBusBinding;
    //泡泡
    private ArrayList<Marker> popMarkers;
    private MainActivity mainActivity;
    /**
     * Maps a driver id to that bus's marker, so a repeated addBus moves the existing marker
     * instead of drawing a second one. The map is created lazily by the first addBus.
     */
    private Map<String, Marker> busStatusMarkerMap;

    public MapController(ActivityMainBinding binding, BDLocationListener bdLocationListener, MainActivity mainActivity) {
        this.baiduMap = binding.mapView.getMap();
        this.mainActivity = mainActivity;
        this.bdLocationListener = bdLocationListener;
        //设置缩放按钮的显示
        binding.mapView.showZoomControls(false);
        //设置中比例尺的不显示
        binding.mapView.showScaleControl(false);
        // initLocateSetting must run before locate, because locate starts the locationClient that
        // it creates, and it also creates popMarkers, which addMarker needs.
        initLocateSetting();
        locate(false);
    }

    //初始化地图和定位的相关设置
    private void initLocateSetting() {
        locationClient = new LocationClient(mainActivity.getApplicationContext());
        // Fixes are delivered to the listener passed in by the caller; this class only draws the
        // fixes it is handed through setLocateData.
        locationClient.registerLocationListener(bdLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 5000 ms asks the client for a new fix every five seconds while it runs,
        // not a single fix.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        locationClient.setLocOption(option);

        //百度地图相关设置
        MapStatus mapStatus = new MapStatus.Builder().zoom(17).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //显示地图上的地点，不显示室内地点
        baiduMap.showMapPoi(true);
        baiduMap.showMapIndoorPoi(false);
        //设置显示范围
        LatLng northEast = new LatLng(30.663796, 104.210521);
        LatLng southWest = new LatLng(30.652768, 104.185799);
        LatLngBounds latLngBounds = new LatLngBounds.Builder()
                .include(northEast)
                .include(southWest)
                .build();
        // Keeps panning inside the rectangle spanned by the two corner points, and the next line
        // keeps zoom between 16 and 20.
        baiduMap.setMapStatusLimits(latLngBounds);
        baiduMap.setMaxAndMinZoomLevel(20, 16);
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(locationConfiguration);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every tapped marker is centered first, whatever its type. Returning true marks
                // the tap as handled, including the MARKER_TYPE_POP case, which shows no window.
                moveToCenter(marker.getPosition());
                Bundle bundle = marker.getExtraInfo();
                // The type key and values come from MyCode. Bus and search markers carry their
                // object in the Bundle under the class's simple name, and that is how it is read
                // back here.
                int type = bundle.getInt(MyCode.MARKER_TYPE);
                switch (type) {
                    case MyCode.MARKER_TYPE_BUS:
                        BusStatus busStatus = (BusStatus) bundle.getSerializable(BusStatus.class.getSimpleName());
                        showPopBus(busStatus);
                        break;
                    case MyCode.MARKER_TYPE_SEARCH:
                        Search search = (Search) bundle.getSerializable(Search.class.getSimpleName());
                        showPop(search);
                        break;
                    case MyCode.MARKER_TYPE_POP:
                        break;
                }
                return true;
            }
        });
        popMarkers = new ArrayList<>();
    }

    //显示popupwindow覆盖物
    private void showPop(Search search) {
        if (search != null) {
            if (searchBinding == null) {
                popView = LayoutInflater.from(mainActivity).inflate(R.layout.pop_search, null);
                searchBinding = DataBindingUtil.bind(popView);
            }
            popView.setTag(search);
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduMap.hideInfoWindow();
                    clickSearchPop((Search) popView.getTag());
                }
            });
            //获得目标点的经纬度
            LatLng latLng = new LatLng(search.latitude, search.longitude);
            // The offset of -40 shifts the window off the marker point, measured on the y axis.
            InfoWindow infoWindow = new InfoWindow(popView, latLng, -40);
            //这里需要先定义一下视图需要显示的数据
            searchBinding.searchPopTitle.setText(search.name);
            searchBinding.searchPopContent.setText(search.content);
            // The image view is hidden when there is no image URL, so a result without an image
            // does not keep the previous result's picture.
            if (StringUtil.isEmpty(search.imageUrl)) {
                searchBinding.ivSearchPop.setVisibility(View.GONE);
            } else {
                searchBinding.ivSearchPop.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(searchBinding.ivSearchPop, search.imageUrl);
            }
            baiduMap.showInfoWindow(infoWindow);
        }
    }

    //公车泡泡
    private void showPopBus(BusStatus busStatus) {
        if (busStatus != null) {
            if (popBusBinding == null) {
                popBusView = LayoutInflater.from(mainActivity).inflate(R.layout.pop_bus, null);
                popBusBinding = DataBindingUtil.bind(popBusView);
            }
            popBusBinding.tvDriverId.setText("司机:" + busStatus.driId);
            // Any direction other than HOU_MEN shows the second label, and any seat other than
            // 1 shows seats free.
            popBusBinding.tvDirection.setText("方向:" + (busStatus.direction == MyCode.HOU_MEN ? "后门" : "16栋"));
            // Example: seat 1 shows the full label, and seat 0 or 2 shows the seats-free label.
            popBusBinding.tvSeatStatus.setText(busStatus.seat == 1 ? "满员" : "有空");
            LatLng latLng = new LatLng(busStatus.latitude, busStatus.longitude);
            InfoWindow busInfoWindow = new InfoWindow(popBusView, latLng, -40);
            baiduMap.showInfoWindow(busInfoWindow);
        }
    }

    //定位(是否由于点击按钮，定位结束后移动地图中心)
    public void locate(boolean isClickLocateButton) {
        // The flag is set before the client starts, so the fix produced by this start can see it.
        isClickLocate = isClickLocateButton;
        locationClient.start();
    }

    //停止定位
    public void stopLocate() {
        // Turns off the my-location layer only if the client is running; setLocateData turns it
        // back on when the next fix arrives.
        if (locationClient.isStarted()) {
            baiduMap.setMyLocationEnabled(false);
            locationClient.stop();
        }
    }

    //百度地图放大
    public void zoomIn() {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    //百度地图缩小
    public void zoomOut() {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    //根据定位的结果标记当前位置
    public void setLocateData(BDLocation locate) {
        baiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(locate.getRadius())
                .direction(locate.getDirection())
                .latitude(locate.getLatitude())
                .longitude(locate.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);
        LatLng latLng = new LatLng(locate.getLatitude(), locate.getLongitude());
        if (isFirstLc) {
            //第一次定位完成后移动地图到中心
            isFirstLc = false;
            moveToCenter(latLng);
        }
        if (isClickLocate) {
            isClickLocate = false;
            moveToCenter(latLng);
        }
    }

    //移动到中心
    private void moveToCenter(LatLng latLng) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 17f);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    //添加一辆公车
    public void addBus(BusStatus busStatus) {
        boolean isHaveSame = false;
        if (busStatus != null) {
            if (busStatusMarkerMap == null) {
                busStatusMarkerMap = new HashMap<>();
            }
            if (busStatusMarkerMap.containsKey(busStatus.driId)) {
                isHaveSame = true;
                refreshBus(busStatus);
            }
            if (!isHaveSame) {
                Marker marker = (Marker) baiduMap.addOverlay(busStatus.getMarkerOptions(mainActivity));
                busStatusMarkerMap.put(busStatus.driId, marker);
            }
        }
    }

    //更新公交车位置信息
    private void refreshBus(BusStatus newBusStatus) {
        Marker marker = busStatusMarkerMap.get(newBusStatus.driId);
        marker.setExtraInfo(newBusStatus.getBundle());
        marker.setRotate(newBusStatus.rotate);
        marker.setPosition(new LatLng(newBusStatus.latitude, newBusStatus.longitude));
        // Seat 1 gets the red icon and any other value the green one, which matches the full and
        // seats-free labels in showPopBus.
        if (newBusStatus.seat == 1)
            marker.setIcon(BusStatus.RED_BUS);
        else
            marker.setIcon(BusStatus.GREEN_BUS);
    }

    //删除某辆公交车
    public void removeBus(String id) {
        if (busStatusMarkerMap != null) {
            Marker marker = busStatusMarkerMap.get(id);
            if (marker != null) {
                marker.remove();
                busStatusMarkerMap.remove(id);
            }
        }
        baiduMap.hideInfoWindow();
    }

    //添加覆盖点
    public Marker addMarker(MarkerOptions options) {
        Marker marker = ((Marker) baiduMap.addOverlay(options));
        popMarkers.add(marker);
        return marker;
    }

    //添加搜索点
    public void addSearchMarker(Search search) {
        moveToCenter(search.getLatLng());
        showPop(search);
        Marker marker = (Marker) baiduMap.addOverlay(search.getMarkerOption());
        popMarkers.add(marker);
    }

    /**
     * Reports the click to the server on an IO thread and observes the result on the main thread.
     * Only errors are acted on, and they are only logged. The web page opens right away without
     * waiting for that request.
     */
    private void clickSearchPop(Search search) {//点击search popupWindow
        //更新搜索数
        IUpSearchItem upSearchItem = RetrofitManager.getInstance().getRetrofit().create(IUpSearchItem.class);
        upSearchItem.up(search.searchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        BusApplication.logError("上传搜索点击-" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                    }
                });

        // WebViewActivity receives the result's name as "title" and its page as "url"; the slide
        // animation is applied after startActivity.
        Intent intent = new Intent(mainActivity, WebViewActivity.class);
        intent.putExtra("title", search.name);
        intent.putExtra("url", search.searchUrl);
        mainActivity.startActivity(intent);
        mainActivity.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    //隐藏查找到的点的popupWindow
    public void hidePop() {
        // Removes every tracked search or added marker and hides any open info window. Bus markers
        // stay on the map.
        for (Marker marker : popMarkers) {
            marker.remove();
        }
        popMarkers.clear();
        baiduMap.hideInfoWindow();
    }

}
