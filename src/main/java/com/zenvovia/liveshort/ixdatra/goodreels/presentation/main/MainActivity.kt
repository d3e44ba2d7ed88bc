package com.zenvovia.liveshort.ixdatra.goodreels.presentation.main

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModelProvider
import app.ads.callbacks.AppPrefs
import app.base.BaseActivity
import app.base.PermissionCallback
import app.event.AppEvent
import app.event.AppEventBus
import app.hilt.GeneratedComponentHolder
import app.ui.binding.DialogPerSettingBinding
import app.ui.binding.MainActivityBinding
import app.dialog.NoConnectDialog
import app.event.ConnectionEvent
import app.event.RefreshEvent
import app.event.UserStateEvent
import app.jalrinia.ViewModelFactories
import app.home.HomeFragment
import app.hilt.ComponentManager
import app.state.CollectionState
import app.mylist.MyListFragment
import app.network.applyGrayTextGradient
import app.network.applyPinkTextGradient
import app.network.getDimensionPixelSize
import app.network.hasNotificationPermission
import app.network.hide
import app.network.initIxdaTraSdk
import app.network.setDebouncedClickListener
import app.network.show
import app.presentation.me.MeFragment
import app.savedstate.SavedStateHolder
import app.ixdatra.ForYouFragment2
import app.ui.main.MainViewModel
import app.ui.main.TabType
import app.util.ViewFinder
import ads.AdsManager
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appboardcast.NetworkStateReceiver
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper

class MainActivity : BaseActivity<MainActivityBinding>(), GeneratedComponentHolder {
    private var viewModelHolder: SavedStateHolder? = null
    private val myComponentLock = Any()
    private var isInitialized = false

    init {
        addOnContextAvailableListener {
            if (!isInitialized) {
                isInitialized = true
            }
        }
    }

    private val viewModel by viewModels<MainViewModel>()
    private val networkStateReceiver: NetworkStateReceiver = NetworkStateReceiver()
    private val noConnectDialog = NoConnectDialog()
    var selectedTab = TabType.FOR_YOU
        private set
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingRunnable: Runnable = Runnable { updateTabs() }

