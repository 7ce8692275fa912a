/*
 * Hosts the notification settings. It inflates the shared preference layout, sets the custom
 * toolbar heading and places PreferencesNotificationsFragment into the fragment container.
 */
package com.brilebex.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilebex.R

class PreferencesNotificationsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_preference)
        initToolBar()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PreferencesNotificationsFragment()).commit()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.NOTIFICATIONS)
        setSupportActionBar(toolbar)
        // The heading TextView shows the title, so the action bar's own title is hidden to avoid
        // showing it twice.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            super.onOptionsItemSelected(item);
        }
    }
}
