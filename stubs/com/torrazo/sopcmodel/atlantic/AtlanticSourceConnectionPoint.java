/*
 * Stand-in for the host system model's streaming source connection point.
 */
package com.torrazo.sopcmodel.atlantic;

public class AtlanticSourceConnectionPoint extends AtlanticConnectionPoint {
    public static AtlanticSourceConnectionPoint create() {
        return new AtlanticSourceConnectionPoint();
    }
}
