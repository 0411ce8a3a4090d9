package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.ValueEventListener;

import com.torveren.free.stickersapp.repository.StartupManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Thin wrapper over StartupManager; it keeps no state of its own and forwards every call.
 */
public final class AdConfigViewModel extends ViewModel {
    private StartupManager dataRepository;

    public AdConfigViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * Both callbacks reach the repository unchanged.
     */
    public void fetchAdConfig(ValueEventListener valueAdListner, Function0<Unit> onAuthenticationFail) {
        dataRepository.listenForRelease(valueAdListner, onAuthenticationFail);
    }

    /**
     * Any key is passed through unchanged, whatever the parameter name says.
     */
    public void setFlag(String keyPrivacyPolicy, boolean value) {
        dataRepository.putBoolean(keyPrivacyPolicy, value);
    }

    public boolean getFlag(String keyPrivacyPolicy) {
        return dataRepository.getBoolean(keyPrivacyPolicy);
    }
}
