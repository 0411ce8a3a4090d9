/*
 * Shows one sticker pack, taken from the launching intent's "pack" extra, with its downloaded
 * sticker files in a grid, and lets the user hand the pack to an external app through an
 * ENABLE_STICKER_PACK intent. onCreate must set pack before onResume runs, because onResume and
 * the later methods dereference it. onResume picks one of three states: a download already
 * running, a pack folder already present, or no folder, which starts a download. In the first and
 * last states downloadListener is registered with the view model. Clicking add writes content.json
 * and then starts the intent for a result. A RESULT_OK reply stores the pack's dataVersion under
 * its id, and onResume compares against that value on later visits.
 */
package com.torveren.free.stickersapp.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torveren.free.stickersapp.R
import com.torveren.free.stickersapp.AdManager
import com.torveren.free.stickersapp.adapters.ImageAdapter
import com.torveren.free.stickersapp.config.AppInfo
import com.torveren.free.stickersapp.models.Pack
import com.torveren.free.stickersapp.utility.StickerPackChecker
import com.torveren.free.stickersapp.viewmodels.StickerPackViewModel
import com.squareup.picasso.Picasso
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONArray
import org.json.JSONObject

import org.koin.androidx.viewmodel.ext.android.viewModel

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class PackDetailActivityD : AppCompatActivity(), View.OnClickListener {

    /**
     * Matched in onActivityResult so that only the reply to the add-pack intent from onClick is
     * handled.
     */
    private val requestCode = 200
    val packDetailViewModel: StickerPackViewModel by viewModel()
    /**
     * The same list object goes to imageAdapter in onCreate and again in loadStickerPaths, which
     * clears and refills it in place.
     */
    private val stickerPaths = ArrayList<String>()
    /**
     * Stays null if the activity is started without the "pack" extra; most methods below use it
     * with !!.
     */
    private var pack:Pack? = null
    private var imageAdapter:ImageAdapter? = null

    /**
     * Created once, so the same instance is added to and later removed from the view model's
     * listeners.
     */
    private val downloadListener = PackDownloadListener(this)

    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val tvPublisherName get() = findViewById<TextView>(R.id.tvPublisherName)
    private val tvPackName get() = findViewById<TextView>(R.id.tvPackName)
    private val ivPackIcon get() = findViewById<ImageView>(R.id.ivPackIcon)
    private val rvPackDetail get() = findViewById<RecyclerView>(R.id.rvPackDetail)
    private val btnAddToWhatsApp get() = findViewById<Button>(R.id.btnAddToWhatsApp)
    private val btnHowToUse get() = findViewById<Button>(R.id.btnHowToUse)
    private val tvPackAdded get() = findViewById<TextView>(R.id.tvPackAdded)
    private val tvPercentage get() = findViewById<TextView>(R.id.tvPercentage)
    private val avi get() = findViewById<AVLoadingIndicatorView>(R.id.avi)

    companion object {
        @JvmStatic
        fun reloadStickerPaths(packDetailActivityD: PackDetailActivityD) {
            packDetailActivityD.loadStickerPaths()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
        //add custom font
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            super.onActivityResult(requestCode, resultCode, data)
        }

        // An interstitial is shown for any result code of the add-pack request, while only
        // RESULT_OK changes the buttons.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The stored value is what onResume compares later. For example, pack id 7 with
                // dataVersion 3 stores key "7" with value 3.
                packDetailViewModel.dataRepository.tinyDB.putInt(pack!!.packId.toString() , pack!!.dataVersion)
                resetDownloadUi()
                btnAddToWhatsApp.visibility = View.GONE
                btnHowToUse.visibility = View.VISIBLE
                tvPackAdded.visibility = View.VISIBLE


            }
            AdManager.showInterstitial(this)
        }
    }

    override fun onBackPressed() {
        // Removes the listener registered in onResume before the activity is left with back.
        packDetailViewModel.removeListener(downloadListener)
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btnAddToWhatsApp -> {
                //write content.json describing the pack before asking WhatsApp to add it
                writeContentFile()
                // The id sent here matches the identifier written to content.json and the name of
                // the pack folder under filesDir.
                val intent = Intent()
                intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
                intent.putExtra("sticker_pack_id", pack!!.packId.toString())
                intent.putExtra("sticker_pack_authority", "com.torveren.free.stickersapp.stickercontentprovider")
                intent.putExtra("sticker_pack_name", pack!!.packName)
                try {
                    // Started for a result so onActivityResult can record the version; if no
                    // activity handles the action, a toast appears instead.
                    startActivityForResult(intent, requestCode)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@PackDetailActivityD, "Error", Toast.LENGTH_LONG).show()
                }
            }

            R.id.btnHowToUse -> {
                startActivity(Intent(this , HowToUseActivityD::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pack_detail_d)
        setSupportActionBar(toolbar)

        supportActionBar?.title = "Emoji's Detail"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_black_48dp)

        val bundle = intent?.extras
        // Text and image loading below use ?. so they tolerate a missing extra; onResume does not.
        pack = bundle?.getParcelable("pack")

        //move these strings to string.xml file instead of hard coding
        tvPublisherName.text = AppInfo.getAppName()
        tvPackName.text = pack?.packName

        val picasso = Picasso.get()
        picasso.load(pack?.packPic1).into(ivPackIcon)

        imageAdapter = ImageAdapter()

        imageAdapter?.setImagePaths(stickerPaths)

        rvPackDetail.layoutManager = GridLayoutManager(this@PackDetailActivityD , 3)
        rvPackDetail.adapter = imageAdapter

        btnAddToWhatsApp.setOnClickListener(this)
        btnHowToUse.setOnClickListener(this)

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when(item?.itemId){

            android.R.id.home-> finish()
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // A download for this pack is already running, so the progress views are shown and the
        // listener is attached for its updates.
        if(packDetailViewModel.isPackDownloading(pack!!.packId)) {
            packDetailViewModel.addListener(downloadListener)
            showDownloadProgress()
            packDetailViewModel.downloadPack(pack!!.packId, pack!!.packUrl)
            packDetailViewModel.addListener(downloadListener)
        } else {
            // A folder named after packId under filesDir means the pack was downloaded earlier.
            if(File(filesDir, pack!!.packId.toString()).exists()) {
                resetDownloadUi()
                loadStickerPaths()

                val storedDataVersion = packDetailViewModel.dataRepository.tinyDB.getInt(pack!!.packId.toString())
                // The pack counts as current only when it is reported added and its stored version
                // equals dataVersion. Stored 2 against dataVersion 3 shows the add button again.
                if(StickerPackChecker.isPackAdded(this@PackDetailActivityD, (pack?.packId).toString())) {
                    if(storedDataVersion == pack!!.dataVersion) {
                        btnAddToWhatsApp.visibility = View.GONE
                        btnHowToUse.visibility = View.VISIBLE
                        tvPackAdded.visibility = View.VISIBLE
                    } else {
                        /** STORED DATA VERSION DIFFERS FROM THE PACK'S DATA VERSION **/
                        btnAddToWhatsApp.visibility = View.VISIBLE
                        btnHowToUse.visibility = View.GONE
                        tvPackAdded.visibility = View.GONE
                    }
                } else {
                    /** CASE WHERE THIS PACK IS NOT ADDED YET **/
                    btnAddToWhatsApp.visibility = View.VISIBLE
                    btnHowToUse.visibility = View.GONE
                    tvPackAdded.visibility = View.GONE
                }
            } else {
                // There is no folder and no running download, so a download is started and the
                // listener is attached.
                showDownloadProgress()
                packDetailViewModel.downloadPack(pack!!.packId, pack!!.packUrl)
                packDetailViewModel.addListener(downloadListener)
            }
        }
    }

    /**
     * Builds JSON that describes only this pack, with a single entry in sticker_packs, and writes
     * it to filesDir/content.json.
     */
    private fun writeContentFile() {

        val rootJson = JSONObject()

        rootJson.put("android_play_store_link" , "https://play.google.com/store/apps/details?id=${packageName}")

        val stickerPacksArray = JSONArray()

        //first sticker pack Data
        val stickerPackJson = JSONObject()
        stickerPackJson.put("identifier", pack!!.packId)
        stickerPackJson.put("name", pack!!.packName)
        stickerPackJson.put("publisher", AppInfo.getAppName())
        stickerPackJson.put("image_data_version", pack!!.dataVersion)
        // The tray image lives in the pack folder under this name, so the loop below leaves it out
        // of the stickers.
        stickerPackJson.put("tray_image_file", "treyImage.png")
        stickerPackJson.put("publisher_email", AppInfo.getSupportEmail())
        stickerPackJson.put("publisher_website", AppInfo.getDeveloperSiteUrl())
        stickerPackJson.put("privacy_policy_website", AppInfo.getDeveloperSiteUrl())
        stickerPackJson.put("license_agreement_website", AppInfo.getDeveloperSiteUrl())

        val stickersArray = JSONArray()

        // Advanced only for sticker files, so indexes stay consecutive. Files a.png, treyImage.png
        // and b.png give a at 0 and b at 1.
        var counter = 0

        for(file in File(filesDir, pack!!.packId.toString()).listFiles()){

            if(file.name != "treyImage.png") {

                val stickerJson = JSONObject()
                val emojiArray = JSONArray()

                stickerJson.put("image_file", file.name)
                // Every sticker gets the same emoji in both slots.
                emojiArray.put(0, "\ud83d\udc4d")
                emojiArray.put(1, "\ud83d\udc4d")
                stickerJson.put("emojis", emojiArray)

                stickersArray.put(counter, stickerJson)
                counter++
            }
        }

        stickerPackJson.put("stickers", stickersArray)

        stickerPacksArray.put(0 , stickerPackJson)

        //you can add more json object by repeating above code to stickerPackArray

        rootJson.put("sticker_packs" , stickerPacksArray)


        // Written at the top of filesDir rather than in the pack folder, so each call replaces
        // whatever the previous call described.
        val contentFilePath = filesDir.absolutePath + "/content.json"
        val contentFile = File(contentFilePath)
        if (!contentFile.exists()) {
            contentFile.createNewFile()
        }
        try {
            val fos = FileOutputStream(contentFile)
            if (rootJson.toString() != null) {
                fos.write(rootJson.toString().toByteArray())
            }
            fos.close()
        } catch (ex: IOException) {

        }
    }

    /**
     * Paths follow the order returned by listFiles, with the tray image skipped as in
     * writeContentFile.
     */
    private fun loadStickerPaths() {
        stickerPaths.clear()

        for(file in File(filesDir, pack!!.packId.toString()).listFiles()){
            if(file.name != "treyImage.png")
                stickerPaths.add(file.absolutePath)
        }

        imageAdapter?.setImagePaths(stickerPaths)

    }

    fun getPack(): Pack? = pack

    /**
     * Shows the add button and hides the progress views; showDownloadProgress does the reverse,
     * and callers set the other buttons afterwards.
     */
    fun resetDownloadUi() {
        tvPercentage.visibility = View.GONE
        avi.visibility = View.GONE
        btnAddToWhatsApp.visibility = View.VISIBLE
    }

    fun showDownloadProgress() {
        btnAddToWhatsApp.visibility = View.GONE
        tvPercentage.visibility = View.VISIBLE
        avi.visibility = View.VISIBLE
    }
}
