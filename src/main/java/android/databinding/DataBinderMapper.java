/*
 * Maps layout resource ids and layout tag strings to data binding objects for the app's screens,
 * dialogs, list items and pop-ups. getLayoutId turns a tag such as "layout/activity_main_0" into
 * its R.layout id. Those are the same ids getDataBinder switches on to pick the generated binding
 * class whose static bind(view, component) it calls. convertBrIdToString stands apart from both
 * and turns a small integer variable id into its name through a fixed array. No state lives in
 * instances; the only shared data is the static name array in the nested lookup class.
 */
package android.databinding;

import android.view.View;

import cn.edu.tordario.campusbuspassenger.R;

/**
 * Package-private, so only code in android.databinding can reach it. It has no instance fields, so
 * every instance answers every call the same way.
 */
class DataBinderMapper {
    /**
     * A static final int set from a literal is a compile-time constant, so any reference to it is
     * replaced by 15 when the referring code is compiled.
     */
    final static int TARGET_MIN_SDK = 15;
    /**
     * Does nothing because there is nothing to set up; all lookups work from switch constants and
     * the static array.
     */
    public DataBinderMapper() {
    }

    /**
     * Binds an already inflated root view to the binding class chosen by layoutId; the view is
     * passed through, not created here. Any id not listed gives null, including 0, which
     * getLayoutId returns for unknown tags, so one null check on the result covers both kinds of
     * miss. Example: R.layout.dialog_toast leads to DialogToastBinding.bind(view,
     * bindingComponent), and the binding built there is returned unchanged.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels in an int switch must be compile-time constants and distinct. Two layouts
        // sharing one id would stop compilation instead of sending a view to the wrong binding.
        switch (layoutId) {
                // Activity screens come first. Each case returns inside its own block, so no case
                // can fall through into the next one.
                case  R.layout.activity_complain: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityComplainBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_feedback: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityFeedbackBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_feedback_content: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityFeedbackContentBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_forget_pass: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityForgetPassBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_history: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityHistoryBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_login: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_main: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityMainBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_modify_content: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityModifyContentBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_modify_pass: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityModifyPassBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_news: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityNewsBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_news_content: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityNewsContentBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_re_set_pass: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityReSetPassBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_rent: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityRentBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_search: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivitySearchBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_setting: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivitySettingBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_sign_up: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivitySignUpBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_start: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityStartBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_student_id: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityStudentIdBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_user_center: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityUserCenterBinding.bind(view, bindingComponent);
                }
                case  R.layout.activity_webview: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ActivityWebviewBinding.bind(view, bindingComponent);
                }
                // Dialog layouts follow the same pattern, with one layout id mapped to one binding
                // class's bind call.
                case  R.layout.dialog_call: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogCallBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_cancel_call: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogCancelCallBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_loading: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogLoadingBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_main_log: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogMainLogBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_pop_main: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogPopMainBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_search: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogSearchBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_toast: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogToastBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_up_take_status: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogUpTakeStatusBinding.bind(view, bindingComponent);
                }
                case  R.layout.dialog_update_version: {
                    return cn.edu.tordario.campusbuspassenger.databinding.DialogUpdateVersionBinding.bind(view, bindingComponent);
                }
                // List item layouts. The caller passes the view to bind, so the same case serves
                // every view inflated from that layout.
                case  R.layout.item_history: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemHistoryBinding.bind(view, bindingComponent);
                }
                case  R.layout.item_news: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemNewsBinding.bind(view, bindingComponent);
                }
                case  R.layout.item_search: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemSearchBinding.bind(view, bindingComponent);
                }
                case  R.layout.item_search_history: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemSearchHistoryBinding.bind(view, bindingComponent);
                }
                case  R.layout.item_search_window: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemSearchWindowBinding.bind(view, bindingComponent);
                }
                case  R.layout.item_small_ad: {
                    return cn.edu.tordario.campusbuspassenger.databinding.ItemSmallAdBinding.bind(view, bindingComponent);
                }
                // The layout_ and pop_ layouts close the list. pop_main and dialog_pop_main are
                // separate resources with separate binding classes, so they take separate cases.
                case  R.layout.layout_exit_log: {
                    return cn.edu.tordario.campusbuspassenger.databinding.LayoutExitLogBinding.bind(view, bindingComponent);
                }
                case  R.layout.layout_up_log: {
                    return cn.edu.tordario.campusbuspassenger.databinding.LayoutUpLogBinding.bind(view, bindingComponent);
                }
                case  R.layout.pop_bus: {
                    return cn.edu.tordario.campusbuspassenger.databinding.PopBusBinding.bind(view, bindingComponent);
                }
                case  R.layout.pop_main: {
                    return cn.edu.tordario.campusbuspassenger.databinding.PopMainBinding.bind(view, bindingComponent);
                }
                case  R.layout.pop_search: {
                    return cn.edu.tordario.campusbuspassenger.databinding.PopSearchBinding.bind(view, bindingComponent);
                }
        }
        // Reached only when no case matched, because every matched case has already returned from
        // inside its block.
        return null;
    }
    /**
     * Multi-root variant that takes several root views for one layout. It returns null for every
     * layout id and both other arguments, so none of the layouts above is bound through this path.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Turns a root view tag into the layout id that getDataBinder expects. Each known tag is
     * "layout/" plus the layout name plus "_0", and each maps to exactly one R.layout constant.
     */
    int getLayoutId(String tag) {
        // Handles a view without a tag. Returning 0 here comes before hashCode, which would throw
        // NullPointerException on a null receiver.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is computed from the characters, so the same tag text always gives the
        // same code. That lets the switch jump straight to one candidate string instead of
        // comparing the tag with every known tag in turn.
        final int code = tag.hashCode();
        // Each case constant is the hash of the one string tested inside that case. The equals
        // check then rejects any other tag that happens to share that hash; such a tag breaks out
        // and ends with 0. Example: "layout/activity_main_0" reaches its case, equals is true, and
        // R.layout.activity_main is returned. A tag that is not in the list, such as one ending in
        // "_1", gives 0 whichever path it takes.
        switch(code) {
            case -957094107: {
                // If this string is edited, the case constant above must become the new string's
                // hash as well. Otherwise the switch never reaches this test and the tag silently
                // maps to 0.
                if(tag.equals("layout/activity_complain_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_complain;
                }
                // A break here, instead of a return, sends every miss to the single return 0 at
                // the end of the method.
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_feedback;
                }
                break;
            }
            case -1851695237: {
                if(tag.equals("layout/activity_feedback_content_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_feedback_content;
                }
                break;
            }
            case 287976809: {
                if(tag.equals("layout/activity_forget_pass_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_forget_pass;
                }
                break;
            }
            case -1197275878: {
                if(tag.equals("layout/activity_history_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_history;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_login;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_main;
                }
                break;
            }
            case 969188656: {
                if(tag.equals("layout/activity_modify_content_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_modify_content;
                }
                break;
            }
            case -159726084: {
                if(tag.equals("layout/activity_modify_pass_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_modify_pass;
                }
                break;
            }
            case 456498191: {
                if(tag.equals("layout/activity_news_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_news;
                }
                break;
            }
            case -1799138615: {
                if(tag.equals("layout/activity_news_content_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_news_content;
                }
                break;
            }
            case 1490423520: {
                if(tag.equals("layout/activity_re_set_pass_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_re_set_pass;
                }
                break;
            }
            case 570747637: {
                if(tag.equals("layout/activity_rent_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_rent;
                }
                break;
            }
            case 101625572: {
                if(tag.equals("layout/activity_search_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_search;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_setting;
                }
                break;
            }
            case -1851018589: {
                if(tag.equals("layout/activity_sign_up_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_sign_up;
                }
                break;
            }
            case 1818204840: {
                if(tag.equals("layout/activity_start_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_start;
                }
                break;
            }
            case -692130917: {
                if(tag.equals("layout/activity_student_id_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_student_id;
                }
                break;
            }
            case -191141873: {
                if(tag.equals("layout/activity_user_center_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_user_center;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.activity_webview;
                }
                break;
            }
            // Dialog tags are tested the same way: match the hash first, then the exact text, then
            // return the resource constant.
            case 18649921: {
                if(tag.equals("layout/dialog_call_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_call;
                }
                break;
            }
            case 701718274: {
                if(tag.equals("layout/dialog_cancel_call_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_cancel_call;
                }
                break;
            }
            case -299119621: {
                if(tag.equals("layout/dialog_loading_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_loading;
                }
                break;
            }
            case -289936479: {
                if(tag.equals("layout/dialog_main_log_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_main_log;
                }
                break;
            }
            case -1136441206: {
                if(tag.equals("layout/dialog_pop_main_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_pop_main;
                }
                break;
            }
            case 1803710347: {
                if(tag.equals("layout/dialog_search_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_search;
                }
                break;
            }
            case -1123279450: {
                if(tag.equals("layout/dialog_toast_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_toast;
                }
                break;
            }
            case -1613432983: {
                if(tag.equals("layout/dialog_up_take_status_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_up_take_status;
                }
                break;
            }
            case 145577157: {
                if(tag.equals("layout/dialog_update_version_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.dialog_update_version;
                }
                break;
            }
            // Item layouts, checked with the same hash-then-equals pair as the screens and dialogs
            // above.
            case 1284350622: {
                if(tag.equals("layout/item_history_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_history;
                }
                break;
            }
            case -1455977205: {
                if(tag.equals("layout/item_news_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_news;
                }
                break;
            }
            case 458772704: {
                if(tag.equals("layout/item_search_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_search;
                }
                break;
            }
            case -68305931: {
                if(tag.equals("layout/item_search_history_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_search_history;
                }
                break;
            }
            case 2013345009: {
                if(tag.equals("layout/item_search_window_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_search_window;
                }
                break;
            }
            case 438578963: {
                if(tag.equals("layout/item_small_ad_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.item_small_ad;
                }
                break;
            }
            // The layout_ and pop_ tags close the switch. Their strings keep the "layout/" prefix
            // like all the others, so the prefix does not tell these groups apart.
            case 1643814948: {
                if(tag.equals("layout/layout_exit_log_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.layout_exit_log;
                }
                break;
            }
            case -1781397535: {
                if(tag.equals("layout/layout_up_log_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.layout_up_log;
                }
                break;
            }
            case -324824546: {
                if(tag.equals("layout/pop_bus_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.pop_bus;
                }
                break;
            }
            case -1183458083: {
                if(tag.equals("layout/pop_main_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.pop_main;
                }
                break;
            }
            case 1759927372: {
                if(tag.equals("layout/pop_search_0")) {
                    return cn.edu.tordario.campusbuspassenger.R.layout.pop_search;
                }
                break;
            }
        }
        // Returned both for a tag with no matching hash and for a tag whose hash matched but whose
        // text did not. Android resource ids are never 0, so passing this value to getDataBinder
        // ends at its null return.
        return 0;
    }
    /**
     * Looks up a variable id as an index into the name array. Index 0 is "_all", and the names
     * after it are in alphabetical order. Example: 4 gives "data" and 8 gives "userLog".
     */
    String convertBrIdToString(int id) {
        // The array holds nine names, so valid ids run from 0 to 8. An id of 9 or -1 returns null
        // here instead of throwing ArrayIndexOutOfBoundsException from the array access.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Java initialises a nested static class on the first access to its static field. The array is
     * therefore built on the first convertBrIdToString call, not when DataBinderMapper itself
     * loads.
     */
    private static class InnerBrLookup {
        /**
         * Each name's position is its id. Inserting or removing a name shifts the id of every name
         * after it, and any code that holds those numbers would then resolve to a different name.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"ad"
            ,"busStatus"
            ,"click"
            ,"data"
            ,"handler"
            ,"msg"
            ,"news"
            ,"userLog"};
    }
}
