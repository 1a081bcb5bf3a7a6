/*
 * Lists the device's video folders in a single column and opens VideoActivity for the tapped
 * folder, passing its path and name as extras. loadFolders rebuilds both the folder list and the
 * adapter. It runs on create, on swipe refresh, from the refresh menu item and on restart, and
 * search filters through whichever adapter is current. Ads go through showAdWithDelay, which picks
 * one of two ad networks at random and, after 200 ms, either loads a Google interstitial behind a
 * loading screen or shows a StartApp ad. Leaving the screen takes two back presses within two
 * seconds.
 */
package landarel.video.xnxvideosax.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

import landarel.video.xnxvideosax.InterstitialManager;
import landarel.video.xnxvideosax.FolderScanner;
import landarel.video.xnxvideosax.model.Folder;
import landarel.video.xnxvideosax.BaseActivity;
import landarel.video.xnxvideosax.utils.PreferenceManager;
import landarel.video.xnxvideosax.FolderAdapter;

public class FolderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, FolderAdapter.OnItemClickListener {
    public RecyclerView folderRecyclerView;
    public FolderAdapter folderAdapter;
    /**
     * Replaced wholesale by loadFolders with the scanner's sorted list; onItemClick reads the path
     * and name from this list by adapter position.
     */
    public List<Folder> folders = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a press made
     * while it is true exits.
     */
    public boolean backPressedOnce = false;

    /**
     * Creates a new FolderScanner each time and calls scan before getFolders, so the list is read
     * only after scan returns.
     */
    public void loadFolders() {
        folders.clear();
        FolderScanner folderScanner = new FolderScanner(this);
        folderScanner.scan();
        folders = folderScanner.getFolders();
        // String.compareTo is case-sensitive and compares code points, so "Zoo" sorts before
        // "apps" because uppercase letters have lower codes.
        Collections.sort(folders, new FolderNameComparator());
        // A fresh adapter is created on every reload, with this activity as its click listener, so
        // any search filter applied to the previous adapter is dropped.
        folderAdapter = new FolderAdapter(this, folders,this);
        folderRecyclerView.setAdapter(folderAdapter);
    }

    /**
     * Mobile Ads initialization is started without waiting for it, because the callback is empty.
     * The loading screen is shown, and the listener decides what comes next. On load it dismisses
     * the screen and shows the ad. On a failed load it dismisses the screen and falls back to a
     * StartApp ad. Closing the Google ad also shows a StartApp ad, so a successful load leads to
     * two ads in a row.
     */
    public void showInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        final InterstitialManager interstitialManager = new InterstitialManager(this, false);
        interstitialManager.show();
        // The ad unit id comes from the interstitial_placement string resource.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_placement));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialManager.dismiss();
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                interstitialManager.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {

            }
        });
        // The load is asynchronous; the listener callbacks above are its only continuation.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Picks "g" or "s" with equal chance. If the stored ad status is "1", an ad is always
     * scheduled; otherwise PreferenceManager.shouldShowAds decides whether one is scheduled at
     * all. Either way, the 200 ms runnable matches exactly one of the two values, running
     * showInterstitialAd for "g" or a StartApp ad for "s".
     */
    public final void showAdWithDelay() {

        String[] adtype = new String[]{"g","s"};
        final String random = adtype[new Random().nextInt(adtype.length)];
        Log.d("adtype", "showAdWithDelay: "+random);
        Log.d("adtype", "showAdWithDelay: "+ PreferenceManager.getAdStatus());
        // "1" is written by SplashActvity.fetchRegionList when the saved location contains a
        // region entry; that method resets the status to "no" before each fetch.
        if (PreferenceManager.getAdStatus().equalsIgnoreCase("1")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (random.equalsIgnoreCase("g")) {
                        showInterstitialAd();
                    }
                    if (random.equalsIgnoreCase("s")) {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
            }, 200);
        } else {
            if (!PreferenceManager.shouldShowAds(FolderActivity.this)) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (random.equalsIgnoreCase("g")) {
                        showInterstitialAd();
                    }
                    if (random.equalsIgnoreCase("s")) {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
            }, 200);
        }

    }


    /**
     * position indexes folders directly, and the Intent carries that folder's path under
     * "folder_path" and its name under "folder_name".
     */
    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(FolderActivity.this, VideoActivity.class).putExtra("folder_path", folders.get(position).getPath()).putExtra("folder_name", folders.get(position).getName()));
    }

    /**
     * loadFolders finishes before the runnable is posted, so the spinner is turned off after a
     * fixed 1000 ms rather than when any work completes.
     */
    @Override
    public void onRefresh() {
        loadFolders();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * The first press only arms the flag and shows a toast. Only a second press within 2000 ms
     * reaches super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FolderActivity.this.backPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * The views must be looked up before loadFolders, which sets an adapter on folderRecyclerView.
     * showAdWithDelay is reached twice on create: once from the posted runnable and once at the
     * end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_folder_list_activity_main);
        folderRecyclerView = findViewById(R.id.rv_folders);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        initViews();
        // A span count of 1 makes the grid a single column.
        GridLayoutManager lLayout = new GridLayoutManager(this, 1);
        folderRecyclerView.setLayoutManager(lLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The runnable runs from the message queue after onCreate returns. It clears any refresh
        // indicator and schedules another ad attempt.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                FolderActivity.this.swipeRefreshLayout.setRefreshing(false);
                FolderActivity.this.showAdWithDelay();
            }
        });
        loadFolders();
        showAdWithDelay();

    }

    /**
     * Orders folders by name with the case-sensitive String.compareTo.
     */
    public class FolderNameComparator implements Comparator<Folder> {
        @Override
        public int compare(Folder folder1, Folder folder2) {
            return folder1.getName().compareTo(folder2.getName());
        }
    }

    public void initViews() {
    }



    /**
     * Only a submitted query filters, through folderAdapter.filter followed by a full
     * notifyDataSetChanged. onQueryTextChange returns false without filtering, so typing alone
     * changes nothing. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        // On API 11 and above the SearchView is wired to this activity's searchable info; below
        // that the menu is inflated without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager search = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setSearchableInfo(search.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The field is read at submit time, so the filter applies to the adapter from
                    // the latest loadFolders.
                    FolderActivity.this.folderAdapter.filter(query);
                    FolderActivity.this.folderAdapter.notifyDataSetChanged();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
        return true;
    }


    /**
     * Settings opens SettingsActivity, and refresh reloads the list and attempts an ad. Every
     * item, handled or not, returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_setting) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        if (id == R.id.refresh) {
            loadFolders();
            showAdWithDelay();
        }
        return true;
    }

    /**
     * Reloads so folders changed while the activity was stopped appear on return; no ad is
     * attempted here.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadFolders();

    }


}
