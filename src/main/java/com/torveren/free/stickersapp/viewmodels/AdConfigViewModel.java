package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.z;

import com.google.firebase.database.t;

import com.torveren.free.stickersapp.repository.StartupManager;

import d.f.a.a_2;
import d.s;

/**
 * Thin wrapper over StartupManager; it keeps no state of its own and forwards every call.
 */
public final class AdConfigViewModel extends z {
    private StartupManager dataRepository;

    public AdConfigViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * Both callbacks reach the repository unchanged.
     */
    public void fetchAdConfig(t valueAdListner, a_2<s> onAuthenticationFail) {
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
