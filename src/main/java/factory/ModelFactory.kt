package factory

import model.Request
import model.RequestOptions

/** Creates a request for the given options. */
interface ModelFactory {
    /**
     * Each call gets the options as they are. A RequestOptions has no fields of its own.
     */
    fun createRequest(options: RequestOptions): Request
}
