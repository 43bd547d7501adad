/*
 * Stand-in for the host system model's interrupt sender connection point.
 */
package com.torrazo.sopcmodel.interrupt;

public class InterruptStartConnectionPoint extends InterruptConnectionPoint {
    public static InterruptStartConnectionPoint create() {
        return new InterruptStartConnectionPoint();
    }
}
