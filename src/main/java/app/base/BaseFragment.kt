package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import app.renvalor.BackPressCallback
import app.ads.callbacks.AppPrefs
import app.converter.LanguageConverter
import app.language.LanguageType
import app.network.setAppLocale

import com.bytedance.sdk.shortplay.api.PSSDK

import app.event.AppEvent
import app.event.EventSubscriber

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<T : ViewBinding> : Fragment(), EventSubscriber {

    /**
     * Valid only after onCreateView; getBinding before that throws.
     */
    lateinit var binding: T
        @JvmName("viewBinding") get
        private set
    private lateinit var backPressedCallback: BackPressCallback

    private val baseActivityLazy by lazy {
        // Cached on first access; a null result from calling too early, before attach, stays null
        // for the fragment's life.
        activity as? app.base.BaseActivity<*>
    }

    /** View models get their repositories from the app's own wiring (no Hilt processor runs). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.jalrinia.ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    val baseActivity: app.base.BaseActivity<*>?
        get() = baseActivityLazy


    override fun onAttach(context: Context) {
        // Locale and content language are set before super.onAttach, matching the activity and
        // dialog bases.
        context?.let {
            val languageCode = AppPrefs.language ?: LanguageType.DEFAULT.code
            setAppLocale(it, languageCode)
        }
        val language = AppPrefs.language
        PSSDK.setContentLanguages(LanguageConverter.toContentLanguages(language))

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = createBinding();

        return binding.root
    }


    /**
     * Subscribes to events of type `AppEvent`.
     *
     * This method is annotated with `@Subscribe` which means it will listen for sticky events
     * dispatched on the main thread. Sticky events can be received even if they were posted
     * before the EventBus was registered.
     *
     * @param event The `AppEvent` object containing the details of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    override fun onEvent(event: AppEvent) {
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * Subclasses can override this method to implement additional setup logic after the view has been created.
     *
     * @param view The root view of the fragment's layout.
     * @param savedInstanceState A Bundle containing the fragment's previously saved state.
     * It is null if the fragment is being created for the first time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is initialized before views and listeners, so initData must not touch views that
        // initViews prepares.
        initData()
        initViews()
        initListeners()
        observeData()
        backPressedCallback = BackPressCallback(this, 1)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on each recreate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }


    /**
     * Hook that subclasses can override; does nothing by default.
     */
    open fun onReady() {}

    /**
     * Pops the specified child fragment from the back stack of the activity.
     *
     * This method attempts to pop the given child fragment from the current activity's
     * fragment back stack. If the activity is successfully retrieved, it will call the
     * `popFragment` method on the activity, passing the specified fragment.
     *
     * @param fragment The child fragment to be popped from the back stack.
     */
    fun popChildFragment(fragment: Fragment) {
        baseActivity?.popFragment(fragment)
    }


    /**
     * Initializes the views within the fragment.
     *
     * This method is called to set up any necessary components for the fragment's user interface.
     * It can include tasks such as adjusting layout parameters, setting initial visibility,
     * or configuring adapters for RecyclerViews.
     *
     * Subclasses should override this method to provide their specific UI setup logic.
     */
    open fun initViews() {

    }

    /**
     * Initializes listeners for the fragment.
     *
     * This method is called to set up any event listeners or callbacks that the fragment
     * might need, such as click listeners for buttons. Subclasses can override this method
     * to provide specific listener implementations.
     */
    open fun initListeners() {

    }

    /**
     * Initializes the necessary data for the fragment.
     *
     * This method is called to set up any data that the fragment requires to function,
     * such as loading data from a server, preparing data structures, or initializing default values.
     *
     * This method should be overridden by subclasses if there is any initialization logic
     * needed. By default, it remains empty, serving as a hook for subclasses to extend functionality.
     */
    open fun initData() {

    }

    /**
     * Runs after initListeners; subclasses start collecting their view model's flows here.
     */
    open fun observeData() {

    }


    abstract fun createBinding(): T

    fun getBinding(): T {
        return binding
    }


    fun startActivityFromFragment(targetActivityClass: Class<*>, bundle: Bundle = Bundle(0)) {
        // Does nothing when the host activity is not a BaseActivity.
        baseActivity?.launchActivity(targetActivityClass, bundle, false, false)
    }


}
