package app.version

/**
 * A dotted version string such as "162.250714.1" or "2.0.1-rc3", split into its numeric parts and
 * a pre-release suffix and ordered with VersionComparator: numbers first, missing parts counting
 * as 0, then the suffix by stage (snapshot < pre-alpha < alpha < beta < rc < stable) and number.
 * A string that does not start with a digit reads as no numbers and no suffix.
 */
class Version(versionString: String?) {
    val originalString: String = versionString ?: ""
    private val subversionNumbers = mutableListOf<Int>()
    val suffix: String

    init {
        val suffixBuilder = StringBuilder()
        if (VersionComparator.startsWithDigit(originalString)) {
            var suffixFound = false
            for (token in originalString.replace("\\s".toRegex(), "").split(".")) {
                if (suffixFound) {
                    suffixBuilder.append('.').append(token)
                } else if (VersionComparator.isAllDigits(token)) {
                    subversionNumbers.add(VersionComparator.parseLeadingNumber(token))
                } else {
                    // The first non-digit starts the suffix; any digits before it are the last
                    // number.
                    val firstNonDigit = token.indexOfFirst { !it.isDigit() }.coerceAtLeast(0)
                    if (firstNonDigit > 0) {
                        subversionNumbers.add(VersionComparator.parseLeadingNumber(token.substring(0, firstNonDigit)))
                    }
                    suffixBuilder.append(token.substring(firstNonDigit))
                    suffixFound = true
                }
            }
        }
        suffix = suffixBuilder.toString()
    }

    private fun compareTo(other: Version): Int {
        val numbers = VersionComparator.compareIntLists(subversionNumbers, other.subversionNumbers)
        return if (numbers != 0) numbers else VersionComparator.compareVersions(suffix, other.suffix)
    }

    fun isLowerThan(otherVersion: String?): Boolean = compareTo(Version(otherVersion)) < 0

    fun isHigherThan(otherVersion: String?): Boolean = compareTo(Version(otherVersion)) > 0

    override fun toString(): String = originalString
}
