package app.bank.display

import io.reactivex.Scheduler

/**
 * Callers receive both Scheduler values here instead of creating their own.
 */
interface SchedulerProvider {
    fun observeOn(): Scheduler
    fun subscribeOn(): Scheduler
}
