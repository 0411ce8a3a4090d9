package com.torveren.free.stickersapp.utility;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once per growth of the list, and only while scrolling down.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts at 0 with loading true, so the first scroll that sees any items clears the loading
     * flag.
     */
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    //是否在加载中
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    int visibleThreshold = 0; // The minimum amount of items to have below your current scroll position before loading more.


    public abstract void onLoadMore();


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        // Upward or purely horizontal scrolls never trigger a load.
        if (dy > 0) {
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();


            // Loading stays true until the item count rises above previousTotal. If a load adds
            // nothing, no further load fires.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Example: total 20, visible 5, first visible 15, threshold 0 gives 15 <= 15, so a
            // load is triggered.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)) {
                // End has been reached
                onLoadMore();

                loading = true;
            }
        }
    }


}
