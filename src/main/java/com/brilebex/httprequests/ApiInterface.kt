/*
 * Declares the HTTP endpoints under the services base path. The POST calls take caller-supplied
 * headers and a JSON body and return the raw reply as a String. The version lookup instead returns
 * a parsed object.
 */
package com.brilebex.httprequests

import com.google.gson.JsonObject
import com.brilebex.models.GooglePlayVersion
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Each HashMap entry becomes one request header, and the JsonObject is serialized as the request
 * body.
 */
interface ApiInterface {

    // SYNC DATA

    // ZONES
    @POST("zones/syncZones")
    fun syncZones(@HeaderMap headerMap: HashMap<String, Any>,
                  @Body jsonObject: JsonObject): Call<String>

    @POST("zonesLocalizations/syncZonesLocalizations")
    fun syncZonesLocalizations(@HeaderMap headerMap: HashMap<String, Any>,
                               @Body jsonObject: JsonObject): Call<String>

    // SPOTS
    @POST("spots/setSpotMaxRssi")
    fun setSpotMaxRssi(@HeaderMap headerMap: HashMap<String, Any>,
                       @Body jsonObject: JsonObject): Call<String>

    @POST("spots/syncSpots")
    fun syncSpots(@HeaderMap headerMap: HashMap<String, Any>,
                  @Body jsonObject: JsonObject): Call<String>

    @POST("spotsLocalizations/syncSpotsLocalizations")
    fun syncSpotsLocalizations(@HeaderMap headerMap: HashMap<String, Any>,
                               @Body jsonObject: JsonObject): Call<String>

    // OTHER
    @POST("visits/addVisits")
    fun addVisits(@HeaderMap headerMap: HashMap<String, Any>,
                  @Body jsonObject: JsonObject): Call<String>

    /**
     * This is the only endpoint without headers or body, and Gson maps its JSON reply onto the
     * value and key fields.
     */
    @GET("configs/GOOGLE_PLAY_VERSION")
    fun getPlayStoreVersionNumber(): Call<GooglePlayVersion>

    /**
     * Posts to the bare users path, resolved directly under the base URL.
     */
    @POST("users")
    fun setUser(@HeaderMap headerMap: HashMap<String, Any>,
                @Body jsonObject: JsonObject): Call<String>
}
