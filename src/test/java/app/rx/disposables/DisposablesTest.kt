package app.rx.disposables

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.ProtocolViolationException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicReference

class DisposablesTest {
    @After
    fun resetPlugins() = RxJavaPlugins.reset()

    @Test
    fun collectionDisposesItsMembersAndLaterAdditions() {
        // Each kind value runs the same checks: deleting disposes the member and a second delete
        // fails; after dispose every member is disposed.
        for (kind in 0..1) {
            val set = DisposableCollection(kind)
            val members = List(20) { Disposable.empty() }
            members.forEach { assertTrue(set.add(it)) }
            val deleted = members[3]
            assertTrue(set.delete(deleted))
            assertTrue(deleted.isDisposed)
            assertFalse(set.delete(deleted))
            set.dispose()
            assertTrue(set.isDisposed)
            assertTrue(members.all { it.isDisposed })
            // Once the collection is disposed, an addition is refused and disposed at once, so
            // nothing added late is left undisposed.
            val late = Disposable.empty()
            assertFalse(set.add(late))
            assertTrue(late.isDisposed)
        }
    }

    @Test
    fun referenceIsSetOnceAndDisposesWhatItHolds() {
        val errors = ArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        val ref = AtomicReference<Any?>()
        val first = Disposable.empty()
        val second = Disposable.empty()
        // The reference takes a value only once. A second value is refused, disposed and reported
        // to the plugin error handler as a ProtocolViolationException instead of being thrown.
        assertTrue(DisposableState.set(ref, first))
        assertFalse(DisposableState.set(ref, second))
        assertTrue(second.isDisposed)
        assertTrue(errors.single() is ProtocolViolationException)
        val holder = ReferenceDisposable()
        DisposableState.replace(holder, first)
        holder.dispose()
        assertTrue(first.isDisposed && holder.isDisposed)
        val third = Disposable.empty()
        // Replacing into a disposed holder returns false and disposes the newcomer.
        assertFalse(DisposableState.replace(holder, third))
        assertTrue(third.isDisposed)
        assertEquals(null, EmptyDisposable.INSTANCE.poll())
    }
}
