/*
 * Stand-in for the host system model's exported-wire connection point.
 */
package com.torrazo.sopcmodel.wire;

import com.torrazo.sopcmodel.ConnectionPoint;

public class WireConnectionPoint extends ConnectionPoint {
    public static WireConnectionPoint create() {
        return new WireConnectionPoint();
    }
}
