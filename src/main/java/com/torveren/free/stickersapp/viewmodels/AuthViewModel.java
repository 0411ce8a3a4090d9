/*
 * Passes through StartupManager's LiveData for two ad settings, the home centre native ad and the
 * interstitial on more-packs clicks, without changing them.
 */
package com.torveren.free.stickersapp.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torveren.free.stickersapp.repository.StartupManager;

public final class AuthViewModel extends ViewModel {
    private StartupManager dataRepository;

    public AuthViewModel(StartupManager dataRepository) {
        this.dataRepository = dataRepository;
    }

    /**
     * Returns whatever object the repository gives, not a new holder.
     */
    public MutableLiveData<Boolean> getHomeCenterNativeAd() {
        return dataRepository.getHomeCenterNativeAd();
    }

    public MutableLiveData<Boolean> getMorePacksClickInterstitialAd() {
        return dataRepository.getMorePacksClickInterstitialAd();
    }
}
