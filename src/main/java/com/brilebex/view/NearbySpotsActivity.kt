/*
 * Lists the spots of the zone named by the zoneObjectId extra, with a search box, and lets the
 * user pick one to simulate. onCreate fills spotsNearby from the view model, then builds
 * LocationAdapter, whose first list comes from filterDemoSpots pruning that same list in place.
 * Each search edit runs ItemFilter against spotsNearby and swaps in the adapter's filtered list.
 * Confirming a row's dialog stores its spot id in DemoMode and closes the activity.
 */
package com.brilebex.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.brilebex.R
import com.brilebex.databinding.ActivityNearbySpotsBinding
import com.brilebex.models.SpotNearby
import com.brilebex.utils.DemoMode
import com.brilebex.utils.LocalDB
import com.brilebex.utils.Utils
import com.brilebex.viewModel.NearbySpotsViewModel

class NearbySpotsActivity : AppCompatActivity() {
    private var localDB: LocalDB? = null
    private lateinit var nearbySpotsViewModel: NearbySpotsViewModel
    private var spotsNearby: MutableList<SpotNearby>? = null

    lateinit var adapter: LocationAdapter
    private lateinit var binding: ActivityNearbySpotsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A null saved state is replaced by an empty Bundle before it reaches the superclass.
        super.onCreate(savedInstanceState ?: Bundle())

        localDB = LocalDB.getInstance(applicationContext)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby_spots)
        nearbySpotsViewModel = NearbySpotsViewModel(application)

        val zoneObjectId = intent.getStringExtra("zoneObjectId")
        // Without the extra, spotsNearby stays null and the list shows no rows, because getCount
        // then falls back to 0.
        spotsNearby = zoneObjectId?.let { nearbySpotsViewModel.getFilteredLocalizedSpotsInsideZone(it).toMutableList() }

        // Must come after spotsNearby is set, since the adapter computes its first list from it
        // through filterDemoSpots while it is being constructed.
        adapter = LocationAdapter(this)
        binding.lvSpotsList.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Refilters on every keystroke; Android's Filter publishes the result on the UI
                // thread.
                adapter.filter.filter(s.toString())
            }
        })

        // Clearing the text fires onTextChanged with an empty query, which matches every spot and
        // restores the full list.
        binding.ivDeleteSearchText.setOnClickListener { binding.etSearch.setText("") }
    }

    private fun setToolbar() {
        binding.toolbar.toolbarDefault.findViewById<TextView>(R.id.tvHeading).text = getString(
            R.string.NEARBY_SPOTS
        )

        binding.toolbar.toolbarDefault.setNavigationOnClickListener { finish() }
    }

    // Removes spots whose beacon has major and minor both 0
    private fun filterDemoSpots(): MutableList<SpotNearby>? {
        // This changes spotsNearby itself, so later searches in ItemFilter never see the removed
        // spots either. A spot with no local DB record gives a null spot, the test is false, and
        // the spot is kept.
        spotsNearby?.removeIf {
            val spot = localDB!!.getSpotBySpotObjectId(it.spotObjectId!!)
            if (spot?.minor == 0
                && spot.major == 0) {
                true
            } else {
                false
            }
        }

        // Returns the same list object, so the adapter's list and spotsNearby start out as one
        // list.
        return spotsNearby
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    override fun onResume() {
        init()
        super.onResume()
        setToolbar()
    }

    private fun init() {
        val layoutIsRTL = Utils.isLayoutRTL()
        // Keeps the search text aligned to the start side, right in RTL layouts and left
        // otherwise.
        if (layoutIsRTL) {
            binding.etSearch.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            binding.etSearch.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    inner class LocationAdapter(private val context: Activity) :
        ArrayAdapter<SpotNearby>(context, R.layout.list_item_nearby_spot) {

        private val mFilter: Filter = ItemFilter()
        private var filteredSpotsNearby: MutableList<SpotNearby>? = filterDemoSpots()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ItemViewHolder

            // A fresh row inflates its layout and looks up its views once. A recycled row reuses
            // the holder stored in its tag, which is set at the end of this method.
            if (convertView == null) {
                val inflater = context.layoutInflater

                view = inflater.inflate(R.layout.list_item_nearby_spot, null)
                holder = ItemViewHolder()

                holder.tvSpotTitle = view.findViewById<TextView>(R.id.tvNearbySpotTitle)
                holder.tvSpotAddress = view.findViewById<TextView>(R.id.tvNearbySpotAddress)
                holder.ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            } else {
                view = convertView
                holder = convertView.tag as ItemViewHolder
            }

            holder.tvSpotTitle?.text = filteredSpotsNearby!![position].spotTitle ?: ""
            holder.tvSpotAddress?.text = filteredSpotsNearby!![position].zoneAddress ?: ""

            // Set again on each bind so that a recycled row opens the dialog for its current
            // position.
            view.setOnClickListener { showOptionsAlert(position) }

            view.tag = holder
            return view
        }

        override fun getCount(): Int {
            // Returns 0 when no zone extra was given, so getView is never asked for rows of a null
            // list.
            return filteredSpotsNearby?.size ?: 0
        }

        private fun showOptionsAlert(position: Int) {
            val alertDialogBuilder =
                Utils.getAlertDialogBuilder(this@NearbySpotsActivity)
            alertDialogBuilder.setTitle(this@NearbySpotsActivity.getString(R.string.SIMULATE_SPOT_ALERT_TITLE))
            alertDialogBuilder.setMessage(context.getString(R.string.SIMULATE_SPOT_ALERT_MESSAGE))
            // Confirming records the spot id at this position in the current filtered list in
            // DemoMode, then closes the activity.
            alertDialogBuilder.setPositiveButton(
                this@NearbySpotsActivity.getString(R.string.OK)
            ) { di, _ ->
                DemoMode.demoSpotObjectId = filteredSpotsNearby?.get(position)?.spotObjectId

                di.dismiss()
                this@NearbySpotsActivity.finish()
            }
            alertDialogBuilder.setNeutralButton(R.string.CANCEL, null)
            // If showing the dialog throws, the error is printed and no dialog appears.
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
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // The match is a case-insensitive substring test on title or address. For example,
                // the query "Park" becomes "park" and matches the title "Central Park". An empty
                // query matches every spot.
                val filterString = charSequence.toString().toLowerCase()
                val results = FilterResults()
                val filterableSpotsNearby = ArrayList<SpotNearby>()

                // With a null spotsNearby the result is an empty list, so the adapter's list
                // becomes empty rather than null.
                spotsNearby?.let {
                    for (spotNearby in it) {
                        // A null title or address is searched as the empty text the row shows.
                        if ((spotNearby.spotTitle ?: "").toLowerCase().contains(filterString) || (spotNearby.zoneAddress ?: "").toLowerCase()
                                .contains(filterString)
                        ) {
                            filterableSpotsNearby.add(spotNearby)
                        }
                    }
                }

                results.values = filterableSpotsNearby
                return results
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList of
                // SpotNearby.
                filteredSpotsNearby = filterResults.values as MutableList<SpotNearby>
                notifyDataSetChanged()
            }
        }

        private inner class ItemViewHolder {
            var tvSpotTitle: TextView? = null
            var tvSpotAddress: TextView? = null
            var ivIcon: ImageView? = null
        }
    }
}
