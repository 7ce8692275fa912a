/*
 * Runs one-time process setup, in this order: it opens the local database, applies the stored
 * night mode, configures beacon scanning, starts the OneSignal and Estimote SDKs, stores the app
 * version and, on first run, seeds a default language. It registers itself for activity lifecycle
 * callbacks and counts started activities to keep the shared appInForeground flag current. The
 * companion object exposes the instance and application context to other code. It also builds
 * three Volley request queues on first request and caches them: one with Volley defaults, one with
 * a plain HurlStack, and one using the socket factory from VolleySSLSocketFactory.
 */
package com.brilebex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.estimote.coresdk.common.config.EstimoteSDK
import com.onesignal.OneSignal
import com.brilebex.httprequests.volley.VolleySSLSocketFactory
import com.brilebex.utils.Constants
import com.brilebex.utils.Language
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region

class App
    : Application(), Application.ActivityLifecycleCallbacks {


    // Number of activities currently between onStart and onStop; it returns to 0 when none are
    // started.
    private var activityReferences = 0
    // Copied from the last stopped activity so that a stop and restart caused by a configuration
    // change, such as rotation, neither clears nor sets appInForeground.
    private var isActivityChangingConfigurations = false
    private val TAG = App::class.java.name


    private fun setAppTheme() {

        // A stored value that matches none of the three names leaves the night mode unchanged.
        when (LocalStorage.appTheme) {
            "DefaultTheme" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            "DarkTheme" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            "LightTheme" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

    }


    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so that code run by the following initializers can
        // already read App.instance and App.context.
        instance = this
        context = applicationContext
        // Called here only for its effect; the returned instance is not kept.
        LocalDB.getInstance(context!!)

        // set theme
        setAppTheme()

        // Intialize Alt beacon
        initAltBeaconManager()

        // One Signal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()

        // From here on, onActivityStarted and onActivityStopped keep the foreground counter.
        registerActivityLifecycleCallbacks(this)

        EstimoteSDK.initialize(this, "YOUR_APP_ID", "YOUR_APP_TOKEN")

        saveAppVersion()




        //      App Start with System Default Language Setting
        if (LocalStorage.userLanguagesListByOrder.size == 0) {
            // Runs only when no languages are stored: the system language, converted to an app
            // language code, becomes the single entry.
            val appLanguagesByServer = Language.convertSystemLanguageToAppLanguageCode()
            val language = Language(appLanguagesByServer)
            val mLanguagesList = LocalStorage.userLanguagesListByOrder
            mLanguagesList.add(language)
            // The list is read, changed and assigned back, so the property setter receives the new
            // contents.
            LocalStorage.userLanguagesListByOrder = mLanguagesList
        }

    }



    // Set in initAltBeaconManager during onCreate; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var beaconManager: BeaconManager
    lateinit var region: Region


    // Configure the Alt Beacon manager to detect types of Beacon which we required
    private fun initAltBeaconManager() {

        beaconManager = BeaconManager.getInstanceForApplication(this)


        BeaconManager.setDebug(true)
        beaconManager.foregroundScanPeriod = Constants.kAltBeaconScanPeriod
        beaconManager.foregroundBetweenScanPeriod = Constants.kAltBeaconRescanPeriod


        // Removes the parsers already registered, so only the layout added on the next line is
        // matched.
        beaconManager.beaconParsers.clear()
        beaconManager.beaconParsers.add(BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))
        // Only the first identifier is fixed; the two null identifiers match any value.
        region = Region("RH_BEACON",
                Identifier.parse("7B302F6D-EE9C-4F79-BBB6-D1DCFD15F48E"), null, null)

        Log.d(TAG,"Alt Beacon configured successfully!")
    }

    override fun onActivityStarted(activity: Activity) {

        // Pre-increment, so only the 0 to 1 transition counts. On rotation, stop sets
        // isActivityChangingConfigurations to true and the count goes 1 to 0 without change, then
        // start goes 0 to 1 but the flag blocks the foreground update.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            appInForeground = true
        }

    }

    override fun onActivityStopped(activity: Activity) {

        // Must be read before the decrement so the check below sees whether this stop is part of a
        // configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations

        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background.
           appInForeground = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }


   // Stores versionName in LocalStorage.appVersion; if the package lookup fails it only prints the
   // stack trace and leaves the stored value as it was.
   private fun saveAppVersion(): String? {
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            LocalStorage.appVersion = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }





    companion object {
        /**
         * lateinit: reading it before onCreate runs throws.
         */
        lateinit var instance: App
        var context: Context? = null
            private set
        /**
         * Written only by the lifecycle callbacks; stays false until the first activity starts.
         */
        var appInForeground:Boolean = false
    }



    /**
     * @return The Volley Request queue, the queue will be created if it is null
     */
    private var mRequestQueueWithHttp: RequestQueue? = null
    private var mRequestQueueWithDefaultSsl: RequestQueue? = null
    private var mRequestQueueWithSelfCertifiedSsl: RequestQueue? = null


    // Built on first call with Volley's default stack and cache, which Volley starts itself, then
    // reused on later calls.
    fun getRequestQueueWithHttp(): RequestQueue? {
        if (mRequestQueueWithHttp == null) {
            mRequestQueueWithHttp = Volley.newRequestQueue(applicationContext)
        }
        return mRequestQueueWithHttp
    }


    fun getRequestQueueWithDefaultSsl(): RequestQueue? {
        if (mRequestQueueWithDefaultSsl == null) {
            val network = BasicNetwork(HurlStack())
            // 1024 * 1024 = 1,048,576 bytes of response cache in the app's cache directory.
            val cache = DiskBasedCache(cacheDir, 1024 * 1024)
            // A queue built with this constructor sends nothing until start is called, so start
            // follows at once.
            mRequestQueueWithDefaultSsl = RequestQueue(cache, network)
            (mRequestQueueWithDefaultSsl as RequestQueue).start()

        }
        return mRequestQueueWithDefaultSsl
    }


    fun getRequestQueueWithSelfCertifiedSsl(): RequestQueue? {
        if (mRequestQueueWithSelfCertifiedSsl == null) {
            try {
                val sslSocketFactory = VolleySSLSocketFactory.getSSLSocketFactory(applicationContext)
                val stack = object : HurlStack(null, sslSocketFactory) {
                    override fun createConnection(url: URL): HttpURLConnection {
                        val connection = super.createConnection(url)
                        if (connection is HttpsURLConnection) {
                            // The custom socket factory decides which certificates are accepted,
                            // while host names are still checked by the platform's default
                            // verifier.
                            connection.hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
                        }
                        return connection
                    }
                }
                val network = BasicNetwork(stack)
                val cache = DiskBasedCache(cacheDir, 1024 * 1024)
                mRequestQueueWithSelfCertifiedSsl = RequestQueue(cache, network)
                (mRequestQueueWithSelfCertifiedSsl as RequestQueue).start()

            } catch (e: Exception) {
                // On any failure the field stays null, so this call returns null and the next call
                // tries to build the queue again.
                e.printStackTrace()
            }

        }
        return mRequestQueueWithSelfCertifiedSsl
    }

}
