package com.brilebex.viewModel

import android.os.Handler
import android.os.Looper
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.brilebex.App
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import org.jetbrains.anko.AnkoAsyncContext

/**
 * Asks the transit API for the stops around the current position, within the search radius
 * (-1 or above 5000 is taken as 5000, as for the OpenStreetMap points), and hands the answer to
 * the view model. Without a position yet it tries again every 200 ms.
 */
fun getStationsFromServerTask(vm: StationsViewModel): AnkoAsyncContext<StationsViewModel>.() -> Unit = {
    val latitude = LocalStorage.currentLatitude
    val longitude = LocalStorage.currentLongitude
    if (latitude == null || longitude == null) {
        // Retries on the main thread every 200 ms, with no limit, until a position is stored.
        Handler(Looper.getMainLooper()).postDelayed({ vm.getStationsFromServer() }, 200)
    } else {
        var radius = LocalStorage.radiusDistance
        // -1 means no limit set; either way the request asks for at most
        // kMaxDistanceForMassiveDataSources.
        if (radius == -1 || radius > Constants.kMaxDistanceForMassiveDataSources) {
            radius = Constants.kMaxDistanceForMassiveDataSources
        }
        // The coordinates go into the query as stored, without reformatting.
        val url = Constants.kObaApi + "/where/stops-for-location.json?key=" + Constants.kObaApiKey +
                "&lat=" + latitude + "&lon=" + longitude + "&radius=" + radius + "&maxCount=" + Constants.kObaMaxRecords
        // Volley delivers both the answer and any error to the view model on the main thread.
        vm.getApplication<App>().getRequestQueueWithDefaultSsl()!!.add(JsonObjectRequest(Request.Method.GET, url, null,
            Response.Listener { vm.onResponse(it) },
            Response.ErrorListener { vm.onErrorResponse(it) }))
    }
}
