/*
 * Singleton wallet side effect; equality matches any instance of this type, and toString prints a
 * Screen label.
 */
package app.balance2

object ToSelectChannelNavigation : WalletSideEffect {
    override fun equals(other: Any?): Boolean = this === other || other is ToSelectChannelNavigation

    override fun hashCode(): Int = -1925603713

    override fun toString(): String = "ToSelectChannelScreen"
}
