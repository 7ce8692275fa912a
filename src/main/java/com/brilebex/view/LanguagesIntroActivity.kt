/*
 * Shows the intro layout, and its action button opens LanguagesListByOrderActivity with the
 * boolean extra isFromLanguagesIntroActivity set to true. This activity then finishes, so going
 * back from the list does not return here.
 */
package com.brilebex.view

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.brilebex.R
import com.brilebex.databinding.ActivityLanguagesIntroBinding

/**
 * This activity shows an intro screen; its action button opens LanguagesListByOrderActivity.
 */
class LanguagesIntroActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLanguagesIntroBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty Bundle is passed on when there is no saved state.
        super.onCreate(savedInstanceState ?: Bundle())
        // Inflate the layout using data binding.
         binding = DataBindingUtil.setContentView(this,R.layout.activity_languages_intro)
        binding.bAction.setOnClickListener { callNextActivity() }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Calls LanguagesListByOrderActivity
     */
    private fun callNextActivity(){
        val languageChooserIntent = Intent(this@LanguagesIntroActivity, LanguagesListByOrderActivity::class.java)
        // Marks where the list screen was launched from.
        languageChooserIntent.putExtra("isFromLanguagesIntroActivity",true)
        startActivity(languageChooserIntent)
        // Calling finish after startActivity removes this screen from the back stack.
        finish()
    }
}
