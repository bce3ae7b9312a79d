/*
 * Inflates a new destination settings binding with the host dialog fragment's layout inflater on
 * every call.
 */
package app.welretor

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.DestinationSettingsBinding

class BindingInflater(private val host: DialogFragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding = DestinationSettingsBinding.inflate(host.layoutInflater)
}
