/*
 * Shows nearby places from up to four sources as tabs of a ViewPager2, with one search box shared
 * by all of them. onCreate builds the four view models and refreshes them when the distance
 * setting or the OSM preferences change. It also wires the search box so its text goes to the page
 * on screen. Every onResume runs init, which rebuilds the tab titles without the disabled sources,
 * installs a new adapter and tab mediator, and reselects the last page. The adapter picks a
 * fragment class by its localized title, hands it the matching view model and pushes the current
 * search text into it.
 */
package com.brilebex.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.brilebex.databinding.ActivityNearbyLocationsBinding
import com.brilebex.utils.DistanceDialogUtils
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import com.brilebex.viewModel.NearbyZonesViewModel
import com.brilebex.viewModel.OpenStreetMapViewModel
import com.brilebex.viewModel.RecordingsViewModel
import com.brilebex.viewModel.StationsViewModel
import java.lang.ref.WeakReference

class NearbyLocationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNearbyLocationsBinding
    var nearbyZonesViewModel: NearbyZonesViewModel? = null
    var openStreetMapViewModel: OpenStreetMapViewModel? = null
    var recordingsViewModel: RecordingsViewModel? = null
    var stationsViewModel: StationsViewModel? = null

    /**
     * Holds the raw English enum values only until init replaces them with the labels from
     * Utils.nearByTitleLabel. Both the adapter and the tab mediator read it by position.
     */
    private var titles = mutableListOf(
        NearbyMainEnums.BRILEBEX.value,
        NearbyMainEnums.RECORDING.value,
        NearbyMainEnums.STATIONS.value,
        NearbyMainEnums.OPENSTREETMAP.value
    )

    /**
     * Stays -1 until a page is selected. onPageSelected updates it, and the end of init uses it to
     * return to the same tab after the adapter is rebuilt.
     */
    var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view models are built directly on the application and stored on the activity. The
        // adapter's create methods read them with !!, so they must exist before init runs, which
        // onCreate preceding onResume ensures.
        openStreetMapViewModel = OpenStreetMapViewModel(this.application)
        recordingsViewModel = RecordingsViewModel(this.application)
        stationsViewModel = StationsViewModel(this.application)
        nearbyZonesViewModel = NearbyZonesViewModel(this.application)

        // Observe distance changes
        DistanceDialogUtils.distanceSettingsLiveData.observe(this) {
            // Every distance change refreshes all four sources, including any whose tab is hidden.
            // Being LiveData, the current value, if any, is also delivered once the activity
            // starts.
            openStreetMapViewModel!!.deleteAndRefreshOsmPoints()
            recordingsViewModel!!.refreshRecordings()
            stationsViewModel!!.refreshStation()
            nearbyZonesViewModel!!.refreshZones()
        }

        // Observe Preference Activity changes
        PreferencesNearbyLocationsActivity.preferenceNearbyActivityDelegate = object :
            PreferenceNearbyActivityDelegate {
            // The delegate is a static field reassigned on each onCreate, so the preference screen
            // reaches the most recently created activity. Only the OSM source is refreshed here.
            override fun updateOsmCategories() {
                openStreetMapViewModel!!.refreshOsmForDistanceChange()
            }
        }

        binding = ActivityNearbyLocationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Handling search functionality
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // no-op
            }

            // Only the page on screen gets the new text. Other pages pick it up when selected
            // (onPageSelected) or when created (the adapter's create methods).
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // If the visible page's fragment cannot be found by its tag, fragmentForIndex
                // returns null and the keystroke is not forwarded.
                val i = binding.viewPager.currentItem
                val currentFrag: Fragment? = fragmentForIndex(i)
                if (currentFrag != null) {
                    when {
                        fragmentForIndex(i) is NearbyZonesFragment -> {
                            (fragmentForIndex(i) as NearbyZonesFragment).initSearch(binding.etSearch.getText().toString())
                        }

                        fragmentForIndex(i) is OpenStreetMapFragment -> {
                            (fragmentForIndex(i) as OpenStreetMapFragment).initSearch(binding.etSearch.getText().toString())
                        }

                        fragmentForIndex(i) is StationsFragment -> {
                            (fragmentForIndex(i) as StationsFragment).initSearch(binding.etSearch.getText().toString())
                        }

                        fragmentForIndex(i) is RecordingsFragment -> {
                            (fragmentForIndex(i) as RecordingsFragment).initSearch(binding.etSearch.getText().toString())
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // no-op
            }
        })

        // Setting empty text fires onTextChanged, so the visible page receives initSearch with an
        // empty string.
        binding.ivDeleteSearchText.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    /**
     * Runs on every resume; each call replaces the earlier click listeners rather than adding
     * more.
     */
    private fun setToolbar() {
        binding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        binding.toolbar.ivSettings.setOnClickListener {
            startActivity(Intent(this, PreferencesNearbyLocationsActivity::class.java))
        }
    }

    private fun init() {
        // Aligns the search text to the reading side of the current layout direction.
        if (Utils.isLayoutRTL()){
            binding.etSearch.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }else{
            binding.etSearch.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        // Rebuilt from scratch on each resume, so the removals below start again from all four
        // labels. Each removal matches by string equality against the same Utils label.
        titles = mutableListOf(
            Utils.nearByTitleLabel(NearbyMainEnums.BRILEBEX, this),
            Utils.nearByTitleLabel(NearbyMainEnums.RECORDING, this),
            Utils.nearByTitleLabel(NearbyMainEnums.STATIONS, this),
            Utils.nearByTitleLabel(NearbyMainEnums.OPENSTREETMAP, this),
        )
        setToolbar()
        // Drop the tabs of disabled sources
        if (!LocalStorage.enableRhLocationsInNearby) titles.remove(
            Utils.nearByTitleLabel(
                NearbyMainEnums.BRILEBEX,
                this
            )
        )
        if (!LocalStorage.enableRecordings) titles.remove(
            Utils.nearByTitleLabel(
                NearbyMainEnums.RECORDING,
                this
            )
        )
        if (!LocalStorage.enableStations) titles.remove(
            Utils.nearByTitleLabel(
                NearbyMainEnums.STATIONS,
                this
            )
        )
        // The OSM tab is dropped when the category list is null or empty, not through a separate
        // enable flag.
        if (LocalStorage.selectedCategories.isNullOrEmpty()) titles.remove(
            Utils.nearByTitleLabel(
                NearbyMainEnums.OPENSTREETMAP,
                this
            )
        )

        // With every source off, the pager is hidden and the message is shown instead. The adapter
        // below is still installed, with zero items.
        if (titles.size > 0) {
            binding.mainViewpagerLayout.visibility = View.VISIBLE
            binding.noCategorySelectedTxt.visibility = View.GONE
        } else {
            binding.mainViewpagerLayout.visibility = View.GONE
            binding.noCategorySelectedTxt.visibility = View.VISIBLE
        }

        // A new adapter is made on every resume, so a source toggled in the preferences screen
        // appears or disappears on return. Its fragment list and weak reference start out empty.
        binding.viewPager.adapter = ViewPagerFragmentAdapter(this, titles)
        // The mediator and the adapter share the same titles list, so tab text and page type line
        // up by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles.get(position)
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position

                // A newly shown page is given the box's current text so its list matches what the
                // user typed. Example: with "ab" typed, swiping to index 2 calls initSearch("ab")
                // on the fragment tagged "f2".
                val fragment: Fragment? = fragmentForIndex(position)

                if (fragment != null) {
                    if (fragmentForIndex(position) is NearbyZonesFragment) {
                        (fragmentForIndex(position) as NearbyZonesFragment).initSearch(binding.etSearch.getText().toString())
                        Log.d("Position", "" + selectedPosition)
                    } else if (fragmentForIndex(position) is RecordingsFragment) {
                        (fragmentForIndex(position) as RecordingsFragment).initSearch(binding.etSearch.getText().toString())
                        Log.d("Position", "" + selectedPosition)
                    } else if (fragmentForIndex(position) is StationsFragment) {
                        (fragmentForIndex(position) as StationsFragment).initSearch(binding.etSearch.getText().toString())
                        Log.d("Position", "" + selectedPosition)
                    } else if (fragmentForIndex(position) is OpenStreetMapFragment) {
                        (fragmentForIndex(position) as OpenStreetMapFragment).initSearch(binding.etSearch.getText().toString())
                        Log.d("Position", "" + selectedPosition)
                    }
                }
            }

        })

        // Reselects the earlier tab only if that index still exists. Example: on index 3 with four
        // tabs, disabling stations leaves three tabs, so tabCount 3 > 3 fails and the first tab
        // stays selected. Removing an earlier tab shifts the indices, so the same number can now
        // point to a different source.
        if (selectedPosition != -1) {
            if (binding.tabLayout.tabCount > selectedPosition) {
                val tab = binding.tabLayout.getTabAt(selectedPosition)
                tab!!.select()
            }
        }
    }

    /**
     * Because init runs here rather than in onCreate, coming back from the preferences screen
     * rebuilds the tabs.
     */
    override fun onResume() {
        super.onResume()
        init()
    }


    /**
     * The value strings feed only the initial titles. Page matching in the adapter uses the
     * localized labels instead.
     */
    enum class NearbyMainEnums(var value: String) {
        BRILEBEX("BrileBex"), RECORDING("Recordings"), STATIONS("Stations"), OPENSTREETMAP("Open Street Map")
    }

    /**
     * Maps each title in the list to a new fragment for that source. The list is the activity's
     * titles, so the item count equals the number of visible tabs.
     */
    private class ViewPagerFragmentAdapter constructor(
        fragmentActivity: FragmentActivity,
        val list: List<String>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        /**
         * Set in the init block by casting the constructor's activity, which throws if any other
         * activity type is passed.
         */
        var nearbyLocationsActivity: NearbyLocationsActivity
        var fragments: MutableList<Fragment> = ArrayList()
        /**
         * Points to the page created most recently, which need not be the page currently on
         * screen.
         */
        var currentFragmentWeakReference: WeakReference<Fragment>? = null

        fun setCurrentPage(page: Fragment) {
            currentFragmentWeakReference = WeakReference<Fragment>(page)
        }

        /**
         * Gives the page the activity's view model, records it, and applies the search text only
         * when it is non-empty, so a page created with an empty box starts unfiltered.
         */
        fun createNearbyFragment(): NearbyZonesFragment {
            val nearbyFragment = NearbyZonesFragment()
            nearbyFragment.nearbyZonesViewModel = nearbyLocationsActivity.nearbyZonesViewModel!!
            fragments.add(nearbyFragment)
            setCurrentPage(nearbyFragment)

            val searchText = nearbyLocationsActivity.binding.etSearch.getText().toString()
            if (searchText.isNotEmpty()) {
                nearbyFragment.initSearch(searchText)
            }
            return nearbyFragment
        }

        /**
         * Same steps as createNearbyFragment, applied to the OSM source.
         */
        fun createOSMFragment(): OpenStreetMapFragment {
            val openStreetMapFragment = OpenStreetMapFragment()
            openStreetMapFragment.openStreetMapViewModel =
                nearbyLocationsActivity.openStreetMapViewModel!!
            fragments.add(openStreetMapFragment)
            setCurrentPage(openStreetMapFragment)

            val searchText = nearbyLocationsActivity.binding.etSearch.getText().toString()
            if (searchText.isNotEmpty()) {
                openStreetMapFragment.initSearch(searchText)
            }
            return openStreetMapFragment
        }

        /**
         * Same steps as createNearbyFragment, applied to the stations source.
         */
        fun createStationsFragment(): StationsFragment {
            val stationsFragment = StationsFragment()
            stationsFragment.stationsViewModel = nearbyLocationsActivity.stationsViewModel!!
            fragments.add(stationsFragment)
            setCurrentPage(stationsFragment)

            val searchText = nearbyLocationsActivity.binding.etSearch.getText().toString()
            if (searchText.isNotEmpty()) {
                stationsFragment.initSearch(searchText)
            }
            return stationsFragment
        }

        /**
         * Same steps as createNearbyFragment, applied to the recordings source.
         */
        fun createRecordingsFragment(): RecordingsFragment {
            val recordingsFragment = RecordingsFragment()
            recordingsFragment.recordingsViewModel = nearbyLocationsActivity.recordingsViewModel!!
            fragments.add(recordingsFragment)
            setCurrentPage(recordingsFragment)

            val searchText = nearbyLocationsActivity.binding.etSearch.getText().toString()
            if (searchText.isNotEmpty()) {
                recordingsFragment.initSearch(searchText)
            }
            return recordingsFragment
        }

        // Pages are matched by their localized tab title
        override fun createFragment(position: Int): Fragment {
            // Any title that matches none of the three checks falls through to stations. Example:
            // titles [Recordings, Open Street Map] with position 1 gives createOSMFragment.
            val title = list[position]
            if (title == Utils.nearByTitleLabel(
                    NearbyMainEnums.BRILEBEX,
                    nearbyLocationsActivity
                )
            ) {
                return createNearbyFragment()
            } else if (title == Utils.nearByTitleLabel(
                    NearbyMainEnums.OPENSTREETMAP,
                    nearbyLocationsActivity
                )
            ) {
                return createOSMFragment()
            } else if (title == Utils.nearByTitleLabel(
                    NearbyMainEnums.RECORDING,
                    nearbyLocationsActivity
                )
            ) {
                return createRecordingsFragment()
            } else {
                return createStationsFragment()
            }
        }

        /**
         * This is zero when every source is disabled, which leaves the pager with no pages.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Runs after the property initializers, so fragments is already an empty list when the
         * activity reference is stored.
         */
        init {
            this.nearbyLocationsActivity = fragmentActivity as NearbyLocationsActivity
        }
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
        })
    }

    /**
     * Finds the page at the tab position by the tag FragmentStateAdapter gives it ("f" and its item
     * id, which is the position). Returns null when that page has not been created yet, when the
     * index is past the tabs or when the adapter is unset, since the failed cast or !! is caught.
     */
    private fun fragmentForIndex(index: Int): Fragment? {
        try {
            if (index < (binding.viewPager.adapter as ViewPagerFragmentAdapter?)!!.itemCount) {
                return supportFragmentManager.findFragmentByTag("f$index")
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

}
