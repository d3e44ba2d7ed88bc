@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.jalrinia

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class EmissionReducerTest {
    @Test
    fun countsTheCollectorsElementsAndRejectsEmissionsFromAnotherJob() {
        val name = CoroutineName("collector")
        // Two elements, the Job and the name, so the fold below counts 2.
        val context = Job() + name
        // The cast lets fold take the reducer as a plain function.
        val reduce = EmissionReducer(SafeCollector(FlowCollector<Int> { }, context), 1) as (Any?, CoroutineContext.Element) -> Any?
        assertEquals(2, context.fold(0, reduce))
        // A different Job under the same name must be refused.
        assertThrows(IllegalStateException::class.java) { (Job() + name).fold(0, reduce) }
    }
}
