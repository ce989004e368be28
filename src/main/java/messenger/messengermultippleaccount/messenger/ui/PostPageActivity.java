/*
 * Shows one post: the title, subtitle and image come from the launching intent's extras, and the
 * body is read from one of fourteen raw HTML resources picked by the "contentFull" extra. onCreate
 * sets the layout, starts loading an interstitial ad, binds the views, fills them, then loads a
 * banner ad. On back press the interstitial is shown only when a counter in shared preferences is
 * even and the ad has loaded. WebViewActivity updates the same counter, so the alternation spans
 * both screens. The share button sends a fixed store link through a chooser.
 */
package messenger.messengermultippleaccount.messenger.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.InputStream;

import messenger.messengermultippleaccount.messenger.Ads;
import messenger.messengermultippleaccount.messenger.Constants;
import messenger.messengermultippleaccount.messenger.R;

public class PostPageActivity extends AppCompatActivity implements Constants{

    /**
     * These four views are bound in onCreate before any load method runs, and every load method
     * writes into them, so they must not be used before that point.
     */
    TextView mNamesPost;
    TextView mSubNamesPost;
    TextView mContentPost;
    ImageView mImage;

    /**
     * Created and requested once per activity instance in onCreate; onBackPressed reads whether it
     * has finished loading by then.
     */
    private InterstitialAd mInterstitialAd;
    private PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls find
        // nothing.
        setContentView(R.layout.activity_post_page);

        //Add Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before loadAd is called.
        mInterstitialAd.setAdUnitId(getString(R.string.interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request starts as the screen opens, which gives the ad the whole time the post is on
        // screen to load before a back press checks isLoaded.
        mInterstitialAd.loadAd(adRequest);

        // The views are bound before the load methods run, because those methods call setText and
        // setImageResource on them.
        mNamesPost = findViewById(R.id.txt_post_name);
        mSubNamesPost = findViewById(R.id.txt_post_subname);
        mContentPost = findViewById(R.id.txt_post_content);
        mImage = findViewById(R.id.img_post);

        // The body text is filled first. The next three calls each read the same "name", "subname"
        // and "image" extras into the same views, so the screen looks the same whichever caller
        // launched it.
        loadContent(mContentPost);
        loadData();
        loadDataFromFav();
        loadDataFromSmallCard();

        mPublisherAdView = findViewById(R.id.publisherAdView);

        // The banner is handled by the shared Ads helper; this screen only supplies its view.
        Ads.loadAdBanner(mPublisherAdView);
    }

    //Method for show content when open from main page
    private void loadData() {
        // With no extras at all, every view keeps what the layout defines.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null for a missing key, and TextView shows null as empty text.
            String name = extras.getString("name");
            String subname = extras.getString("subname");
            // A missing "image" key gives getInt's default of 0.
            int image = extras.getInt("image");

            mNamesPost.setText(name);
            mSubNamesPost.setText(subname);
            mImage.setImageResource(image);


        }
    }

