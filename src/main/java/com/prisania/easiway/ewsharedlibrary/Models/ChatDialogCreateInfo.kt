/*
 * Pairs a ConfirmRideDialog.Param with the ride id string it goes with.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog

data class ChatDialogCreateInfo(val dialogParam: ConfirmRideDialog.Param, val rideId: String)
