package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil

/**
 * Loads items for one category and stores them only when non-empty, so empty categories never get
 * a key in categoryItems.
 */
class LoadCategoryCoroutine(
    private val category: ShortPlayCategory,
    private val viewModel: IxdaTraViewModel,
    private val index: Int
) {
    suspend fun run() {
        // Ids -2 and -1 are handled apart from ordinary categories and never added to
        // listCategoryHelper.
        when (category.id) {
            -2L -> {
                val foryouItems = loadFirstCategory(viewModel)
                if (foryouItems.isNotEmpty()) viewModel.categoryItems[-2] = foryouItems
            }

            -1L -> {
                val pickedItems = loadSecondCategory(viewModel)
                if (pickedItems.isNotEmpty()) viewModel.categoryItems[-1] = pickedItems
            }

            else -> {
                val items = loadCategoryItems(viewModel, category.id)
                if (items.isNotEmpty()) {
                    // The first ordinary category in list order is the row under the banner;
                    // FieldListAdapter compares this with the row's category id.
                    if (index == 0)
                        HelperUtil.idResizeViewBelowBanner = category.id
                    HelperUtil.listCategoryHelper.add(category as ShortPlay.IxdaTraCategory)
                    viewModel.categoryItems[category.id] = items
                }
            }
        }
    }
}
