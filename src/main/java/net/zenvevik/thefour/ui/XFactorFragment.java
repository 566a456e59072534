/*
 * Base fragment that wraps each screen's content in a shared frame and moves that content down by
 * an offset the host delegate supplies, re-reading it whenever the player controller reports a
 * state change. Views with the ids recycler, scrollview and coordinatorLayout get extra top
 * padding, and appbar gets its bottom padding reduced. The fragment records the applied offset, so
 * each change first undoes the old value and then applies the new one. Navigation arguments arrive
 * wrapped in a NavSpec, and only its params reach the base class.
 */
package net.zenvevik.thefour.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import net.zenvevik.app.BaseFragment;
import net.zenvevik.app.binding.ComponentViewModel;
import net.zenvevik.app.components.FragmentDelegate;
import net.zenvevik.app.navigation.NavSpec;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentFrameBinding;
import net.zenvevik.thefour.ui.player.PlayerController;

public class XFactorFragment<VM extends ComponentViewModel>
        extends BaseFragment<VM>
        implements PlayerController.PlayerStateChangedListener {

    /**
     * Bundle key under which the NavSpec parcelable is expected.
     */
    public static final String ARG_NAV_SPEC = "ARG_NAV_SPEC";
    /**
     * Set in onCreate and used by every later lifecycle step, so it must be resolvable before the
     * view exists.
     */
    private Delegate delegate;
    private boolean hasOffset = false;
    /**
     * Offset currently added to the content views; hasOffset records whether it is non-zero.
     */
    private int contentOffset = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, so the fragment manager adds the frame itself.
        ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.fragment_frame, container, false);
        FragmentFrameBinding binding = DataBindingUtil.bind(frame);
        // Screens whose view model is not a DataViewModel bind a null view model to the frame.
        binding.setViewModel(viewModel instanceof DataViewModel ? (DataViewModel) viewModel : null);

        // Tapping the cached-response notification reloads the data through the view model.
        binding.notifCachedResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DataViewModel) viewModel).loadData();
            }
        });

        // The subclass content is inflated with the frame as parent, so its layout params match
        // the frame.
        View content = super.onCreateView(inflater, frame, savedInstanceState);

        // At index 0 the content is drawn first, beneath the frame's own children.
        frame.addView(content, 0);

        return frame;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = findDelegate(Delegate.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new view hierarchy carries no applied padding, so the recorded offset is cleared
        // before it is reapplied.
        contentOffset = 0;
        hasOffset = false;
        super.onViewCreated(view, savedInstanceState);
        adjustContentOffset();
        // Registered once the view exists and removed in onDestroyView, so player callbacks only
        // arrive while getView is non-null.
        delegate.getPlayerController().addStateChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        delegate.getPlayerController().removeStateChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void forwardArguments(Bundle arguments) {
        // The arguments must contain a NavSpec under ARG_NAV_SPEC; only its params bundle is
        // passed on.
        NavSpec navSpec = arguments.getParcelable(ARG_NAV_SPEC);
        super.forwardArguments(navSpec.getParams());
    }

    @Override
    public void onPlayerStateChanged() {
        adjustContentOffset();
    }

    protected PlayerController getPlayerController() {
        return delegate.getPlayerController();
    }

    /**
     * Both setTitle overloads require the host activity to be a MainActivity.
     */
    protected void setTitle(String title) {
        ((MainActivity) getActivity()).setToolbarTitle(title);
    }

    protected void setTitle(@StringRes int id) {
        ((MainActivity) getActivity()).setToolbarTitle(id);
    }

    /**
     * Example: starting from 0, an offset of 56 adds 56 to the top padding. A move to 80 removes
     * that 56 and adds 80. A move to 0 removes the 80 and adds nothing. An unchanged offset does
     * nothing, so repeated player callbacks cost only one lookup.
     */
    public void adjustContentOffset() {
        ViewGroup view = (ViewGroup) getView();
        int newOffset = delegate.getFragmentContentOffset();
        if (newOffset != contentOffset) {
            // An offset already applied is reverted, then a non-zero new one is applied
            boolean revert = hasOffset;
            hasOffset = newOffset != 0;

            // Each of the four views is optional, and a missing id skips only that view.
            RecyclerView recycler = view.findViewById(R.id.recycler);
            if (recycler != null) {
                if (revert) {
                    revertRecyclerOffset(recycler, contentOffset);
                }
                if (hasOffset) {
                    setupRecyclerOffset(recycler, newOffset);
                }
            }

            ScrollView scrollView = view.findViewById(R.id.scrollview);
            if (scrollView != null) {
                if (revert) {
                    revertScrollViewOffset(scrollView, contentOffset);
                }
                if (hasOffset) {
                    setupScrollViewOffset(scrollView, newOffset);
                }
            }

            CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
            if (coordinatorLayout != null) {
                if (revert) {
                    revertCoordonatorViewOffset(coordinatorLayout, contentOffset);
                }
                if (hasOffset) {
                    setupCoordonatorViewOffset(coordinatorLayout, newOffset);
                }
            }

            AppBarLayout appBarLayout = view.findViewById(R.id.appbar);
            if (appBarLayout != null) {
                if (revert) {
                    revertAppBarViewOffset(appBarLayout, contentOffset);
                }
                if (hasOffset) {
                    setupAppBarViewOffset(appBarLayout, newOffset);
                }
            }


            // Recorded only after every view is adjusted, because the revert calls above still
            // need the old value.
            contentOffset = newOffset;
        }
    }

    /**
     * The app bar moves the other way: its bottom padding shrinks by the offset. Clipping is
     * turned off so children can still draw into the reduced area.
     */
    private void setupAppBarViewOffset(AppBarLayout appBarLayout, int offset) {
        appBarLayout.setClipToPadding(false);
        appBarLayout.setClipChildren(false);
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), appBarLayout.getPaddingTop(),
                appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom() - offset);
    }

    private void revertAppBarViewOffset(AppBarLayout appBarLayout, int offset) {
        appBarLayout.setPadding(appBarLayout.getPaddingLeft(), appBarLayout.getPaddingTop(),
                appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom() + offset);
    }

    /**
     * Turning clipping off lets the scrolled content draw through the added top padding instead of
     * being cut off at it.
     */
    private void setupScrollViewOffset(ScrollView scrollView, int offset) {
        scrollView.setClipToPadding(false);
        scrollView.setClipChildren(false);
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop() + offset,
                scrollView.getPaddingRight(), scrollView.getPaddingBottom());
    }

    /**
     * The revert methods undo exactly the amount their setup counterpart added and leave the
     * clipping flags as they are.
     */
    private void revertScrollViewOffset(ScrollView scrollView, int offset) {
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop() - offset,
                scrollView.getPaddingRight(), scrollView.getPaddingBottom());
    }

    private void setupCoordonatorViewOffset(CoordinatorLayout coordinatorLayout, int offset) {
        coordinatorLayout.setClipToPadding(false);
        coordinatorLayout.setClipChildren(false);
        coordinatorLayout.setPadding(coordinatorLayout.getPaddingLeft(), coordinatorLayout.getPaddingTop() + offset,
                coordinatorLayout.getPaddingRight(), coordinatorLayout.getPaddingBottom());
    }

    private void revertCoordonatorViewOffset(CoordinatorLayout coordinatorLayout, int offset) {
        coordinatorLayout.setPadding(coordinatorLayout.getPaddingLeft(), coordinatorLayout.getPaddingTop() - offset,
                coordinatorLayout.getPaddingRight(), coordinatorLayout.getPaddingBottom());
    }

    private void setupRecyclerOffset(RecyclerView recycler, int offset) {
        recycler.setClipToPadding(false);
        recycler.setClipChildren(false);
        recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop() + offset,
                recycler.getPaddingRight(), recycler.getPaddingBottom());
    }

    private void revertRecyclerOffset(RecyclerView recycler, int offset) {
        recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop() - offset,
                recycler.getPaddingRight(), recycler.getPaddingBottom());
    }

    private void checkAdapter(final RecyclerView recycler, final int offset) {
        if (recycler.getAdapter().getItemCount() > 0) {
            recycler.scrollBy(0, offset);
        } else {
            recycler.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (recycler.getAdapter().getItemCount() > 0) {
                        recycler.scrollBy(0, offset);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                recycler.scrollBy(0, offset);
                            }
                        });
                        recycler.getAdapter().unregisterAdapterDataObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Fades a child out as nested scrolling accumulates: alpha = 1 - total / required, floored at
     * 0.
     */
    public static class NotificationBehavior extends CoordinatorLayout.Behavior<View> {

        private float totalScroll;
        private float requiredScrollAmount;

        public NotificationBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
            // 200dp converted to pixels, so 400px on a display with density 2.0.
            requiredScrollAmount = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        }


        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
            // Accepts the nested scroll while the child is visible or once the scroll total has
            // passed the threshold.
            return totalScroll > requiredScrollAmount || child.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            // Scrolling in either direction counts toward the total, and the total is never reset.
            // Example: 100px against 400 gives alpha 0.75, and 400px or more gives 0.
            totalScroll += Math.abs(dyConsumed);
            child.setAlpha(Math.max(1f - totalScroll/requiredScrollAmount, 0));
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * The host supplies the player controller and the current content offset in pixels.
     */
    public interface Delegate extends FragmentDelegate {
        PlayerController getPlayerController();

        int getFragmentContentOffset();
    }
}
