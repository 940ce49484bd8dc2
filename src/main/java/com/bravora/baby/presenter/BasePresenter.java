/*
 * Holds the view and Android context shared by each presenter subclass, and offers a share action
 * that builds a plain-text message and opens a system chooser.
 */
package com.bravora.baby.presenter;

import android.content.Context;
import android.content.Intent;

import com.bravora.anime.R;
import com.bravora.baby.view.BaseView;

public class BasePresenter<V extends BaseView> {

    protected V view;
    protected Context context;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    String getString(int resId) {
        return context.getString(resId);
    }

    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text is the share message, a newline, then the market URL resource with this app's
        // package name appended.
        String uri = getString(R.string.share_message) + "\n" + getString(R.string.market_url) + context.getPackageName();
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_message));
        share.putExtra(Intent.EXTRA_TEXT, uri);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_intent_text)));
    }

}
