/*
 * Wraps the Facebook SDK for login, logout, link sharing and loading the signed-in profile into
 * User. The constructor initialises the SDK and registers a login callback on one shared
 * CallbackManager. If a token already exists, it refreshes the profile at once. login shows a
 * progress dialog and starts the SDK login, and the hosting activity must forward onActivityResult
 * so login and share results arrive. On login success a Graph "me" request fetches the profile,
 * hides the dialog, then populates User or clears it on a Graph error.
 */
package net.zenvevik.thefour.social;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import net.zenvevik.core.util.Logger;
import net.zenvevik.thefour.storage.User;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {

    private static final String FIELDS = "fields";
    /**
     * Comma-joined field list for the Graph request; only id, name, email and cover are read from
     * the reply.
     */
    private static final String REQUEST_FIELDS =
        TextUtils.join(",", new String[]{"id", "name", "picture", "gender", "email", "birthday",
                                         "cover"});

    private final CallbackManager callbackManager;
    private final LoginManager loginManager;
    private final User user;
    private final Application application;
    /**
     * At most one dialog is tracked; showLoading dismisses any earlier one before showing a new
     * one.
     */
    private ProgressDialog progressDialog;

    public FacebookHelper(Application application, User user) {
        this.application = application;
        this.user = user;
        // The SDK is initialised first because the callback manager, login manager and token
        // lookup below depend on it.
        FacebookSdk.sdkInitialize(application);
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new LoginCallback());
        // Refreshes a session the SDK already holds; no dialog is shown here, so hideLoading in
        // the reply does nothing.
        if (AccessToken.getCurrentAccessToken() != null)
            retrieveProfile();
    }

    /**
     * Without this forwarding call from the activity, neither LoginCallback nor the share callback
     * is ever invoked.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login(Activity activity) {
        showLoading(activity);
        // Only public_profile is requested, so email may be absent from the reply; the dialog
        // stays up until LoginCallback or the Graph reply hides it.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void logout() {
        loginManager.logOut();
        // Clearing User also notifies its listeners of the logout.
        user.clear();
    }

    public void share(Activity activity, String shareUrl) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // A new logging callback is registered on the shared manager on each share call.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Logger.i("Facebook ", "Distribuit cu succes");
            }

            @Override
            public void onCancel() {
                Logger.i("Facebook ", "Nu a fost distribuit pe facebook");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.e(error);
                Logger.i("Facebook ", "Nu a fost distribuit pe facebook");
            }
        });
        // If the device cannot show a link share dialog, nothing is shown and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("The Four - Cei 4")
                    .setContentDescription("The Four - Cei 4")
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    private class LoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // The dialog is not hidden here; it stays up until retrieveProfile gets its reply.
            retrieveProfile();
        }

        @Override
        public void onCancel() {
            hideLoading();
        }

        @Override
        public void onError(FacebookException error) {
            Logger.e(error);
            Toast.makeText(application, "Login failed", Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    private void retrieveProfile() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Hidden first so the dialog disappears on every outcome, success, Graph
                        // error or parse error alike.
                        hideLoading();
                        if (response.getError() != null) {
                            Logger.e(response.getError());
                            // A Graph error wipes the stored profile and notifies listeners,
                            // though the SDK token itself is not touched.
                            user.clear();
                        } else {
                            try {
                                String facebookId = object.getString("id");
                                String name = object.getString("name");
                                // cover and email stay null when the reply lacks them, while a
                                // missing id or name throws JSONException.
                                String cover = null;
                                String email = null;

                                if (object.has("email")) {
                                    email = object.getString("email");
                                }
                                if (object.has("cover")) {
                                    JSONObject coverObject = object.getJSONObject("cover");
                                    cover = coverObject.getString("source");
                                }

                                user.populate(facebookId, name, cover, email);
                            } catch (JSONException e) {
                                // On a parse error User keeps whatever it held before.
                                Logger.e(e);
                            }
                        }
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString(FIELDS, REQUEST_FIELDS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void showLoading(Context context) {
        hideLoading();
        progressDialog = ProgressDialog.show(context, "", "Please Wait", true, false);
    }

    private void hideLoading() {
        if (progressDialog != null) {
            try {
                // dismiss can throw when the dialog's window is already gone, so the error is
                // dropped and the reference still cleared.
                progressDialog.dismiss();
            } catch (Exception ignore) {
            }
            progressDialog = null;
        }
    }

}
