package app.push

/**
 * How registering a push token ended: done, held until the user is connected, or failed.
 */
enum class PushRegistrationStatus {
    SUCCESS,
    PENDING,
    ERROR
}
