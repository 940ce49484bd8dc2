/*
 * Backs a favorites list view. onStart loads all favorites from the store into the view.
 * showActionsDialog opens an actions dialog for one row, removes the favorite with the given id
 * from the store and, on success, removes the row at the given position from the view. A short
 * vibration accompanies each dialog.
 */
package com.bravora.baby.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;

import com.bravora.anime.R;
import com.bravora.baby.storage.DataStore;
import com.bravora.baby.storage.DataStoreImpl;
import com.bravora.baby.view.ActionsView;

public class ItemActionsPresenter extends BasePresenter<ActionsView> implements SkinActionsView {

    private DataStore favorites;
    private Vibrator vibrator;

    public ItemActionsPresenter(Context context, ActionsView view) {
        super(context, view);
        this.favorites = new DataStoreImpl(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void showActionsDialog(final int position, final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.actions));
        // The handler does not look at which entry i was tapped; any choice attempts removal.
        builder.setItems(R.array.actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is removed only when the store reports success, keeping the list
                        // and the store in step. position and id are captured as final for this
                        // callback.
                        if (view != null && favorites.removeFavorite(id)) {
                            view.removeItem(position);
                        }
                    }
                }
        );
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
        // Vibrates for 20 ms right after the dialog is shown.
        vibrator.vibrate(20);
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showFavorites(favorites.getFavorites());
        }
    }


}
