/*
 * Stateless helpers used across the app: view visibility, connectivity, location, permission and
 * Bluetooth checks, mail and distance handling, beacon spot keys, compass names, reverse geocoding
 * and layout direction. Helpers that take no Context read App.context with !!, so they throw a
 * NullPointerException if it has not been set yet. The address helpers build on the nullable
 * result of getAddress.
 */
package com.brilebex.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brilebex.App
import com.brilebex.R
import com.brilebex.view.NearbyLocationsActivity
import org.altbeacon.beacon.Beacon
import java.util.Locale
import kotlin.math.roundToInt

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Shared helpers. Those without a Context parameter use App.context.
 */
object Utils {

    fun getAlertDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * Shows through App.context rather than an activity, so code that holds no Context can call
     * it.
     */
    fun showToast(message: String) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
    }

    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network at all, as well as when the active one is not
        // connected.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun isLocationServicesEnabled(): Boolean {
        val locationManager = App.context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(App.context!!, permission) == PackageManager.PERMISSION_GRANTED

    fun checkBluetoothPermissions(): Boolean =
        isGranted(Manifest.permission.BLUETOOTH_SCAN) && isGranted(Manifest.permission.BLUETOOTH_CONNECT)

    fun checkAudioRecordingPermission(): Boolean = isGranted(Manifest.permission.RECORD_AUDIO)

    /**
     * A device without Bluetooth has no default adapter, which gives false here.
     */
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    /**
     * Asks the user to turn Bluetooth on; the answer comes back to the activity as request 10002.
     */
    fun enableBluetooth(bluetoothAdapter: BluetoothAdapter?, activity: Activity) {
        // No request is made without an adapter or when Bluetooth is already on, so in those cases
        // the activity gets no result.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Constants.PERMISSION_REQUEST_ENABLE_BLUETOOTH)
        }
    }

    fun isAppInstalled(packageName: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find. Only that
            // exception becomes false; any other propagates.
            App.context!!.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun composeMailFor(to: Array<String>, subject: String, body: String, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps, and the recipients
        // go in EXTRA_EMAIL instead of the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, to)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // Without an app that handles the intent, nothing is started and the caller is not told.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Distance in metres.
     */
    fun distanceBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Location.distanceBetween puts the distance in results[0]; a one-element array leaves no
        // room for bearings.
        val results = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        return results[0].toDouble()
    }

    /**
     * A distance in metres as shown in lists: metres or kilometres, or feet or miles, after
     * LocalStorage.distanceUnits.
     */
    fun getAppDistanceString(distance: Double): String {
        val context = App.context!!
        // Examples in kilometre mode: 850.4 m gives "850" plus the lower-cased METERS string, and
        // 2500 m gives "2.5" plus KILOMETERS. String.format follows the default locale, so the
        // decimal mark may be a comma.
        return if (LocalStorage.distanceUnits == LocalStorage.DistanceUnit.KILOMETERS.value) {
            if (distance < 1000) "${distance.roundToInt()} ${context.getString(R.string.METERS).lowercase()}"
            else String.format("%.1f %s", distance / 1000, context.getString(R.string.KILOMETERS).lowercase())
        } else {
            // Any other unit setting goes this way. 250 m is 820.2 ft, shown as 820 with FEET. 400
            // m is 1312 ft, so it switches to miles: 400 / 1609.344 = 0.249, shown as "0.2".
            val feet = distance * 3.28084
            if (feet < 1000) "${feet.roundToInt()} ${context.getString(R.string.FEET).lowercase()}"
            else String.format("%.1f %s", distance / 1609.344, context.getString(R.string.MILES).lowercase())
        }
    }

    /**
     * The key LocalDB.getAllSpots gives each spot: uuid#major#minor. The uuid is upper-case as in
     * Constants.kBeaconUuid.
     */
    fun getSpotKey(beacon: Beacon): String =
        beacon.id1.toString().uppercase() + "#" + beacon.id2.toInt() + "#" + beacon.id3.toInt()

    /**
     * Compass azimuth (0 to 360 degrees) to one of N, NE, E, SE, S, SW, W, NW, each covering 45
     * degrees around its direction.
     */
    fun calcDirectionName(azimuth: Float): String {
        val names = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        // Adding 22.5 centres each 45-degree sector on its direction, and % 8 folds 337.5 to 360
        // back to N. For example, 10 gives 32.5 / 45, index 0 (N); 100 gives 2.7, index 2 (E); 350
        // gives 8.3, index 8 % 8 = 0 (N).
        return names[((azimuth + 22.5f) / 45).toInt() % 8]
    }

    fun getAddress(context: Context, latitude: Double, longitude: Double, locale: Locale = Locale.getDefault()): Address? {
        return try {
            // Asks for at most one result and returns it. It gives null when the geocoder finds
            // nothing or throws, for example without network or for out-of-range coordinates. This
            // overload blocks while the lookup runs.
            Geocoder(context, locale).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the first address line; null when the address has no lines.
     */
    fun getDisplayAddress(address: Address): String? = address.getAddressLine(0)

    fun getCompleteAddressString(context: Context, latitude: Double, longitude: Double): String? {
        val address = getAddress(context, latitude, longitude) ?: return null
        // An address with no lines has maxAddressLineIndex -1, so the range is empty and the
        // result is an empty string. Three lines become "line0, line1, line2".
        return (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
    }

    /**
     * Washington DC metro area: District of Columbia, Maryland or Virginia (English names, so the
     * address must come from a Locale.US lookup).
     */
    fun getIsDMVArea(address: Address): Boolean =
        address.adminArea in listOf("District of Columbia", "Maryland", "Virginia")

    /**
     * The OSM category codes, as offered in the category dialog.
     */
    fun getCompleteCategoryList(): List<String> =
        App.context!!.resources.getStringArray(R.array.osmCategoryValues).toList()

    /**
     * The context is not used; the label is the enum's own value.
     */
    fun nearByTitleLabel(nearbyMainEnum: NearbyLocationsActivity.NearbyMainEnums, context: Context): String =
        nearbyMainEnum.value

    /**
     * Reads the app's current configuration, which can differ from the default locale that
     * isSystemLanguageRTL checks.
     */
    fun isLayoutRTL(): Boolean =
        App.context!!.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun isSystemLanguageRTL(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * Labels for the max RSSI picker: step p (0 to 120) stands for -(p + 30) dBm.
     */
    fun showValuesWithStringForNumberPicker(): Array<String> = Array(121) { "${-(it + 30)} dBm" }

    /**
     * An ArrayAdapter of labels, each shown with its icon at the start of the row.
     */
    class ArrayAdapterWithIcon(context: Context, items: List<String?>, private val icons: List<Int>) :
        ArrayAdapter<String?>(context, android.R.layout.select_dialog_item, items) {

        /**
         * super.getView inflates or reuses the select_dialog_item row, whose text1 view gets the
         * icon at its start edge: left in left-to-right layouts, right in right-to-left ones.
         * icons is read by the row's position, so it needs an entry for each item.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<TextView>(android.R.id.text1)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icons[position], 0, 0, 0)
            // 12 dp in pixels: a density of 2.0 gives 24 px.
            textView.compoundDrawablePadding = (12 * context.resources.displayMetrics.density).toInt()
            return view
        }
    }
}
