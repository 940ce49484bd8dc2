// Stand-in for the shrunk image loader's request listener.
package com.a.a.h;

import com.a.a.h.b.j;

public interface d<T, R> {

    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);

    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);
}
