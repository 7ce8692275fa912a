package com.brilebex.utils

/**
 * interface for performing default search (usually searching for spots)
 */
interface PerformSearch {
	/**
	 * method for performing search for a string value
	 *
	 * @param value String value we want to search for
	 */
	fun search(value: String)
}
