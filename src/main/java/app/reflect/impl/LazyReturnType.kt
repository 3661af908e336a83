/*
 * Lazily maps the parameter's descriptor to a Java return type through TypeMapper.
 */
package app.reflect.impl

import java.lang.reflect.Type

class LazyReturnType(
    private val receiver: ParameterImpl,
) : () -> Type? {
    override fun invoke(): Type? = TypeMapper.returnType(receiver.descriptor)
}
