package com.torveren.free.stickersapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.torveren.free.stickersapp.activity.PackDetailActivityD;
import com.torveren.free.stickersapp.config.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.TreeSet;

public class StickerProviderTest extends AppTest {
    private static final String BASE = "content://" + PackDetailTest.AUTHORITY + "/";

    @Test
    public void whatsAppReadsTheAddedPackThroughTheProvider() throws Exception {
        PackDetailActivityD screen = PackDetailTest.downloaded(PackDetailTest.tapFirstPack());
        screen.findViewById(R.id.btnAddToWhatsApp).performClick();
        Robolectric.setupContentProvider(StickerContentProvider.class, PackDetailTest.AUTHORITY);
        ContentResolver resolver = screen.getContentResolver();

        for (String path : new String[]{"metadata", "metadata/101"}) {
            try (Cursor pack = resolver.query(Uri.parse(BASE + path), null, null, null, null)) {
                assertEquals(path, 1, pack.getCount());
                pack.moveToFirst();
                assertEquals("101", get(pack, "sticker_pack_identifier"));
                assertEquals("Hearts", get(pack, "sticker_pack_name"));
                assertEquals(AppInfo.getAppName(), get(pack, "sticker_pack_publisher"));
                assertEquals("treyImage.png", get(pack, "sticker_pack_icon"));
                assertEquals("1", get(pack, "image_data_version"));
            }
        }
        assertEquals(0, resolver.query(Uri.parse(BASE + "metadata/999"), null, null, null, null).getCount());

        TreeSet<String> names = new TreeSet<>();
        try (Cursor stickers = resolver.query(Uri.parse(BASE + "stickers/101"), null, null, null, null)) {
            while (stickers.moveToNext()) {
                names.add(get(stickers, "sticker_file_name"));
                assertEquals("\ud83d\udc4d,\ud83d\udc4d", get(stickers, "sticker_emoji"));
            }
        }
        assertEquals("[sticker_1.png, sticker_2.png, sticker_3.png]", names.toString());

        for (String file : new String[]{"sticker_2.png", "treyImage.png"}) {
            // Not closed: under Robolectric on Java 17 that needs --add-opens java.io.
            InputStream in = resolver.openAssetFileDescriptor(Uri.parse(BASE + "stickers_asset/101/" + file), "r").createInputStream();
            assertArrayEquals(file, Files.readAllBytes(new File(screen.getFilesDir(), "101/" + file).toPath()), in.readAllBytes());
        }
        assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.parse(BASE + "packs"), null, null, null, null));
        assertThrows(FileNotFoundException.class, () -> resolver.openAssetFileDescriptor(Uri.parse(BASE + "metadata"), "r"));
    }

    private static String get(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
