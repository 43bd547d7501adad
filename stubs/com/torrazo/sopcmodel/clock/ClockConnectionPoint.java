/*
 * Stand-in for the host system model's clock connection point.
 */
package com.torrazo.sopcmodel.clock;

import com.torrazo.sopcmodel.ConnectionPoint;

public abstract class ClockConnectionPoint extends ConnectionPoint {
    private long clockRate;

    public void setClockRate(long clockRate) {
        this.clockRate = clockRate;
    }
}
