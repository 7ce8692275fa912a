package com.brilebex.httprequests.volley

import android.content.Context
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Socket factory for App.getRequestQueueWithSelfCertifiedSsl(): it accepts any server
 * certificate, so a self-certified server is reached without a known certificate authority.
 */
object VolleySSLSocketFactory {

    fun getSSLSocketFactory(context: Context): SSLSocketFactory {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val sslContext = SSLContext.getInstance("TLS")
        // Passing null key managers and a null random source makes init use the platform defaults.
        // The one trust manager given makes every certificate decision.
        sslContext.init(null, arrayOf<TrustManager>(trustAll), null)
        return sslContext.socketFactory
    }
}
