package com.torveren.free.stickersapp.di;

import android.content.Context;

import com.torveren.free.stickersapp.utility.PackDownloadManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds one PackDownloadManager from the scope's Context; no Context is declared in this module, so
 * another loaded module must supply it or get throws.
 */
final class UtilityProvider extends Lambda<PackDownloadManager>
        implements Function2<Scope, DefinitionParameters, PackDownloadManager> {
    public static final UtilityProvider INSTANCE = new UtilityProvider();

    UtilityProvider() {
        super(2);
    }

    @Override
    public final PackDownloadManager invoke(Scope receiver, DefinitionParameters it) {
        Context context = receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return new PackDownloadManager(context);
    }
}
