package app.build

/** Gives an engine's decode jobs their disk cache (MultiHolder kind 5 holds one). */
interface Builder