    // Method for show database
    private void loadDataFromFav() {
        // Reads the same three extras as loadData and writes the same views, so it leaves the
        // screen in the same state.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String name = extras.getString("name");
            String subname = extras.getString("subname");
            int image = extras.getInt("image");


            mNamesPost.setText(name);
            mSubNamesPost.setText(subname);
            mNamesPost.setText(name);
            mImage.setImageResource(image);



        }
    }

    /**
     * Same reads and writes as loadDataFromFav, so running it after the other loaders changes
     * nothing on screen.
     */
    private void loadDataFromSmallCard() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String name = extras.getString("name");
            String subname = extras.getString("subname");
            int image = extras.getInt("image");


            mNamesPost.setText(name);
            mSubNamesPost.setText(subname);
            mNamesPost.setText(name);
            mImage.setImageResource(image);



        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the interstitial is shown,
        // and the counter below is updated whether or not an ad appears.
        super.onBackPressed();

        //Method for show ads when user back
        SharedPreferences pref = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
        // The "number" entry in "prefs" starts at 0 when unset. WebViewActivity reads and writes
        // the same key, so the even/odd alternation spans both screens.
        int NumberOfClick = Integer.parseInt(pref.getString("number" , "0"));

        // For example, stored "4" with a loaded ad shows the ad and saves "5", and the next press
        // skips. The single & evaluates both sides, which is harmless because neither has side
        // effects.
        // Show the ad on every second back press if it's ready.
        if (NumberOfClick%2==0 & mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        } else {
            // This branch runs both for odd counts and when the ad hasn't finished loading.
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The count goes up on every back press, shown ad or not, so the parity flips each time.
        NumberOfClick=NumberOfClick+1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("number", String.valueOf(NumberOfClick));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // WebViewActivity sees the new count straight away.
        editor.apply();

    }


    /**
     * Takes a View so it can act as a click handler. Routing through onBackPressed means the
     * on-screen back button advances the ad counter exactly like the system back key.
     */
    public void goBack(View v){
        onBackPressed();
    }

    public void share(View v){
        //Share button
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the same fixed link for every post and does not depend on the extras.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=messenger.messengermultippleaccount.messenger");
        sendIntent.setType("text/plain");
        // A null chooser title leaves the system's default title in place.
        startActivity(Intent.createChooser(sendIntent, null));
    }

    //Show the raw file to textview
    private void loadContent(TextView textView) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String contentPost = extras.getString("contentFull");

            // Switching on a null String throws NullPointerException, so callers that pass any
            // extras must also pass "contentFull".
            switch (contentPost) {
                case "1":

                    try (InputStream is = getResources().openRawResource(R.raw.post1)) {
                        // Every case is identical except for the raw resource id. It reads the
                        // whole file, decodes it with the default charset (UTF-8 on Android), and
                        // renders it as HTML.
                        // available() is taken as the full size of the raw resource, so one read
                        // is expected to fill the buffer.
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        // From API 24 (Build.VERSION_CODES.N), fromHtml takes a mode flag; the
                        // one-argument overload is kept for older devices.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        // Any exception while opening, reading, closing or parsing shows the error
                        // string instead of partial content.
                        textView.setText(R.string.error_message);
                    }
                    // Without the break, control would fall through into case "2" and replace this
                    // post's text with the next one.
                    break;
                case "2":

                    try (InputStream is = getResources().openRawResource(R.raw.post2)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                // Cases "2" to "14" follow the same pattern as case "1", each with the raw
                // resource of its own number.
                case "3":
                    try (InputStream is = getResources().openRawResource(R.raw.post3)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "4":
                    try (InputStream is = getResources().openRawResource(R.raw.post4)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "5":
                    try (InputStream is = getResources().openRawResource(R.raw.post5)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "6":
                    try (InputStream is = getResources().openRawResource(R.raw.post6)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "7":
                    try (InputStream is = getResources().openRawResource(R.raw.post7)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "8":
                    try (InputStream is = getResources().openRawResource(R.raw.post8)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "9":

                    try (InputStream is = getResources().openRawResource(R.raw.post9)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "10":
                    try (InputStream is = getResources().openRawResource(R.raw.post10)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "11":
                    try (InputStream is = getResources().openRawResource(R.raw.post11)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "12":
                    try (InputStream is = getResources().openRawResource(R.raw.post12)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "13":
                    try (InputStream is = getResources().openRawResource(R.raw.post13)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    break;
                case "14":
                    try (InputStream is = getResources().openRawResource(R.raw.post14)) {
                        byte[] buffer = new byte[is.available()];
                        is.read(buffer);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.setText (Html.fromHtml(new String(buffer), Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            textView.setText (Html.fromHtml(new String(buffer)));
                        }
                    } catch (Exception e) {
                        textView.setText(R.string.error_message);
                    }
                    // The last case still needs its break only if another case is added after it.
                    break;

            }
        }

    }

}
