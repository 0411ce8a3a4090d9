/*
 * Boolean LiveData observer whose callback does nothing, exposed as one shared instance so callers
 * need not allocate their own.
 */
package com.torveren.free.stickersapp.activity;

import androidx.lifecycle.Observer;

final class NoOpBooleanObserver<T> implements Observer<Boolean> {
    public static final NoOpBooleanObserver INSTANCE = new NoOpBooleanObserver<>();

    // The value is deliberately ignored.
    @Override
    public final void onChanged(Boolean it) {
    }
}
