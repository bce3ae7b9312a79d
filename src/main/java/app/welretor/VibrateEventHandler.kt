package app.welretor

/**
 * Vibrates once when a preference change fails.
 */
class VibrateEventHandler(private val fragment: WelreTorBottomSheet) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(event: Unit) {
        fragment.loadingDialog.vibrateOnce(200L)
    }
}
