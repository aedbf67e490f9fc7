/*
 * Converts session requests, credentials requests and credential responses to and from Gson JSON,
 * stored in an Android Bundle under the param key. Errors travel as a serialized Throwable under
 * the exception key. Session and response reads return null on a missing key or bad JSON, while
 * credentialsFromBundle lets Gson errors propagate.
 */
package unified.vpn.sdk

import android.os.Bundle
import com.google.gson.Gson

class VpnCredentialsSerializer(private val gson: Gson) {

    companion object {
        const val EXTRA_PARAM = "param"
        const val EXTRA_EXCEPTION = "exception"
    }

    fun sessionToString(request: VpnSessionRequest): String = gson.toJson(request)

    fun sessionFromString(request: String): VpnSessionRequest? {
        return safeGsonRead(request, VpnSessionRequest::class.java)
    }

    fun sessionToBundle(request: VpnSessionRequest): Bundle {
        val data = Bundle()
        data.putString(EXTRA_PARAM, gson.toJson(request))
        return data
    }

    fun sessionFromBundle(bundle: Bundle): VpnSessionRequest? {
        val param = bundle.getString(EXTRA_PARAM)
        return safeGsonRead(param, VpnSessionRequest::class.java)
    }

    fun credentialsFromBundle(bundle: Bundle): VpnCredentialsRequest {
        val param = bundle.getString(EXTRA_PARAM)
        return gson.fromJson(param, VpnCredentialsRequest::class.java)
    }

    fun credentialsToBundle(request: VpnCredentialsRequest): Bundle {
        val data = Bundle()
        data.putString(EXTRA_PARAM, gson.toJson(request))
        return data
    }

    fun responseToBundle(response: CredentialsResponse?): Bundle {
        val data = Bundle()
        // A null response yields an empty Bundle, which responseFromBundle reads back as null.
        response?.let {
            data.putString(EXTRA_PARAM, gson.toJson(it))
        }
        return data
    }

    fun responseFromBundle(bundle: Bundle): CredentialsResponse? {
        // The exception key is checked first, so a bundle from exceptionToBundle is rethrown to
        // the caller. An entry that cannot be read as a Throwable raises a NullPointerException
        // instead.
        if (bundle.containsKey(EXTRA_EXCEPTION)) {
            getSerializableCompat(bundle, EXTRA_EXCEPTION, Throwable::class.java)?.run {
                throw this
            } ?: throw NullPointerException()
        } else {
            val json = bundle.getString(EXTRA_PARAM)
            return safeGsonRead(json, CredentialsResponse::class.java)
        }
    }

    fun exceptionToBundle(throwable: Throwable): Bundle {
        val data = Bundle()
        data.putSerializable(EXTRA_EXCEPTION, throwable)
        return data
    }

    private fun <T> safeGsonRead(json: String?, type: Class<T>): T? {
        return json?.let {
            // runCatching turns any parse failure into null.
            runCatching {
                gson.fromJson(json, type)
            }.getOrNull()
        }
    }

}
