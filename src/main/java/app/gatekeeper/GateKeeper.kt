package app.gatekeeper

/**
 * Pairs a name with an on or off value; equality compares both fields.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
