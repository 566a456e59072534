/*
 * Lays out a juror's profile as one flat grid list: an info row, an optional team section, an
 * optional picture grid, optional articles, a separator and an optional messages section.
 * refresh() walks these sections in order and records the position of each header and single row
 * in index fields, using -1 for absent ones. getItem(), getItemViewType(), onBindViewHolder() and
 * the span lookup all decode a position by comparing it with those fields, so refresh() must rerun
 * whenever the view model's data changes. View types are layout resource ids, which
 * onCreateViewHolder inflates directly and maps to a holder class.
 */
package net.zenvevik.thefour.ui.jury;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.app.navigation.NavigationService;
import net.zenvevik.databind.BindingViewHolder;
import net.zenvevik.databind.autobind.AutoBindRecyclerView;
import net.zenvevik.databind.autobind.AutoBindViewHolder;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.ItemJurorProfileInfoBinding;
import net.zenvevik.thefour.databinding.ItemJurorTeamListBinding;
import net.zenvevik.thefour.models.AlbumItem;
import net.zenvevik.thefour.models.NewsItem;
import net.zenvevik.thefour.models.ParticipantItem;
import net.zenvevik.thefour.models.PictureItem;
import net.zenvevik.thefour.util.NavigationCommand;

public class JurorProfileAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final JurorProfileFragment jurorProfileFragment;
    private final JurorProfileViewModel viewModel;
    private final NavigationService navigationService;

    /**
     * Positions of section rows, set by refresh(). The value -1 marks an absent row and never
     * equals a real position.
     */
    private int infoIndex = -1;
    private int teamHeaderIndex = -1;
    private int teamIndex = -1;
    private int pictureHeaderIndex = -1;
    private int articlesHeaderIndex = -1;
    private int separatorIndex = -1;
    private int messagesHeaderIndex = -1;
    private int messagesIndex = -1;
    private int allMessagesIndex = -1;
    private int loginToWriteMessageIndex = -1;
    /**
     * Total rows, including the empty padding cells of the picture grid; getItemCount() returns
     * it.
     */
    private int itemCount = 0;

    public JurorProfileAdapter(JurorProfileFragment fragment, RecyclerView recycler) {
        this.jurorProfileFragment = fragment;
        this.viewModel = fragment.getViewModel();
        this.navigationService = fragment.getNavigationService();
        recycler.setAdapter(this);
        ((GridLayoutManager) recycler.getLayoutManager()).setSpanSizeLookup(new SpanSizeLookup());
        // refresh() reads the view model's lists, so the view model must already hold its profile
        // when the adapter is built.
        refresh();
    }

    /**
     * Rebuilds the position map from the view model and redraws the list. Sections take positions
     * in a fixed order, each index getting the next free position, so later indexes shift with
     * whichever earlier sections exist.
     */
    public void refresh() {
        this.itemCount = 0;

        infoIndex = itemCount++;

        if (viewModel.hasTeam()) {
            teamHeaderIndex = itemCount++;
            teamIndex = itemCount++;
        } else {
            teamHeaderIndex = -1;
            teamIndex = -1;
        }

        if (viewModel.hasPictures()) {
            pictureHeaderIndex = itemCount++;
            int pictureCount = viewModel.getPictures().size();
            itemCount += pictureCount;
            // Pads the picture grid to a multiple of three so the next full-width row starts on a
            // new line. For example, 4 pictures give (3 - 1) % 3 = 2 empty cells, and 6 pictures
            // give 0. Padding cells have no item.
            int itemDiff = (3 - pictureCount % 3) % 3;
            itemCount += itemDiff; // add extra items to make full rows
        } else {
            pictureHeaderIndex = -1;
        }

        if (viewModel.hasArticles()) {
            articlesHeaderIndex = itemCount++;
            int articleCount = viewModel.getArticles().size();
            itemCount += articleCount;
        } else {
            articlesHeaderIndex = -1;
        }

        // The separator is always present, and it bounds the picture or article cells in the range
        // tests below.
        separatorIndex = itemCount++;

        if (viewModel.shouldShowMessages()) {
            messagesHeaderIndex = itemCount++;

            // messagesIndex is the first row after the header; what it holds depends on the three
            // cases below.
            messagesIndex = itemCount++;
            if (viewModel.hasMessages()) {
                // With messages, one row per message starts at messagesIndex and the see-all row
                // follows. For 3 messages with the header at 10, messagesIndex is 11 and itemCount
                // goes from 12 to 14, so messages fill 11 to 13 and the see-all row is 14. The
                // increment below then counts that row.
                itemCount += viewModel.getMessages().size() - 1;
                allMessagesIndex = itemCount;
                loginToWriteMessageIndex = -1;
            } else if (viewModel.isLoggedIn()) {
                allMessagesIndex = messagesIndex;
                loginToWriteMessageIndex = -1;
            } else {
                loginToWriteMessageIndex = messagesIndex;
                allMessagesIndex = -1;
            }

            if (viewModel.hasMessages()) {
                itemCount++;
            }
        } else {
            messagesHeaderIndex = -1;
            messagesIndex = -1;
            allMessagesIndex = -1;
            loginToWriteMessageIndex = -1;
        }

        // Indexes can move between calls, so the whole list is redrawn rather than single rows.
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        // Only the info and team layouts have dedicated holders; every other layout uses the
        // generic auto-binding holder.
        return viewType == R.layout.item_juror_profile_info ? new ProfileInfoViewHolder(DataBindingUtil.bind(view))
                : viewType == R.layout.item_juror_team_list ? new ParticipantListViewHolder(DataBindingUtil.bind(view))
                : new AutoBindViewHolder(DataBindingUtil.bind(view));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bind(item);
        // Click targets are chosen by position first, then by item class for picture and article
        // cells. Headers other than the articles header, the separator and the message rows get no
        // listener here.
        if (position == allMessagesIndex) {
            // The same row opens the full message list when messages exist and the write-message
            // screen otherwise; both are keyed by the juror's id and the entity type "juror".
            if (viewModel.hasMessages()) {
                holder.setClickListener(new NavigationCommand(navigationService,
                        NavSpec.create("PATH_MESSAGES")
                                .putLong("ARG_ENTITY_ID", viewModel.getId())
                                .putString("ARG_ENTITY_TYPE", "juror")));
            } else {
                holder.setClickListener(new NavigationCommand(navigationService,
                        NavSpec.create("PATH_WRITE_MESSAGE")
                                .putLong("ARG_ENTITY_ID", viewModel.getId())
                                .putString("ARG_ENTITY_TYPE", "juror")));
            }
        } else if (position == loginToWriteMessageIndex) {
            // The login row sets the view's listener directly instead of using the holder's click
            // listener, and starts login from the fragment's activity.
            holder.itemView.setOnClickListener(v -> viewModel.login(jurorProfileFragment.getActivity()));
        } else if (position == articlesHeaderIndex) {
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_NEWS_LIST")
                            .putString("ARG_TAG", viewModel.getName())));
        } else if (item instanceof PictureItem) {
            // Builds an album from the juror's id, name and image, the current time and the full
            // picture list, and passes the tapped picture along with it.
            AlbumItem jurorAlbum = new AlbumItem(viewModel.getId(), viewModel.getName(), viewModel.getImageUrl(), Calendar.getInstance().getTime(), viewModel.getPictures());
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_GALLERY")
                            .putParcelable("ARG_ALBUM_ITEM", jurorAlbum)
                            .putParcelable("ARG_PICTURE_ITEM", (PictureItem) item)));
        } else if (item instanceof NewsItem) {
            holder.setClickListener(new NavigationCommand(navigationService,
                    NavSpec.create("PATH_NEWS_ARTICLE")
                            .putParcelable("ARG_NEWS_ITEM", (NewsItem) item)));
        }
    }

    /**
     * Returns the model shown at a position: the view model, a header string, the team list, a
     * picture, an article, a message, or a title/action map for the articles header. The
     * separator, padding cells and the login row get null. Branch order matters, because the
     * equality tests on headers must run before the range tests those positions would also
     * satisfy.
     */
    private Object getItem(int position) {
        Object item = null;
        if (position == infoIndex) {
            item = viewModel;
        } else if (position == teamHeaderIndex) {
            item = viewModel.getContext().getString(R.string.label_team);
        } else if (position == teamIndex) {
            item = viewModel.getTeam();
        } else if (position == pictureHeaderIndex) {
            item = viewModel.getContext().getString(R.string.label_photos);
        } else if (position < articlesHeaderIndex) {
            // Padding cells give an index at or past the picture count, so they stay null.
            int index = position - pictureHeaderIndex - 1;
            if (index < viewModel.getPictures().size()) {
                item = viewModel.getPictures().get(index);
            }
        } else if (position == articlesHeaderIndex) {
            // The articles header carries both a title and an all-articles action label.
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("title", viewModel.getContext().getString(R.string.label_articles));
            headerMap.put("action", viewModel.getContext().getString(R.string.label_all_articles));
            item = headerMap;
        } else if (position == separatorIndex) {
            // no-op
        } else if (position == messagesHeaderIndex) {
            item = viewModel.getContext().getString(R.string.label_messages);
        } else if (position < separatorIndex) {
            int index;
            if (articlesHeaderIndex != -1) {
                index = position - articlesHeaderIndex - 1;
                if (index < viewModel.getArticles().size()) {
                    item = viewModel.getArticles().get(index);
                }
            } else {
                index = position - pictureHeaderIndex - 1;
                if (index < viewModel.getPictures().size()) {
                    item = viewModel.getPictures().get(index);
                }
            }
        } else if (position < allMessagesIndex) {
            // Subtracting messagesIndex maps the first message row to message 0.
            item = viewModel.getMessages().get(position - messagesIndex);
        } else if (position == allMessagesIndex) {
            // This label follows the same choice as the click target in onBindViewHolder.
            item = viewModel.hasMessages()
                    ? viewModel.getContext().getString(R.string.label_see_all_messages)
                    : viewModel.getContext().getString(R.string.label_write_message);
        }

        return item;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = R.layout.item_profile_header;

        if (position == infoIndex) {
            viewType = R.layout.item_juror_profile_info;
        } else if (position == teamHeaderIndex) {
            // default header layout
        } else if (position == teamIndex) {
            viewType = R.layout.item_juror_team_list;
        } else if (position == pictureHeaderIndex) {
            // default header layout
        } else if (position < articlesHeaderIndex) {
            viewType = R.layout.item_juror_picture;
        } else if (position == articlesHeaderIndex) {
            viewType = R.layout.item_profile_header_action;
        } else if (position == separatorIndex) {
            viewType = R.layout.item_separator;
        } else if (position == messagesHeaderIndex) {
            viewType = R.layout.item_messages_header;
        } else if (position < separatorIndex) {
            if (articlesHeaderIndex != -1) {
                viewType = R.layout.item_juror_news;
            } else {
                viewType = R.layout.item_juror_picture;
            }
        } else if (position < allMessagesIndex) {
            viewType = R.layout.item_message;
        } else if (position == loginToWriteMessageIndex) {
            viewType = R.layout.item_profile_messages_login;
        } else {
            viewType = R.layout.item_view_messages;
        }

        return viewType;
    }

    public static class ProfileInfoViewHolder extends BindingViewHolder<ItemJurorProfileInfoBinding, JurorProfileViewModel> {

        /**
         * Description line count above which the text can be expanded, read from an integer
         * resource.
         */
        private int maxCollapsedLines = 0;

        public ProfileInfoViewHolder(ItemJurorProfileInfoBinding binding) {
            super(binding);
            this.maxCollapsedLines = itemView.getContext().getResources().getInteger(R.integer.min_description_rows);
            binding.tvDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts the lines actually laid out, not characters, so the result follows
                    // the view width and font. The first text comes before the view is laid out
                    // and has no Layout yet, so the lines are counted once the pending layout has
                    // run.
                    binding.tvDescription.post(() -> {
                        int lines = binding.tvDescription.getLineCount();
                        canExpand = lines > maxCollapsedLines;
                        // Tells the bound views that canExpand changed.
                        notifyPropertyChange(BR.canExpand);
                    });
                }
            });
        }

        @Override
        public void bind(JurorProfileViewModel viewModel) {
            binding.setItem(viewModel);
            // Sets itself on the binding so the layout can read expanded, canExpand and the expand
            // listener.
            binding.setHolder(this);
        }

        /**
         * Whether the description is shown in full; expandListener toggles it.
         */
        @Bindable
        public boolean expanded = false;

        @Bindable
        public boolean canExpand = false;

        @Bindable
        public View.OnClickListener expandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                notifyPropertyChange(BR.expanded);
            }
        };
    }

    /**
     * Not static, so its click handler can reach the adapter's navigation service. Participant
     * taps open the profile with vote type "vote".
     */
    public class ParticipantListViewHolder extends BindingViewHolder<ItemJurorTeamListBinding, List<ParticipantItem>> {

        @Bindable
        public AutoBindRecyclerView.OnItemClickedListener<ParticipantItem> participantClickedListener
                = new AutoBindRecyclerView.OnItemClickedListener<ParticipantItem>() {
            @Override
            public void onItemClicked(ParticipantItem item) {
                navigationService.navigateTo(NavSpec.create("PATH_PARTICIPANT_PROFILE")
                        .putParcelable("ARG_PARTICIPANT_PROFILE", item)
                        .putString("vote_type", "vote"));
            }
        };

        public ParticipantListViewHolder(ItemJurorTeamListBinding binding) {
            super(binding);
            binding.setHolder(this);
        }

        @Override
        public void bind(List<ParticipantItem> team) {
            binding.setItem(team);
        }

    }

    /**
     * The grid is 6 spans wide. Picture cells, before the articles header or, with no articles,
     * before the separator, take 2 spans, giving three per row to match the padding in refresh().
     * Every header, single row, article and message takes the full 6 spans.
     */
    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int spanSize = 6;

            // Index fields of absent rows hold -1, which no position equals, so those rows play no
            // part in this test.
            if (position != infoIndex
                    && position != teamHeaderIndex
                    && position != teamIndex
                    && position != articlesHeaderIndex
                    && position != pictureHeaderIndex
                    && position != separatorIndex
                    && position != allMessagesIndex
                    && position != messagesHeaderIndex
                    && position != loginToWriteMessageIndex) {
                if (position < articlesHeaderIndex) {
                    spanSize = 2;
                } else if (position < separatorIndex) {
                    // Without articles, articlesHeaderIndex is -1 and the test above never holds,
                    // so picture cells reach this branch instead.
                    spanSize = articlesHeaderIndex != -1 ? 6 : 2;
                }
            }
            return spanSize;
        }
    }
}
