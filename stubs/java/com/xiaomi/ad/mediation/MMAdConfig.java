// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): the request settings of one ad load.
// The stand-in shows ads through the activity that showAd() is given, so the activity setters keep nothing.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public String rewardName;
    public String userId;
    public int interstitialOrientation;

    private ViewGroup bannerContainer;

    public interface Orientation {
        int ORIENTATION_VERTICAL = 1;
        int ORIENTATION_HORIZONTAL = 2;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }
}
