/*
 * Each public method appends a fixed set of ports to the connection point it is handed, through
 * the static add and suffix helpers of EthernetConnectionPointBuilder. Single-channel methods pass
 * channel -1 to their multi-channel forms or to the private sink and source helpers, so their
 * ports keep plain names, while a channel number n appends "_n". On the sink side, data, valid,
 * start, end and error come into the core and ready goes out; the source side mirrors this.
 * Single-channel streams take their data width from getEnable_ena(), and per-channel streams take
 * it from FIFOLESS_MAC_DATA_WIDTH.
 */
package com.torrazo.megacore.tse.connections.builders;

import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.ConnectionPoint;

import static com.torrazo.megacore.tse.connections.builders.EthernetConnectionPointBuilder.IN;
import static com.torrazo.megacore.tse.connections.builders.EthernetConnectionPointBuilder.OUT;
import static com.torrazo.megacore.tse.connections.builders.EthernetConnectionPointBuilder.add;
import static com.torrazo.megacore.tse.connections.builders.EthernetConnectionPointBuilder.suffix;

/** Adds the ports of the core's transmit and receive streams, their clocks and side signals to a connection point. */
public class EthernetAtlanticConnectionPointsBuilder {

	/**
	 * Takes no channel number, so this clock always keeps the plain name ff_tx_clk, as ff_rx_clk
	 * does below.
	 */
	public void addAtlanticSinkClockPort(ConnectionPoint connectionPoint) {
		add(connectionPoint, "ff_tx_clk", IN, 1, "clk");
	}

	public void addAtlanticSinkComponentSpecificPorts(ConnectionPoint connectionPoint) {
		addMultiChannelAtlanticSinkComponentSpecificPorts(connectionPoint, -1);
	}

