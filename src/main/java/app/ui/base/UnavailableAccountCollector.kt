/*
 * Waits for the first unavailable-account value, hands it to the emitter, and then stops
 * collecting.
 */
package app.ui.base

import io.cyvenor.tada.driver.MvlDriverApplication
import kotlinx.coroutines.flow.take

suspend fun UnavailableAccountCollector(
    app: MvlDriverApplication,
    activity: BaseActivity
) {
    app.driverRepository
        .unavailableAccount
        .take(1)
        .collect(UnavailableAccountEmitter(activity))
}
