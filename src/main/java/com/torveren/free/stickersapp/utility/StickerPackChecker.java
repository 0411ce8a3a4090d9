/*
 * Checks whether an installed WhatsApp or WhatsApp Business reports the identifier as listed,
 * asking each through its sticker_whitelist_check provider.
 */
package com.torveren.free.stickersapp.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp and WhatsApp Business whether they already list a sticker pack of this app.
 */
public final class StickerPackChecker {
    /**
     * Must match StickerContentProvider's authority, because WhatsApp is asked about packs served
     * under this name.
     */
    private static final String AUTHORITY = "com.torveren.free.stickersapp.stickercontentprovider";

    private StickerPackChecker() {
    }

    public static boolean isPackAdded(Context context, String identifier) {
        // Short-circuits: WhatsApp Business is asked only when the first check gives false.
        return isListedBy(context, "com.whatsapp", identifier) || isListedBy(context, "com.whatsapp.w4b", identifier);
    }

    private static boolean isListedBy(Context context, String whatsAppPackage, String identifier) {
        try {
            // If the app is not installed, the result is false and no query is made.
            context.getPackageManager().getPackageInfo(whatsAppPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Uri uri = new Uri.Builder().scheme("content")
                .authority(whatsAppPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            // An empty cursor gives false, and a missing result column throws
            // IllegalArgumentException; the cursor is closed in either case.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } finally {
            cursor.close();
        }
    }
}
