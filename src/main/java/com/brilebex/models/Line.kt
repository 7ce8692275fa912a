/*
 * Mutable record whose defaults let Line() build an empty instance with timeStamp 0.
 */
package com.brilebex.models

data class Line (var routeShortName: String = "",
                 var timeStamp: Long = 0,
                 var tripHeadSign: String = "",
                 var routeId: String = "")
