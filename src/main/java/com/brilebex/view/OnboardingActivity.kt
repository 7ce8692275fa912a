package com.brilebex.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brilebex.R
import com.brilebex.databinding.ActivityOnboardingBinding
import com.brilebex.httprequests.Requests
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils

class OnboardingActivity : AppCompatActivity() {

    /**
     * The [FragmentPagerAdapter] that will provide
     * fragments for each of the sections.
     */
    private lateinit var mSectionsPagerAdapter: SectionsPagerAdapter
    private var pagesAmount: Int? = null
    /**
     * Index of the page shown, from 0; the Next button advances it and onPageSelected overwrites
     * it, so both stay in step with the pager.
     */
    private var page: Int = 0; // sets the current viewpager fragment (current page - starting from 0)

    private lateinit var binding: ActivityOnboardingBinding
    private var extras: Bundle? = null
    private lateinit var indicators: Array<ImageView>

    public override fun onCreate(savedInstanceState: Bundle?) {
        // A null saved state is replaced by an empty Bundle before it reaches the superclass.
        super.onCreate(savedInstanceState ?: Bundle())

        extras = intent.extras

        // if online, sync data data (visits)
        if (Utils.isInternetAvailable(this)) {
            Requests.syncData()
            Requests.syncVisits()
        }

        var introLabels = resources.getStringArray(R.array.ONBOARDING_LABELS)
        // The page count comes from the label array, so adding a label adds a page; the image
        // array in PlaceholderFragment and the four indicators must grow with it.
        pagesAmount = introLabels.size

        // view binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        // Exactly four indicators; with more pages than this, later pages highlight none, and with
        // fewer, some indicators are never selected.
        indicators = arrayOf(
            binding.ivIntroIndicator1, binding.ivIntroIndicator2, binding.ivIntroIndicator3, binding.ivIntroIndicator4
        )

        // Set up the ViewPager with the sections adapter.
        binding.vpContainer.adapter = mSectionsPagerAdapter
        binding.vpContainer.currentItem = page
        // Set flipped viewpager for RTL languages
        if (Utils.isSystemLanguageRTL()) {
            // Mirrors the whole pager so swiping runs right to left; each page is mirrored back in
            // PlaceholderFragment so its content reads normally.
            binding.vpContainer.rotationY = 180F
        }
        updateIndicators(page)

        binding.vpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fires on every scroll callback, so several focus events can be queued during one
                // swipe; each runs 100 ms later to move accessibility focus onto the pager.
                Handler().postDelayed(Runnable {
                    binding.vpContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }, 100)
            }

            override fun onPageSelected(position: Int) {
                page = position
                //Indicator has changed

                updateIndicators(page)

                // With 4 labels the last position is 3, where the button switches to Finish.
                if (position == pagesAmount!! - 1) {
                    binding.introBtnNext.text = getString(R.string.FINISH)
                } else {
                    binding.introBtnNext.text = getString(R.string.NEXT)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.introBtnNext.setOnClickListener {

            // The action is chosen by the button's current text, so the Finish and Next strings
            // must differ.
            if (binding.introBtnNext.text == getString(R.string.FINISH)) {
                LocalStorage.onboardingPresented = true
                callNextActivity()
            } else {
                page++
                binding.vpContainer.setCurrentItem(page, true)
            }
        }

        binding.bSkip.setOnClickListener {

            LocalStorage.onboardingPresented = true
            callNextActivity()
        }
    }

    /**
     * When the intro is finished, shows the main activity if the stored terms version is the current one,
     * otherwise the legals activity.
     */


    private fun callNextActivity() {

        // Users whose stored terms version is missing or not "1.1" are sent to the legals screen
        // before the main screen.
        if (LocalStorage.termsVersion != null && LocalStorage.termsVersion == Constants.kTermsVersion) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LegalsActivity::class.java))
        }

        // Finishing removes onboarding from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Highlights the indicator of the given page.
     */
    fun updateIndicators(position: Int) {
        // Exactly one indicator is selected when the position is inside the indicator range; any
        // other position leaves all unselected.
        for (i in indicators.indices) {
            indicators[i].setBackgroundResource(
                if (i == position) R.drawable.ui_indicator_selected else R.drawable.ui_indicator_unselected
            )
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    class PlaceholderFragment : Fragment() {
        private val bgs = intArrayOf(
            R.drawable.onboarding_welcome,
            R.drawable.onboarding_indoor_mode,
            R.drawable.onboarding_outdoor_mode,
            R.drawable.onboarding_try_it
        )

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {

            val rootView = inflater.inflate(R.layout.fragment_onboarding, container, false)
            val sectionLabel = rootView.findViewById<TextView>(R.id.tvSectionLabel)
            val relContainer = rootView.findViewById<RelativeLayout>(R.id.relContainer)

            // The section number picks the label, description and image by the same index, so all
            // three arrays must have at least as many entries as there are pages.
            sectionLabel.text =
                resources.getStringArray(R.array.ONBOARDING_LABELS)[requireArguments().getInt(
                    ARG_SECTION_NUMBER
                )]
            rootView.findViewById<TextView>(R.id.tvSectionDesc).text =
                resources.getTextArray(R.array.ONBOARDING_DESCRIPTIONS)[requireArguments().getInt(
                    ARG_SECTION_NUMBER
                )]


            rootView.findViewById<ImageView>(R.id.ivSectionImg)
                .setBackgroundResource(bgs[requireArguments().getInt(ARG_SECTION_NUMBER)])

            // Set flipped viewpager for RTL languages
            if (Utils.isSystemLanguageRTL()) {
                rootView.rotationY = 180F
            }

            return rootView
        }

        companion object {
            /**
             * The fragment argument representing the section number for a
             * fragment.
             */
            private const val ARG_SECTION_NUMBER = "SECTION_NUMBER"

            /**
             * Returns a new instance of this fragment for the given section
             * number.
             */
            fun newInstance(sectionNumber: Int): PlaceholderFragment {
                val fragment = PlaceholderFragment()
                val args = Bundle()
                args.putInt(ARG_SECTION_NUMBER, sectionNumber)
                fragment.arguments = args
                return fragment
            }
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        /**
         * Page positions map directly to section numbers starting at 0.
         */
        override fun getItem(position: Int): Fragment {
            // getItem is called to instantiate the fragment for the given page.
            return PlaceholderFragment.newInstance(position)
        }

        override fun getCount(): Int {
            // Show pages #.
            return pagesAmount!!
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }



    }

    /**
     * Back sends the task to the background, so onboarding can only be left through Skip or
     * Finish.
     */
    override fun onBackPressed() {
        // send the app to the background instead of leaving the onboarding
        moveTaskToBack(true)
    }

    public override fun onResume() {
        super.onResume()
    }
}
