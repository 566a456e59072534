/*
 * Binds a list of challenger uploads into a home-screen row. Tapping an upload opens the
 * challenger video screen with that upload as a parcelable. Two bindable click listeners open the
 * full vote-videos screen and the sign-up screen. The holder registers itself on the binding so
 * the layout can reach these listeners.
 */
package net.zenvevik.thefour.ui.home;

import android.databinding.Bindable;
import android.view.View;

import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.thefour.databinding.ItemHomeUserVideoListBinding;
import net.zenvevik.thefour.models.ChallengerUpload;

public class UserVideosViewHolder extends BindingViewHolder<ItemHomeUserVideoListBinding, List<ChallengerUpload>> {

    private NavigationService navigationService;

    public UserVideosViewHolder(ItemHomeUserVideoListBinding binding, NavigationService navigationService) {
        super(binding);
        binding.setHolder(this);

        // Assigned after setHolder; the listeners read it only on a click, after construction.
        this.navigationService = navigationService;
    }

    @Bindable
    public View.OnClickListener seeAllVideos = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigationService.navigateTo(NavSpec.create("PATH_VOTE_VIDEOS"));
        }
    };

    @Bindable
    public View.OnClickListener signUp = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigationService.navigateTo(NavSpec.create("PATH_SIGN_UP"));
        }
    };

    /**
     * Unlike the participant rows, this passes only the upload, with no vote_type argument.
     */
    public AutoBindRecyclerView.OnItemClickedListener<ChallengerUpload> itemClickedListener = new AutoBindRecyclerView.OnItemClickedListener<ChallengerUpload>() {
        @Override
        public void onItemClicked(final ChallengerUpload item) {
            navigationService.navigateTo(NavSpec.create("PATH_CHALLENGER_VIDEO").putParcelable("ARG_CHALLENGER_ITEM", item));
        }
    };

    @Override
    public void bind(List<ChallengerUpload> items) {
        // Passes the uploads to the binding, which renders them.
        binding.setItems(items);
    }
}
