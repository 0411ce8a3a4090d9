/*
 * Shared instance of a download start-or-resume listener that ignores the event.
 */
package com.torveren.free.stickersapp.utility;

import com.downloader.OnStartOrResumeListener;

final class EmptyCallback implements OnStartOrResumeListener {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void onStartOrResume() {
    }
}
