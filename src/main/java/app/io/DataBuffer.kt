package app.io

/**
 * This is only an alias, so DataBuffer and okio.Buffer are the same type everywhere.
 */
typealias DataBuffer = okio.Buffer

typealias FsPath = okio.Path
