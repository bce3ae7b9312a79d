package app.cpf.netearning

/**
 * Represents an opt-in status item.
 *
 * @property optInStatus The current opt-in status, or null if not known
 * @property ageGroup The age group
 */
data class OptInStatusItemState(val optInStatus: OptInStatus?, val ageGroup: String) {
    /**
     * The shared initial value is immutable, so all holders can reuse it.
     */
    companion object {
        /** Initial state with no opt-in status and an empty age group. */
        val initial = OptInStatusItemState(null, "")
    }
}
