/*
 * Shows a Xiaomi banner ad in a FrameLayout that it creates and attaches at the bottom center of
 * the activity's content. initBanner must run first, because showBanner dereferences the stored
 * activity reference. Each showBanner tears down any previous container, loads a fresh MMAdBanner,
 * and schedules SHOW_BANNER_MSG 60 seconds later. The handler answers that message with hideBanner
 * then showBanner, so while shown the banner is rebuilt every minute. setBannerContainer ignores
 * its arguments, since showBanner always builds its own container.
 */
package com.yd.sdk.mi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oo.sdk.proxy.IBannerAd;
import com.oo.sdk.proxy.listener.IBannerProxyListener;
import com.oo.sdk.utils.DisplayUtil;
import com.oo.sdk.utils.LogUtils;
import com.oo.sdk.utils.PlacementIdUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProxyBanner implements IBannerAd {

    private IBannerProxyListener mBannerListener;
    private static final int SHOW_BANNER_MSG = 0x105;
    private WeakReference<Activity> weakReference;
    /**
     * 60 × 1000 = 60000 ms between banner rebuilds.
     */
    private static final long refreshBannerTime = 60 * 1000;

    private MMBannerAd mBannerAd;

    /**
     * Runs on the main looper, so refreshes touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER_MSG:
                    hideBanner();
                    showBanner();
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    private MMAdBanner mAdBanner;
    private ViewGroup bannerContainer;

    @Override
    public void initBanner(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public void setBannerContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams) {

    }

    @Override
    public void showBanner() {
        // Hiding first keeps at most one container attached and cancels any pending refresh; a new
        // refresh is scheduled at the end of this method.
        hideBanner();
        bannerContainer = new FrameLayout(weakReference.get());
        // The container is 580 × 70 dp, converted to pixels for the current display. This is
        // independent of the 600 × 90 view size given to the ad config below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil.dip2px(weakReference.get(), 580), DisplayUtil.dip2px(weakReference.get(), 70));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        bannerContainer.setLayoutParams(params);
        weakReference.get().addContentView(bannerContainer, params);

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(weakReference.get());
        // The banner placement id comes from the "ad_banner" entry of the "mi" placements.
        String adBannerId = (String) PlacementIdUtil.getPlacements(weakReference.get(), "mi").get("ad_banner");
        mAdBanner = new MMAdBanner(weakReference.get(), adBannerId);
        mAdBanner.onCreate();
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad in the list is shown. A null or empty list is logged as a load
                // failure, and nothing is shown until the next scheduled refresh.
                if (ads != null && ads.size() > 0) {
                    mBannerAd = ads.get(0);

                    // 设置用户行为监听器
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

                        @Override
                        public void onAdShow() {
                            LogUtils.d("banner展示");
                            if (mBannerListener != null) {
                                mBannerListener.showBanner();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.d("banner点击");
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtils.d("banner关闭");
                            if (mBannerListener != null) {
                                mBannerListener.closeBanner();
                            }
                        }

                        @Override
                        public void onAdRenderFail(int i, String error) {
                            LogUtils.d("banner渲染失败,msg:" + error + ", code:" + i);
                        }
                    });
                    LogUtils.d("banner加载成功");
                } else {
                    LogUtils.d("banner加载失败");
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                LogUtils.d("banner加载失败, error=" + error);
            }

        });
        // Scheduled whether or not the load succeeds, so a failed load is retried 60 seconds
        // later.
        delayShowBanner(SHOW_BANNER_MSG, refreshBannerTime);
    }

    @Override
    public void hideBanner() {
        // Hiding empties and detaches the container and drops the pending refresh. No banner
        // returns until showBanner is called again.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            bannerContainer = null;
        }
        handler.removeMessages(SHOW_BANNER_MSG);
    }

    @Override
    public void setBannerListener(IBannerProxyListener listener) {
        mBannerListener = listener;
    }

    /**
     * Removing before sending keeps at most one pending message per what code, so repeated calls
     * do not stack refreshes.
     */
    private void delayShowBanner(int msg, long delay) {
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, delay);
    }

}
