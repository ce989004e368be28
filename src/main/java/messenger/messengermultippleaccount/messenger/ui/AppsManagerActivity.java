/*
 * Shows every installed app that has a launcher entry in a four-column grid, with a banner and an
 * interstitial ad. onCreate starts AppsLoad and schedules the grid binding; both use the one
 * appsItems list. AppsLoad's background step only waits, and its onPostExecute queries the package
 * manager on the UI thread, adds each package once, and refreshes the adapter if it has been
 * bound. Back presses are counted in shared preferences, and on even counts the interstitial is
 * shown if it has loaded.
 */
package messenger.messengermultippleaccount.messenger.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import messenger.messengermultippleaccount.messenger.Ads;
import messenger.messengermultippleaccount.messenger.R;
import messenger.messengermultippleaccount.messenger.adapter.AppsAdapter;
import messenger.messengermultippleaccount.messenger.item.AppsItem;

public class AppsManagerActivity extends AppCompatActivity {
    private static final String TAG = "AppsManagerActivity";

    /**
     * Filled only by AppsLoad.onPostExecute and handed to the adapter in loadAdapterLayoutApps.
     */
    private ArrayList<AppsItem> appsItems = new ArrayList<>();

    private ProgressBar progressBar;

    private InterstitialAd mInterstitialAd;
    private PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_manager);

        mPublisherAdView = findViewById(R.id.publisherAdView);
        Ads.loadAdBanner(mPublisherAdView);
        // The interstitial request starts when the screen opens so it may be ready by the first
        // back press; onBackPressed checks isLoaded before showing it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        progressBar = findViewById(R.id.progress_bar);
        Handler handler = new Handler();
        // AppsLoad fills appsItems after its 500 ms sleep, and the adapter is bound here at 1000
        // ms. The adapter gets the same list object, and AppsLoad notifies it if it finishes later.
        handler.postDelayed(new Runnable() {
            @Override
            public synchronized void run() {
                loadAdapterLayoutApps();
            }
        }, 1000);

        new AppsLoad().execute();
    }

    /**
     * Creates a new adapter and layout manager on each call; onCreate calls it only once, from the
     * delayed runnable.
     */
    public void loadAdapterLayoutApps(){
        Log.d(TAG, "loadAdapterLayoutApps: loadApps");
        RecyclerView recyclerView = findViewById(R.id.recyclerViewApps);
        AppsAdapter mAdapter = new AppsAdapter(AppsManagerActivity.this,appsItems);
        recyclerView.setAdapter(mAdapter);
        // Four columns, scrolling vertically, in normal, not reversed, order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    //back button at end
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //default back button functionality
        super.onBackPressed();
        // super.onBackPressed runs first, so the ad is shown while this activity is already
        // finishing.
        Context context = getApplicationContext();
        int NumberOfClick;
        SharedPreferences pref = context.getSharedPreferences("prefs", MODE_PRIVATE);
        // The count is stored as a string, defaulting to "0" on first use; a stored value that is
        // not an integer would make parseInt throw.
        NumberOfClick = Integer.parseInt(pref.getString("number", "0"));
        // Even counts show the ad: stored "2" gives 2%2==0, so it shows if loaded; "3" gives 1, so
        // only the log runs. The non-short-circuit & also calls isLoaded on odd counts, with the
        // same outcome.
        if (NumberOfClick%2==0 & mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The count goes up whether or not the ad was shown, and FavouriteActivity uses the same
        // "prefs" file and "number" key, so back presses on both screens share one counter.
        NumberOfClick = NumberOfClick + 1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("number", String.valueOf(NumberOfClick));
        editor.apply();
    }

    /**
     * The background step only sleeps; all package-manager work and list changes happen in
     * onPostExecute on the UI thread, the same thread that reads appsItems.
     */
    private class AppsLoad extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute: before task");
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.d(TAG, "doInBackground: On Call");
            try{
                // An interruption is only printed, and the task still reaches onPostExecute.
                Thread.sleep(500);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
                    return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(TAG, "onPostExecute: after task");
            progressBar.setVisibility(View.GONE);

            PackageManager packageManager = getPackageManager();
            // ACTION_MAIN with CATEGORY_LAUNCHER matches activities that have a launcher entry,
            // and flags 0 adds no extra filtering.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> allApps = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo ri : allApps) {
                try {
                    // get package
                    String packageName = ri.activityInfo.packageName;
                    Drawable icon = ri.activityInfo.loadIcon(packageManager);
                    // getApplicationInfo throws if the package cannot be found; the catch below
                    // then shows a toast for that app and skips it, and the loop continues.
                    ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    String name = (String) packageManager.getApplicationLabel(ai);
                    boolean alreadyInserted = false;
                    // check to avoid duplication
                    for (int i = 0; i < appsItems.size(); i++) {
                        if (packageName.equals(appsItems.get(i).getPackageName()))
                            alreadyInserted = true;
                    }
                    if (!alreadyInserted) {
                        AppsItem item = new AppsItem(name,icon,packageName);
                        appsItems.add(item);
                    }
                } catch (Exception e) {
                    Toast.makeText(AppsManagerActivity.this,"Don't load",Toast.LENGTH_SHORT).show();
                }
            }
            // The adapter is null if this runs before the 1000 ms binding; the binding then
            // receives the already-filled list, so nothing needs notifying.
            RecyclerView.Adapter adapter = ((RecyclerView) findViewById(R.id.recyclerViewApps)).getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
}
