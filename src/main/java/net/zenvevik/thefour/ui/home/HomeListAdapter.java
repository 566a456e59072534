/*
 * Builds the home screen as one RecyclerView list. It starts with a live or offline banner, then
 * optional The Four header and finalist list, duel, savable participants, possible challengers and
 * featured uploads rows. After those come the video, picture and news headers, each followed by
 * its items. refresh recomputes every section's position and the total count from the view model.
 * getItem, getItemViewType, onBindViewHolder and SpanSizeLookup all compare positions against
 * those indexes, so all four must follow the same order as refresh. Layout resource ids double as
 * view types, and onCreateViewHolder chooses the holder class by id.
 */
package net.zenvevik.thefour.ui.home;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.thefour.models.GalleryItem;
import net.zenvevik.thefour.models.ImageItem;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.models.VideoItem;
import net.zenvevik.thefour.util.NavigationCommand;

public class HomeListAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final HomeFragment homeFragment;
    private final HomeViewModel viewModel;
    private final NavigationService navigationService;
    /**
     * Replaced with a new list each time a gallery row is bound.
     */
    private List<PictureItem> pictureItems;
    /**
     * In every index field, -1 means the section is absent; positions start at 0, so -1 never
     * matches a real row.
     */
    private int streamIndex = -1;
    private int offlineStreamIndex = -1;
    private int participantsIndex = -1;
    private int videoHeaderIndex = -1;
    private int pictureHeaderIndex = -1;
    private int newsHeaderIndex = -1;
    private int duelIndex = -1;
    private int challengerIndex = -1;
    private int theFourHeaderIndex = -1;
    private int theFourIndex = -1;
    private int savableParticipantsIndex = -1;
    private int possibleChallengersIndex = -1;
    /**
     * Total rows as computed by the last refresh; getItemCount returns it unchanged.
     */
    private int itemCount = 0;

    public HomeListAdapter(HomeFragment homeFragment, RecyclerView recycler) {
        this.homeFragment = homeFragment;
        this.viewModel = homeFragment.getViewModel();
        this.navigationService = homeFragment.getNavigationService();
        this.pictureItems = new ArrayList<>();

        recycler.setAdapter(this);
        ((GridLayoutManager) recycler.getLayoutManager()).setSpanSizeLookup(new HomeListAdapter.SpanSizeLookup());

        // Computes the initial section indexes so the adapter has a valid count before the
        // recycler first asks.
        refresh();
    }

    public void refresh() {
        // Each present section takes the next position, and each absent one gets -1. Example:
        // live, with duels, no other optional section, 2 videos, 3 pictures and 1 news item. That
        // gives stream 0, duel 1, video header 2, videos 3–4, picture header 5, pictures 6–8, news
        // header 9, news 10, and itemCount 11.
        itemCount = 0;

        // Exactly one banner is ever present: the live stream banner or the offline one.
        if (viewModel.isLive()) {
            streamIndex = itemCount++;
            offlineStreamIndex = -1;
        } else {
            streamIndex = -1;
            offlineStreamIndex = itemCount++;
        }

        if (viewModel.hasTheFour()) {
            theFourHeaderIndex = itemCount++;
            theFourIndex = itemCount++;
        } else {
            theFourHeaderIndex = -1;
            theFourIndex = -1;
        }

        if (viewModel.hasDuels()) {
            duelIndex = itemCount++;
        } else {
            duelIndex = -1;
        }

        if (viewModel.hasSaveableParticipants()) {
            savableParticipantsIndex = itemCount++;
        } else {
            savableParticipantsIndex = -1;
        }

        if (viewModel.hasPossibleChallengers()){
            possibleChallengersIndex = itemCount++;
        } else {
            possibleChallengersIndex = -1;
        }

        if (viewModel.hasFeaturedUploads()) {
            challengerIndex = itemCount++;
        } else {
            challengerIndex = -1;
        }

        // The three media headers are always added, even when their counts are zero.
        videoHeaderIndex = itemCount++;
        itemCount += viewModel.getVideoCount();
        pictureHeaderIndex = itemCount++;
        itemCount += viewModel.getPictureCount();
        newsHeaderIndex = itemCount++;
        itemCount += viewModel.getNewsCount();
        // A full data-set change is needed because any section appearing or vanishing shifts every
        // later position.
        notifyDataSetChanged();
    }

    /**
     * For each participant section, a row that stays present is only re-bound in place. A section
     * that appears or disappears forces a full refresh, because positions shift. A refresh updates
     * the indexes at once, so the checks that follow use the new positions; one call can refresh
     * several times.
     */
    public void refreshParticipants() {
        if (duelIndex != -1){
            if(viewModel.hasDuels())
                notifyItemChanged(duelIndex);
            else
                refresh();
        } else {
            if (viewModel.hasDuels())
                refresh();
        }

        if (savableParticipantsIndex != -1) {
            if (viewModel.hasSaveableParticipants())
                notifyItemChanged(savableParticipantsIndex);
            else
                refresh();
        } else {
            if (viewModel.hasSaveableParticipants())
                refresh();
        }

        if (theFourIndex != -1) {
            if (viewModel.hasTheFour())
                notifyItemChanged(theFourIndex);
            else
                refresh();
        } else {
            if (viewModel.hasTheFour())
                refresh();
        }

        if (possibleChallengersIndex != -1) {
            if (viewModel.hasPossibleChallengers())
                notifyItemChanged(possibleChallengersIndex);
            else
                refresh();
        } else {
            if (viewModel.hasPossibleChallengers())
                refresh();
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        BindingViewHolder holder;
        // Six layouts get dedicated holders that receive the navigation service, and the vote
        // holder also gets the fragment. Every other layout uses the generic AutoBindViewHolder.
        switch (viewType) {
            case R.layout.item_home_vote:
                holder = new VoteParticipantViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService, homeFragment);
                break;
            case R.layout.item_home_save_participants:
                holder = new SaveParticipantsViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService);
                break;
            case R.layout.item_home_user_video_list:
                holder = new UserVideosViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService);
                break;
            case R.layout.item_home_finalist_list:
                holder = new FinalistListViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService);
                break;
            case R.layout.item_possible_challengers:
                holder = new PossibleChallengersViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService);
                break;
            case R.layout.item_home_participant_list:
                holder = new ParticipantListViewHolder(
                        DataBindingUtil.bind(view),
                        navigationService);
                break;
            default:
                holder = new AutoBindViewHolder(DataBindingUtil.bind(view));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // item is null for the banner and header rows; see getItem.
        Object item = getItem(position);

        holder.bind(item);

        // The live banner is clickable only while a live video URL exists. Otherwise no branch
        // matches, because its item is null.
        if (position == streamIndex && viewModel.getLiveVideoUrl() != null) {
            holder.setClickListener(v -> {
                homeFragment.playLiveVideo();
                // Rebuilds the list after playback starts so the banner row is bound again.
                refresh();
            });
        } else if (position == offlineStreamIndex) {
            holder.setClickListener(
                    new NavigationCommand(navigationService, NavSpec.create("PATH_PARTICIPANTS_LIST")));

        } else if (position == videoHeaderIndex) {
            holder.setClickListener(
                    new NavigationCommand(navigationService, NavSpec.create("PATH_VIDEO_LIST")));
        } else if (position == pictureHeaderIndex) {
            holder.setClickListener(
                    new NavigationCommand(navigationService, NavSpec.create("PATH_ALBUM_LIST")));
        } else if (position == newsHeaderIndex) {
            holder.setClickListener(
                    new NavigationCommand(navigationService, NavSpec.create("PATH_NEWS_LIST")));
        } else if (item instanceof GalleryItem) {
            AlbumItem albumItem = new AlbumItem();
            albumItem.setId(Long.parseLong(((GalleryItem) item).getId()));
            albumItem.setImageUrl(((GalleryItem) item).getImageUrl());
            pictureItems = new ArrayList<>();

            for (ImageItem imageItem : ((GalleryItem) item).getImages()) {
                PictureItem pictureItem = new PictureItem();
                pictureItem.setImageUrl(imageItem.getUrl());
                pictureItem.setAlbumId(Long.parseLong(((GalleryItem) item).getId()));

                pictureItems.add(pictureItem);
            }

            albumItem.setPictures(pictureItems);
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_PICTURE_LIST").putParcelable("ARG_ALBUM_ITEM", albumItem)
            ));
        } else if (item instanceof ArticleItem) {
            VideoItem video = new VideoItem();
            video.setId(Long.parseLong(((ArticleItem) item).getId()));
            video.setTitle(((ArticleItem) item).getTitle());
            video.setImageUrl(((ArticleItem) item).getImageUrl());
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_VIDEO_DETAILS").putParcelable("ARG_VIDEO_ITEM", video)
            ));
        } else if (item instanceof NewsItem) {
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_NEWS_ARTICLE").putParcelable("ARG_NEWS_ITEM", (NewsItem) item)));
        }
    }

    /**
     * The order of checks matters: every fixed section sits before the video header and is tested
     * first. That lets a plain less-than comparison pick out media rows. With the layout traced in
     * refresh, position 4 gives video 4−2−1=1, position 7 gives picture 1, and position 10 gives
     * news 0.
     */
    public Object getItem(int position) {
        Object item = null;
        // The banner and header branches are left empty, so those rows return null.
        if (position == streamIndex) {
        } else if (position == offlineStreamIndex) {
            item = viewModel.getMessage();
        } else if (position == duelIndex) {
            item = viewModel.getDuel();
        } else if (position == savableParticipantsIndex) {
            item = viewModel.getSavableParticipants();
        } else if (position == challengerIndex){
            item = viewModel.getFeaturedUploads();
        } else if (position == theFourHeaderIndex) {
        } else if (position == theFourIndex) {
            item = viewModel.getTheFour();
        } else if (position == possibleChallengersIndex){
            item = viewModel.getPossibleChallengers();
        } else if (position == videoHeaderIndex) {
        } else if (position < pictureHeaderIndex) {
            item = viewModel.getVideos().get(position - videoHeaderIndex - 1);
        } else if (position == pictureHeaderIndex) {
        } else if (position < newsHeaderIndex) {
            item = viewModel.getPictures().get(position - pictureHeaderIndex - 1);
        } else if (position == newsHeaderIndex) {
        } else {
            item = viewModel.getNews().get(position - newsHeaderIndex - 1);
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same position tests in the same order as getItem, returning the layout id for
        // each row.
        return position == streamIndex ? R.layout.item_home_banner :
                        position == offlineStreamIndex ? R.layout.item_home_tu_esti_jurat_banner :
                                position == duelIndex ? R.layout.item_home_vote :
                                        position == savableParticipantsIndex ? R.layout.item_home_save_participants :
                                                position == challengerIndex ? R.layout.item_home_user_video_list :
                                                        position == theFourHeaderIndex ? R.layout.item_home_the_four_header :
                                                                position == theFourIndex ? R.layout.item_home_finalist_list :
                                                                        position == possibleChallengersIndex ? R.layout.item_possible_challengers :
                                                        position == videoHeaderIndex ? R.layout.item_home_videos_header :
                                                                position < pictureHeaderIndex ? R.layout.item_home_video :
                                        position == pictureHeaderIndex ? R.layout.item_home_pictures_header :
                                position < newsHeaderIndex ? R.layout.item_album :
                        position == newsHeaderIndex ? R.layout.item_home_news_header :
                                R.layout.item_home_news;
    }

    /**
     * Fixed sections, headers and news rows span 6. Video rows span 3 and picture rows span 2, so
     * a 6-span width holds two videos or three pictures.
     */
    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return position == streamIndex || position == offlineStreamIndex ||
                    position == participantsIndex ||
                    position == videoHeaderIndex || position == pictureHeaderIndex ||
                    position == newsHeaderIndex || position == duelIndex || position == challengerIndex ||
                    position == theFourIndex || position == theFourHeaderIndex || position == savableParticipantsIndex ||
                    position == possibleChallengersIndex ? 6 :
                    position < pictureHeaderIndex ? 3 :
                            position < newsHeaderIndex ? 2 : 6;
        }
    }
}
