package com.brilebex.utils

import android.content.Context
import android.util.Log
import com.brilebex.App
import com.brilebex.httprequests.Requests
import com.brilebex.models.Spot
import com.brilebex.models.SpotLocalization
import com.brilebex.models.Zone
import com.brilebex.models.ZoneLocalization

/**
 * Writes server data into the local database and advances Requests.syncingProgressPercent; each
 * method adds a 25-point share.
 */
object SyncOperations {

	private val TAG: String = SyncOperations::class.java.name
	private val context: Context = App.context!!
	/**
	 * Resolved once when the object is first used; a null database makes every sync call throw.
	 */
	private val localDBinstance: LocalDB? = LocalDB.getInstance(context)

	/**
	 * synchronization operation, which stores the given spots in the local db,
	 * updating existing ones and inserting new ones
	 *
	 * @param spots list of spots
	 * @return true/false if synchronization goes correctly or not
	 */
	fun syncSpots(spots: List<Spot>): Boolean {
		val partProgress = Requests.syncingProgressPercent
		var allSynchronized = true

		// An empty list still adds the full 25 points so overall progress reaches its end.
		if (spots.isEmpty()) {
			Requests.syncingProgressPercent = partProgress + 25
		}

		// Progress inside the share is proportional, e.g. item 2 of 4 gives 12 added to the start
		// value.
		spots.forEachIndexed { index, spot ->
			val percent = ((index + 1) * 25) / spots.size
			Requests.syncingProgressPercent = percent + partProgress
			// Every item is tried even after a failure; the flag only records whether all writes
			// succeeded.
			allSynchronized = if (localDBinstance!!.isSpot(spot)) {
				localDBinstance.updateSpot(spot) && allSynchronized
			} else {
				localDBinstance.insertSpot(spot) && allSynchronized
			}
		}

		if (allSynchronized) Log.d(TAG, "|SUCCESS| syncSpots") else Log.d(TAG, "|FAIL   | syncSpots")

		return allSynchronized
	}

	/**
	 * synchronization operation, which stores the given spot localizations in the local db:
	 * enabled ones are updated or inserted, disabled existing ones are deleted
	 *
	 * @param spotsLocalizations list of spots localization(s)
	 * @return true/false if synchronization goes correctly or not
	 */
	fun syncSpotsLocalizations(spotsLocalizations: List<SpotLocalization>): Boolean {
		val partProgress = Requests.syncingProgressPercent
		var allSynchronized = true

		if (spotsLocalizations.isEmpty()) {
			Requests.syncingProgressPercent = partProgress + 25
		}

		// Progress grows by a quarter, as in syncSpots.
		spotsLocalizations.forEachIndexed { index, spotLocalization ->
			val percent = ((index + 1) * 25) / spotsLocalizations.size
			Requests.syncingProgressPercent = percent + partProgress
			allSynchronized = if (localDBinstance!!.isSpotLocalization(spotLocalization)) {
				// Disabled localizations are removed locally; a null flag counts as disabled.
				if (spotLocalization.currentLocationEnabled == true)
					localDBinstance.updateSpotLocalization(spotLocalization) && allSynchronized
				else
					localDBinstance.deleteSpotLocalization(spotLocalization) && allSynchronized
			} else {
				if (spotLocalization.currentLocationEnabled == true) {
					localDBinstance.insertSpotLocalization(spotLocalization) && allSynchronized
				} else {
					// A disabled localization not stored locally needs no write and does not
					// affect the result.
					allSynchronized
				}
			}
		}

		if (allSynchronized) Log.d(TAG, "|SUCCESS| syncSpotsLocalizations") else Log.d(TAG, "|FAIL   | syncSpotsLocalizations")

		return allSynchronized
	}

	/**
	 * synchronization operation, which stores the given zones in the local db,
	 * updating existing ones and inserting new ones
	 *
	 * @param zones list of zones
	 * @return true/false if synchronization goes correctly or not
	 */
	fun syncZones(zones: List<Zone>): Boolean {
		val partProgress = Requests.syncingProgressPercent
		var allSynchronized = true

		if (zones.isEmpty()) {
			Requests.syncingProgressPercent = partProgress + 25
		}

		// Same update-or-insert and progress rules as syncSpots.
		zones.forEachIndexed { index, zone ->
			val percent = ((index + 1) * 25) / zones.size
			Requests.syncingProgressPercent = percent + partProgress
			allSynchronized = if (localDBinstance!!.isZone(zone)) {
				localDBinstance.updateZone(zone) && allSynchronized
			} else {
				localDBinstance.insertZone(zone) && allSynchronized
			}
		}

		if (allSynchronized) Log.d(TAG, "|SUCCESS| syncZones") else Log.d(TAG, "|FAIL   | syncZones")

		return allSynchronized
	}

	/**
	 * synchronization operation, which stores the given zone localizations in the local db:
	 * enabled ones are updated or inserted, disabled existing ones are deleted
	 *
	 * @param zonesLocalizations list of zones localization(s)
	 * @return true/false if synchronization goes correctly or not
	 */
	fun syncZonesLocalizations(zonesLocalizations: List<ZoneLocalization>): Boolean {
		val partProgress = Requests.syncingProgressPercent
		var allSynchronized = true

		if (zonesLocalizations.isEmpty()) {
			Requests.syncingProgressPercent = partProgress + 25
		}

		zonesLocalizations.forEachIndexed { index, zoneLocalization ->
			val percent = ((index + 1) * 25) / zonesLocalizations.size
			Requests.syncingProgressPercent = percent + partProgress
			allSynchronized =
				if (localDBinstance!!.isZoneLocalization(zoneLocalization)) {
					// Kept only while zone notifications are enabled; false or null deletes the
					// stored entry.
					if (zoneLocalization.zoneNotificationsEnabled == true)
						localDBinstance.updateZoneLocalization(zoneLocalization) && allSynchronized
					else
						localDBinstance.deleteZoneLocalization(zoneLocalization) && allSynchronized
				} else {
					if (zoneLocalization.zoneNotificationsEnabled == true) {
						localDBinstance.insertZoneLocalization(zoneLocalization) && allSynchronized
					} else {
						// A disabled entry absent locally is skipped without counting as a
						// failure.
						allSynchronized
					}
				}
		}

		if (allSynchronized) Log.d(TAG, "|SUCCESS| syncZonesLocalizations") else Log.d(TAG, "|FAIL   | syncZonesLocalizations")

		return allSynchronized
	}

}
