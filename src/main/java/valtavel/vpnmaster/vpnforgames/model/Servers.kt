/*
 * Holds one server's country, flag and type, plus its optional native ad views and load state.
 */
package valtavel.vpnmaster.vpnforgames.model

import com.facebook.ads.NativeBannerAd

import com.google.android.gms.ads.nativead.NativeAd as AdMobAd

data class Servers @JvmOverloads constructor(
    @JvmField val Country: String,
    @JvmField val Flag: String,
    @JvmField val Type: String,
    var adView: NativeBannerAd? = null,
    var adViewAM:AdMobAd? = null,
    var isAdLoad:Boolean = false
)
