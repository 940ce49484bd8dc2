/*
 * Runs the main screen. onStart applies the font, selects the skins tab, and shows an update
 * dialog when a preference flag is set. It then requests storage permissions on API 23+ or loads
 * the database directly. A granted result for request code 350 triggers the load. A failed load
 * starts a connection check, whose outcome comes back through this presenter's listener methods as
 * toasts. section remembers the current tab so repeated taps on it do nothing. confirmExit asks
 * before ending the process.
 */
package com.bravora.baby.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bravora.anime.R;
import com.bravora.baby.interactor.ConnectionChecker;
import com.bravora.baby.interactor.ConnectionCheckerImpl;
import com.bravora.baby.interactor.DatabaseLoader;
import com.bravora.baby.interactor.DatabaseLoaderFactory;
import com.bravora.baby.storage.AppPreferences;
import com.bravora.baby.type.Tab;
import com.bravora.baby.view.MainView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class MainPresenter extends BasePresenter<MainView> implements DatabaseLoader.DatabaseLoadListener,
        ConnectionChecker.ConnectionListener, MainActions {

    /**
     * Both must be granted. onPermissionResult checks grantResults[0] and grantResults[1] in this
     * order.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private DatabaseLoader dbLoader;
    private AppPreferences preferences;
    private ConnectionChecker connectionChecker;
    /**
     * Null until the first selectSkins call in onStart, so that call always shows the skins
     * section.
     */
    private Tab section;

    public MainPresenter(Context context, MainView view) {
        super(context, view);
        this.preferences = AppPreferences.getInstance(context);
        // The loader reports back through this presenter, which implements DatabaseLoadListener.
        this.dbLoader = DatabaseLoaderFactory.create("Db", context, this);
        this.connectionChecker = new ConnectionCheckerImpl(context, this);
    }

    private void showUpdateDialog() {
        // The dialog shows only while this flag is true. It is set to false below after showing,
        // so it appears once until something sets it again.
        if (preferences.getBoolean("is_alert")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final String marketPackage = preferences.getString("market_package");
            // With a market package set, the dialog gets Cancel plus a get-now button. Without
            // one, it gets only OK.
            if (marketPackage != null && !marketPackage.equals("")) {
                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.setPositiveButton(getString(R.string.get_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The market scheme is tried first. If no activity handles it,
                        // ActivityNotFoundException sends the user to the web store page for the
                        // same package.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + marketPackage)));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + marketPackage)));
                        }
                    }
                });
            } else {
                builder.setNegativeButton(getString(R.string.ok), null);
            }
            builder.setTitle(preferences.getString("update_title"));
            builder.setMessage(preferences.getString("update_message"));
            // Requires the context to be an Activity, since the inflater comes from the cast.
            View updateDialogView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_update, null);
            // Adding gif image
            final ImageView imageView = updateDialogView.findViewById(R.id.imageViewGif);
            final ProgressBar progressBar = updateDialogView.findViewById(R.id.progressBarGif);
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);
            // The image URL comes from preferences. The progress bar is hidden only on success, so
            // it stays visible if loading fails.
            Glide.with(context)
                    .load(preferences.getString("gif_link"))
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onResourceReady(GlideDrawable resource,
                                         String model,
                                         Target<GlideDrawable> target,
                                         boolean isFromMemoryCache,
                                         boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its default handling,
                            // placing the drawable into the target or handling the failure.
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e,
                                         String model,
                                         Target<GlideDrawable> target,
                                         boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageViewTarget);
            builder.setView(updateDialogView);
            builder.create().show();
            preferences.putBoolean("is_alert", false);
        }
        // Written on every call, whether or not the dialog was shown.
        preferences.putString("extras_prefs_key", "market://details?id=");
    }

    @Override
    public void onTabSelected(int id) {
        // Ids other than the two tab layouts are ignored.
        switch (id) {
            case R.id.linearLayoutSkins:
                selectSkins();
                break;
            case R.id.linearLayoutFavorites:
                selectFavorites();
                break;
        }
    }

    private void selectSkins() {
        // Skipped when the skins tab is already current, so showSection is not repeated.
        if (view != null && section != Tab.SKINS) {
            section = Tab.SKINS;
            view.showSection(Tab.SKINS);
        }
    }

    private void selectFavorites() {
        if (view != null && section!= Tab.FAVORITES) {
            section = Tab.FAVORITES;
            view.showSection(Tab.FAVORITES);
        }
    }

    @Override
    public void onPause() {

    }

    private void loadDatabase() {
        // The path is read from preferences at each load.
        dbLoader.load(preferences.getString("db_path"));
    }

    @Override
    public void onLoadFailed() {
        // The outcome of the connection check arrives through showNoInternet or showError on this
        // presenter.
        connectionChecker.checkConnection();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] grantResults) {
        // If permission is denied or the request code differs, nothing happens and no message is
        // shown.
        if (requestCode == 350 && grantResults != null && grantResults.length >= 2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            loadDatabase();
        }
    }

    @Override
    public void showError() {
        Toast.makeText(context, "Error loading data...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoInternet() {
        Toast.makeText(context, getString(R.string.check_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        if (view != null) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "font/disposable.ttf");
            view.setTypeface(typeface);
            // Runs before the update dialog and the permission request, so the skins section is
            // shown first.
            selectSkins();
            showUpdateDialog();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.requestPermissions(permissions, 350);
            } else {
                loadDatabase();
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.exit));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Ends the whole process with status 0.
                System.exit(0);
            }
        });
        builder.setNegativeButton(getString(R.string.no), null);
        builder.setMessage(getString(R.string.are_you_sure));
        builder.create().show();
    }



}
