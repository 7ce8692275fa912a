/*
 * Immutable value holding one location fix's coordinates and accuracy.
 */
package com.brilebex.utils

data class LocationModel(
    val longitude: Double,
    val latitude: Double,
    val accuracy: Float
)
