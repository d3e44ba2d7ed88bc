package hpack

/** The line wrapper's output: every append goes straight to the given Appendable. */
class Sink(out: Appendable) : Appendable by out
