/*
 * Each method appends fixed ports to the connection point it is given, each port with a name,
 * direction, width and role; the caller picks which interfaces a point gets. Methods without a
 * channel number call their addMultiChannel counterpart with -1, which suffix turns into no name
 * suffix. A channel number n appends "_n", so the per-channel ports on one point get distinct
 * names. The static add and suffix helpers and the IN and OUT constants are shared with
 * EthernetAtlanticConnectionPointsBuilder through static imports. The builder holds no instance
 * state, and only the LED and PCS interface methods read the parameters, for SGMII.
 */
package com.torrazo.megacore.tse.connections.builders;

import com.torrazo.entityinterfaces.IPort;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.ConnectionPoint;
import com.torrazo.sopcmodel.Port;

/** Adds the ports of the core's register, clock, PHY, PCS and transceiver interfaces to a connection point. */
public class EthernetConnectionPointBuilder {

	/**
	 * Package-private, so the stream builder in the same package can import them statically along
	 * with add and suffix.
	 */
	static final IPort.EDirection IN = IPort.EDirection.IN;
	static final IPort.EDirection OUT = IPort.EDirection.OUT;

	public void addAlt2gxbReconfigInterface(ConnectionPoint connectionPoint) {
		addMultiChannelAlt2gxbReconfigInterface(connectionPoint, -1);
	}

	public void addAlt4gxbReconfigInterface(ConnectionPoint connectionPoint) {
		addMultiChannelAlt4gxbReconfigInterface(connectionPoint, -1);
	}

	public void addAsyncResetInterface(ConnectionPoint connectionPoint) {
		// Two reset inputs with plain names; there is no per-channel form.
		add(connectionPoint, "reset_rx_clk", IN, 1, "export");
		add(connectionPoint, "reset_tx_clk", IN, 1, "export");
	}

	public void addCalBlkClk(ConnectionPoint connectionPoint) {
		addMultiChannelCalBlkClk(connectionPoint, -1);
	}

	public void addExportedPowerdown(ConnectionPoint connectionPoint) {
		addMultiChannelExportedPowerdown(connectionPoint, -1);
	}

