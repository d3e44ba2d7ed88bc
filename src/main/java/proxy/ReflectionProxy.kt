package proxy

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Casts a WebView provider's handler to a boundary interface. */
object ReflectionProxy {
    @JvmStatic
    fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
