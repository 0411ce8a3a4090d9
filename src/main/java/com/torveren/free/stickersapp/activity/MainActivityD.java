/*
 * Builds the main screen: it lays out the view, starts ad loading, sets up the toolbar and drawer
 * menu, and either fetches sticker categories through the view model or shows the no-internet
 * panel. It then installs a category pager whose page count is the size of the category list at
 * that moment. Views are looked up through findCachedView, which keeps findViewById results by id.
 * Before PicturesActivity opens, both storage permissions are checked; if either is missing, a
 * request with code 1122 is sent, and the result handler either opens the pictures screen or shows
 * a rationale dialog. Back first closes the end drawer, and otherwise asks to quit through a
 * dialog.
 */
package com.torveren.free.stickersapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.notifications.firebase.services.MessagingServiceD;
import com.torveren.free.stickersapp.AdManager;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.CategoryPagerAdapter;
import com.torveren.free.stickersapp.config.AppInfo;
import com.torveren.free.stickersapp.models.StickerCategoryModel;
import com.torveren.free.stickersapp.utility.ConnectivityUtils;
import com.torveren.free.stickersapp.viewmodels.AdConfigViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.anko.IntentsKt;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the sticker category tabs, the END-side navigation drawer, a native ad and the
 * storage-permission flow that leads to PicturesActivity. All drawer calls target the END side.
 */
