/*
 * Fetches the arrivals and departures for one transit stop with Volley, turns each entry into a
 * Line and publishes one Line per route through upcomingLinesLiveData. Assigning station or stopId
 * starts a fetch. The response listener passes the JSON array to setUpcomingLines. That method
 * stores the full parsed list in allUpcomingLine, which getAllNextArrivals later reads, and posts
 * the per-route list to observers.
 */
package com.brilebex.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.brilebex.App
import com.brilebex.models.Line
import com.brilebex.models.Station

import org.json.JSONArray
import org.json.JSONObject

class UpcomingLinesViewModel(application: Application) : AndroidViewModel(application) {

    private var context: Context
    private var allUpcomingLine = arrayListOf<Line>()
    private var filteredUpcomingLines = arrayListOf<Line>()

    var upcomingLinesLiveData: MutableLiveData<ArrayList<Line>>
    /**
     * The setter fetches with value.id directly and leaves stopId unchanged, so the two properties
     * can hold different stops.
     */
    var station: Station = Station()
        set(value){
            field = value
            this.getUpcomingLinesFromServer(value.id)
        }
    /**
     * Every assignment sends a new request, even when the value is the same as before.
     */
    var stopId: String = ""
        set(value) {
            field = value
            this.getUpcomingLinesFromServer(value)
        }

    init {
        context = application.applicationContext
        upcomingLinesLiveData = MutableLiveData()



    }

    /**
     * With no argument the current stopId is used; the station setter passes its own id instead.
     */
    private fun getUpcomingLinesFromServer(stopID: String = stopId) {
        // The app's one plain request queue serves every fetch.
        val queue = getApplication<App>().getRequestQueueWithHttp()!!
        // The base address comes from the brilebex.arrivalsApiUrl system property and falls back
        // to the literal when the property is unset; the stop id goes into the path as given.
        var url = System.getProperty("brilebex.arrivalsApiUrl", "https://transit-api.example/api") +
            "/where/arrivals-and-departures-for-stop/$stopID.json?key=YOUR_API_KEY&minutesAfter=3600"
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET,
            url,
            null,
            Response.Listener { response ->
                val dataJson = response.get("data") as JSONObject
                val entryJson = dataJson.get("entry") as JSONObject
                val arrivalsAndDepartures =
                    entryJson.get("arrivalsAndDepartures") as JSONArray
                setUpcomingLines(arrivalsAndDepartures)
            },
            Response.ErrorListener {

            })

        queue.add(jsonObjectRequest)
    }

    private fun setUpcomingLines(arrivalsAndDepartures: JSONArray) {
        val upcomingLines = arrayListOf<Line>()
        // A linked set drops repeated route names but keeps first-seen order, so routes are listed
        // in the order of their first arrival in the response.
        val routeShortNames = linkedSetOf<String>()
        for (i in 0 until arrivalsAndDepartures.length()) {
            val lineJson = arrivalsAndDepartures.get(i) as JSONObject
            val upcomingLine = Line()
            upcomingLine.routeShortName = lineJson.get("routeShortName") as String
            upcomingLine.routeId = lineJson.get("routeId") as String
            upcomingLine.timeStamp = lineJson.get("scheduledArrivalTime") as Long
            // Underscores in the headsign become hyphens, so "North_Loop" is shown as
            // "North-Loop".
            upcomingLine.tripHeadSign = (lineJson.get("tripHeadsign") as String).replace("_", "-")
            routeShortNames.add(upcomingLine.routeShortName)
            upcomingLines.add(upcomingLine)
        }
        // The previous list is replaced as a whole, never merged.
        this.allUpcomingLine = upcomingLines


        // Keep only the first upcoming arrival of each route
        val firstLineOfEachRoute = arrayListOf<Line>()
        // Every route in routeShortNames came from some line, so the filter always returns at least
        // one line and routeLines[0] is safe.
        routeShortNames.forEach {
            // For arrivals with routes 10, 20, 10 the set is {10, 20} and the result holds the
            // first 10 entry followed by the 20 entry.
            val routeLines = allUpcomingLine.toList().filter { line -> line.routeShortName == it }
            firstLineOfEachRoute.add(routeLines[0])
        }
        this.filteredUpcomingLines = firstLineOfEachRoute
        // postValue hands the list to observers on the main thread, whichever thread this runs on.
        upcomingLinesLiveData.postValue(this.filteredUpcomingLines)
    }

    /**
     * Returns the scheduled times of the named route in response order; the list is empty before
     * the first response or when no arrival matches.
     */
    fun getAllNextArrivals(routeName: String): List<Long> {
        val allFilteredArrivals = this.allUpcomingLine.toList().filter { line -> line.routeShortName == routeName }
        return allFilteredArrivals.map { it.timeStamp }
    }
}
