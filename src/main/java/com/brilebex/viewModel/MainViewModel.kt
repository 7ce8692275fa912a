/*
 * Passes spot, localization and zone-title lookups straight to the LocalDB singleton. Every getter
 * returns null when LocalDB.getInstance returned null, and it passes on whatever the database
 * returns, including null.
 */
package com.brilebex.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.brilebex.models.Spot
import com.brilebex.models.SpotLocalization
import com.brilebex.utils.LocalDB
import java.util.HashMap

class MainViewModel(application: Application) : AndroidViewModel(application) {
    private var localDB: LocalDB? = LocalDB.getInstance(application)

    fun getSpots(): HashMap<String, Spot>? {
        return localDB?.getAllSpots()
    }

    fun getSpotsLocalizations(): HashMap<String, SpotLocalization>? {
        return localDB?.getAllSpotsLocalizations()
    }

    fun getSpot(spotObjectId: String): Spot? {
        return localDB?.getSpotByPrefix(spotObjectId)
    }

    fun getLocalizedZoneTitle(zoneObjectId: String): String? {
        return localDB?.getLocalizedZoneTitle(zoneObjectId)
    }
}
