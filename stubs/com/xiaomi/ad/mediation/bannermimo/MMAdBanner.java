// Stand-in for the Xiaomi ad SDK's banner loader: a load with an ad id gives one ad, without one an error.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        Log.i("MiAd", "banner " + adId + " created");
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (adId == null || adId.isEmpty()) {
            listener.onBannerAdLoadError(new MMAdError(-1, "no ad id"));
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
