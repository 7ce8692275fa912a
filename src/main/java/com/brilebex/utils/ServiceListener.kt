/*
 * Callbacks reporting cancellation, errors, a downloaded file, or completed login.
 */
package com.brilebex.utils

import java.io.File

interface ServiceListener {
	fun cancelled()

	fun handleError(exception: Exception)

	fun fileDownloaded(file: File)

	fun loggedIn()
}
