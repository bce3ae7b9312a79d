package app.corruption

import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.CorruptionException

/**
 * A corruption handler that produces a new data based on the provided [produceNewData] function.
 */
class ProducingCorruptionHandler<T : Any>(
  private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

  override suspend fun handleCorruption(ex: CorruptionException): T {
    // Whatever produceNewData returns becomes the replacement; if it throws, that propagates.
    return produceNewData.invoke(ex)
  }
}
