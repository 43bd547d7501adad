/*
 * Stand-in for the host system model's streaming sink connection point.
 */
package com.torrazo.sopcmodel.atlantic;

public class AtlanticSinkConnectionPoint extends AtlanticConnectionPoint {
    public static AtlanticSinkConnectionPoint create() {
        return new AtlanticSinkConnectionPoint();
    }
}
