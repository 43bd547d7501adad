/*
 * Stand-in for the host system model's streaming connection point and its stream settings.
 */
package com.torrazo.sopcmodel.atlantic;

import com.torrazo.sopcmodel.ConnectionPoint;

public abstract class AtlanticConnectionPoint extends ConnectionPoint {
    private int readyLatency;
    private int dataBitsPerSymbol;
    private int symbolsPerBeat;
    private String packetDescription;
    private int maxChannel;

    public void setReadyLatency(int readyLatency) {
        this.readyLatency = readyLatency;
    }

    public void setDataBitsPerSymbol(int dataBitsPerSymbol) {
        this.dataBitsPerSymbol = dataBitsPerSymbol;
    }

    public void setSymbolsPerBeat(int symbolsPerBeat) {
        this.symbolsPerBeat = symbolsPerBeat;
    }

    public void setPacketDescription(String packetDescription) {
        this.packetDescription = packetDescription;
    }

    public void setMaxChannel(int maxChannel) {
        this.maxChannel = maxChannel;
    }
}
