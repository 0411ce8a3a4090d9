/*
 * Fills a grid with the photos of one folder from PicturesActivity's static pictureFolders list,
 * chosen by the index in the "value" extra, and gives every cell a ShareToWhatsAppListener.
 */
package com.torveren.free.stickersapp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.FolderPhotosAdapter;

/**
 * Shows the photos of the folder picked in PicturesActivity; a tap shares one to WhatsApp.
 */
public class PictureDetailActivity extends AppCompatActivity {
    int folderPosition;
    boolean isWhatsAppInstalled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_detail);
        // Defaults to 0, the first folder, when the extra is missing.
        folderPosition = getIntent().getIntExtra("value", 0);
        GridView gridView = findViewById(R.id.grid_view_photos);
        // pictureFolders is static state owned by PicturesActivity and must be filled before this
        // screen opens.
        gridView.setAdapter(new FolderPhotosAdapter(this, PicturesActivity.pictureFolders, folderPosition));
        gridView.setOnItemClickListener(new ShareToWhatsAppListener(this));
    }

    /**
     * True only when the package manager knows the package; NameNotFoundException means it is not
     * installed.
     */
    boolean whatsappInstalledOrNot(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
