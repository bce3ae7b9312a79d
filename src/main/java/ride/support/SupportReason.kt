/*
 * Wraps reason enums so message and reasonId read uniformly.
 */
package ride.support

sealed class SupportReason {
    data class SignUp(val signUp: SignUpReason): SupportReason()

    val message: Int
        get() {
            // The when is exhaustive, so a new subclass needs a branch here.
            return when(this) {
                is SignUp -> signUp.message
            }
        }

    val reasonId: Int
        get() = when(this) {
            is SignUp -> signUp.reasonId
        }
}
