package app.welretor

import androidx.fragment.app.DialogFragment as e_2
import androidx.viewbinding.ViewBinding
import app.ui.binding.DestinationSettingsBinding

/**
 * Each call inflates a DestinationSettingsBinding from the host's layoutInflater.
 */
class BindingInflater(private val host: e_2) : () -> ViewBinding {
    override fun invoke(): ViewBinding = DestinationSettingsBinding.inflate(host.layoutInflater)
}
