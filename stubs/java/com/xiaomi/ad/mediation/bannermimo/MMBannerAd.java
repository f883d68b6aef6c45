// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): a loaded banner. show() puts a plain
// placeholder view into the container of its request; tapping the placeholder dismisses the banner, as its close would.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MMBannerAd {
    private final Context context;
    private final String adId;
    private final ViewGroup container;

    MMBannerAd(Context context, String adId, ViewGroup container) {
        this.context = context;
        this.adId = adId;
        this.container = container;
    }

    public void show(final AdBannerActionListener listener) {
        final TextView placeholder = new TextView(context);
        placeholder.setText("banner " + adId);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(placeholder);
                listener.onAdDismissed();
            }
        });
        container.addView(placeholder);
        Log.d("MMBannerAd", "shown " + adId);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMsg);
    }
}
