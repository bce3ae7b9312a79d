/*
 * Converts input to another type for loading. A null result means the mapper does not apply.
 */
package app.mapper2

import coil.request.Options

interface DataMapper<T : Any, V : Any> {
    fun map(data: T, options: Options): V?
}
