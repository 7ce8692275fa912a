/*
 * Hosts the main settings screen: it inflates a layout with a toolbar and a fragment container,
 * titles the toolbar with its own heading text instead of the app name, and places
 * PreferencesMainFragment in the container. The toolbar's home button acts as back. The companion
 * object also builds a readable description of the device's Android release.
 */
package com.brilebex.view

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.brilebex.R

class PreferencesMainActivity : AppCompatActivity() {

    companion object {

        const val DEVELOPERS_SCREEN_REQUIRED_CLICKS = 5;

        fun currentVersion(): String {
            val release = Build.VERSION.RELEASE
            // For release "8.1.0" the first group keeps "8.1", giving 8.1 and "Oreo v8.1, API
            // Level: " plus the SDK number; "10" has no dot, so the pattern does not match and
            // "10" is parsed whole as 10.0.
            val regEx = "(\\d+[.]\\d+)(.*)"
            // keep only "major.minor" of the release string
            val versionNameDouble: Double = release.replace(regEx.toRegex(), "$1").toDouble()
            // Branches are tried top down, so each later bound needs only an upper limit; 12 and
            // above give Unsupported.
            return ((if (versionNameDouble >= 4.1 && versionNameDouble < 4.4) "Jelly Bean"
            else if (versionNameDouble < 5) "Kit Kat"
            else if (versionNameDouble < 6) "Lollipop"
            else if (versionNameDouble < 7) "Marshmallow"
            else if (versionNameDouble < 8) "Nougat"
            else if (versionNameDouble < 9) "Oreo"
            else if (versionNameDouble < 10) "Pie"
            else if (versionNameDouble < 11) "Android 10"
            else if (versionNameDouble < 12) "Android 11"
            else "Unsupported")
                    + " v" + versionNameDouble + ", API Level: " + Build.VERSION.SDK_INT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_preference);

        initToolBar();

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, PreferencesMainFragment())
            .commit()
    }

    private fun initToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tvHeading = toolbar.findViewById<TextView>(R.id.tvHeading)
        tvHeading.text = getString(R.string.SETTINGS)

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
