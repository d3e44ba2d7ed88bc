package app.renvalor

import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity

/**
 * The player screen's base: BaseActivity under the player's names (getViewBinding, initObservers),
 * with its view models made by the app's factory, a plain toast for messages, and the player
 * fragment swapped in place.
 */
abstract class RenvaLorBaseActivity<VB : ViewBinding> : BaseActivity<VB>() {

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    /**
     * The binding comes from the subclass's getViewBinding.
     */
    override fun createBinding(inflater: LayoutInflater): VB = getViewBinding(inflater)

    open fun showLoading() {}

    open fun hideLoading() {}

    fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Puts fragment in container in place of what it holds (the previous episode's player). */
    fun showFragment(container: Int, fragment: Fragment, addToBackStack: Boolean) {
        // commitAllowingStateLoss still commits after state is saved, but this change can then be
        // lost on restore.
        supportFragmentManager.beginTransaction().replace(container, fragment).apply {
            // Without the back stack, back does not bring the replaced fragment back.
            if (addToBackStack) addToBackStack(null)
        }.commitAllowingStateLoss()
    }
}
