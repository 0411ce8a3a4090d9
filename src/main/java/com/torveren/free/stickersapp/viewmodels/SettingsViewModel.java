/*
 * Gives a settings screen StartupManager's keyed boolean flags and its LiveData for the
 * splash-close interstitial and splash native ad settings.
 */
package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torveren.free.stickersapp.repository.StartupManager;

public final class SettingsViewModel extends ViewModel {
    public SettingsViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * The key goes to StartupManager unchanged; getFlag must use the same key to read the value
     * back.
     */
    public void setFlag(String key, boolean value) {
        dataRepository.putBoolean(key, value);
    }

    public boolean getFlag(String key) {
        return dataRepository.getBoolean(key);
    }

    public MutableLiveData<Boolean> getSplashCloseInterstitialAd() {
        return dataRepository.getSplashCloseInterstitialAd();
    }

    public MutableLiveData<Boolean> getSplashNativeAd() {
        return dataRepository.getSplashNativeAd();
    }

    /**
     * Declared last but still set in the constructor before any method can use it.
     */
    private StartupManager dataRepository;
}
