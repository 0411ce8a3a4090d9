/*
 * Builds a RecyclerView list of sticker packs, optionally mixed with native ad slots. updatePacks
 * turns the packs into ItemBinder entries, getItemViewType reads each entry's tag,
 * onCreateViewHolder inflates a pack row or an ad row, and onBindViewHolder hands the work to the
 * entry. Ad rows receive AdLoadedAction and AdRemovedAction, which write into nativeAds by adapter
 * position, and each bind of an ad slot reads that map back.
 */
package com.torveren.free.stickersapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.binders.ItemBinder;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.j.NativeAdViewHolder;
import com.torveren.free.stickersapp.j.PackViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class PackListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String nativeAdId;
    private ArrayList<ItemBinder> items;
    private PackClickCallback packClickListener;
    /**
     * Keys are adapter positions that count ad slots too, not pack indexes; AdLoadedAction and
     * AdRemovedAction share this map through getNativeAds.
     */
    private HashMap<Integer, NativeAd> nativeAds;

    public enum ViewType {
        NATIVE_AD,
        REAL_ITEM,
    }

    /**
     * Wraps one pack, and its holder must be a PackViewHolder, which onCreateViewHolder creates
     * for the REAL_ITEM type.
     */
    private static final class PackItem extends ItemBinder {

        private Pack pack;

        public PackItem(Pack p) {
            pack = p;
        }

        @Override
        public int getViewType() {
            // Returns the view-type tag (REAL_ITEM ordinal, 1); getItemViewType compares against it.
            return ViewType.REAL_ITEM.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PackViewHolder) holder).bindPack(pack, position);
        }
    }

    /**
     * An ad slot whose ad starts as null and is set from nativeAds just before each bind.
     */
    private static final class NativeAdItem extends ItemBinder {

        private NativeAd nativeAd;

        public NativeAdItem(NativeAd nAd) {
            nativeAd = nAd;
        }

        @Override
        public int getViewType() {
            return ViewType.NATIVE_AD.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((NativeAdViewHolder) holder).loadAd(nativeAd, position);
        }

        public final void setNativeAd(NativeAd ad) {
            nativeAd = ad;
        }
    }

    /**
     * Both arguments go to the holders that onCreateViewHolder makes: the ad id to ad rows and the
     * listener to pack rows.
     */
    public PackListAdapter2(String nativeAdId, PackClickCallback packClickListener) {
        this.nativeAdId = nativeAdId;
        this.packClickListener = packClickListener;
        items = new ArrayList<>();
        nativeAds = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public final void setPackClickListener(PackClickCallback listener) {
        // Only holders created after this call get the new listener, because existing
        // PackViewHolders keep the one they were built with.
        packClickListener = listener;
    }

    public final void updatePacks(boolean isPromo, ArrayList<Pack> packs) {

        items.clear();
        if (packs != null) {
            int i = 0;
            for (Pack p : packs) {
                // a native ad slot goes before every odd-indexed pack
                if (isPromo && i > 0 && i % 2 != 0) {
                    items.add(new NativeAdItem(null));
                }
                items.add(new PackItem(p));
                i++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).getViewType() == ViewType.REAL_ITEM.ordinal()
            ? ViewType.REAL_ITEM
            : ViewType.NATIVE_AD).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ViewType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pack_d, parent, false);

            return new PackViewHolder(packItemView, packClickListener);
        }

        View packItemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_more_packs_list_fb_native_ad, parent, false);

        return new NativeAdViewHolder(
            packItemView,
            nativeAdId,
            new AdLoadedAction(this),
            new AdRemovedAction(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemBinder item = items.get(position);
        // The slot's ad is refreshed from the map on every bind, so an ad stored by AdLoadedAction
        // appears when the slot is bound again; a slot with no entry gets null.
        if (item instanceof NativeAdItem) {
            ((NativeAdItem) item).setNativeAd(nativeAds.get(position));
        }
        item.bindViewHolder(holder, position);
    }

    public final HashMap<Integer, NativeAd> getNativeAds() {
        return nativeAds;
    }
}
