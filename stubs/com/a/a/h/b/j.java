// Stand-in for the shrunk image loader's target.
package com.a.a.h.b;

public interface j<R> {

    void a(R resource);
}
