/*
 * Lists four remittance providers, each of which can be used as a BankCodeProvider.
 */
package app.balance2

enum class RemittanceProvider : BankCodeProvider {
    ABA,
    WING,
    SHINHAN,
    CHIPMONG,
}
