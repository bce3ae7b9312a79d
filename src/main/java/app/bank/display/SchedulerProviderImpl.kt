package app.bank.display

import io.reactivex.Scheduler as J_2

/**
 * Each call returns the same J_2 given at construction.
 */
class SchedulerProviderImpl(
    private val observeOn: J_2,
    private val subscribeOn: J_2,
) : SchedulerProvider {
    override fun observeOn(): J_2 = observeOn

    override fun subscribeOn(): J_2 = subscribeOn
}
