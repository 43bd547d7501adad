/*
 * Stand-in for the host system model's message identifiers.
 */
package com.torrazo.entityinterfaces.message;

public enum EMessageID {ValidationRelated}
