/*
 * Binds the feedback-topic screen to one handler object. Ten text views sit in slots 1 to 10 of
 * the mapped array, and each sends its clicks through its own small listener class, one per
 * handler method. setHandler stores the handler, marks bit 0x1 dirty and asks for a rebind, while
 * invalidateAll marks bit 0x2. The runtime later calls executeBindings, which snapshots and clears
 * those bits; if either bit was set, it builds or reuses the listeners and attaches them to the
 * ten views. A null handler leaves all ten views with no listener.
 */
package cn.edu.tordario.campusbuspassenger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.viewModel.FeedBackHandler;

/**
 * Binds activity_feedback to a FeedBackHandler. The ten topic views forward their clicks to it.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table; each of the ten views is found through the binding tag that the
     * constructor later clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private FeedBackHandler mHandler;
    /**
     * These listener instances are created on the first bind with a handler and reused afterwards,
     * so a rebind only changes the handler they forward to.
     */
    private OnClickListenerImpl mFeed1Listener;
    private OnClickListenerImpl1 mFeed2Listener;
    private OnClickListenerImpl2 mFeed3Listener;
    private OnClickListenerImpl3 mFeed4Listener;
    private OnClickListenerImpl4 mFeed5Listener;
    private OnClickListenerImpl5 mFeed6Listener;
    private OnClickListenerImpl6 mFeed7Listener;
    private OnClickListenerImpl7 mFeed8Listener;
    private OnClickListenerImpl8 mFeed9Listener;
    private OnClickListenerImpl9 mFeedOtherListener;
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full invalidate. The initial -1 marks
     * everything pending until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private final TextView mboundView10;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 and the ten topic views at 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; each view below gets the
        // same treatment.
        this.mboundView1.setTag(null);
        // Slot 10 is the last topic view, which later receives the feedOther listener.
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit; executeBindings masks with 0x3, so this alone is
            // enough to reattach all ten listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns whether the id belongs to this binding. Only 5 does, and its value must be a
        // FeedBackHandler or the cast throws.
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setHandler((FeedBackHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The handler is stored before the dirty bit is set, so a rebind that sees the bit reads the
     * new handler. No view changes here; the listeners are swapped in the next executeBindings,
     * which requestRebind schedules.
     */
    public void setHandler(FeedBackHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 has changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public FeedBackHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setHandler that arrives during this
        // pass sets a fresh bit and asks for another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the handler once, so every listener in this pass forwards to the same object.
        FeedBackHandler handler = mHandler;
        View.OnClickListener handlerFeed1Listener = null;
        View.OnClickListener handlerFeed2Listener = null;
        View.OnClickListener handlerFeed3Listener = null;
        View.OnClickListener handlerFeed4Listener = null;
        View.OnClickListener handlerFeed5Listener = null;
        View.OnClickListener handlerFeed6Listener = null;
        View.OnClickListener handlerFeed7Listener = null;
        View.OnClickListener handlerFeed8Listener = null;
        View.OnClickListener handlerFeed9Listener = null;
        View.OnClickListener handlerFeedOtherListener = null;

        // Either bit is enough to rebuild the listeners. After construction the flags are 0x2, and
        // with a setHandler before the first pass they are 0x3; both pass the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no handler, all ten locals stay null, and the cached listeners keep whatever
            // handler they held before.
            if (handler != null) {
                // read handler::feed1
                handlerFeed1Listener = (((mFeed1Listener == null) ? (mFeed1Listener = new OnClickListenerImpl()) : mFeed1Listener).setValue(handler));
                // read handler::feed2
                handlerFeed2Listener = (((mFeed2Listener == null) ? (mFeed2Listener = new OnClickListenerImpl1()) : mFeed2Listener).setValue(handler));
                // read handler::feed3
                handlerFeed3Listener = (((mFeed3Listener == null) ? (mFeed3Listener = new OnClickListenerImpl2()) : mFeed3Listener).setValue(handler));
                // read handler::feed4
                handlerFeed4Listener = (((mFeed4Listener == null) ? (mFeed4Listener = new OnClickListenerImpl3()) : mFeed4Listener).setValue(handler));
                // read handler::feed5
                handlerFeed5Listener = (((mFeed5Listener == null) ? (mFeed5Listener = new OnClickListenerImpl4()) : mFeed5Listener).setValue(handler));
                // read handler::feed6
                handlerFeed6Listener = (((mFeed6Listener == null) ? (mFeed6Listener = new OnClickListenerImpl5()) : mFeed6Listener).setValue(handler));
                // read handler::feed7
                handlerFeed7Listener = (((mFeed7Listener == null) ? (mFeed7Listener = new OnClickListenerImpl6()) : mFeed7Listener).setValue(handler));
                // read handler::feed8
                handlerFeed8Listener = (((mFeed8Listener == null) ? (mFeed8Listener = new OnClickListenerImpl7()) : mFeed8Listener).setValue(handler));
                // read handler::feed9
                handlerFeed9Listener = (((mFeed9Listener == null) ? (mFeed9Listener = new OnClickListenerImpl8()) : mFeed9Listener).setValue(handler));
                // read handler::feedOther
                handlerFeedOtherListener = (((mFeedOtherListener == null) ? (mFeedOtherListener = new OnClickListenerImpl9()) : mFeedOtherListener).setValue(handler));
            }
        }
        // Listeners are attached even when the locals are null, which removes the listeners from
        // an earlier handler. Views 1 to 9 get feed1 to feed9, and view 10 gets feedOther.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerFeed1Listener);
            this.mboundView2.setOnClickListener(handlerFeed2Listener);
            this.mboundView3.setOnClickListener(handlerFeed3Listener);
            this.mboundView4.setOnClickListener(handlerFeed4Listener);
            this.mboundView5.setOnClickListener(handlerFeed5Listener);
            this.mboundView6.setOnClickListener(handlerFeed6Listener);
            this.mboundView7.setOnClickListener(handlerFeed7Listener);
            this.mboundView8.setOnClickListener(handlerFeed8Listener);
            this.mboundView9.setOnClickListener(handlerFeed9Listener);
            this.mboundView10.setOnClickListener(handlerFeedOtherListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The handler this listener forwards to; each rebind with a handler replaces it.
         */
        private FeedBackHandler value;
        /**
         * Returns itself when given a handler and null when not, so the caller gets either a
         * usable listener or none.
         */
        public OnClickListenerImpl setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls feed1 with the clicked view; the binding attaches this listener only after
            // setValue has returned it for a non-null handler.
            this.value.feed1(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl1 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 2 to feed2.
            this.value.feed2(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl2 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 3 to feed3.
            this.value.feed3(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl3 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 4 to feed4.
            this.value.feed4(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl4 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 5 to feed5.
            this.value.feed5(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl5 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 6 to feed6.
            this.value.feed6(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl6 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 7 to feed7.
            this.value.feed7(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl7 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 8 to feed8.
            this.value.feed8(arg0);
        }
    }
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl8 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 9 to feed9.
            this.value.feed9(arg0);
        }
    }
    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private FeedBackHandler value;
        /**
         * Same contract as the first listener's setValue: null in, null out.
         */
        public OnClickListenerImpl9 setValue(FeedBackHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends clicks on topic view 10, the last one, to feedOther rather than to a numbered
            // method.
            this.value.feedOther(arg0);
        }
    }
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the four-argument form inflates through
        // DataBindingUtil, which creates the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }
    public static ActivityFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag does not name the activity_feedback layout, instead of
        // mapping a foreign view tree.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
