/*
 * Shows nearby stations in a list whose rows open option dialogs, and lets the user narrow that
 * list with a text query. The host must set stationsViewModel before the view is created. Its
 * LiveData feeds stationPoiNearby, and each emission builds a fresh StationAdapter that copies
 * that list as its starting rows. Queries arrive through initSearch or search, are kept in
 * searchString and run through the adapter's ItemFilter, which rebuilds filteredStation from
 * stationPoiNearby. Tapping a row offers a lines screen or a choice of installed navigation and
 * ride apps, each launched by a view intent built from the station's coordinates, while the
 * empty-state panel offers a distance dialog and a prefilled support mail.
 */
package com.brilebex.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.brilebex.R
import com.brilebex.databinding.FragmentStationsBinding
import com.brilebex.models.Station
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.PerformSearch
import com.brilebex.utils.Utils
import com.brilebex.viewModel.StationsViewModel

import java.util.Locale

class StationsFragment : Fragment(), PerformSearch {
    /**
     * Null until the first list emission. initSearch reaches it through safe calls, so a query
     * that arrives earlier is only stored.
     */
    private var adapter: StationAdapter? = null
    /**
     * Holds the latest list from the view model. The adapter constructor and every filter run read
     * it, so it must be set before either runs.
     */
    private lateinit var stationPoiNearby: List<Station>
    private lateinit var binding: FragmentStationsBinding
    private val analyticsManager: AnalyticsManager? = AnalyticsManager.getInstance()
    /**
     * Holds the last query, or null if none has been given. The observer reapplies it to each new
     * adapter.
     */
    private var searchString: String? = null
    /**
     * Null on devices without Bluetooth, which the contact mail then reports as Off.
     */
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    /**
     * Must be assigned by the host before onCreateView. If it is not, no observer is registered
     * and the list is never filled.
     */
    lateinit var stationsViewModel: StationsViewModel

