/*
 * Gets an OAuth access token for a chosen Google account with the scopes in SCOPES, and returns it
 * with the account name as the activity result. onCreate builds the credential and calls
 * startAuthFlow. That method checks Play Services, then a selected account, then the network, and
 * finally runs TokenTask. Blocked steps open a screen or request under a code: 1000 account
 * picker, 1001 consent screen, 1002 Play Services dialog, 1003 GET_ACCOUNTS permission.
 * onActivityResult and the permission callbacks handle those results, and either re-enter
 * startAuthFlow or finish. credential and accountName are shared across these steps and the task.
 */
package com.telnonex.socialmedia;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telnonex.R;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import androidx.appcompat.app.AppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class YoutubeConnect extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * All scopes go into one credential, so a single token covers them together.
     */
    public static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly", "https://www.googleapis.com/auth/yt-analytics.readonly",
            "https://www.googleapis.com/auth/analytics.edit"};
    public GoogleAccountCredential credential;
    public ProgressDialog progressDialog;
    public String accountName;

    /**
     * Re-entered after each resolved step and stops at the first unmet condition. If Play Services
     * is missing and the error is not user-resolvable, no dialog is shown and the activity stays
     * open.
     */
    public final void startAuthFlow() {
        final int googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this);
        if (!(googlePlayServicesAvailable == ConnectionResult.SUCCESS)) {
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            int isAvailable = instance.isGooglePlayServicesAvailable(this);
            if (instance.isUserResolvableError(isAvailable)) {
                instance.getErrorDialog(this,
                        isAvailable, 1002).show();
            }
        } else if (credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            boolean connected = false;
            if (networkInfo != null && networkInfo.isConnected()) {
                connected = true;
            }
            // Without a network it only shows a toast, and the flow does not resume by itself.
            if (connected) {
                new TokenTask(credential).execute();
            } else {
                Toast.makeText(this, "No network connection available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Result of the Play Services dialog. On failure a toast is shown and the activity
            // stays open; on success the flow restarts.
            case 1002:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(this, "This app requires Google Play Services. Please install " +
                            "" + "" + "Google Play Services on your device and relaunch this app" +
                            ".", Toast.LENGTH_SHORT).show();
                } else {
                    startAuthFlow();
                }
                break;
            // Consent screen result. On OK the flow restarts and a new TokenTask asks again; any
            // other result leaves the activity open.
            case 1001:
                if (resultCode == RESULT_OK) {
                    startAuthFlow();
                }
                break;
            // Cancelling the picker, or a result without extras, ends the activity. The chosen
            // name is kept in accountName for the result intent.
            case 1000:
                if (resultCode == RESULT_OK && intent != null && intent.getExtras() != null) {
                    String name = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    accountName = name;
                    if (name != null) {
                        // A name that matches none of the device's Google accounts leaves the account name null,
                        // so the next startAuthFlow opens the picker again.
                        credential.setSelectedAccountName(name);
                        startAuthFlow();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Fetches the token off the main thread. On failure it cancels itself, so AsyncTask calls
     * onCancelled instead of onPostExecute.
     */
    public class TokenTask extends AsyncTask<Void, Void, String> {
        public Exception exception = null;

        public TokenTask(GoogleAccountCredential credential) {
            HttpTransport transport = new NetHttpTransport();
            JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
            YouTube.Builder builder = new YouTube.Builder(transport, jsonFactory, credential);
            builder.setApplicationName(getString(R.string.app_name));
            builder.build();
        }

        @Override
        public void onPreExecute() {
            // Normally reuses the dialog made in onCreate; one is created here only if the field
            // is null.
            if (YoutubeConnect.this.progressDialog == null) {
                YoutubeConnect.this.progressDialog = new ProgressDialog(YoutubeConnect.this);
                YoutubeConnect.this.progressDialog.setMessage("Calling YouTube Data API ...");
            }
            YoutubeConnect.this.progressDialog.show();
        }

        @Override
        public String doInBackground(Void... voids) {
            try {
                // Requests the token, retrying after the back-off delay on I/O errors
                return YoutubeConnect.this.credential.getToken();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                // The exception is saved before cancelling so onCancelled, on the main thread, can
                // pick the recovery path.
                cancel(true);
                return null;
            }
        }

        @Override
        public void onPostExecute(String output) {
            // isDestroyed refers to the activity, since TokenTask is an inner class. A result that
            // arrives after the activity is gone is ignored.
            if (!isDestroyed()) {
                YoutubeConnect.this.progressDialog.dismiss();
                // Returns the string from getToken as "token" and the picker's name as "userName".
                YoutubeConnect.this.setResult(RESULT_OK, new Intent().putExtra("token",
                        output).putExtra("userName", accountName));
                YoutubeConnect.this.finish();
            }
        }

        @Override
        public void onCancelled() {
            if (isDestroyed()) {
                return;
            }
            if (YoutubeConnect.this.progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null exception means the task was cancelled from outside doInBackground.
            if (exception != null) {
                if (exception instanceof GooglePlayServicesAvailabilityIOException) {
                    // The dialog reports back under 1002, whose success path restarts
                    // startAuthFlow.
                    GoogleApiAvailability.getInstance().getErrorDialog(YoutubeConnect.this,
                            ((GooglePlayServicesAvailabilityIOException) exception).getCause().getConnectionStatusCode(),
                            1002).show();
                } else if (exception instanceof UserRecoverableAuthIOException) {
                    // Opens the consent screen carried by the wrapped exception; its result
                    // returns under 1001.
                    YoutubeConnect.this.startActivityForResult(((UserRecoverableAuthIOException) exception).getCause
                            ().getIntent
                            (), 1001);
                } else if (exception instanceof UserRecoverableAuthException) {
                    YoutubeConnect.this.startActivityForResult(((UserRecoverableAuthException)
                            exception).getIntent(), 1001);
                } else {
                    Toast.makeText(YoutubeConnect.this, new StringBuilder("The following error " +
                            "occurred:\n").append(exception.getMessage()).toString(), Toast
                            .LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(YoutubeConnect.this, "Request cancelled.", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    private void chooseAccount() {
        // The picker needs GET_ACCOUNTS. Without it the permission is requested under 1003, and
        // chooseAccount runs again once it is granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS)) {
            // Offers only "com.google" accounts and preselects the credential's current account.
            // The true argument makes the picker prompt even when only one account exists.
            startActivityForResult(AccountPicker.newChooseAccountIntent(credential.getSelectedAccount(), null,
                    new String[]{"com.google"}, true, null, null, null, null), 1000);
        } else {
            String[] permissions = {Manifest.permission.GET_ACCOUNTS};
            // The rationale dialog uses the platform's OK and Cancel texts.
            EasyPermissions.requestPermissions(this,
                    "This app needs to access your Google account (via Contacts).", 1003, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1003) {
            chooseAccount();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refusing the accounts permission ends the activity, since no account can be chosen.
        if (requestCode == 1003) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Calling YouTube Data API ...");
        Context applicationContext = getApplicationContext();
        List<String> scopes = Arrays.asList(SCOPES);
        // The credential must be stored in the field before startAuthFlow, which reads
        // this.credential.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(applicationContext, scopes);
        credential.setBackOff(new ExponentialBackOff());
        this.credential = credential;
        startAuthFlow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog belongs to this activity's window, so it is dismissed if still showing when
        // the activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the grant results into the onPermissionsGranted and
        // onPermissionsDenied calls above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
