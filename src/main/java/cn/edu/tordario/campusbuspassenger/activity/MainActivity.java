/*
 * Runs the passenger's main map screen. It shows the user's position, lets a logged-in user pick a
 * nearby stop and a direction and send a bus call, then tracks the wait until the trip is
 * confirmed or cancelled. Calls go out as text through the socket of a bound background service,
 * and replies come back as messages to the static MainHandler, which parses them off the main
 * thread and updates the activity fields isWaitingBus, isCalling and historyId. Retrofit calls
 * through RxJava re-log the user in, fetch stops, check for an unfinished trip, upload ride status
 * and check for updates, and each result is delivered on the main thread. The call flow starts at
 * onClickCall, which builds the call dialog and checks for an unfinished trip before any stops are
 * shown.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.edu.tordario.campusbuspassenger.BackService;
import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.adapter.AdapterRecommendStops;
import cn.edu.tordario.campusbuspassenger.api.ByBusStatus;
import cn.edu.tordario.campusbuspassenger.api.CheckCallStatus;
import cn.edu.tordario.campusbuspassenger.api.GetBusStop;
import cn.edu.tordario.campusbuspassenger.api.ICheckVersion;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserLogin;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.BusStatus;
import cn.edu.tordario.campusbuspassenger.bean.BusStop;
import cn.edu.tordario.campusbuspassenger.bean.CallBean;
import cn.edu.tordario.campusbuspassenger.bean.History;
import cn.edu.tordario.campusbuspassenger.bean.PopMsg;
import cn.edu.tordario.campusbuspassenger.bean.Search;
import cn.edu.tordario.campusbuspassenger.bean.SocketMessage;
import cn.edu.tordario.campusbuspassenger.bean.UserBean;
import cn.edu.tordario.campusbuspassenger.bean.Version;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityMainBinding;
import cn.edu.tordario.campusbuspassenger.databinding.DialogCallBinding;
import cn.edu.tordario.campusbuspassenger.databinding.PopMainBinding;
import cn.edu.tordario.campusbuspassenger.utils.ImageUtils;
import cn.edu.tordario.campusbuspassenger.utils.MapController;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.SortBusStop;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler;
import cn.edu.tordario.campusbuspassenger.viewUtil.AdPopupwindow;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogCancelCall;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLog;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogSendPop;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogUpTakeStatus;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogVersionUpdate;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements BDLocationListener{

    //标记乘客是否在等校车
    public  boolean isWaitingBus=false;

    private ActivityMainBinding binding;
    private MainActivityHandler mainActivityHandler;
    private AdPopupwindow adPopupwindow;

    /**
     * Loading animation on the call dialog's stop list. It is assigned only in initCallDialog, so
     * it is null until the first call dialog is built. That is why getBusStops null-checks it:
     * onStart also calls getBusStops.
     */
    private AnimationDrawable getBusStopsAnimation;
    /**
     * Animation on the waiting-for-bus image. It is fetched lazily in onStart or showWaitBusLayout
     * and stopped in onStop and hideWaitBusLayout.
     */
    public AnimationDrawable waitBusAnimation;
    private DialogLog logDialog;
    private DialogSendPop dialogPop;
    private MainHandler mainHandler;


    /**
     * Built once by initCallDialog on the first logged-in onClickCall. onClickSureCall,
     * sendMsgToBack and onClickCancelCall cancel it without a null check, so they expect that
     * first build to have happened.
     */
    private AlertDialog callOptionDialog;
    /**
     * Set only when the service connection delivers its binder. While it is null, sendMsgToBack
     * starts a bind instead of sending.
     */
    private  BackService backService;
    private MapController mapController;

    /**
     * Starting coordinates kept until the first fix in onReceiveLocation replaces them. Stop
     * distances in getBusStops and the position of the user's own pop are computed from whatever
     * value this holds at that moment.
     */
    private LatLng myLatlng=new LatLng(30.661945,104.200748);

    private DialogCallBinding callBinding;

    private ServiceConnection connection;

    /**
     * "-1" means no stop is chosen. onClickStop sets it to the chosen stop's id, and the call
     * dialog's cancel listener puts "-1" back.
     */
    private String locationId="-1";

    /**
     * True from the moment a call is sent until a CALL reply arrives, the send fails in
     * sendMsgToBack, or Back is pressed during the call.
     */
    private boolean isCalling=false;
    private AdapterRecommendStops recommendAdapter;

    //保持mainActivity的引用，防止context泄漏
    public static class MainHandler extends Handler {
        /**
         * A weak reference, so messages still queued from the service do not keep a finished
         * activity reachable.
         */
        private WeakReference<MainActivity> weakReference;

        MainHandler(MainActivity mainActivity){
            weakReference=new WeakReference<>(mainActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MainActivity mainActivity=weakReference.get();
            //对弱引用进行判空处理
            if(mainActivity!=null){
                // The cast runs for every message code, so obj must be a String or null whatever
                // the code is. Only the SOCKET_MSG branch reads it.
                final String socketMsg=(String)msg.obj;
                switch (msg.what){
                    // Posted by onReceiveLocation after each fix, to hide the spinner that
                    // locate() showed.
                    case MyCode.LOCATE_DONE:
                        mainActivity.binding.progressbarLocate.setVisibility(View.INVISIBLE);
                        break;
                    case MyCode.SOCKET_MSG:

                        // Gson parsing runs on an io thread and onNext runs on the main thread,
                        // because onNext touches views and activity fields.
                        Observable.just(socketMsg)
                                .map(new Func1<String, SocketMessage>() {
                                    @Override
                                    public SocketMessage call(String json) {
                                        Gson gson = new Gson();
                                        return gson.fromJson(json, SocketMessage.class);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<SocketMessage>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A message that fails to parse ends here with only a log
                                        // entry, and no activity state changes.
                                        BusApplication.logError("解析socket消息-"+e.getMessage());
                                    }

                                    @Override
                                    public void onNext(SocketMessage sObj) {
                                        if(sObj!=null){
                                            if(sObj.action!=null){
                                                BusApplication.log(sObj.action+"-"+sObj.toString());
                                                // Dispatch on the reply's action. Guest login, login
                                                // and heartbeat replies all refresh the ad through
                                                // the view-model handler. Actions not listed here
                                                // are ignored.
                                                switch (sObj.action){
                                                    case MyCode.GUEST_LOGIN:
                                                        mainActivity.mainActivityHandler.getAd();
                                                        break;
                                                    case MyCode.LOGIN:
                                                        mainActivity.mainActivityHandler.getAd();
                                                        break;
                                                    case MyCode.MESSAGE:

                                                        // MESSAGE replies are only logged, and only when the
                                                        // status is forwarded or received.
                                                        if(sObj.status.equals("forwarded")){
                                                            BusApplication.log("forwarded");
                                                        }
                                                        if(sObj.status.equals("received")){
                                                            BusApplication.log("received");
                                                        }
                                                        break;

                                                    case MyCode.HEARTBEAT:
                                                        mainActivity.mainActivityHandler.getAd();
                                                        BusApplication.log("心跳回复");
                                                        break;
                                                    case MyCode.REPORT_STATUS:

                                                        // The raw JSON string is parsed again as BusStatus
                                                        // rather than read from sObj, and the result is
                                                        // handed to mapController.addBus.
                                                        BusStatus busStatus=new Gson().fromJson(socketMsg,BusStatus.class);
                                                        mainActivity.mapController.addBus(busStatus);
                                                        break;
                                                    // A CALL reply ends the call in progress: loading is
                                                    // hidden, isCalling is cleared, and the ad popup is
                                                    // shown, created once against the menu button.
                                                    // Success and scheduling both enter the waiting
                                                    // state and parse detail as the trip id; for
                                                    // example, detail "42" makes historyId 42, which
                                                    // cancelCall and sureTake later send. Unavail only
                                                    // informs the user and does not enter the waiting
                                                    // state.
                                                    case MyCode.CALL:
                                                        mainActivity.dialogLoading.hide();
                                                        mainActivity.isCalling=false;
                                                        if(mainActivity.adPopupwindow==null){
                                                            mainActivity.adPopupwindow=new AdPopupwindow(mainActivity,mainActivity.binding.imgBtnOpenMenu);
                                                        }
                                                        mainActivity.adPopupwindow.show();
                                                        if(sObj.status.equals("success")){
                                                            BusApplication.toast.show("呼叫成功!");
                                                            mainActivity.isWaitingBus=true;
                                                            mainActivity.showWaitBusLayout();
                                                            if(sObj.detail!=null){
                                                                mainActivity.historyId=Integer.parseInt(sObj.detail);
                                                            }
                                                        }
                                                        if(sObj.status.equals("scheduling")){
                                                            BusApplication.toast.show("呼叫成功！等待调度");
                                                            mainActivity.isWaitingBus=true;
                                                            mainActivity.showWaitBusLayout();
                                                            if(sObj.detail!=null){
                                                                mainActivity.historyId=Integer.parseInt(sObj.detail);
                                                            }
                                                        }
                                                        if(sObj.status.equals("unavail")){
                                                            BusApplication.toast.show("呼叫发送成功！但是已经停运");
                                                        }

                                                        break;

                                                    case MyCode.WARNING:
                                                        // A warning whose status is "driver offline" removes
                                                        // from the map the bus named by detail.
                                                        if(sObj.status.equals("driver offline")){
                                                            mainActivity.mapController.removeBus(sObj.detail);
                                                        }
                                                        break;
                                                    // A server error closes the loading dialog and logs
                                                    // the detail text.
                                                    case MyCode.ERROR:
                                                        mainActivity.dialogLoading.hide();
                                                        BusApplication.logError(sObj.detail);
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                });
                        break;
                    // Socket setup failure, connect timeout and a failed send each only close the
                    // loading dialog, so the user can press call again.
                    case MyCode.SOCKET_INIT_ERROR:
                        mainActivity.dialogLoading.hide();

                        break;

                    case MyCode.SOCKET_CONNECT_TIME_OUT:
                        mainActivity.dialogLoading.hide();

                        break;
                    case MyCode.SEND_MSG_TO_SOCKET_FALSE:
                        BusApplication.log("呼叫失败，请重试");
                        mainActivity.dialogLoading.hide();

                        break;
                }
            }
        }
    }

    /**
     * Inflates the screen through data binding and creates the view-model handler and the message
     * handler. If the stored login status says logged in, it logs in again with the saved
     * credentials to refresh the stored profile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_main);
        mainActivityHandler=new MainActivityHandler(this,binding,logDialog);
        binding.setHandler(mainActivityHandler);
        mainHandler=new MainHandler(this);
        //已登录时重新登录，并保存最新的用户信息
        if(BusApplication.getBusApplication().getSpUtil().getUserLogStatus()){
            // The request body carries the two saved credentials. Because observeOn comes before
            // map, the mapping function runs on the main thread, and so does the preference write
            // inside it.
            UserLogin login=RetrofitManager.getInstance().getRetrofit().create(UserLogin.class);
            Map<String,String> map=new HashMap<>(2);
            map.put("user_account",BusApplication.userLoginBean.userAccount);
            map.put("user_password",BusApplication.userLoginBean.userPassword);
            login.login(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<ApiResult<UserBean>, UserBean>() {
                        @Override
                        public UserBean call(ApiResult<UserBean> result) {
                            UserBean data;
                            // Only statusCode 1 yields a user. Any other code maps to null, which
                            // onNext skips, so the earlier BusApplication.userBean stays in place.
                            if(result.statusCode==1){
                                data=result.data;
                                //空字段用"-1"占位
                                if(StringUtil.isEmpty(data.nickname)){
                                    data.nickname="-1";
                                }
                                if(StringUtil.isEmpty(data.imgUrl)){
                                    data.imgUrl="-1";
                                }
                                if(StringUtil.isEmpty(data.signature)){
                                    data.signature="-1";
                                }
                                if(StringUtil.isEmpty(data.studentId)){
                                    data.studentId="-1";
                                }
                                BusApplication.getBusApplication().getSpUtil().saveUserBean(data);
                            }else{
                                data=null;
                            }
                            return data;
                        }
                    }).subscribe(new Subscriber<UserBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    BusApplication.logError(e.getMessage());
                }

                @Override
                public void onNext(UserBean userBean) {
                    if(userBean!=null){
                        // The refreshed profile goes into the app-wide field that the call, pop
                        // and push code read the user id and avatar from.
                        BusApplication.userBean=userBean;
                    }
                }
            });
        }
    }

    //呼叫校车
    public void onClickCall(View view){
        // Users who are not logged in get the login dialog, created once and reused. Logged-in
        // users get the call dialog built on first use, and then checkTakeStatus decides between
        // asking for trip feedback and showing the call dialog.
        if(!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()){
            if(logDialog==null){
                logDialog=new DialogLog(this);
            }
            logDialog.show();
        }else{
            //判断是否有未完成的历史记录
            if(callOptionDialog==null){
                initCallDialog();
            }
            checkTakeStatus();
        }
    }

    /**
     * Sends the call only when there is a network, a chosen stop and a chosen direction.
     */
    public void onClickSureCall(View view){
        if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
            return;
        }

        // The seek bar snaps to 0 or 100 on release and goes back to 50 on cancel, so any other
        // value means no direction is chosen yet. For example, progress 50 gives -1 and a prompt,
        // and 100 gives DONG_16.
        int seekNumber=callBinding.seekBar.getProgress();
        int callDirection;
        switch (seekNumber){
            case 100 :{
                callDirection=MyCode.DONG_16;
                break;
            }
            case 0:{
                callDirection=MyCode.HOU_MEN;
                break;
            }
            default:{
                callDirection=-1;
                break;
            }
        }
        // The stop is checked before the direction, so when neither is chosen only the stop prompt
        // appears.
        if(locationId.equals("-1")){
            BusApplication.toast.show("请选择你的上车站点");
        }else{
            if(callDirection==-1){
                BusApplication.toast.show("请选择你的出行方向");
            }else{
                // Loading and isCalling are set before sending. The CALL reply in MainHandler, or
                // the no-service path in sendMsgToBack, clears them again.
                dialogLoading.show();
                isCalling=true;

                CallBean callBean=new CallBean(BusApplication.userBean.userId, locationId, callDirection);
                sendMsgToBack(callBean.getCallMsg());

                // Cancelling, rather than dismissing, fires the dialog's cancel listener, which
                // resets the direction, the chosen stop and the stop selection flags for the next
                // call.
                callOptionDialog.cancel();
            }
        }

    }

    /**
     * Same login gate as onClickCall. Logged-in users get the pop dialog, built once, whose
     * listener places the typed message at the current myLatlng with the user's avatar.
     */
    public void OnClickSendPop(View view){
        if(!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()){
            if(logDialog==null){
                logDialog=new DialogLog(this);
            }
            logDialog.show();
        }else{
            if(dialogPop==null){
                dialogPop=new DialogSendPop(this, new DialogSendPop.PopDialogListener() {
                    @Override
                    public void sendPop(String popMsg) {
                        // 暂时不判断输入合法性

                        MainActivity.this.showPop(BusApplication.userBean.imgUrl,popMsg,myLatlng);
                    }
                });
            }
            dialogPop.show(myLatlng);
        }
    }
    public void OnClickHidePop(View view){
        mapController.hidePop();
    }
    /**
     * Renders the pop layout, filled with the avatar and text, into a bitmap used as the marker
     * icon, with a grow animation. It tags the marker with MARKER_TYPE_POP in extraInfo so map
     * code can tell pop markers apart. The same method shows the user's own pops and pops pushed
     * from other users.
     */
    private void showPop(String logUrl,String popMsg,LatLng latLng){
        // 准备 Marker 的图标
        View markView=getLayoutInflater().inflate(R.layout.pop_main,null);
        PopMainBinding popBinding=PopMainBinding.bind(markView);
        ImageUtils.loadHead(popBinding.ivPopLog,logUrl);
        popBinding.tvPopMsg.setText(popMsg);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markView);
        // 准备 Marker 的选项
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmapDescriptor);
        markerOptions.position(latLng);
        markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);

        // 在地图上添加 Marker ,并显示
        Bundle bundle=new Bundle();
        bundle.putInt(MyCode.MARKER_TYPE,MyCode.MARKER_TYPE_POP);
        markerOptions.extraInfo(bundle);
        mapController.addMarker(markerOptions);
    }

    /**
     * Without a bound service the call is dropped: loading and isCalling are reset, and cancelling
     * the dialog clears the selections. A bind is then started, so a later attempt can find
     * backService set.
     */
    private void sendMsgToBack(String msg) {
        if(backService!=null){
            backService.sendMsg(msg);
        }else{
            BusApplication.toast.show("网络问题，请重试");
            dialogLoading.hide();
            isCalling=false;
            callOptionDialog.cancel();
            connectBackService();
        }
    }

    public void onClickCancelCall(View view){
        callOptionDialog.cancel();
    }

    /**
     * Builds the bottom call dialog and binds its views into callBinding. It runs once, because
     * onClickCall only calls it while callOptionDialog is null.
     */
    private void initCallDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater=LayoutInflater.from(this);
        View dialogView=inflater.inflate(R.layout.dialog_call,null);

        callBinding= DialogCallBinding.bind(dialogView);
        builder.setView(dialogView);

        callOptionDialog=builder.create();

        // The bar snaps when released: a position above 50 becomes 100 and highlights the DONG_16
        // label, and 50 or below becomes 0 and highlights HOU_MEN. For example, a release at 51
        // gives 100, while a release at 50 gives 0.
        callBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(seekBar.getProgress()>50){
                    seekBar.setProgress(100);
                    callBinding.tvHouMen.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.text_hint));
                    callBinding.tvDong16.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.orange));
                }else{
                    seekBar.setProgress(0);
                    callBinding.tvHouMen.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.orange));
                    callBinding.tvDong16.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.text_hint));
                }
            }
        });


        // Restores the dialog's default state for the next call: direction at the middle value 50,
        // locationId "-1", the hint text in its hint colour, and every shared stop unselected.
        callOptionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callBinding.seekBar.setProgress(50);
                locationId="-1";
                callBinding.tvRecommendStopShow.setText(getString(R.string.select_stop));
                callBinding.tvRecommendStopShow.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.recommend_txt));
                for(BusStop busStop:BusApplication.busStops){
                    busStop.select=false;
                }
            }
        });

        // Takes the image's drawable so showCallDialog can start the animation and getBusStops can
        // stop it.
        getBusStopsAnimation= (AnimationDrawable) callBinding.ivLoadingMatchStops.getDrawable();
    }

    /**
     * The view's tag is read as an index into BusApplication.busStops. After the loop exactly that
     * stop is selected, the adapter redraws the list, and locationId becomes the stop's id for
     * onClickSureCall.
     */
    public void  onClickStop(View v){
        int index=(int)v.getTag();

        BusStop stop=BusApplication.busStops.get(index);
        stop.select=true;
        for(BusStop busStop:BusApplication.busStops){
            if(busStop!=stop){
                busStop.select=false;
            }
        }

        recommendAdapter.notifyDataSetChanged();

        locationId=stop.stopId;
        callBinding.tvRecommendStopShow.setText(String.format(getString(R.string.your_select), stop.name));
        callBinding.tvRecommendStopShow.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.orange));
    }
    /**
     * The bottom position, full width, transparent background and animation are set on the window
     * after show(). The stop list stays hidden and the loading animation runs while getBusStops
     * refreshes the stops.
     */
    private void showCallDialog(){
        if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
        }else{
            callOptionDialog.show();
            Window window=callOptionDialog.getWindow();
            if(window!=null){
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setWindowAnimations(R.style.call_dialog_style);
            }
            //开启动画
            callBinding.ivLoadingMatchStops.setVisibility(View.VISIBLE);
            getBusStopsAnimation.start();
            callBinding.recyclerView.setVisibility(View.INVISIBLE);
            getBusStops();
        }

    }

    /**
     * Reloads the stops nearest the user and fills the dialog's horizontal list with them.
     */
    private void getBusStops(){

        // The shared list is cleared first, so it is empty while the request is in flight. When
        // callBinding is still null, as on a first onStart, onNext does not store the result and
        // the list stays empty.
        BusApplication.busStops.clear();
        GetBusStop getBusStop=RetrofitManager.getInstance().getRetrofit().create(GetBusStop.class);
        getBusStop.getBusStops()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ApiResult<ArrayList<BusStop>>, ArrayList<BusStop>>() {
                    @Override
                    public ArrayList<BusStop> call(ApiResult<ArrayList<BusStop>> arrayListApiResult) {
                        ArrayList<BusStop> busStopList;
                        // A statusCode of -1 gives null. Otherwise each stop gets its distance
                        // from the current myLatlng and the list is sorted with SortBusStop. Like
                        // the login map, this runs on the main thread because observeOn comes
                        // first.
                        if(arrayListApiResult.statusCode==-1){
                            busStopList=null;
                        }else{
                            busStopList=arrayListApiResult.data;
                            if(busStopList!=null){
                                LatLng stopLatLng;

                                for(BusStop stop:busStopList){
                                    stopLatLng=new LatLng(stop.latitude,stop.longitude);
                                    stop.distance=DistanceUtil.getDistance(myLatlng,stopLatLng);
                                }

                                Collections.sort(busStopList,new SortBusStop());
                            }
                        }

                        return busStopList;
                    }
                }).subscribe(new Subscriber<ArrayList<BusStop>>() {
            @Override
            public void onCompleted() {
                if(getBusStopsAnimation!=null){
                    getBusStopsAnimation.stop();
                }
                if(callBinding!=null){
                    callBinding.ivLoadingMatchStops.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                BusApplication.logError("获取站点失败，请重试");
                if(getBusStopsAnimation!=null){
                    getBusStopsAnimation.stop();
                }
                if(callBinding!=null){
                    callBinding.ivLoadingMatchStops.setVisibility(View.INVISIBLE);
                }
                if(callOptionDialog!=null){
                    callOptionDialog.dismiss();
                }
            }

            @Override
            public void onNext(ArrayList<BusStop> stops) {
                if(getBusStopsAnimation!=null){
                    getBusStopsAnimation.stop();
                }
                if(callBinding!=null){
                    callBinding.ivLoadingMatchStops.setVisibility(View.INVISIBLE);
                }
                // A null or empty result closes the dialog with a toast. Otherwise the sorted list
                // replaces the shared one and a new adapter is attached.
                if(stops==null||stops.size()<1){
                    BusApplication.toast.show("获取附件站点失败");
                    if(callOptionDialog!=null){
                        callOptionDialog.dismiss();
                    }
                    return;
                }else{
                    if(callBinding!=null){
                        callBinding.recyclerView.setVisibility(View.VISIBLE);
                        //将data赋值
                        BusApplication.busStops=stops;
                        recommendAdapter=new AdapterRecommendStops(BusApplication.busStops);
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(MainActivity.this,LinearLayoutManager.HORIZONTAL,false);
                        callBinding.recyclerView.setLayoutManager(linearLayoutManager);
                        callBinding.recyclerView.setAdapter(recommendAdapter);

                    }
                }
            }
        });
    }

    /**
     * Recentres on the user's position when the locate button is pressed.
     */
    public void onClickLocate(View view){
        locate(true);
    }

    /**
     * Does nothing until mapController exists, which is only after the location permission is
     * granted. The spinner it shows is hidden by LOCATE_DONE.
     */
    private void locate(boolean click){
        if(mapController!=null){
            binding.progressbarLocate.setVisibility(View.VISIBLE);
            mapController.locate(click);
        }
    }
    public void mapZoomIn(View view){
        mapController.zoomIn();
    }
    public void mapZoomOut(View view){
        mapController.zoomOut();
    }
    /**
     * Passes the historyId from the CALL reply or checkTakeStatus to the cancel dialog. A
     * successful cancel resets the waiting UI through upStatusSuccess.
     */
    public void cancelCall(View view){
        if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
        }else{
            DialogCancelCall dialogCancelCall=new DialogCancelCall(this, dialogLoading, historyId, new DialogCancelCall.CancelListener() {
                @Override
                public void cancelSuccess() {
                    //在这里关闭显示校车界面
                    BusApplication.toast.show("取消成功");
                    upStatusSuccess();
                }
            });
            dialogCancelCall.show();
        }
    }
    /**
     * Reports the current trip with status 1 through upTakeStatus.
     */
    public void sureTake(View view){
        if(!BusApplication.connectedNet()){
            BusApplication.toast.show("网络未连接");
        }else{
            dialogLoading.show();
            upTakeStatus(1);
        }
    }
    /**
     * Retrofit service proxies, created on first use and reused afterwards.
     */
    private ByBusStatus byBusStatus;
    private CheckCallStatus checkCallStatus;
    /**
     * The current trip id, set from a CALL reply's detail or by checkTakeStatus, and set back to 0
     * by upStatusSuccess.
     */
    private int historyId;
    /**
     * Uploads the status for historyId. statusCode 1 resets the waiting UI and clears historyId;
     * any other code or an error shows a retry toast. Loading is hidden on every path.
     */
    private  void upTakeStatus(int status){
        if(byBusStatus==null){
            byBusStatus=RetrofitManager.getInstance().getRetrofit().create(ByBusStatus.class);
        }
        BusApplication.log(String.valueOf(historyId));
        byBusStatus.up(historyId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult>() {
                    @Override
                    public void onCompleted() {
                        dialogLoading.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogLoading.hide();
                        BusApplication.logError("上传乘车状态-"+e.getMessage());
                        BusApplication.toast.show("操作失败，请重试");

                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        dialogLoading.hide();
                        //上传状态成功
                        if(apiResult.statusCode==1){
                            upStatusSuccess();
                            BusApplication.toast.show("反馈成功");
                        }else{
                            BusApplication.toast.show("操作失败，请重试");
                        }
                    }
                });
    }

    /**
     * An unfinished trip is one with statusCode 1 and a nonzero historyId. In that case the id is
     * stored and feedback is requested, and the call dialog does not open. Any other result, and
     * also a failed request, opens the call dialog, so a network error does not block calling.
     */
    private void checkTakeStatus(){
        if(checkCallStatus==null){
            checkCallStatus=RetrofitManager.getInstance().getRetrofit().create(CheckCallStatus.class);
        }
        dialogLoading.show();
        checkCallStatus.check(BusApplication.userBean.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult<History>>() {
                    @Override
                    public void onCompleted() {
                        dialogLoading.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogLoading.hide();
                        showCallDialog();
                        BusApplication.logError("检测是否有未完成乘车-"+e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<History> result) {
                      dialogLoading.hide();
                        // The toast names the unfinished trip's callDate before the feedback
                        // dialog opens.
                        if(result.statusCode==1&&result.data!=null&&result.data.historyId!=0){
                            historyId=result.data.historyId;
                            BusApplication.toast.show("请完成"+result.data.callDate+"的行程反馈");
                            DialogUpTakeStatus dialogUpTakeStatus=new DialogUpTakeStatus(MainActivity.this,historyId,dialogLoading);
                            dialogUpTakeStatus.show();
                        }else{
                            showCallDialog();
                        }
                    }
                });
    }

    //绑定Socket后台服务
    private void connectBackService(){
        // The ServiceConnection is created, and bindService called, only on the first call. Later
        // calls only restart the socket thread if the service is already connected. A call made
        // before the bind completes does nothing more.
        BusApplication.log("connect back");
        if(connection==null){

            // The handler is passed to the service before the socket thread starts, so every
            // socket reply is delivered to MainHandler.
            connection=new ServiceConnection() {
                //连接到Activity时，建立Socket
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    BackService.BacKServiceBinder binder=(BackService.BacKServiceBinder)service;
                    backService=binder.getService();
                    backService.setMainHandler(mainHandler);
                    backService.initSocketThread();

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            Intent intent=new Intent(this,BackService.class);
            bindService(intent,connection,BIND_AUTO_CREATE);
        }
        // Reached on reconnect, for example after a connectivity change, and restarts the socket
        // on the existing service.
        if(backService!=null){
            backService.initSocketThread();
        }
    }

    /**
     * The permissions still missing at the last request. They are kept so the rationale dialog in
     * onRequestPermissionsResult can ask for the same set again.
     */
    private String[] permissions;
    private MyBroadcastReceiver myReceiver;
    /**
     * Builds the map once permissions allow it, reloads the user from preferences, registers the
     * receiver once, and refreshes the stops and the version check on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(waitBusAnimation==null){
            waitBusAnimation= (AnimationDrawable) binding.ivWaitBus.getDrawable();
        }
        if(mapController==null){
            if(Build.VERSION.SDK_INT>=23){
                //检查权限，只申请尚未授予的权限
                ArrayList<String> permissionList=new ArrayList<>(3);

                // Three permissions are checked. Granted ones are recorded by index and then
                // removed by value; for example, if only coarse location is granted, storage and
                // phone state remain and are requested.
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissionList.add(Manifest.permission.READ_PHONE_STATE);

                // Granted permissions are collected first and removed afterwards, because removing
                // inside the index loop would shift the remaining entries.
                SparseArray<String> grantedPermissions=new SparseArray<>();

                int i;
                for(i=0;i<permissionList.size();i++){
                    final  String permission=permissionList.get(i);
                    if(ActivityCompat.checkSelfPermission(this,permission)==PackageManager.PERMISSION_GRANTED){
                        grantedPermissions.put(i,permission);
                    }
                }
                for(i=0;i<grantedPermissions.size();i++){
                    permissionList.remove(grantedPermissions.valueAt(i));
                }
                // The map is created only when nothing is missing. Otherwise it waits for
                // onRequestPermissionsResult.
                if(permissionList.size()!=0){
                    permissions=permissionList.toArray(new String[0]);
                    ActivityCompat.requestPermissions(this,permissions,GuideActivity.PERMISSION_CODE);
                }else{
                    mapController=new MapController(binding,this,this);
                    locate(true);
                }
            }else{
                mapController=new MapController(binding,this,this);
                locate(true);
            }
        }


        // Posted to the main looper, so it runs after onStart returns. It reloads the user and
        // login beans from preferences and shows the two dots when stored unread info exists.
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                BusApplication.userBean=BusApplication.getBusApplication().getSpUtil().getUserBean();
                BusApplication.userLoginBean=BusApplication.getBusApplication().getSpUtil().getUserLogBean();

                if(BusApplication.getBusApplication().getSpUtil().getHaveInfo()){
                    binding.menuPoint.setVisibility(View.VISIBLE);
                    binding.messagePoint.setVisibility(View.VISIBLE);
                }else{
                    binding.menuPoint.setVisibility(View.INVISIBLE);
                    binding.messagePoint.setVisibility(View.INVISIBLE);
                }
            }
        };
        new Handler().post(runnable);


        // The receiver is registered once per activity and unregistered in onDestroy.
        if(myReceiver==null){
            myReceiver=new MyBroadcastReceiver();
            IntentFilter filter=new IntentFilter();

            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(MyCode.JPUSH_MESSAGE);

            // The broadcast permission means only senders holding the app's JPUSH_MESSAGE
            // permission reach this receiver.
            registerReceiver(myReceiver,filter,cn.edu.tordario.campusbuspassenger.Manifest.permission.JPUSH_MESSAGE,null);

        }
        // Also runs before the call dialog exists, when callBinding is null.
        getBusStops();
        checkVersion();
    }

    /**
     * Fetches the latest version from the server and offers an update when it is newer than the
     * installed one.
     */
    private void checkVersion() {
        ICheckVersion checkVersion=RetrofitManager.getInstance().getRetrofit().create(ICheckVersion.class);
        checkVersion.checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiResult<Version>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        BusApplication.logError("检查版本-"+e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<Version> versionResult) {
                      // Requires statusCode 1 and a non-empty update text and version number. Both
                      // versions are parsed as floats; for example, installed "1.2" and server
                      // "1.3" open the update dialog, while equal or lower values do nothing.
                      if(versionResult.statusCode==1&&versionResult.data!=null&&!StringUtil.isEmpty(versionResult.data.updateContent)&&!StringUtil.isEmpty(versionResult.data.versionNumber)){
                          Version version=versionResult.data;
                          float versionNum=Float.parseFloat(StringUtil.getVersionCode(MainActivity.this));
                          if(versionNum<Float.parseFloat(version.versionNumber)){
                              DialogVersionUpdate dialogVersionUpdate=new DialogVersionUpdate(MainActivity.this,version);
                              dialogVersionUpdate.show();
                          }
                      }
                    }
                });
    }

    /**
     * Handles two broadcasts on the main thread: custom push messages that carry pops, and
     * connectivity changes that trigger a relocate and a reconnect.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is parsed as a PopMsg, and pops are drawn only when the sender's userId
            // differs from the current user, at the sender's la and lg with their avatar.
            switch (intent.getAction()){
                case MyCode.JPUSH_MESSAGE:
                    Bundle bundle=intent.getExtras();
                    String message=bundle.getString(JPushInterface.EXTRA_EXTRA);
                    BusApplication.log("自定义推送消息"+message);
                    if(!StringUtil.isEmpty(message)){
                        BusApplication.log(message);
                        Gson gson=new Gson();
                        PopMsg popMsg=gson.fromJson(message,PopMsg.class);
                        BusApplication.log(popMsg.toString());
                        if(popMsg.userId!=BusApplication.userBean.userId){
                            MainActivity.this.showPop(popMsg.headAddress,popMsg.content,new LatLng(popMsg.la,popMsg.lg));
                        }
                    }
                    break;
                // Wifi and mobile networks both relocate, when the map exists, and rebind or
                // restart the socket. Any other network type, or no network at all, only shows a
                // toast.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    //有网络
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if(mapController!=null){
                                locate(true);
                            }
                            connectBackService();
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            if(mapController!=null){
                                locate(true);
                            }
                            connectBackService();
                        } else {
                            BusApplication.toast.show("网络未连接");
                        }
                    } else {
                        BusApplication.toast.show("网络未连接");
                    }
                    break;
            }

        }
    }


    /**
     * Forwards the lifecycle to the map view, as the map component expects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    /**
     * Stops the wait animation and location updates while the screen is hidden, and closes the
     * side drawer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(waitBusAnimation!=null){
            waitBusAnimation.stop();
        }
        if(mapController!=null){
            mapController.stopLocate();
        }
        //如果弹出侧滑菜单，退到后台时关闭
        if(binding.drawerLayout.isDrawerOpen(Gravity.START)){
            binding.drawerLayout.closeDrawer(Gravity.START);
        }

    }

    /**
     * Destroys the map view, unbinds the service, and unregisters the receiver. It also drops the
     * references to dialogs, bindings, the connection, the location and the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        binding.mapView.onDestroy();

        // connection is non-null only after connectBackService has called bindService, so it is
        // only unbound here when a bind was requested.
        if(connection!=null){
            unbindService(connection);
        }

        waitBusAnimation=null;
        getBusStopsAnimation=null;
        logDialog=null;
        callOptionDialog=null;
        binding=null;
        callBinding=null;
        connection=null;
        myLatlng=null;
        recommendAdapter=null;

        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
        }
    }

    //重新进入前台时，重新定位
    @Override
    protected void onRestart() {
        // Brings the waiting layer and its animation back when a call is still pending, then
        // relocates with the click flag false.
        super.onRestart();
        //重新显示等候动画

        if(isWaitingBus){
            showWaitBusLayout();
        }
        locate(false);

    }

    /**
     * A search result is recognised by resultCode, not by requestCode. The Search extra is added
     * to the map as a marker, and missing data or a missing bundle is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==MyCode.SEARCH_CODE){
            if(data==null){
                return;
            }
            Bundle bundle=data.getExtras();
            if(bundle!=null){
                Search search= (Search) bundle.getSerializable(MyCode.SEARCH_RESULT);
                if(search!=null){
                    mapController.addSearchMarker(search);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the fix to the map and stores it as myLatlng for stop distances and pops. LOCATE_DONE
     * then goes through the handler to hide the spinner.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        mapController.setLocateData(bdLocation);
        //得到自己位置的经纬度坐标
        myLatlng=new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());

        Message message=Message.obtain();
        message.what=MyCode.LOCATE_DONE;
        mainHandler.sendMessage(message);
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * Time of the last Back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime=0;
    /**
     * Back is handled in priority order: close the drawer, then cancel the call dialog, then stop
     * an in-progress call, then close the ad popup and exit on a second press within 2000 ms. For
     * example, presses at t and t+1500 ms exit, while a second press at t+2500 ms shows the toast
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开始监听Back按键

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*
             * 如果Menu展开，则点击后退按键收起
              */
            if(binding.drawerLayout.isDrawerOpen(Gravity.START)){
                binding.drawerLayout.closeDrawers();
            }else if(callOptionDialog!=null&&callOptionDialog.isShowing()){
                callOptionDialog.cancel();
            }else{
                //在呼叫的时候点击back，快速停止
                if(isCalling){
                    // Only the local flag and the loading dialog are reset; a CALL reply that
                    // arrives later is still handled by MainHandler.
                    isCalling=false;
                    dialogLoading.hide();
                }else{
                    if(adPopupwindow!=null&&adPopupwindow.isShow()){
                        adPopupwindow.hide();
                    }

                    // The gap is measured from the press that last showed the toast.
                    if ((System.currentTimeMillis() - exitTime) > 2000){

                        Toast.makeText(getApplicationContext(), "再按一次离开橙子公交", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    }else{
                        finish();
                    }
                }
            }
            // Back is consumed in every branch, so the system never finishes the activity by
            // itself.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            /*
             * 切换侧滑菜单的展开和收起
             */
            if(binding.drawerLayout.isDrawerOpen(Gravity.START)){
                binding.drawerLayout.closeDrawer(Gravity.START);
            }else{
                binding.drawerLayout.openDrawer(Gravity.START);
            }

        }
        // Menu toggles the drawer and is then also passed to the superclass, like any other key.
        return super.onKeyDown(keyCode, event);

    }

    //放弃等待显示图层
    public void hideWaitBusLayout(){
        // Hides only the top waiting layer. The bottom controls and the call button are changed by
        // upStatusSuccess.
        if(waitBusAnimation!=null){
            waitBusAnimation.stop();
        }
        binding.layoutTopWaitBus.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the screen to its idle state after a confirmed ride or a cancel: no waiting flag,
     * historyId 0, bottom wait controls hidden and the call button shown again.
     */
    private void upStatusSuccess(){
        hideWaitBusLayout();
        isWaitingBus=false;
        historyId=0;
        binding.layoutBottomWaitBus.setVisibility(View.INVISIBLE);
        binding.btnCallBus.setVisibility(View.VISIBLE);
    }


    //显示等车图层
    public void showWaitBusLayout(){
        // The ad layer is swapped for the waiting layer, and the call button for the bottom
        // controls. The animation is fetched if it is absent, because MainHandler or onRestart may
        // call this.
        binding.layoutTopAd.setVisibility(View.INVISIBLE);
        binding.layoutTopWaitBus.setVisibility(View.VISIBLE);
        binding.btnCallBus.setVisibility(View.INVISIBLE);
        binding.layoutBottomWaitBus.setVisibility(View.VISIBLE);
        if(waitBusAnimation==null){
            waitBusAnimation= (AnimationDrawable) binding.ivWaitBus.getDrawable();
        }
        waitBusAnimation.start();
    }

    /**
     * Creates the map only when the first result is granted and coarse location is held. Otherwise
     * a dialog that cannot be dismissed asks again with the saved permissions array, so the
     * request repeats until it succeeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==GuideActivity.PERMISSION_CODE){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED){
                mapController=new MapController(binding,this,this);
                locate(true);
            }else{
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("橙子公交提示你");
                builder.setMessage("接下来我们将获取一些权限，以便更好的提供服务。权限只会用于橙子公交，我们不会涉及你的隐私，请务必同意哟。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the activity's permissions field, which holds the list built in
                        // onStart, not the method parameter of the same name.
                        ActivityCompat.requestPermissions(MainActivity.this,MainActivity.this.permissions,GuideActivity.PERMISSION_CODE);
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog=builder.create();
                dialog.show();
            }
        }

    }
}
