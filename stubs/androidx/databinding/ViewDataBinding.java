/*
 * Small replacement of androidx.databinding's ViewDataBinding (the data-binding runtime is not
 * served here). It holds the root, maps a layout's bound views to their slots and runs the
 * binding's pending work; only the members the app's bindings call.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * Slot 0 is the root (tag "layout/..."), a view tagged "binding_N" goes to slot N, and a view
     * whose id is in viewsWithIds goes to the slot given there.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
                                    boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Lets later lookups on this root find the binding. */
    public void setRootTag(View view) {
        view.setTag(com.zenvovia.liveshort.ixdatra.goodreels.R.id.dataBinding, this);
    }

    /** Runs the pending bindings at once (there are no variables to observe). */
    public void requestRebind() {
        // The library posts the rebind to the next frame; this stub runs it at once, on the
        // calling thread.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}
