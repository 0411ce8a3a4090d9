package com.torveren.free.stickersapp.callbacks;

/**
 * Marks an adapter that hands itself to its ad rows.
 */
public interface AdCallback {
}
