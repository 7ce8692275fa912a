/*
 * Holds the key and value strings Gson reads from the version config reply.
 */
package com.brilebex.models

data class GooglePlayVersion(
    val value: String,
    val key: String
)
