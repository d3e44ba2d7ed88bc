package app.screen

import androidx.lifecycle.ViewModelStoreOwner

/** A screen that owns its view models. */
interface ScreenHost : ViewModelStoreOwner
