/*
 * Binds the views of the activity_main layout to fields and wires thirteen click targets to
 * methods of a MainActivityHandler. The constructor maps the inflated view tree into a 35-slot
 * array, casts each slot into a field, and calls invalidateAll so that the first binding pass runs
 * executeBindings. Setting a handler marks dirty bit 0x2 and requests a rebind. executeBindings
 * then reads and clears the flags under a lock, hands the handler to lazily created listener
 * objects, and installs them on the views in slots 1 through 13. The static inflate and bind
 * methods are the ways callers obtain an instance.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler;

/**
 * Holds typed references to the layout's views plus three bindable variables; only the handler
 * variable changes what executeBindings does.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to fixed slot indices 14 to 34 in the bindings array; slots 0 to 13 are
     * the views the constructor untags and, apart from slot 0, wires with listeners.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once at class load and shared by every instance, since the id-to-slot mapping is
        // the same for each inflation of this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings[...] index the constructor reads; for
        // example, menu_point goes to slot 14, which becomes menuPoint.
        sViewsWithIds.put(R.id.menu_point, 14);
        sViewsWithIds.put(R.id.mapView, 15);
        sViewsWithIds.put(R.id.layout_top_wait_bus, 16);
        sViewsWithIds.put(R.id.iv_wait_bus, 17);
        sViewsWithIds.put(R.id.layout_top_ad, 18);
        sViewsWithIds.put(R.id.top_ad_banner, 19);
        sViewsWithIds.put(R.id.iv_locate, 20);
        sViewsWithIds.put(R.id.progressbar_locate, 21);
        sViewsWithIds.put(R.id.imgBtn_send_pop, 22);
        sViewsWithIds.put(R.id.btn_call_bus, 23);
        sViewsWithIds.put(R.id.layout_bottom_wait_bus, 24);
        sViewsWithIds.put(R.id.iv_head_log, 25);
        sViewsWithIds.put(R.id.tv_name, 26);
        sViewsWithIds.put(R.id.message_point, 27);
        sViewsWithIds.put(R.id.rent_point, 28);
        sViewsWithIds.put(R.id.history_point, 29);
        sViewsWithIds.put(R.id.feedback_point, 30);
        sViewsWithIds.put(R.id.complain_point, 31);
        sViewsWithIds.put(R.id.help_point, 32);
        sViewsWithIds.put(R.id.setting_point, 33);
        sViewsWithIds.put(R.id.about_point, 34);
    }

    // views
    public final android.view.View aboutPoint;
    /**
     * The public view fields are final and assigned once in the constructor by casting their
     * bindings slot, so a layout change to a view's type shows up as a ClassCastException there.
     */
    public final android.widget.Button btnCallBus;
    public final android.view.View complainPoint;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.view.View feedbackPoint;
    public final android.view.View helpPoint;
    public final android.view.View historyPoint;
    public final android.widget.ImageButton imgBtnOpenMenu;
    public final android.widget.ImageButton imgBtnSearch;
    public final android.widget.ImageButton imgBtnSendPop;
    public final android.widget.ImageView ivHeadLog;
    public final android.widget.ImageView ivLocate;
    public final android.widget.ImageView ivWaitBus;
    public final android.widget.LinearLayout layoutBottomWaitBus;
    public final android.widget.FrameLayout layoutTopAd;
    public final android.widget.FrameLayout layoutTopWaitBus;
    public final com.baidu.mapapi.map.MapView mapView;
    /**
     * The mboundView fields are private views reached only to attach click listeners; the number
     * in each name is its slot, e.g. mboundView3 is bindings[3].
     */
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.LinearLayout mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final android.widget.LinearLayout mboundView8;
    private final android.widget.LinearLayout mboundView9;
    public final android.view.View menuPoint;
    public final android.view.View messagePoint;
    public final android.widget.ProgressBar progressbarLocate;
    public final android.view.View rentPoint;
    public final android.view.View settingPoint;
    public final com.bigkoo.convenientbanner.ConvenientBanner topAdBanner;
    public final android.widget.TextView tvName;
    // variables
    private cn.edu.tordario.campusbuspassenger.bean.Ad mAd;
    /**
     * The only variable that executeBindings reads; changing it through setHandler is what rewires
     * the click listeners.
     */
    private cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler mHandler;
    /**
     * Stored and returned by its accessors only; no dirty bit belongs to it, so setting it does
     * not touch any view.
     */
    private cn.edu.tordario.campusbuspassenger.bean.BusStatus mBusStatus;
    /**
     * Each listener field holds one reusable instance, created on the first pass that sees a
     * non-null handler; later passes only swap the handler inside it through setValue.
     */
    private OnClickListenerImpl mHandlerToFeedBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerToRentAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerToSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerCloseTopAdAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlerOpenMenuAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlerToUserCenterAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHandlerToMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHandlerToComplainAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHandlerToAboutAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHandlerSearchAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mHandlerToHelpAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mHandlerCloseWaitLayoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mHandlerToHistoryAndroidViewViewOnClickListener;
    /**
     * Starts as -1 (all bits set), but the constructor's invalidateAll overwrites it with 0x8. Bit
     * 0x8 means full invalidation and bit 0x2 means the handler changed; every read and write is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The zero passed to super is the number of observable fields this binding tracks, which is
     * consistent with onFieldChange always returning false.
     */
    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 35 slots cover indices 0 to 34: slots 0 to 13 come from the tagged views and slots 14 to
        // 34 from the sViewsWithIds table.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.aboutPoint = (android.view.View) bindings[34];
        this.btnCallBus = (android.widget.Button) bindings[23];
        this.complainPoint = (android.view.View) bindings[31];
        // Slot 0 is the layout's top view; its tag is cleared like the other tagged views once
        // mapping is done.
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.feedbackPoint = (android.view.View) bindings[30];
        this.helpPoint = (android.view.View) bindings[32];
        this.historyPoint = (android.view.View) bindings[29];
        this.imgBtnOpenMenu = (android.widget.ImageButton) bindings[1];
        this.imgBtnOpenMenu.setTag(null);
        this.imgBtnSearch = (android.widget.ImageButton) bindings[2];
        this.imgBtnSearch.setTag(null);
        this.imgBtnSendPop = (android.widget.ImageButton) bindings[22];
        this.ivHeadLog = (android.widget.ImageView) bindings[25];
        this.ivLocate = (android.widget.ImageView) bindings[20];
        this.ivWaitBus = (android.widget.ImageView) bindings[17];
        this.layoutBottomWaitBus = (android.widget.LinearLayout) bindings[24];
        this.layoutTopAd = (android.widget.FrameLayout) bindings[18];
        this.layoutTopWaitBus = (android.widget.FrameLayout) bindings[16];
        this.mapView = (com.baidu.mapapi.map.MapView) bindings[15];
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.menuPoint = (android.view.View) bindings[14];
        this.messagePoint = (android.view.View) bindings[27];
        this.progressbarLocate = (android.widget.ProgressBar) bindings[21];
        this.rentPoint = (android.view.View) bindings[28];
        this.settingPoint = (android.view.View) bindings[33];
        this.topAdBanner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[19];
        this.tvName = (android.widget.TextView) bindings[26];
        // Links this binding to the root view so that DataBindingUtil can look it up from that
        // view later.
        setRootTag(root);
        // Forces a first pass, so listeners are installed (or set to null when there is no handler
        // yet) even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in, which can drop a pending 0x2 bit; this is harmless
     * because 0x8 alone already passes the 0xa mask that guards all the work in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for a later pass instead of running it inline, and does so
        // outside the lock.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set; executeBindings clears the flags at its start, so
     * this turns false as soon as a pass begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 1 goes to setAd, 5 to setHandler, 2 to setBusStatus. An unknown
     * id returns false so the caller can tell the variable does not belong to this layout. An
     * object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setAd((cn.edu.tordario.campusbuspassenger.bean.Ad) variable);
                break;
            case 5 :
                setHandler((cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler) variable);
                break;
            case 2 :
                setBusStatus((cn.edu.tordario.campusbuspassenger.bean.BusStatus) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, so the views stay
     * as they are.
     */
    public void setAd(cn.edu.tordario.campusbuspassenger.bean.Ad ad) {
        this.mAd = ad;
    }

    public cn.edu.tordario.campusbuspassenger.bean.Ad getAd() {
        return mAd;
    }

    /**
     * Example: with flags at 0, this sets them to 0x2; in the next pass 0x2 & 0xa = 0x2 is
     * non-zero, so all thirteen listeners are rebuilt around the new handler.
     * notifyPropertyChanged(5) uses the same id that setVariable routes to this method.
     */
    public void setHandler(cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Requests the pass that will apply the new handler; until it runs, views keep the
        // listeners from the previous handler.
        super.requestRebind();
    }

    public cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler getHandler() {
        return mHandler;
    }

    /**
     * Like setAd, this only stores the value and sets no dirty bit, so no rebind follows.
     */
    public void setBusStatus(cn.edu.tordario.campusbuspassenger.bean.BusStatus busStatus) {
        this.mBusStatus = busStatus;
    }

    public cn.edu.tordario.campusbuspassenger.bean.BusStatus getBusStatus() {
        return mBusStatus;
    }

    /**
     * Always reports no change, because this binding observes no fields whose changes would need
     * to trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the binding pass scheduled by requestRebind. It builds the listeners in a first
     * block and applies them to views in a second block, both gated by the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags in one locked step means a setHandler call arriving
        // during this pass adds its bit for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so that both blocks below work with the same handler
        // even if setHandler runs meanwhile.
        cn.edu.tordario.campusbuspassenger.viewModel.MainActivityHandler handler = mHandler;
        // These locals start as null; if the handler is null they stay null, and the second block
        // then removes any listeners installed by earlier passes.
        OnClickListenerImpl mHandlerToFeedBackAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl1 mHandlerToRentAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl9 mHandlerSearchAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl7 mHandlerToComplainAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl5 mHandlerToUserCenterAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl10 mHandlerToHelpAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl4 mHandlerOpenMenuAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl8 mHandlerToAboutAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl12 mHandlerToHistoryAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl11 mHandlerCloseWaitLayoutAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl2 mHandlerToSettingAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl3 mHandlerCloseTopAdAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl6 mHandlerToMessageAndroidViewViewOnClickListener1 = null;

        // 0xa is 0x8 | 0x2, so this runs after a full invalidation or after a handler change.
        // Example: just after construction the flags are 0x8, and 0x8 & 0xa = 0x8, so the block
        // runs.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null handler, no listener objects are created or updated and every local
                // stays null; with a non-null handler, each listener field is created if missing
                // and then pointed at the handler.
                if (handler != null) {
                    // read handler::toFeedBack
                    mHandlerToFeedBackAndroidViewViewOnClickListener1 = (((mHandlerToFeedBackAndroidViewViewOnClickListener == null) ? (mHandlerToFeedBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerToFeedBackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toRent
                    mHandlerToRentAndroidViewViewOnClickListener1 = (((mHandlerToRentAndroidViewViewOnClickListener == null) ? (mHandlerToRentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerToRentAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toSetting
                    mHandlerToSettingAndroidViewViewOnClickListener1 = (((mHandlerToSettingAndroidViewViewOnClickListener == null) ? (mHandlerToSettingAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerToSettingAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::closeTopAd
                    mHandlerCloseTopAdAndroidViewViewOnClickListener1 = (((mHandlerCloseTopAdAndroidViewViewOnClickListener == null) ? (mHandlerCloseTopAdAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerCloseTopAdAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::openMenu
                    mHandlerOpenMenuAndroidViewViewOnClickListener1 = (((mHandlerOpenMenuAndroidViewViewOnClickListener == null) ? (mHandlerOpenMenuAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlerOpenMenuAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toUserCenter
                    mHandlerToUserCenterAndroidViewViewOnClickListener1 = (((mHandlerToUserCenterAndroidViewViewOnClickListener == null) ? (mHandlerToUserCenterAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlerToUserCenterAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toMessage
                    mHandlerToMessageAndroidViewViewOnClickListener1 = (((mHandlerToMessageAndroidViewViewOnClickListener == null) ? (mHandlerToMessageAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mHandlerToMessageAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toComplain
                    mHandlerToComplainAndroidViewViewOnClickListener1 = (((mHandlerToComplainAndroidViewViewOnClickListener == null) ? (mHandlerToComplainAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mHandlerToComplainAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toAbout
                    mHandlerToAboutAndroidViewViewOnClickListener1 = (((mHandlerToAboutAndroidViewViewOnClickListener == null) ? (mHandlerToAboutAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mHandlerToAboutAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::search
                    mHandlerSearchAndroidViewViewOnClickListener1 = (((mHandlerSearchAndroidViewViewOnClickListener == null) ? (mHandlerSearchAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mHandlerSearchAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toHelp
                    mHandlerToHelpAndroidViewViewOnClickListener1 = (((mHandlerToHelpAndroidViewViewOnClickListener == null) ? (mHandlerToHelpAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mHandlerToHelpAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::closeWaitLayout
                    mHandlerCloseWaitLayoutAndroidViewViewOnClickListener1 = (((mHandlerCloseWaitLayoutAndroidViewViewOnClickListener == null) ? (mHandlerCloseWaitLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mHandlerCloseWaitLayoutAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::toHistory
                    mHandlerToHistoryAndroidViewViewOnClickListener1 = (((mHandlerToHistoryAndroidViewViewOnClickListener == null) ? (mHandlerToHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl12()) : mHandlerToHistoryAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Uses the same mask as the block above, so every view gets either its matching listener
        // or null; there is never a mix from two different passes.
        if ((dirtyFlags & 0xaL) != 0) {

            // Slots map to handler methods as follows: 1 openMenu, 2 search, 3 closeWaitLayout, 4
            // closeTopAd, 5 toUserCenter, 6 toMessage, 7 toRent, 8 toHistory, 9 toFeedBack, 10
            // toComplain, 11 toHelp, 12 toSetting, 13 toAbout.
            this.imgBtnOpenMenu.setOnClickListener(mHandlerOpenMenuAndroidViewViewOnClickListener1);
            this.imgBtnSearch.setOnClickListener(mHandlerSearchAndroidViewViewOnClickListener1);
            this.mboundView10.setOnClickListener(mHandlerToComplainAndroidViewViewOnClickListener1);
            this.mboundView11.setOnClickListener(mHandlerToHelpAndroidViewViewOnClickListener1);
            this.mboundView12.setOnClickListener(mHandlerToSettingAndroidViewViewOnClickListener1);
            this.mboundView13.setOnClickListener(mHandlerToAboutAndroidViewViewOnClickListener1);
            this.mboundView3.setOnClickListener(mHandlerCloseWaitLayoutAndroidViewViewOnClickListener1);
            this.mboundView4.setOnClickListener(mHandlerCloseTopAdAndroidViewViewOnClickListener1);
            this.mboundView5.setOnClickListener(mHandlerToUserCenterAndroidViewViewOnClickListener1);
            this.mboundView6.setOnClickListener(mHandlerToMessageAndroidViewViewOnClickListener1);
            this.mboundView7.setOnClickListener(mHandlerToRentAndroidViewViewOnClickListener1);
            this.mboundView8.setOnClickListener(mHandlerToHistoryAndroidViewViewOnClickListener1);
            this.mboundView9.setOnClickListener(mHandlerToFeedBackAndroidViewViewOnClickListener1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that receives the click; it is replaced in place on each pass so the same
         * listener object survives rebinds.
         */
        private MainActivityHandler value;
        /**
         * Returns null for a null handler so the caller installs no listener; this keeps onClick
         * from ever being wired to a null value through this path.
         */
        public OnClickListenerImpl setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's toFeedBack; value is non-null whenever
            // this listener is installed, because setValue returns this only for a non-null
            // handler.
            this.value.toFeedBack(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks are forwarded to toRent; installed on slot
     * 7.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl1 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toRent(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toSetting; installed on slot 12.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl2 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toSetting(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to closeTopAd; installed on the image view in slot 4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl3 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeTopAd(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to openMenu; installed on imgBtnOpenMenu.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl4 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openMenu(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toUserCenter; installed on slot 5.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl5 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toUserCenter(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toMessage; installed on slot 6.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl6 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toMessage(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toComplain; installed on slot 10.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl7 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toComplain(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toAbout; installed on slot 13.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl8 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toAbout(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to search; installed on imgBtnSearch.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl9 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.search(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toHelp; installed on slot 11.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl10 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toHelp(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to closeWaitLayout; installed on the image view in slot 3.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl11 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeWaitLayout(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to toHistory; installed on slot 8.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private MainActivityHandler value;
        public OnClickListenerImpl12 setValue(MainActivityHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toHistory(arg0); 
        }
    }
    /**
     * Uses the application-wide default binding component and otherwise behaves like the
     * four-argument overload.
     */
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_main under root, attaching it only if attachToRoot is
     * true, and the result is cast to this class.
     */
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.edu.tordario.campusbuspassenger.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then goes through bind so that the root
     * tag check still applies.
     */
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.edu.tordario.campusbuspassenger.R.layout.activity_main, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag marks it as the root of activity_main; anything else fails
     * before any slot is cast.
     */
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag also fails here, because equals(null) is false, and the exception
        // message then ends in "null".
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
