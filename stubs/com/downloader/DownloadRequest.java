// Stand-in for PRDownloader (not served by Maven Central): downloads one URL to dirPath/fileName on a background thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int BUFFER_SIZE = 8192;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Nothing pauses a download here, so the listener is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        this.downloadId = NEXT_ID.getAndIncrement();
        Thread thread = new Thread(this::run, "PRDownloader-" + downloadId);
        thread.setDaemon(true);
        thread.start();
        return downloadId;
    }

    private void run() {
        post(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        Request request = new Request.Builder().url(url).build();
        try (Response response = PRDownloader.getClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                deliverError(new Error(true, false));
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                deliverError(new Error(true, false));
                return;
            }
            writeBody(body);
        } catch (IOException | RuntimeException e) {
            deliverError(new Error(false, true));
            return;
        }
        post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadComplete();
            }
        });
    }

    private void writeBody(ResponseBody body) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create directory " + dirPath);
        }
        File target = new File(dir, fileName);
        long totalBytes = body.contentLength();
        long currentBytes = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                currentBytes += read;
                if (totalBytes > 0 && onProgressListener != null) {
                    final Progress progress = new Progress(currentBytes, totalBytes);
                    post(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            out.flush();
        } catch (IOException e) {
            target.delete();
            throw e;
        }
    }

    private void deliverError(Error error) {
        post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
