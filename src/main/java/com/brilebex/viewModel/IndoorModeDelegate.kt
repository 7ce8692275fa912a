package com.brilebex.viewModel

import com.brilebex.models.Spot

/**
 * Callbacks for indoor mode events.
 */
interface IndoorModeDelegate {

  // Display an alert informing the user that
  // the landmark where he is located at has expired
  fun showExpiredSpotAlert(spot: Spot)

}
