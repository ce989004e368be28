/*
 * Starts a banner load on the given view with a request from a default builder, setting no
 * options.
 */
package messenger.messengermultippleaccount.messenger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Loads the banner that every screen shows in its publisherAdView.
 */
public class Ads {

    public static void loadAdBanner(PublisherAdView publisherAdView) {
        publisherAdView.loadAd(new AdRequest.Builder().build());
    }
}
