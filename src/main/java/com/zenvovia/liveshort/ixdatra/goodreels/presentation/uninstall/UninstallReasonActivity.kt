package com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.ui.binding.UninstallReasonActivityBinding
import app.uninstall.ui.ReasonClickListener

/**
 * The uninstall reasons: pick one (the fifth, "other", needs a text), open the app's settings to
 * uninstall, or submit and go on to Main.
 */
class UninstallReasonActivity : BaseActivity<UninstallReasonActivityBinding>() {
    /**
     * 0 means no reason is picked. selectReason does not write this field.
     */
    var selectedReason = 0

    override fun createBinding(inflater: LayoutInflater) = UninstallReasonActivityBinding.inflate(inflater)

    override fun initViews() {
        binding.tvReasonBack.setOnClickListener(ReasonClickListener(this, 0))
        // Row index i gets kind i + 1, so the rows are kinds 1 to 5. Kind 0 is back, 6 is
        // settings, 7 is submit.
        binding.reasons.forEachIndexed { index, view -> view.setOnClickListener(ReasonClickListener(this, index + 1)) }
        binding.tvReasonSettings.setOnClickListener(ReasonClickListener(this, 6))
        binding.tvReasonSubmit.setOnClickListener(ReasonClickListener(this, 7))
    }

    /** Marks reason [reason] (1 to 5) and shows the text field for "other". */
    fun selectReason(reason: Int) {
        // Only the matching row is selected; any value outside 1 to 5 clears them all.
        binding.reasons.forEachIndexed { index, view -> view.isSelected = index + 1 == reason }
        binding.etReasonOther.isVisible = reason == 5
    }
}
