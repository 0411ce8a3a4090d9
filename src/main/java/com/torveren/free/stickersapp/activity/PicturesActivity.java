/*
 * Groups every image in the media store into folders by bucket name and shows the folders in a
 * grid. onCreate shows an interstitial, wires the item click listener and runs loadPictureFolders.
 * That method rebuilds the shared static pictureFolders list from a newest-first query and hands
 * it to a FolderListAdapter. Each folder entry keeps its image paths in query order, so its first
 * path is the most recent by date taken.
 */
package com.torveren.free.stickersapp.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.torveren.free.stickersapp.AdManager;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.adapters.FolderListAdapter;
import com.torveren.free.stickersapp.models.TagModel;

import java.util.ArrayList;

public class PicturesActivity extends AppCompatActivity
{
    /**
     * Static, so the list outlives this activity and other classes can read it. loadPictureFolders
     * clears and refills it on each call.
     */
    public static ArrayList<TagModel> pictureFolders = new ArrayList<>();
    FolderListAdapter gridAdapter;
    GridView gridView;
    /**
     * Holds the result of the folder search for the current cursor row and is read right after the
     * search loop.
     */
    boolean folderFound;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);

        AdManager.showInterstitial(this);
        gridView = findViewById(R.id.grid_view_image);
        gridView.setOnItemClickListener(new PictureItemClickListener(this));
        loadPictureFolders();
    }

    public ArrayList<TagModel> loadPictureFolders()
    {
        // Clearing first stops a reload from duplicating entries.
        pictureFolders.clear();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]
                {
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                };
        // Sorted by DATE_TAKEN descending, so the paths are added newest first.
        Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int pos = 0;
        while (cursor.moveToNext())
        {
            String absolutePath = cursor.getString(dataColumn);
            Log.e("Column", absolutePath);
            Log.e("Folder", String.valueOf(cursor.getString(folderColumn)));
            // Linear search by bucket name. TextUtils.equals treats two null names as equal, so
            // images with no bucket name share one entry. For example, rows in folders A, B, A
            // produce entry A with two paths and entry B with one.
            for (int i = 0; i < pictureFolders.size(); i++)
            {
                if (TextUtils.equals(pictureFolders.get(i).getName(), cursor.getString(folderColumn)))
                {
                    folderFound = true;
                    pos = i;
                    break;
                } else
                {
                    folderFound = false;
                }
            }
            if (folderFound)
            {
                // Copies the existing paths into a new list, appends the current path and sets the
                // list back on the entry.
                ArrayList<String> photosPath = new ArrayList<>();
                photosPath.addAll(pictureFolders.get(pos).getTags());
                photosPath.add(absolutePath);
                pictureFolders.get(pos).setTags(photosPath);
            } else
            {
                ArrayList<String> photosPath = new ArrayList<>();
                photosPath.add(absolutePath);
                TagModel tagModel = new TagModel();
                tagModel.setName(cursor.getString(folderColumn));
                tagModel.setTags(photosPath);
                pictureFolders.add(tagModel);
            }
        }
        cursor.close();
        for (int i = 0; i < pictureFolders.size(); i++)
        {
            Log.e("FOLDER", String.valueOf(pictureFolders.get(i).getName()));
            for (int j = 0; j < pictureFolders.get(i).getTags().size(); j++)
            {
                Log.e("FILE", pictureFolders.get(i).getTags().get(j));
            }
        }
        // The adapter receives the shared static list itself, not a copy.
        gridAdapter = new FolderListAdapter(PicturesActivity.this, pictureFolders);
        gridView.setAdapter(gridAdapter);
        return pictureFolders;
    }
}
