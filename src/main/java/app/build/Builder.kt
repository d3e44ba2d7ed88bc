package app.build

/** Gives an engine's decode jobs their disk cache (n0_2 kind 5 holds one). */
interface Builder
