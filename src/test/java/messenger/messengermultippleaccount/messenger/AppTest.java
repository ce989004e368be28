/*
 * Robolectric tests that drive the four screens through their intents, their views and the shared
 * SQLite and preference data. Helpers build the launcher intent, favourite rows, post-page extras
 * and fake installed packages. Each test then builds and sets up the activity, acts on its views,
 * and checks view state or the next activity it started. Background app loading is run by hand
 * through a paused executor and the main looper. Robolectric gives each test a fresh application,
 * so database rows and the "prefs" counter start empty.
 */
package messenger.messengermultippleaccount.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messenger.messengermultippleaccount.messenger.contentProvider.FavDb;
import messenger.messengermultippleaccount.messenger.ui.AppsManagerActivity;
import messenger.messengermultippleaccount.messenger.ui.FavouriteActivity;
import messenger.messengermultippleaccount.messenger.ui.PostPageActivity;
import messenger.messengermultippleaccount.messenger.ui.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The application context is shared with every activity built here, so the rows, preferences
     * and fake packages written through it are what the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Throws if the id is missing or is not a TextView, which fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Favourites, the launcher screen

    private FavouriteActivity launch() {
        // Resolving the package's own launcher intent also checks that the manifest makes
        // FavouriteActivity the entry point.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
    }

    private void addFav(String keyId, String name, String status) {
        ContentValues values = new ContentValues();
        values.put(FavDb.KEY_ID, keyId);
        values.put(FavDb.ITEM_NAME, name);
        values.put(FavDb.ITEM_SUBNAME, name + " sub");
        values.put(FavDb.ITEM_CONTENT, name + " content");
        // The image column holds a drawable id as decimal text; the click test expects it back as
        // the int extra "image".
        values.put(FavDb.ITEM_IMAGE, String.valueOf(android.R.drawable.star_on));
        values.put(FavDb.FAVOURITE_STATUS, status);
        // Opens the same FavouriteDB file the activity reads; closing it afterwards leaves no
        // helper from the test still open.
        FavDb favDb = new FavDb(context);
        favDb.getWritableDatabase().insert(FavDb.TABLE_NAME, null, values);
        favDb.close();
    }

    @Test
    public void launcherShowsEmptyStateWithoutFavourites() {
        FavouriteActivity activity = launch();
        // With no rows, the empty layout shows and the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.when_layout_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerViewFavourite).getVisibility());
    }

    @Test
    public void favouritesListOnlyStatusOneAndOpenThePostPage() {
        addFav("3", "Three", "1");
        // The row with status "0" must be filtered out, so two rows show; the assertions expect
        // insertion order, Three before Seven.
        addFav("5", "Five", "0");
        addFav("7", "Seven", "1");
        FavouriteActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFavourite);
        assertEquals(View.GONE, activity.findViewById(R.id.when_layout_empty).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Three", text(list.getChildAt(0), R.id.txt_fav_name));
        assertEquals("Seven sub", text(list.getChildAt(1), R.id.txt_fav_subname));

        // Clicking the first row fires FavAdapter's listener, which the shadow records as the next
        // started activity.
        list.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Three", started.getStringExtra("name"));
        assertEquals("Three sub", started.getStringExtra("subname"));
        assertEquals("Three content", started.getStringExtra("content"));
        assertEquals("3", started.getStringExtra("id"));
        // Both "id" and "contentFull" carry the key, "3", not the content text.
        assertEquals("3", started.getStringExtra("contentFull"));
        assertEquals(android.R.drawable.star_on, started.getIntExtra("image", 0));
    }

    // Post page

    private PostPageActivity post(String contentFull) {
        // Sends the same extras as FavAdapter except "content"; contentFull alone selects the raw
        // post shown.
        Intent intent = new Intent(context, PostPageActivity.class)
                .putExtra("name", "Three").putExtra("subname", "Three sub")
                .putExtra("image", android.R.drawable.star_on).putExtra("id", "3")
                .putExtra("contentFull", contentFull);
        return Robolectric.buildActivity(PostPageActivity.class, intent).setup().get();
    }

    @Test
    public void postPageShowsExtrasAndTheRawPostAndShares() {
        PostPageActivity activity = post("3");
        View root = activity.getWindow().getDecorView();
        assertEquals("Three", text(root, R.id.txt_post_name));
        assertEquals("Three sub", text(root, R.id.txt_post_subname));
        // Key "3" shows post 3's text with its markup rendered, so no "<p>" tag appears as text.
        assertTrue(text(root, R.id.txt_post_content).contains("This is post 3."));
        assertTrue(!text(root, R.id.txt_post_content).contains("<p>"));

        // Share starts a chooser wrapping a text/plain send whose text is the Play Store link for
        // this package.
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void postPageOutsideOneToFourteenKeepsTheLayoutText() {
        // Key 15 is outside 1 to 14, so the content view keeps its layout text, which is empty.
        PostPageActivity activity = post("15");
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txt_post_content));
    }

    // Web page

    @Test
    public void webPageLoadsTheUrlWithItsName() {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("url", "https://example.org/page").putExtra("name", "Example");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.simpleWebView);
        // The shadow records the last URL handed to loadUrl; the same extras also set the toolbar
        // title.
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
        // JavaScript and DOM storage must both be switched on.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals("Example", text(activity.getWindow().getDecorView(), R.id.txt_toolbar));
    }

    @Test
    public void webPageWithoutExtrasLoadsNothing() {
        // Without a "url" extra nothing is loaded, so the last loaded URL stays null.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.simpleWebView)).getLastLoadedUrl());
    }

    // Apps manager

    private void installLauncherApp(String packageName, String label, String... activities) throws Exception {
        // Registers an installed package with a fixed label and gives each named activity a
        // MAIN/LAUNCHER filter, so a launcher query returns one result per activity.
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        for (String name : activities) {
            ComponentName component = new ComponentName(packageName, name);
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    @Test
    public void appsManagerShowsOneCellPerInstalledLauncherPackage() throws Exception {
        // Alpha has two launcher activities and Beta one; the grid must still show one cell per
        // package.
        installLauncherApp("com.example.alpha", "Alpha", "com.example.alpha.Main", "com.example.alpha.Second");
        installLauncherApp("com.example.beta", "Beta", "com.example.beta.Main");
        // A launcher result for a package that was never installed, so its label cannot be loaded;
        // the grid must leave it out.
        ResolveInfo missing = new ResolveInfo();
        missing.activityInfo = new ActivityInfo();
        missing.activityInfo.packageName = "com.example.gone";
        missing.activityInfo.name = "com.example.gone.Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, missing);

        // The AsyncTask's background work waits on this executor until runAll; idling the main
        // looper then delivers its result on the UI thread.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppsManagerActivity activity = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects this toast once loading ends.
        assertEquals("Don't load", ShadowToast.getTextOfLatestToast());
        // Advances the main clock by one second so main-thread work delayed up to that long runs
        // before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView grid = activity.findViewById(R.id.recyclerViewApps);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(text(grid.getChildAt(i), R.id.txt_app_name));
        }
        assertEquals(1, Collections.frequency(labels, "Alpha"));
        assertTrue(labels.contains("Beta"));
        // The app under test is itself a launcher package, so its own name is the third cell.
        assertTrue(labels.contains(context.getString(R.string.app_name)));
        assertEquals(3, grid.getChildCount());

        // Clicking Alpha must start its launch intent, an ACTION_MAIN intent for
        // com.example.alpha.
        grid.getChildAt(labels.indexOf("Alpha")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.alpha", started.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
    }

    // Back, on all four screens: the shared "prefs"/"number" counter starts at 0

    @Test
    public void backCountsFromZeroOnEveryScreen() {
        // Back on every screen adds one to the string counter "number" in preferences "prefs"
        // (mode 0, private), which is absent at first and counts from 0: two backs give "2", four
        // give "4".
        FavouriteActivity favourite = launch();
        favourite.onBackPressed();
        PostPageActivity postPage = post("1");
        postPage.findViewById(R.id.btn_back).performClick();
        assertEquals("2", context.getSharedPreferences("prefs", 0).getString("number", null));
        // Back on each screen also finishes it.
        assertTrue(favourite.isFinishing() && postPage.isFinishing());

        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        webView.onBackPressed();
        AppsManagerActivity apps = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        apps.findViewById(R.id.btn_back).performClick();
        assertEquals("4", context.getSharedPreferences("prefs", 0).getString("number", null));
        assertTrue(webView.isFinishing() && apps.isFinishing());
    }
}
