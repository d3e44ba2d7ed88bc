package app.net

import java.net.HttpURLConnection

/** A connected request whose response is still to be read. */
class ConnectionResult(val connection: HttpURLConnection)
