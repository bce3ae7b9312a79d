/*
 * Closed set of safety error kinds, each carrying an error string.
 */
package safety

sealed class SafetyError(val error: String) {

    class SafetyFailure(error: String) : SafetyError(error)

    class SafetyUnavailable(error: String) : SafetyError(error)

    object SafetyEmpty : SafetyError("")
}
