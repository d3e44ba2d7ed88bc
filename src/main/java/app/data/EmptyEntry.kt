package app.data

/** The entry a pool hands out when its kind keeps no data. */
class EmptyEntry
