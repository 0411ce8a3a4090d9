/*
 * Holds an on/off flag for each ad placement. Every flag defaults to true except the
 * wallpaper-click and set-as-wallpaper interstitials. @Keep stops code shrinking from removing or
 * renaming the class and its fields.
 */
package com.torveren.free.stickersapp.utility

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(
    val splash_screen_native: Boolean=true,
    val inside_drawer_menu_native: Boolean=true,
    val home_scree_center_native: Boolean=true,
    val wlpaper_scree_inside_list_native: Boolean=true,

    val more_packs_pack_click_interstitial: Boolean=true,
    val more_packs_native_inside_list: Boolean=true,
    val splash_close_interstitial: Boolean=true,

    val home_screen_pack_click_interstitial: Boolean=true,
    val walpaper_click_interstitial: Boolean=false,
    val walpaper_downld_click_interstitial: Boolean =true,
    val set_asWalpaper_click_interstitial: Boolean = false

)
