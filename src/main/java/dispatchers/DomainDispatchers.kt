/*
 * Supplies Dispatchers.IO as the coroutine dispatcher for domain work.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DomainDispatchers {
  fun providesDomainIoDispatcher(): CoroutineDispatcher {
    return Dispatchers.IO
  }
}
