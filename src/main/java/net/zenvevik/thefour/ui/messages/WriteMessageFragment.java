/*
 * Screen for writing one message. The text needs at least three characters, the send container
 * appears as soon as any text is typed, and the keyboard opens shortly after the view is bound.
 * The fragment makes itself the view model's delegate, so a send the server accepts closes the
 * screen with a back press. The delegate is cleared in onDestroy, and the delayed keyboard task is
 * dropped in onStop.
 */
package net.zenvevik.thefour.ui.messages;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.thefour.AnalyticsHelper;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.FragmentWriteMessageBinding;
import net.zenvevik.thefour.ui.XFactorFragment;

@ViewModelWiring(viewModel = WriteMessageViewModel.class)
public class WriteMessageFragment extends XFactorFragment<WriteMessageViewModel> implements WriteMessageViewModel.Delegate {

    /**
     * Minimum accepted length, set on the input in onBindView; the error text shown on send
     * describes the same limit.
     */
    public static final int MIN_LENGTH_MESSAGE = 3;

    private FragmentWriteMessageBinding binding;
    private Handler handler;

    @Bindable
    public View.OnClickListener sendMessageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validity comes from the minimum length and required settings made in onBindView;
            // shorter text shows the error and sends nothing.
            if (binding.etMessage.isValid()) {
                viewModel.sendMessage(binding.etMessage.getValue());
            } else {
                binding.etMessage.setErrorMessage("Mesajul trebuie sa aiba cel putin 3 caractere!");
            }
        }
    };

    @Override
    protected int onInflateLayout() {
        return R.layout.fragment_write_message;
    }

    @Override
    protected void onBindView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(R.string.title_write_message);

        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        // The binding's getter returns the view model set just above; the delegate has to be in
        // place before any send can finish.
        binding.getViewModel().setDelegate(this);
        binding.setFragment(this);
        binding.etMessage.setMinLength(MIN_LENGTH_MESSAGE);
        binding.etMessage.setRequired(true);

        binding.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single character already shows the send container, which is below the
                // three-character minimum, so the length is checked when send is tapped; typing
                // also clears an earlier error.
                if (s.length() >= 1) {
                    binding.etMessage.setErrorMessage(null);
                    binding.containerSendMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.containerSendMessage.setVisibility(View.GONE);
                }
            }
        });

        binding.etMessage.requestFocus();
        handler = new Handler();
        // The keyboard opens 300 ms after focus is requested rather than at once; keeping the
        // handler lets onStop cancel the pending task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 300);

        AnalyticsHelper.trackScreenName(getActivity(), "New Message");
    }

    @Override
    public void onDestroy() {
        // Cleared before super, and the view model checks for null, so a send that finishes after
        // this point does not call into this fragment.
        getViewModel().setDelegate(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending keyboard task; showKeyboard also checks getView, so a late run without
        // a view does nothing.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessageSent() {
        // Runs only after a send the server reported with error code 0, and leaves the screen with
        // a back press.
        getActivity().onBackPressed();
    }

    private void showKeyboard() {
        if (getView() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(binding.etMessage, 0);
        }
    }
}
