/*
 * Shows a list of nearby zones from a view model, narrowed by a search string, and lets the user
 * act on each row. onCreateView wires the footer buttons and observes the zones live data; each
 * emission stores the list in zonesNearby, builds a new LocationAdapter and switches between the
 * list and the empty-state layout. The adapter's ItemFilter matches the query against zonesNearby
 * and publishes the filtered list that getCount and getView read. Tapping a row opens an options
 * dialog leading to nearby spots, demo simulation, or a chooser of installed navigation apps that
 * starts an ACTION_VIEW intent. A data-sync delegate registered with MainActivity reloads the
 * zones and reapplies the stored query.
 */
package com.brilebex.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.brilebex.R
import com.brilebex.databinding.FragmentZonesBinding
import com.brilebex.interfaces.DataSyncDelegate
import com.brilebex.interfaces.LanguageStatusDelegate
import com.brilebex.models.SpotNearby
import com.brilebex.models.ZoneNearby
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.DemoMode
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.LocalDB
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.PerformSearch
import com.brilebex.utils.Utils
import com.brilebex.viewModel.NearbyZonesViewModel
import java.util.Locale

/**
 * Implements PerformSearch so outside callers can push a query through search, which routes to
 * initSearch.
 */
class NearbyZonesFragment : Fragment(), PerformSearch {

    private lateinit var binding: FragmentZonesBinding

    /**
     * Stays null until the first zones emission, so every use goes through a safe call.
     */
    var adapter: LocationAdapter? = null
    private lateinit var zonesNearby: List<ZoneNearby>
    lateinit var nearbyZonesViewModel: NearbyZonesViewModel
    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val analyticsManager =  AnalyticsManager.getInstance()
    /**
     * Holds the latest query so a data-sync refresh can filter the reloaded zones by it again.
     */
    private var searchString = ""


    /**
     * The query is stored even when no adapter exists yet, but only the sync refresh reads it
     * back; an adapter built by a later emission starts with the full zonesNearby list.
     */
    fun initSearch(value: String) {
        searchString = value
        adapter?.filter?.filter(value)
    }

