/*
 * Holds the single SafetyApi and PushMessaging pair used by both clients; initializeApp replaces
 * it, and get() before any initializeApp throws UninitializedPropertyAccessException.
 */
package safety

class SafetyServices private constructor(
    internal val apiAvailability: SafetyApi,
    internal val pushMessageInstance: PushMessaging
) {
    companion object {

        private lateinit var instance: SafetyServices

        fun get() = instance

        fun initializeApp(apiAvailability: SafetyApi,
                          pushMessageInstance: PushMessaging): SafetyServices {

            instance = SafetyServices(apiAvailability, pushMessageInstance)

            return instance
        }
    }
}
