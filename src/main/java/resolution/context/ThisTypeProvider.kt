/*
 * Internal type owner that also supplies a separate type for this.
 */
package resolution.context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal interface ThisTypeProvider : TypeOwner {
    override val type: KotlinType
    val thisType: KotlinType
}
