/*
 * Four fixed report categories, deprecated with ReportCategoryInfo named as the replacement.
 */
package app.channel

@Deprecated(
    message = "As of 4.21.0, replaced with ReportCategoryInfo. You can create it from ReportCategoryInfo.create(reportCategory)",
    replaceWith = ReplaceWith("ReportCategoryInfo")
)
enum class ReportCategory {
    SUSPICIOUS,
    HARASSING,
    SPAM,
    INAPPROPRIATE
}
