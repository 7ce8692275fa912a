/*
 * Hosts the outdoor-mode settings the same way as the other preference screens: the shared layout,
 * a toolbar with its own heading, and PreferencesOutdoorFragment placed in the container.
 */
package com.brilebex.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilebex.R
import com.brilebex.interfaces.CurrentLocationNotifyDelegate

class PreferencesOutdoorActivity : AppCompatActivity() {
    companion object {
        /**
         * Kept in the companion, so it can be set or read without an instance of this activity;
         * this class itself never reads it.
         */
        var currentLocationNotifyDelegate: CurrentLocationNotifyDelegate? = null
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main_preference)
    initToolBar()
    supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PreferencesOutdoorFragment()).commit()
  }

  private fun initToolBar() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.OUTDOOR_MODE)
    setSupportActionBar(toolbar)
    // The heading TextView carries the title, so the default action bar title is hidden.
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up arrow in the toolbar goes back like the system back button.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    } else {
      super.onOptionsItemSelected(item);
    }
  }
}
