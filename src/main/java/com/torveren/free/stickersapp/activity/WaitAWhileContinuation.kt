package com.torveren.free.stickersapp.activity

import kotlinx.coroutines.delay

/**
 * After delayMillis, nothing happens if paused. Otherwise either c() or launchMain() runs.
 */
internal suspend fun SplashActivityD.waitAWhile() {
    delay(delayMillis)
    if (isPaused) {
        return
    }
    if (interstitialAd != null) {
        if (interstitialAd!!.b()) {
            interstitialAd?.c()
        } else {
            launchMain()
        }
    } else {
        launchMain()
    }
}
