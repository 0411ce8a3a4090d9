/*
 * Shared instance of a download pause listener that ignores every pause event.
 */
package com.torveren.free.stickersapp.utility;

import com.downloader.OnPauseListener;

final class EmptyPauseListener implements OnPauseListener {
    public static final EmptyPauseListener instance = new EmptyPauseListener();

    @Override
    public final void onPause() {
    }
}
