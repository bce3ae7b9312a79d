package params

class TemplateListParams {
    var reverse: Boolean = false

    /**
     * Filters by keys
     */
    var keys: List<String>? = null

    /**
     * A limit of results limiting the number of objects to return.
     * default 20
     */
    var limit: Int = 20

    fun copy(
        reverse: Boolean = this.reverse,
        templateKeys: List<String>? = this.keys,
        limit: Int = this.limit,
    ) = TemplateListParams().also {
        it.reverse = reverse
        // The keys list is copied, so later changes to the caller's list do not reach the copy.
        it.keys = templateKeys?.toList()
        it.limit = limit
    }
}
