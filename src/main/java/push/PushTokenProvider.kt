package push

/**
 * Hands a new push token from the messaging service on to the listeners that subscribed to it.
 * The first argument of a listener is the push service type (0 for Firebase).
 */
class PushTokenProvider private constructor() {

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Int, String) -> Unit>()

    fun subscribeTokenListener(listener: (Int, String) -> Unit) {
        listeners.add(listener)
    }

    fun notifyNewToken(type: Int, token: String) {
        listeners.forEach { it(type, token) }
    }

    companion object {

        @Volatile
        private var instance: PushTokenProvider? = null

        fun get(): PushTokenProvider =
            instance ?: synchronized(this) {
                instance ?: PushTokenProvider().also { instance = it }
            }
    }
}
