/*
 * Shows the user's ordered content languages in a RecyclerView, plus one extra trailing row that
 * opens the language picker, and offers an edit mode for deleting and drag-reordering them. The
 * list itself lives in LocalStorage.userLanguagesListByOrder: the adapter reads it on every bind
 * and count, and the delete handler and moveItem write it back after each change. Edit mode is
 * toggled from the toolbar and controls the delete icons, drags started by touch and long-press
 * drags. Leaving edit mode notifies the shared languageStatusDelegate. A new adapter is attached
 * in onResume, so the rows are rebuilt each time the screen returns to the foreground.
 */
package com.brilebex.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilebex.R
import com.brilebex.databinding.ActivityLanguagesByOrderBinding
import com.brilebex.interfaces.LanguageStatusDelegate
import com.brilebex.utils.Language
import com.brilebex.utils.LocalStorage
import com.brilebex.utils.Utils
import com.brilebex.utils.gone
import com.brilebex.utils.visible

/**
 * The LanguagesListByOrderActivity.kt controls the Adding/Removing/Reorder the Languages.
 */

class LanguagesListByOrderActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguagesByOrderBinding
    /**
     * True whenever the launching intent carries this extra key, whatever its value.
     */
    private var isFromLanguagesIntroActivity: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: LanguagesPreferredOrderListAdapter
    /**
     * Makes sure a touch on the add row launches the picker only once; onResume sets it back to
     * true.
     */
    private var languageListNotNavigated: Boolean = true
    /**
     * Read on every row bind and by isLongPressDragEnabled, so it must be changed before the
     * adapter is notified.
     */
    var isPageInEditState: Boolean = false

    companion object {
        /**
         * Held in the companion, so it is shared by all instances and outlives each activity;
         * editListView calls languageChanged on it only when edit mode is left.
         */
        var languageStatusDelegate: LanguageStatusDelegate? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_languages_by_order);
        isFromLanguagesIntroActivity = intent.hasExtra("isFromLanguagesIntroActivity")
        binding.languageList.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.languageList.layoutManager = layoutManager
        // This first access creates the lazy itemTouchHelper; the adapter is attached later, in
        // onResume.
        itemTouchHelper.attachToRecyclerView(binding.languageList)
        setToolbar()
    }

    /**
     * Entering edit mode hides the Next or back control and labels the button Done; leaving
     * restores them and calls the delegate.
     */
    private fun editListView() {
        if (isPageInEditState) {
            isPageInEditState = false
            binding.toolbar.tvEdit.text = getString(R.string.EDIT)
            if (isFromLanguagesIntroActivity)
                binding.toolbar.tvNext.visible()
            else
                binding.toolbar.ivBack.visible()
            // Rebinding every row makes onBindViewHolder show or hide each delete icon to match
            // the new state.
            adapter.notifyDataSetChanged()
            languageStatusDelegate?.languageChanged()
        } else {
            isPageInEditState = true
            binding.toolbar.tvEdit.text = getString(R.string.DONE)

            if (isFromLanguagesIntroActivity)
                binding.toolbar.tvNext.gone()
            else
                binding.toolbar.ivBack.gone()
            adapter.notifyDataSetChanged()
        }
    }

    private fun setToolbar() {
        if (isFromLanguagesIntroActivity) {
            binding.toolbar.tvNext.visible()
            binding.toolbar.ivBack.gone()
        } else {
            // The toolbar is forced to LTR below, so mirroring is done by hand: in LTR the Edit
            // label is aligned to the end, and in RTL the back arrow is moved to the end and
            // rotated 180 degrees.
            if (!Utils.isLayoutRTL()) {
                val params = binding.toolbar.tvEdit.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                binding.toolbar.tvEdit.layoutParams = params
            } else {
                val params = binding.toolbar.ivBack.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                binding.toolbar.ivBack.layoutParams = params
                binding.toolbar.ivBack.translationY = 0f
                binding.toolbar.ivBack.rotation = 180f
            }

            binding.toolbar.tvNext.gone()
            binding.toolbar.ivBack.visible()
        }
        binding.toolbar.tvEdit.setOnClickListener { editListView() }
        binding.toolbar.tvNext.setOnClickListener {
            startActivity(
                Intent(
                    this@LanguagesListByOrderActivity,
                    MainActivity::class.java
                )
            )
            finish()
            // finish() does not stop this block, so the flag is still set after the activity is
            // asked to close.
            LocalStorage.onLanguageSelected = true
        }
        binding.toolbar.ivBack.setOnClickListener { finish() }
        binding.toolbar.toolbarEditLanguages.findViewById<TextView>(R.id.tvHeading)
            .text = getString(R.string.CONTENT_LANGUAGES)
        binding.toolbar.toolbarEditLanguages.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    override fun onResume() {
        super.onResume()
        languageListNotNavigated = true
        // A new adapter makes the rows reflect whatever the stored list holds now, including
        // changes made while another screen was in front.
        adapter = LanguagesPreferredOrderListAdapter()
        binding.languageList.adapter = adapter
    }

    /**
     * Adapter for Language list
     */
    inner class LanguagesPreferredOrderListAdapter :
        RecyclerView.Adapter<LanguagesPreferredOrderListAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_language_edit, parent, false)
            return ViewHolder(v)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // A missing view makes the !! throw, which the catch below logs, leaving the row
                // partly bound.
                holder.imgDelete!!.contentDescription = getString(R.string.DELETE)
                if (isPageInEditState)
                    holder.imgDelete!!.visible()
                else
                    holder.imgDelete!!.gone()

                val userLanguagesListByOrder: ArrayList<Language> =
                    LocalStorage.userLanguagesListByOrder
                // This is the extra row added by getItemCount; with 3 languages, rows 0 to 2 show
                // languages and row 3 shows "Add language...".
                if (position == userLanguagesListByOrder.size) {
                    holder.tvLanguageTitle?.text = getString(R.string.ADD_LANGUAGE) + "..."
                    holder.tvLanguageTitle?.setTextColor(resources.getColor(R.color.BrileBex_cyan))
                    holder.tvLanguageDesc?.text = ""
                    holder.imgDelete?.gone()
                } else {

                    holder.tvLanguageTitle?.text = "" + Language.getLanguageTitle(userLanguagesListByOrder[position].code)
                    holder.tvLanguageDesc?.text =
                        "" + Language.getLanguageSummery(userLanguagesListByOrder[position].code)
                }

                holder.imgDelete?.setOnClickListener {
                    val userLanguagesListByOrder: ArrayList<Language> =
                        LocalStorage.userLanguagesListByOrder
                    // Deleting is refused when one language is left, so this button never empties
                    // the list.
                    if (userLanguagesListByOrder.size > 1) {
                        // The row's current position, which a drag may have changed since it was
                        // bound.
                        userLanguagesListByOrder.removeAt(holder.adapterPosition)
                        // Writes the shortened list back to storage before the rows are rebuilt
                        // from it.
                        LocalStorage.userLanguagesListByOrder = userLanguagesListByOrder
                        notifyDataSetChanged()
                    } else {
                        Utils.showToast(getString(R.string.required_minimum_one_language))
                    }
                }

                // Any touch event on the add row, not only ACTION_DOWN, can launch the picker; the
                // flag limits this to one launch. Returning true consumes the event, and outside
                // edit state ACTION_DOWN returns false instead of starting a drag.
                holder.itemView.setOnTouchListener { _, event ->
                    val userLanguagesListByOrder: ArrayList<Language>? =
                        LocalStorage.userLanguagesListByOrder
                    // The size is compared with the position captured when the row was bound, not
                    // the row's current position.
                    if (position == userLanguagesListByOrder?.size && languageListNotNavigated) {
                            languageListNotNavigated = false
                            startActivity(
                                Intent(
                                    this@LanguagesListByOrderActivity,
                                    LanguagesListActivity::class.java
                                )
                            )
                    }
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        if (!isPageInEditState)
                            return@setOnTouchListener false
                        startDragging(holder)
                    }
                    true
                }
            } catch (e: Exception) {
                e.message?.let { msg -> Log.d("Something wrong", msg) }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            internal var tvLanguageTitle: TextView?
            internal var tvLanguageDesc: TextView?
            internal var imgDelete: ImageView?

            init {
                // The holder is marked so RecyclerView does not reuse it for other positions.
                setIsRecyclable(false)
                tvLanguageTitle = itemView.findViewById<TextView>(R.id.tvLanguageTitle)
                tvLanguageDesc = itemView.findViewById<TextView>(R.id.tvLanguageDesc)
                imgDelete = itemView.findViewById<ImageView>(R.id.imgDelete)
            }
        }

        override fun getItemCount(): Int {
            val userLanguagesListByOrder: ArrayList<Language> =
                LocalStorage.userLanguagesListByOrder
            // One more than the number of languages, to leave room for the trailing add row.
            return userLanguagesListByOrder.size + 1
        }

        /**
         * Swaps the two entries instead of shifting the ones between them; for example, [A, B, C]
         * with moveItem(0, 2) gives [C, B, A]. Both positions must be valid list indices, which
         * onMove checks.
         */
        fun moveItem(oldPos: Int, newPos: Int) {
            val userLanguagesListByOrder: ArrayList<Language> =
                LocalStorage.userLanguagesListByOrder
            val oldPosLanguage: Language = userLanguagesListByOrder[oldPos]
            val newPosLanguage: Language = userLanguagesListByOrder[newPos]
            userLanguagesListByOrder[oldPos] = newPosLanguage
            userLanguagesListByOrder[newPos] = oldPosLanguage
            LocalStorage.userLanguagesListByOrder = userLanguagesListByOrder
            Log.d("Drag", "Drag form" + oldPos + " to" + newPos);
        }
    }


    private val itemTouchHelper by lazy {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            ) {
                // Long-press drags work only in edit state; the row touch listener also starts
                // drags on ACTION_DOWN.
                override fun isLongPressDragEnabled(): Boolean {
                    return isPageInEditState
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val adapter = recyclerView.adapter as LanguagesPreferredOrderListAdapter
                    val from = viewHolder.adapterPosition
                    val to = target.adapterPosition
                    // The last row is the "add language" entry and has no list item behind it
                    val languageCount = adapter.itemCount - 1
                    // With 3 languages, itemCount is 4 and languageCount is 3, so a move to or
                    // from row 3 (the add row), or from a position of -1, is rejected.
                    if (from < 0 || to < 0 || from >= languageCount || to >= languageCount)
                        return false
                    adapter.moveItem(from, to)
                    // Moves the row on screen without rebinding, since the stored list has already
                    // been swapped.
                    adapter.notifyItemMoved(from, to)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                }

            }
        ItemTouchHelper(simpleItemTouchCallback)
    }

    /**
     * Called from the row touch listener on ACTION_DOWN while in edit state.
     */
    fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

}
