/*
 * Guide variants that the mapper functions translate between processors, regions and title styles.
 */
package app.registration.content

enum class DocumentGuideType {
    Default,
    Kh,
    HkPh,
}
