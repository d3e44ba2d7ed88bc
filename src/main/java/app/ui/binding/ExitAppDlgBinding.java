package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the exit-app dialog layout. No code looks up its views, so it binds only the
 * root.
 */
public final class ExitAppDlgBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public ExitAppDlgBinding(View root) {
        this(root, mapBindings(root, 1, null));
    }

    private ExitAppDlgBinding(View root, Object[] bindings) {
        super(root);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
