/*
 * Singleton wallet side effect; any instance of this type compares equal, and hashCode is a fixed
 * constant.
 */
package app.balance2

object ShowTadaBalanceBottomModalNavigation : WalletSideEffect {
    override fun equals(other: Any?): Boolean = this === other || other is ShowTadaBalanceBottomModalNavigation

    override fun hashCode(): Int = -1012585841

    override fun toString(): String = "ShowTadaBalanceBottomModal"
}
