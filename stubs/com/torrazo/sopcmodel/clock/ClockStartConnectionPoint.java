/*
 * Stand-in for the host system model's clock output connection point.
 */
package com.torrazo.sopcmodel.clock;

public class ClockStartConnectionPoint extends ClockConnectionPoint {
    public static ClockStartConnectionPoint createClockStart() {
        return new ClockStartConnectionPoint();
    }
}
