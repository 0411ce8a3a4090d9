/*
 * Supplies Koin with the FirebaseAuth from FirebaseAuth.getInstance(), tied to the default
 * Firebase app; registered as Single, so this runs at most once per container.
 */
package com.torveren.free.stickersapp.di;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FirebaseAuthProvider extends Lambda<FirebaseAuth>
        implements Function2<Scope, DefinitionParameters, FirebaseAuth> {
    public static final FirebaseAuthProvider INSTANCE = new FirebaseAuthProvider();

    FirebaseAuthProvider() {
        super(2);
    }

    @Override
    public final FirebaseAuth invoke(Scope receiver, DefinitionParameters it) {
        return FirebaseAuth.getInstance();
    }
}
