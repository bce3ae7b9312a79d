/*
 * Shows the voucher label only when hiringProgram is false.
 */
package app.ui

import app.bank.display.PreferenceStore

fun PreferenceStore.shouldDisplayVoucherLabel(): Boolean = !hiringProgram
