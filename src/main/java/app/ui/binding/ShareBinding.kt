package app.ui.binding

/** The share screen's binding. */
typealias ShareBinding = ShareActivityBinding
