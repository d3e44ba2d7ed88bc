package core

/** A server error with its code. */
typealias ApiException = app.base.CodedException
