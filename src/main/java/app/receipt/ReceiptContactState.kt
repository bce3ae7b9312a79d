/*
 * Holds the address and phone strings that ReceiptContact displays as they are.
 */
package app.receipt

public data class ReceiptContactState(val address: String, val phone: String)
