package app.loader

/** Manages the loaders of one owner (an activity or fragment). */
abstract class LoaderManager
