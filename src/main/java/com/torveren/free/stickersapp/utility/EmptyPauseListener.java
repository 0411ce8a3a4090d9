package com.torveren.free.stickersapp.utility;

/**
 * Shared stateless no-op for the pause callback.
 */
final class EmptyPauseListener implements b.a.d_2 {
    public static final EmptyPauseListener instance = new EmptyPauseListener();

    @Override
    public final void onPause() {
    }
}
