package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the notification-permission dialog: its message and the allow and don't-allow
 * buttons.
 */
public final class DialogPerSettingBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView tvContentPer;

    public final TextView tvAllow;

    public final TextView tvDontAllow;

    /**
     * The root must be a ConstraintLayout that holds all three ids, or construction throws.
     */
    public DialogPerSettingBinding(View root) {
        this.root = (ConstraintLayout) root;
        tvContentPer = BindingViews.require(root, R.id.tvContentPer);
        tvAllow = BindingViews.require(root, R.id.tvAllow);
        tvDontAllow = BindingViews.require(root, R.id.tvDontAllow);
    }

    public static DialogPerSettingBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are ignored until the dialog
        // attaches it.
        return new DialogPerSettingBinding(inflater.inflate(R.layout.dialog_per_setting, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
