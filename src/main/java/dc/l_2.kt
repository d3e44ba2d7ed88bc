package dc

/** OkHttp's connection under its minified name. */
typealias l_2 = okhttp3.internal.connection.RealConnection
