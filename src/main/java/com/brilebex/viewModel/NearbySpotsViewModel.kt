/*
 * Builds the list of spots inside a zone for display, keeping one entry per spot in the user's
 * most preferred language that has a non-empty title.
 */
package com.brilebex.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.brilebex.models.SpotNearby
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage

class NearbySpotsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The !! makes construction throw if LocalDB.getInstance returns null.
     */
    private val localDB = LocalDB.getInstance(application)!!

    fun getFilteredLocalizedSpotsInsideZone(zoneObjectId: String): List<SpotNearby> {
        val localizedSpotsInsideZone = localDB.getLocalizedSpotsInsideZone(zoneObjectId)

        val resultSpotList: MutableList<SpotNearby> = mutableListOf()
        // Languages form the outer loop so that earlier languages claim spots first; for example,
        // with the order [en, he] and titles in both, the en row wins, and a spot titled only in
        // languages outside the list is dropped.
        for (language in LocalStorage.userLanguagesListByOrder) {
            for (spot in localizedSpotsInsideZone) {
                if (resultSpotList.any { it.spotObjectId == spot.spotObjectId }) continue // keep only one translation per spot, the one in the user's preferred language
                if (spot.spotTitle != null && spot.spotTitle != "" && spot.languageCode == language.code) {
                    resultSpotList.add(spot)
                }
            }
        }
        return resultSpotList
    }
}
