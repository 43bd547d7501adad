/*
 * Stand-in for the host system model's memory-mapped connection point and its timing settings.
 */
package com.torrazo.sopcmodel.avalon;

import com.torrazo.sopcmodel.ConnectionPoint;

public abstract class AvalonConnectionPoint extends ConnectionPoint {
    public enum AddressAlignment {NATIVE, DYNAMIC}

    private AddressAlignment addressAlignment = AddressAlignment.NATIVE;
    private int readWaitTime;
    private int writeWaitTime;

    public void setAddressAlignment(AddressAlignment addressAlignment) {
        this.addressAlignment = addressAlignment;
    }

    public void setReadWaitTime(int readWaitTime) {
        this.readWaitTime = readWaitTime;
    }

    public void setWriteWaitTime(int writeWaitTime) {
        this.writeWaitTime = writeWaitTime;
    }
}
