// Stand-in for the shrunk image loader: fetches and decodes the URL on a background thread, then
// hands the drawable to the listener and, unless that returns true, to the target.
package com.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.a.a.d.d.b.b;
import com.a.a.h.b.j;
import com.a.a.h.d;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class e_2 implements Runnable {

    private final Context context;
    private String url;
    private d<String, b> listener;
    private j<b> target;
    private b resource;
    private Exception error;

    private e_2(Context context) {
        this.context = context;
    }

    public static e_2 b(Context context) {
        return new e_2(context);
    }

    public e_2 a(String url) {
        this.url = url;
        return this;
    }

    public e_2 a(d<String, b> listener) {
        this.listener = listener;
        return this;
    }

    public void a(j<b> target) {
        this.target = target;
        new Thread(this).start();
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try (InputStream in = new URL(url).openStream()) {
                resource = new b(context.getResources(), BitmapFactory.decodeStream(in));
                if (resource.getBitmap() == null) {
                    throw new IOException(url);
                }
            } catch (Exception e) {
                error = e;
            }
            new Handler(Looper.getMainLooper()).post(this);
        } else if (error != null) {
            if (listener != null) {
                listener.a(error, url, target, true);
            }
        } else if (listener == null || !listener.a(resource, url, target, false, true)) {
            target.a(resource);
        }
    }
}
