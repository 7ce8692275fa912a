/*
 * Shows a list of nearby map points delivered by OpenStreetMapViewModel, lets the user narrow it
 * by text, and offers navigation to a chosen point through external apps. Data flows from the view
 * model's LiveData into a new LocationAdapter, whose ItemFilter copies matching points from
 * osmPoiNearby into the adapter's filtered list. Every row, count and click reads that filtered
 * list. A search string can arrive before or after data: it is stored and applied again each time
 * new points are delivered. The view model must be assigned before onCreateView runs, otherwise
 * the list is never observed.
 */
package com.brilebex.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.brilebex.R
import com.brilebex.databinding.FragmentOpenStreetMapBinding
import com.brilebex.models.OsmPoi
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.OSMCategoryDialogDelegate
import com.brilebex.utils.OSMCategoryDialogUtils
import com.brilebex.utils.PerformSearch
import com.brilebex.utils.Utils
import com.brilebex.viewModel.OpenStreetMapViewModel
import java.util.Locale

class OpenStreetMapFragment: Fragment(), PerformSearch {
    /**
     * Last search text, kept so a list rebuilt from new data is filtered the same way; null means
     * no search has been made yet.
     */
    private var searchString: String? = null
    lateinit var openStreetMapViewModel: OpenStreetMapViewModel
    private lateinit var binding: FragmentOpenStreetMapBinding
    /**
     * Stays null until the first data arrives, so searches made earlier only update searchString.
     */
    private var adapter: LocationAdapter? = null

    /**
     * Full unfiltered set from the latest delivery; the adapter is only created after this is
     * assigned, so its filter never reads it uninitialized.
     */
    private lateinit var osmPoiNearby: List<OsmPoi>

    private var analyticsManager = AnalyticsManager.getInstance()

    fun initSearch(value: String) {
        searchString = value
        // Filtering is asynchronous, so the list shows the new subset only once ItemFilter
        // publishes its results.
        adapter?.filter?.filter(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_open_street_map, container,
            false
        )

        binding.tvIncreaseDistance.setOnClickListener {
            DistanceDialogUtils.openAlertDialog(requireContext(), this, false)
        }

        binding.tvAddCategories.setOnClickListener { 
            OSMCategoryDialogUtils.openStreetDialogShow(requireContext())
        }

        // The progress bar is hidden only inside this observer, so without an assigned view model
        // it stays visible and no list appears.
        if(::openStreetMapViewModel.isInitialized){
            openStreetMapViewModel.OSMsLiveData.observe(viewLifecycleOwner, {
                osmPoiNearby = it
                // A new adapter on every delivery starts from the full new list, which drops any
                // earlier filtered subset; the stored search is then applied again below.
                adapter = LocationAdapter(activity as Activity)
                binding.locationsList.adapter = adapter
                binding.progressBar.visibility = View.GONE
                searchString?.let {
                    adapter?.filter?.filter(it)
                }
                if(osmPoiNearby.isNotEmpty()){
                    binding.rlNoData.visibility = View.GONE
                    binding.locationsList.visibility = View.VISIBLE
                }
                else{
                    binding.rlNoData.visibility = View.VISIBLE
                    binding.locationsList.visibility = View.GONE
                }
            })
        }

        // The delegate is a single shared slot on OSMCategoryDialogUtils, so each call of
        // onCreateView replaces the previous listener; a category change then asks this fragment's
        // view model to refresh its points.
        OSMCategoryDialogUtils.osmCategoryDialogDelegate = object: OSMCategoryDialogDelegate{
            override fun osmCategoryDidChange() {
                openStreetMapViewModel.refreshOsmPoints()
            }
        }

        return binding.root
    }
    
    /**
     * Same as initSearch: safe before any data has been delivered, and kept for later data.
     */
    override fun search(value: String) {
        initSearch(value)
    }

