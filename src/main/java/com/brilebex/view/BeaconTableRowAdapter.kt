/*
 * Binds scanned beacons to table rows showing major (id2), minor (id3), transmit power and RSSI,
 * and looks each beacon up in a spot map by Utils.getSpotKey. Rows whose beacon has a spot show
 * its max RSSI and a button that reports that spot to the listener given at construction. Other
 * rows show a red label and hide the button. update swaps the beacon list and clear empties it,
 * and each is followed by a full redraw.
 */
package com.brilebex.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilebex.R
import com.brilebex.models.Spot
import com.brilebex.utils.Utils
import java.text.DecimalFormatSymbols
import java.util.HashMap
import org.altbeacon.beacon.Beacon

class BeaconTableRowAdapter(
    private var beaconsList: MutableList<Beacon>,
    private var spots: HashMap<String, Spot>,
    private val setMaxRssiClickListener: OnSetMaxRssiClickListener
) : RecyclerView.Adapter<BeaconTableRowAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind, and
     * used later to resolve the red colour.
     */
    private lateinit var context: Context

    private var onSetMaxRssiClickListener: OnSetMaxRssiClickListener? = null

    /**
     * The locale's infinity symbol, shown in place of a max RSSI of 0.
     */
    private val infinitySymbol = DecimalFormatSymbols.getInstance().infinity

    interface OnSetMaxRssiClickListener {
        fun onSetMaxRssiButtonClick(spot: Spot)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.beacons_table_row_layout, viewGroup, false)
        context = viewGroup.context

        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Copied from the constructor argument on each bind, and the click lambda reads this field
        // when the button is tapped.
        onSetMaxRssiClickListener=setMaxRssiClickListener

        viewHolder.tvMajor.text = beaconsList[position].id2.toString()
        viewHolder.tvMinor.text = beaconsList[position].id3.toString()
        viewHolder.tvMeasurementPower.text = beaconsList[position].txPower.toString()
        viewHolder.tvRssi.text = beaconsList[position].rssi.toString()

        // Null when this beacon's key is not in the spot map, which picks the non-spot branch
        // below.
        val spot: Spot? = spots[Utils.getSpotKey(beaconsList[position])]

        if (spot == null) {

            viewHolder.tvMaxRssi.text = "Not RH Spot"
            viewHolder.tvMaxRssi.setTextColor(context.resources.getColor(
                R.color.red))
            viewHolder.btnSetMaxRssi.visibility =View.GONE

        } else {

            viewHolder.btnSetMaxRssi.setOnClickListener {

                // The spot is looked up again at click time from the numbers shown in the row,
                // e.g. the texts "12" and "7" match the first beacon with id2 12 and id3 7.
                val clickedSpot = getSpot(
                    viewHolder.tvMajor.text.toString().toInt(),
                    viewHolder.tvMinor.text.toString().toInt()
                )

                onSetMaxRssiClickListener?.onSetMaxRssiButtonClick(clickedSpot!!)
            }

            //A max rssi of 0 is shown as infinity
            if (spot.maxRssi == 0) {
                viewHolder.tvMaxRssi.text = infinitySymbol
            } else {
                viewHolder.tvMaxRssi.text = spot.maxRssi.toString()
            }

            // Resets the colour from the RSSI cell, since a recycled holder may still carry the
            // red of a non-spot row. The button is made visible again for the same reason.
            viewHolder.tvMaxRssi.setTextColor(viewHolder.tvRssi.textColors)
            viewHolder.btnSetMaxRssi.visibility =View.VISIBLE
        }
    }


    /**
     * A linear scan that returns the spot of the first beacon matching both ids, or null if no
     * beacon matches.
     */
    private fun getSpot(major: Int, minor: Int): Spot? {

        for (beacon in beaconsList) {
            if (beacon.id2.toInt() == major && beacon.id3.toInt() == minor) {
                return spots[Utils.getSpotKey(beacon)]!!
            }
        }

        return null
    }

    override fun getItemCount(): Int {
        return beaconsList.size
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    fun update(updatedBeaconList: MutableList<Beacon>) {
        beaconsList = updatedBeaconList
        notifyDataSetChanged()
    }

    /**
     * Empties the held list in place, so a list passed to update is emptied as well.
     */
    fun clear() {
        beaconsList.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //Table
        val tvMajor: TextView = itemView.findViewById(R.id.tvBeaconMajor)
        val tvMinor: TextView = itemView.findViewById(R.id.tvBeaconMinor)
        val tvMeasurementPower: TextView = itemView.findViewById(R.id.tvBeaconTX)
        val tvRssi: TextView = itemView.findViewById(R.id.tvBeaconRSSI)
        val tvMaxRssi: TextView = itemView.findViewById(R.id.tvMaxRssi)
        val btnSetMaxRssi: Button = itemView.findViewById(R.id.btnSetMaxRssi)

    }

}
