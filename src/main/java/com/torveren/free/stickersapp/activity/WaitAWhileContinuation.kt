package com.torveren.free.stickersapp.activity

import kotlinx.coroutines.delay

/**
 * After delayMillis, nothing happens if paused. Otherwise either show() or callOpenMain() runs.
 */
internal suspend fun SplashActivityD.waitAWhile() {
    delay(delayMillis)
    if (isPaused) {
        return
    }
    if (interstitialAd != null) {
        if (interstitialAd!!.isLoaded) {
            interstitialAd?.show()
        } else {
            SplashActivityD.callOpenMain(this)
        }
    } else {
        SplashActivityD.callOpenMain(this)
    }
}
