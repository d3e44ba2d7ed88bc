package reflection

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Views a WebView boundary object (an invocation handler) as the given boundary interface. */
object BoundaryCast {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> cast(boundaryInterface: Class<T>, invocationHandler: InvocationHandler?): T =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, invocationHandler) as T
}
