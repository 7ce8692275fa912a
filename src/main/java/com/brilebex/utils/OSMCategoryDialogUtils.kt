/*
 * Builds and shows a modal dialog that lists map categories as checkboxes under a select-all row,
 * and saves the ticked category codes to LocalStorage on submit. Names and codes come from two
 * string arrays read index by index, and each row's checkbox uses its index as its view id so
 * later loops can find it again. Checkbox listeners keep the shared selectedCategory set, the
 * select-all box and the accessibility descriptions in step. The stored selection is ticked back
 * in only after the rows exist. Submit rebuilds the set from the boxes, stores it, notifies both
 * delegates, then dismisses.
 */
package com.brilebex.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brilebex.R
import com.brilebex.view.PreferencesNearbyLocationsActivity

class OSMCategoryDialogUtils {

    companion object {

        /**
         * Kept between calls so the click listeners can reach the open dialog; the dismiss
         * listener sets it back to null.
         */
        private var dialog: Dialog? = null
        /**
         * Told after submit has stored the new selection in LocalStorage.
         */
        var osmCategoryDialogDelegate: OSMCategoryDialogDelegate? = null
        /**
         * Lives in the companion object, so it outlasts the dialog. Each opening starts it empty,
         * and the stored categories tick their boxes back in.
         */
        private val selectedCategory = mutableSetOf<String>()
        //Method to show OSM category alert dialog
        fun openStreetDialogShow(context: Context) {
            selectedCategory.clear()
            dialog = Dialog(context)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Once dismissed, the dialog no longer holds the screen that opened it.
            dialog!!.setOnDismissListener { if (it === dialog) dialog = null }
            // r receives the visible display frame of the dialog's window, and only its width is
            // used below.
            val r = Rect()
            val window = dialog!!.window
            window?.decorView?.getWindowVisibleDisplayFrame(r)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = layoutInflater.inflate(R.layout.dialog_osm_categories, null)
            //To set width 90 % of the screen width
            v.minimumWidth = (r.width() * 0.9f).toInt()
            dialog!!.setContentView(v)
            val tvHeader = dialog!!.findViewById<TextView>(R.id.tvHeader)
            val checkBoxParent = dialog!!.findViewById<LinearLayout>(R.id.rlMain)
            val osmCategoriesList = context.resources.getStringArray(R.array.osmCategoryNames)
            // Read alongside the names by index: code i belongs to name i.
            val osmCategoriesCode = context.resources.getStringArray(R.array.osmCategoryValues)
            // Filled in the loop with 0 to n-1, which are the ids given to the row checkboxes.
            val checkBoxIds = IntArray(osmCategoriesList.size)
            val llContainer = dialog!!.findViewById<LinearLayout>(R.id.llContainer)
            val rlCheckAll = dialog!!.findViewById<View>(R.id.rlCheckAll) as RelativeLayout
            val tvSelectAll = dialog!!.findViewById<TextView>(R.id.tvSelectAll)
            val btnSubmit = dialog!!.findViewById<TextView>(R.id.tvDialogSubmit)
            val btnCancel = dialog!!.findViewById<TextView>(R.id.tvDialogCancel)
           // Tapping the row sets the select-all box in code, which leaves isPressed false, so the
           // checked-change listener below does not react and this handler pushes the state to the
           // children itself.
           rlCheckAll.setOnClickListener {
               val cbCheckAll = dialog!!.findViewById<CheckBox>(R.id.cbCheckAll)
               if (cbCheckAll.isChecked) {
                   cbCheckAll.isChecked=false
                   unCheckChildCBs(dialog!!, checkBoxIds)
               } else {
                   cbCheckAll.isChecked=true
                   checkChildCBs(dialog!!, checkBoxIds)
               }
           }
            val cbCheckAll = dialog!!.findViewById<CheckBox>(R.id.cbCheckAll)

            // The isPressed guard passes only changes made by touching the box. Child listeners
            // also set this box in code, for example clearing it when one child is unticked, and
            // that must not clear or tick every other child.
            cbCheckAll.setOnCheckedChangeListener { _, isChecked ->
                if (cbCheckAll.isPressed) {
                    if (isChecked) {
                        checkChildCBs(dialog!!, checkBoxIds)
                    } else {
                        unCheckChildCBs(dialog!!, checkBoxIds)
                    }
                }
            }

            // Each category gets a row with a label and a checkbox, followed by a 1-pixel gray
            // divider.
            for ((position, value) in osmCategoriesList.withIndex()) {
                val llParent = LinearLayout(context)
                llParent.orientation = LinearLayout.HORIZONTAL
                llParent.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_theme_current
                    )
                )
                llParent.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                llParent.setPadding(5,5,5,5)
                llParent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                val textView = TextView(context)
                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                textParams.gravity = Gravity.LEFT
                textParams.weight=1f
                textView.layoutParams = textParams
                textView.text = "" + value
                textView.setTextColor(ContextCompat.getColor(context, R.color.app_theme_other))
                // getDimension returns pixels, so the size is set in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp5))
                textView.setPadding(0, 5, 0, 0)
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                val checkBox = CheckBox(context)
                checkBox.layoutDirection=View.LAYOUT_DIRECTION_RTL
                checkBox.gravity=Gravity.RIGHT
                checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                // The id equals the index, so checkBoxIds and findViewById lead back to the code
                // at the same index.
                checkBox.id = position
                // indexOf returns the first match, so if two names were equal, both rows would use
                // the first one's code and position.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        selectedCategory.add(osmCategoriesCode[osmCategoriesList.indexOf(value)])
                        // The set only holds codes, so a count equal to the number of names means
                        // every box is ticked.
                        if (osmCategoriesList.size == selectedCategory.size) {
                            cbCheckAll.isChecked = true
                        }
                        // Positions count the select-all row as item 1, so with 5 categories the
                        // first one is read as "2 of 6".
                        llParent.contentDescription ="${value}.${context.getString(R.string.CHECKED)}, ${context.getString(R.string.CHECKBOX)}. ${osmCategoriesList.indexOf(value)+2} of ${osmCategoriesList.size+1}"
                    } else {
                        selectedCategory.remove(osmCategoriesCode[osmCategoriesList.indexOf(value)])
                        cbCheckAll.isChecked = false
                        llParent.contentDescription ="${value}.${context.getString(R.string.NOT_CHECKED)}, ${context.getString(R.string.CHECKBOX)}. ${osmCategoriesList.indexOf(value)+2} of ${osmCategoriesList.size+1}"
                    }
                    val cboxStatus = if(cbCheckAll.isChecked) context.getString(R.string.CHECKED) else context.getString(R.string.NOT_CHECKED)
                    rlCheckAll.contentDescription ="${context.getString(R.string.SELECT_ALL)}. $cboxStatus, ${context.getString(R.string.CHECKBOX)}"
                }
                // Tapping anywhere on the row toggles the box, which fires the listener above.
                llParent.setOnClickListener {
                    checkBox.isChecked = !checkBox.isChecked
                }

                checkBoxIds[position] = position
                val view = View(context)
                val llViewParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1
                )
                view.setBackgroundColor(context.resources.getColor(R.color.gray))
                view.layoutParams = llViewParam
                llParent.addView(textView)
                llParent.addView(checkBox)
                llContainer.addView(llParent)
                llContainer.addView(view)
                // selectedCategory is still empty here, because it was cleared at open and boxes
                // are ticked only later. The stored categories get their description rewritten
                // when saveSelectedCheckbox ticks them.
                var cboxStatus = context.getString(R.string.NOT_CHECKED)
                if(selectedCategory.contains(value))
                    cboxStatus =context.getString(R.string.CHECKED)
                llParent.contentDescription ="$value. $cboxStatus, ${context.getString(R.string.CHECKBOX)}"
            }
            // This has to run after the loop because it finds the boxes by id. Each box it ticks
            // fires its listener, which adds the code back to selectedCategory.
            saveSelectedCheckbox(context, dialog!!, checkBoxIds)
            val cboxStatus = if(cbCheckAll.isChecked) context.getString(R.string.CHECKED) else context.getString(R.string.NOT_CHECKED)
            rlCheckAll.contentDescription ="${context.getString(R.string.SELECT_ALL)}. $cboxStatus, ${context.getString(R.string.CHECKBOX)}"
            // The set is rebuilt from the current box states, in index order, so it ends up
            // holding exactly the ticked codes.
            btnSubmit.setOnClickListener {
                val checkBoxArray = arrayOfNulls<CheckBox>(checkBoxIds.size)
                val tempList = ArrayList<String>()
                selectedCategory.clear()
                for (i in checkBoxIds.indices) {
                    val checkBox = dialog!!.findViewById<CheckBox>(checkBoxIds[i])
                    checkBoxArray[i] = checkBox
                    if (checkBox.isChecked) {
                        selectedCategory.add(osmCategoriesCode[i])
                        tempList.add(osmCategoriesCode[i])
                    }
                }
                // The selection is stored before the delegates are called, so they can read the
                // new selection.
                LocalStorage.selectedCategories = selectedCategory
                osmCategoryDialogDelegate?.osmCategoryDidChange()
                if(PreferencesNearbyLocationsActivity.preferenceNearbyActivityDelegate!=null)
                    PreferencesNearbyLocationsActivity.preferenceNearbyActivityDelegate?.updateOsmCategories()
        //Dismissing after getting OSM categories, selected categories saved in selectedCategory
        dialog!!.dismiss()
            }
            // Cancel writes nothing to LocalStorage, and any changes left in selectedCategory are
            // dropped by the clear at the next opening.
            btnCancel.setOnClickListener { //Dismissing, by clicking cancel button
                dialog!!.dismiss()
            }
            // If showing fails, the exception is printed and not rethrown, so the caller goes on
            // as if the dialog had opened.
            try {
                dialog!!.show()
            }
            catch (e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Each assignment fires that child's listener, which removes its code from
         * selectedCategory and clears the select-all box.
         */
        private fun unCheckChildCBs(dialog: Dialog, checkBoxIds: IntArray) {
            val checkBoxArray = arrayOfNulls<CheckBox>(checkBoxIds.size)
            for (i in checkBoxIds.indices) {
                val checkBox = dialog.findViewById<CheckBox>(checkBoxIds[i])
                checkBoxArray[i] = checkBox
                checkBox.isChecked = false
            }
        }

        /**
         * Each assignment fires that child's listener. When the last box is ticked, the set size
         * reaches the category count and the select-all box is ticked again.
         */
        private fun checkChildCBs(dialog: Dialog, checkBoxIds: IntArray) {
            val checkBoxArray = arrayOfNulls<CheckBox>(checkBoxIds.size)
            for (i in checkBoxIds.indices) {
                val checkBox = dialog.findViewById<CheckBox>(checkBoxIds[i])
                checkBoxArray[i] = checkBox
                checkBox.isChecked = true
            }
        }

        /**
         * Ticks the box at index i when stored categories contain code i. The select-all box is
         * then set by comparing counts: for example, 5 stored codes with 5 categories ticks it.
         * The comparison uses the number of stored entries, not the number of boxes that matched.
         */
        private fun saveSelectedCheckbox(context: Context, dialog: Dialog, checkBoxIds: IntArray) {
            val selectedItems = LocalStorage.selectedCategories
            val checkBoxArray = arrayOfNulls<CheckBox>(checkBoxIds.size)
            val osmCategoriesCode = context.resources.getStringArray(R.array.osmCategoryValues)
            for (i in checkBoxIds.indices) {
                val checkBox = dialog.findViewById<CheckBox>(checkBoxIds[i])
                checkBoxArray[i] = checkBox
                if (selectedItems != null && selectedItems.contains(osmCategoriesCode[i])) {
                    val updatedCheckBox = dialog.findViewById<CheckBox>(checkBoxIds[i])
                    checkBoxArray[i] = updatedCheckBox
                    updatedCheckBox.isChecked = true
                }
            }
            val cbCheckAll = dialog.findViewById<CheckBox>(R.id.cbCheckAll)
            cbCheckAll.isChecked =
                selectedItems!!.size == osmCategoriesCode.size
        }

    }

}
