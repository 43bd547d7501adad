/*
 * Stand-in for the host system model's module: an element with the variation's name.
 */
package com.torrazo.entityinterfaces;

public interface IModule extends IElement {
    String getName();
}
