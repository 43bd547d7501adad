package com.torrazo.megacore.tse.hdlconstants;

/**
 * A parameter of the core's HDL module: its name and value.
 */
public class HDLConstant {
    private final String name;
    private final String value;

    public HDLConstant(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
