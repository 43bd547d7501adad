/*
 * Stand-in for the host system model's marker of elements that take a device family.
 */
package com.torrazo.entityinterfaces.moduleext;

public interface ISetDeviceFamily {
}
