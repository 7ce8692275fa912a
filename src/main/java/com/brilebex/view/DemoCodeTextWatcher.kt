/*
 * Watches the code field of the demo-mode dialog and, once five characters are in, looks the code
 * up as a spot prefix in the local database. A match logs an event, closes the dialog, stores the
 * spot's id in DemoMode and opens MainActivity. No match only shows an invalid-code toast and
 * leaves the dialog open.
 */
package com.brilebex.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import com.brilebex.R
import com.brilebex.httprequests.Requests
import com.brilebex.utils.DemoMode
import com.brilebex.utils.Utils

class DemoCodeTextWatcher(private val fragment: PreferencesMainFragment, private val dialog: AlertDialog, private val context: Context) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // The field's length filter caps input at five, so this check runs when the code is
        // complete; shorter input does nothing.
        if (s.length == 5) {
            val prefix = s.toString()
            val spot = Requests.getLocalDB()!!.getSpotByPrefix(prefix)
            if (spot != null) {
                fragment.analyticsManager?.logEvent("rh_demo_spot_with_code_click")

                dialog.dismiss()

                // Activate demo mode
                DemoMode.demoSpotObjectId = spot.spotObjectId
                val homeIntent = Intent(context, MainActivity::class.java)
                fragment.startActivity(homeIntent)
                Utils.showToast(fragment.getString(R.string.DEMO_MODE_ON))
            } else
                Utils.showToast(fragment.getString(R.string.DEMO_INVALID_CODE))
        }
    }
}