    /**
     * Stores the query first so that data arriving later still gets filtered. The adapter's filter
     * runs asynchronously and updates the rows when its results are published.
     */
    fun initSearch(value: String) {
        searchString = value
        adapter?.filter?.filter(value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stations, container, false)

        if (::stationsViewModel.isInitialized) {
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed
            // and is registered again each time the view is recreated.
            stationsViewModel.stationsLiveData.observe(viewLifecycleOwner, {
                stationPoiNearby = it
                // A new adapter is built on every emission, so any filter is lost. The filter
                // call below reapplies the stored query.
                adapter = StationAdapter(activity as Activity)
                // The spinner is hidden on every emission, including an empty one.
                binding.progressBar.visibility = View.GONE
                // An empty list shows the no-data panel instead. The adapter is still built but
                // not attached, and the stored query is not applied.
                if (stationPoiNearby.isNotEmpty()) {
                    binding.rlListView.visibility = View.VISIBLE
                    binding.rlNoData.visibility = View.GONE
                    binding.lvStationList.adapter = adapter
                    if (searchString != null) adapter?.filter?.filter(searchString)

                } else {
                    binding.rlListView.visibility = View.GONE
                    binding.rlNoData.visibility = View.VISIBLE
                }
            })
        }

        // Passes this fragment and false to the shared distance dialog helper.
        binding.tvIncreaseDistance.setOnClickListener {
            DistanceDialogUtils.openAlertDialog(requireContext(), this, false)
        }
        binding.tvLetUsKnow.setOnClickListener {
            analyticsManager?.logEvent("rh_contact_us_click")
            // The run of blank lines leaves room for the user's own text above the technical
            // details that follow.
            var message = getString(R.string.CONTACT_US_STATIONS_EMAIL_MESSAGE) + "\n\n\n\n\n\n\n\n\n\n"
            message += "----------------------" + "\n"
            message += "Please keep the technical details below so we can better assist you." + "\n"
            message += "App Version = ${LocalStorage.appVersion}" + "\n"
            message += "Device Model = ${Build.MODEL}" + "\n"
            message += "OS Version = ${PreferencesMainActivity.currentVersion()}" + "\n"
            // Defaults to Off, so a missing adapter and a disabled one both read Off.
            var bluetoothStatus = "Off"
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled) bluetoothStatus = "On"
            }
            message += "Bluetooth Status = $bluetoothStatus" + "\n"
            message += "Location Services = ${if (Utils.isLocationServicesEnabled()) "On" else "Off"}" + "\n"
            // Reads On only when fine location is granted, so access limited to coarse location
            // reads Off.
            message += "Location Permission = ${if (ContextCompat.checkSelfPermission(activity as Activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) "On" else "Off"}"
            val arrayOfMail = arrayOf("feedback@support.example")
            Utils.composeMailFor(arrayOfMail, getString(R.string.CONTACT_US_STATIONS_EMAIL_SUBJECT), message,
                    requireContext())
        }
        return binding.root
    }

    /**
     * Same as initSearch: the query is stored for later data and applied to the adapter if any.
     */
    override fun search(value: String) = initSearch(value)

    /**
     * Counts and draws rows from filteredStation rather than from the ArrayAdapter's own storage,
     * which this constructor leaves empty. getCount, getView and the dialogs all index that list.
     */
    inner class StationAdapter(private val context: Activity) : ArrayAdapter<Station>(context, R.layout.list_item_station) {
        private val mFilter = ItemFilter()
        // Starts as the full list taken when the adapter is built. That is why the observer must
        // assign stationPoiNearby before it creates the adapter.
        private var filteredStation: List<Station?> = stationPoiNearby
        override fun getCount(): Int {
            return filteredStation.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ItemViewHolder

            // A fresh row inflates the layout and looks up its views once. A recycled row reuses
            // the holder stored in its tag further down.
            if (convertView == null) {
                val inflater = context.layoutInflater
                view = inflater.inflate(R.layout.list_item_station, null)
                holder = ItemViewHolder()
                holder.tvStopName = view.findViewById<TextView>(R.id.tvStopName)
                holder.tvStopCode = view.findViewById<TextView>(R.id.tvStopCode)
                holder.tvStopLines = view.findViewById<TextView>(R.id.tvStopLines)
                holder.tvStopDistance = view.findViewById<TextView>(R.id.tvStopDistance)
                holder.ivStopIcon = view.findViewById<ImageView>(R.id.ivStopIcon)
            } else {
                view = convertView
                holder = view.tag as ItemViewHolder
            }

            // Stops whose route ids start with "2_" are shown with the train icon
            if (filteredStation[position]!!.routeIds.substringBefore("_") == "2") {
                // substringBefore returns the whole string when there is no underscore. So
                // routeIds "2" also gets the train icon, while "21_5" and "12_3" get the bus icon.
                holder.ivStopIcon?.setImageResource(R.drawable.ui_train)
            } else {
                holder.ivStopIcon?.setImageResource(R.drawable.ui_bus)
            }
            holder.tvStopName?.text = filteredStation[position]!!.name.trim()
            holder.tvStopCode?.text = filteredStation[position]!!.code.trim()
            holder.tvStopLines?.text = "${getString(R.string.LINES)}: ${filteredStation[position]!!.routeShortNames.trim()}"
            holder.tvStopDistance?.text = Utils.getAppDistanceString(filteredStation[position]!!.distance)

            // The listener is set again on every bind, so a recycled row opens the dialog for its
            // current position.
            view.setOnClickListener {
                showOptionsAlert(position)
            }

            // Stores the holder so a later recycle of this view can read it back above.
            view.tag = holder

            return view
        }

        // Offers three buttons: negative opens the app chooser, positive opens LinesActivity with
        // the station's id and name as extras, and neutral only closes. An exception from show()
        // is printed instead of thrown.
        private fun showOptionsAlert(position: Int) {
            val mAlertDialogBuilder = Utils.getAlertDialogBuilder(context)
            mAlertDialogBuilder.setTitle(getString(R.string.AVAILABLE_OPTIONS_ALERT_TITLE))
            mAlertDialogBuilder.setNegativeButton(getString(R.string.NAVIGATE_TO_LOCATION)) { dialog: DialogInterface, _: Int ->
                showApproveNavigationActionAlert(position)
                dialog.dismiss()
            }
            // The lambda reads filteredStation when the button is pressed, so it uses whatever
            // list is current at that moment.
            mAlertDialogBuilder.setPositiveButton(getString(R.string.LINES)) { _, _ ->
                startActivity(Intent(context, LinesActivity::class.java).putExtra("stopId", filteredStation[position]!!.id).putExtra("stopName", filteredStation[position]!!.name))
            }
            // A null listener still closes the dialog when the button is pressed.
            mAlertDialogBuilder.setNeutralButton(R.string.CANCEL, null)
            try {
                mAlertDialogBuilder.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Builds parallel lists of labels and icons, one pair per installed app in a fixed order,
        // so index i of values matches index i of icons. With none of these apps installed, the
        // dialog shows only its title and Cancel.
        private fun showApproveNavigationActionAlert(position: Int) {
            val stationName: String = filteredStation[position]!!.name
            val stationAddress: String = filteredStation[position]!!.address
            val latitude = filteredStation[position]!!.latitude
            val longitude = filteredStation[position]!!.longitude

            val values = ArrayList<String>()
            val icons = ArrayList<Int>()
            if (Utils.isAppInstalled("com.tranzmate")) {
                values.add("Moovit")
                icons.add(R.drawable.app_moovit)
            }
            if (Utils.isAppInstalled("com.gettaxi.android")) {
                values.add("Gett")
                icons.add(R.drawable.app_gett)
            }
            if (Utils.isAppInstalled("com.google.android.apps.maps")) {
                values.add("Google maps")
                icons.add(R.drawable.app_google_maps)
            }
            if (Utils.isAppInstalled("com.ubercab")) {
                values.add("Uber")
                icons.add(R.drawable.app_uber)
            }
            if (Utils.isAppInstalled("me.lyft.android")) {
                values.add("Lyft")
                icons.add(R.drawable.app_lyft)
            }
            val adapter: ListAdapter = Utils.ArrayAdapterWithIcon(context, values, icons)

            val mAlertDialogBuilder = Utils.getAlertDialogBuilder(context)

            mAlertDialogBuilder.setTitle("${getString(R.string.GET_TO_LOCATION_MESSAGE)} \"$stationName\" ?")

            // The tapped row's item is cast to String and matched against the labels added above.
            // A value matching no branch leaves intent null, and nothing is started.
            mAlertDialogBuilder.setAdapter(adapter) { dialog: DialogInterface, which: Int ->
                val item = (dialog as AlertDialog).listView.adapter.getItem(which) as String
                var intent: Intent? = null
                when (item) {
                    "Moovit" -> {
                        analyticsManager?.logEvent("rh_navigate_moovit_click")
                        // Coordinates go into the query as raw numbers. The address is Uri-encoded
                        // because spaces or an ampersand in it would otherwise split or break the
                        // query string.
                        intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("moovit://directions?dest_lat=$latitude&dest_lon=$longitude&dest_name=${Uri.encode(stationAddress)}&auto_run=true&partner_id=YOUR_MOOVIT_PARTNER_ID"))
                    }
                    "Gett" -> {
                        analyticsManager?.logEvent("rh_navigate_gett_click")
                        intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("gett://?action=order&referrer=YOUR_GETT_REFERRER_ID&note=${Uri.encode(getString(R.string.NOTE_FOR_DRIVER))}&pickup=my_location&dropoff_latitude=$latitude&dropoff_longitude=$longitude"))
                    }
                    "Lyft" -> {
                        analyticsManager?.logEvent("rh_navigate_lyft_click")
                        intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("lyft://ridetype?id=lyft&destination[latitude]=$latitude&destination[longitude]=$longitude"))
                    }
                    "Uber" -> {
                        analyticsManager?.logEvent("rh_navigate_uber_click")
                        intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("uber://?action=setPickup&pickup=my_location&dropoff[latitude]=$latitude&dropoff[longitude]=$longitude&dropoff[nickname]=${Uri.encode(stationAddress)}&client_id=YOUR_UBER_CLIENT_ID"))
                    }
                    "Google maps" -> {
                        analyticsManager?.logEvent("rh_navigate_googlemaps_click")
                        // This is a plain web map link with the destination given as
                        // latitude,longitude, so any handler for http links can open it.
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude"))
                    }
                }
                if (intent != null) context.startActivity(intent)
            }

            mAlertDialogBuilder.setNegativeButton(context.getString(R.string.CANCEL)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

            try {
                mAlertDialogBuilder.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Returns the same ItemFilter each time, so every query goes through one filter instance.
        override fun getFilter(): Filter {
            return mFilter
        }

        private inner class ItemViewHolder {
            var tvStopName: TextView? = null
            var tvStopCode: TextView? = null
            var tvStopLines: TextView? = null
            var tvStopDistance: TextView? = null
            var ivStopIcon: ImageView? = null
        }

        private inner class ItemFilter : Filter() {
            // Matches stations whose code or name contains the query, ignoring case
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Lowercases the query and both fields with the default locale. For example, "ab"
                // matches code "AB12". An empty query matches every station and restores the full
                // list.
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()
                val filterList = ArrayList<Station?>()
                if (stationPoiNearby.isNotEmpty())
                    for (station in stationPoiNearby) {
                        if (station.code.lowercase(Locale.getDefault()).contains(filterString) ||
                                station.name.lowercase(Locale.getDefault()).contains(filterString)) {
                            filterList.add(station)
                        }
                    }

                // Each run returns a new list and leaves stationPoiNearby untouched, so every
                // query filters from the full list rather than from the previous result.
                results.values = filterList
                return results
            }

            /**
             * Runs on the main thread after performFiltering. Replacing filteredStation and
             * notifying makes getCount and getView use the new subset.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                filteredStation = results.values as List<Station?>
                notifyDataSetChanged()
            }
        }
    }


}
