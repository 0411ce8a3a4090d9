/*
 * Shows wallpapers in a vertical list, loaded page by page from PackListViewModel while the
 * network is reachable; otherwise it shows a no-internet panel with a retry button. onCreate wires
 * the adapter, the endless-scroll listener and the retry listener to this activity, then starts
 * the first load. Results reach the list through WallpaperListObserver, which also receives this
 * activity. Tapping an item opens a full-screen dialog whose buttons get listeners built from this
 * activity, the image URL and the dialog. The PackClickCallback methods route download and
 * set-wallpaper requests to DownloadManager and to a Picasso target.
 */
package com.torveren.free.stickersapp.activity

import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jsibbold.zoomage.ZoomageView
import com.squareup.picasso.Picasso
import com.torveren.free.stickersapp.AdManager
import com.torveren.free.stickersapp.R
import com.torveren.free.stickersapp.adapters.WallpaperAdapter
import com.torveren.free.stickersapp.listeners.ItemClickListener
import com.torveren.free.stickersapp.callbacks.PackClickCallback
import com.torveren.free.stickersapp.models.ImageHit
import com.torveren.free.stickersapp.utility.EndlessScrollListener
import com.torveren.free.stickersapp.utility.ConnectivityUtils
import com.torveren.free.stickersapp.viewmodels.PackListViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.util.Calendar

