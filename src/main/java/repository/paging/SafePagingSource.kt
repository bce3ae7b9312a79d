package repository.paging

import androidx.paging.PagingSource
import logging.Logger

/** Paging source that logs any failure of [safeLoad] and reports it as [LoadResult.Error]. */
abstract class SafePagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    /**
     * Subclasses load here; any Exception thrown becomes LoadResult.Error, so Paging shows an
     * error state.
     */
    abstract suspend fun safeLoad(params: LoadParams<Key>): LoadResult<Key, Value>
    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = try {
        safeLoad(params)
    } catch (e: Exception) {
        Logger.e(e)
        LoadResult.Error(e)
    }
}
