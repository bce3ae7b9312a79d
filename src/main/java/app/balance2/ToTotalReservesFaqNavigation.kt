/*
 * Singleton wallet side effect; equality matches any instance of this type, and toString prints a
 * Screen label.
 */
package app.balance2

object ToTotalReservesFaqNavigation : WalletSideEffect {
    override fun equals(other: Any?): Boolean = this === other || other is ToTotalReservesFaqNavigation

    override fun hashCode(): Int = 362189947

    override fun toString(): String = "ToTotalReservesFaqScreen"
}
