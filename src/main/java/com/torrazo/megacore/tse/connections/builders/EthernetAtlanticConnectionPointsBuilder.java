package com.torrazo.megacore.tse.connections.builders;

import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.ConnectionPoint;

/** SKELETON: to be written. */
public class EthernetAtlanticConnectionPointsBuilder {

	public void addAtlanticSinkClockPort(ConnectionPoint connectionPoint) {
	}

	public void addAtlanticSinkComponentSpecificPorts(ConnectionPoint connectionPoint) {
	}

	public void addAtlanticSinkConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint) {
	}

	public void addAtlanticSourceClockPort(ConnectionPoint connectionPoint) {
	}

	public void addAtlanticSourceConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint) {
	}

	public void addFlowControlPorts(ConnectionPoint connectionPoint) {
	}

	public void addMagicPacketDetectionPorts(ConnectionPoint connectionPoint) {
	}

	public void addMultiChannelAtlanticSinkComponentSpecificPorts(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelAtlanticSinkConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelAtlanticSinkFifoStatusConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelAtlanticSourceConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelAtlanticSourcePacketClassificationConnectionPoint(IEthernetCoreParameter parameters, ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelFlowControlPorts(ConnectionPoint connectionPoint, int channelNumber) {
	}

	public void addMultiChannelMagicPacketDetectionPorts(ConnectionPoint connectionPoint, int channelNumber) {
	}
}
