/*
 * A Kotlin coroutine block that, when invoked, passes the SplashActivityD it was built with and
 * the given continuation to waitAWhile.
 */
package com.torveren.free.stickersapp.activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block SplashActivityD launches in its lifecycle scope: it runs waitAWhile for the activity.
 */
final class WaitAWhileContinuation extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Kept so invoke can pass it on; the completion given to the constructor is not stored.
     */
    final SplashActivityD activity;

    WaitAWhileContinuation(SplashActivityD activity, Continuation<? super Unit> completion) {
        // Arity 2, matching the scope and continuation that invoke takes.
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return WaitAWhileContinuationKt.waitAWhile(this.activity, continuation);
    }
}
