/*
 * Thirty-one constants implementing BankCodeProvider; CITI and HSBC here are separate from
 * SgBank's constants of the same names.
 */
package app.balance2

enum class ThBank : BankCodeProvider {

    KBANK, BBL, KTB, BAY, SCB, TTB, CIMBT, GSB, UOBT,
    LHBANK, SCBT, CITI, BAAC, MIZUHO, ISBT, TISCO,
    KK, GHB, DBBK, ICBCT, SMBC, SMTB,
    TCRB, BNPP, ANZ, BOC, BOFA, MEGA, JPMCB,
    RBS, HSBC

}
