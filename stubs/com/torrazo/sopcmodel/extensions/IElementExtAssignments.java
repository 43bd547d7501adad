/*
 * Stand-in for the host system model's extension that gives an element's embedded-software
 * assignments.
 */
package com.torrazo.sopcmodel.extensions;

import java.util.Map;

public interface IElementExtAssignments {
    Map<String, String> getExtAssignments();
}
