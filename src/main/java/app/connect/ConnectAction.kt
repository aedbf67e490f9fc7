package app.connect

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.core.AppState
import ix.proxy.vpnforgames.activity.MainActivity
import ix.proxy.vpnforgames.activity.VpnConnectedActivity
import kotlin.jvm.internal.Lambda
import app.model.AdConfig
import pa.a_2
import pa.h_2
import pa.y_2
import com.google.android.gms.internal.ads.mz
import app.ui.handlers.UnitAction
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/** Shared action; [kind] selects which task [invoke] runs. */
class ConnectAction(val owner: Any?, val source: Any?, val payload: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kinds 0 and 1 run a side effect and return Unit; every other kind returns a certificate
     * list.
     */
    override fun invoke(): Any? = when (kind) {
        0, 1 -> runTask()
        else -> buildCertificates()
    }

    fun buildCertificates(): List<*> = when (kind) {
        // Optionally cleans the chain, then checks every entry is an X509 certificate
        2 -> ((owner as h_2).b?.p(payload as String, source as List<Certificate>)
            ?: source as List<Certificate>).map { it as X509Certificate }

        else -> {
            // Unlike kind 2, this path throws when no cleaner is set instead of falling back to
            // the raw chain.
            val cleaner = (owner as h_2).b!!
            val certificates = (source as y_2).a()
            cleaner.p((payload as a_2).i.d, certificates)
        }
    }

    fun runTask() {
        when (kind) {
            0 -> (owner as TransitionHolder).effects.begin(source as ViewGroup, payload)
            else -> {
                AppState.retryListener = null
                (owner as AdConfig?)?.let { ad ->
                    val main = source as MainActivity
                    // Preloading needs the show threshold reached and the config enabled; any
                    // network other than "AM" skips it.
                    if (AppState.lastShownIndex >= ad.showAfter && ad.enabled) {
                        if (ad.network == "AM") {
                            val manager = AppState.statusListener
                            // No load starts while an ad is already held, so repeated connects
                            // don't stack requests; a null manager does nothing.
                            if (manager?.loadedAd == null && ad.preload) {
                                manager?.loadAdMob(main, ad.unitId, UnitAction.EIGHT, UnitAction.NINE)
                            }
                        }
                    }
                }
                // The result screen opens whether or not an ad config was given.
                val main = source as MainActivity
                main.startActivity(
                    Intent(main, VpnConnectedActivity::class.java)
                        .putExtra("status", payload as String)
                        .putExtra("server", ((main.binding.serverInfo as mz).k as TextView).text)
                        .putExtra("ip", ((main.binding.serverInfo as mz).h as TextView).text)
                )
            }
        }
    }
}
