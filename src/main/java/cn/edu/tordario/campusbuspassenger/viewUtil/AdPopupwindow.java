/*
 * Shows a full-screen popup carousel of large advertisement images that are fetched from the
 * server and then kept in memory. The constructor inflates the layout, wires the close button and
 * binds the banner to adList, which the network callback fills later. Because the banner pages and
 * the click handler both read adList, their positions always match. show() opens the popup at once
 * when ads are already loaded. Otherwise it requests ads on an IO thread, drops any ad without a
 * big image, and opens the popup on the main thread only if at least one ad remains.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.activity.WebViewActivity;
import cn.edu.tordario.campusbuspassenger.api.IGetAd;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.bean.Ad;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.utils.ImageUtils;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 广告弹窗
 */

public class AdPopupwindow implements OnItemClickListener {
    /**
     * Held as an Activity rather than a Context because onItemClick needs both startActivity and
     * overridePendingTransition.
     */
    private Activity context;
    /**
     * The banner receives this same list object in setPages, so it is filled in place and never
     * replaced. It is never cleared, so once it holds ads, later show() calls reuse them without a
     * request.
     */
    private List<Ad> adList;
    /**
     * Anchor view passed to showAtLocation; the popup is centred over its window.
     */
    private View parent;
    private PopupWindow popupWindow;

    private ConvenientBanner banner;

    public AdPopupwindow(Activity context, View parent) {
        this.context = context;
        this.parent = parent;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_big_ad, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, after the constructor has assigned popupWindow, so
                // referring to it before its assignment is fine here.
                popupWindow.dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ad_popup_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adList = new ArrayList<>();
        banner = contentView.findViewById(R.id.convenientBanner);

        // adList is still empty here, so the banner starts with no pages until onNext adds items
        // and calls notifyDataSetChanged. The indicator uses the first mipmap for normal pages and
        // the second for the selected page.
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, adList).setPageIndicator(new int[]{R.mipmap.ic_ad_normal, R.mipmap.ic_ad_select}).setOnItemClickListener(this);
    }

    public void show() {
        getAd();
    }

    private void getAd() {
        // Ads are already cached, so no request is made and the popup opens immediately.
        if (adList.size() >= 1) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            IGetAd getAd = RetrofitManager.getInstance().getRetrofit()
                    .create(IGetAd.class);
            // The request runs on an IO thread. Because observeOn comes before map, both the
            // filtering and the subscriber run on the main thread.
            getAd.get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<ApiResult<ArrayList<Ad>>, ArrayList<Ad>>() {
                        @Override
                        public ArrayList<Ad> call(ApiResult<ArrayList<Ad>> adApiResult) {
                            // Null means nothing usable; it is passed on to onNext, which skips
                            // it.
                            ArrayList<Ad> ads = null;
                            // Only a reply with statusCode 1, a dataLength of at least 1 and
                            // non-null data is kept. For example, statusCode 1 with dataLength 0
                            // yields null.
                            if (adApiResult.statusCode == 1 && adApiResult.dataLength >= 1 &&
                                    null != adApiResult.data) {
                                // 去掉没有大图的广告
                                Iterator<Ad> iterator = adApiResult.data.iterator();
                                // Uses Iterator.remove so entries can be dropped during the loop
                                // without a ConcurrentModificationException.
                                while (iterator.hasNext()) {
                                    if (StringUtil.isEmpty(iterator.next().bigImg)) {
                                        iterator.remove();
                                    }
                                }
                                // This can be an empty list if every ad lacked bigImg; onNext then
                                // adds nothing and the popup stays closed.
                                ads = adApiResult.data;
                            }
                            return ads;
                        }
                    }).subscribe(new Subscriber<ArrayList<Ad>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Only logs the error and dismisses. adList stays empty, so the next show()
                    // requests again.
                    BusApplication.logError(e.getMessage());
                    popupWindow.dismiss();
                }

                @Override
                public void onNext(ArrayList<Ad> result) {
                    if (null != result) {
                        // This branch runs only when adList was empty, so addAll fills it rather
                        // than appending to older ads.
                        adList.addAll(result);
                        banner.notifyDataSetChanged();
                    }
                    // The popup opens only if at least one ad with a big image arrived; an empty
                    // result leaves it closed.
                    if (adList.size() > 0) {
                        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes adList, the same list the banner pages were built from.
        Ad ad = adList.get(position);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", ad.title);
        intent.putExtra("url", ad.link);
        context.startActivity(intent);
        // Slides the web page in from the right.
        context.overridePendingTransition(R.anim.in_form_right, R.anim.out_to_left);
    }

    /**
     * 网络图片加载
     */
    private class NetworkImageHolderView implements Holder<Ad> {
        /**
         * Each page gets its own holder; createView stores the view that UpdateUI later fills.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个ImageView
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the page regardless of its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Ad data) {
            // Loads bigImg, the field the fetch filter required to be non-empty.
            ImageUtils.loadImage(imageView, data.bigImg);
        }
    }

    public boolean isShow() {
        // True only after showAtLocation has run and before the popup is dismissed.
        return popupWindow.isShowing();
    }

    public void hide() {
        popupWindow.dismiss();
    }
}
