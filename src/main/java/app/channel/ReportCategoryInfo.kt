/*
 * Pairs a report category name with a flag marking it as custom. Instances come either from the
 * ReportCategory enum or from create with an explicit name.
 */
package app.channel

import java.util.Locale

class ReportCategoryInfo private constructor(
    val name: String,
    private val custom: Boolean
) {

    internal val customReportCategoryName: String?
        get() =  if (custom) name else null

    internal val reportCategory: String
        get() = if (custom) "custom" else name

    /**
     * Both fields count, so the same name as custom and as built-in are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCategoryInfo) return false
        if (name != other.name) return false
        if (custom != other.custom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + custom.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportCategoryInfo(name='$name', custom=$custom)"
    }

    companion object {
        internal fun create(name: String, custom: Boolean): ReportCategoryInfo {
            return ReportCategoryInfo(name, custom)
        }

        internal fun from(reportCategory: ReportCategory): ReportCategoryInfo {
            // The enum name is lowercased with the root locale, e.g. SPAM gives
            // "spam". Such entries are never custom.
            return ReportCategoryInfo(reportCategory.name.lowercase(Locale.ROOT), false)
        }
    }
}
