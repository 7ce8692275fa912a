/*
 * onCreate fills the toolbar and observes the view model's line list, replacing the whole adapter
 * on each emission. Only after that does it set the stop id, which starts the request. A tapped
 * row sends every next arrival of its route to NextArrivalsActivity.
 */
package com.brilebex.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.brilebex.R
import com.brilebex.databinding.ActivityLinesBinding
import com.brilebex.databinding.ListItemLineBinding
import com.brilebex.models.Line
import com.brilebex.utils.DatePatternUtil
import com.brilebex.viewModel.UpcomingLinesViewModel

/**
 * Shows the upcoming lines of the station given by the "stopId" and "stopName" extras; a line
 * opens its next arrivals.
 */
class LinesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLinesBinding
    private lateinit var upcomingLinesViewModel: UpcomingLinesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lines)
        binding.toolbar.toolbarDefault.findViewById<TextView>(R.id.tvHeading).text = intent.getStringExtra("stopName")
        binding.toolbar.toolbarDefault.setNavigationOnClickListener { finish() }

        // Built directly rather than through ViewModelProvider, so a recreated activity gets a new
        // view model and asks the server again.
        upcomingLinesViewModel = UpcomingLinesViewModel(application)
        upcomingLinesViewModel.upcomingLinesLiveData.observe(this) { lines ->
            binding.lvLines.adapter = LineAdapter(lines)
        }
        // Setting the stop id requests its arrivals from the server.
        upcomingLinesViewModel.stopId = intent.getStringExtra("stopId") ?: ""
    }

    inner class LineAdapter(lines: List<Line>) : ArrayAdapter<Line>(this@LinesActivity, R.layout.list_item_line, lines) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val line = getItem(position)!!
            // A recycled row is rebound instead of being inflated again.
            val row = convertView?.let { ListItemLineBinding.bind(it) } ?: ListItemLineBinding.inflate(layoutInflater, parent, false)
            row.tvLine.text = line.routeShortName
            row.tvStopName.text = line.tripHeadSign
            // Reformats the time stamp from PATTERN_DATE_Time to PATTERN_HHMM.
            row.tvTime.text = DatePatternUtil.convertDateFormat(DatePatternUtil.PATTERN_DATE_Time, DatePatternUtil.PATTERN_HHMM, line.timeStamp)
            // Set on every bind, so a recycled row opens the line it shows now, not the one it
            // showed before.
            row.root.setOnClickListener {
                val intent = Intent(this@LinesActivity, NextArrivalsActivity::class.java)
                // All arrivals that share this route short name, not only this row's, go out as a
                // LongArray. The extra keys must match those NextArrivalsActivity reads.
                intent.putExtra("TIME_ARRAY_LIST", upcomingLinesViewModel.getAllNextArrivals(line.routeShortName).toLongArray())
                intent.putExtra("LineNumber", line.routeShortName)
                startActivity(intent)
            }
            return row.root
        }
    }
}
