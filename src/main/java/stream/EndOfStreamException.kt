package stream

import java.io.IOException

/** A stream ended before the bytes asked for. */
class EndOfStreamException : IOException()
