// Stand-in for the shrunk support library's AlertDialog (b) and its builder (b.a), on the framework's.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

public class b {

    public static class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        public a a(CharSequence title) {
            return (a) setTitle(title);
        }

        public a b(CharSequence message) {
            return (a) setMessage(message);
        }

        public a a(CharSequence positive, OnClickListener listener) {
            return (a) setPositiveButton(positive, listener);
        }

        public a b(CharSequence negative, OnClickListener listener) {
            return (a) setNegativeButton(negative, listener);
        }

        public a a(int itemsId, OnClickListener listener) {
            return (a) setItems(itemsId, listener);
        }

        public a b(View view) {
            return (a) setView(view);
        }

        public AlertDialog b() {
            return create();
        }
    }
}
