package com.torveren.free.stickersapp.utility;

/**
 * Holds no state and overrides nothing.
 */
public final class NoopHolder implements b.a.b_2 {

    NoopHolder() {
    }
}
