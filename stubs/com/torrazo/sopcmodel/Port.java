/*
 * Stand-in for the host system model's port.
 */
package com.torrazo.sopcmodel;

import com.torrazo.entityinterfaces.IPort;

public class Port implements IPort {
    private final String name;
    private final EDirection direction;
    private final int width;
    private final String role;

    public Port(String name, EDirection direction, int width, String role) {
        this.name = name;
        this.direction = direction;
        this.width = width;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public EDirection getDirection() {
        return direction;
    }

    public int getWidth() {
        return width;
    }

    public String getRole() {
        return role;
    }
}
