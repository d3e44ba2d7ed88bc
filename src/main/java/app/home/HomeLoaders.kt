package app.home

import app.ixdatra.remote.fetch
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The rows' categories: the server's categories, then the For You (-2) and hot-pick (-1) rows; a
 * failed request gives only the two fixed rows.
 */
suspend fun fetchCategories(viewModel: IxdaTraViewModel): List<ShortPlayCategory> =
    viewModel.repository.fetch(3).first().value.orEmpty() + listOf(ShortPlayCategory(-2, ""), ShortPlayCategory(-1, ""))

/** Loads the banner (key -3) beside the category rows. */
suspend fun updateCategoriesState(viewModel: IxdaTraViewModel) = coroutineScope { BannerLoader(viewModel).loadBanners(this) }

/** The For You row: the popular feed. */
suspend fun loadFirstCategory(viewModel: IxdaTraViewModel): List<ShortPlay> =
    coroutineScope { suspendCancellableCoroutine { launch { IxdaTraFlowCollector(viewModel, it).collectShortPlays() } } }

/** The hot-pick row: a page of the newest dramas. */
suspend fun loadSecondCategory(viewModel: IxdaTraViewModel): List<ShortPlay> =
    coroutineScope { suspendCancellableCoroutine { launch { BannerFlowCollector(viewModel, it).collectBanners() } } }

/** The first page of one category's dramas. */
suspend fun loadCategoryItems(viewModel: IxdaTraViewModel, id: Long): List<ShortPlay> =
    coroutineScope { suspendCancellableCoroutine { launch(block = fetchIxdaTraCoroutine(viewModel, id, it)) } }
