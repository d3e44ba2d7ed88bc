package sync

class OnCancellation(
    val segment: SemaphoreSegment, val continuation: OwnerContinuation, val index: Int
) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // Index zero only cancels the segment; other indexes first clear the updater's field.
        if (index == 0) {
            segment.cancel(null)
        } else {
            SemaphoreSegment.updater.set(segment, null)
            segment.cancel(null)
        }
    }
}
