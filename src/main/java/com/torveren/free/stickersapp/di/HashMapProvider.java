/*
 * Supplies an empty map from Integer to Integer; registered as Single under the raw HashMap class,
 * so every requester shares and mutates this same map.
 */
package com.torveren.free.stickersapp.di;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class HashMapProvider extends Lambda<HashMap<Integer, Integer>>
        implements Function2<Scope, DefinitionParameters, HashMap<Integer, Integer>> {
    public static final HashMapProvider INSTANCE = new HashMapProvider();

    HashMapProvider() {
        super(2);
    }

    @Override
    public final HashMap<Integer, Integer> invoke(Scope receiver, DefinitionParameters it) {
        return new HashMap<>();
    }
}
