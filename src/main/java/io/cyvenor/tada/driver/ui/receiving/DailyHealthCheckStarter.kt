/*
 * Passes the given DateTime and the activity unchanged to
 * DailyHealthDeclarationCheckWorker.startWorker.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.worker.DailyHealthDeclarationCheckWorker
import org.joda.time.DateTime

class DailyHealthCheckStarter(private val activity: ReceivingActivity) {
  suspend operator fun invoke(value: DateTime) {
    DailyHealthDeclarationCheckWorker.startWorker(activity, value)
  }
}
