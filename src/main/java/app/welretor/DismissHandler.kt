/*
 * Invokes the maintenance callback first, then dismisses the sheet.
 */
package app.welretor

internal suspend fun WelreTorBottomSheet.DismissHandler() {
    onScheduleMaintenance.invoke()
    dismiss()
}
