package app.badge

/**
 * The colour sets of [TadaSolidButton]: [PrimarySolidColors] on the primary yellow and
 * [SecondarySolidColors] on the neutral gray.
 */
enum class RejectedResult {
    PrimarySolidColors,
    SecondarySolidColors,
}
