/*
 * Builds a RecyclerView list of wallpapers with native ad slots at fixed intervals.
 * updateWallpapers turns the wallpapers into ItemBinder entries, getItemViewType maps each entry's
 * tag to a row type, onCreateViewHolder inflates a wallpaper row or an ad row, and
 * onBindViewHolder hands the work to the entry. Ad rows get the ad id and this adapter as their
 * AdCallback, and each bind of an ad slot reads its ad from nativeAds by adapter position.
 */
package com.torveren.free.stickersapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.callbacks.AdCallback;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.binders.ItemBinder;
import com.torveren.free.stickersapp.models.ImageHit;
import com.torveren.free.stickersapp.j.AdMobBannerViewHolder;
import com.torveren.free.stickersapp.j.WallpaperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {

    private String nativeAdId;
    private ArrayList<ItemBinder> items;
    private PackClickCallback listener;
    /**
     * Keyed by adapter position, counting ad slots too; onBindViewHolder passes null to a slot
     * that has no entry.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;

    public enum ViewType {
        NATIVE_AD,
        REAL_ITEM,
    }

    /**
     * Wraps one wallpaper, and bindViewHolder casts its holder to WallpaperViewHolder, which
     * onCreateViewHolder creates for REAL_ITEM.
     */
    private static final class WallpaperItem extends ItemBinder {

        private ImageHit wallpaper;

        public WallpaperItem(ImageHit w) {
            wallpaper = w;
        }

        @Override
        public int getViewType() {
            // Returns the view-type tag (REAL_ITEM ordinal, 1); getItemViewType compares against it.
            return ViewType.REAL_ITEM.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((WallpaperViewHolder) holder).bindItem(wallpaper, position);
        }
    }

    /**
     * An ad slot whose ad is replaced from nativeAds before each bind, and which binds through an
     * AdMobBannerViewHolder.
     */
    private static final class NativeAdItem extends ItemBinder {

        private UnifiedNativeAd nativeAd;

        public NativeAdItem(UnifiedNativeAd nAd) {
            nativeAd = nAd;
        }

        @Override
        public int getViewType() {
            return ViewType.NATIVE_AD.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AdMobBannerViewHolder) holder).bindAd(nativeAd, position);
        }

        public final void setNativeAd(UnifiedNativeAd ad) {
            nativeAd = ad;
        }
    }

    public WallpaperAdapter(String nativeAdId, PackClickCallback packClickListener) {
        this.nativeAdId = nativeAdId;
        this.listener = packClickListener;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public final void updateWallpapers(ArrayList<ImageHit> wallpapers) {

        items.clear();
        if (wallpapers != null) {
            int i = 0;
            for (ImageHit wallpaper : wallpapers) {
                // native ad slots go before the wallpaper at index 2, then before every fourth one from index 6
                if (i == 2) {
                    items.add(new NativeAdItem(null));
                } else if (i > 4 && (i - 2) % 4 == 0) {
                    items.add(new NativeAdItem(null));
                }
                items.add(new WallpaperItem(wallpaper));
                i++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any tag other than REAL_ITEM's maps to NATIVE_AD, so onCreateViewHolder only ever
        // receives these two ordinals.
        return (items.get(position).getViewType() == ViewType.REAL_ITEM.ordinal()
            ? ViewType.REAL_ITEM
            : ViewType.NATIVE_AD).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ViewType.REAL_ITEM.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallpaper_d, parent, false);

            return new WallpaperViewHolder(itemView, listener);
        }

        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_native_ad_wallpaper_d, parent, false);

        return new AdMobBannerViewHolder(itemView, nativeAdId, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemBinder item = items.get(position);
        if (item instanceof NativeAdItem) {
            ((NativeAdItem) item).setNativeAd(nativeAds.get(position));
        }
        item.bindViewHolder(holder, position);
    }
}
