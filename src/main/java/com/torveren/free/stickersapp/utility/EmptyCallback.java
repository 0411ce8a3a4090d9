package com.torveren.free.stickersapp.utility;

/**
 * Shared stateless no-op; use the single instance rather than creating new ones.
 */
final class EmptyCallback implements b.a.f_2 {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public final void a() {
    }
}
