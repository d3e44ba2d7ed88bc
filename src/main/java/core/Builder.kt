package core

/** n0_2's name for the engine builder's disk cache provider. */
typealias Builder = app.build.Builder
