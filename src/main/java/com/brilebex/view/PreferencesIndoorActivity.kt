/*
 * Shows PreferencesIndoorFragment in the shared preference layout under a toolbar headed with the
 * indoor mode string; the companion holds one nullable IndoorModeStatusDelegate shared by all
 * instances.
 */
package com.brilebex.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilebex.R
import com.brilebex.interfaces.IndoorModeStatusDelegate

class PreferencesIndoorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_preference);

        initToolBar()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, PreferencesIndoorFragment())
            .commit()
    }

    companion object {
        /**
         * Stays null until assigned, so readers must handle null.
         */
        var indoorModeStatusDelegate: IndoorModeStatusDelegate? = null
    }

    private fun initToolBar() {

        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.findViewById<TextView>(R.id.tvHeading).text=getString(R.string.INDOOR_MODE)
        setSupportActionBar(toolBar)
        // Hiding the built-in title leaves only the custom tvHeading text in the toolbar.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The toolbar's home/up item behaves like the back button.
            android.R.id.home -> {

                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
