/*
 * Hosts the nearby locations settings screen the same way as PreferencesMainActivity: same layout,
 * toolbar headed with the indoor mode text instead of the app name,
 * PreferencesNearbyLocationsFragment placed in the container, and home acting as back.
 */
package com.brilebex.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilebex.R

class PreferencesNearbyLocationsActivity : AppCompatActivity() {


    companion object {
        /**
         * Held in the companion object, so it belongs to no single instance and keeps its value
         * across activity recreation until reassigned.
         */
        var preferenceNearbyActivityDelegate: PreferenceNearbyActivityDelegate? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_preference);

        initToolBar();

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PreferencesNearbyLocationsFragment())
            .commit()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvHeading = toolbar.findViewById<TextView>(R.id.tvHeading)
        tvHeading.text = getString(R.string.INDOOR_MODE)

        setSupportActionBar(toolbar)
        // Do not show app name
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


}
