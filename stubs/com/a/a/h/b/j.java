// Stand-in for the shrunk image loader's target: what a loaded resource is handed to.
package com.a.a.h.b;

public interface j<R> {

    void a(R resource);
}
