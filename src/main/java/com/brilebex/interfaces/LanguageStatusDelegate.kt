/*
 * Listener contract with one no-argument hook signalled on a language change.
 */
package com.brilebex.interfaces

interface LanguageStatusDelegate {

    // functions

    fun languageChanged()
}
