package com.brilebex.utils

/**
 * Interface for notifying the UI about a category change
 */
interface OSMCategoryDialogDelegate {
    /**
     * Called after the category changes, with no argument, so the receiver reads the new value
     * itself.
     */
    fun osmCategoryDidChange()
}
