/*
 * Resolves the Java Type of a callable's parameter only when invoked. If the parameter descriptor
 * is class-like, equals the callable's original descriptor, and the callable is a fake override,
 * the containing class is mapped instead. Otherwise the type is read from the caller's parameter
 * types at the parameter's index.
 */
package app.reflect.impl

import java.lang.reflect.Type
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.ClassLikeDescriptor

class LazyJavaReceiverType(
    private val receiver: ParameterImpl,
) : () -> Type? {

    override fun invoke(): Type? {
        val descriptor = receiver.descriptor

        val javaElement: Type?

        // An inherited fake override takes its receiver type from the containing class.
        if (
            descriptor is ClassLikeDescriptor
            && TypeMapper.originalDescriptor(receiver.callable.descriptor) == descriptor
            && receiver.callable.descriptor.kind == CallableMemberDescriptor.Kind.FAKE_OVERRIDE
        ) {
            val containerDescriptor = receiver.callable.descriptor.containingDeclaration
            // The cast throws ClassCastException if the fake override's container is not a class.
            val classDescriptor = containerDescriptor as ClassDescriptor

            javaElement = TypeMapper.classJavaType(classDescriptor)

            // A class that cannot be mapped fails loudly here rather than yielding a null receiver
            // type.
            if (javaElement == null) {
                throw UnsupportedPropertyException("Cannot determine receiver Java type of inherited declaration: $descriptor")
            }
        }
        else {
            // Requires index to be within the caller's parameterTypes, or indexing throws.
            javaElement = receiver.callable.caller.parameterTypes[receiver.index] as Type?
        }

        return javaElement
    }
}
