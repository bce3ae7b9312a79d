package io.cyvenor.tada.driver.ui.registration.carmodel.usa

/**
 * Ответственность класса — изменить видимость ProgressBar'у.
 */
internal class ProgressVisibilityHandler(
    private val activity: RegistrationUSACarModelActivity,
) {

    /**
     * True shows the progress bar and false hides it, via the activity.
     */
    suspend operator fun invoke(visible: Boolean) {
        activity.showProgress(visible)
    }

}
