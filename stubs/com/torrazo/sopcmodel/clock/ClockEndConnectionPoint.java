/*
 * Stand-in for the host system model's clock input connection point.
 */
package com.torrazo.sopcmodel.clock;

public class ClockEndConnectionPoint extends ClockConnectionPoint {
    public static ClockEndConnectionPoint create() {
        return new ClockEndConnectionPoint();
    }
}
