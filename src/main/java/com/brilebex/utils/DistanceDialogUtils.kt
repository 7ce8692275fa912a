/*
 * Shows a modal dialog for picking a search radius from eight fixed distances or no limit, and
 * saves the pick to LocalStorage.radiusDistance. openAlertDialog builds the Dialog, inflates the
 * layout into the shared companion fields, and then calls setDialogFields, which labels the rows
 * in feet or meters, checks the stored radius and wires the listeners through
 * setDialogClickListener. Every tap ends in selectDistance, which clears all radio buttons and
 * saves and announces the value if it changed, then rechecks a button and dismisses. Only one
 * dialog and one view are held at a time, so opening another dialog replaces both fields.
 */
package com.brilebex.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.brilebex.R
import java.util.Locale

class DistanceDialogUtils {
    companion object {
        /**
         * Holds the most recently opened dialog. The dismiss listener clears it only when the
         * dismissed dialog is this same instance, so an older dialog closing late does not wipe a
         * newer one.
         */
        private var dialog: Dialog? = null
        /**
         * Root of the inflated layout. Every helper below looks views up through this field, so
         * they work only between inflation and dismissal.
         */
        var view: View? = null
        /**
         * Receives true each time a different distance is saved. Because the value is posted,
         * observers get it later on the main thread, after selectDistance has returned.
         */
        var distanceSettingsLiveData = MutableLiveData<Boolean>()

        /**
         * Called directly, right after the LiveData post, when the stored distance changes.
         */
        var distanceSettingDelegate: DistanceSettingDelegate? = null


       /**
        * When isActivity is true, context must be an Activity. Otherwise fragment must be
        * non-null, since its inflater is used.
        */
       fun openAlertDialog(
            context: Context,
            fragment: Fragment?,
            isActivity: Boolean
        ) {
            dialog = Dialog(context)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Once dismissed, the dialog and its view no longer hold the screen that opened it.
            dialog!!.setOnDismissListener { if (it === dialog) { dialog = null; view = null } }

            // The visible display frame of the not-yet-shown dialog window sets the layout's
            // minimum width. For example, a 1080-pixel-wide frame gives 972.
            val rect = Rect()
            val window = dialog!!.window
            window?.decorView?.getWindowVisibleDisplayFrame(rect)

            // A transparent window background lets only the inflated layout's own drawing show.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            view = if (isActivity) {
                (context as Activity).layoutInflater.inflate(
                    R.layout.dailog_distance, null
                )
            } else {
                fragment!!.layoutInflater.inflate(
                    R.layout.dailog_distance, null
                )
            }
            view!!.minimumWidth = ((rect.width() * 0.90f).toInt())

            dialog!!.setContentView(view!!)

            // Runs only after view is assigned and set as content, because every helper reads the
            // shared view field.
            setDialogFields(context)

            // If showing fails, the stack trace is printed and nothing is rethrown. The dialog and
            // view fields stay set.
            try {
                dialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        private fun setDialogFields(context: Context) {
            // These are foot labels. In meters mode, integer division by 3 maps them to 10, 50,
            // 100, 250, 500, 1000, 5000 and 10000, which are the numbers the click listeners
            // store. In feet mode the labels read three times the stored number, for example 30
            // feet for a stored 10.
            var distanceValues = listOf(30, 150, 300, 750, 1500, 3000, 15000, 30000)
            var distanceUnitString= context.getString(R.string.FEET).lowercase(Locale.getDefault())


            if (LocalStorage.distanceUnits == LocalStorage.DistanceUnit.KILOMETERS.value) {
                distanceUnitString= context.getString(R.string.METERS).lowercase(Locale.getDefault())
                distanceValues = distanceValues.map { it / 3 }
            }
            // The submit button and its partition are hidden because a choice applies as soon as
            // it is tapped.
            view?.findViewById<LinearLayout>(R.id.rlMain)!!
                .findViewById<TextView>(R.id.tvDialogSubmit).visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.rlMain)!!
                .findViewById<View>(R.id.view_partition).visibility = View.GONE

            view?.findViewById<RelativeLayout>(R.id.rel_10meters)!!
                .findViewById<TextView>(R.id.tv_10meters).text = "${distanceValues[0]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_50meters)!!
                .findViewById<TextView>(R.id.tv_50meters).text = "${distanceValues[1]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_100meters)!!
                .findViewById<TextView>(R.id.tv_100meters).text ="${distanceValues[2]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_250meters)!!
                .findViewById<TextView>(R.id.tv_250meters).text = "${distanceValues[3]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_500meters)!!
                .findViewById<TextView>(R.id.tv_500meters).text ="${distanceValues[4]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_1000meters)!!
                .findViewById<TextView>(R.id.tv_1000meters).text = "${distanceValues[5]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_5000meters)!!
                .findViewById<TextView>(R.id.tv_5000meters).text = "${distanceValues[6]} $distanceUnitString"
            view?.findViewById<RelativeLayout>(R.id.rel_10000meters)!!
                .findViewById<TextView>(R.id.tv_10000meters).text = "${distanceValues[7]} $distanceUnitString"

            // Checks the button for the stored radius. Any value outside the eight options,
            // including -1, checks no limit.
            selectCheckBox(LocalStorage.radiusDistance)
            setDialogClickListener()

            // Cancel only dismisses. Storage, the LiveData and the delegate are left untouched.
            view?.findViewById<TextView>(R.id.tvDialogCancel)!!
                .setOnClickListener { dialog!!.dismiss() }
        }

        /**
         * Each row, its radio button and, for no limit, its text all map to the same value, with
         * -1 meaning no limit. Rows must exist because of the non-null assertions. Radio buttons
         * and the no-limit text are skipped if absent.
         */
        private fun setDialogClickListener() {

            view?.findViewById<RelativeLayout>(R.id.rel_10meters)!!
                .setOnClickListener { selectDistance(10) }
            view?.findViewById<RelativeLayout>(R.id.rel_50meters)!!
                .setOnClickListener { selectDistance(50) }
            view?.findViewById<RelativeLayout>(R.id.rel_100meters)!!
                .setOnClickListener { selectDistance(100) }
            view?.findViewById<RelativeLayout>(R.id.rel_250meters)!!
                .setOnClickListener { selectDistance(250) }
            view?.findViewById<RelativeLayout>(R.id.rel_500meters)!!
                .setOnClickListener { selectDistance(500) }
            view?.findViewById<RelativeLayout>(R.id.rel_1000meters)!!
                .setOnClickListener { selectDistance(1000) }
            view?.findViewById<RelativeLayout>(R.id.rel_5000meters)!!
                .setOnClickListener { selectDistance(5000) }
            view?.findViewById<RelativeLayout>(R.id.rel_10000meters)!!
                .setOnClickListener { selectDistance(10000) }
            view?.findViewById<RelativeLayout>(R.id.rel_nolimit)!!
                .setOnClickListener { selectDistance(-1) }

            view?.findViewById<RadioButton>(R.id.checkbox_10meters)
                ?.setOnClickListener { selectDistance(10) }
            view?.findViewById<RadioButton>(R.id.checkbox_50meters)
                ?.setOnClickListener { selectDistance(50) }
            view?.findViewById<RadioButton>(R.id.checkbox_100meters)
                ?.setOnClickListener { selectDistance(100) }
            view?.findViewById<RadioButton>(R.id.checkbox_250meters)
                ?.setOnClickListener { selectDistance(250) }
            view?.findViewById<RadioButton>(R.id.checkbox_500meters)
                ?.setOnClickListener { selectDistance(500) }
            view?.findViewById<RadioButton>(R.id.checkbox_1000meters)
                ?.setOnClickListener { selectDistance(1000) }
            view?.findViewById<RadioButton>(R.id.checkbox_5000meters)
                ?.setOnClickListener { selectDistance(5000) }
            view?.findViewById<RadioButton>(R.id.checkbox_10000meters)
                ?.setOnClickListener { selectDistance(10000) }
            view?.findViewById<RadioButton>(R.id.check_nolimit)
                ?.setOnClickListener { selectDistance(-1) }
            view?.findViewById<TextView>(R.id.tv_nolimit)
                ?.setOnClickListener { selectDistance(-1) }
        }

        /**
         * x is compared to the stored Int and then cast to Int. Every listener passes an Int
         * literal, so the cast holds for the shown callers.
         */
        private fun selectDistance(x: Any) {


            // Clearing every button first leaves exactly one checked once selectCheckBox runs.
            view?.findViewById<RadioButton>(R.id.checkbox_10meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_50meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_100meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_250meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_500meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_1000meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_5000meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.checkbox_10000meters)!!.isChecked = false
            view?.findViewById<RadioButton>(R.id.check_nolimit)!!.isChecked = false

            val currentValue: Int = LocalStorage.radiusDistance
            // Save and notify only when the chosen distance differs from the stored one.
            if (currentValue != x) {
                // The new value is written before anyone is notified, so observers and the
                // delegate read the updated distance.
                LocalStorage.radiusDistance = x as Int
                distanceSettingsLiveData.postValue(true)
                if(distanceSettingDelegate!=null){
                    distanceSettingDelegate?.distanceSettingsDidChange()
                }
            }
            // Rechecks before dismissing, because dismissal fires the listener that nulls view and
            // dialog. After that, selectCheckBox would find nothing to check.
            selectCheckBox(x)
            dialog!!.dismiss()
        }

        /**
         * when compares x by equality with the Int options. Null, -1 or any other value falls to
         * the no-limit button.
         */
        private fun selectCheckBox(x: Any?) {
            when (x) {
                10 -> view?.findViewById<RadioButton>(R.id.checkbox_10meters)?.isChecked = true
                50 -> view?.findViewById<RadioButton>(R.id.checkbox_50meters)?.isChecked = true
                100 -> view?.findViewById<RadioButton>(R.id.checkbox_100meters)?.isChecked = true
                250 -> view?.findViewById<RadioButton>(R.id.checkbox_250meters)?.isChecked = true
                500 -> view?.findViewById<RadioButton>(R.id.checkbox_500meters)?.isChecked = true
                1000 -> view?.findViewById<RadioButton>(R.id.checkbox_1000meters)?.isChecked = true
                5000 -> view?.findViewById<RadioButton>(R.id.checkbox_5000meters)?.isChecked = true
                10000 -> view?.findViewById<RadioButton>(R.id.checkbox_10000meters)?.isChecked = true
                else -> view?.findViewById<RadioButton>(R.id.check_nolimit)?.isChecked = true
            }
        }
    }

}
