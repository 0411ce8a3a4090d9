/*
 * Supplies Koin with the default FirebaseDatabase, with on-disk persistence switched on before it
 * is handed out.
 */
package com.torveren.free.stickersapp.di;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FirebaseDatabaseProvider extends Lambda<FirebaseDatabase>
        implements Function2<Scope, DefinitionParameters, FirebaseDatabase> {
    public static final FirebaseDatabaseProvider INSTANCE = new FirebaseDatabaseProvider();

    FirebaseDatabaseProvider() {
        super(2);
    }

    @Override
    public final FirebaseDatabase invoke(Scope receiver, DefinitionParameters it) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Firebase throws if setPersistenceEnabled is called after the database has been used;
        // registering this as Single limits it to the first build.
        database.setPersistenceEnabled(true);
        return database;
    }
}
