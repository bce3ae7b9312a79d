package app.corruption

import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.CorruptionException

/**
 * A corruption handler that always rethrows the [CorruptionException].
 */
class ThrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {

  override suspend fun handleCorruption(ex: CorruptionException): T {
    // Rethrowing yields no replacement value, so the exception reaches the caller.
    throw ex
  }
}
