package app.hilt

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.ads.callbacks.ActivityComponent
import app.ads.callbacks.ComponentEntryPoint
import app.viewmodel.ViewModelFactoryProvider
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import app.savedstate.SavedStateHolder

// kind 0 builds the activity component, kind 1 the retained component kept in a view model
class ComponentManager : GeneratedComponentManager<Any> {
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built component.
     */
    @Volatile
    var component: Any? = null

    val kind: Int
    val lock: Any = Any()
    val host: Activity
    val source: Any

    /**
     * The kind 1 manager for the same activity becomes the source. A non-ComponentActivity throws
     * ClassCastException.
     */
    constructor(activity: Activity) {
        this.kind = 0
        this.host = activity
        this.source = ComponentManager(activity as ComponentActivity)
    }

    constructor(owner: ComponentActivity) {
        this.kind = 1
        this.host = owner
        this.source = owner
    }

    fun createComponent(): ActivityComponent {
        val activity = host
        // Throws IllegalStateException unless the Application itself is a
        // GeneratedComponentManager.
        if (activity.application is GeneratedComponentManager<*>) {
            val entryPoint = EntryPoints.get(
                source, ComponentBuilderEntryPoint::class.java
            ) as ComponentEntryPoint
            return ActivityComponent(entryPoint.factory, entryPoint.builder)
        }
        throw IllegalStateException(
            "Hilt Activity must be attached to an @HiltAndroidApp Application. " + if (Application::class.java == activity.application.javaClass) "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" else "Found: " + activity.application.javaClass
        )
    }

    /**
     * Valid only for kind 0. For kind 1, source is the activity and the cast fails.
     */
    val viewModelComponent: SavedStateHolder
        get() = (source as ComponentManager).viewModel().savedStateHolder

    /**
     * Double-checked locking, so at most one component is built per manager under concurrent
     * calls.
     */
    override fun generatedComponent(): Any? {
        when (this.kind) {
            0 -> {
                if (component == null) {
                    synchronized(lock) {
                        if (component == null) {
                            component = createComponent()
                        }
                    }
                }
                return component as ActivityComponent
            }

            else -> {
                if (this.component == null) {
                    synchronized(lock) {
                        if (this.component == null) {
                            // Held by a view model in the activity's ViewModelStore, so it
                            // survives configuration changes.
                            this.component =
                                this.viewModel().viewModelComponent
                        }
                    }
                }
                return this.component as ComponentEntryPoint?
            }
        }
    }

    /**
     * Uses ViewModelProvider's default key for this class, so a plain get by class returns the
     * same instance.
     */
    private fun viewModel(): ComponentViewModel {
        val controller = host as ComponentActivity
        val sc = source as ComponentActivity
        return ViewModelProvider(
            controller.viewModelStore,
            ViewModelFactoryProvider(sc, 1),
            controller.defaultViewModelCreationExtras
        ).get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (ComponentViewModel::class.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")),
            ComponentViewModel::class.java
        )
    }
}
