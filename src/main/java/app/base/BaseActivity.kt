package app.base

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import app.ads.callbacks.AppPrefs
import app.converter.LanguageConverter
import app.language.LanguageType
import app.network.setAppLocale

import com.bytedance.sdk.shortplay.api.PSSDK
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.nlbn.ads.util.Admob

import app.event.AppEvent
import app.event.EventSubscriber

import app.animation.ScreenAnimType

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The `BaseActivity` class is an abstract Activity that provides
 * common functionalities and configurations for activities within the app,
 * including handling full-screen mode, fragment navigation, and common event subscriptions.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), EventSubscriber {

    /**
     * Tag for logging purposes in this activity.
     */
    val tag = "BaseActivity"


    /**
     * Binding for the layout associated with the activity.
     *
     * This binding object is used for accessing and manipulating the UI elements
     * defined within the activity's layout XML file. It provides type-safe
     * access to the layout's views and allows for easy handling of data binding.
     */
    lateinit var binding: VB
        @JvmName("viewBinding") get
        private set


    /**
     * Was app stopped.
     */
    var wasStopped: Boolean = false


    // Launcher for permission requests; results go to permissionCallback
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), ResultCallback(0, this)
    )

    // Launcher for intents; handles returning results from activities
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(1, this)
    )


    /** View models get their repositories from the app's own wiring (no Hilt processor runs). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.jalrinia.ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    // Callback function for permission handling. Initially, it is null.
    var permissionCallback: PermissionCallback? = null

    /**
     * Called when the result from an external activity launcher is received.
     *
     * This callback can be overridden in subclasses to handle the result
     * returned from an activity launched through an external launcher.
     */
    open fun onLauncherResult() {

    }

    open fun setupSystemUi() {
        // A zero screen width is read as not yet measured, so the tracker is posted to run after
        // the root view has been laid out.
        if (HelperUtil.widthScreen == 0) {
            binding.root.post(ScreenWidthRecorder(this, 0))
        }

        val window = window

        // From API 30 the controller comes from the decor view and may be null; on older versions
        // one is built for the window and root.
        val windowInsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)
        } else {
            WindowInsetsControllerCompat(window, binding.root)
        }
        windowInsetsController?.let { insetsController ->
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())

            // The listener and the deprecated flags both go on the decor view so that immersive
            // mode is reapplied on releases where the insets controller alone is not honoured.
            window.decorView.setOnSystemUiVisibilityChangeListener(
                SystemUiVisibilityListener(this)
            )

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

            // Consuming no insets but clearing padding keeps content drawn under the hidden bars
            // instead of being pushed in by them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                view.setPadding(0, 0, 0, 0)
                insets
            }
        }
    }



    /**
     * Runs last in onCreate, after initData and initListeners.
     */
    open fun initViews() {}

    /**
     * Called when the activity returns to the foreground.
     *
     * This method is typically used to handle any operations that need to be
     * performed when the activity becomes visible again, such as refreshing
     * data or updating the UI.
     */
    open fun onReturnToForeground() {

    }

    /**
     * Called when the resume process is complete.
     *
     * This method is invoked when the activity is ready to interact with the user
     * but also can be used to perform certain actions that need to happen at this point.
     * Can be overridden in subclasses to define specific behavior once resuming is fully completed.
     */
    open fun onResumeCompleted() {

    }

    /**
     * Called to inflate the binding for the activity.
     *
     * This method is responsible for creating and returning the binding instance
     * that will be used to manage the layout resources associated with the activity.
     * Each subclass must implement this method to provide its own binding logic.
     *
     * @param inflater The LayoutInflater used to inflate the layout file.
     * @return The inflated binding object of type [VB]. The return value must be the binding of which activity it is.
     */
    abstract fun createBinding(inflater: LayoutInflater): VB


    /**
     * Initializes the data for the activity.
     *
     * This method is intended to be overridden in subclasses to set up any data-related
     * tasks, such as fetching data from a server or initializing variables.
     * It is called once during the activity's lifecycle, typically after the view
     * has been created and prior to when it is displayed to the user.
     */
    open fun initData() {

    }

    /**
     * Initializes listeners for the activity's views and components.
     *
     * This method is intended to be overridden in subclasses to set up any necessary
     * listeners (e.g., click listeners, change listeners) for the UI components.
     * It is called once during the activity's lifecycle, typically after the view
     * has been created and prior to when it is displayed to the user.
     */
    open fun initListeners() {

    }

    /**
     * Runs after initViews; subclasses start collecting their view model's flows here.
     */
    open fun initObservers() {

    }


    /**
     * Pops the specified fragment from the back stack.
     *
     * This method removes the given fragment from the fragment manager's back stack.
     * If any exception occurs during this operation, it will be caught, and the stack trace will be printed.
     *
     * @param fragment The fragment to be popped from the back stack.
     */
    fun popFragment(fragment: Fragment) {
        try {
            // Fragments are entered into the back stack under their simple class name in
            // showFragment, so the same name is used to find them here.
            val popBackStackName = fragment::class.java.simpleName
            // The named entry itself is popped too, so the fragment leaves and a new one of the
            // same class can be shown again.
            supportFragmentManager.popBackStack(popBackStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            // The locale must be applied to the base context before super receives it, otherwise
            // resources load in the default language.
            val languageCode = AppPrefs.language ?: LanguageType.DEFAULT.code
            setAppLocale(it, languageCode)
        }
        val language = AppPrefs.language
        // The content language is pushed even when newBase is null, using the stored language,
        // which may itself be null.
        PSSDK.setContentLanguages(LanguageConverter.toContentLanguages(language))
        super.attachBaseContext(newBase)

    }


    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(tag, "onBackPressed: ${javaClass.name}")
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be created before setupSystemUi, which reads binding.root.
        binding = createBinding(layoutInflater)
        setContentView(binding.root)

        val mainColor = app.network.getColor(R.color.black)
        val mainWindow = this.window
        mainWindow?.let { window ->
            // Keep light status bar icons on the dark status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ViewCompat.getWindowInsetsController(window.decorView)
                    ?.isAppearanceLightStatusBars = false
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            }

            window.statusBarColor = mainColor
        }

        // This is set on every activity creation, before any subclass setup runs.
        Admob.getInstance().setOpenActivityAfterShowInterAds(true)
        setupSystemUi()
        // Order is data, then listeners, then views; subclasses relying on views in initData must
        // not assume they are ready.
        initData()
        initListeners()
        initViews()
        initObservers()
        // Reapplied after setup because subclass init methods or the system UI changes may have
        // overridden it.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        Log.d(tag, "currentScreen = ${this::class.java.name}")

    }


    /**
     * Handles sticky events of type `AppEvent`.
     *
     * This method is called when an `AppEvent` that is posted as a sticky event is received.
     * Sticky events can be received even if the event was posted before this EventBus
     * is registered. You can override this method in subclasses to handle specific events.
     *
     * @param event The `AppEvent` object containing the details of the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    override fun onEvent(event: AppEvent) {

    }

    override fun onResume() {
        super.onResume()

        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        // wasStopped separates a return from the background from the first resume after onCreate,
        // which has not been preceded by onStop.
        if (wasStopped) {
            onReturnToForeground() // Вызываем только при возврате в foreground
            wasStopped = false
        }

        // Called on every resume, including the first, after onReturnToForeground when that
        // applies.
        onResumeCompleted()
    }

    override fun onStop() {
        super.onStop()

        wasStopped = true
    }


    fun launchActivity(
        destinationActivity: Class<*>,
        bundle: Bundle = Bundle(0),
        removePrevious: Boolean = false,
        makeTransition: Boolean = false
    ) {
        val intent = Intent(this, destinationActivity)
        intent.putExtras(bundle)
        if (removePrevious) {
            // Setting flags replaces any flags already on the intent rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Launched through activityLauncher so the return is reported via onLauncherResult.
        activityLauncher.launch(intent)

        // makeTransition selects the pop-style animation pair; the default pair is used otherwise.
        if (makeTransition) {
            overridePendingTransition(R.anim.slide_pop_enter_right_to_left, R.anim.slide_pop_exit_left_to_right)
        } else {
            overridePendingTransition(R.anim.slide_enter_left_to_right, R.anim.slide_exit_right_to_left)
        }
    }

    /**
     * Shows fragments in this activity.
     *
     * This function replaces or adds a fragment to a specified layout and provides options
     * for transitions and back stack management.
     *
     * @param containerId The resource ID of the layout container where the fragment will be placed.
     * @param fragment The fragment to be added to the layout.
     * @param bundle Optional bundle containing arguments for the fragment.
     * @param add Whether to add the fragment or replace the existing one.
     * @param addToBackStack Whether to add the fragment transaction to the back stack.
     * @param animation Holds the ScreenAnimType used for the transition animations.
     * @param makeTransition Whether to use transitions during the fragment change.
     */
    fun showFragment(
        containerId: Int,
        fragment: Fragment,
        bundle: Bundle? = null,
        add: Boolean = false,
        addToBackStack: Boolean = false,
        animation: ScreenAnimType = ScreenAnimType.RIGHT_TO_LEFT,
        makeTransition: Boolean = true
    ) {
        try {
            // Simple fragment display
            val fragmentName = fragment::class.java.simpleName  // Use simpleName to avoid conflicts

            // Set arguments if bundle is not empty
            bundle?.let {
                fragment.arguments = it
            }

            // Start the transaction
            supportFragmentManager.beginTransaction().apply {
                if (makeTransition) {
                    // Set animations based on the combination of ScreenAnimType
                    val screenAnim: ScreenAnimType = animation
                    // Only BOTTOM_TO_TOP has its own animations; every other type falls back to
                    // the horizontal set.
                    val enter = when (screenAnim) {
                        ScreenAnimType.BOTTOM_TO_TOP -> R.anim.slide_enter_bottom_to_top
                        else -> R.anim.slide_enter_left_to_right
                    }
                    val exit = when (screenAnim) {
                        ScreenAnimType.BOTTOM_TO_TOP -> R.anim.slide_exit_top_to_bottom
                        else -> R.anim.slide_exit_right_to_left
                    }
                    val popEnter = when (screenAnim) {
                        ScreenAnimType.BOTTOM_TO_TOP ->  R.anim.slide_pop_enter_top_to_bottom
                        else -> R.anim.slide_pop_enter_right_to_left
                    }
                    val popExit = when (screenAnim) {
                        ScreenAnimType.BOTTOM_TO_TOP ->  R.anim.slide_pop_exit_bottom_to_top
                        else -> R.anim.slide_pop_exit_left_to_right
                    }

                    setCustomAnimations(enter, exit, popEnter, popExit)
                }

                // Check if fragment exists or not
                val currentFragment = supportFragmentManager.findFragmentByTag(fragmentName)
                println("currentFragment = $currentFragment")

                // A fragment already present under this tag is reused in place of the passed
                // instance, and is not added to the back stack again.
                if (currentFragment == null) {

                    if (add) {
                        this.add(containerId, fragment, fragmentName)
                    } else {
                        replace(containerId, fragment, fragmentName)
                    }

                    if (addToBackStack) {
                        this.addToBackStack(fragmentName)
                    }

                } else {
                    if (add) {
                        // One still added is shown again; adding it a second time would throw.
                        if (currentFragment.isAdded) show(currentFragment) else this.add(containerId, currentFragment)
                    } else {
                        replace(containerId, currentFragment)
                    }
                }

            }.commitAllowingStateLoss()

        } catch (e: Exception) {
            println(e.printStackTrace())
        }
    }


    fun getBinding(): VB {
        return binding
    }



}
