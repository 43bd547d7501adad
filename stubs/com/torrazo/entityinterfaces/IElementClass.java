/*
 * Stand-in for the host system model's element class: the version the host declares for it.
 */
package com.torrazo.entityinterfaces;

public interface IElementClass {
    IVersion getVersion();

    interface IVersion {
        int[] getNumbers();
    }
}
