/*
 * Click handler for PictureDetailActivity that shares the tapped picture through the com.whatsapp
 * package. It finds the picture's path in the static PicturesActivity.pictureFolders list, using
 * the activity's folderPosition and the clicked position. It then refreshes the activity's
 * installed flag and either opens a chooser or shows a toast.
 */
package com.torveren.free.stickersapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ShareToWhatsAppListener implements AdapterView.OnItemClickListener {
    final PictureDetailActivity activity;

    ShareToWhatsAppListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Uri imageUri = Uri.parse(PicturesActivity.pictureFolders.get(this.activity.folderPosition).getTags().get(position));
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        share.setType("text/plain");
        // The install check runs on each click, so the flag reflects installs or removals made
        // since the last tap.
        this.activity.isWhatsAppInstalled = this.activity.whatsappInstalledOrNot("com.whatsapp");
        if (this.activity.isWhatsAppInstalled) {
            share.setPackage("com.whatsapp");
            share.putExtra("android.intent.extra.STREAM", imageUri);
            share.setType("image/jpeg");
            this.activity.startActivity(Intent.createChooser(share, ""));
            return;
        }
        Toast.makeText(this.activity, "Installed Whatsapp ", Toast.LENGTH_SHORT).show();
    }
}
