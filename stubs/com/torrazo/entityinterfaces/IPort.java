/*
 * Stand-in for the host system model's port: name, direction, width and role.
 */
package com.torrazo.entityinterfaces;

public interface IPort {
    enum EDirection {IN, OUT, INOUT}

    String getName();

    EDirection getDirection();

    int getWidth();

    String getRole();
}
