package valtavel.vpnmaster.vpnforgames.model

import com.facebook.ads.NativeBannerAd

import ads.AdMobAd

/**
 * Ad fields default, so a server needs only Country, Flag and Type.
 */
data class Servers(
    val Country: String,
    val Flag: String,
    val Type: String,
    var adView: NativeBannerAd? = null,
    var adViewAM:AdMobAd? = null,
    var isAdLoad:Boolean = false
)
