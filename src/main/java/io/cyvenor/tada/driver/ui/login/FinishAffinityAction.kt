/*
 * A callback that closes this activity together with the activities below it in its task.
 */
package io.cyvenor.tada.driver.ui.login

internal class FinishAffinityAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