class WallpaperListActivityD : AppCompatActivity(), ItemClickListener,
    PackClickCallback {


    /**
     * Koin resolves this lazily, so the view model is first created when loadWallpapers reads it,
     * after setContentView.
     */
    val wallpaperActivityViewModel: PackListViewModel by viewModel()

    /**
     * Each read calls findViewById again, so these getters only return the views after
     * setContentView in onCreate has run.
     */
    private val rvWallpapers get() = findViewById<RecyclerView>(R.id.rvWallpapers)
    private val btnRefresh get() = findViewById<Button>(R.id.btnRefresh)
    private val noInternetContainer get() = findViewById<LinearLayout>(R.id.noInternetContainer)
    private val progressbarCenter get() = findViewById<ProgressBar>(R.id.progressbarCenter)

    /**
     * Stays null until onCreate builds it; outside code can read it but only this class assigns
     * it.
     */
    var wallpaperAdapter: WallpaperAdapter? = null
        private set
    /**
     * Page number passed to loadPage on every load. It starts at 1.
     */
    var page = 1

    /**
     * Built when the activity is constructed, with this activity passed in, but it only receives
     * scroll events after onCreate adds it to rvWallpapers.
     */
    private var scrollListener: EndlessScrollListener =
        WallpaperLoadMoreCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wallpaper_list_d)

        AdManager.showBackupInterstitial(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            title = getString(R.string.wallpapers)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        rvWallpapers?.layoutManager = LinearLayoutManager(this)
        rvWallpapers?.itemAnimator = DefaultItemAnimator()
        val adId = getString(R.string.wallpaper_native_id)
        wallpaperAdapter = WallpaperAdapter(
            adId,
            this
        )
        rvWallpapers?.adapter = wallpaperAdapter
        rvWallpapers?.addOnScrollListener(scrollListener)

        // The first load uses the current page, which is 1 on a fresh activity.
        loadWallpapers()

        btnRefresh.setOnClickListener(RetryClickListener(this))

    }

    /**
     * Public wrapper around the private loadWallpapers, so code outside this class can start a
     * load of the current page.
     */
    fun reloadWallpapers() {
        loadWallpapers()
    }

    private fun showFullScreenImage(context: Activity, imageUrl: String) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.full_screen_image_dialog_d, null)
        val dialog = Dialog(context, R.style.full_screen_dialog)
        dialog.setContentView(dialogView)
        // window is non-null for a Dialog built this way; the call stretches the dialog to fill
        // the screen in both directions.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val btnDownload = dialogView.findViewById<ImageView>(R.id.btnDownload)
        val btnSetWallpaper = dialogView.findViewById<ImageView>(R.id.btnSetWallpaper)
        btnDownload.isSelected = true
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
        // The spinner starts visible and is handed to ImageLoadTarget together with the zoom view.
        progressBar.visibility = View.VISIBLE
        val zoomageView = dialogView.findViewById<ZoomageView>(R.id.myZoomageView)
        btnDownload.setOnClickListener(PermissionSaveClickListener(this, context, imageUrl, dialog))
        btnSetWallpaper.setOnClickListener(DownloadClickListener(this, imageUrl, dialog))
        // Picasso keeps Targets weakly, so the zoom view holds this one until the image arrives.
        Picasso.get().load(imageUrl).apply {
            placeholder(R.drawable.ic_image_placeholder)
            error(R.drawable.ic_wallpaper_placeholder)
        }.into(ImageLoadTarget(progressBar, zoomageView).also { zoomageView.tag = it })
        dialog.show()
    }


    /**
     * When offline, it shows a toast and the retry panel and hides the central spinner. When
     * online, it only hides the panel, leaving the spinner to loadWallpapers, which shows it just
     * before.
     */
    private fun setInternetState(connected: Boolean) {
        if (!connected) {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            noInternetContainer.visibility = View.VISIBLE
            progressbarCenter.visibility = View.GONE
        } else {
            noInternetContainer.visibility = View.GONE
        }
    }

    /**
     * Only the up button does anything (it finishes the activity). Every item, null included,
     * returns true, so none reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> this@WallpaperListActivityD.finish()
        }
        return true
    }

    override fun onItemClick(listItem: Any?, position: Int) {
        // Throws ClassCastException when listItem is null or not an ImageHit.
        val item = listItem as ImageHit
        showFullScreenImage(this, item.largeImageUrl)
    }


    // Picasso keeps Targets weakly; this holds the one loading the wallpaper.
    private var wallpaperTarget: WallpaperTarget? = null

    /**
     * Storing the target in wallpaperTarget keeps it reachable while Picasso loads; each new call
     * replaces the stored one.
     */
    private fun setWallpaper(imageUrl: String) {
        val progress = ProgressDialog(this).apply {
            this.setMessage("Wallpaper is setting please wait...")
            this.setCancelable(true)
            this.show()
        }
        Picasso.get().load(imageUrl).apply {
            placeholder(R.drawable.ic_image_placeholder)
            error(R.drawable.ic_wallpaper_placeholder)
        }.into(WallpaperTarget(this, progress).also { wallpaperTarget = it })
    }

    /**
     * Makes a Download folder under the external storage root if it is missing. It then queues a
     * Wi-Fi or mobile download, with roaming refused, named from the current time's
     * Date.toString() plus .jpg, so the name only changes once per second.
     */
    fun downloadWallpaper(url: String) {
        val downloadDir = File(Environment.getExternalStorageDirectory().toString() + "/Download")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri: Uri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI
                    or DownloadManager.Request.NETWORK_MOBILE
        )
            .setAllowedOverRoaming(false).setTitle("Wallpaper")
            .setDescription("Wallpaper is downloading please wait..")
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Calendar.getInstance().time.toString() + ".jpg")
        // The returned download id is discarded; the system service performs the download and this
        // class does not track its completion.
        downloadManager.enqueue(request)
    }

    /**
     * Each call observes a fresh result of loadPage(page) bound to this activity's lifecycle.
     * Nothing here removes earlier observers.
     */
    private fun loadWallpapers() {
        if (ConnectivityUtils.isNetworkAvailable(this)) {
            progressbarCenter.visibility = View.VISIBLE
            setInternetState(true)
            wallpaperActivityViewModel
                .loadPage(page)
                .observe(this, WallpaperListObserver<Any>(this))
        } else {
            setInternetState(false)
        }
    }

    /**
     * PackClickCallback entry that goes straight to downloadWallpaper with the given URL.
     */
    override fun onDownloadRequested(url: String) {
        downloadWallpaper(url)
    }

    /**
     * PackClickCallback entry that loads the URL through Picasso and hands the bitmap to
     * WallpaperTarget.
     */
    override fun onSetWallpaperRequested(url: String) {
        setWallpaper(url)
    }
}
