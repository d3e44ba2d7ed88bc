package app.loader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertTrue
import org.junit.Test

class LoaderManagerImplTest {
    @Test
    fun describesItselfAndItsOwner() {
        val owner = object : LifecycleOwner {
            // Any read of lifecycle throws, so building and printing the manager must never touch
            // it.
            override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
        }
        val text = LoaderManagerImpl(owner, ViewModelStore()).toString()
        val hex = Integer.toHexString(System.identityHashCode(owner))
        // Expected form: LoaderManager{hex} in LoaderManagerImplTest$name{owner's identity hash}.
        // The actual text is the failure message.
        assertTrue(text, Regex("LoaderManager\\{[0-9a-f]+ in LoaderManagerImplTest\\$[\\w$]+\\{$hex}}").matches(text))
    }
}
