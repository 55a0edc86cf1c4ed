/*
 * Backs the main screen by answering clicks from the navigation drawer, the top ad strip and the
 * search bar, and by loading the ad banner. Opening the drawer refreshes its header from the saved
 * login flag and BusApplication.userBean. Account-only menu actions check that flag and show a
 * lazily created DialogLog instead of navigating when it is false. getAd sets up the banner once
 * over the ads list, fetches ads on an IO thread, filters and appends them on the main thread, and
 * shows the ad strip in place of the waiting-bus layout. onItemClick opens a tapped ad in
 * WebViewActivity.
 */
package cn.edu.tordario.campusbuspassenger.viewModel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.AboutActivity;
import cn.edu.tordario.campusbuspassenger.activity.ComplainActivity;
import cn.edu.tordario.campusbuspassenger.activity.FeedBackActivity;
import cn.edu.tordario.campusbuspassenger.activity.HelpActivity;
import cn.edu.tordario.campusbuspassenger.activity.HistoryActivity;
import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.activity.NewsActivity;
import cn.edu.tordario.campusbuspassenger.activity.RentActivity;
import cn.edu.tordario.campusbuspassenger.activity.SearchActivity;
import cn.edu.tordario.campusbuspassenger.activity.SettingActivity;
import cn.edu.tordario.campusbuspassenger.activity.UserCenterActivity;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;
import cn.edu.tordario.campusbuspassenger.api.IGetAd;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.Ad;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityMainBinding;
import cn.edu.tordario.campusbuspassenger.databinding.ItemSmallAdBinding;
import cn.edu.tordario.campusbuspassenger.utils.ImageUtils;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;
import cn.edu.tordario.campusbuspassenger.viewUtil.DialogLog;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivityHandler implements OnItemClickListener {

    private MainActivity context;
    /**
     * Created on the first getAd call and given to the banner as its pages. Later results are
     * appended to this same list, and onItemClick indexes into it.
     */
    private ArrayList<Ad> ads;
    private ActivityMainBinding binding;

    /**
     * May be null. Each login-gated action creates it on first need and reuses it after that.
     */
    private DialogLog dialogLog;

    /**
     * The drawer listener reacts only to opening, so the header reflects the login state at the
     * moment the drawer opens.
     */
    public MainActivityHandler(final MainActivity context, final ActivityMainBinding binding, DialogLog dialogLog) {
        this.context = context;
        this.binding = binding;
        this.dialogLog = dialogLog;
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Not logged in gives the login prompt. Logged in with nickname "-1" gives the
                // personal-center label and no head image. Otherwise the header shows userBean's
                // nickname and head image.
                if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
                    binding.tvName.setText("点击登录，更多精彩");
                } else if (BusApplication.userBean.nickname.equals("-1") && !BusApplication.getBusApplication().getSpUtil().getUserLogStatus())
                    binding.tvName.setText("点击登录，更多精彩");
                else if (BusApplication.userBean.nickname.equals("-1"))
                    binding.tvName.setText("个人中心");
                else {
                    binding.tvName.setText(BusApplication.userBean.nickname);
                    ImageUtils.loadHead(binding.ivHeadLog, BusApplication.userBean.imgUrl);
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {


            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    public void openMenu(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * With the flag false, the login dialog appears and the drawer stays open. With it true, the
     * drawer closes before the user center opens. The message, rent, history and complaint actions
     * repeat this same gate.
     */
    public void toUserCenter(View view) {
        if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
            if (dialogLog == null)
                dialogLog = new DialogLog(context);
            dialogLog.show();
        } else {
            binding.drawerLayout.closeDrawers();
            Intent intent = new Intent(context, UserCenterActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        }
    }

    public void toMessage(View view) {
        toMsgMenu();
    }

    /**
     * Takes no view, so code can call it as well as the click handler.
     */
    public void toMsgMenu() {
        if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
            if (dialogLog == null)
                dialogLog = new DialogLog(context);
            dialogLog.show();
        } else {
            binding.drawerLayout.closeDrawers();
            Intent intent = new Intent(context, NewsActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        }
    }

    public void toRent(View view) {
        if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
            if (dialogLog == null)
                dialogLog = new DialogLog(context);
            dialogLog.show();
        } else {
            binding.drawerLayout.closeDrawers();
            Intent intent = new Intent(context, RentActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        }
    }

    public void toHistory(View view) {
        if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
            if (dialogLog == null)
                dialogLog = new DialogLog(context);
            dialogLog.show();
        } else {
            binding.drawerLayout.closeDrawers();
            Intent intent = new Intent(context, HistoryActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        }
    }

    /**
     * Help, feedback, settings and about skip the login check.
     */
    public void toHelp(View view) {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);

    }

    public void toFeedBack(View view) {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);

    }

    public void toComplain(View view) {
        if (!BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
            if (dialogLog == null)
                dialogLog = new DialogLog(context);
            dialogLog.show();
        } else {
            binding.drawerLayout.closeDrawers();
            Intent intent = new Intent(context, ComplainActivity.class);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
        }
    }

    public void toSetting(View view) {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    public void toAbout(View view) {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }


    /**
     * While a bus is being waited for, closing the ad brings back the waiting-bus layout through
     * MainActivity. Otherwise only the ad strip is hidden.
     */
    public void closeTopAd(View view) {
        if (context.isWaitingBus)
            context.showWaitBusLayout();
        else
            binding.layoutTopAd.setVisibility(View.INVISIBLE);
    }

    public void closeWaitLayout(View view) {
        context.hideWaitBusLayout();
    }


    /**
     * Started for a result tagged MyCode.SEARCH_CODE, so the search screen's reply reaches
     * MainActivity's onActivityResult.
     */
    public void search(View view) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivityForResult(intent, MyCode.SEARCH_CODE);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }


    /**
     * Can be called repeatedly. The banner is configured only on the first call, and once any ad
     * is held a call just shows the strip and sends no request.
     */
    public void getAd() {
        if (ads == null) {
            ads = new ArrayList<>();
            // setPages receives the still-empty list, and the fetch fills it later before calling
            // notifyDataSetChanged. The indicator uses the two mipmaps for unselected and selected
            // pages, and taps go to this class's onItemClick.
            binding.topAdBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {

                            return new MyAd();
                        }

                    }, ads)
                    .setPageIndicator(new int[]{R.mipmap.ic_ad_normal, R.mipmap.ic_ad_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this);
        }
        // With ads already held, this shows the ad strip over the waiting-bus layout and stops the
        // waiting animation if it is running, then returns before any network call.
        if (ads.size() >= 1) {
            binding.layoutTopAd.setVisibility(View.VISIBLE);
            binding.layoutTopWaitBus.setVisibility(View.INVISIBLE);
            if (context.waitBusAnimation != null && context.waitBusAnimation.isRunning())
                context.waitBusAnimation.stop();
            return;
        }

        IGetAd getAd = RetrofitManager.getInstance().getRetrofit().create(IGetAd.class);
        // The request runs on the IO scheduler. Everything after observeOn, including the map
        // below, runs on the main thread.
        getAd.get().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ApiResult<ArrayList<Ad>>, ArrayList<Ad>>() {
                    @Override
                    public ArrayList<Ad> call(ApiResult<ArrayList<Ad>> result) {
                        // Only statusCode 1 with a non-null list and a dataLength of at least 1 is
                        // used. Any other response maps to null, which onNext skips.
                        if (result.statusCode == 1 && result.data != null && result.dataLength >= 1) {
                            // drop ads that have no small image to show
                            Iterator<Ad> iterator = result.data.iterator();
                            while (iterator.hasNext())
                                if (StringUtil.isEmpty(iterator.next().smallImg))
                                    iterator.remove();
                            // The filtered list may now be empty if no ad had a small image.
                            return result.data;
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ArrayList<Ad>>() {
                    @Override
                    public void onCompleted() {

                        // onCompleted, onError and onNext repeat the same show-if-any-ads step, so
                        // the strip appears whenever the list is non-empty at a terminal callback.
                        if (ads.size() > 0) {
                            binding.topAdBanner.notifyDataSetChanged();
                            binding.layoutTopAd.setVisibility(View.VISIBLE);
                            binding.layoutTopWaitBus.setVisibility(View.INVISIBLE);

                            if (context.waitBusAnimation != null && context.waitBusAnimation.isRunning())
                                context.waitBusAnimation.stop();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only logged. With an empty list, the waiting-bus layout
                        // stays visible.
                        BusApplication.logError("获取广告-" + e.getMessage());
                        if (ads.size() > 0) {
                            binding.topAdBanner.notifyDataSetChanged();
                            binding.layoutTopAd.setVisibility(View.VISIBLE);
                            binding.layoutTopWaitBus.setVisibility(View.INVISIBLE);
                            if (context.waitBusAnimation != null && context.waitBusAnimation.isRunning())
                                context.waitBusAnimation.stop();
                        }

                    }

                    @Override
                    public void onNext(ArrayList<Ad> result) {
                        // Results are appended, not replaced. Example: a response of three ads,
                        // one with an empty smallImg, leaves two in the list. The banner is then
                        // notified, and the strip replaces the waiting-bus layout.
                        if (result != null)
                            ads.addAll(result);

                        if (ads.size() > 0) {
                            binding.topAdBanner.notifyDataSetChanged();
                            binding.layoutTopAd.setVisibility(View.VISIBLE);
                            binding.layoutTopWaitBus.setVisibility(View.INVISIBLE);
                            if (context.waitBusAnimation != null && context.waitBusAnimation.isRunning())
                                context.waitBusAnimation.stop();
                        }


                    }
                });

    }

    @Override
    public void onItemClick(int position) {
        // position is looked up directly in ads, the list the banner was built from. The ad's
        // title and link become the "title" and "url" extras.
        Ad ad = ads.get(position);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", ad.title);
        intent.putExtra("url", ad.link);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    /**
     * Holds one banner page. createView inflates item_small_ad and keeps the view, and UpdateUI
     * binds that kept view, so createView must run first on the same holder.
     */
    private class MyAd implements Holder<Ad> {
        private View view;

        @Override
        public View createView(Context context) {

            view = LayoutInflater.from(context).inflate(R.layout.item_small_ad, null);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Ad data) {
            // Binding the stored view each time gives access to the item layout's image and text
            // fields.
            ItemSmallAdBinding binding = ItemSmallAdBinding.bind(view);

            ImageUtils.loadImage(binding.ivAdSmall, data.smallImg);

            // Single-line mode keeps the title and the content to one line each.
            binding.tvAdTitle.setSingleLine();
            binding.tvAdContent.setSingleLine();
            binding.tvAdTitle.setText(data.title);
            binding.tvAdContent.setText(data.content);
        }
    }
}
