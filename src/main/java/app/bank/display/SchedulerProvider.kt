package app.bank.display

import io.reactivex.Scheduler as J_2

/**
 * Callers receive both J_2 values here instead of creating their own.
 */
interface SchedulerProvider {
    fun observeOn(): J_2
    fun subscribeOn(): J_2
}
