package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a drama card in the category grid (field_category_drama_item): cover, tag row,
 * episode label and title.
 */
public final class BinaryBinding implements ViewBinding {
    public final View root;

    public final View thumbnail;

    public final View tagList;

    public final View episode;

    public final View title;

    /**
     * There are no lookups or null checks: callers pass the views in the order cover, tags,
     * episode, title.
     */
    public BinaryBinding(View root, View thumbnail, View tagList, View episode, View title) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.tagList = tagList;
        this.episode = episode;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
