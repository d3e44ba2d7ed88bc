package app.hilt

/** The entry point through which an activity's component is built from its retained component. */
interface ComponentBuilderEntryPoint