    /**
     * The ArrayAdapter base is given no items; getCount and getView read filteredOsmLocations
     * instead, so that list alone decides what is shown.
     */
    inner class LocationAdapter(private val context: Activity): ArrayAdapter<OsmPoi>(context, R.layout.list_item_nearby) {
        /**
         * Starts as the whole delivered list, so every point shows until a filter result replaces
         * it.
         */
        private var filteredOsmLocations: List<OsmPoi> = osmPoiNearby
        private val mFilter: ItemFilter = ItemFilter()
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val rowView: View
            val holder: ItemViewHolder

            // New rows get a fresh holder with their child views looked up once; recycled rows
            // reuse the holder stored in their tag, which is written at the end of every call.
            if (view == null) {
                val inflater = context.layoutInflater
                rowView = inflater.inflate(R.layout.list_item_nearby, null)
                holder = ItemViewHolder()
                holder.tvTitle = rowView.findViewById<TextView>(R.id.tvTitle)
                holder.tvAddress = rowView.findViewById<TextView>(R.id.tvAddress)
                holder.tvDistance = rowView.findViewById<TextView>(R.id.tvDistance)
                holder.ivIcon = rowView.findViewById<ImageView>(R.id.ivIcon)
            } else {
                rowView = view
                holder = view.tag as ItemViewHolder
            }
            holder.ivIcon?.setImageResource(R.drawable.ui_osm_color)
            holder.tvTitle?.text =
                filteredOsmLocations[position].name.trim()
            holder.tvAddress?.text =
                filteredOsmLocations[position].address.trim()
            holder.tvDistance?.text =
                Utils.getAppDistanceString(filteredOsmLocations[position].distance)
            // The listener is set again on every bind so a recycled row opens the options for the
            // position it shows now.
            rowView.setOnClickListener {
                showOptionsAlert(position)
            }
            rowView.tag = holder
            return rowView
        }

        override fun getCount(): Int {
            return filteredOsmLocations.size
        }

        override fun getFilter(): Filter {
            return mFilter
        }

