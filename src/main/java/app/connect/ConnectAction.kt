/*
 * Runs a stored connect action when invoked as a no-argument function. It clears
 * AppState.pendingAction, may start a new AdMob interstitial load, then opens VpnConnectedActivity
 * with the status and the server name and IP shown on the main screen.
 */
package app.connect

import android.content.Intent
import app.core.AppState
import ix.proxy.vpnforgames.activity.MainActivity
import ix.proxy.vpnforgames.activity.VpnConnectedActivity
import kotlin.jvm.internal.Lambda
import valtavel.vpnmaster.vpnforgames.model.RemoteConfig
import app.ui.handlers.UnitAction

/** Shared action; kind 1 is the main screen's pending connect action. */
class ConnectAction(val adConfig: Any?, val activity: Any?, val status: Any?, val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = runTask()

    fun runTask() {
        AppState.pendingAction = null
        (adConfig as RemoteConfig?)?.let { ad ->
            val main = activity as MainActivity
            // A reload needs show set and at least counter actions; counter 3 needs 3.
            if (AppState.actionsSinceInterstitial >= ad.counter && ad.show) {
                if (ad.adSource == "AM") {
                    val manager = AppState.interstitialLoader
                    // Skips loading while an interstitial is held or loadAgain is false.
                    if (manager?.adMobInterstitial == null && ad.loadAgain) {
                        manager?.loadAdMob(main, ad.idAM, UnitAction.EIGHT, UnitAction.NINE)
                    }
                }
            }
        }
        // Runs even when adConfig is null.
        val main = activity as MainActivity
        main.startActivity(
            Intent(main, VpnConnectedActivity::class.java)
                .putExtra("status", status as String)
                .putExtra("server", main.binding.content.name.text)
                .putExtra("ip", main.binding.content.ip.text)
        )
    }
}
