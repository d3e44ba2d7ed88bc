package sync

object SegmentFactory : Function2<Long, SemaphoreNode?, SemaphoreNode> {
    /**
     * Starts a node with the given id and predecessor and a count of zero.
     */
    override fun invoke(id: Long, prev: SemaphoreNode?): SemaphoreNode = SemaphoreNode(id, prev, 0)
}