	public void addAtlanticSinkConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint) {
		// The data width is the int the parameters return from getEnable_ena(): 32 adds the empty
		// port, and any other width leaves it out.
		addSinkPorts(connectionPoint, parameters.getEnable_ena(), -1);
	}

	public void addAtlanticSourceClockPort(ConnectionPoint connectionPoint) {
		add(connectionPoint, "ff_rx_clk", IN, 1, "clk");
	}

	public void addAtlanticSourceConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint) {
		addSourcePorts(connectionPoint, parameters.getEnable_ena(), -1);
	}

	public void addFlowControlPorts(ConnectionPoint connectionPoint) {
		addMultiChannelFlowControlPorts(connectionPoint, -1);
	}

	public void addMagicPacketDetectionPorts(ConnectionPoint connectionPoint) {
		addMultiChannelMagicPacketDetectionPorts(connectionPoint, -1);
	}

	public void addMultiChannelAtlanticSinkComponentSpecificPorts(ConnectionPoint connectionPoint, int channelNumber) {
		// Three side signals of the transmit stream, all with role export: ff_tx_crc_fwd is an
		// input to the core, while ff_tx_septy and tx_ff_uflow are outputs.
		add(connectionPoint, "ff_tx_crc_fwd" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "ff_tx_septy" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "tx_ff_uflow" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelAtlanticSinkConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
		addSinkPorts(connectionPoint, IEthernetCoreParameter.FIFOLESS_MAC_DATA_WIDTH, channelNumber);
	}

	public void addMultiChannelAtlanticSinkFifoStatusConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
		// Receive FIFO status comes into the core as a small stream with data, valid and channel
		// roles.
		add(connectionPoint, "rx_afull_data" + suffix(channelNumber), IN, IEthernetCoreParameter.FIFOLESS_MAC_RECEIVE_FIFO_STATUS_DATA_WIDTH, "data");
		add(connectionPoint, "rx_afull_valid" + suffix(channelNumber), IN, 1, "valid");
		// The channel port is as wide as needed to number max_channels channels, and at least 1
		// bit. For example, 1 channel gives max(1, 0) = 1 bit, 4 channels give 32 - 30 = 2 bits,
		// and 5 give 32 - 29 = 3 bits.
		add(connectionPoint, "rx_afull_channel" + suffix(channelNumber), IN,
				Math.max(1, 32 - Integer.numberOfLeadingZeros(parameters.getMax_channels() - 1)), "channel");
	}

	public void addMultiChannelAtlanticSourceConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
		addSourcePorts(connectionPoint, IEthernetCoreParameter.FIFOLESS_MAC_DATA_WIDTH, channelNumber);
	}

	public void addMultiChannelAtlanticSourcePacketClassificationConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
		// Packet classification leaves the core as data and valid only, with no ready port.
		add(connectionPoint, "pkt_class_data" + suffix(channelNumber), OUT, IEthernetCoreParameter.FIFOLESS_MAC_PACKET_CLASS_DATA_WIDTH, "data");
		add(connectionPoint, "pkt_class_valid" + suffix(channelNumber), OUT, 1, "valid");
	}

	public void addMultiChannelFlowControlPorts(ConnectionPoint connectionPoint, int channelNumber) {
		// Both pause requests are inputs to the core, whereas magic packet detection below pairs
		// an output wakeup with an input sleep.
		add(connectionPoint, "xon_gen" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "xoff_gen" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelMagicPacketDetectionPorts(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "magic_wakeup" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "magic_sleep_n" + suffix(channelNumber), IN, 1, "export");
	}

	/**
	 * Only a stream of more than one byte a beat has an empty port, 2 bits for the 4 bytes of a 32-bit beat. The error
	 * widths are those of the MAC itself, with or without FIFO.
	 */
	private void addSinkPorts(ConnectionPoint connectionPoint, int dataWidth, int channelNumber) {
		add(connectionPoint, "ff_tx_data" + suffix(channelNumber), IN, dataWidth, "data");
		add(connectionPoint, "ff_tx_wren" + suffix(channelNumber), IN, 1, "valid");
		add(connectionPoint, "ff_tx_rdy" + suffix(channelNumber), OUT, 1, "ready");
		add(connectionPoint, "ff_tx_sop" + suffix(channelNumber), IN, 1, "startofpacket");
		add(connectionPoint, "ff_tx_eop" + suffix(channelNumber), IN, 1, "endofpacket");
		// A 32-bit stream gives the sink 7 ports; 8-bit data, or any other width, gives 6.
		if (dataWidth == 32)
			add(connectionPoint, "ff_tx_mod" + suffix(channelNumber), IN, 2, "empty");
		// The error width is the fixed FIFOLESS_MAC_TX_ERROR_WIDTH, the same for the
		// single-channel and the per-channel sinks.
		add(connectionPoint, "ff_tx_err" + suffix(channelNumber), IN, IEthernetCoreParameter.FIFOLESS_MAC_TX_ERROR_WIDTH, "error");
	}

	private void addSourcePorts(ConnectionPoint connectionPoint, int dataWidth, int channelNumber) {
		add(connectionPoint, "ff_rx_data" + suffix(channelNumber), OUT, dataWidth, "data");
		add(connectionPoint, "ff_rx_dval" + suffix(channelNumber), OUT, 1, "valid");
		add(connectionPoint, "ff_rx_rdy" + suffix(channelNumber), IN, 1, "ready");
		add(connectionPoint, "ff_rx_sop" + suffix(channelNumber), OUT, 1, "startofpacket");
		add(connectionPoint, "ff_rx_eop" + suffix(channelNumber), OUT, 1, "endofpacket");
		if (dataWidth == 32)
			add(connectionPoint, "ff_rx_mod" + suffix(channelNumber), OUT, 2, "empty");
		add(connectionPoint, "ff_rx_err" + suffix(channelNumber), OUT, IEthernetCoreParameter.FIFOLESS_MAC_RX_ERROR_WIDTH, "error");
	}
}
