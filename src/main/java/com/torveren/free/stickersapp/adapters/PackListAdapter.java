/*
 * RecyclerView adapter that turns a pack list into a flat list of item binders, with pack rows and
 * native ad rows mixed together. setPacks rebuilds the binders, and getItemViewType maps each
 * binder to a type tag. onCreateViewHolder inflates a pack holder or an ad holder from that tag,
 * and onBindViewHolder hands the holder to its binder. Just before binding, ad binders receive
 * their ad from the nativeAds map, and the adapter passes itself as the callback to each ad holder
 * it creates.
 */
package com.torveren.free.stickersapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.free.stickersapp.R;
import com.torveren.free.stickersapp.callbacks.AdCallback;
import com.torveren.free.stickersapp.callbacks.PackClickCallback;
import com.torveren.free.stickersapp.binders.ItemBinder;
import com.torveren.free.stickersapp.models.Pack;
import com.torveren.free.stickersapp.j.AdMobNativeViewHolder;
import com.torveren.free.stickersapp.j.PackViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class PackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdCallback {
    /**
     * Ad unit id given to each ad view holder when it is created.
     */
    private String nativeAdId;
    /**
     * Given to pack holders when they are created, so replacing it through setPackClickListener
     * only affects holders created after the change.
     */
    private PackClickCallback packClickListener;
    private ArrayList<ItemBinder> items;
    /**
     * Ads keyed by the adapter position of their row; a position with no entry binds a null ad.
     */
    private HashMap<Integer, UnifiedNativeAd> nativeAds;

    public enum ItemType {
        NATIVE_AD,
        REAL_ITEM
    }

    /**
     * Binder for an ad row; its ad is replaced before every bind, so the constructor value only
     * counts until then.
     */
    private static final class NativeAdItem extends ItemBinder {
        private UnifiedNativeAd nativeAd;

        public NativeAdItem(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Override
        public int getViewType() {
            // Returns the NATIVE_AD ordinal, 0, which getItemViewType uses as this row's type tag.
            return ItemType.NATIVE_AD.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AdMobNativeViewHolder) holder).bindAd(this.nativeAd, position);
        }

        public final void setNativeAd(UnifiedNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }
    }

    private static final class PackItem extends ItemBinder {
        private Pack pack;

        public PackItem(Pack pack) {
            this.pack = pack;
        }

        @Override
        public int getViewType() {
            // Returns 1, the REAL_ITEM ordinal, which separates pack rows from ad rows.
            return ItemType.REAL_ITEM.ordinal();
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PackViewHolder) holder).bindPack(this.pack, position);
        }
    }

    public PackListAdapter(String nativeAdId, PackClickCallback packClickListener) {
        this.nativeAdId = nativeAdId;
        this.packClickListener = packClickListener;
        this.items = new ArrayList<>();
        this.nativeAds = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        // Same as items.size(), since an empty list has size 0.
        return this.items.isEmpty() ? 0 : this.items.size();
    }

    public final void setPackClickListener(PackClickCallback listener) {
        this.packClickListener = listener;
    }

    // Shows at most six packs, with a native ad slot after the second one.
    public final void setPacks(ArrayList<Pack> packArrayList) {
        this.items.clear();
        if (packArrayList != null) {
            int index = 0;
            for (Pack pack : packArrayList) {
                if (index < 6) {
                    // With eight packs, the ad goes in before the third pack, giving P0, P1, ad,
                    // P2, P3, P4, P5, which is seven rows; packs 6 and 7 are dropped. With two
                    // packs or fewer, no ad row is added.
                    if (index == 2) {
                        this.items.add(new NativeAdItem(null));
                    }
                    this.items.add(new PackItem(pack));
                }
                index++;
            }
        }
        // Runs even when the input is null, so the list on screen is emptied.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than REAL_ITEM is treated as an ad row.
        ItemType type = this.items.get(position).getViewType() == ItemType.REAL_ITEM.ordinal() ? ItemType.REAL_ITEM : ItemType.NATIVE_AD;
        return type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.REAL_ITEM.ordinal()) {
            View packItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack_d, parent, false);
            return new PackViewHolder(packItemView, this.packClickListener);
        }
        View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
        return new AdMobNativeViewHolder(adItemView, this.nativeAdId, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemBinder item = this.items.get(position);
        if (item instanceof NativeAdItem) {
            // The ad is looked up by the row's current position, so the ad row at position 2 reads
            // key 2.
            UnifiedNativeAd nativeAd = this.nativeAds.get(Integer.valueOf(position));
            ((NativeAdItem) item).setNativeAd(nativeAd);
        }
        item.bindViewHolder(holder, position);
    }
}
