package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * A getter, so the activity's extras are read only when the fallback is needed.
     */
    private val default get() = activity.defaultViewModelCreationExtras

    // Falls back to the activity's extras when no producer is given or it yields none.
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: default
}
