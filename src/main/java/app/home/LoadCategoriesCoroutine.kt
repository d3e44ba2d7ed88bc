package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadCategoriesCoroutine(
    private val categoryList: ArrayList<ShortPlayCategory>,
    private val viewModel: IxdaTraViewModel
) {
    private lateinit var resultList: ArrayList<ShortPlayCategory>

    suspend fun run(coroutineScope: CoroutineScope) {
        // Clears the caller's list in place, since the completion handler holds this same list
        // instance, and the shared category cache, which the loads below fill again.
        categoryList.clear()
        HelperUtil.listCategoryHelper.clear()
        HelperUtil.idResizeViewBelowBanner = null
        resultList = categoryList
        resultList.addAll(fetchCategories(viewModel))

        coroutineScope.launch {
            updateCategoriesState(viewModel)
        }

        // One child coroutine per category; the parent job completes only after all of them
        // finish.
        resultList.forEachIndexed { index, category ->
            coroutineScope.launch {
                LoadCategoryCoroutine(category, viewModel, index).run()
            }
        }
    }

}
