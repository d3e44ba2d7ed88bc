package http

/** The protocol of an HTTP status line: OkHttp's. */
typealias HttpProtocol = okhttp3.Protocol
