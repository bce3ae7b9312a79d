package app.network

import kotlinx.coroutines.flow.Flow

/**
 * description: a source for network state changed
 */
interface NetworkStateSource {

    /**
     * Emits whether a network connection is available.
     */
    val networkStateFlow: Flow<Boolean>
}
