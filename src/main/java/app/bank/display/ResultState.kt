/*
 * Outcome flag with exactly two states, Error or Success.
 */
package app.bank.display

enum class ResultState {
    Error,
    Success
}
