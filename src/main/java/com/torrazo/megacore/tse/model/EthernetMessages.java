/*
 * Holds only static final string literals, so classes that use them copy the text in at compile
 * time and must be recompiled when a message changes.
 */
package com.torrazo.megacore.tse.model;

/**
 * Texts of the messages the validator logs.
 */
public class EthernetMessages {
    public static final String OPTIONS_AFFECT_ALL_CHANNEL = "The selected options apply to all channels.";
    public static final String ALIGN_HEADER_IS_SYNTHESIS_OPTION = "Packet header alignment is a synthesis option and applies to all channels.";
    public static final String SAME_PHY_ID = "All channels share the same PHY identifier.";
    public static final String MAC_PCS_INTERNALLY_CONNECTED = "The MAC and the PCS are connected internally through MII/GMII.";
}
