package node

/** A node of a bound view state. */
interface BindingNode
