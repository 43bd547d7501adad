/*
 * Stand-in for the host system model's memory-mapped slave connection point.
 */
package com.torrazo.sopcmodel.avalon;

public class AvalonSlaveConnectionPoint extends AvalonConnectionPoint {
    public static AvalonSlaveConnectionPoint create() {
        return new AvalonSlaveConnectionPoint();
    }
}
