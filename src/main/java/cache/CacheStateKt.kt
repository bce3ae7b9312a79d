/*
 * Maps each CacheState onto the coarser CollectionLifecycle, folding CREATED, INITIALIZE_STARTED
 * and INITIALIZED_CACHE into CREATED.
 */
package cache

import app.channel.collection.CollectionLifecycle

fun CacheState.toBaseCollectionLifecycle(): CollectionLifecycle {
    return when (this) {
        CacheState.DISPOSED -> CollectionLifecycle.DISPOSED
        CacheState.CREATED,
        CacheState.INITIALIZE_STARTED,
        CacheState.INITIALIZED_CACHE -> CollectionLifecycle.CREATED
        CacheState.INITIALIZED -> CollectionLifecycle.INITIALIZED
    }
}
