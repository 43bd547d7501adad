package com.torrazo.megacore.tse.connections;

/**
 * Names of the connection points the core hands the system-integration tool. toString() gives the
 * name; per-channel points append "_" and the channel number.
 */
public enum EthernetConnectionPointNames {
    WIRE_CP_NAME("export"),
    NON_EXPORTED_WIRE_CP_NAME("nonexport"),
    AVALON_CP_NAME("control_port"),
    AVALON_CLOCK_CP_NAME("control_port_clock_connection"),
    ATLANTIC_SINK_CP_NAME("transmit"),
    ATLANTIC_SINK_CLOCK_CP_NAME("transmit_clock_connection"),
    ATLANTIC_SOURCE_CP_NAME("receive"),
    ATLANTIC_SOURCE_CLOCK_CP_NAME("receive_clock_connection"),
    ATLANTIC_SOURCE_PACKET_CLASS_CP_NAME("receive_packet_class"),
    CALIBRATION_BLOCK_CLOCK_NAME("calibration_block_clock"),
    MAC_TX_CLOCK_NAME("mac_tx_clock_connection"),
    MAC_RX_CLOCK_NAME("mac_rx_clock_connection"),
    MAC_RX_FIFO_STATUS_CLOCK_NAME("receive_fifo_status_clock_connection"),
    MAC_RX_FIFO_STATUS_NAME("receive_fifo_status");

    private String prettyName = "";

    EthernetConnectionPointNames(String prettyName) {
        this.prettyName = prettyName;
    }

    public String toString() {
        return (prettyName);
    }
}
