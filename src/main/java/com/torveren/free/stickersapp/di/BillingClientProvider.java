package com.torveren.free.stickersapp.di;

import com.tinydb.TinyDB;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds one TinyDB from the scope's Context; no Context is declared in this module, so
 * another loaded module must supply it or get throws.
 */
final class BillingClientProvider extends Lambda<TinyDB>
        implements Function2<Scope, DefinitionParameters, TinyDB> {
    public static final BillingClientProvider INSTANCE = new BillingClientProvider();

    BillingClientProvider() {
        super(2);
    }

    @Override
    public final TinyDB invoke(Scope receiver, DefinitionParameters it) {
        Context context = receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new TinyDB(context);
    }
}
