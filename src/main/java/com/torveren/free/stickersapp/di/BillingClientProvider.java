package com.torveren.free.stickersapp.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds one b.d.a.a.c_2 from the scope's Context; no Context is declared in this module, so
 * another loaded module must supply it or get throws.
 */
final class BillingClientProvider extends Lambda<b.d.a.a.c_2>
        implements Function2<Scope, DefinitionParameters, b.d.a.a.c_2> {
    public static final BillingClientProvider INSTANCE = new BillingClientProvider();

    BillingClientProvider() {
        super(2);
    }

    @Override
    public final b.d.a.a.c_2 invoke(Scope receiver, DefinitionParameters it) {
        Context context = receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new b.d.a.a.c_2(context);
    }
}
