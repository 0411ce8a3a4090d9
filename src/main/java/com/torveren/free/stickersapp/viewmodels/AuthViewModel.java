package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.v;
import androidx.lifecycle.z;

import com.torveren.free.stickersapp.repository.StartupManager;

/**
 * Each state getter returns what the repository supplies on every call, with nothing cached here.
 */
public final class AuthViewModel extends z {
    private StartupManager dataRepository;

    public AuthViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    public v<Boolean> getAuthState() {
        return dataRepository.getHomeCenterNativeAd();
    }

    public v<Boolean> getPremiumState() {
        return dataRepository.getMorePacksClickInterstitialAd();
    }
}
