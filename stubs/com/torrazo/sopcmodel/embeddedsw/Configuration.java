/*
 * Stand-in for the host system model's configuration assignments, written like C macros.
 */
package com.torrazo.sopcmodel.embeddedsw;

import java.util.Map;

public class Configuration extends CMacros {
    public Configuration(Map<String, String> assignments) {
        super(assignments);
    }
}
