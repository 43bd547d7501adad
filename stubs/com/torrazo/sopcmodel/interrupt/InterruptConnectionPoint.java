/*
 * Stand-in for the host system model's interrupt connection point.
 */
package com.torrazo.sopcmodel.interrupt;

import com.torrazo.sopcmodel.ConnectionPoint;

public abstract class InterruptConnectionPoint extends ConnectionPoint {
}
