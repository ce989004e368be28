/*
 * Lists the entries stored in FavDb vertically, or shows an empty-state layout instead, with a
 * banner and an interstitial ad. onCreate calls checkVisibility and then loadData. Each opens its
 * own cursor from selectAllFavouriteList and closes it, together with the readable database, in a
 * finally block. checkVisibility only switches which view is visible; loadData turns every row
 * into a FavItem and binds a new FavAdapter. Back presses use the same even-count interstitial
 * rule and the same shared preference counter as AppsManagerActivity.
 */
package messenger.messengermultippleaccount.messenger.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

import messenger.messengermultippleaccount.messenger.Ads;
import messenger.messengermultippleaccount.messenger.R;
import messenger.messengermultippleaccount.messenger.adapter.FavAdapter;
import messenger.messengermultippleaccount.messenger.contentProvider.FavDb;
import messenger.messengermultippleaccount.messenger.item.FavItem;

public class FavouriteActivity extends AppCompatActivity {

    private FavDb favDB;
    private FavAdapter favAdapter;
    /**
     * Reused by both load methods; each clears it first, and loadData refills it and passes it to
     * the adapter.
     */
    private List<FavItem> favItemList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ConstraintLayout constraintLayout;
    private InterstitialAd mInterstitialAd;
    private PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        Toolbar toolbar = findViewById(R.id.toolbar_favouritePage);
        setSupportActionBar(toolbar);

        mPublisherAdView = findViewById(R.id.publisherAdView);
        Ads.loadAdBanner(mPublisherAdView);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        favDB = new FavDb(this);
        recyclerView = findViewById(R.id.recyclerViewFavourite);
        constraintLayout = findViewById(R.id.when_layout_empty);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip that
        // layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        checkVisibility();
        loadData();
    }

    /**
     * Each row overwrites the visibility, so the last row's status decides. For example, rows with
     * statuses "1" then "0" leave the list hidden and the empty layout shown. With no rows,
     * neither view is touched and the layout's own settings remain.
     */
    private void checkVisibility() {
        if (favItemList != null){
            favItemList.clear();
        }

        SQLiteDatabase db = favDB.getReadableDatabase();
        Cursor cursor = favDB.selectAllFavouriteList();

        try {
            while (cursor.moveToNext()){
                String fav_status = cursor.getString(cursor.getColumnIndex(FavDb.FAVOURITE_STATUS));
                String  key_id = cursor.getString(cursor.getColumnIndex(FavDb.KEY_ID));
                int iKey_id = Integer.parseInt(key_id);

                // A null status in the database would throw here, because equals is called on the
                // value read from the cursor.
                if (fav_status.equals("1")) {
                    recyclerView.setVisibility(View.VISIBLE);
                    constraintLayout.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    constraintLayout.setVisibility(View.VISIBLE);
                }
            }
        }finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            // The finally block closes the cursor and the database even if parsing or comparing a
            // row throws.
            db.close();
        }

    }

    /**
     * No status check is made, so every row the cursor returns becomes a list entry, whatever its
     * favourite status.
     */
    private void loadData() {
        if (favItemList != null){
            favItemList.clear();
        }

        SQLiteDatabase db = favDB.getReadableDatabase();
        Cursor cursor = favDB.selectAllFavouriteList();

        try {
            while (cursor.moveToNext()){
                String post_name = cursor.getString(cursor.getColumnIndex(FavDb.ITEM_NAME));
                String key_id = cursor.getString(cursor.getColumnIndex(FavDb.KEY_ID));
                String post_subname = cursor.getString(cursor.getColumnIndex(FavDb.ITEM_SUBNAME));
                String post_content = cursor.getString(cursor.getColumnIndex(FavDb.ITEM_CONTENT));

                String s_imageurl = cursor.getString(cursor.getColumnIndex(FavDb.ITEM_IMAGE));
                // The image value is stored as text; a non-numeric value throws
                // NumberFormatException out of onCreate, after the finally block has closed the
                // cursor.
                int post_imageurl = Integer.parseInt(s_imageurl);

                // The constructor order is name, subname, content, key, image, which differs from
                // the order the columns are read above.
                FavItem favItem = new FavItem(post_name,post_subname,post_content,key_id,post_imageurl);
                favItemList.add(favItem);

            }
        }finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            db.close();
        }

        // A new adapter is created on each call, always over the same list instance.
        favAdapter = new FavAdapter(this,favItemList);
        recyclerView.setAdapter(favAdapter);

    }

    //back button at end
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //default back button functionality
        super.onBackPressed();
        Context context = getApplicationContext();
        int NumberOfClick;
        SharedPreferences pref = context.getSharedPreferences("prefs", MODE_PRIVATE);
        // Same "prefs"/"number" counter as AppsManagerActivity: for example, three earlier presses
        // there leave "3", so the first press here is odd and no ad is shown.
        NumberOfClick = Integer.parseInt(pref.getString("number", "0"));
        if (NumberOfClick%2==0 & mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        NumberOfClick = NumberOfClick + 1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("number", String.valueOf(NumberOfClick));
        editor.apply();
    }


}
