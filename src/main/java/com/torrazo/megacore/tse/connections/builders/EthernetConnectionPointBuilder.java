package com.torrazo.megacore.tse.connections.builders;

import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.ConnectionPoint;

/** SKELETON: to be written. */
public class EthernetConnectionPointBuilder {

	public void addAlt2gxbReconfigInterface(ConnectionPoint connectionPoint) {
	}

	public void addAlt4gxbReconfigInterface(ConnectionPoint connectionPoint) {
	}

	public void addAsyncResetInterface(ConnectionPoint connectionPoint) {
	}

	public void addCalBlkClk(ConnectionPoint connectionPoint) {
	}

	public void addExportedPowerdown(ConnectionPoint connectionPoint) {
	}

	public void addMACGMIIInterface(ConnectionPoint connectionPoint) {
	}

	public void addMACMDIOInterface(ConnectionPoint connectionPoint) {
	}

	public void addMACMIICollisionInterface(ConnectionPoint connectionPoint) {
	}

	public void addMACMIIControlInterface(ConnectionPoint connectionPoint) {
	}

	public void addMACMIIInterface(ConnectionPoint connectionPoint) {
	}

	public void addMACMIIInterface2(ConnectionPoint connectionPoint) {
	}

	public void addMACRGMIIInterface(ConnectionPoint connectionPoint) {
	}

	public void addMacClockInterface(ConnectionPoint connectionPoint) {
	}

	public void addMacRegisterInterface(ConnectionPoint connectionPoint) {
	}

	public void addMacRegisterResetInterface(ConnectionPoint connectionPoint) {
	}

	public void addMultiChannelAlt2gxbReconfigInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelAlt4gxbReconfigInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelCalBlkClk(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelExportedPowerdown(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelFlowControlInterruptInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACGMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMDIOInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMIIClock(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMIICollisionInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMIIControlInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACMIIInterface2(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMACRGMIIInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMacClockInterface(ConnectionPoint connectionPoint, int count) {
	}

	public void addMultiChannelMacRegisterInterface(ConnectionPoint connectionPoint, int count) {
	}

	public void addMultiChannelMacRegisterResetInterface(ConnectionPoint connectionPoint, int count) {
	}

	public void addMultiChannelMacRxClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMacTxClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelPCSLEDInterfaceSopc(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters, int channelNumber) {
	}

	public void addMultiChannelPCStoPMAPowerdownControl(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelPCStoRefClkInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelPCStoTBIInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelRxAfullClk(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelSGMIIClockInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelSGMIISerialInterface(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addPCSInterface(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
	}

	public void addPCSLEDInterface(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
	}

	public void addPCSLEDInterfaceSopc(ConnectionPoint connectionPoint, IEthernetCoreParameter parameters) {
	}

	public void addPCStoPMAPowerdownControl(ConnectionPoint connectionPoint) {
	}

	public void addPCStoTBIInterface(ConnectionPoint connectionPoint) {
	}

	public void addPcsClockInterface(ConnectionPoint connectionPoint) {
	}

	public void addPcsMacClockEnableInterface(ConnectionPoint connectionPoint) {
	}

	public void addPcsPmaRegisterInterface(ConnectionPoint connectionPoint) {
	}

	public void addPcsRegisterInterface(ConnectionPoint connectionPoint) {
	}

	public void addPcsRegisterResetInterface(ConnectionPoint connectionPoint) {
	}

	public void addSGMIIInterface(ConnectionPoint connectionPoint) {
	}
}
