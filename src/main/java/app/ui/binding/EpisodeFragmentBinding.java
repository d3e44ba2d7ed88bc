package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the episode sheet: the drama's name and description, current and total
 * episodes, the page ranges and the episode grid, and its close button.
 */
public final class EpisodeFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clEpisodeRoot;

    public final ImageView ivEpisodeClose;

    public final TextView tvEpisodeName;

    public final TextView tvEpisodeDes;

    public final TextView tvEpisodeCurrent;

    public final TextView tvEpisodeTotal;

    public final RecyclerView rvEpisodePage;

    public final RecyclerView rvEpisode;

    /**
     * All eight views are required. The first missing id throws with its resource name, and later
     * lookups do not run.
     */
    public EpisodeFragmentBinding(View root) {
        this.root = (ConstraintLayout) root;
        // findViewById also checks root itself, so this may be the top view if that view carries
        // this id.
        clEpisodeRoot = BindingViews.require(root, R.id.clEpisodeRoot);
        ivEpisodeClose = BindingViews.require(root, R.id.ivEpisodeClose);
        tvEpisodeName = BindingViews.require(root, R.id.tvEpisodeName);
        tvEpisodeDes = BindingViews.require(root, R.id.tvEpisodeDes);
        tvEpisodeCurrent = BindingViews.require(root, R.id.tvEpisodeCurrent);
        tvEpisodeTotal = BindingViews.require(root, R.id.tvEpisodeTotal);
        rvEpisodePage = BindingViews.require(root, R.id.rvEpisodePage);
        rvEpisode = BindingViews.require(root, R.id.rvEpisode);
    }

    public static EpisodeFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated detached. The caller attaches the root, and its layout params apply from then
        // on.
        return new EpisodeFragmentBinding(inflater.inflate(R.layout.episode_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
