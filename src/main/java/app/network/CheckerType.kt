package app.network

/**
 * description: Network check checker type
 */
enum class CheckerType {
    /**
     * Ordinals follow declaration order, with None at zero.
     */
    None, Client,
}
