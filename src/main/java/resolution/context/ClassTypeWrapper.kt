/*
 * Wraps a class descriptor as a type provider whose type is the descriptor's default type, and
 * links it to an outermost wrapper.
 */
package resolution.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeWrapper(override final val classDescriptor: ClassDescriptor, outermost: ClassTypeWrapper?) : TypeProvider, ClassDescriptorHolder {
    /**
     * Equality and hashCode use only the descriptor, so wrappers with different outermost links
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is ClassTypeWrapper && classDescriptor == other.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()
    private val outermost: ClassTypeWrapper

    init {
        // A null argument makes the wrapper its own outermost.
        this.outermost = outermost ?: this
    }

    private val originalClassDescriptor = classDescriptor
    /**
     * Recomputed from the descriptor on every read.
     */
    override val type: SimpleType
        get() = classDescriptor.getDefaultType()

    override fun toString(): String {
        return "Class{" + type.toString() + "}"
    }
}
