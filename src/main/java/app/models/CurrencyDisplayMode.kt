/*
 * Chooses whether a currency is shown by its code or by its symbol.
 */
package app.models

enum class CurrencyDisplayMode {
    CODE,
    SYMBOL,
}
