package app.home

import android.os.Bundle
import app.ixriren.IxriRenForYouDialog
import app.util.ListDiffer
import kotlinx.coroutines.delay

class ShowHotTagCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        delay(500)
        // With no recommend value or no tags, tag id 4 is used instead.
        val tags = fragment.viewModel.recommend.value.value?.ixdaTra?.tags
        val id = if (tags.isNullOrEmpty()) 4L else tags[0].id

        // Shown in the child fragment manager so the dialog is tied to this fragment.
        fragment.childFragmentManager.let {
            IxriRenForYouDialog().apply {
                val args = Bundle()
                args.putLong("TAG_ID_KEY", id)
                arguments = args
                cacheHolder = ListDiffer(fragment, 29)
            }.show(it, "hot")
        }
    }
}
