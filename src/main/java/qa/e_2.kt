package qa

/** kotlin.Lazy under the name its Java callers cast to: the value is computed on the first read, then kept. */
class e_2<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
