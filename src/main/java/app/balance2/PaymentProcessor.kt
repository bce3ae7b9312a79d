/*
 * Enumerates payment processors as BankCodeProvider values, and STRIPE is the only entry.
 */
package app.balance2

enum class PaymentProcessor : BankCodeProvider {
    STRIPE,
}
