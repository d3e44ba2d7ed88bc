package app.uninstall.ui

import android.widget.FrameLayout
import app.ui.binding.ExitAppDlgBinding
import app.ui.binding.FullAdBinding
import fragments.LanguageAdBinding

// The ad containers under the names AdLoadCallback uses for them.
val LanguageAdBinding.c: FrameLayout get() = adContainer
val FullAdBinding.b: FrameLayout get() = adContainer
val ExitAppDlgBinding.o: FrameLayout get() = frExitAppNativeAds
