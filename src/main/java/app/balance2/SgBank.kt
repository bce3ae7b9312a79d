/*
 * Eleven constants implementing BankCodeProvider; declaration order fixes each constant's ordinal.
 */
package app.balance2

enum class SgBank : BankCodeProvider {

    POSB, DBS, UOB, STANCHART, MAYBANK, OCBC, HSBC, CITI, CITI_LIMITED, RHB_BANK, CIMB

}
