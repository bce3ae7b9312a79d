/*
 * Starts the daily health declaration check worker from the activity for the given date.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.worker.DailyHealthDeclarationCheckWorker

import org.joda.time.DateTime

/** 일간 검사 스케줄러 */
fun ReceivingActivity.scheduleHealthDeclaration(currentDate: DateTime) {
    DailyHealthDeclarationCheckWorker.startWorker(this, currentDate)
}
