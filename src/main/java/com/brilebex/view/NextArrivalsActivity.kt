/*
 * Shows the upcoming arrival times for one line, which arrive through the launching intent.
 * onCreate copies the "TIME_ARRAY_LIST" longs into nextArrivalTimeArr before it builds the
 * adapter. The adapter reads that same list for its row count and for each row's text, so the copy
 * must finish before the list is attached. The toolbar heading comes from the "LineNumber" extra
 * and is set again on every resume.
 */
package com.brilebex.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brilebex.R
import com.brilebex.databinding.ActivityNextArrivalsBinding
import com.brilebex.models.Station
import com.brilebex.utils.DatePatternUtil

class NextArrivalsActivity : AppCompatActivity() {
    /**
     * Filled once in onCreate; the adapter keeps a reference to this list rather than a copy of
     * its own.
     */
    private val nextArrivalTimeArr: ArrayList<Long> = arrayListOf()
    private var lineNo: String = ""
    private lateinit var binding: ActivityNextArrivalsBinding
    private lateinit var adapter: NextArrivalAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        val timeArray = intent.getLongArrayExtra("TIME_ARRAY_LIST")
        lineNo = "${intent.getStringExtra("LineNumber")}"

        // A missing extra leaves the list empty, so the adapter shows no rows.
        if (timeArray != null) {
            for (value in timeArray) nextArrivalTimeArr.add(value)
        }
        binding = ActivityNextArrivalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()

        adapter = NextArrivalAdapter(this@NextArrivalsActivity)
        binding.lvStationList.adapter = adapter
        binding.progressBar.visibility = View.GONE
    }

    inner class NextArrivalAdapter internal constructor(private val context: Activity) :
        ArrayAdapter<Station>(context, R.layout.list_item_next_arrival) {
        private var arrivalTimes: List<Long>? = nextArrivalTimeArr
        override fun getView(
            position: Int,
            _convertView: View?,
            parent: ViewGroup,
        ): View {
            var convertView = _convertView
            val holder: ItemViewHolder
            if (convertView == null) {
                val layoutInflater = context.layoutInflater
                convertView = layoutInflater.inflate(R.layout.list_item_next_arrival, null)
                holder = ItemViewHolder()
                holder.tvArrivalTime = convertView!!.findViewById<TextView>(R.id.tvArrivalTime)
            } else holder = convertView.tag as ItemViewHolder

            // Each row shows the arrival time at position, reformatted by DatePatternUtil from
            // PATTERN_DATE_Time to PATTERN_HHMM.
            holder.tvArrivalTime?.text = arrivalTimes!![position].let { time ->
                time.takeIf { it < 0 || it == 0.toLong() }?.run { -1 } ?: 1
            }.run {
                DatePatternUtil.convertDateFormat(
                    DatePatternUtil.PATTERN_DATE_Time,
                    DatePatternUtil.PATTERN_HHMM,
                    arrivalTimes!![position]
                )
            }

            convertView?.setOnClickListener {}
            // Stored on every bind, so a recycled view takes the else branch above and reuses its
            // holder.
            convertView?.tag = holder
            return convertView
        }

        /**
         * The row count comes from the times list, because the ArrayAdapter itself was given no
         * Station items.
         */
        override fun getCount(): Int = arrivalTimes!!.size

        private inner class ItemViewHolder {
            var tvArrivalTime: TextView? = null
        }
    }

    private fun setToolbar() {
        // For lineNo "7" the heading reads the LINE string, a space, then 7.
        val header = "${getString(R.string.LINE)} $lineNo"
        binding.toolbar.toolbarDefault.findViewById<TextView>(R.id.tvHeading).text = header
        binding.toolbar.toolbarDefault.setNavigationOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
    }
}