    /**
     * Redraws the current rows from the adapter's existing filtered list; it does not refilter.
     */
    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_zones,
            container,
            false
        )

        // Opens the distance dialog and passes this fragment along with it.
        binding.tvIncreaseDistance.setOnClickListener{
             DistanceDialogUtils.openAlertDialog(requireContext(), this, false)
        }

        binding.tvAddLanguage.setOnClickListener {
            val intent = Intent(activity, LanguagesListByOrderActivity::class.java)
            startActivity(intent)
        }

        // Builds the support mail body from the localized message, a run of blank lines, a
        // separator, then one technical line per value.
        binding.tvContactUs.setOnClickListener {
            analyticsManager?.logEvent("rh_contact_us_click")
            var bodyMessage: String = getString(R.string.CONTACT_US_MISSED_LOCATION_EMAIL_MESSAGE)
            bodyMessage += "\n\n\n\n\n\n\n\n\n\n"
            bodyMessage += "----------------------" + "\n"
            bodyMessage += "Please keep the technical details below so we can better assist you." + "\n"
            bodyMessage += "App Version = " + LocalStorage.appVersion + "\n"
            bodyMessage += "Device Model = " + Build.MODEL + "\n"
            bodyMessage += "OS Version = " + PreferencesMainActivity.currentVersion() + "\n"
            // Bluetooth reads "On" only when the device has an adapter and it is enabled, so a
            // device without Bluetooth reports "Off".
            bodyMessage += "Bluetooth Status = " + (if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) "On" else "Off") + "\n"
            bodyMessage += "Location Services = " + (if (Utils.isLocationServicesEnabled()) "On" else "Off") + "\n"
            val fineLocationPermissionState = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            // Only the fine-location permission is checked; coarse-only access reports "Off".
            bodyMessage += "Location Permission = " + if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED) "On" else "Off"
            Utils.composeMailFor(arrayOf("feedback@support.example"), getString(R.string.CONTACT_US_EMAIL_SUBJECT), bodyMessage, requireContext())
        }

        // Each emission replaces the whole adapter, so a filter applied to the previous adapter
        // does not carry over. The list must be stored in zonesNearby first because the new
        // adapter's init reads it.
        nearbyZonesViewModel.zonesLiveData.observe(viewLifecycleOwner, { nearbyZonesList: List<ZoneNearby> ->
            this.zonesNearby = nearbyZonesList
            adapter = LocationAdapter(requireActivity())
            binding.locationsList.adapter = adapter
            if (nearbyZonesList.isNotEmpty()) {
                binding.rlNoData.visibility = View.GONE
                binding.locationsList.visibility = View.VISIBLE
            } else {
                binding.rlNoData.visibility = View.VISIBLE
                binding.locationsList.visibility = View.GONE
            }
            // The language delegate lives in a shared field on LanguagesListByOrderActivity and is
            // reassigned on every emission; a language change asks the view model to refresh the
            // zones.
            LanguagesListByOrderActivity.languageStatusDelegate = object: LanguageStatusDelegate {
                override fun languageChanged() {
                    nearbyZonesViewModel.refreshZones()
                }
            }
        })

        setDelegates()
        return binding.root
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, and that
     * exception is what turns into false here.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val pm = context?.packageManager
        return if (pm != null) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } else {
            // Without a package manager the app is assumed to be installed
            true
        }
    }

    /**
     * Registers with MainActivity so sync completions can reload this list. Only
     * refreshZonesLocationsTableView does any work.
     */
    private fun setDelegates() {
        MainActivity.setDataSyncDelegate(object : DataSyncDelegate {
            override fun updateLastDataSyncPreference() {
            }

            override fun refreshZonesLocationsTableView() {
                // Swapped on the UI thread, and refiltered with the current query so the adapter's
                // own list is rebuilt from the new zonesNearby.
                activity?.runOnUiThread {
                    zonesNearby = nearbyZonesViewModel.zones()
                    adapter?.filter?.filter(searchString)
                }
            }
        })
    }

    /**
     * Releases the data binding's hold on the view hierarchy when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    /**
     * Same as initSearch, so it does nothing before the first zones emission has created the adapter.
     */
    override fun search(value: String) {
        initSearch(value)
    }

    /**
     * ArrayAdapter's own item storage is never filled; getCount, getView and getFilter are
     * overridden so every row comes from filteredZonesLocations.
     */
    inner class LocationAdapter(private val context: Activity) :
        ArrayAdapter<ZoneNearby>(context, R.layout.list_item_nearby) {
        private var filteredZonesLocations: List<ZoneNearby>
        private var distanceUnits: String? = null
        private val mFilter = ItemFilter()
        var distance: Double? = 0.0


        init {
            // The adapter keeps the zonesNearby reference it sees at construction. Replacing
            // zonesNearby later does not change what getCount and getView read until a filter
            // publishes results, which refreshZonesLocationsTableView runs.
            filteredZonesLocations = zonesNearby
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            var holder: ItemViewHolder? = null
            // Falls back to the kilometers value on the first bind and keeps whatever was set
            // after that.
            distanceUnits = if (distanceUnits.isNullOrEmpty())
                LocalStorage.DistanceUnit.KILOMETERS.value
            else
                distanceUnits

            // View holder pattern: a fresh view is inflated and its child views are looked up
            // once, and the holder is stored in the tag below so a recycled view reads it back
            // instead of searching again.
            if (view == null) {
                val inflater = context.layoutInflater
                view = inflater.inflate(R.layout.list_item_nearby, null)
                holder = ItemViewHolder()
                holder.tvTitle = view.findViewById(R.id.tvTitle)
                holder.tvAddress = view.findViewById(R.id.tvAddress)
                holder.tvDistance = view.findViewById(R.id.tvDistance)
                holder.ivIcon = view.findViewById(R.id.ivIcon)
            } else {
                holder = view.tag as ItemViewHolder
            }

            // A null title or address shows as empty text, and the distance is formatted through
            // Utils.getAppDistanceString only when it is present.
            holder?.tvTitle?.text = filteredZonesLocations[position].zoneTitle ?: ""
            holder?.tvAddress?.text = filteredZonesLocations[position].zoneAddress ?: ""
            holder?.tvDistance?.text = filteredZonesLocations[position].distance?.let { Utils.getAppDistanceString(it) } ?: ""

            // The click listener is set again on every bind so a recycled view opens the dialog
            // for its current position, not the one it was first created for.
            view.setOnClickListener{
                showOptionsAlert(position)
            }

            view.tag = holder
            return view
        }



        override fun getCount(): Int {
            return filteredZonesLocations.size
        }

        /**
         * The neutral button opens NearbySpotsActivity with the zone's objectId as the
         * "zoneObjectId" extra. The custom layout supplies the simulate, navigate and cancel
         * buttons.
         */
        private fun showOptionsAlert(position: Int) {
            val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(getString(R.string.AVAILABLE_OPTIONS_ALERT_TITLE))
            val dialogLayout = layoutInflater.inflate(R.layout.alert_dialog_nearby_zones, null)
            alertDialogBuilder.setView(dialogLayout)
            alertDialogBuilder.setNeutralButton(getString(R.string.NEARBY_SPOTS)) { _, _ ->
                startActivity(Intent(context, NearbySpotsActivity::class.java).putExtra("zoneObjectId", filteredZonesLocations[position].zoneObjectId))
            }

            val btnSimulateDialog = dialogLayout.findViewById<Button>(R.id.btnSimulateDialog)
            val btnGetToThisLocationDialog =
                dialogLayout.findViewById<Button>(R.id.btnGetToThisLocationDialog)
            val btnCancelDialog = dialogLayout.findViewById<Button>(R.id.btnCancelDialog)

            // The dialog is created before the button listeners are set so each listener can
            // dismiss it.
            val dialog = alertDialogBuilder.create()
            var notDemoSpots: List<SpotNearby>? = null
            val localDB = LocalDB.getInstance(requireActivity().applicationContext)
            val objectId = filteredZonesLocations[position].zoneObjectId
            if (objectId != null) {
                // Looks up the zone's localized spots in the local database; this list decides
                // whether simulation is offered and supplies the spot to simulate.
                notDemoSpots = localDB!!.getLocalizedSpotsInsideZone(objectId)
            }

            // The simulate button is hidden when there is no spot to simulate, including when a null
            // objectId left the lookup unrun.
            if (notDemoSpots.isNullOrEmpty()) {
                btnSimulateDialog.visibility = View.GONE
            } else {
                btnSimulateDialog.visibility = View.VISIBLE
            }

            // The simulate button is visible only when the spot list is non-empty, so
            // simulateLocation always gets at least one spot from this path.
            btnSimulateDialog.setOnClickListener {
                analyticsManager?.logEvent("rh_simulate_location_click")
                simulateLocation(notDemoSpots)
                dialog.dismiss()
                Utils.showToast(getString(R.string.DEMO_MODE_ON))
            }
            btnGetToThisLocationDialog.setOnClickListener {
                showApproveNavigationActionAlert(position)
                dialog.dismiss()
            }

            btnCancelDialog.setOnClickListener {
                dialog.dismiss()
            }

            // A failure while showing the dialog is printed and swallowed, so the tap does nothing
            // rather than crashing.
            try {
                //Show the dialog
                dialog.show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Puts the first spot's id into DemoMode and finishes the hosting activity. A null list
         * leaves both untouched.
         */
        private fun simulateLocation(notDemoSpots: List<SpotNearby>?) {
                if (notDemoSpots != null) {
                    DemoMode.demoSpotObjectId = notDemoSpots[0].spotObjectId
                    activity?.finish()
                }
        }

        /**
         * Builds a chooser of navigation apps. items and icons are filled in the same order so
         * each label lines up with its icon at the same index, and only installed apps get an
         * entry. With none installed, the dialog has just the title and cancel.
         */
        private fun showApproveNavigationActionAlert(position: Int) {
            val zoneTitle = filteredZonesLocations[position].zoneTitle
            val address = filteredZonesLocations[position].zoneAddress
            val geoLocationLat = filteredZonesLocations[position].zoneGeoLocationLat
            val geoLocationLon = filteredZonesLocations[position].zoneGeoLocationLon
            val items= ArrayList<String?>()
            val icons= ArrayList<Int>()

            if (isAppInstalled("com.tranzmate")) {
                items.add("Moovit")
                icons.add(R.drawable.app_moovit)
            }
            if (isAppInstalled("com.gettaxi.android")) {
                items.add("Gett")
                icons.add(R.drawable.app_gett)
            }
            if (isAppInstalled("com.google.android.apps.maps")) {
                items.add("Google maps")
                icons.add(R.drawable.app_google_maps)
            }
            if (isAppInstalled("com.ubercab")) {
                items.add("Uber")
                icons.add(R.drawable.app_uber)
            }
            if (isAppInstalled("me.lyft.android")) {
                items.add("Lyft")
                icons.add(R.drawable.app_lyft)
            }

            val adapter: ListAdapter =
                Utils.ArrayAdapterWithIcon(context, items, icons)
            val builder = Utils.getAlertDialogBuilder(context)
            // The title wraps the zone title in quotes after the localized prompt, for example a
            // zone titled Harbor appears as Harbor in double quotes followed by a question mark.
            builder.setTitle(getString(R.string.GET_TO_LOCATION_MESSAGE) + " \"" + zoneTitle + "\" ?")
            // The tapped label is read back from the dialog's list and matched by exact text, so
            // each label added above must equal a case in this when; any other text gives null and
            // nothing starts.
            builder.setAdapter(adapter) { dialog, which ->
                val name =
                    (dialog as AlertDialog).listView.adapter.getItem(which) as String
                val intent: Intent? = when (name) {
                    "Google maps" -> {
                        analyticsManager?.logEvent("rh_navigate_googlemaps_click")
                        // Coordinates are joined as plain text, for example lat 32.08 and lon
                        // 34.78 give a destination part of 32.08,34.78.
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "http://maps.google.com/maps?daddr="
                                        + geoLocationLat
                                        +
                                        "," + geoLocationLon
                            )
                        )
                    }
                    "Moovit" -> {
                        analyticsManager?.logEvent("rh_navigate_moovit_click")
                        // The address is passed through Uri.encode so spaces and symbols in it do
                        // not break the query string.
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "moovit://directions?dest_lat="
                                        + geoLocationLat + "&dest_lon="
                                        + geoLocationLon + "&dest_name="
                                        + Uri.encode(address) + "&auto_run=true&partner_id=MOOVIT_PARTNER_ID"
                            )
                        )
                    }
                    "Uber" -> {
                        analyticsManager?.logEvent("rh_navigate_uber_click")
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "uber://?action=setPickup&pickup=my_location&dropoff[latitude]="
                                        + geoLocationLat
                                        + "&dropoff[longitude]="
                                        + geoLocationLon
                                        + "&dropoff[nickname]="
                                        + Uri.encode(address)
                                        + "&client_id=UBER_CLIENT_ID"
                            )
                        )
                    }
                    "Lyft" -> {
                        analyticsManager?.logEvent("rh_navigate_lyft_click")
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "lyft://ridetype?id=lyft&destination[latitude]=" + geoLocationLat + "&destination[longitude]=" + geoLocationLon
                            )
                        )
                    }
                    "Gett" -> {
                        analyticsManager?.logEvent("rh_navigate_gett_click")
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "gett://?action=order&referrer=GETT_REFERRER_ID&note="
                                        + Uri.encode(getString(R.string.NOTE_FOR_DRIVER))
                                        + "&pickup=my_location&dropoff_latitude="
                                        + geoLocationLat + "&dropoff_longitude="
                                        + geoLocationLon
                            )
                        )
                    }
                    else -> null
                }
                // The null check covers the else branch of the when.
                if (intent != null) {
                    startActivity(intent)
                }
            }
            // The negative button only closes the chooser.
            builder.setNegativeButton(getString(R.string.CANCEL)) { dialog, _ -> dialog.dismiss() }
            try {
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns the same ItemFilter instance on every call, so repeated filter calls share it.
         */
        override fun getFilter(): Filter {
            return mFilter
        }

        private inner class ItemViewHolder {
            var tvTitle: TextView? = null
            var tvAddress: TextView? = null
            var tvDistance: TextView? = null
            var ivIcon: ImageView? = null
        }

        /**
         * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
         * only publishResults changes the list the rows read.
         */
        private inner class ItemFilter : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Query and fields are both lowercased with the default locale, making the match
                // case-insensitive. An empty query matches every zone because any text contains
                // the empty string; for example "park" keeps a zone titled Central Park and drops
                // one titled Harbor.
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()
                val filteredZones: MutableList<ZoneNearby> = ArrayList()
                // Reads zonesNearby when filtering runs, so a list swapped in by the sync refresh
                // is the one searched.
                val zonesSearchList = zonesNearby
                if (zonesSearchList.isNotEmpty()) {
                    for (zoneNearby in zonesSearchList) {
                        // A missing address or title is searched as the empty text the row shows.
                        if ((zoneNearby.zoneAddress ?: "").lowercase(Locale.getDefault()).contains(filterString) || (zoneNearby.zoneTitle ?: "").lowercase(Locale.getDefault()).contains(filterString)  ) {
                            filteredZones.add(zoneNearby)
                        }
                    }
                }
                // The result is always a new ArrayList, possibly empty, which is what the cast in
                // publishResults relies on.
                results.values = filteredZones
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Replacing the list and then notifying makes getCount and getView redraw from the
                // filtered zones.
                filteredZonesLocations = results.values as ArrayList<ZoneNearby>
                notifyDataSetChanged()
            }
        }
    }
}
