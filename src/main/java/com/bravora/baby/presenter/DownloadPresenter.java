/*
 * Drives a skin detail screen. onSkinLoaded stores the SkinInfo, shows its title and preview, and
 * looks up its favorite state. The download and play clicks set the URL, mode and file name. On
 * API 23+ they request storage permissions, and the download starts from onPermissionResult. Older
 * versions start it at once through startDownload, with this presenter as the Downloader's
 * listener. onDownloadFinished shows a dialog for mode 0 or 1 and then notifies the view. The
 * click and toggle handlers read skinInfo, so onSkinLoaded must run before them.
 */
package com.bravora.baby.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.bravora.anime.R;
import com.bravora.baby.interactor.Downloader;
import com.bravora.baby.interactor.DownloaderImpl;
import com.bravora.baby.model.SkinInfo;
import com.bravora.baby.storage.DataStore;
import com.bravora.baby.storage.DataStoreImpl;
import com.bravora.baby.util.FileNameUtils;
import com.bravora.baby.util.GameUtils;
import com.bravora.baby.view.DownloadView;

import java.io.File;

public class DownloadPresenter extends BasePresenter<DownloadView> implements Downloader.DownloadListener,
        DownloadActions {

    /**
     * Target folder for mode 1 (play), where the file is always written as custom.png.
     */
    private final String gamePath = Environment.getExternalStorageDirectory() + File.separator +
            "games/com.mojang/minecraftpe/";
    /**
     * Target folder for mode 0 (download), where each skin gets its own file.
     */
    private final String skinsPath = Environment.getExternalStorageDirectory() + File.separator +
            "minecraft_skins/";

    /**
     * Both must be granted. onPermissionResult checks results[0] and results[1] in this order.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private Downloader downloader;
    private DataStore favoritesStore;
    private SkinInfo skinInfo;

    /**
     * downloadUrl, skinFileName and mode are set by the click handlers before the permission
     * request. startDownload reads them later, possibly after the asynchronous permission
     * callback.
     */
    private String downloadUrl;
    private String skinFileName;
    private int mode;
    /**
     * -1 means the skin is not stored as a favorite. Any other value is the id the store returned
     * for it.
     */
    private int favoriteId = -1;

    public DownloadPresenter(Context context, DownloadView view) {
        super(context, view);
        this.downloader = new DownloaderImpl(context);
        this.favoritesStore = new DataStoreImpl(context);
    }

    /**
     * Below API 23, storage permissions come with installation, so the download starts directly.
     * Otherwise the outcome arrives in onPermissionResult with request code 350.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.requestPermissions(permissions, 350);
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        // In mode 0 the file name is the skin name passed through
        // FileNameUtils plus ".png". Mode 1 always writes custom.png.
        downloader.download(downloadUrl,
                mode == 0 ? skinsPath : gamePath,
                mode == 0 ? FileNameUtils.toFileName(skinFileName) + ".png" : "custom.png",
                this, mode);
    }

    @Override
    public void showDownloadError() {
        Toast.makeText(context, getString(R.string.error_download),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionResult(int requestCode, int[] results) {
        // The download starts only if both entries are granted. A null array, fewer than two
        // results, any denial, or a different request code all show the permission toast instead.
        if (requestCode == 350 && results != null && results.length >= 2 &&
                results[0] == PackageManager.PERMISSION_GRANTED &&
                results[1] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            Toast.makeText(context, getString(R.string.permission_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSkinLoaded(SkinInfo skinInfo) {
        // Stored before the view check, so later clicks can use it even when the view is null.
        this.skinInfo = skinInfo;
        if (view != null) {
            view.showTitle(skinInfo.getTitle());
            view.showPreview(skinInfo.getPreview());
            // Looked up by skin name. setFavorite gets false here but true after a user toggle in
            // onFavoriteToggled.
            this.favoriteId = favoritesStore.getFavoriteId(skinInfo.getName());
            view.setFavorite(favoriteId != -1, false);
        }
    }

    @Override
    public void onDownloadFinished(String msg, int type) {
        // 0 skin downloader
        if (type == 0) {
            new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.download_success))
                    .setNegativeButton(getString(R.string.ok), null)
                    .create().show();
        } else if (type == 1) {
            // 1 game downloader
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.installed))
                    .setNegativeButton(context.getString(R.string.close), null)
                    .setPositiveButton(context.getString(R.string.open_game), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            GameUtils.launchApp(context, getString(R.string.minecraft_id));
                        }
                    })
                    .create().show();
        }
        // Runs for every type. Values other than 0 and 1 show no dialog but still reach the view.
        if (view != null) {
            view.onDownloadComplete();
        }
    }

    @Override
    public void showNoInternet() {
        Toast.makeText(context, getString(R.string.check_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlayClicked() {
        if (view != null) {
            // The game id resource serves as both the install check here and the store target
            // below.
            if (GameUtils.isAppInstalled(getString(R.string.minecraft_id),
                    context)) {
                // A null or empty URL does nothing here, while onDownloadClicked shows an error
                // toast in that case.
                if (skinInfo.getDownloadUrl() != null && !skinInfo.getDownloadUrl().equals("")) {
                    downloadUrl = skinInfo.getDownloadUrl();
                    // Mode 1 sends the file to gamePath as custom.png. skinFileName is left
                    // unchanged because that path does not use it.
                    mode = 1;
                    requestStoragePermission();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getString(R.string.game_not_found))
                        .setTitle(getString(R.string.attention));
                builder.setNegativeButton(getString(R.string.close), null);
                builder.setPositiveButton(getString(R.string.play_store), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        GameUtils.openInPlayStore(context,
                                getString(R.string.minecraft_id));
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onDownloadClicked() {
        if (skinInfo.getDownloadUrl() != null && !skinInfo.getDownloadUrl().equals("")) {
            downloadUrl = skinInfo.getDownloadUrl();
            // The raw skin name is kept. startDownload passes it through FileNameUtils and adds
            // ".png", so "Red Fox" becomes whatever FileNameUtils returns for it plus ".png".
            skinFileName = skinInfo.getName();
            mode = 0;
            requestStoragePermission();
        } else {
            Toast.makeText(context, getString(R.string.error_download),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        if (view != null) {
            // The font is read from assets again on every onStart.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf");
            view.setTypeface(typeface);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFavoriteToggled() {
        if (view != null) {
            // With -1, the skin is added and the returned id is narrowed to int. Otherwise the
            // favorite is removed, and favoriteId is reset to -1 only if removal succeeds, so a
            // failed removal keeps it marked.
            if (favoriteId == -1) {
                favoriteId = (int) favoritesStore.addFavorite(skinInfo);
            } else {
                if (favoritesStore.removeFavorite(favoriteId)) {
                    favoriteId = -1;
                }
            }
            view.setFavorite(favoriteId != -1, true);
        }
    }


}
