/*
 * Shows the legal texts with clickable terms and privacy links drawn without underlines. If the
 * intent extra callingActivity equals the class name of PreferencesMainActivity, the screen only
 * displays the texts: the body and agree button are hidden, the toolbar stays, and back just
 * leaves. Otherwise the toolbar is hidden. Agreeing stores Constants.kTermsVersion in LocalStorage
 * and moves on to the location-permission screen or MainActivity. Back sends the task to the
 * background.
 */
package com.brilebex.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.brilebex.R
import com.brilebex.databinding.ActivityLegalsBinding
import com.brilebex.utils.Constants
import com.brilebex.utils.LocalStorage

class LegalsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLegalsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legals)
        binding.tvLegalsDate.text = "${getString(R.string.LEGALS_DATE)} (v1.1)"

        // LinkMovementMethod makes taps on the URL spans in these texts open their links;
        // stripUnderlines then swaps those spans for underline-free ones.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        stripUnderlines(binding.tvTerms)
        stripUnderlines(binding.tvPrivacyPolicy)

        binding.bAgreeTerms.setOnClickListener {
            LocalStorage.termsVersion = Constants.kTermsVersion
            callNextActivity()
        }

        // onCreate runs on the main thread, so this block runs at once rather than being queued.
        runOnUiThread {
            if (this.intent.extras != null) {
                if (this.intent?.extras?.getString("callingActivity") == PreferencesMainActivity::class.java.name) {
                    binding.tvLegalsBody.visibility = View.GONE
                    binding.bAgreeTerms.visibility = View.GONE
                    // Leaving the lambda here skips hiding the toolbar, so that caller keeps a
                    // toolbar with a back arrow.
                    return@runOnUiThread
                }
            }
            binding.toolbar.toolbarDefault.visibility = View.GONE
        }
    }

    private fun setToolbar() {
        binding.toolbar.toolbarDefault.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.LEGALS)
        binding.toolbar.toolbarDefault.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
    }

    // Replaces link spans with ones drawn without underline
    private fun stripUnderlines(textView: TextView) {
        // The text is copied into a SpannableString so its spans can be swapped, and the copy is
        // set back on the view at the end.
        val spannable = SpannableString(textView.text)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            // Each new span covers the same start and end as the removed one, so the linked
            // characters and URL are unchanged.
            spannable.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
        }
        textView.text = spannable
    }

    private inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        /**
         * The normal link colour is applied first, and only the underline is then turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // super handles the normal back step first; only the first-run path additionally moves the
        // whole task to the background.
        if (this.intent.extras != null) {
            if (this.intent?.extras?.getString("callingActivity") == PreferencesMainActivity::class.java.name) {
                return
            }
        }
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    private fun callNextActivity() {
        startActivity(
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Intent(this, LocationPermissionActivity::class.java)
            } else {
                Intent(this, MainActivity::class.java)
            }
        )
        finish()
    }
}
