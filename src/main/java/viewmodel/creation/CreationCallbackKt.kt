package viewmodel.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * Add a view model creation callback to [this] extras.
 */
fun <VMF> MutableCreationExtras.addCreationCallback(
    callback: (VMF) -> ViewModel,
): CreationExtras {
    // The cast to VMF is unchecked, so a factory of another type fails only when the callback
    // runs.
    this[HiltViewModelFactory.CREATION_CALLBACK_KEY] = { factory -> callback.invoke(factory as VMF) }
    // Returns this same instance after mutating it, not a copy.
    return this
}

/**
 * Clone extras and add a view model creation callback to it.
 */
fun <VMF> CreationExtras.withCreationCallback(
    callback: (VMF) -> ViewModel,
): CreationExtras = MutableCreationExtras(this).addCreationCallback(callback)
