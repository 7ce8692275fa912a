package com.brilebex.httprequests.volley

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.brilebex.App

/**
 * Builds one request and sends it on one of the App's Volley queues. The listener gets the
 * response text (decoded as Volley does, ISO-8859-1 unless the server names a charset) or the
 * error with the request code.
 */
class VolleyDataRequester(private val requestQueue: RequestQueue) {

    enum class Method(val value: Int) {
        GET(Request.Method.GET),
        POST(Request.Method.POST)
    }

    interface StringResponseListener {
        fun onResponse(response: String?)
        fun onErrorResponse(error: VolleyError?, requestCode: Int)
    }

    /**
     * Defaults are GET, an empty url, no body and code 0. Each setter returns this for chaining.
     */
    private var method = Method.GET
    private var url = ""
    private var requestBody: String? = null
    private var requestCode = 0
    private val requestHeaders = HashMap<String, String>()
    private var stringResponseListener: StringResponseListener? = null

    fun setMethod(method: Method) = apply { this.method = method }

    fun setUrl(url: String) = apply { this.url = url }

    fun setBody(body: String) = apply { requestBody = body }

    fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

    /**
     * Setting the same name again replaces the earlier value.
     */
    fun setHeader(name: String, value: String) = apply { requestHeaders[name] = value }

    fun setStringResponseListener(listener: StringResponseListener) = apply { stringResponseListener = listener }

    fun requestString() {
        // The listener field is read when the response arrives, not when the request is built.
        val request = object : StringRequest(method.value, url,
            Response.Listener { stringResponseListener?.onResponse(it) },
            Response.ErrorListener { stringResponseListener?.onErrorResponse(it, requestCode) }) {
            // The live map is returned, so headers set after requestString can still reach a
            // request that has not been sent yet.
            override fun getHeaders(): MutableMap<String, String> = requestHeaders

            // The body is sent as UTF-8 whatever charset the response uses. A null body sends
            // nothing.
            override fun getBody(): ByteArray? = requestBody?.toByteArray(Charsets.UTF_8)
        }
        requestQueue.add(request)
    }

    companion object {
        /**
         * Uses App.getRequestQueueWithDefaultSsl(), the queue that checks certificates as usual.
         */
        fun withDefaultHttps(context: Context) =
            VolleyDataRequester((context.applicationContext as App).getRequestQueueWithDefaultSsl()!!)
    }
}
