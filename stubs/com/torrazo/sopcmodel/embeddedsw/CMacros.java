/*
 * Stand-in for the host system model's C macro writer: each macro goes into the map it wraps, as C
 * text.
 */
package com.torrazo.sopcmodel.embeddedsw;

import java.util.Map;

public class CMacros {
    private final Map<String, String> assignments;

    public CMacros(Map<String, String> assignments) {
        this.assignments = assignments;
    }

    public void addQuotedString(String name, String value) {
        assignments.put(name, "\"" + value + "\"");
    }

    public void addInt(String name, int value) {
        assignments.put(name, Integer.toString(value));
    }

    public void addBoolean(String name, boolean value) {
        assignments.put(name, value ? "1" : "0");
    }

    public void addUnsigned32(String name, long value) {
        assignments.put(name, String.format("0x%08X", value & 0xFFFFFFFFL));
    }
}
