/*
 * Shows nearby recordings from a RecordingsViewModel in a searchable list and, when a row is
 * tapped, offers navigation to that location through apps installed on the device. Each LiveData
 * emission stores the list in recordingsNearby, builds a fresh MyRecordingAdapter over it, and
 * shows either the list or the no-data panel. The search text is kept in searchString so it can be
 * applied to the current adapter at once and reapplied to every adapter built later. Tapping a row
 * opens an options dialog, then a second dialog listing the installed apps, and the chosen app
 * receives a view Intent built from the row's coordinates.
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
import com.brilebex.databinding.FragmentRecordingsBinding
import com.brilebex.models.Recording
import com.brilebex.models.Station
import com.brilebex.utils.AnalyticsManager
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.PerformSearch
import com.brilebex.utils.Utils
import com.brilebex.viewModel.RecordingsViewModel
import java.util.Locale

class RecordingsFragment : Fragment(), PerformSearch {

    private lateinit var binding: FragmentRecordingsBinding

    /**
     * Must be assigned before onCreateView runs; if it is still uninitialised then, bindData never
     * observes it, the progress bar is never hidden and no list appears.
     */
    lateinit var recordingsViewModel: RecordingsViewModel

    /**
     * Null until the first emission, so a search made before then only stores its text.
     */
    private var adapter: MyRecordingAdapter? = null
    private var searchString: String? = null
    /**
     * Assigned only inside the observer, before the adapter is created, because the adapter's
     * starting list and its filter both read it.
     */
    private lateinit var recordingsNearby: List<Recording>
    /**
     * May be null, so the analytics events below are logged only when an instance exists.
     */
    private var analyticsManager = AnalyticsManager.getInstance()

    /**
     * A later emission reapplies the stored query to its new adapter, so the text survives data
     * refreshes.
     */
    fun initSearch(value: String) {
        searchString = value
        adapter?.filter?.filter(searchString)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recordings,
            container,
            false
        )
        // Runs after inflation because it reads views through binding.
        bindData()
        return binding.root
    }

    private fun bindData() {
        if (this::recordingsViewModel.isInitialized) {
            // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed
            // and starts again with the new binding if the view is recreated.
            recordingsViewModel.recordingsLiveData.observe(viewLifecycleOwner) {
                recordingsNearby  = it
                // A new adapter per emission starts with the full new list as its filtered list,
                // so the stored query has to be reapplied below.
                adapter = MyRecordingAdapter(activity as Activity)
                binding.progressBar.visibility = View.GONE
                if (recordingsNearby.isNotEmpty()) {
                    binding.rlListView.visibility = View.VISIBLE
                    binding.rlNoData.visibility = View.GONE
                    binding.rlNoData.findViewById<TextView>(R.id.tvIncreaseDistance).visibility = View.INVISIBLE
                    binding.lvRecordingList.adapter = adapter

                    // Keeps the list filtered across refreshes; without this line a refresh would
                    // show every recording despite an active search.
                    if(searchString!=null) adapter!!.filter.filter(searchString)
                } else {
                    binding.rlListView.visibility = View.GONE
                    binding.rlNoData.visibility = View.VISIBLE

                    // When isRecordingsAvailable is false, the no-data panel keeps the texts from
                    // its layout.
                    if (recordingsViewModel.isRecordingsAvailable) {
                        binding.rlNoData.findViewById<TextView>(R.id.tvIncreaseDistance).visibility = View.VISIBLE
                        binding.rlNoData.findViewById<TextView>(R.id.tvNoRecord).text = getString(
                            R.string.NO_RECORDINGS_NEARBY
                        )
                        binding.rlNoData.findViewById<TextView>(R.id.tvMake).text = getString(
                            R.string.YOU_CAN_TRY_OUT_ACTIONS
                        )
                    }
                }
            }
        }

        // Registered on every bindData call, even when the view model was never set, so the
        // distance dialog can open with no data observed.
        binding.tvIncreaseDistance.setOnClickListener {
            DistanceDialogUtils.openAlertDialog(requireContext(), this, false)
        }
    }

    /**
     * Same as initSearch: safe before the first LiveData emission, and kept for the next one.
     */
    override fun search(value: String) {
        initSearch(value)
    }

    /**
     * Although typed over Station, this adapter never gives items to ArrayAdapter; getCount and
     * getView read filteredRecording instead, so the base class's own item list stays empty.
     */
    inner class MyRecordingAdapter(private val context: Activity) :
        ArrayAdapter<Station>(context, R.layout.list_item_nearby) {

        /**
         * Starts as the fragment's full list at construction and is replaced as a whole by
         * publishResults.
         */
        private var filteredRecording = recordingsNearby
        private val mFilter = ItemFilter()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var rowView = convertView
            val holder: ItemViewHolder
            // Child views are looked up only when a row is first inflated; a recycled row reuses
            // the holder stored in its tag, which avoids repeated findViewById calls.
            if (rowView == null) {
                val inflater = context.layoutInflater
                rowView = inflater.inflate(R.layout.list_item_nearby, null)
                holder = ItemViewHolder()
                holder.tvTitle = rowView.findViewById<TextView>(R.id.tvTitle)
                holder.tvAddress = rowView.findViewById<TextView>(R.id.tvAddress)
                holder.tvDistance = rowView.findViewById<TextView>(R.id.tvDistance)
                holder.ivIcon = rowView.findViewById<ImageView>(R.id.ivIcon)
                rowView.tag = holder
            } else {
                holder = rowView.tag as ItemViewHolder
            }
            holder.tvTitle?.text = filteredRecording[position].name.toString()
            holder.tvAddress?.text = filteredRecording[position].address
            holder.tvDistance?.text = Utils.getAppDistanceString(filteredRecording[position].distance)

            // Set on every bind, not only at inflation, because a recycled row must open the
            // dialog for its current position and not the one it was first created for.
            rowView.setOnClickListener { showOptionsAlert(position) }
            return rowView
        }

        override fun getCount(): Int {
            // The row count comes from the filtered list, so a query that matches 3 of 10
            // recordings shows 3 rows.
            return filteredRecording.size
        }

        private fun showOptionsAlert(position: Int) {
            // The first dialog offers only two choices, continuing to navigation or cancelling;
            // continuing opens the app chooser for the same position.
            val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(getString(R.string.AVAILABLE_OPTIONS_ALERT_TITLE))
            alertDialogBuilder.setPositiveButton("Go to This Location") { dialog, _ ->
                showApproveNavigationActionAlert(position)
                dialog.dismiss()
            }
            alertDialogBuilder.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            // Any exception from show() is printed instead of being thrown, so a failed dialog
            // does not end the list screen.
            try
            {
                alertDialogBuilder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun showApproveNavigationActionAlert(position: Int) {
            // Reads from filteredRecording, so position refers to the filtered rows on screen and
            // not to the full list.
            val name = filteredRecording[position].name
            val address = filteredRecording[position].address
            val latitude = filteredRecording[position].latitude
            val longitude = filteredRecording[position].longitude

            // Labels and icons are parallel lists appended in the same order, so index i of each
            // describes the same app, and an app that is not installed adds to neither list. With
            // only two of the five apps installed, the dialog shows two rows.
            val actionsImages: MutableList<Int> = ArrayList()
            val actions: MutableList<String> = ArrayList()
            if (Utils.isAppInstalled("com.tranzmate")) {
                actions.add("Moovit")
                actionsImages.add(R.drawable.app_moovit)
            }
            if (Utils.isAppInstalled("com.gettaxi.android")) {
                actions.add("Gett")
                actionsImages.add(R.drawable.app_gett)
            }
            if (Utils.isAppInstalled("com.google.android.apps.maps")) {
                actions.add("Google maps")
                actionsImages.add(R.drawable.app_google_maps)
            }
            if (Utils.isAppInstalled("com.ubercab")) {
                actions.add("Uber")
                actionsImages.add(R.drawable.app_uber)
            }
            if (Utils.isAppInstalled("me.lyft.android")) {
                actions.add("Lyft")
                actionsImages.add(R.drawable.app_lyft)
            }

            val adapter = Utils.ArrayAdapterWithIcon(context, actions, actionsImages)
            val alertDialogBuilder = Utils.getAlertDialogBuilder(context)
            alertDialogBuilder.setTitle(context.getString(R.string.GET_TO_LOCATION_MESSAGE) + " \"" + name + "\" ?")
            // The tapped row is matched by its label string, so each when branch must use exactly
            // the text added to actions above; a label with no branch leaves intent null and
            // nothing starts.
            alertDialogBuilder.setAdapter(adapter) { dialog, which ->
                val item = (dialog as AlertDialog).listView.adapter.getItem(which) as String
                var intent: Intent? = null
                when (item) {
                    "Moovit" -> {
                        // Coordinates are added in their plain string form, while the address is
                        // URL-encoded so that spaces or ampersands in it cannot break the query
                        // string.
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "moovit://directions?dest_lat=" + latitude + "&dest_lon=" + longitude +
                                        "&dest_name=" + Uri.encode(address) + "&auto_run=true&partner_id=YOUR_MOOVIT_PARTNER_ID"
                            )
                        )
                        analyticsManager?.logEvent("rh_navigate_moovit_click")
                    }
                    "Gett" -> {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "gett://?action=order&referrer=YOUR_GETT_REFERRER&note=" + Uri.encode(getString(
                                    R.string.NOTE_FOR_DRIVER
                                )) +
                                        "&pickup=my_location&dropoff_latitude=" + latitude +
                                        "&dropoff_longitude=" + longitude
                            )
                        )
                        analyticsManager?.logEvent("rh_navigate_gett_click")
                    }
                    "Lyft" -> {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "lyft://ridetype?id=lyft&destination[latitude]=" + latitude +
                                        "&destination[longitude]=" + longitude
                            )
                        )
                        analyticsManager?.logEvent("rh_navigate_lyft_click")
                    }
                    "Uber" -> {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "uber://?action=setPickup&pickup=my_location&dropoff[latitude]=" +
                                        latitude + "&dropoff[longitude]=" + longitude + "&dropoff[nickname]=" + Uri.encode(address) +
                                        "&client_id=YOUR_UBER_CLIENT_ID"
                            )
                        )
                        analyticsManager?.logEvent("rh_navigate_uber_click")
                    }
                    "Google maps" -> {
                        intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude"))
                        analyticsManager?.logEvent("rh_navigate_googlemaps_click")
                    }
                }
                intent?.let {
                    context.startActivity(it)
                }
            }
            alertDialogBuilder.setNegativeButton(context.getString(R.string.CANCEL)) { dialog, which ->
                dialog.dismiss()
            }
            try {
                alertDialogBuilder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getFilter(): Filter {
            return mFilter
        }

        private inner class ItemFilter : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Both the query and the names are lowercased with the default locale, so matching
                // ignores case. An empty query is contained in every name and so restores the full
                // list, and "Park" matches "Central Park".
                val filterString = constraint.toString().lowercase(Locale.getDefault())
                val results = FilterResults()
                val list: MutableList<Recording> = ArrayList()

                // Reads the fragment's current recordingsNearby and not this adapter's starting
                // list, so the filter searches the list from the most recent emission.
                if (recordingsNearby.isNotEmpty()) {
                    // A recording whose name is null throws here through the !! operator.
                    for (recording in recordingsNearby) {
                        // Check if the original list contains the query regardless of case
                        if (
                            recording.name!!.lowercase(Locale.getDefault()).contains(filterString) or
                            recording.name!!.lowercase(Locale.getDefault()).contains(filterString)
                        ) {
                            list.add(recording)
                        }
                    }
                }
                results.values = list
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Filter delivers results on the main thread, so replacing the list and notifying
                // here keeps getCount and getView in step.
                filteredRecording = results.values as List<Recording>
                notifyDataSetChanged()
            }
        }

        /**
         * Holds the child views found once per inflated row; it is stored in the row's tag.
         */
        private inner class ItemViewHolder {
            var tvTitle: TextView? = null
            var tvAddress: TextView? = null
            var tvDistance: TextView? = null
            var ivIcon: ImageView? = null
        }
    }
}
