/*
 * A suspend Boolean handler: true calls the activity's showProgress and false calls hideProgress,
 * so repeated values repeat the call.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

/**
 * Ответственность класса — изменить видимость ProgressBar'у.
 */
internal class ProgressVisibilityHandler(
    private val activity: RegistrationUSACarModelActivity,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(visible: Boolean) {
        if (visible) activity.showProgress() else activity.hideProgress()
    }

}
