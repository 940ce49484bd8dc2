// Stand-in for the shrunk image loader's ImageView target.
package com.a.a.h.b;

import android.widget.ImageView;

import com.a.a.d.d.b.b;

public class d implements j<b> {

    private final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    @Override
    public void a(b resource) {
        view.setImageDrawable(resource);
    }
}
