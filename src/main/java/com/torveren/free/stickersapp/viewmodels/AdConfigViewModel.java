/*
 * Lets a screen use StartupManager. fetchCategories hands a listener and an authentication-failure
 * callback to listenForRelease, and the flag methods store and read boolean values by key through
 * the same manager.
 */
package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.ValueEventListener;

import com.torveren.free.stickersapp.repository.StartupManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdConfigViewModel extends ViewModel {
    private StartupManager dataRepository;

    public AdConfigViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * Returns nothing; any result reaches the caller only through the two passed callbacks.
     */
    public void fetchCategories(ValueEventListener categoryListener, Function0<Unit> onAuthenticationFail) {
        dataRepository.listenForRelease(categoryListener, onAuthenticationFail);
    }

    /**
     * Any key is passed through unchanged.
     */
    public void setFlag(String key, boolean value) {
        dataRepository.putBoolean(key, value);
    }

    public boolean getFlag(String key) {
        return dataRepository.getBoolean(key);
    }
}
