package o4

/** A decoder registration: the data class it reads and the resource class it makes. */
class RegistryEntry(val dataClass: Class<*>, val resourceClass: Class<*>)
