/*
 * Shows one contestant's profile, bound to ParticipantProfileViewModel, and reacts to the view
 * model's property changes and vote callback with two pop-up dialogs. After a vote through the
 * view model, onVoted opens the share dialog, and each of its buttons hands a share type back to
 * the view model. After an SMS round trip, the onStop and onResume pair opens the same dialog. A
 * scroll listener moves the cover image at a fraction of the list's scroll speed. When a
 * deep-linked profile finishes loading and its voting has ended, the no-vote dialog is shown.
 */
package net.zenvevik.thefour.ui.participants;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.BR;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentParticipantProfileBinding;
import net.zenvevik.thefour.ui.XFactorFragment;
import net.zenvevik.ui.views.ExTextView;

public class ParticipantProfileFragment extends XFactorFragment<ParticipantProfileViewModel> implements ParticipantProfileViewModel.Delegate {

    private final static String SMS_POPUP_SHOWN = "SMS_POPUP_SHOWN";

    private FragmentParticipantProfileBinding binding;
    private ParticipantProfileAdapter adapter;

    /**
     * Set in onStop when the SMS selection screen was open, and consumed by the next onResume,
     * which treats the return as an SMS vote.
     */
    private boolean smsIntentStarted;
    /**
     * Cleared on every resume, so it only counts when it was set after the last onResume and
     * before the fragment stops.
     */
    private boolean smsSelectionScreenShown;

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_participant_profile;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_contestant);

        // onViewModelPropertyChanged and onVoted use the binding, delegate and adapter set up
        // here, so they depend on onBindView having run first.
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        viewModel.setDelegate(this);
        binding.setFragment(this);

        // The adapter is given the RecyclerView and is refreshed from onViewModelPropertyChanged
        // whenever BR._all arrives after the data is loaded.
        adapter = new ParticipantProfileAdapter(this, binding.recycler);
        binding.recycler.addOnScrollListener(new ScrollListener());

        AnalyticsHelper.trackScreenName(getActivity(), "Participant Details");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);

        // BR._all means every property changed
        if (viewModel.isDataLoaded() && propertyId == BR._all) {
            adapter.refresh();
        }

        // BR.dataLoaded is sent once the participant profile has been loaded
        if (viewModel.isDataLoaded() && propertyId == BR.dataLoaded && viewModel.hasDeepLink() && viewModel.isVoteExpired()) {
            // Built with the activity as context; the dialog is an inner class that reads this
            // fragment's view model and navigation service.
            NoVoteDialog noVoteDialog = new NoVoteDialog(getActivity());
            noVoteDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a vote finishing after destruction does not reach onVoted here; the view
        // model skips the call when the delegate is null.
        viewModel.setDelegate(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("MAU resume");

        // Order matters: onStop must already have turned smsSelectionScreenShown into
        // smsIntentStarted. Resetting the flag before acting keeps the share dialog from showing
        // again on later resumes.
        if (smsIntentStarted) {
            smsIntentStarted = false;
            viewModel.markAsSmsVoted();

            ShareDialog shareDialog = new ShareDialog(getActivity());
            shareDialog.show();
        }

        smsSelectionScreenShown = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.e("MAU stop");

        // A stop while the SMS selection screen is shown is taken as the SMS app being opened,
        // which is then recorded as a vote on the next resume.
        if (smsSelectionScreenShown) {
            smsIntentStarted = true;
            smsSelectionScreenShown = false;
        }
    }

    /**
     * Parallax for the cover image: it moves up at 0.3 times the list's vertical scroll offset,
     * but never further than its own height.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        private static final float PARALLAX_SPEED = 0.3f;

        private int offsetY = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            offsetY = recyclerView.computeVerticalScrollOffset();

            // Example: an offset of 200 px gives a Y of -60. With a 150 px cover and an offset of
            // 1000 px, -300 is clamped by Math.max to -150, so the cover stops once it is shifted
            // by its full height.
            binding.ivCover.setY(Math.max(-offsetY * PARALLAX_SPEED, -binding.ivCover.getHeight()));
        }
    }

    /**
     * Exposed to the layout through binding.setFragment(this). A click starts the view model's
     * login with the hosting activity.
     */
    @Bindable
    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewModel.login(getActivity());
        }
    };

    @Override
    public void onVoted() {
        // Sets a persistent flag in the view model's Storage before offering the share dialog.
        viewModel.getStorage().setBool("APP_SHOULD_SHOW", true);

        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.show();
    }

    /**
     * Tells the user they cannot vote. The fragment only opens it for an expired vote, while the
     * else branch below covers a contestant who is no longer in the competition. Back closes it,
     * and the other button opens the contestants list.
     */
    private class NoVoteDialog extends Dialog {

        public NoVoteDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Must come before setContentView, because Android requires window features to be
            // requested before content is added. The transparent background lets the layout draw
            // its own shape.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_no_vote);

            // Skipped when there is no URL, which leaves whatever the layout puts in the
            // ImageView.
            if (viewModel.getImageUrl() != null) {
                Glide.with(getContext()).load(viewModel.getImageUrl()).apply(RequestOptions.centerCropTransform())
                        .into((ImageView) findViewById(R.id.iv_participant));
            }

            ExTextView tvDescription = findViewById(R.id.tv_description);
            ExTextView tvName = findViewById(R.id.tv_name);

            String name;
            String description;

            if (viewModel.isVoteExpired()) {
                name = "Perioada de vot pentru " + viewModel.getName() + " a expirat.";
                description = "Vezi lista cu toti concurentii!";
            } else {
                name = "Din nefericire, " + viewModel.getName() + " nu mai este in concurs.";
                description = "Voteaza cu un alt concurent!";
            }

            tvName.setText(name);
            tvDescription.setText(description);

            findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            findViewById(R.id.tv_all_contestants).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNavigationService().navigateTo(NavSpec.create("PATH_PARTICIPANTS_LIST"));
                    dismiss();
                }
            });
        }
    }

    /**
     * Prompts the voter to invite friends. Each button logs an analytics event, asks the view
     * model to share the deep link with the matching share type, and closes the dialog.
     */
    private class ShareDialog extends Dialog {

        public ShareDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setContentView(R.layout.dialog_share);

            if (viewModel.getImageUrl() != null) {
                Glide.with(getContext()).load(viewModel.getImageUrl()).apply(RequestOptions.centerCropTransform())
                        .into((ImageView) findViewById(R.id.iv_participant));
            }

            ((ExTextView) findViewById(R.id.tv_description)).setText(
                    "Mareste-i sansele de a castiga! Invita-ti prietenii sa voteze pentru " + viewModel.getName()
            );
            ((ExTextView) findViewById(R.id.tv_name)).setText(viewModel.getName());

            findViewById(R.id.tv_fb_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.trackEvent(v.getContext(), "Vote share fb");

                    viewModel.shareDeepLink(getActivity(), ParticipantProfileViewModel.SHARE_TYPE_FACEBOOK);
                    dismiss();
                }
            });

            findViewById(R.id.tv_whatsapp_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.trackEvent(v.getContext(), "Vote share whatsapp");

                    viewModel.shareDeepLink(getActivity(), ParticipantProfileViewModel.SHARE_TYPE_WHATSAPP);
                    dismiss();
                }
            });

            findViewById(R.id.tv_other_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.trackEvent(v.getContext(), "Vote share system");

                    viewModel.shareDeepLink(getActivity(), ParticipantProfileViewModel.SHARE_TYPE_OTHER);
                    dismiss();
                }
            });
        }
    }
}
