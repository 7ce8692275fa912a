/*
 * Gathers fixed values for the app in one place, reached as Constants.name without an instance.
 * They cover beacon settings, themes, distance, accuracy and timing limits, request codes,
 * intervals, service endpoints, sharing thresholds, the terms version and the supported languages.
 * Most are const vals, inlined where used at compile time, so changing one means recompiling its
 * users. The two service base addresses are instead getters, and languagesList is an ordinary
 * array built when the companion object loads.
 */
package com.brilebex.utils

class Constants {

    companion object {

        // Bundle Data
        const val kFeedbackEmail = "feedback@company.example"
        const val kRhBeaconIdentifier = "RH_BEACON"
        const val kBeaconUuid = "7B302F6D-EE9C-4F79-BBB6-D1DCFD15F48E"
        const val kAltBeaconLayoutConfig = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"

        // Main App Configurations (0)
        const val DEFAULT_THEME = "DefaultTheme"
        const val DARK_THEME = "DarkTheme"
        const val LIGHT_THEME = "LightTheme"
        const val RH_AUDIO_FOLDER = "RH_AudioFile"
        const val kPauseTimeBetweenTts1AndTts2 = 500
        const val kMeterToFeetMultiplier = 3 //3.28
        /**
         * Evaluates to 5000 at compile time.
         */
        const val kMaxDistanceForMassiveDataSources = 5 * 1000
        const val kMinimumGPSAccuracyForPlayingRecording = 15
        const val kMinimumGPSAccuracyForCreatingNewRecording = 15
        /**
         * The L suffix makes the product a Long of 15000, unlike the Int intervals further down.
         */
        const val kMaxTimeForStayingInsideSpotFromLastDetection = 15 * 1000L // Max stay time = 15 seconds
        const val kMinimumDistanceToEnterGeofenceOfRecording = 10 // meter
        /**
         * Entering takes 10 meters but exiting takes 30, which leaves a 20-meter band where
         * neither threshold is crossed.
         */
        const val kMinimumDistanceToExitGeofenceOfRecording = 30 // meter
        const val kRecommendUserToToggleIndoorModeRadiusActivation = 200.0
        /**
         * Doubles, with deactivation at 300.0 set 100 above activation at 200.0.
         */
        const val kRecommendUserToToggleIndoorModeRadiusDeActivation = 300.0
        const val kMaxRangingIterationsForStayingInsideSpotInsteadOfTransferToNewNearestSpot = 2
        const val COUNTDOWN_TIMER_MS = 1500L
        const val COUNTDOWN_TIMER_TICK_MS = 1000L
        const val kGeneralDemoSpot = "GENERAL_DEMO_SPOT"
        const val kDemoSpotSuffix = 5
        /**
         * Request codes are all distinct, 10000 to 10006 for permissions and 20000 to 20001 for
         * the rest, so one result callback can tell them apart by value.
         */
        const val PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 10000
        const val PERMISSION_REQUEST_CALL_PHONE = 10001
        const val PERMISSION_REQUEST_ENABLE_BLUETOOTH = 10002
        const val PERMISSION_REQUEST_RECORD_AUDIO = 10003
        const val PERMISSION_REQUEST_SYNC_RECORDINGS = 10004
        const val PERMISSION_REQUEST_NOTIFICATIONS = 10005
        const val PERMISSION_REQUEST_BLUETOOTH_SCAN_AND_CONNECT = 10006
        const val REQUEST_GPS = 20000
        const val REQUEST_SIGN_IN = 20001

        const val kDataSyncInterval = 10000
        /**
         * Outside addresses are read from a Java system property on every use, with the real
         * address as default, so a run or a test can point them at a stand-in on this machine.
         */
        val kRhApi: String get() = System.getProperty("brilebex.apiUrl", "https://api.service.example")
        const val kUpdateLayoutInterval = 1000
        const val kLocationUpdateInterval = 5000

        // Services Flags (1)
        const val kAltBeaconScanPeriod = 1000L                            // 1 second
        const val kAltBeaconRescanPeriod = 0L                            // 0 second
        /**
         * Both evaluate to 300000 as Int, so adding them to Long timestamps needs a widening
         * conversion.
         */
        const val kConsiderAsSameVisitInterval = 5 * 60 * 1000            // 5 min
        const val kCleanVisitsAfterTimeInterval = 5 * 60 * 1000            // 5 min

        // OpenBusAPI (2)
        val kObaApi: String get() = System.getProperty("brilebex.obaApiUrl", "https://oba.service.example/api")
        const val kObaApiKey = "YOUR_OBA_API_KEY"
        const val kObaMaxRecords = 5000

        //KPI (3)
        const val logFirebaseEvents = true

        // Share App (4)
        const val kOneLink = "http://onelink.to/2ed4w2"
        const val kAppLaunchesForRate = 100
        /**
         * The sharing threshold of 75 launches is reached before the rating threshold of 100.
         */
        const val kAppLaunchesForSharing = 75

        // Terms (5)
        const val kTermsVersion = "1.1"

        /**
         * There are 26 entries, each built from a language-region tag joined by a hyphen, with
         * en-US first. The array keeps this order, and since it is an array its elements can still
         * be replaced even though the reference is a val.
         */
        val languagesList = arrayOf(
            Language("en-US"),
            Language("he-IL"),
            Language("ar-JO"),
            Language("fr-FR"),
            Language("es-ES"),
            Language("zh-CN"),
            Language("hi-IN"),
            Language("ru-RU"),
            Language("pt-BR"),
            Language("id-ID"),
            Language("de-DE"),
            Language("ja-JP"),
            Language("tr-TR"),
            Language("ko-KR"),
            Language("it-IT"),
            Language("th-TH"),
            Language("pl-PL"),
            Language("ro-RO"),
            Language("nl-BE"),
            Language("cs-CZ"),
            Language("el-GR"),
            Language("sv-SE"),
            Language("hu-HU"),
            Language("sk-SK"),
            Language("fi-FI"),
            Language("nb-NO")
        )
    }
}
