/*
 * Lists the languages from Constants.languagesList whose code is not yet in
 * LocalStorage.userLanguagesListByOrder, one per row in a vertical RecyclerView. The adapter works
 * out these candidates once, when onCreate constructs it. Tapping a row appends that language to
 * the stored list and writes the list back. It then calls languageChanged on the delegate of
 * LanguagesListByOrderActivity if one is set, and closes this screen.
 */
package com.brilebex.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilebex.R
import com.brilebex.databinding.ActivityLanguagesListBinding
import com.brilebex.utils.Constants
import com.brilebex.utils.Language
import com.brilebex.utils.LocalStorage

/**
 * Holds the binding, layout manager and adapter; all three are assigned in onCreate before any
 * other callback reads them.
 */
class LanguagesListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLanguagesListBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: LanguageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // An empty Bundle is passed in place of null when there is no saved state.
        super.onCreate(savedInstanceState ?: Bundle())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_languages_list)

        // This tells RecyclerView that adapter changes never resize the list view itself, so it
        // can skip that layout pass.
        binding.languageList.setHasFixedSize(true)

        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.languageList.layoutManager = layoutManager

        adapter = LanguageListAdapter()
        binding.languageList.adapter = adapter
        // The candidate list is already filled by the adapter's init block, so this only asks the
        // list to rebind what is there.
        adapter.notifyDataSetChanged()
        setToolbar()
    }
    private fun setToolbar() {
        // The heading is found by id inside the included toolbar. onResume calls this again, so
        // the title and back handler are applied twice on first start.
        binding.toolbar.toolbarDefault.findViewById<TextView>(R.id.tvHeading).text = getString(R.string.ADD_LANGUAGE)
        binding.toolbar.toolbarDefault.setNavigationOnClickListener {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        setToolbar()
    }

    /**
     * This is an inner class, so the row click handler can finish the enclosing activity.
     */
    inner class LanguageListAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<LanguageListAdapter.ViewHolder>() {
        /**
         * Filled once in init and not changed afterwards; getItemCount reports its size.
         */
        private val possibleLanguagesToAdd = ArrayList<Language>()

        inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            internal var tvLanguageTitle: TextView? = null
            internal var tvLanguageDesc: TextView? = null

            init {
                // Holders are never returned to the recycle pool, so rows do not reuse a holder
                // bound to another position.
                setIsRecyclable(false)
                tvLanguageTitle = itemView.findViewById<TextView>(R.id.tvLanguageTitle)
                tvLanguageDesc = itemView.findViewById<TextView>(R.id.tvLanguageDesc)
            }
        }

        /**
         * Example: if languagesList holds codes a, b, c and the user has chosen b, the list
         * becomes a, c, kept in Constants order.
         */
        init {
            // Get all language abbreviation from constants list
            for (language in Constants.languagesList) {
                // Check if any user selected language contains this abbreviation
                val userSelectedLanguage = LocalStorage.userLanguagesListByOrder.filter { language.code == it.code }
                // If not save the language item to the list
                if (userSelectedLanguage.isEmpty()) possibleLanguagesToAdd.add(language)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_language, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // Title and summary are both looked up from the language code, not from the
                // Language object.
                holder.tvLanguageTitle?.text = Language.getLanguageTitle(possibleLanguagesToAdd[position].code).toString()
                holder.tvLanguageDesc?.text = Language.getLanguageSummery(possibleLanguagesToAdd[position].code).toString()

                holder.itemView.setOnClickListener {
                    // Add the language to user selected language to the last position
                    val newUserList = LocalStorage.userLanguagesListByOrder
                    // contains relies on Language equality, so a language already in the user list
                    // is not appended twice.
                    if (!newUserList.contains(possibleLanguagesToAdd[position]))
                        newUserList.add(possibleLanguagesToAdd[position])

                    // Save the new list to local storage
                    LocalStorage.userLanguagesListByOrder = newUserList

                    // Notify the LanguagesListByOrderActivity that language list has changed
                    LanguagesListByOrderActivity.languageStatusDelegate?.languageChanged()

                    // Close this activity
                    this@LanguagesListActivity.finish()
                }
            } catch (e: java.lang.Exception) {
                // Any exception while binding is logged only if it has a message, and the row
                // keeps whatever was set before the failure.
                e.message?.let { message ->
                    Log.d("Something wrong", message)
                }
            }
        }

        override fun getItemCount(): Int {
            return possibleLanguagesToAdd.size
        }
    }
}
