/*
 * Launch screen that waits for InitViewModel's version check, starts a deep-linking session, and
 * then either opens MainActivity or shows an update dialog. If storage already records "1.0.2" as
 * the last shown version, it goes straight home. Otherwise it consults the version data: if that
 * reports latest, it goes home; if not, it records "1.0.2" and shows a dialog that cannot be
 * cancelled. The dialog offers the store link or continuing. Extras from the current intent are
 * forwarded to MainActivity.
 */
package net.zenvevik.thefour.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import net.zenvevik.app.BaseActivity;
import net.zenvevik.app.viewmodel.ViewModelWiring;
import net.zenvevik.core.functions.Action1;
import net.zenvevik.thefour.R;
import net.zenvevik.thefour.databinding.ActivityInitBinding;
import net.zenvevik.thefour.models.VersionCheckData;

@ViewModelWiring(viewModel = InitViewModel.class)
public class InitActivity extends BaseActivity<InitViewModel> {

    private ActivityInitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_init);
        binding.setActivity(this);
    }

    @Override
    protected void onViewModelPropertyChanged(int propertyId) {
        super.onViewModelPropertyChanged(propertyId);
        // This check runs on every property change, so each change reported while isDataLoaded is
        // true starts initSession again.
        if(viewModel.isDataLoaded()) {
            viewModel.getDeepLinkingHelper().initSession(this, new Action1<Boolean>() {
                @Override
                public void run(Boolean success) {
                    // The success flag is ignored. The "" default means a first launch always
                    // falls through to createUpdateDialog.
                    String lastShownVersion = viewModel.getStorage().get(InitViewModel.KEY_LAST_SHOWN_VERSION, "");
                    if (lastShownVersion.equals("1.0.2")) {
                        showHome();
                    } else {
                        createUpdateDialog();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes showHome forward the newest intent's extras.
        setIntent(intent);
    }

    private void showHome() {
        Bundle bundle = new Bundle();
        if(getIntent() != null && getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }

        Intent intent = new Intent(InitActivity.this, MainActivity.class).putExtras(bundle);
        startActivity(intent);
        // Passing 0,0 suppresses the transition, and finish removes this screen so back does not
        // return to it.
        overridePendingTransition(0,0);
        finish();
    }

    private void createUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final VersionCheckData versionCheckData = viewModel.getVersionCheckData();

        // Relies on versionCheckData being set before dataLoaded became true. The view model sets
        // it on both the success and failure paths.
        if(versionCheckData.isLatest()) {
            showHome();
        } else {
            // Saved before the user chooses, so whichever button is pressed, the dialog is skipped
            // on later launches.
            viewModel.getStorage().setString(InitViewModel.KEY_LAST_SHOWN_VERSION, "1.0.2");
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.btn_update_store), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openStore(versionCheckData.getDownloadLink());
                    // After the store opens, this activity finishes without going home.
                    finish();
                }
            });
            builder.setMessage(getString(R.string.message_update));
            builder.setNegativeButton(getString(R.string.btn_update_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showHome();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void openStore(String storeLink) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(storeLink));
        startActivity(i);
    }
}
