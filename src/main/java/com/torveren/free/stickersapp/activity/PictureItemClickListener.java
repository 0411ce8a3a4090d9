/*
 * Click handler for the PicturesActivity grid that opens PictureDetailActivity for the tapped item
 * and closes the grid.
 */
package com.torveren.free.stickersapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final PicturesActivity activity;

    PictureItemClickListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent i = new Intent(this.activity, PictureDetailActivity.class);
        // The adapter position is passed as an int under the "value" key.
        i.putExtra("value", position);
        this.activity.startActivity(i);
        // Finishing takes the grid off the back stack, so pressing back on the detail screen does
        // not return to it.
        this.activity.finish();
    }
}
