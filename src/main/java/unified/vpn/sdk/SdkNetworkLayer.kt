/*
 * Sends HTTP requests through OkHttp and reports the results through ApiCallback objects. A public
 * entry point passes the method, URL, body and headers to execute, which builds the request and
 * starts a coroutine on the IO dispatcher. executeRequest builds a fresh client and turns OkHttp's
 * asynchronous callback into a resumed coroutine. The raw response goes to a MappedCallback, which
 * turns it into a string or stream result for the caller, and thrown errors, including the
 * timeout, become a PartnerRequestException.
 */
package unified.vpn.sdk

import android.content.Context
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ConnectionPool
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_REQUEST
import okio.Buffer

class SdkNetworkLayer(
	private val context: Context,
	private val clientConfigurator: HttpClientConfigurer,
	private val vpnRouter: VpnRouter,
) {

	/**
	 * All three timeouts are in seconds, and createClient also uses the connect value for writes.
	 */
	companion object {
		private const val DEFAULT_READ_TIMEOUT = 10
		private const val DEFAULT_CALL_TIMEOUT = 20
		private const val DEFAULT_CONNECT_TIMEOUT = 10
		private val logger = Logger.create("OkHttpNetworkLayer")
	}


	private val scope = CoroutineScope(Dispatchers.IO)

	/**
	 * A new client is built for each request, so no pool, connection or settings are shared
	 * between calls.
	 */
	private fun createClient(): OkHttpClient {
		// No tunnel runs in this process, so sockets and lookups need no protection from it.
		val clientBuilder = OkHttpClient.Builder().apply {
			interceptors().add(LoggingInterceptor(logger))
			retryOnConnectionFailure(true)
			connectTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
			readTimeout(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
			callTimeout(DEFAULT_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
			writeTimeout(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
			// No idle connections are kept in the pool.
			connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
			// Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
			protocols(listOf(Protocol.HTTP_1_1))
			retryOnConnectionFailure(true)
		}
		// Runs after the defaults, so the configurer can override any of them or add interceptors.
		clientConfigurator.configure(clientBuilder)
		return clientBuilder.build()
	}

	/**
	 * The request is built on the caller's thread, but it runs and calls back on an IO-dispatcher
	 * thread. If callback.success throws, the same callback's failure is also called.
	 */
	private fun execute(
		type: RequestType,
		url: String,
		body: SdkRequestBody?,
		headers: Map<String, String>,
		callback: ApiCallback<okhttp3.Response>,
	) {

		val apiRequest = ApiRequest(type.name, url)
		val requestBuilder = Request.Builder().apply {
			url(url)
			when (type) {
				RequestType.POST -> post(toBody(body))
				RequestType.PUT -> put(toBody(body))
				RequestType.GET -> get()
				// DELETE carries OkHttp's empty body, and GET carries none.
				RequestType.DELETE -> delete(EMPTY_REQUEST)
			}
			headers
				.forEach { addHeader(it.key, it.value) }
		}
		scope.launch {
			try {
				// 20 seconds times 1000 gives 20000 ms, the same as the client's call timeout.
				// Whichever ends first stops the call, and a null from the coroutine timeout
				// becomes a TimeoutException.
				val response = withTimeoutOrNull(DEFAULT_CALL_TIMEOUT * 1000L) {
					executeRequest(requestBuilder)
				} ?: throw TimeoutException()
				callback.success(apiRequest, response)
			} catch (e: Exception) {
				callback.failure(PartnerRequestException.fromTransport(e))
			}
		}
	}

	private suspend fun executeRequest(requestBuilder: Request.Builder): okhttp3.Response =
		suspendCancellableCoroutine { cont ->
			val client = createClient()
			val request = requestBuilder.build()
			val httpCall = client.newCall(request)
			// When the coroutine is cancelled, for example by withTimeoutOrNull, the OkHttp call
			// is cancelled too.
			cont.invokeOnCancellation {
				httpCall.cancel()
			}
			httpCall.enqueue(object : okhttp3.Callback {
				override fun onFailure(call: okhttp3.Call, e: IOException) {
					cont.resumeWithException(e)
				}

				override fun onResponse(
					call: okhttp3.Call,
					response: okhttp3.Response,
				) {
					cont.resume(response)
				}
			})
		}

	/**
	 * A null body, or any other SdkRequestBody subtype, gives an empty body with no media type.
	 */
	private fun toBody(body: SdkRequestBody?): RequestBody {
		return when (body) {
			is SdkRequestBody.FormBody -> {
				val formBody = FormBody.Builder()
				body.fields.forEach {
					// Null fields are dropped, so fields {a="1", b=null} encode as "a=1".
					if (it.value != null) {
						formBody.add(it.key, it.value!!)
					}
				}
				formBody.build()
			}
			is SdkRequestBody.JsonBody -> {
				body.data.toRequestBody("application/json".toMediaType())
			}
			else -> {
				"".toRequestBody(null)
			}
		}
	}

	/**
	 * Reads the whole body into a string and also passes on the status code and the x-amz-cf-id
	 * header. The header is null when it is absent.
	 */
	fun genericRequest(
		method: RequestType,
		url: String,
		body: SdkRequestBody?,
		headers: Map<String, String>,
		callback: ApiCallback<CallbackData>,
	) {
		execute(
			method,
			url,
			body,
			headers,
			MappedCallback(callback) { response, responseBody ->
				CallbackData(
					responseBody.string(),
					response.code,
					response.header("x-amz-cf-id"),
				)
			},
		)
	}

	/**
	 * Passes on the unread byte stream instead of a string, so the caller must consume and close
	 * it.
	 */
	fun genericRequestStream(
		method: RequestType,
		url: String,
		body: SdkRequestBody?,
		headers: Map<String, String>,
		callback: ApiCallback<CallbackDataStream>,
	) {
		execute(
			method,
			url,
			body,
			headers,
			MappedCallback(callback) { response, responseBody ->
				CallbackDataStream(
					responseBody.byteStream(),
					response.code,
					response.header("x-amz-cf-id"),
				)
			},
		)
	}

	enum class RequestType {
		GET, POST, PUT, DELETE
	}

	class MappedCallback<T>(
		private val delegate: ApiCallback<T>,
		private val map: (okhttp3.Response, ResponseBody) -> T,
	) : ApiCallback<okhttp3.Response> {
		override fun failure(error: PartnerRequestException) {
			delegate.failure(error)
		}

		override fun success(request: ApiRequest, response: okhttp3.Response) {
			val body = response.body
			if (body != null) {
				delegate.success(
					request,
					map(response, body),
				)
			} else {
				// A response with no body is reported as a failure with its status code and empty
				// strings.
				delegate.failure(PartnerApiException(response.code, "", ""))
			}
		}
	}

	class LoggingInterceptor(
		private val logger: Logger,
	) : Interceptor {
		override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
			try {
				val request = chain.request()
				// Timing starts before the request body is logged, so the measured time includes
				// that logging.
				val t1 = System.nanoTime()

				logger.info("Requesting %s", request.url.toString())


				// The body is copied into a buffer only for logging. The request still sends its
				// own body.
				val requestBuffer = Buffer()
				val requestBody = request.body
				if (requestBody != null) {
					requestBody.writeTo(requestBuffer)
					logger.verbose("Body %s", requestBuffer.readString(Charset.defaultCharset()))
				}

				val response = chain.proceed(request)

				val t2 = System.nanoTime()
				try {
					val headers: Headers = response.headers
					for (name in headers.names()) {
						logger.verbose(
							"%s: %s",
							name,
							headers.values(name)
						)
					}
					// The nanosecond difference divided by 1e6 gives milliseconds, so 12,345,678
					// ns logs as 12.3ms.
					logger.info(
						"Response received for %s in %.1fms code: %s",
						response.request.url,
						(t2 - t1) / 1e6,
						response.code,
					)
				} catch (e: Throwable) {
					logger.error(e)
				}

				return response
			} catch (t: Throwable) {
				logger.error(t)
				// Errors that are not IO errors are wrapped in an IOException, the only type that
				// OkHttp's onFailure accepts.
				throw if (t is IOException) {
					t
				} else {
					IOException()
				}
			}
		}
	}

}
