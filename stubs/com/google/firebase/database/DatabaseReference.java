// Stand-in for a Firebase Realtime Database location: reads GET {firebase.url}firebase/{path}.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.StandInHttp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String childPath) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : childPath.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new DatabaseReference(joined.toString());
    }

    /** Reads this location once on a background thread and reports on the main thread. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Reads once only: Firebase keeps a value listener attached and calls it again after each
        // change, while this thread ends after one report.
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            try {
                String body = StandInHttp.get("firebase/" + encodedPath() + ".json");
                JsonElement element = JsonParser.parseString(body);
                DataSnapshot snapshot = new DataSnapshot(key(), element);
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                DatabaseError error = DatabaseError.fromException(e);
                main.post(() -> listener.onCancelled(error));
            }
        }, "standin-database");
        worker.setDaemon(true);
        worker.start();
        return listener;
    }

    private String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private String encodedPath() throws UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return out.toString();
    }
}
