/*
 * Shows a web page whose URL and toolbar title come from the launching intent's "url" and "name"
 * extras, with a banner ad and an interstitial ad. On back press the interstitial is shown only
 * when the shared "prefs"/"number" counter is even and the ad has loaded, and then the counter
 * goes up by one.
 */
package messenger.messengermultippleaccount.messenger.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import messenger.messengermultippleaccount.messenger.Ads;
import messenger.messengermultippleaccount.messenger.R;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Assigned only when the intent carries extras.
     */
    private TextView textView;

    private InterstitialAd mInterstitialAd;
    private PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mPublisherAdView = findViewById(R.id.publisherAdView);

        // The banner is requested before the intent is read, so it loads even when there is no
        // page to show.
        Ads.loadAdBanner(mPublisherAdView);

        //Add Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);



        //Get the data from intent
        Bundle extras = getIntent().getExtras();
        // With no extras, neither the title nor the WebView is set, and the page stays blank.
        if (extras != null) {
            String url = extras.getString("url");
            String name = extras.getString("name");

            WebView myWebView = findViewById(R.id.simpleWebView);

            textView = findViewById(R.id.txt_toolbar);

            //Load the name

            textView.setText(name);

            // A plain WebViewClient keeps link clicks inside this WebView rather than handing them
            // to an outside browser.
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.getSettings().setJavaScriptEnabled(true);
            // JavaScript and DOM storage are switched on so that pages relying on scripts and web
            // storage can render.
            myWebView.getSettings().setDomStorageEnabled(true);
            myWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

            myWebView.loadUrl(url);




        }




    }

    @Override
    public void onBackPressed() {
        // super runs first, so the screen is already finishing when the interstitial is shown.
        super.onBackPressed();

        //Method for show ads when user back
        SharedPreferences pref = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
        // This is the same "prefs"/"number" counter PostPageActivity uses; it starts at 0 when
        // unset.
        int NumberOfClick = Integer.parseInt(pref.getString("number" , "0"));

        // Show the ad on every second back press if it's ready.
        if (NumberOfClick%2==0 & mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        NumberOfClick=NumberOfClick+1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("number", String.valueOf(NumberOfClick));
        editor.apply();
    }

    //go back
    public void goBack(View v){
        // Going through onBackPressed lets the toolbar button update the ad counter the same way
        // as the system back key.
        onBackPressed();
    }




}
