/*
 * Shows an alert dialog built from the message and button label held by the constructor, both
 * empty by default.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with one button that closes it.
 */
class SimpleDialogFragment(
    private val message: String = "",
    private val positiveButton: String = "",
) : DialogFragment() {

    /**
     * requireContext needs the fragment to be attached, which holds whenever the framework calls
     * onCreateDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(positiveButton) { dialog, _ -> dialog.dismiss() }
            .create()
}
