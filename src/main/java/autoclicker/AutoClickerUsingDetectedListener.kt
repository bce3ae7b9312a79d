package autoclicker

/**
 * Told when a view sees touches that an auto-clicker app would make.
 */
interface AutoClickerUsingDetectedListener {
    fun autoClickerUsingDetected()
}