	public void addMACGMIIInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACGMIIInterface(connectionPoint, -1);
	}

	public void addMACMDIOInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACMDIOInterface(connectionPoint, -1);
	}

	public void addMACMIICollisionInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACMIICollisionInterface(connectionPoint, -1);
	}

	public void addMACMIIControlInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACMIIControlInterface(connectionPoint, -1);
	}

	public void addMACMIIInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACMIIInterface(connectionPoint, -1);
	}

	public void addMACMIIInterface2(ConnectionPoint connectionPoint) {
		addMultiChannelMACMIIInterface2(connectionPoint, -1);
	}

	public void addMACRGMIIInterface(ConnectionPoint connectionPoint) {
		addMultiChannelMACRGMIIInterface(connectionPoint, -1);
	}

	public void addMacClockInterface(ConnectionPoint connectionPoint) {
		// The single MAC clock input. The multi-channel form below adds this same unsuffixed port
		// whatever the count.
		add(connectionPoint, "clk", IN, 1, "clk");
	}

	public void addMacRegisterInterface(ConnectionPoint connectionPoint) {
		// Passes a channel count of 1, not the -1 used elsewhere for a single channel. Count 1
		// gives an 8-bit address, while -1 would make numberOfLeadingZeros(-2) zero and the width
		// 40.
		addMultiChannelMacRegisterInterface(connectionPoint, 1);
	}

	public void addMacRegisterResetInterface(ConnectionPoint connectionPoint) {
		add(connectionPoint, "reset", IN, 1, "reset");
	}

	/**
	 * The alt2gxb form has a 3-bit reconfig_togxb and a 1-bit reconfig_fromgxb, against 4 and 17
	 * bits in the alt4gxb form below.
	 */
	public void addMultiChannelAlt2gxbReconfigInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "reconfig_clk" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "reconfig_togxb" + suffix(channelNumber), IN, 3, "export");
		add(connectionPoint, "reconfig_fromgxb" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelAlt4gxbReconfigInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "reconfig_clk" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "reconfig_togxb" + suffix(channelNumber), IN, 4, "export");
		add(connectionPoint, "reconfig_fromgxb" + suffix(channelNumber), OUT, 17, "export");
	}

	public void addMultiChannelCalBlkClk(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "gxb_cal_blk_clk" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelExportedPowerdown(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "gxb_pwrdn_in" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "pcs_pwrdn_out" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelFlowControlInterruptInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// A per-channel interrupt output with role irq, unlike the exported PHY signals around it.
		add(connectionPoint, "irq" + suffix(channelNumber), OUT, 1, "irq");
	}

	public void addMultiChannelMACGMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// Byte-wide GMII: the received data, valid and error come into the MAC, and the transmit
		// triple goes out.
		add(connectionPoint, "gm_rx_d" + suffix(channelNumber), IN, 8, "export");
		add(connectionPoint, "gm_rx_dv" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "gm_rx_err" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "gm_tx_d" + suffix(channelNumber), OUT, 8, "export");
		add(connectionPoint, "gm_tx_en" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "gm_tx_err" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelMACMDIOInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// Only mdio_in is an input; mdc, mdio_out and mdio_oen are outputs.
		add(connectionPoint, "mdc" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "mdio_in" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "mdio_out" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "mdio_oen" + suffix(channelNumber), OUT, 1, "export");
	}

	/** The clock enables a channel's MAC takes at 10 and 100 Mb; its PHY clocks come with addMultiChannelMACMIIInterface2. */
	public void addMultiChannelMACMIIClock(ConnectionPoint connectionPoint, int channelNumber) {
		// These are inputs on the MAC side, while addPcsMacClockEnableInterface adds the same
		// names as outputs of a PCS.
		add(connectionPoint, "rx_clkena" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "tx_clkena" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelMACMIICollisionInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "m_rx_col" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "m_rx_crs" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelMACMIIControlInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// set_10 and set_1000 are inputs here, whereas addPCSInterface adds them as outputs of the
		// PCS; eth_mode and ena_10 go out of the MAC.
		add(connectionPoint, "set_10" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "set_1000" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "eth_mode" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "ena_10" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelMACMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// MII data is 4 bits each way, against 8 bits for GMII.
		add(connectionPoint, "m_rx_d" + suffix(channelNumber), IN, 4, "export");
		add(connectionPoint, "m_rx_en" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "m_rx_err" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "m_tx_d" + suffix(channelNumber), OUT, 4, "export");
		add(connectionPoint, "m_tx_en" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "m_tx_err" + suffix(channelNumber), OUT, 1, "export");
	}

	/** The PHY's receive and transmit clocks, which every MAC interface to a PHY has. */
	public void addMultiChannelMACMIIInterface2(ConnectionPoint connectionPoint, int channelNumber) {
		// Inputs to the MAC; addPCSInterface adds rx_clk and tx_clk as outputs instead.
		add(connectionPoint, "rx_clk" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "tx_clk" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelMACRGMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// RGMII has 4-bit data each way plus one control bit per direction.
		add(connectionPoint, "rgmii_in" + suffix(channelNumber), IN, 4, "export");
		add(connectionPoint, "rx_control" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "rgmii_out" + suffix(channelNumber), OUT, 4, "export");
		add(connectionPoint, "tx_control" + suffix(channelNumber), OUT, 1, "export");
	}

	public void addMultiChannelMacClockInterface(ConnectionPoint connectionPoint, int count) {
		addMacClockInterface(connectionPoint);
	}

	/** One register interface for all channels: the address bits above a channel's 8 select the channel. */
	public void addMultiChannelMacRegisterInterface(ConnectionPoint connectionPoint, int count) {
		// 32 - numberOfLeadingZeros(count - 1) is the bit length of count - 1. For example, count
		// 1 gives 8 + 0 = 8 bits, count 4 gives 8 + 2 = 10, and count 5 gives 8 + 3 = 11.
		add(connectionPoint, "address", IN, 8 + 32 - Integer.numberOfLeadingZeros(count - 1), "address");
		add(connectionPoint, "readdata", OUT, 32, "readdata");
		add(connectionPoint, "read", IN, 1, "read");
		add(connectionPoint, "writedata", IN, 32, "writedata");
		add(connectionPoint, "write", IN, 1, "write");
		add(connectionPoint, "waitrequest", OUT, 1, "waitrequest");
	}

	public void addMultiChannelMacRegisterResetInterface(ConnectionPoint connectionPoint, int count) {
		// A single reset input shared by all channels, whatever the count.
		addMacRegisterResetInterface(connectionPoint);
	}

	public void addMultiChannelMacRxClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// Outputs with role clk: the core drives these per-channel MAC clocks out.
		add(connectionPoint, "mac_rx_clk" + suffix(channelNumber), OUT, 1, "clk");
	}

	public void addMultiChannelMacTxClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "mac_tx_clk" + suffix(channelNumber), OUT, 1, "clk");
	}

	/** Collision and carrier sense LEDs exist only with SGMII, whose half duplex has them. */
	public void addMultiChannelPCSLEDInterfaceSopc(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters, int channelNumber) {
		// Four LED outputs are always added, and SGMII adds two more, for six per channel.
		add(connectionPoint, "led_link" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "led_an" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "led_char_err" + suffix(channelNumber), OUT, 1, "export");
		add(connectionPoint, "led_disp_err" + suffix(channelNumber), OUT, 1, "export");
		if (parameters.isEnable_sgmii()) {
			add(connectionPoint, "led_col" + suffix(channelNumber), OUT, 1, "export");
			add(connectionPoint, "led_crs" + suffix(channelNumber), OUT, 1, "export");
		}
	}

	public void addMultiChannelPCStoPMAPowerdownControl(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "powerdown" + suffix(channelNumber), OUT, 1, "export");
	}

	/** The same reference clock input as the SGMII clock interface, for a PCS whose serdes is outside the core. */
	public void addMultiChannelPCStoRefClkInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// Delegates so the port gets the same ref_clk name and suffix as the SGMII clock.
		addMultiChannelSGMIIClockInterface(connectionPoint, channelNumber);
	}

	public void addMultiChannelPCStoTBIInterface(ConnectionPoint connectionPoint, int channelNumber) {
		// Ten-bit TBI data each way, with its own receive and transmit clocks. Both clocks are
		// inputs, and only tbi_tx_d is an output.
		add(connectionPoint, "tbi_rx_clk" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "tbi_rx_d" + suffix(channelNumber), IN, 10, "export");
		add(connectionPoint, "tbi_tx_clk" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "tbi_tx_d" + suffix(channelNumber), OUT, 10, "export");
	}

	public void addMultiChannelRxAfullClk(ConnectionPoint connectionPoint, int channelNumber) {
		// An input clock for each channel's receive FIFO status stream, with role clk.
		add(connectionPoint, "rx_afull_clk" + suffix(channelNumber), IN, 1, "clk");
	}

	public void addMultiChannelSGMIIClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "ref_clk" + suffix(channelNumber), IN, 1, "export");
	}

	public void addMultiChannelSGMIISerialInterface(ConnectionPoint connectionPoint, int channelNumber) {
		add(connectionPoint, "rxp" + suffix(channelNumber), IN, 1, "export");
		add(connectionPoint, "txp" + suffix(channelNumber), OUT, 1, "export");
	}

	/** The MAC side of a PCS without MAC: GMII and, with SGMII, MII with its speed and duplex outputs. */
	public void addPCSInterface(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
		// Here the PCS drives the clocks and the received data and takes the transmit data, the
		// opposite directions from the MAC's GMII and MII methods.
		add(connectionPoint, "tx_clk", OUT, 1, "export");
		add(connectionPoint, "rx_clk", OUT, 1, "export");
		add(connectionPoint, "gmii_rx_d", OUT, 8, "export");
		add(connectionPoint, "gmii_rx_dv", OUT, 1, "export");
		add(connectionPoint, "gmii_rx_err", OUT, 1, "export");
		add(connectionPoint, "gmii_tx_d", IN, 8, "export");
		add(connectionPoint, "gmii_tx_en", IN, 1, "export");
		add(connectionPoint, "gmii_tx_err", IN, 1, "export");
		// SGMII adds 12 ports: MII data and status plus set_10, set_100, set_1000 and hd_ena. The
		// point then gets 20 ports instead of 8.
		if (parameters.isEnable_sgmii()) {
			add(connectionPoint, "mii_rx_d", OUT, 4, "export");
			add(connectionPoint, "mii_rx_dv", OUT, 1, "export");
			add(connectionPoint, "mii_rx_err", OUT, 1, "export");
			add(connectionPoint, "mii_col", OUT, 1, "export");
			add(connectionPoint, "mii_crs", OUT, 1, "export");
			add(connectionPoint, "mii_tx_d", IN, 4, "export");
			add(connectionPoint, "mii_tx_en", IN, 1, "export");
			add(connectionPoint, "mii_tx_err", IN, 1, "export");
			add(connectionPoint, "set_10", OUT, 1, "export");
			add(connectionPoint, "set_100", OUT, 1, "export");
			add(connectionPoint, "set_1000", OUT, 1, "export");
			add(connectionPoint, "hd_ena", OUT, 1, "export");
		}
	}

	/**
	 * Adds the same ports as addPCSLEDInterfaceSopc; both keep plain names through channel -1.
	 */
	public void addPCSLEDInterface(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
		addMultiChannelPCSLEDInterfaceSopc(connectionPoint, parameters, -1);
	}

	public void addPCSLEDInterfaceSopc(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
		addMultiChannelPCSLEDInterfaceSopc(connectionPoint, parameters, -1);
	}

	public void addPCStoPMAPowerdownControl(ConnectionPoint connectionPoint) {
		addMultiChannelPCStoPMAPowerdownControl(connectionPoint, -1);
	}

	public void addPCStoTBIInterface(ConnectionPoint connectionPoint) {
		addMultiChannelPCStoTBIInterface(connectionPoint, -1);
	}

	public void addPcsClockInterface(ConnectionPoint connectionPoint) {
		add(connectionPoint, "reg_clk", IN, 1, "export");
	}

	public void addPcsMacClockEnableInterface(ConnectionPoint connectionPoint) {
		add(connectionPoint, "rx_clkena", OUT, 1, "export");
		add(connectionPoint, "tx_clkena", OUT, 1, "export");
	}

	/** The register interface of a PCS with embedded serdes: its clock, registers and reset together. */
	public void addPcsPmaRegisterInterface(ConnectionPoint connectionPoint) {
		addPcsClockInterface(connectionPoint);
		addPcsRegisterInterface(connectionPoint);
		addPcsRegisterResetInterface(connectionPoint);
	}

	public void addPcsRegisterInterface(ConnectionPoint connectionPoint) {
		// A 5-bit address reaches 32 registers of 16 bits each.
		add(connectionPoint, "reg_addr", IN, 5, "export");
		add(connectionPoint, "reg_data_in", IN, 16, "export");
		add(connectionPoint, "reg_data_out", OUT, 16, "export");
		add(connectionPoint, "reg_rd", IN, 1, "export");
		add(connectionPoint, "reg_wr", IN, 1, "export");
		add(connectionPoint, "reg_busy", OUT, 1, "export");
	}

	public void addPcsRegisterResetInterface(ConnectionPoint connectionPoint) {
		// The PCS register reset, an input separate from the MAC's reset port.
		add(connectionPoint, "reset_reg_clk", IN, 1, "export");
	}

	public void addSGMIIInterface(ConnectionPoint connectionPoint) {
		// Adds the serial pair first, then the reference clock, all without suffix.
		addMultiChannelSGMIISerialInterface(connectionPoint, -1);
		addMultiChannelSGMIIClockInterface(connectionPoint, -1);
	}

	/** A negative channel number stands for a single-channel or shared interface, which keeps the plain names. */
	static String suffix(int channelNumber) {
		// Channel 0 gives "_0", so the first channel of a multi-channel point is still suffixed.
		return channelNumber < 0 ? "" : "_" + channelNumber;
	}

	static void add(ConnectionPoint connectionPoint, String name, IPort.EDirection direction, int width, String role) {
		// Each call makes one new Port; whether a repeated name is accepted is left to addPort.
		connectionPoint.addPort(new Port(name, direction, width, role));
	}
}
