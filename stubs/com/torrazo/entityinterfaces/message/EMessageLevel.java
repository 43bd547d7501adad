/*
 * Stand-in for the host system model's message levels.
 */
package com.torrazo.entityinterfaces.message;

public enum EMessageLevel {Info, Error}
