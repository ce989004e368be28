// Stand-in for the ads SDK's banner view: an empty FrameLayout that layouts can hold; loadAd shows nothing, no network.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdView extends FrameLayout {

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK requests and shows ads.
     */
    public void loadAd(AdRequest request) {
    }
}
