package sync

object SegmentFactoryAlt : Function2<Long, SemaphoreNode?, SemaphoreNode> {
    override fun invoke(id: Long, prev: SemaphoreNode?): SemaphoreNode {
        // Starts a node with the given id and predecessor and a count of zero.
        return SemaphoreNode(id, prev, 0)
    }
}
