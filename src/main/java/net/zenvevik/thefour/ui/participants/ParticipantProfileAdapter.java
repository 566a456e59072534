/*
 * Lays out a participant's profile as a grid of rows. The rows are an info row, an optional
 * vote-link row and vote row, a photo header with photos, an article header with articles, then a
 * separator and a messages block. refresh() walks those sections in order and records where each
 * one starts. getItem, getItemViewType and the span lookup then choose a row's data, layout and
 * width by comparing its position with those markers. Photos take a third of a row, every other
 * row spans the full width, padding slots keep the photo block a whole number of rows, and
 * onBindViewHolder wires clicks row by row.
 */
package net.zenvevik.thefour.ui.participants;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.ItemParticipantProfileInfoBinding;
import net.zenvevik.thefour.models.ArticleItem;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.util.NavigationCommand;

public class ParticipantProfileAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final ParticipantProfileViewModel viewModel;
    private final NavigationService navigationService;
    /**
     * Each index holds the position where its row or section starts, or -1 when it is absent.
     * allMessagesIndex or loginToWriteMessageIndex may equal messagesIndex when that slot is a
     * single action instead of a list of messages.
     */
    private int infoIndex = -1;
    private int voteLinkIndex = -1;
    private int voteIndex = -1;
    private int pictureHeaderIndex = -1;
    private int articleHeaderIndex = -1;
    private int separatorIndex = -1;
    private int messagesHeaderIndex = -1;
    private int messagesIndex = -1;
    private int allMessagesIndex = -1;
    private int loginToWriteMessageIndex = -1;
    private int itemCount = 0;
    private ParticipantProfileFragment profileFragment;

    /**
     * The recycler must have a GridLayoutManager for the cast below. The adapter attaches itself
     * and refreshes so positions exist before the first layout pass.
     */
    public ParticipantProfileAdapter(ParticipantProfileFragment profileFragment, RecyclerView recyclerView) {
        super();
        this.viewModel = profileFragment.getViewModel();
        navigationService = profileFragment.getNavigationService();
        this.profileFragment = profileFragment;
        recyclerView.setAdapter(this);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup());
        refresh();
    }

    public void refresh() {
        itemCount = 0;

        // The info row is always position 0.
        infoIndex = itemCount++;

        // Returning here leaves itemCount at 1, so only the info row shows until the view model
        // reports its data as loaded.
        if (!viewModel.isDataLoaded()) {
            notifyDataSetChanged();
            return;
        }

        if (viewModel.hasDeepLink()) {
            voteLinkIndex = itemCount++;
        } else {
            voteLinkIndex = -1;
        }

        if (!viewModel.isVoteExpired()) {
            voteIndex = itemCount++;
        } else {
            voteIndex = -1;
        }

        if (viewModel.hasPictures()) {
            pictureHeaderIndex = itemCount++;
            int picturesCount = viewModel.getPictures().size();
            itemCount = itemCount + picturesCount;
            // Pad the picture grid to a full row of three
            int itemDiff = (3 - picturesCount % 3) % 3;
            itemCount = itemCount + itemDiff;
        } else {
            pictureHeaderIndex = -1;
        }
        if (viewModel.hasArticles()) {
            articleHeaderIndex = itemCount++;
            int articlesCount = viewModel.getArticles().size();
            itemCount = itemCount + articlesCount;
        } else {
            articleHeaderIndex = -1;
        }
        // The separator, messages header and first message slot always follow, whatever sections
        // come before them.
        separatorIndex = itemCount++;
        messagesHeaderIndex = itemCount++;
        messagesIndex = itemCount++;
        if (viewModel.hasMessages()) {
          // messagesIndex already holds the first message, so only size - 1 more rows are added,
          // followed by the see-all row. Example: messagesIndex 10 with 3 messages fills positions
          // 10 to 12, puts allMessagesIndex at 13, and gives 14 rows.
          itemCount = itemCount + (viewModel.getMessages().size() - 1);
          allMessagesIndex = itemCount++;
          loginToWriteMessageIndex = -1;
        } else if (viewModel.isLoggedIn()) {
          // With no messages, the single slot at messagesIndex becomes a write-message row for a
          // logged-in user and a login prompt otherwise.
          allMessagesIndex = messagesIndex;
          loginToWriteMessageIndex = -1;
        } else {
          loginToWriteMessageIndex = messagesIndex;
          allMessagesIndex = -1;
        }

        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. The info layout and the vote layout get
        // dedicated holders, and the vote holder also receives the fragment and the navigation
        // service. Every other layout binds through AutoBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        return viewType == R.layout.item_participant_profile_info ?
                new ProfileInfoViewHolder(DataBindingUtil.bind(view)) :
                viewType == R.layout.item_participant_profile_vote ?
                        new ParticipantVoteViewHolder(DataBindingUtil.bind(view),
                                profileFragment, navigationService) :
                        new AutoBindViewHolder(DataBindingUtil.bind(view));

    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Object item = getItem(position);
        // Null items, such as photo padding slots, are bound as well.
        holder.bind(getItem(position));
        // For a logged-in user with no messages, allMessagesIndex equals messagesIndex, so this
        // one check covers both the see-all row and the write-message row. hasMessages picks the
        // target screen.
        if (position == allMessagesIndex) {
            if (viewModel.hasMessages()) {
                holder.setClickListener(new NavigationCommand(navigationService,
                        NavSpec.create("PATH_MESSAGES")
                                .putLong("ARG_ENTITY_ID", viewModel.getId())
                                .putString("ARG_ENTITY_TYPE", "participant")));
            } else {
                holder.setClickListener(new NavigationCommand(navigationService,
                        NavSpec.create("PATH_WRITE_MESSAGE")
                                .putLong("ARG_ENTITY_ID", viewModel.getId())
                                .putString("ARG_ENTITY_TYPE", "participant")));
            }
        } else if (position == loginToWriteMessageIndex) {
          // The login prompt uses a plain view click listener that starts login from the
          // fragment's activity.
          holder.itemView.setOnClickListener(v -> viewModel.login(profileFragment.getActivity()));
        } else if (position == articleHeaderIndex) {
            // The article header opens the news list filtered by the participant's name.
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_NEWS_LIST")
                            .putString("ARG_TAG", viewModel.getName())));
        } else if (item instanceof PictureItem) {
            // Pictures have no click action
        } else if (item instanceof ArticleItem) {
            // The article id must be numeric text, because Long.parseLong throws
            // NumberFormatException otherwise. The article is repackaged as a NewsItem for the
            // article screen.
            ArticleItem article = (ArticleItem) item;
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_NEWS_ARTICLE")
                            .putParcelable("ARG_NEWS_ITEM", new NewsItem(Long.parseLong(article.getId()),
                                    article.getTitle(), article.getImageUrl(), article.getUpdated()))));
        }
    }

    private Object getItem(int position) {
        // Positions that match no branch, such as the separator and the login prompt, return null.
        Object item = null;
        if (position == infoIndex) {
            item = viewModel;
        } else if (position == voteLinkIndex) {
            item = viewModel;
        } else if (position == voteIndex) {
            item = viewModel;
        } else if (position == pictureHeaderIndex) {
            item = viewModel.getContext().getString(R.string.label_photos);
        } else if (position < articleHeaderIndex) {
            int index = position - pictureHeaderIndex - 1;
            if (index < viewModel.getPictures().size()) {
                item = viewModel.getPictures().get(index);
            }
        } else if (position == articleHeaderIndex) {
            // The article header carries its title and action label in a map under the keys title
            // and action.
            Map<String, String> header = new HashMap<>();
            header.put("title", viewModel.getContext().getString(R.string.label_articles));
            header.put("action", viewModel.getContext().getString(R.string.label_all_articles));
            item = header;
        } else if (position != separatorIndex) {
            if (position == messagesHeaderIndex) {
                item = viewModel.getContext().getString(R.string.label_messages);
            } else if (position < messagesIndex) {
                // Without articles, articleHeaderIndex is -1, so the photo branch above never
                // matches. Photos are resolved here instead, with the same padding rule.
                if (articleHeaderIndex != -1) {
                    int index = position - articleHeaderIndex - 1;
                    if (index < viewModel.getArticles().size()) {
                        item = viewModel.getArticles().get(index);
                    }
                } else {
                    int index = position - pictureHeaderIndex - 1;
                    if (index < viewModel.getPictures().size()) {
                        item = viewModel.getPictures().get(index);
                    }
                }
            } else if (position < allMessagesIndex) {
                // Messages run from messagesIndex up to just before allMessagesIndex, so position
                // messagesIndex + k is message k.
                item = viewModel.getMessages().get(position - messagesIndex);
            } else if (position == allMessagesIndex) {
                item = viewModel.hasMessages() ?
                        viewModel.getContext().getString(R.string.label_see_all_messages) :
                        viewModel.getContext().getString(R.string.label_write_message);
            }
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Photo cells need no branch of their own because the photo layout is the default. The
        // same default covers padding slots and the rows before messagesIndex when there are no
        // articles.
        int itemViewType = R.layout.item_profile_picture;
        if (position == infoIndex) {
            itemViewType = R.layout.item_participant_profile_info;
        } else if (position == voteLinkIndex) {
            itemViewType = R.layout.item_participant_friend_voted;
        } else if (position == voteIndex) {
            itemViewType = R.layout.item_participant_profile_vote;
        } else if (position == pictureHeaderIndex) {
            itemViewType = R.layout.item_profile_header;
        } else if (position >= articleHeaderIndex) {
            if (position == articleHeaderIndex) {
                itemViewType = R.layout.item_profile_header_action;
            } else if (position == separatorIndex) {
                itemViewType = R.layout.item_separator;
            } else if (position == messagesHeaderIndex) {
                itemViewType = R.layout.item_messages_header;
            } else if (position < messagesIndex) {
                if (articleHeaderIndex != -1) {
                    itemViewType = R.layout.item_profile_news;
                }
            } else if (position < allMessagesIndex) {
                itemViewType = R.layout.item_message;
          } else if (position == loginToWriteMessageIndex) {
            itemViewType = R.layout.item_profile_messages_login;
          } else {
                itemViewType = R.layout.item_view_messages;
            }
        }
        return itemViewType;
    }

    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Photo cells take 2 spans and full rows take 6, so three photos fill one row.
            int spanSize = 2;
            if (position == infoIndex
                    || position == voteLinkIndex
                    || position == voteIndex
                    || position == articleHeaderIndex
                    || position == pictureHeaderIndex
                    || position == separatorIndex
                    || position == messagesHeaderIndex
                    || position == allMessagesIndex
                    || position == loginToWriteMessageIndex) {
                spanSize = 6;
            } else if (position >= articleHeaderIndex) {
                if (position < messagesIndex) {
                    if (articleHeaderIndex != -1) {
                        spanSize = 6;
                    }
                } else {
                    spanSize = 6;
                }
            }
            return spanSize;
        }
    }

    /**
     * Holder for the info row and its collapsible description. canExpand is set when the laid-out
     * description has more lines than the min_description_rows integer resource, and
     * expandListener flips expanded. Both changes are announced through notifyPropertyChange so
     * the bound layout updates.
     */
    public static class ProfileInfoViewHolder extends BindingViewHolder<ItemParticipantProfileInfoBinding, ParticipantProfileViewModel> {

        @Bindable public boolean expanded = false;
        @Bindable public boolean canExpand = false;
        @Bindable public View.OnClickListener expandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                notifyPropertyChange(BR.expanded);
            }
        };

        private int maxCollapsedLines;

        public ProfileInfoViewHolder(ItemParticipantProfileInfoBinding binding) {
            super(binding);
            maxCollapsedLines = itemView.getContext().getResources().getInteger(R.integer.min_description_rows);
            binding.tvDescription.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    // The first text comes before the view is laid out and has no Layout yet, so
                    // the lines are counted once the pending layout has run.
                    binding.tvDescription.post(() -> {
                        int lines = binding.tvDescription.getLineCount();
                        canExpand = lines > maxCollapsedLines;
                        notifyPropertyChange(BR.canExpand);
                    });
                }
            });
        }

        @Override
        public void bind(ParticipantProfileViewModel data) {
            // The layout receives both the view model and this holder, so it can read expanded,
            // canExpand and expandListener.
            binding.setItem(data);
            binding.setHolder(this);
        }
    }

}
