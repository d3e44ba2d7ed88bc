package app.collection

/** The component that injects MyCollectionFragment (it has no injected fields). */
interface GeneratedInjector
