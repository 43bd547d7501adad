/*
 * Stand-in for the host system model's connection point: a named set of ports.
 */
package com.torrazo.entityinterfaces;

import java.util.List;

public interface IConnectionPoint {
    String getName();

    List<IPort> getPorts();
}
