package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.v;
import androidx.lifecycle.z;

import com.torveren.free.stickersapp.repository.StartupManager;

/**
 * The repository field is declared at the bottom but assigned before any method can run.
 */
public final class SettingsViewModel extends z {
    public SettingsViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    public void setFlag(String keyPrivacyPolicy, boolean value) {
        dataRepository.putBoolean(keyPrivacyPolicy, value);
    }

    public boolean getFlag(String keyPrivacyPolicy) {
        return dataRepository.getBoolean(keyPrivacyPolicy);
    }

    /**
     * Neither state getter caches; every call asks the repository again.
     */
    public v<Boolean> getAdState() {
        return dataRepository.getSplashCloseInterstitialAd();
    }

    public v<Boolean> getPremiumState() {
        return dataRepository.getSplashNativeAd();
    }

    private StartupManager dataRepository;
}
