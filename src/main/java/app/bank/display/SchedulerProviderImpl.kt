package app.bank.display

import io.reactivex.Scheduler

/**
 * Each call returns the same Scheduler given at construction.
 */
class SchedulerProviderImpl(
    private val observeOn: Scheduler,
    private val subscribeOn: Scheduler,
) : SchedulerProvider {
    override fun observeOn(): Scheduler = observeOn

    override fun subscribeOn(): Scheduler = subscribeOn
}