public final class MainActivityD extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Maps view ids to views found by findCachedView. It is created on the first lookup and is
     * never cleared, so each cached view is reused for the life of the activity.
     */
    private HashMap viewCache;
    private CategoryPagerAdapter pagerAdapter;
    /**
     * Resolved on the first getMainActivityViewModel call through the provider built from this
     * activity; the lazy holder returns that same instance on every later call.
     */
    private final Lazy mainActivityViewModel =
            LazyKt.lazy(new SplashViewModelProvider(this, null, null));
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Shared with the listener classes through getStickerCategories. The pager adapter built in
     * onCreate receives the size this list has at that point.
     */
    private ArrayList<StickerCategoryModel> stickerCategories = new ArrayList();

    /**
     * Each call goes through the lazy holder, so the first call creates the view model and every
     * caller gets that one instance.
     */
    public final AdConfigViewModel getMainActivityViewModel() {
        return (AdConfigViewModel) this.mainActivityViewModel.getValue();
    }

    /**
     * Both permissions must be granted, so a single denial gives false.
     */
    private final boolean hasStoragePermissions(Context context) {
        int readPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean readGranted;
        if (readPermission == PackageManager.PERMISSION_GRANTED) {
            readGranted = true;
        } else {
            readGranted = false;
        }

        boolean writeGranted;
        if (writePermission == PackageManager.PERMISSION_GRANTED) {
            writeGranted = true;
        } else {
            writeGranted = false;
        }

        boolean allGranted;
        if (readGranted && writeGranted) {
            allGranted = true;
        } else {
            allGranted = false;
        }

        return allGranted;
    }

    /**
     * A fetch is attempted when the network is up or the data_loaded_first_time flag is set.
     * Only offline with nothing ever loaded shows the no-internet panel instead.
     */
    private final void loadCategories() {
        if (!ConnectivityUtils.isNetworkAvailable(this)
                && !getMainActivityViewModel().getFlag(AppInfo.getDataLoadedFirstTimeKey())) {
            setInternetState(false);
        } else {
            // fetchCategories receives one listener for category values and one action for
            // authorization failure, and both are bound to this activity.
            getMainActivityViewModel().fetchCategories(new CategoryValueListener(this), new ShowAuthFailAction(this));
        }
    }

    private final void loadNativeAd(Context context) {
        // The listener is attached before loadAd, so load callbacks reach MainNativeAdListener.
        this.nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");
        if (this.nativeAd != null) {
            this.nativeAd.setAdListener(new MainNativeAdListener(this));
        }

        if (this.nativeAd != null) {
            this.nativeAd.loadAd();
        }

    }

    /**
     * Asks for read and write storage together under request code 1122. onRequestPermissionsResult
     * handles the answer, with grantResults in the order of this array: read at index 0, write at
     * index 1.
     */
    private final void requestStoragePermissions(Activity activity) {
        if (activity == null) {
            throw new NullPointerException();
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                1122);
    }

    /**
     * true hides the container; false toasts and shows it.
     */
    private final void setInternetState(boolean connected) {
        LinearLayout noInternetContainer;
        if (connected) {
            noInternetContainer = (LinearLayout) this.findCachedView(R.id.noInternetContainer);
            noInternetContainer.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            noInternetContainer = (LinearLayout) this.findCachedView(R.id.noInternetContainer);
            noInternetContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills each drawer item's action view with a label and an icon. Each action view must contain
     * tvMenu and ivMenuIcon, because the casts below call setText and setImageResource on them
     * directly.
     */
    private final void setupNavigationMenu() {
        NavigationView navView = (NavigationView) this.findCachedView(R.id.nav_view);
        MenuItem itemWallpaper = navView.getMenu().findItem(R.id.nav_wallpaper);
        ((TextView) itemWallpaper.getActionView().findViewById(R.id.tvMenu)).setText(this.getString(R.string.wallpapers));
        ((ImageView) itemWallpaper.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_love);

        MenuItem itemShare = navView.getMenu().findItem(R.id.nav_share);
        ((TextView) itemShare.getActionView().findViewById(R.id.tvMenu)).setText(this.getString(R.string.share));
        ((ImageView) itemShare.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_share_24dp);

        MenuItem itemRateUs = navView.getMenu().findItem(R.id.nav_rate_us);
        ((TextView) itemRateUs.getActionView().findViewById(R.id.tvMenu)).setText(this.getString(R.string.rate_us));
        ((ImageView) itemRateUs.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_rateus_24dp);

        MenuItem itemPrivacyPolicy = navView.getMenu().findItem(R.id.nav_privacy_policy);
        ((TextView) itemPrivacyPolicy.getActionView().findViewById(R.id.tvMenu)).setText(this.getString(R.string.privacy_policy));
        ((ImageView) itemPrivacyPolicy.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_privacypolicy);
        MenuItem itemHowToUse = navView.getMenu().findItem(R.id.how_to_usee);
        ((TextView) itemHowToUse.getActionView().findViewById(R.id.tvMenu)).setText(this.getString(R.string.how_to_use));
        ((ImageView) itemHowToUse.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_how_to_use);

        // Drawer item taps are routed to onNavigationItemSelected.
        navView.setNavigationItemSelectedListener(this);
    }

    private final void setupToolbar() {
        // The toolbar must be set as the support action bar first, because only after that does
        // getSupportActionBar return it for the calls below. The built-in title is blanked so that
        // the separate toolbarTitle view carries the text.
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        TextView toolbarTitle = (TextView) this.findCachedView(R.id.toolbarTitle);
        toolbarTitle.setText("Emojies & Stickers");
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The home button shows a menu icon. Its press arrives in onOptionsItemSelected as
            // android.R.id.home, which toggles the end drawer.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        ((NavigationView) this.findCachedView(R.id.nav_view)).getHeaderView(0).findViewById(R.id.navBack).setOnClickListener(this);
        // The header's navBack click, registered on the line above, is handled by onClick, which
        // toggles the end drawer.
        this.setupNavigationMenu();
    }

    private final void showExitDialog() {
        Dialog exitDialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit);
        if (exitDialog.getWindow() != null) {
            Window window = exitDialog.getWindow();
            // Full width and content height. The transparent background lets the layout's own
            // shape show.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window = exitDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setCancelable(true);
        } else {
            Log.i("i", "exitDialog.getWindow is null");
        }

        // These views come from dialog_exit, so the lookups work only after the setContentView
        // above. The native ad slot is cast to NativeAdLayout so AdManager can render into it.
        Button quitButton = (Button) exitDialog.findViewById(R.id.exitDialogBtnQuit);
        Button cancelButton = (Button) exitDialog.findViewById(R.id.exitDialogBtnCancel);
        ImageView exitDialogImage = (ImageView) exitDialog.findViewById(R.id.exitDialogImage);
        View nativeAdView = exitDialog.findViewById(R.id.native_ad_exit_dialog);
        NativeAdLayout exitAdLayout = (NativeAdLayout) nativeAdView;
        // Uses the ad held in AdManager, not this activity's nativeAd field. A loaded ad hides the
        // placeholder image and is rendered into the slot. An ad that is not yet loaded starts a
        // new load, and the dialog opens with the image. A null ad leaves the image showing and
        // starts no load.
        if (AdManager.nativeAd != null) {
            if (AdManager.nativeAd.isAdLoaded()) {
                exitDialogImage.setVisibility(View.GONE);
                AdManager.renderNativeAd(this, AdManager.nativeAd, exitAdLayout);
            } else {
                AdManager.loadNativeAd(this);
            }
        }

        // Quit and cancel get separate listeners that both hold the dialog; only the quit listener
        // also receives this activity.
        quitButton.setOnClickListener(new DismissAndFinishListener(this, exitDialog));
        cancelButton.setOnClickListener(new DismissDialogListener(exitDialog));
        exitDialog.show();
    }

    /**
     * Cancel has no listener, so it only closes the dialog; OK runs the listener passed in.
     */
    private final void showPermissionDialog(DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(this)).setMessage("You need to allow access to all permissions").setPositiveButton("OK", listener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Looks up each id once and keeps the result in viewCache, so later calls with the same id
     * skip findViewById. A null result is stored too, but get returns null for it, so that id is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items that open an activity set intent and fall through to the shared startActivity
        // below. The browse and share items launch their own intents and return early, and unknown
        // ids return true without doing anything.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.how_to_usee:
                intent = new Intent(this, HowToUseActivityD.class);
                break;
            case R.id.nav_privacy_policy:
                IntentsKt.browse(this, "https://sites.google.com/view/example-privacy/home", false);
                return true;
            case R.id.nav_rate_us:
                IntentsKt.browse(this, "https://play.google.com/store/apps/details?id=" + this.getPackageName(), false);
                return true;
            case R.id.nav_share:
                // The message is fixed text followed by the store link built from this app's
                // package name.
                StringBuilder shareText = new StringBuilder();
                shareText.append("Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=");
                shareText.append(this.getPackageName());
                String message = shareText.toString();
                IntentsKt.share(this, message, "Share App");
                return true;
            case R.id.nav_wallpaper:
                ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
                intent = new Intent(this, WallpaperListActivityD.class);
                break;
            default:
                return true;
        }

        this.startActivity(intent);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes do nothing.
        if (resultCode == RESULT_OK) {
            // Only request code 1122 is acted on.
            if (requestCode != 1122) {
                return;
            }

            // Rechecks both permissions. When both are granted it opens PicturesActivity with
            // NEW_TASK and CLEAR_TOP; otherwise it requests them again.
            if (this.hasStoragePermissions(this)) {
                Intent picturesIntent = new Intent(this, PicturesActivity.class);
                picturesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(picturesIntent);
            } else {
                this.requestStoragePermissions(this);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.e("**", "Cancelled Permissions");
        }

    }

    @Override
    public void onBackPressed() {
        // Back with the end drawer open only closes the drawer; a second Back then opens the exit
        // dialog.
        if (((DrawerLayout) this.findCachedView(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END)) {
            ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
        } else {
            this.showExitDialog();
        }

    }

    @Override
    protected void onDestroy() {
        // The native ad and its listener hold this activity.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and nothing happens. Only navBack is handled, and it toggles
        // the end drawer.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        if (viewId != null) {
            if (viewId == R.id.navBack) {
                if (((DrawerLayout) this.findCachedView(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END)) {
                    ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
                } else {
                    ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).openDrawer(GravityCompat.END);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_d);
        MessagingServiceD.h.a(this);
        // Set before loadNativeAd, so the ad listener can reach this container through
        // getNativeAdLayout.
        this.nativeAdLayout = (NativeAdLayout) this.findViewById(R.id.native_ad_drawer);
        this.loadNativeAd(this);
        AdManager.loadInterstitial(this);
        AdManager.loadBackupInterstitial(this);
        this.setupToolbar();
        this.loadCategories();
        ((Button) this.findCachedView(R.id.btnRefresh)).setOnClickListener(new RetryClickListener2(this));
        ((TabLayout) this.findCachedView(R.id.tabLayout)).addOnTabSelectedListener(new TabSelectedListener(this));
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }

        // The page count is fixed to the list size when the adapter is built, so it is 0 if no
        // categories are in the list yet. Listener classes can reach the adapter and the list
        // through the public getters.
        this.pagerAdapter = new CategoryPagerAdapter(this.getSupportFragmentManager(), this.stickerCategories.size());
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.viewPagerMain);
        viewPager.setAdapter(this.pagerAdapter);
        // Keeps one page alive on each side of the current one. Page swipes are then passed to the
        // TabLayout so its selected tab follows the pager.
        viewPager.setOffscreenPageLimit(1);
        ((ViewPager) this.findCachedView(R.id.viewPagerMain)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) this.findCachedView(R.id.tabLayout)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated toolbar menu.
        this.getMenuInflater().inflate(R.menu.main_screen_toolbar_menu_d, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        // For the share toolbar button, when both permissions are granted it closes the drawer and
        // opens PicturesActivity without extra flags. Otherwise it requests the permissions, and
        // the result callback opens that screen once they are granted.
        if (itemId != null && itemId == R.id.toolbar_btnnshare) {
            if (this.hasStoragePermissions(this)) {
                ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
                Intent picturesIntent = new Intent(this, PicturesActivity.class);
                this.startActivity(picturesIntent);
            } else {
                this.requestStoragePermissions(this);
            }
        } else if (itemId != null && itemId == R.id.navBack) {
            ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
        } else {
            boolean drawerOpen;
            if (itemId != null && itemId == android.R.id.home) {
                drawerOpen = ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).isDrawerOpen(GravityCompat.END);
                if (drawerOpen) {
                    ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.END);
                } else {
                    ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).openDrawer(GravityCompat.END);
                }
            }
        }

        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to any other request code are ignored.
        if (requestCode == 1122) {
            boolean noResults;
            // An empty result array means the request was interrupted, so nothing is done.
            if (grantResults.length == 0) {
                noResults = true;
            } else {
                noResults = false;
            }

            if (!noResults) {
                boolean readGranted;
                // The indexes follow the array in requestStoragePermissions: 0 is read and 1 is
                // write.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readGranted = true;
                } else {
                    readGranted = false;
                }

                boolean writeGranted;
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    writeGranted = true;
                } else {
                    writeGranted = false;
                }

                if (readGranted && writeGranted) {
                    Intent picturesIntent = new Intent(this, PicturesActivity.class);
                    picturesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(picturesIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") || this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                    ConfirmDialogListener confirmListener = new ConfirmDialogListener(this);
                    this.showPermissionDialog(confirmListener);
                }
            }
        }

    }

    public final CategoryPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    /**
     * Returns the live list itself, so changes made by callers are seen by this activity and its
     * adapter.
     */
    public final ArrayList<StickerCategoryModel> getStickerCategories() {
        return this.stickerCategories;
    }

    // Accessors used by the listener classes of this package.
    public static final void callLoadCategories(MainActivityD activity) {
        activity.loadCategories();
    }

    public static final void callRequestStoragePermissions(MainActivityD activity, Activity target) {
        activity.requestStoragePermissions(target);
    }

    public static final void callSetInternetState(MainActivityD activity, boolean connected) {
        activity.setInternetState(connected);
    }

    /**
     * Null until onCreate has run loadNativeAd.
     */
    public static final NativeAd getNativeAd(MainActivityD activity) {
        return activity.nativeAd;
    }

    public static final NativeAdLayout getNativeAdLayout(MainActivityD activity) {
        return activity.nativeAdLayout;
    }
}
