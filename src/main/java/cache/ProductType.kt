/*
 * Lists product types with a string value and a weight; from matches case-insensitively and
 * returns null for unknown input.
 */
package cache

enum class ProductType(val value: String, val weight: Int) {
    Chat("chat", 1000),
    Feed("feed", 900),
    ChatApi("chat_api", 900);

    companion object {
        internal val all = values().toList()
        fun from(value: String): ProductType? {
            return ProductType.values().firstOrNull {
                it.value.equals(value, true)
            }
        }
    }
}
