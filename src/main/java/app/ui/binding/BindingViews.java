package app.ui.binding;

import android.view.View;

/**
 * Looks up the views a view binding holds under its inflated root.
 */
final class BindingViews {
    private BindingViews() {
    }

    /**
     * The view with the given id under root. A layout without it can't be bound, so this throws
     * and names the id.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        // getResourceName throws for an id that is not a resource, so the message needs a real id.
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Unchecked cast: a view of another type fails at the caller's assignment, not here.
        return (T) view;
    }
}
