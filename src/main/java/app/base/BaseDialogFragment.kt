package app.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.ads.callbacks.AppPrefs
import app.converter.LanguageConverter
import app.language.LanguageType
import app.network.setAppLocale

import com.bytedance.sdk.shortplay.api.PSSDK

import app.event.AppEvent
import app.event.EventSubscriber

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * layoutId must be a data binding layout, since the view is inflated through DataBindingUtil.
 */
abstract class BaseDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : DialogFragment(), EventSubscriber {

    lateinit var binding: B
        @JvmName("viewBinding") get
        private set


    private val baseActivityLazy: Lazy<app.base.BaseActivity<*>> = lazy {
        // The cast throws if the host activity is not a BaseActivity; it is resolved on first
        // access and then cached.
        requireActivity() as app.base.BaseActivity<*>
    }

    val baseActivity: app.base.BaseActivity<*>
        get() = baseActivityLazy.value

     override fun onAttach(context: Context) {
        context?.let {
            // Locale is applied before super.onAttach so the fragment's resources use the stored
            // language.
            val languageCode = AppPrefs.language ?: LanguageType.DEFAULT.code
            setAppLocale(it, languageCode)
        }
        val language = AppPrefs.language
        PSSDK.setContentLanguages(LanguageConverter.toContentLanguages(language))

        super.onAttach(context)
    }


    /**
     * Creates a full-screen, non-cancelable [BaseDialog] without a title
     * and with a transparent window background.
     *
     * @param savedInstanceState The last saved instance state of the fragment,
     * or `null` if this is its first invocation.
     * @see Dialog.onCreate
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BaseDialog(requireContext())

        // Remove default window title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)


        // Immersive flags, transparent background and match-parent size make the dialog cover the
        // whole screen with no visible frame.
        dialog.window?.let { window ->
            // Set system UI visibility to immersive mode
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            // Make background transparent
            window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            // Set dialog to full screen
            window.attributes.apply {
                // Size is changed on the existing attributes object; it is not handed back through
                // setAttributes here.
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        return dialog
    }




    /**
     * Called when the view creation is requested.
     *
     * This is where the view should be created and initialized. It should return a View instance.
     * Optionally, this method may return null to indicate that the fragment has no view.
     *
     * @param inflater The LayoutInflater object used to inflate any views.
     * @param container The parent view that the fragment's UI should attach to.
     * It is important to avoid modifying or storing references to this view in the
     * body of methods that may be called multiple times during the fragment's lifecycle.
     * @param savedInstanceState A Bundle containing the fragment's previously saved state.
     *
     * @return The View representing the UI for the fragment, or null if no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the DialogFragment places the root in the
        // dialog.
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        this.binding = binding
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
        // Views are set up before listeners and data, unlike BaseFragment which loads data first.
        initViews()
        initListeners()
        initData()

    }


    /**
     * Returns the binding inflated in onCreateView.
     */
    fun getBinding(): B {
        return binding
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
    abstract fun initViews()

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
     * Adds and commits this dialog fragment unless a fragment with the given tag is already
     * present in the manager.
     *
     * @param manager The FragmentManager to handle the fragment transactions.
     * @param tag The tag of the fragment, used to find existing instances.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Lookup by tag prevents stacking a second copy of the same dialog when show is called
            // twice.
            val findFR = manager.findFragmentByTag(tag)
            println("findFR = $findFR")
            // Check if findFR is not null, meaning it exists
            if (findFR != null) {
                ft.show(findFR)
                ft.commitAllowingStateLoss()
            } else {
                ft.add(this@BaseDialogFragment, tag)
                // Committing with state loss allowed avoids the exception after state is saved, at
                // the cost of the dialog not being restored.
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
