package com.zenvovia.liveshort.ixdatra.goodreels.presentation.share

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.activity.viewModels
import ads.AdsManager
import app.base.BaseActivity
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ShareActivityBinding
import app.event.BackHomeEvent
import app.event.BackPressedEvent
import app.event.PlaybackEvent
import app.event.AppEvent
import app.event.AppEventBus
import app.network.collectFlowInActivity
import app.network.getDimension
import app.network.loadImage
import app.network.setDebouncedClickListener
import app.network.setPinkGradient
import share.ShareViewModel

@AndroidEntryPoint
class ShareActivity : BaseActivity<ShareActivityBinding>() {

    private val viewModel: ShareViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ShareActivityBinding {
        return ShareActivityBinding.inflate(inflater)
    }

    override fun initData() {
        val spannableString = SpannableStringBuilder("")


        val text = getString(R.string.share_this_drama_content)

        spannableString.append(text)

        // The underline starts here, so it covers only the appended store link and not the
        // invitation text.
        val linkStart = spannableString.length

        spannableString.append(" https://play.google.com/store/apps/details?id=com.zenvovia.liveshort.ixdatra.goodreels")

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the underline from spreading to text inserted at either
        // end of the link.
        spannableString.setSpan(
            UnderlineSpan(),
            linkStart,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.ivShareBack.setDebouncedClickListener {
            finish()
        }

        // With no drama in the view model, the thumbnail, name and description keep their layout
        // defaults.
        viewModel.shortDrama?.let { drama ->
            binding.ivShareThumb.loadImage(drama.coverImage)
            binding.tvShareName.text = drama.title
            binding.tvShareDes.text = drama.desc
        }

        binding.llShareSave.setDebouncedClickListener {
            // Saving is skipped when the drama or its id is null.
            viewModel.shortDrama?.id?.let {
                viewModel.shareDrama(
                    it,
                    onRestore = { message, code ->

                    }
                )
            }
        }

        // Shares the invitation text together with the store link
        binding.llShare.setDebouncedClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // toString() drops the underline span, so the receiving app gets plain text.
                putExtra(Intent.EXTRA_TEXT, spannableString.toString())
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // The same builder feeds both the visible text and the share intent, so both always show
        // identical content.
        binding.tvShareContent.text = spannableString
        binding.llShare.setPinkGradient(getDimension(R.dimen.dimen_16))
        loadBannerAd()
    }

    override fun initViews() {
        collectFlowInActivity(viewModel.shareState) { shareState ->

        }
    }

    private fun loadBannerAd() {
        val permissionEnabled = AdsManager.permissionEnabled && Admob.getInstance().isLoadFullAds
        AdsManager.showNativeAd(
            this,
            binding.frNativeAds,
            permissionEnabled
        )
    }

    override fun onReturnToForeground() {
        AppOpenManager.getInstance().enableAppResumeWithActivity(ShareActivity::class.java)
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is PlaybackEvent -> {
                loadBannerAd()
                // The sticky playback event is removed once handled so it is not delivered again
                // on the next registration.
                AppEventBus.getInstance()?.removeStickyEvent(event)
            }

            else -> {

            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events arrive only while the
        // activity is visible.
        AppEventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppEventBus.getInstance()?.unregister(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both events are posted before super.onBackPressed() so subscribers receive them while this
     * activity still exists.
     */
    override fun onBackPressed() {
        AppEventBus.getInstance()?.post(BackPressedEvent())
        AppEventBus.getInstance()?.post(BackHomeEvent())
        super.onBackPressed()
    }

}
