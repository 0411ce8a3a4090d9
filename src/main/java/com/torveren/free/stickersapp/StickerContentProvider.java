/*
 * Answers WhatsApp's sticker queries from content.json in filesDir, which readContent parses again
 * on every query, so edits to the file show without restarting the provider. onCreate registers
 * four URI shapes. query turns the pack entries into metadata rows or into one pack's sticker
 * rows, and openAssetFile opens sticker files kept in a folder named after the pack. A missing or
 * unparsable content.json gives empty cursors rather than errors, while unknown URIs throw.
 * insert, update and delete always throw.
 */
package com.torveren.free.stickersapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Serves the packs listed in filesDir/content.json to WhatsApp: their metadata, their sticker
 * lists, and the files kept in filesDir/packId.
 */
public final class StickerContentProvider extends ContentProvider {
    /**
     * Must equal the authority that StickerPackChecker sends to WhatsApp, and it is the one the
     * URI patterns below are registered under.
     */
    private static final String AUTHORITY = "com.torveren.free.stickersapp.stickercontentprovider";
    /**
     * Match codes returned by matcher; query, getType and openAssetFile branch on them.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKER_FILE = 4;
    /**
     * Column order here is the order of the values in each metadata row built in query; the last
     * two columns are always filled with 0.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name",
            "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
            "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    /**
     * Starts empty, so every URI gives NO_MATCH (-1) until onCreate adds the patterns.
     */
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        matcher.addURI(AUTHORITY, "metadata", METADATA);
        // A star matches exactly one segment: metadata/abc matches here, while metadata/a/b
        // matches no pattern.
        matcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(AUTHORITY, "stickers/*", STICKERS);
        // The two wildcard segments are the pack identifier and then the file name, which
        // openAssetFile reads by index.
        matcher.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_FILE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Read before matching, so even an unknown URI costs a file read before the exception.
        JSONObject content = readContent();
        int match = matcher.match(uri);
        if (match == METADATA || match == METADATA_SINGLE_PACK) {
            MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
            // Without a sticker_packs array the loop never runs and an empty cursor comes back.
            JSONArray packs = content.optJSONArray("sticker_packs");
            for (int i = 0; packs != null && i < packs.length(); i++) {
                JSONObject pack = packs.optJSONObject(i);
                // For a single pack, a row is added only where the identifier equals the last path
                // segment; duplicate identifiers each add a row, and no match leaves the cursor
                // empty.
                if (match == METADATA || pack.optString("identifier").equals(uri.getLastPathSegment())) {
                    // The two store links come from the top level of content.json, not from the
                    // pack; optString turns any missing key into an empty string.
                    cursor.addRow(new Object[]{pack.optString("identifier"), pack.optString("name"),
                            pack.optString("publisher"), pack.optString("tray_image_file"),
                            content.optString("android_play_store_link"), content.optString("ios_app_store_link"),
                            pack.optString("publisher_email"), pack.optString("publisher_website"),
                            pack.optString("privacy_policy_website"), pack.optString("license_agreement_website"),
                            pack.optString("image_data_version"), 0, 0});
                }
            }
            return cursor;
        }
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // findPack gives an empty object for an unknown identifier, so optJSONArray returns
            // null and the cursor stays empty.
            JSONArray stickers = findPack(content, uri.getLastPathSegment()).optJSONArray("stickers");
            for (int i = 0; stickers != null && i < stickers.length(); i++) {
                JSONObject sticker = stickers.optJSONObject(i);
                JSONArray emojis = sticker.optJSONArray("emojis");
                StringBuilder joined = new StringBuilder();
                // Emojis are joined with commas and no spaces, e.g. ["a","b","c"] gives "a,b,c"; a
                // sticker without an emojis array gets an empty string.
                for (int j = 0; emojis != null && j < emojis.length(); j++) {
                    joined.append(j > 0 ? "," : "").append(emojis.optString(j));
                }
                cursor.addRow(new Object[]{sticker.optString("image_file"), joined.toString()});
            }
            return cursor;
        }
        // Reached for NO_MATCH and also for STICKER_FILE URIs, which are served only through
        // openAssetFile.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // For .../stickers_asset/p1/a.webp the segments are stickers_asset, p1 and a.webp, so
        // index 1 is the folder and index 2 the file.
        List<String> segments = uri.getPathSegments();
        if (matcher.match(uri) != STICKER_FILE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        File packDir = new File(getContext().getFilesDir(), segments.get(1));
        File file = new File(packDir, segments.get(2));
        // A file name that resolves into another folder, for example one holding a path separator,
        // gives a parent other than packDir and is refused, as are folders and missing files.
        if (!packDir.equals(file.getParentFile()) || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file opens read-only whatever mode was asked for, and the length is left unknown, so
        // the reader reads to the end of the file.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0,
                AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    /**
     * Any read or parse failure gives an empty object, which every caller treats as no packs.
     */
    private JSONObject readContent() {
        File file = new File(getContext().getFilesDir(), "content.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Returns the first pack with a matching identifier, or an empty object, so callers need no
     * null check.
     */
    private static JSONObject findPack(JSONObject content, String identifier) {
        JSONArray packs = content.optJSONArray("sticker_packs");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            if (packs.optJSONObject(i).optString("identifier").equals(identifier)) {
                return packs.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    @Override
    public String getType(Uri uri) {
        // Both metadata shapes, the single-pack one included, share one dir type; sticker files
        // are typed as WebP, and anything unmatched gets null.
        int match = matcher.match(uri);
        if (match == METADATA || match == METADATA_SINGLE_PACK) {
            return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
        }
        if (match == STICKERS) {
            return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
        }
        return match == STICKER_FILE ? "image/webp" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
