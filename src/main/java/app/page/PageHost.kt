package app.page

import androidx.lifecycle.ViewModelStoreOwner

/** A page that owns its view models. */
interface PageHost : ViewModelStoreOwner