    /**
     * Vietnamese uses the 12-size text dimension for all four tab labels; every other language
     * uses the 14-size dimension.
     */
    override fun setupSystemUi() {
        super.setupSystemUi()
        if (AppPrefs.language == "vi") {
            binding.tvMainTabHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_12).toFloat())
            binding.tvMainTabForYou.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_12).toFloat())
            binding.tvMainTabMyList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_12).toFloat())
            binding.tvMainTabMe.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_12).toFloat())
        }else{
            binding.tvMainTabHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_14).toFloat())
            binding.tvMainTabForYou.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_14).toFloat())
            binding.tvMainTabMyList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_14).toFloat())
            binding.tvMainTabMe.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(R.dimen.dimen_text_size_14).toFloat())
        }
    }

    override fun onReturnToForeground() {
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
    }

    override fun createBinding(inflater: LayoutInflater): MainActivityBinding =
        MainActivityBinding.inflate(inflater)

    /**
     * Runs the one-time startup work: notification permission, the daily schedule, tab listeners,
     * the first fragment and ad consent.
     */
    override fun initData() {
        if (!AdsManager.drama1Enabled) AppOpenManager.getInstance().enableAppResume()

        // If the permission request is denied, a dialog offers to open the app's notification
        // settings.
        if (!hasNotificationPermission(this)) {
            permissionCallback = object : PermissionCallback {
                override fun onAllGranted() {}

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                    showPermissionDialog()
                }
            }
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
        // The flag is written before scheduling, so the daily notification is scheduled at most
        // once per install, even if scheduling later fails.
        if (!AppPrefs.preferences.getBoolean("HAS_SCHEDULE_DAILY_KEY", false)) {
            AppPrefs.preferences.edit {
                putBoolean("HAS_SCHEDULE_DAILY_KEY", true)
            }
            ViewFinder.scheduleDailyNotifications(this@MainActivity, false)
        }

        binding.llMainTabHome.setDebouncedClickListener { switchToTab(TabType.HOME) }
        binding.llMainTabForYou.setDebouncedClickListener { switchToTab(TabType.FOR_YOU) }
        binding.llMainTabMyList.setDebouncedClickListener { switchToTab(TabType.MY_LIST) }
        binding.llMainTabMe.setDebouncedClickListener { switchToTab(TabType.ME) }
        // updateTabs below shows the default selectedTab, FOR_YOU.
        // Stored consent that does not allow ads is reset so the consent form is shown again.
        val consentHelper = ConsentHelper.getInstance(this)
        if (!consentHelper.canLoadAndShowAds()) {
            consentHelper.reset()
        }
        consentHelper.obtainConsentAndShow(this) {
        }

        updateTabs()
    }

    fun getComponentManager(): ComponentManager? {
        if (componentManager == null) {
            synchronized(myComponentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this@MainActivity as Activity)
                }
            }
        }

        return componentManager
    }

    fun hide() {
        binding.pbMainLoading.hide()
    }

    fun show() {
        binding.pbMainLoading.show()
    }

    /**
     * Runs super.onDestroy first, then clears the saved-state extras so the holder stops
     * referencing this activity's creation extras.
     */
    fun releaseViewModelHolder() {
        super.onDestroy()
        viewModelHolder?.let {
            it.extras = null
        }
    }

    /**
     * Re-selecting the current tab does nothing. A switch is applied 50 ms later, and each new
     * click clears the earlier pending one, so quick taps only load the last tab chosen.
     */
    fun switchToTab(tab: TabType) {
        if (selectedTab == tab) return
        selectedTab = tab
        // With a null token this clears every callback and message on the handler, not only
        // pendingRunnable.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(pendingRunnable, 50L)
    }

    /**
     * Every tab is first set to inactive so exactly one ends up highlighted. Each call makes a new
     * fragment, so switching tabs never reuses a previous fragment instance.
     */
    fun updateTabs() {
        // Reset states
        binding.ivMainTabHome.setImageResource(R.drawable.ic_home_inactive)
        binding.tvMainTabHome.applyGrayTextGradient()
        binding.ivMainTabForYou.setImageResource(R.drawable.ic_foryou_inactive)
        binding.tvMainTabForYou.applyGrayTextGradient()
        binding.ivMainTabMyList.setImageResource(R.drawable.ic_my_list_inactive)
        binding.tvMainTabMyList.applyGrayTextGradient()
        binding.ivMainTabMe.setImageResource(R.drawable.ic_me_inactive)
        binding.tvMainTabMe.applyGrayTextGradient()

        when (selectedTab) {
            TabType.HOME -> {
                binding.ivMainTabHome.setImageResource(R.drawable.ic_home_active)
                binding.tvMainTabHome.applyPinkTextGradient()
                showFragment(
                    containerId = R.id.flMainContainer,
                    fragment = HomeFragment()
                )
            }

            TabType.FOR_YOU -> {
                binding.ivMainTabForYou.setImageResource(R.drawable.ic_foryou_active)
                binding.tvMainTabForYou.applyPinkTextGradient()
                showFragment(
                    containerId = R.id.flMainContainer,
                    fragment = ForYouFragment2()
                )
            }

            TabType.ME -> {
                binding.ivMainTabMe.setImageResource(R.drawable.ic_me_active)
                binding.tvMainTabMe.applyPinkTextGradient()
                showFragment(
                    containerId = R.id.flMainContainer,
                    fragment = MeFragment()
                )
            }

            TabType.MY_LIST -> {
                binding.ivMainTabMyList.setImageResource(R.drawable.ic_my_list_active)
                binding.tvMainTabMyList.applyPinkTextGradient()
                // Before My List is shown, user-state and refresh events are posted so its data is
                // current.
                AppEventBus.getInstance()?.post(UserStateEvent())
                AppEventBus.getInstance()?.post(RefreshEvent())
                showFragment(
                    containerId = R.id.flMainContainer,
                    fragment = MyListFragment()
                )
            }
        }

        // Always hides the loading indicator, whichever tab was chosen.
        hide()
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Non-null because getComponentManager always creates the manager before returning it.
     */
    override fun generatedComponent(): Any? {
        return getComponentManager()!!.generatedComponent()
    }

    /**
     * The saved-state holder is only wired up when the application is itself a component holder.
     * Extras are filled only while the holder reports itself invalid, so a valid holder keeps its
     * existing extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentHolder) {
            val holder: SavedStateHolder = getComponentManager()!!.viewModelComponent
            viewModelHolder = holder
            if (holder.isInvalid()) {
                holder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * The superclass onDestroy runs inside releaseViewModelHolder, so this call must stay;
     * removing it would skip the platform teardown. Pending tab switches are dropped afterwards so
     * updateTabs cannot run on a destroyed activity.
     */
    override fun onDestroy() {
        releaseViewModelHolder()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Offline shows the no-connection dialog. Back online initialises the SDK once, then pushes
     * new reload and retry states so observers refetch. In both cases the sticky event is removed
     * so it is not delivered again.
     */
    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is ConnectionEvent -> {
                if (!event.connected) {
                    noConnectDialog.show(supportFragmentManager, "dlgNoConnect")
                    // Added now, so a second offline event finds it by tag instead of adding it twice.
                    supportFragmentManager.executePendingTransactions()
                } else {
                    // Any failure while reinitialising or dismissing is logged and swallowed, and
                    // the sticky event is still removed.
                    try {
                        if (!HelperUtil.isInitSDK()) {
                            this.initIxdaTraSdk()
                        }
                        viewModel.run {
                            reloadState.value = CollectionState(value = true)
                            retryState.value = CollectionState(value = true)
                            noConnectDialog.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        println("error remove fragement = $Unit")
                    }
                }
                AppEventBus.getInstance()?.removeStickyEvent(event)
            }
        }
    }

    /**
     * Receiver and event-bus registration are paired with onStop, so connection events only arrive
     * while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver(
            networkStateReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        AppEventBus.getInstance()?.register(this)
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(networkStateReceiver)
        AppEventBus.getInstance()?.unregister(this)
    }

    /**
     * Any result returning to this activity cancels a pending tab switch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun showPermissionDialog() {
        val binding = DialogPerSettingBinding.inflate(LayoutInflater.from(this@MainActivity))
        val dialog = Dialog(this@MainActivity)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The app name fills the format placeholder in the HTML string before it is parsed.
        binding.tvContentPer.text = Html.fromHtml(
            String.format(
                getString(R.string.txt_content_per),
                getString(R.string.app_name)
            ), Html.FROM_HTML_MODE_LEGACY
        )
        binding.tvAllow.setOnClickListener {
            dialog.dismiss()
            val settingsIntent = Intent()
            settingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            settingsIntent.putExtra(
                Settings.EXTRA_APP_PACKAGE,
                this@MainActivity.packageName
            )
            // Opens the system notification settings for this package in a separate task.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(settingsIntent)
        }
        binding.tvDontAllow.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
