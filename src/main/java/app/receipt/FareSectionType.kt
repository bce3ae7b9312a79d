/*
 * Names the fare group that a receipt section or price label stands for.
 */
package app.receipt

enum class FareSectionType {
    NetEarnings,
    MiscFees,
    Reserves,
    DisplayName;
}