        private fun showOptionsAlert(position: Int) {
            // A two-step flow: this dialog offers navigation, and choosing it closes the dialog
            // and opens the app picker for the same position.
            val alertDialog: AlertDialog.Builder = Utils.getAlertDialogBuilder(context)
                alertDialog.setTitle(context.getString(R.string.AVAILABLE_OPTIONS_ALERT_TITLE))
            alertDialog.setPositiveButton(context.getString(R.string.NAVIGATE_TO_LOCATION)
            ) { dialog, _ ->
                showApproveNavigationActionAlert(position)
                    dialog.dismiss()
                }
                alertDialog.setNeutralButton(R.string.CANCEL, null)
                // A failure to show the dialog is printed and not passed on, so the list keeps
                // working.
                try {
                    alertDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            private inner class ItemViewHolder {
                var tvTitle: TextView? = null
                var tvAddress: TextView? = null
                var tvDistance: TextView? = null
                var ivIcon: ImageView? = null
            }

        /**
         * performFiltering runs off the main thread and only builds a new list; publishResults
         * runs on the main thread and is the single place that swaps the visible list.
         */
        private inner class ItemFilter: Filter() {
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    val filterString = charSequence.toString().lowercase(Locale.getDefault())
                    val results = FilterResults()
                    val filterList = ArrayList<OsmPoi>()
                    if (osmPoiNearby.isNotEmpty()) {
                        for (i in osmPoiNearby.indices) {
                            // The match is a case-insensitive substring test on address or name in
                            // the default locale, so "cafe" keeps a point named "Blue Cafe" and an
                            // empty query keeps every point.
                            if (osmPoiNearby[i].address!!.lowercase(Locale.getDefault()).contains(filterString) || osmPoiNearby[i].name!!.lowercase(Locale.getDefault())
                                    .contains(filterString)
                            ) {
                                filterList.add(osmPoiNearby[i])
                            }
                        }
                    }
                    // The result is always a new list, even when nothing matches, so an empty
                    // result empties the view rather than leaving the old rows.
                    results.values = filterList
                    return results
                }

                override fun publishResults(
                    charSequence: CharSequence,
                    filterResults: FilterResults
                ) {
                    if (filterResults.values != null) {
                        // Replacing the reference and then notifying makes getCount and getView
                        // use the new subset on the next redraw.
                        filteredOsmLocations = filterResults.values as List<OsmPoi>
                        notifyDataSetChanged()
                    }
                }
            }

            /**
             * Reads the point from the filtered list, so position must refer to the list as it was
             * when the row was clicked.
             */
            private fun showApproveNavigationActionAlert(position: Int) {
                val name = filteredOsmLocations[position].name
                val address = filteredOsmLocations[position].address
                val latitude = filteredOsmLocations[position].latitude
                val longitude = filteredOsmLocations[position].longitude
                // Names and icons are added in matching order, so index i of each list describes
                // the same app; only installed apps are offered, and with none the picker holds
                // just its title and cancel button.
                val appNames: ArrayList<String> = ArrayList()
                val appIcons: ArrayList<Int> = ArrayList()
                if (Utils.isAppInstalled("com.tranzmate")) {
                    appNames.add("Moovit")
                    appIcons.add(R.drawable.app_moovit)
                }
                if (Utils.isAppInstalled("com.gettaxi.android")) {
                    appNames.add("Gett")
                    appIcons.add(R.drawable.app_gett)
                }
                if (Utils.isAppInstalled("com.google.android.apps.maps")) {
                    appNames.add("Google maps")
                    appIcons.add(R.drawable.app_google_maps)
                }
                if (Utils.isAppInstalled("com.ubercab")) {
                    appNames.add("Uber")
                    appIcons.add(R.drawable.app_uber)
                }
                if (Utils.isAppInstalled("me.lyft.android")) {
                    appNames.add("Lyft")
                    appIcons.add(R.drawable.app_lyft)
                }
                val adapter: Utils.ArrayAdapterWithIcon =
                    Utils.ArrayAdapterWithIcon(context, appNames, appIcons)
                val alertDialog: AlertDialog.Builder = Utils.getAlertDialogBuilder(context)
                alertDialog.setTitle(
                    context.getString(R.string.GET_TO_LOCATION_MESSAGE).toString() + " \"" + name + "\" ?")
                alertDialog.setAdapter(adapter) { dialog, which ->
                    val item = (dialog as AlertDialog).listView.adapter.getItem(which) as String
                    var intent: Intent? = null
                    when (item) {
                        "Moovit" -> {
                            analyticsManager?.logEvent("rh_navigate_moovit_click")
                            // Coordinates are put in as plain numbers, while the address is
                            // URI-encoded so spaces or '&' in it stay inside the destination name.
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "moovit://directions?"
                                            + "dest_lat=" + latitude
                                            + "&dest_lon=" + longitude
                                            + "&dest_name=" + Uri.encode(address)
                                            + "&auto_run=true"
                                            + "&partner_id=YOUR_MOOVIT_PARTNER_ID"
                                )
                            )
                        }
                        "Gett" -> {
                            analyticsManager?.logEvent("rh_navigate_gett_click")
                            // The driver note is URI-encoded, so spaces or '&' in the string
                            // resource do not change how the query is parsed.
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "gett://?action=order"
                                            + "&referrer=YOUR_GETT_REFERRER"
                                            + "&note=" + Uri.encode(getString(R.string.NOTE_FOR_DRIVER))
                                            + "&pickup=my_location"
                                            + "&dropoff_latitude=" + latitude
                                            + "&dropoff_longitude=" + longitude
                                )
                            )
                        }
                        "Lyft" -> {
                            analyticsManager?.logEvent("rh_navigate_lyft_click")
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "lyft://ridetype?id=lyft"
                                            + "&destination[latitude]=" + latitude
                                            + "&destination[longitude]=" + longitude
                                )
                            )
                        }
                        "Uber" -> {
                            analyticsManager?.logEvent("rh_navigate_uber_click")
                            // The address becomes the drop-off nickname and is encoded for the
                            // same reason as in the other link types.
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "uber://?action=setPickup"
                                            + "&pickup=my_location"
                                            + "&dropoff[latitude]=" + latitude
                                            + "&dropoff[longitude]=" + longitude
                                            + "&dropoff[nickname]=" + Uri.encode(address)
                                            + "&client_id=YOUR_UBER_CLIENT_ID"
                                )
                            )
                        }
                        "Google maps" -> {
                            analyticsManager?.logEvent("rh_navigate_googlemaps_click")
                            // The destination is given as "latitude,longitude", for example
                            // daddr=32.08,34.78 for latitude 32.08 and longitude 34.78.
                            intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude")
                            )
                        }
                    }
                    // The intent stays null if the label matched no branch, and then no activity
                    // is started.
                    if (intent != null) context.startActivity(intent)
                }
                alertDialog.setNegativeButton(
                    context.getString(R.string.CANCEL)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                // As in the options dialog, a show failure is printed rather than thrown.
                try {
                    alertDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
