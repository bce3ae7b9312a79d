/*
 * Maps the codes F and M to genders, and fromValue finds them by exact, case-sensitive match,
 * returning null otherwise.
 */
package app.domain.model

enum class Gender(val value: String) {
    Female("F"),
    Male("M");

    companion object {
        private val byValue = entries.associateBy(Gender::value)

        fun fromValue(value: String): Gender? {
            return byValue[value]
        }
    }
}
