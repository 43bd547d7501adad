/*
 * Builds the connection points that describe an Ethernet core's interfaces to a system builder,
 * and picks one of three shapes from the core parameters: a single-channel MAC, a multi-channel
 * fifoless MAC, or a PCS-only wire point. The constructor creates every connection point object
 * once and keeps it in a field. Each build method clears that object's ports, sets its name and
 * module core, and then asks one of the two builders to add ports. The returned lists are new on
 * each call but hold these same shared objects, so a later build call rewrites points returned
 * earlier. The public methods are synchronized on the factory, which serializes callers sharing
 * one instance, and a separate entry point assembles one wire point for simulation.
 */
package com.torrazo.megacore.tse.connections.factories;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megacore.tse.connections.EthernetConnectionPointNames;
import com.torrazo.megacore.tse.connections.IConnectionFactory;
import com.torrazo.megacore.tse.connections.builders.EthernetAtlanticConnectionPointsBuilder;
import com.torrazo.megacore.tse.connections.builders.EthernetConnectionPointBuilder;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.atlantic.AtlanticConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSinkConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSourceConnectionPoint;
import com.torrazo.sopcmodel.avalon.AvalonConnectionPoint;
import com.torrazo.sopcmodel.avalon.AvalonSlaveConnectionPoint;
import com.torrazo.sopcmodel.clock.ClockConnectionPoint;
import com.torrazo.sopcmodel.clock.ClockEndConnectionPoint;
import com.torrazo.sopcmodel.clock.ClockStartConnectionPoint;
import com.torrazo.sopcmodel.embeddedsw.Configuration;
import com.torrazo.sopcmodel.extensions.IElementExtAssignments;
import com.torrazo.sopcmodel.interrupt.InterruptConnectionPoint;
import com.torrazo.sopcmodel.interrupt.InterruptStartConnectionPoint;
import com.torrazo.sopcmodel.wire.WireConnectionPoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * An instance owns mutable connection points that every build call reuses, so one factory cannot
 * hold the results of two parameter sets at the same time; a caller needing both must copy the
 * first result or use a second factory.
 */
public class EthernetSOPCConnectionPointsFactory implements IConnectionFactory {

	/**
	 * Adds the streaming data, streaming clock and component-specific ports. Some methods use this
	 * field directly and others go through getAtlanticBuilder, which returns this same object.
	 */
	EthernetAtlanticConnectionPointsBuilder atlanticBuilder;
	/**
	 * Adds the clock, register, interface-wire and simulation ports for every point that does not
	 * carry streaming data.
	 */
	EthernetConnectionPointBuilder builder;
	// for non-fifoless
	WireConnectionPoint wireConnectionPoint;
	/**
	 * Rebuilt by buildLegacyMACConnectionPoints on every call, but that method lists it only
	 * outside the SOPC_BUILDER tool context.
	 */
	WireConnectionPoint nonExportedWireConnectionPoint;
	/**
	 * The legacy avalon control point holds a reference to this clock point, set in
	 * buildAvalonSlaveConnectionPoint.
	 */
	ClockEndConnectionPoint avalonClockConnectionPoint;
	AvalonSlaveConnectionPoint avalonControlConnectionPoint;
	/**
	 * The legacy sink stream is associated with this clock point by reference when the sink is
	 * built.
	 */
	ClockEndConnectionPoint atlanticSinkClockConnectionPoint;
	/**
	 * The legacy source stream is associated with this clock point by reference when the source is
	 * built.
	 */
	ClockEndConnectionPoint atlanticSourceClockConnectionPoint;
	AtlanticSinkConnectionPoint atlanticSinkConnectionPoint;
	AtlanticSourceConnectionPoint atlanticSourceConnectionPoint;
	/**
	 * A separate calibration clock point for the legacy MAC list, which includes it only when
	 * isExport_calblkclk is true.
	 */
	WireConnectionPoint calibrationBlockClockConnectionPoint;

	// for fifoless support
	WireConnectionPoint wireMultiChannelMdioConnectionPoint;
	/**
	 * The constructor sizes every per-channel array to MAX_SUPPORTED_CHANNEL and fills it. Slot i
	 * always belongs to channel i, and a getMax_channels() value above that size makes the
	 * fifoless build loops throw ArrayIndexOutOfBoundsException.
	 */
	WireConnectionPoint[] wireMultiChannelConnectionPoint = new WireConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * Per-channel counterparts of nonExportedWireConnectionPoint, listed per channel only outside
	 * SOPC_BUILDER.
	 */
	WireConnectionPoint[] nonExportedWireMultiChannelConnectionPoint = new WireConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * One calibration clock point shared by all fifoless channels and built with channel number 0.
	 */
	WireConnectionPoint calibrationBlockMultiChannelClockConnectionPoint;
	/**
	 * Declared as the wider ClockConnectionPoint, but the constructor assigns a
	 * ClockEndConnectionPoint, the same kind as the legacy avalon clock.
	 */
	ClockConnectionPoint avalonMultiChannelClockConnectionPoint;
	/**
	 * One avalon control point for all channels. Its register interface is sized by
	 * getMax_channels() rather than by a channel index.
	 */
	AvalonSlaveConnectionPoint avalonMultiChannelControlConnectionPoint;
	/**
	 * Per-channel interrupt start points. Only
	 * buildMultiChannelFlowControlInterruptConnectionPoint fills them in.
	 */
	InterruptConnectionPoint[] avalonMultiChannelFlowControlInterruptConnectionPoint = new InterruptConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * Clock start points, one per channel. Each channel's sink stream is associated with the slot
	 * of the same index.
	 */
	ClockStartConnectionPoint[] atlanticMultiChannelMacTxClockConnectionPoint = new ClockStartConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * Clock start points, one per channel. Each channel's data source and packet classification
	 * source are both associated with the slot of the same index.
	 */
	ClockStartConnectionPoint[] atlanticMultiChannelMacRxClockConnectionPoint = new ClockStartConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * Clock end point for the shared receive fifo status sink.
	 */
	ClockEndConnectionPoint atlanticMultiChannelRxAfullClockConnectionPoint;
	AtlanticSinkConnectionPoint[] atlanticMultiChannelSinkConnectionPoint = new AtlanticSinkConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	AtlanticSourceConnectionPoint[] atlanticMultiChannelSourceConnectionPoint = new AtlanticSourceConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	AtlanticSourceConnectionPoint[] atlanticMultiChannelSourcePacketClassConnectionPoint = new AtlanticSourceConnectionPoint[IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL];
	/**
	 * A single fifo status sink shared by every channel. Its max channel is set from the channel
	 * count rather than one sink being made per channel.
	 */
	AtlanticSinkConnectionPoint atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint;
	
	/**
	 * Creates every point up front, including all MAX_SUPPORTED_CHANNEL slots of each array,
	 * whatever channel count a later parameter set asks for. The build methods therefore never
	 * allocate points or check for null.
	 */
	public EthernetSOPCConnectionPointsFactory() {
		atlanticBuilder = new EthernetAtlanticConnectionPointsBuilder();
		builder = new EthernetConnectionPointBuilder();
		
		//for non-fifoless
		wireConnectionPoint = WireConnectionPoint.create();
		nonExportedWireConnectionPoint = WireConnectionPoint.create();
		avalonClockConnectionPoint = ClockEndConnectionPoint.create();
		atlanticSinkClockConnectionPoint = ClockEndConnectionPoint.create();
		atlanticSourceClockConnectionPoint = ClockEndConnectionPoint.create();
		avalonControlConnectionPoint = AvalonSlaveConnectionPoint.create();
		atlanticSinkConnectionPoint = AtlanticSinkConnectionPoint.create();
		atlanticSourceConnectionPoint = AtlanticSourceConnectionPoint.create();
		calibrationBlockClockConnectionPoint = WireConnectionPoint.create();

		//for fifoless
		avalonMultiChannelClockConnectionPoint = ClockEndConnectionPoint.create();
		atlanticMultiChannelRxAfullClockConnectionPoint = ClockEndConnectionPoint.create();
		avalonMultiChannelControlConnectionPoint = AvalonSlaveConnectionPoint.create();		
		wireMultiChannelMdioConnectionPoint = WireConnectionPoint.create();
		calibrationBlockMultiChannelClockConnectionPoint = WireConnectionPoint.create();
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint = AtlanticSinkConnectionPoint.create();
		
		// After this loop, every array slot below MAX_SUPPORTED_CHANNEL holds a point, so
		// per-channel builders can index any valid channel directly.
		for (int i = 0; i< IEthernetCoreParameter.MAX_SUPPORTED_CHANNEL; i++) {
			avalonMultiChannelFlowControlInterruptConnectionPoint[i] = InterruptStartConnectionPoint.create();
			wireMultiChannelConnectionPoint[i] = WireConnectionPoint.create();
			nonExportedWireMultiChannelConnectionPoint[i] = WireConnectionPoint.create();
			atlanticMultiChannelMacTxClockConnectionPoint[i] = ClockStartConnectionPoint.createClockStart();
			atlanticMultiChannelMacRxClockConnectionPoint[i] = ClockStartConnectionPoint.createClockStart();
			atlanticMultiChannelSinkConnectionPoint[i] = AtlanticSinkConnectionPoint.create();
			atlanticMultiChannelSourceConnectionPoint[i] = AtlanticSourceConnectionPoint.create();
			atlanticMultiChannelSourcePacketClassConnectionPoint[i] = AtlanticSourceConnectionPoint.create();
		}
	}

	/**
	 * Dispatches on isUseMAC first and isEnable_fifoless second. When no MAC is used, the fifoless
	 * flag is ignored and the result is the PCS list holding only the wire point.
	 */
	public synchronized List<IConnectionPoint> buildConnectionPoints(
			IEthernetCoreParameter parameters) {
		
		if (parameters.isUseMAC()) {
			if (parameters.isEnable_fifoless()) {
				return buildFifolessMACConnectionPoints(parameters);
			} else {				
				return buildLegacyMACConnectionPoints(parameters);
			}
		} else {
			return buildPCSConnectionPoints(parameters);
		}
	}

	/**
	 * Rebuilds all nine single-channel points before listing any of them, so the list never
	 * carries ports left over from an earlier parameter set. The points are listed in this order:
	 * sink, sink clock, source, source clock, avalon control, avalon clock and wire, followed by
	 * the two conditional entries. The sink and source clocks listed here are the same objects the
	 * streams were associated with while being built.
	 */
	public synchronized List<IConnectionPoint> buildLegacyMACConnectionPoints(
			IEthernetCoreParameter parameters) {
		buildAvalonClockConnectionPoint(parameters,
				EthernetConnectionPointNames.AVALON_CLOCK_CP_NAME.toString());
		buildAvalonSlaveConnectionPoint(parameters,
				EthernetConnectionPointNames.AVALON_CP_NAME.toString());
		buildAtlanticSinkClockConnectionPoint(parameters,
				EthernetConnectionPointNames.ATLANTIC_SINK_CLOCK_CP_NAME
						.toString());
		buildAtlanticSourceClockConnectionPoint(parameters,
				EthernetConnectionPointNames.ATLANTIC_SOURCE_CLOCK_CP_NAME
						.toString());
		buildWireConnectionPoint(parameters,
				EthernetConnectionPointNames.WIRE_CP_NAME.toString());
		buildNonExportedWireConnectionPoint(parameters,
				EthernetConnectionPointNames.NON_EXPORTED_WIRE_CP_NAME
						.toString());
		buildAtlanticSinkConnectionPoint(parameters,
				EthernetConnectionPointNames.ATLANTIC_SINK_CP_NAME.toString());
        buildAtlanticSourceConnectionPoint(parameters,
				EthernetConnectionPointNames.ATLANTIC_SOURCE_CP_NAME
						.toString());
        buildCalibrationBlockClockConnectionPoint(parameters,
        		EthernetConnectionPointNames.CALIBRATION_BLOCK_CLOCK_NAME.toString());

		// A new list on each call, but its elements are the shared field objects, which the next
		// build call clears and refills.
		List<IConnectionPoint> connectionPoints = new LinkedList<IConnectionPoint>();
		connectionPoints.add(atlanticSinkConnectionPoint);
		connectionPoints.add(atlanticSinkClockConnectionPoint);
		connectionPoints.add(atlanticSourceConnectionPoint);
		connectionPoints.add(atlanticSourceClockConnectionPoint);
		connectionPoints.add(avalonControlConnectionPoint);
		connectionPoints.add(avalonClockConnectionPoint);
		connectionPoints.add(wireConnectionPoint);
        // The non-exported wire was built above in every case and is only left out here for
        // SOPC_BUILDER. For example, SOPC_BUILDER with no calibration export gives 7 points, while
        // another tool context with the export on gives all 9.
        if (parameters.getToolContext() != IMegaWizard.EToolContext.SOPC_BUILDER)
            connectionPoints.add(nonExportedWireConnectionPoint);
        
        // In this path the calibration clock is its own point. The PCS-only wire point instead
        // receives addCalBlkClk ports on itself.
        if (parameters.isExport_calblkclk())
        	connectionPoints.add(calibrationBlockClockConnectionPoint);
        
		// Callers get the list in insertion order, since LinkedList keeps the order of add calls.
		return connectionPoints;
	}

	/**
	 * The PCS list holds only the wire point. buildWireConnectionPoint chooses its ports from
	 * getCore_variation, and a variation with no case there leaves the point with a name and
	 * module but no ports.
	 */
	public synchronized List<IConnectionPoint> buildPCSConnectionPoints(
			IEthernetCoreParameter parameters) {
		// Uses the same shared wireConnectionPoint as the legacy MAC path, so a PCS build
		// overwrites the wire point of an earlier MAC list.
		buildWireConnectionPoint(parameters,
				EthernetConnectionPointNames.WIRE_CP_NAME.toString());

		List<IConnectionPoint> connectionPoints = new LinkedList<IConnectionPoint>();
		connectionPoints.add(wireConnectionPoint);
		return connectionPoints;
	}

	/**
	 * First builds the shared points, then the seven per-channel points for each channel from 0 to
	 * getMax_channels() - 1, then the shared MDIO wire, and only then fills the list. Per-channel
	 * names end with an underscore and the channel number; for example, channel 2's sink is named
	 * ATLANTIC_SINK_CP_NAME.toString() + "_2". The shared points are built with channel number 0
	 * and the MDIO wire with -1. With 0 channels both loops are skipped and only the shared points
	 * are listed.
	 */
	public synchronized List<IConnectionPoint> buildFifolessMACConnectionPoints(
			IEthernetCoreParameter parameters) {
		// avalon clock
		buildMultiChannelAvalonClockConnectionPoint(parameters,
				EthernetConnectionPointNames.AVALON_CLOCK_CP_NAME.toString());
		// avalon slave
		buildMultiChannelAvalonSlaveConnectionPoint(parameters,
				EthernetConnectionPointNames.AVALON_CP_NAME.toString());
		// calibration block clock
		buildMultiChannelCalibrationBlockClockConnectionPoint(parameters,
				EthernetConnectionPointNames.CALIBRATION_BLOCK_CLOCK_NAME.toString(), 0);
        
		// atlantic rx fifo status clock
		buildMultiChannelRxAfullClockConnectionPoint(parameters, 
				EthernetConnectionPointNames.MAC_RX_FIFO_STATUS_CLOCK_NAME.toString(), 0);
		// atlantic rx fifo status
		buildMultiChannelAtlanticSinkReceiveFifoStatusConnectionPoint(parameters, 
				EthernetConnectionPointNames.MAC_RX_FIFO_STATUS_NAME.toString(), 0);
        
		// Each iteration writes the array slots for one channel. The loop bound comes from the
		// parameters, not from the array length, so it must not exceed MAX_SUPPORTED_CHANNEL.
		for (int channelCount = 0; channelCount < parameters.getMax_channels(); channelCount++) {
			// mac tx clock
			buildMultiChannelMacTxClockConnectionPoint(parameters,
					EthernetConnectionPointNames.MAC_TX_CLOCK_NAME.toString() + "_"
							+ channelCount, channelCount);
			// mac rx clock
			buildMultiChannelMacRxClockConnectionPoint(parameters,
					EthernetConnectionPointNames.MAC_RX_CLOCK_NAME.toString() + "_"
							+ channelCount, channelCount);
			
			// atlantic sink, tx
			buildMultiChannelAtlanticSinkConnectionPoint(parameters,
					EthernetConnectionPointNames.ATLANTIC_SINK_CP_NAME.toString() + "_" + channelCount,
					channelCount);
			// atlantic source, rx
			buildMultiChannelAtlanticSourceConnectionPoint(parameters,
					EthernetConnectionPointNames.ATLANTIC_SOURCE_CP_NAME.toString() + "_" + channelCount,
					channelCount);
			// atlantic source packet classification
			buildMultiChannelAtlanticSourcePacketClassificationConnectionPoint(parameters,
					EthernetConnectionPointNames.ATLANTIC_SOURCE_PACKET_CLASS_CP_NAME.toString() + "_" 
					+ channelCount, channelCount);
			
			// phy data interface wires
			buildMultiChannelWireConnectionPoint(parameters,
					EthernetConnectionPointNames.WIRE_CP_NAME.toString() + "_" + channelCount, channelCount);
			// non exported wire
			buildMultiChannelNonExportedWireConnectionPoint(parameters,
					EthernetConnectionPointNames.NON_EXPORTED_WIRE_CP_NAME
							.toString() + "_" + channelCount, channelCount);
		}
		
		// shared MDIO wires, not tied to a single channel
		buildMultiChannelMdioWireConnectionPoint(parameters,
				EthernetConnectionPointNames.WIRE_CP_NAME.toString(), -1);
		
        // The order is avalon clock, avalon control, optional MDIO wire, fifo status clock, fifo
        // status sink, then per channel: TX clock, RX clock, sink, source, packet classification
        // source, wire and optional non-exported wire, and last the optional calibration clock.
        // For example, 2 channels with MDIO on, outside SOPC_BUILDER and no calibration export,
        // give 5 + 2 × 7 = 19 points.
        List<IConnectionPoint> connectionPoints = new LinkedList<IConnectionPoint>();
        // clock, no association
        connectionPoints.add(avalonMultiChannelClockConnectionPoint);
        // avalon control, associate with clock
		connectionPoints.add(avalonMultiChannelControlConnectionPoint);
		
		// The MDIO wire point was built above whatever isUseMDIO returns, and is only listed here
		// when it is true.
		if (parameters.isUseMDIO())
			connectionPoints.add(wireMultiChannelMdioConnectionPoint);
		
		// The fifo status clock and sink are listed in every fifoless configuration, unlike the
		// MDIO and calibration points.
		connectionPoints.add(atlanticMultiChannelRxAfullClockConnectionPoint);
		connectionPoints.add(atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
        
        // Uses the same bound as the build loop, so each slot listed here was rebuilt during this
        // call; slots at or above the channel count keep their old contents but are never listed.
        for (int channelCount = 0; channelCount < parameters.getMax_channels(); channelCount++) {
			// mac tx clock
			connectionPoints.add(atlanticMultiChannelMacTxClockConnectionPoint[channelCount]);
			// mac rx clock
			connectionPoints.add(atlanticMultiChannelMacRxClockConnectionPoint[channelCount]);
	        // atlantic sink, tx
	        connectionPoints.add(atlanticMultiChannelSinkConnectionPoint[channelCount]);
			// atlantic source, rx
	        connectionPoints.add(atlanticMultiChannelSourceConnectionPoint[channelCount]);
			// atlantic source packet classification
	        connectionPoints.add(atlanticMultiChannelSourcePacketClassConnectionPoint[channelCount]);
	        // phy data interface wires
			connectionPoints.add(wireMultiChannelConnectionPoint[channelCount]);
			//non exported wire
			if (parameters.getToolContext() != IMegaWizard.EToolContext.SOPC_BUILDER)
				connectionPoints.add(nonExportedWireMultiChannelConnectionPoint[channelCount]);
        }
        
        // The calibration clock was built with channel 0 in every case and is listed only when
        // isExport_calblkclk is true.
        if (parameters.isExport_calblkclk())
        	connectionPoints.add(calibrationBlockMultiChannelClockConnectionPoint);
        
		// The list mixes shared points and per-channel slots, all of which the next call to this
		// method rebuilds in place.
		return connectionPoints;
	}

	/**
	 * Fills the single MDIO wire point used by every channel. channelNumber is passed to
	 * addMultiChannelMACMDIOInterface unchanged, and the fifoless path gives it -1. The name is
	 * WIRE_CP_NAME with no suffix, which keeps it distinct from the per-channel wires that carry
	 * "_0" and up.
	 */
	public synchronized void buildMultiChannelMdioWireConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int channelNumber) {
		wireMultiChannelMdioConnectionPoint.getSettablePorts().clear();
		wireMultiChannelMdioConnectionPoint.setName(connectionName);
		wireMultiChannelMdioConnectionPoint.setModule(parameters
				.getModuleCore());
		builder.addMultiChannelMACMDIOInterface(wireMultiChannelMdioConnectionPoint, channelNumber);
	}

	/**
	 * Unlike the list builders, this returns a newly created wire point on each call, so one
	 * simulation result is not rewritten by the next. When isUseMAC is false it returns null, so
	 * PCS-only cores have no simulation point and callers must handle null.
	 */
	public synchronized IConnectionPoint buildSimulationConnectionPoint(
			IEthernetCoreParameter parameters) {
		if (parameters.isUseMAC()) {
			if (parameters.isEnable_fifoless()) {
				return buildFifolessMACSimulationConnectionPoint(parameters);
			} else {				
				return buildLegacyMACSimulationConnectionPoint(parameters);
			}
		}
		
		return null;
	}

	/**
	 * Creates a point that is not stored in any field. The branches are: PCS with an embedded
	 * serdes gives SGMII ports plus optional powerdown and transceiver reconfiguration ports; PCS
	 * without one gives TBI ports; a plain MAC always gets addMACMIIInterface2 plus interface
	 * ports chosen from enable_maclite, maclite_gige and the GMII mode.
	 */
	private synchronized IConnectionPoint buildLegacyMACSimulationConnectionPoint(
			IEthernetCoreParameter parameters) {
		WireConnectionPoint simulationConnectionPoint = WireConnectionPoint
				.create();

		// Any exception thrown inside, including the one raised below, is caught and printed. The
		// point is then returned with whatever ports were added before the failure.
		try {
			if (parameters.isUseMAC()) {
				if (parameters.isUsePCS()) {
					if (parameters.isIfPCSuseEmbeddedSerdes()) {
						// SGMII
						builder.addSGMIIInterface(simulationConnectionPoint);
						if (parameters.isExport_pwrdn()) {
							builder.addExportedPowerdown(simulationConnectionPoint);
						}

						// Reconfiguration ports depend on the device family only for GXB
						// transceivers. The two STRATIXIIGX families get the alt2gxb ports only
						// when getEnable_alt_reconfig is true, STRATIXIV and ARRIAII get the
						// alt4gxb ports in every case, and any other family gets neither.
						if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
							IDeviceFamily.EDeviceFamily deviceFamily = parameters
									.getDeviceFamily();
							
							if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGX
									|| deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
								if (parameters.getEnable_alt_reconfig()) {
									builder.addAlt2gxbReconfigInterface(simulationConnectionPoint);
								}
							} else if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIV
									|| deviceFamily == IDeviceFamily.EDeviceFamily.ARRIAII) {
								builder.addAlt4gxbReconfigInterface(simulationConnectionPoint);
							}
						}
					} else {
						// TBI
						builder.addPCStoTBIInterface(simulationConnectionPoint);
					}

				} else {
					// MAC
					builder.addMACMIIInterface2(simulationConnectionPoint);
					
					// In maclite mode, gigabit chooses only GMII or RGMII ports, and a GMII mode
					// that is neither adds nothing beyond the addMACMIIInterface2 ports.
					// Non-gigabit maclite gets MII ports, plus collision ports when half-duplex
					// logic is enabled.
					if (parameters.isEnable_maclite()) {
						if (parameters.isMaclite_gige()) {
							if (parameters.getIfGMII().ifGmii()) {
								builder.addMACGMIIInterface(simulationConnectionPoint);
							} else if (parameters.getIfGMII().ifRgmii()) {
								builder.addMACRGMIIInterface(simulationConnectionPoint);
							}
						} else {
							builder.addMACMIIInterface(simulationConnectionPoint);
							
							if (parameters.isEnable_hd_logic())
								builder.addMACMIICollisionInterface(simulationConnectionPoint);
						}
					} else {
						// A full MAC in GMII mode gets MII ports, optional collision ports and
						// GMII ports together. RGMII mode gets only RGMII ports, and any other
						// mode falls back to MII plus optional collision ports.
						if (parameters.getIfGMII().ifGmii()) {
							builder.addMACMIIInterface(simulationConnectionPoint);
							
							if (parameters.isEnable_hd_logic())
								builder.addMACMIICollisionInterface(simulationConnectionPoint);
							
							builder.addMACGMIIInterface(simulationConnectionPoint);
						} else if (parameters.getIfGMII().ifRgmii()) {
							builder.addMACRGMIIInterface(simulationConnectionPoint);
						} else {
							//mii mode
							builder.addMACMIIInterface(simulationConnectionPoint);
							
							if (parameters.isEnable_hd_logic())
								builder.addMACMIICollisionInterface(simulationConnectionPoint);
						}
					}
				}
			} else {
				// Caught just below, so no caller sees it. buildSimulationConnectionPoint only
				// reaches this method when isUseMAC is true.
				throw new Exception("Invalid core configuration");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return simulationConnectionPoint;
	}

	/**
	 * Collects every channel's simulation ports on one new wire point rather than making a point
	 * per channel. When isEnable_sgmii is true, the SGMII clock ports are added once, with channel
	 * 0, before the loop. With getMax_channels() at 0, the point holds at most those clock ports.
	 */
	private synchronized IConnectionPoint buildFifolessMACSimulationConnectionPoint(
			IEthernetCoreParameter parameters) {
		WireConnectionPoint simulationConnectionPoint = WireConnectionPoint.create();

		if (parameters.isEnable_sgmii())
				builder.addMultiChannelSGMIIClockInterface(simulationConnectionPoint, 0);
		
		for (int i = 0; i < parameters.getMax_channels(); i++)
		{
			buildPerChannelSimulationConnectionPoint(parameters, simulationConnectionPoint, i);
		}
		
		return simulationConnectionPoint;
	}

	/**
	 * Adds one channel's ports to the given point, so repeated calls build up one combined point.
	 * A MAC_ONLY variation first adds that channel's MII clock. The PCS branches then follow the
	 * legacy method using the multi-channel builder calls. The MAC branch has no maclite case: the
	 * GMII mode alone chooses GMII plus MII, RGMII, or MII. Exceptions are caught and printed
	 * here, so a failure in one channel does not stop the caller's loop from handling the rest.
	 */
	synchronized void buildPerChannelSimulationConnectionPoint(
			IEthernetCoreParameter parameters,
			WireConnectionPoint simulationConnectionPoint, int channelNumber) {

		try {
			if (parameters.isUseMAC()) {
				if (parameters.getCore_variation() == IEthernetCoreParameter.eCoreVariation.MAC_ONLY) {
					builder.addMultiChannelMACMIIClock(simulationConnectionPoint, channelNumber);
				}
				
				if (parameters.isUsePCS()) {
					if (parameters.isIfPCSuseEmbeddedSerdes()) {
						builder.addMultiChannelSGMIISerialInterface(simulationConnectionPoint, channelNumber);
						if (parameters.isExport_pwrdn()) {
							builder.addMultiChannelExportedPowerdown(simulationConnectionPoint, channelNumber);
						}
						if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
							IDeviceFamily.EDeviceFamily deviceFamily = parameters
									.getDeviceFamily();
							if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGX
									|| deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
								if (parameters.getEnable_alt_reconfig()) {
									builder.addMultiChannelAlt2gxbReconfigInterface(simulationConnectionPoint, channelNumber);
								}
							} else if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIV
									|| deviceFamily == IDeviceFamily.EDeviceFamily.ARRIAII) {
								builder.addMultiChannelAlt4gxbReconfigInterface(simulationConnectionPoint, channelNumber);
							}

						}
					} else {
						builder.addMultiChannelPCStoTBIInterface(simulationConnectionPoint, channelNumber);
					}
				} else {
					// MAC
					builder.addMultiChannelMACMIIInterface2(simulationConnectionPoint, channelNumber);
						// Here GMII mode adds GMII ports before MII ports, the reverse of the
						// order used by the legacy simulation method.
						if (parameters.getIfGMII().ifGmii()) {
							builder.addMultiChannelMACGMIIInterface(simulationConnectionPoint, channelNumber);
							builder.addMultiChannelMACMIIInterface(simulationConnectionPoint, channelNumber);
							if (parameters.isEnable_hd_logic())
								builder.addMultiChannelMACMIICollisionInterface(simulationConnectionPoint, channelNumber);
						} else if (parameters.getIfGMII().ifRgmii()) {
							builder.addMultiChannelMACRGMIIInterface(simulationConnectionPoint, channelNumber);
						} else {
							builder.addMultiChannelMACMIIInterface(simulationConnectionPoint, channelNumber);
							if (parameters.isEnable_hd_logic())
								builder.addMultiChannelMACMIICollisionInterface(simulationConnectionPoint, channelNumber);

						}
					}
			} else {
				throw new Exception("Invalid core configuration");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the legacy source, sets its module and name, associates it with the source clock
	 * point and fixes ready latency at 0. The atlantic builder then adds the data ports, and the
	 * width, symbols per beat and packet description are set last. The symbols-per-beat step
	 * divides by getDataBitsPerSymbol, which must therefore be nonzero.
	 */
	synchronized void buildAtlanticSourceConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		atlanticSourceConnectionPoint.getSettablePorts().clear();
		atlanticSourceConnectionPoint.setModule(parameters.getModuleCore());
		atlanticSourceConnectionPoint.setName(connectionName);
		atlanticSourceConnectionPoint
				.setAssociatedClockReset(atlanticSourceClockConnectionPoint);
		atlanticSourceConnectionPoint.setReadyLatency(0);
		getAtlanticBuilder().addAtlanticSourceConnectionPoint(parameters,
				atlanticSourceConnectionPoint);
		setAtlanticDataBitsPerSymbol(parameters, atlanticSourceConnectionPoint);
		setAtlanticSymbolsPerBeat(parameters, atlanticSourceConnectionPoint);
		setAtlanticPacketDescriptor(atlanticSourceConnectionPoint);
		setAtlanticErrorDescriptor(atlanticSourceConnectionPoint);
	}

	/**
	 * Follows the same steps as the source, but associates the sink with the sink clock point and
	 * sets no ready latency here.
	 */
	synchronized void buildAtlanticSinkConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		atlanticSinkConnectionPoint.getSettablePorts().clear();
		atlanticSinkConnectionPoint.setModule(parameters.getModuleCore());
		atlanticSinkConnectionPoint.setName(connectionName);
		atlanticSinkConnectionPoint
				.setAssociatedClockReset(atlanticSinkClockConnectionPoint);
		getAtlanticBuilder().addAtlanticSinkConnectionPoint(parameters,
				atlanticSinkConnectionPoint);
		setAtlanticDataBitsPerSymbol(parameters, atlanticSinkConnectionPoint);
		setAtlanticSymbolsPerBeat(parameters, atlanticSinkConnectionPoint);
		setAtlanticPacketDescriptor(atlanticSinkConnectionPoint);
		setAtlanticErrorDescriptor(atlanticSinkConnectionPoint);
	}

	/**
	 * Associates slot channelNumber with the RX clock of the same index, so channel 1's source is
	 * tied to atlanticMultiChannelMacRxClockConnectionPoint[1]. channelNumber must lie between 0
	 * and MAX_SUPPORTED_CHANNEL - 1. Symbols per beat come from FIFOLESS_MAC_DATA_WIDTH rather
	 * than from the enable_ena width that the legacy source uses.
	 */
	synchronized void buildMultiChannelAtlanticSourceConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int channelNumber) {
		atlanticMultiChannelSourceConnectionPoint[channelNumber].getSettablePorts().clear();
		atlanticMultiChannelSourceConnectionPoint[channelNumber].setModule(parameters.getModuleCore());
		atlanticMultiChannelSourceConnectionPoint[channelNumber].setName(connectionName);
		atlanticMultiChannelSourceConnectionPoint[channelNumber]
				.setAssociatedClockReset(atlanticMultiChannelMacRxClockConnectionPoint[channelNumber]);
		atlanticMultiChannelSourceConnectionPoint[channelNumber].setReadyLatency(0);
		getAtlanticBuilder().addMultiChannelAtlanticSourceConnectionPoint(parameters,
				atlanticMultiChannelSourceConnectionPoint[channelNumber], channelNumber);		
		setMultiChannelAtlanticDataBitsPerSymbol(parameters, atlanticMultiChannelSourceConnectionPoint[channelNumber]);
		setMultiChannelAtlanticSymbolsPerBeat(parameters, atlanticMultiChannelSourceConnectionPoint[channelNumber]);
		setMultiChannelAtlanticPacketDescriptor(atlanticMultiChannelSourceConnectionPoint[channelNumber]);
		setMultiChannelAtlanticErrorDescriptor(atlanticMultiChannelSourceConnectionPoint[channelNumber]);
	}
	
	/**
	 * Associates slot channelNumber with the TX clock of the same index. As with the legacy sink,
	 * no ready latency is set.
	 */
	synchronized void buildMultiChannelAtlanticSinkConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int channelNumber) {
		atlanticMultiChannelSinkConnectionPoint[channelNumber].getSettablePorts().clear();
		atlanticMultiChannelSinkConnectionPoint[channelNumber].setModule(parameters.getModuleCore());
		atlanticMultiChannelSinkConnectionPoint[channelNumber].setName(connectionName);
		atlanticMultiChannelSinkConnectionPoint[channelNumber]
				.setAssociatedClockReset(atlanticMultiChannelMacTxClockConnectionPoint[channelNumber]);
		getAtlanticBuilder().addMultiChannelAtlanticSinkConnectionPoint(parameters, 
				atlanticMultiChannelSinkConnectionPoint[channelNumber], channelNumber);
		setMultiChannelAtlanticDataBitsPerSymbol(parameters, atlanticMultiChannelSinkConnectionPoint[channelNumber]);
		setMultiChannelAtlanticSymbolsPerBeat(parameters, atlanticMultiChannelSinkConnectionPoint[channelNumber]);
		setMultiChannelAtlanticPacketDescriptor(atlanticMultiChannelSinkConnectionPoint[channelNumber]);
		setMultiChannelAtlanticErrorDescriptor(atlanticMultiChannelSinkConnectionPoint[channelNumber]);
	}

	/**
	 * Shares the channel's RX clock with the data source of the same index. Its width and symbols
	 * per beat come from the fixed classification settings rather than from the parameters,
	 * although parameters is still passed along.
	 */
	synchronized void buildMultiChannelAtlanticSourcePacketClassificationConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int channelNumber) {
		atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber].getSettablePorts().clear();
		atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber].setModule(parameters.getModuleCore());
		atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber].setName(connectionName);
		atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber]
				.setAssociatedClockReset(atlanticMultiChannelMacRxClockConnectionPoint[channelNumber]);
		atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber].setReadyLatency(0);
		getAtlanticBuilder().addMultiChannelAtlanticSourcePacketClassificationConnectionPoint(parameters,
				atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber], channelNumber);		
		setMultiChannelAtlanticPacketClassificationDataBitsPerSymbol(parameters, atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber]);
		setMultiChannelAtlanticPacketClassificationSymbolsPerBeat(parameters, atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber]);
		setMultiChannelAtlanticPacketClassificationPacketDescriptor(atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber]);
		setMultiChannelAtlanticPacketClassificationErrorDescriptor(atlanticMultiChannelSourcePacketClassConnectionPoint[channelNumber]);
	}

	/**
	 * One fifo status sink for all channels, named without a suffix and associated with the RX
	 * almost-full clock point. channelNumber is only passed on to the atlantic builder, and the
	 * fifoless path gives it 0. Its max channel is derived from the channel count by
	 * setMultiChannelAtlanticFifoStatusMaxChannelDescriptor.
	 */
	synchronized void buildMultiChannelAtlanticSinkReceiveFifoStatusConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int channelNumber) {
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint.getSettablePorts().clear();
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint.setModule(parameters.getModuleCore());
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint.setName(connectionName);
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint.setAssociatedClockReset(atlanticMultiChannelRxAfullClockConnectionPoint);  
		atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint.setReadyLatency(0);
		getAtlanticBuilder().addMultiChannelAtlanticSinkFifoStatusConnectionPoint(parameters,
				atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint, channelNumber);
		setMultiChannelAtlanticFifoStatusMaxChannelDescriptor(parameters,
				atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
		setMultiChannelAtlanticFifoStatusDataBitsPerSymbol(parameters,
				atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
		setMultiChannelAtlanticFifoStatusSymbolsPerBeat(parameters,
				atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
		setMultiChannelAtlanticFifoStatusPacketDescriptor(atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
		setMultiChannelAtlanticFifoStatusErrorDescriptor(atlanticMultiChannelSinkReceiveFifoStatusConnectionPoint);
	}
	
	/**
	 * Chooses ports by getCore_variation. bReducedGMII is read once and used only by the MAC_ONLY
	 * and SMALL_MAC_GIGE cases. Any variation without a case leaves the point with only its name
	 * and module.
	 */
	synchronized void buildWireConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		wireConnectionPoint.getSettablePorts().clear();
		wireConnectionPoint.setName(connectionName);
		wireConnectionPoint.setModule(parameters.getModuleCore());
		boolean bReducedGMII = (parameters.getIfGMII()).ifRgmii();

		switch (parameters.getCore_variation()) {
		// RGMII mode gets only RGMII ports; otherwise GMII, MII and optional collision ports are
		// added. Both paths then add the MII2 and MII control ports, and MDIO ports when isUseMDIO
		// is true.
		case MAC_ONLY:
			if (bReducedGMII) {
				builder.addMACRGMIIInterface(wireConnectionPoint);
			} else {
				builder.addMACGMIIInterface(wireConnectionPoint);
				builder.addMACMIIInterface(wireConnectionPoint);
				if (parameters.isEnable_hd_logic())
					builder.addMACMIICollisionInterface(wireConnectionPoint);
			}
			builder.addMACMIIInterface2(wireConnectionPoint);
			builder.addMACMIIControlInterface(wireConnectionPoint);
			if (parameters.isUseMDIO())
				builder.addMACMDIOInterface(wireConnectionPoint);
			break;
			
		// The 10/100 small MAC ignores the GMII mode entirely and always gets MII ports.
		case SMALL_MAC_10_100:
			builder.addMACMIIInterface(wireConnectionPoint);
			builder.addMACMIIInterface2(wireConnectionPoint);
			builder.addMACMIIControlInterface(wireConnectionPoint);
			if (parameters.isUseMDIO())
				builder.addMACMDIOInterface(wireConnectionPoint);
			if (parameters.isEnable_hd_logic())
				builder.addMACMIICollisionInterface(wireConnectionPoint);
			
			break;
		// For the gigabit small MAC, collision ports are added only in the non-reduced branch,
		// after the GMII ports.
		case SMALL_MAC_GIGE:
			builder.addMACMIIInterface2(wireConnectionPoint);
			builder.addMACMIIControlInterface(wireConnectionPoint);
			if (parameters.isUseMDIO())
				builder.addMACMDIOInterface(wireConnectionPoint);
			if (bReducedGMII) {
				builder.addMACRGMIIInterface(wireConnectionPoint);
			} else {
				builder.addMACGMIIInterface(wireConnectionPoint);
				if (parameters.isEnable_hd_logic())
					builder.addMACMIICollisionInterface(wireConnectionPoint);
			}
			break;

		// MAC_PCS gets the SOPC variant of the LED ports. Exported powerdown is added only with an
		// embedded serdes; without one, PMA powerdown control and TBI ports are added instead.
		case MAC_PCS:
			if (parameters.isUseMDIO())
				builder.addMACMDIOInterface(wireConnectionPoint);
			builder.addPCSLEDInterfaceSopc(wireConnectionPoint, parameters);

			if (parameters.isIfPCSuseEmbeddedSerdes()) {
				// PCS optional
				// SGMII Serdes interface
				builder.addSGMIIInterface(wireConnectionPoint);

				if (parameters.isExport_pwrdn()) {
					builder.addExportedPowerdown(wireConnectionPoint);
				}

				if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
					IDeviceFamily.EDeviceFamily deviceFamily = parameters
							.getDeviceFamily();

					if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGX
							|| deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
						if (parameters.getEnable_alt_reconfig()) {
							builder.addAlt2gxbReconfigInterface(wireConnectionPoint);
						}
					} else if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIV
							|| deviceFamily == IDeviceFamily.EDeviceFamily.ARRIAII) {
						builder.addAlt4gxbReconfigInterface(wireConnectionPoint);
					}

				}
			} else {
				// PCS optional
				builder.addPCStoPMAPowerdownControl(wireConnectionPoint);
				// TBI interface
				builder.addPCStoTBIInterface(wireConnectionPoint);
			}

			break;

		// PCS_ONLY adds the PCS and asynchronous reset interfaces first. After the serdes branch
		// it adds LED ports, then powerdown, calibration clock and MAC clock enable ports from
		// their flags, whichever serdes branch ran.
		case PCS_ONLY:
			builder.addPCSInterface(wireConnectionPoint,
					parameters);
			builder.addAsyncResetInterface(wireConnectionPoint);

			if (parameters.isIfPCSuseEmbeddedSerdes()) {
				builder.addPcsPmaRegisterInterface(wireConnectionPoint);
				// SGMII Serdes interface
				builder.addSGMIIInterface(wireConnectionPoint);

				// Uses the same device-family rules as MAC_PCS. Here the serdes branch has no
				// exported powerdown of its own, because PCS_ONLY adds it after the branch.
				if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
					IDeviceFamily.EDeviceFamily deviceFamily = parameters
							.getDeviceFamily();
					if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGX
							|| deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
						if (parameters.getEnable_alt_reconfig()) {
							builder.addAlt2gxbReconfigInterface(wireConnectionPoint);
						}
					} else if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIV
							|| deviceFamily == IDeviceFamily.EDeviceFamily.ARRIAII) {
						builder.addAlt4gxbReconfigInterface(wireConnectionPoint);
					}
				}
			} else {
				// PCS optional
				builder.addPCStoPMAPowerdownControl(wireConnectionPoint);
				// TBI interface
				builder.addPCStoTBIInterface(wireConnectionPoint);
				// Clock Inteface
				builder.addPcsClockInterface(wireConnectionPoint);
				// Register Interface
				builder.addPcsRegisterInterface(wireConnectionPoint);
				// Register Reset Interface
				builder.addPcsRegisterResetInterface(wireConnectionPoint);
			}

			// LED interface
			builder.addPCSLEDInterface(wireConnectionPoint, parameters);

			if (parameters.isExport_pwrdn()) {
				builder.addExportedPowerdown(wireConnectionPoint);
			}

			// In the PCS-only shape the calibration clock ports go into this wire point, since
			// buildPCSConnectionPoints lists no separate calibration point.
			if (parameters.isExport_calblkclk()) {
				builder.addCalBlkClk(wireConnectionPoint);
			}

			if (parameters.isEnable_sgmii()) {
				builder.addPcsMacClockEnableInterface(wireConnectionPoint);
			}
			break;

		// Any other variation, including a null-safe switch target never reached here, adds no
		// ports to the cleared point.
		default:
			break;
		}
	}

	/**
	 * Builds slot i in two passes: the first switch adds clock ports and the second adds data and
	 * control ports. Only MAC_ONLY and MAC_PCS produce ports; other variations leave the slot with
	 * a name and module only. MDIO ports never go here, since they belong to the shared MDIO
	 * point.
	 */
	synchronized void buildMultiChannelWireConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int i) {
		wireMultiChannelConnectionPoint[i].getSettablePorts().clear();
		wireMultiChannelConnectionPoint[i].setName(connectionName);
		wireMultiChannelConnectionPoint[i].setModule(parameters.getModuleCore());
		boolean bReducedGMII = (parameters.getIfGMII()).ifRgmii();

		// clock interfaces; with an embedded serdes only channel 0 carries the shared clock
		switch (parameters.getCore_variation()) {
			case MAC_ONLY:
				builder.addMultiChannelMACMIIClock(wireMultiChannelConnectionPoint[i], i);
				break;
			case MAC_PCS:
				// Both the slot and the builder channel are written as 0 rather than i, which
				// agrees with the i == 0 test.
				if (parameters.isIfPCSuseEmbeddedSerdes() && i == 0)
					builder.addMultiChannelSGMIIClockInterface(wireMultiChannelConnectionPoint[0], 0);
				break;
			default:
				break;
		}
			
		// The second pass needs no check for i == 0 except for the reference clock, so every
		// channel below gets the same set of data ports.
		switch (parameters.getCore_variation()) {
		case MAC_ONLY:
			if (bReducedGMII) {
				builder.addMultiChannelMACRGMIIInterface(wireMultiChannelConnectionPoint[i], i);
			} else {
				builder.addMultiChannelMACGMIIInterface(wireMultiChannelConnectionPoint[i], i);
				builder.addMultiChannelMACMIIInterface(wireMultiChannelConnectionPoint[i], i);
				if (parameters.isEnable_hd_logic())
					builder.addMultiChannelMACMIICollisionInterface(wireMultiChannelConnectionPoint[i], i);
			}
			builder.addMultiChannelMACMIIInterface2(wireMultiChannelConnectionPoint[i], i);
			builder.addMultiChannelMACMIIControlInterface(wireMultiChannelConnectionPoint[i], i);

			break;

		case MAC_PCS:
			builder.addMultiChannelPCSLEDInterfaceSopc(wireMultiChannelConnectionPoint[i], parameters, i);

			// With an embedded serdes, each channel gets its own serial ports, optional powerdown
			// ports and reconfiguration ports. Without one, slot 0 alone gets reference clock
			// ports when isEnable_sgmii is true, and every slot gets PMA powerdown control and TBI
			// ports. For example, with 4 channels and SGMII on, slot 0 gets three interfaces and
			// slots 1 to 3 get two each.
			if (parameters.isIfPCSuseEmbeddedSerdes()) {
				// PCS optional
				// SGMII Serdes interface
				builder.addMultiChannelSGMIISerialInterface(wireMultiChannelConnectionPoint[i], i);

				if (parameters.isExport_pwrdn()) {
					builder.addMultiChannelExportedPowerdown(wireMultiChannelConnectionPoint[i], i);
				}

				if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
					IDeviceFamily.EDeviceFamily deviceFamily = parameters
							.getDeviceFamily();

					if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGX
							|| deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
						if (parameters.getEnable_alt_reconfig()) {
							builder.addMultiChannelAlt2gxbReconfigInterface(wireMultiChannelConnectionPoint[i], i);
						}
					} else if (deviceFamily == IDeviceFamily.EDeviceFamily.STRATIXIV
							|| deviceFamily == IDeviceFamily.EDeviceFamily.ARRIAII) {
						builder.addMultiChannelAlt4gxbReconfigInterface(wireMultiChannelConnectionPoint[i], i);
					}

				}
			} else {
				// PCS optional
				if (parameters.isEnable_sgmii() && i == 0)
					builder.addMultiChannelPCStoRefClkInterface(wireMultiChannelConnectionPoint[i], i);
				
				builder.addMultiChannelPCStoPMAPowerdownControl(wireMultiChannelConnectionPoint[i], i);
				// TBI interface
				builder.addMultiChannelPCStoTBIInterface(wireMultiChannelConnectionPoint[i], i);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * All four MAC variations get the sink component-specific ports. Only MAC_ONLY and MAC_PCS add
	 * flow control and magic packet ports from their flags. PCS_ONLY and any other variation leave
	 * the point empty.
	 */
	synchronized void buildNonExportedWireConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		nonExportedWireConnectionPoint.getSettablePorts().clear();
		nonExportedWireConnectionPoint.setName(connectionName);
		nonExportedWireConnectionPoint.setModule(parameters.getModuleCore());

		switch (parameters.getCore_variation()) {
		case MAC_ONLY:
			atlanticBuilder
					.addAtlanticSinkComponentSpecificPorts(nonExportedWireConnectionPoint);
			if (parameters.isEnable_mac_flow_ctrl()) {
				atlanticBuilder
						.addFlowControlPorts(nonExportedWireConnectionPoint);
			}
			if (parameters.isEnable_magic_detect()) {
				atlanticBuilder
						.addMagicPacketDetectionPorts(nonExportedWireConnectionPoint);
			}
			break;
			
		case SMALL_MAC_10_100:
			atlanticBuilder
					.addAtlanticSinkComponentSpecificPorts(nonExportedWireConnectionPoint);
			
			break;
		case SMALL_MAC_GIGE:
			atlanticBuilder
					.addAtlanticSinkComponentSpecificPorts(nonExportedWireConnectionPoint);
			
			break;
		case MAC_PCS:
			atlanticBuilder
					.addAtlanticSinkComponentSpecificPorts(nonExportedWireConnectionPoint);
			if (parameters.isEnable_mac_flow_ctrl()) {
				atlanticBuilder
						.addFlowControlPorts(nonExportedWireConnectionPoint);
			}
			if (parameters.isEnable_magic_detect()) {
				atlanticBuilder
						.addMagicPacketDetectionPorts(nonExportedWireConnectionPoint);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Only MAC_ONLY and MAC_PCS add ports here; the small MAC variations have no case and leave
	 * slot i empty. The flow control and magic packet ports follow the same flags as in the
	 * single-channel version.
	 */
	synchronized void buildMultiChannelNonExportedWireConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName, int i) {
		nonExportedWireMultiChannelConnectionPoint[i].getSettablePorts().clear();
		nonExportedWireMultiChannelConnectionPoint[i].setName(connectionName);
		nonExportedWireMultiChannelConnectionPoint[i].setModule(parameters.getModuleCore());

		switch (parameters.getCore_variation()) {
		case MAC_ONLY:
				atlanticBuilder.addMultiChannelAtlanticSinkComponentSpecificPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			if (parameters.isEnable_mac_flow_ctrl()) {
				atlanticBuilder
						.addMultiChannelFlowControlPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			}
			if (parameters.isEnable_magic_detect()) {
				atlanticBuilder
						.addMultiChannelMagicPacketDetectionPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			}
			break;
		case MAC_PCS:
			atlanticBuilder
					.addMultiChannelAtlanticSinkComponentSpecificPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			if (parameters.isEnable_mac_flow_ctrl()) {
				atlanticBuilder
						.addMultiChannelFlowControlPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			}
			if (parameters.isEnable_magic_detect()) {
				atlanticBuilder
						.addMultiChannelMagicPacketDetectionPorts(nonExportedWireMultiChannelConnectionPoint[i], i);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets dynamic address alignment and read and write wait times of 1, and associates the point
	 * with the legacy avalon clock. It then attaches an IElementExtAssignments extension carrying
	 * isEthernetMacDevice set to true, and has the builder add the register interface last.
	 */
	synchronized void buildAvalonSlaveConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName) {
		avalonControlConnectionPoint.getSettablePorts().clear();
		avalonControlConnectionPoint.setModule(parameters.getModuleCore());
		avalonControlConnectionPoint.setName(connectionPointName);
		avalonControlConnectionPoint.setAddressAlignment(AvalonConnectionPoint.AddressAlignment.DYNAMIC);
		avalonControlConnectionPoint.setReadWaitTime(1);
		avalonControlConnectionPoint.setWriteWaitTime(1);
		avalonControlConnectionPoint
				.setAssociatedClockReset(avalonClockConnectionPoint);

		avalonControlConnectionPoint.addExtension(
				new IElementExtAssignments() {
					// Builds a new LinkedHashMap on each call, so callers get an independent map
					// each time. The map is returned after the Configuration built on it has been
					// given the isEthernetMacDevice entry.
					public Map<String, String> getExtAssignments() {
						Map<String, String> assignments = new LinkedHashMap<String, String>(); 
						Configuration config = new Configuration(assignments);
						config.addBoolean("isEthernetMacDevice", true);
						return assignments;
					}
				}, IElementExtAssignments.class);

		builder.addMacRegisterInterface(avalonControlConnectionPoint);
	}

	/**
	 * The legacy avalon clock point gets both the MAC clock ports and the register reset ports, so
	 * clock and reset travel on one point.
	 */
	synchronized void buildAvalonClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName) {
		avalonClockConnectionPoint.getSettablePorts().clear();
		avalonClockConnectionPoint.setName(connectionPointName);
		avalonClockConnectionPoint.setModule(parameters.getModuleCore());

		builder.addMacClockInterface(avalonClockConnectionPoint);
		builder.addMacRegisterResetInterface(avalonClockConnectionPoint);
	}

	/**
	 * The source clock ports come from the atlantic builder rather than from the general builder.
	 */
	synchronized void buildAtlanticSourceClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		atlanticSourceClockConnectionPoint.getSettablePorts().clear();
		atlanticSourceClockConnectionPoint.setName(connectionName);
		atlanticSourceClockConnectionPoint.setModule(parameters.getModuleCore());

		getAtlanticBuilder().addAtlanticSourceClockPort(
				atlanticSourceClockConnectionPoint);
	}

	/**
	 * The sink clock ports come from the atlantic builder, matching the source clock.
	 */
	synchronized void buildAtlanticSinkClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionName) {
		atlanticSinkClockConnectionPoint.getSettablePorts().clear();
		atlanticSinkClockConnectionPoint.setName(connectionName);
		atlanticSinkClockConnectionPoint.setModule(parameters.getModuleCore());

		getAtlanticBuilder().addAtlanticSinkClockPort(
				atlanticSinkClockConnectionPoint);
	}

	/**
	 * Used only by the legacy MAC path; the PCS-only path adds calibration clock ports to the wire
	 * point instead.
	 */
	synchronized void buildCalibrationBlockClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName) {
		calibrationBlockClockConnectionPoint.getSettablePorts().clear();
		calibrationBlockClockConnectionPoint.setName(connectionPointName);
		calibrationBlockClockConnectionPoint.setModule(parameters.getModuleCore());

		builder.addCalBlkClk(calibrationBlockClockConnectionPoint);
	}
	
	/**
	 * One point shared by all channels. The fifoless path builds it with channel 0 and lists it
	 * only when isExport_calblkclk is true.
	 */
	synchronized void buildMultiChannelCalibrationBlockClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName, int channelNumber) {
		calibrationBlockMultiChannelClockConnectionPoint.getSettablePorts().clear();
		calibrationBlockMultiChannelClockConnectionPoint.setName(connectionPointName);
		calibrationBlockMultiChannelClockConnectionPoint.setModule(parameters.getModuleCore());

		builder.addMultiChannelCalBlkClk(calibrationBlockMultiChannelClockConnectionPoint, channelNumber);
	}	
	
	/**
	 * The fifoless path calls this once with channel 0, and the fifo status sink is associated
	 * with the resulting point.
	 */
	synchronized void buildMultiChannelRxAfullClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName, int channelNumber) {
		atlanticMultiChannelRxAfullClockConnectionPoint.getSettablePorts().clear();
		atlanticMultiChannelRxAfullClockConnectionPoint.setName(connectionPointName);
		atlanticMultiChannelRxAfullClockConnectionPoint.setModule(parameters.getModuleCore());

		builder.addMultiChannelRxAfullClk(atlanticMultiChannelRxAfullClockConnectionPoint, channelNumber);
	}	
	
	/**
	 * Applies the same alignment, wait times and extension as the legacy avalon slave. It is tied
	 * to the multi-channel clock, and the register interface is sized by getMax_channels() rather
	 * than built per channel.
	 */
	synchronized void buildMultiChannelAvalonSlaveConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName) {
		avalonMultiChannelControlConnectionPoint.getSettablePorts().clear();
		avalonMultiChannelControlConnectionPoint.setModule(parameters.getModuleCore());
		avalonMultiChannelControlConnectionPoint.setName(connectionPointName);
		avalonMultiChannelControlConnectionPoint.setAddressAlignment(AvalonConnectionPoint.AddressAlignment.DYNAMIC);
		avalonMultiChannelControlConnectionPoint.setReadWaitTime(1);
		avalonMultiChannelControlConnectionPoint.setWriteWaitTime(1);
		avalonMultiChannelControlConnectionPoint
				.setAssociatedClockReset(avalonMultiChannelClockConnectionPoint);

		avalonMultiChannelControlConnectionPoint.addExtension(
				new IElementExtAssignments() {
					public Map<String, String> getExtAssignments() {
						Map<String, String> assignments = new LinkedHashMap<String, String>(); 
						Configuration config = new Configuration(assignments);
						config.addBoolean("isEthernetMacDevice", true);
						return assignments;
					}
				}, IElementExtAssignments.class);

		builder.addMultiChannelMacRegisterInterface(avalonMultiChannelControlConnectionPoint, parameters.getMax_channels());
	}

	/**
	 * Both the clock and the register reset interfaces receive the channel count, so one point
	 * serves every channel.
	 */
	synchronized void buildMultiChannelAvalonClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName) {
		avalonMultiChannelClockConnectionPoint.getSettablePorts().clear();
		avalonMultiChannelClockConnectionPoint.setName(connectionPointName);
		avalonMultiChannelClockConnectionPoint.setModule(parameters.getModuleCore());

		builder.addMultiChannelMacClockInterface(avalonMultiChannelClockConnectionPoint, parameters.getMax_channels());
		builder.addMultiChannelMacRegisterResetInterface(avalonMultiChannelClockConnectionPoint, parameters.getMax_channels());
	}
	
	/**
	 * Fixes the clock rate at 125000000L for every channel, whatever the parameters say, and sets
	 * it before the name and module.
	 */
	synchronized void buildMultiChannelMacTxClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName, int i) {
		atlanticMultiChannelMacTxClockConnectionPoint[i].getSettablePorts().clear();
		atlanticMultiChannelMacTxClockConnectionPoint[i].setClockRate(125000000L);
		atlanticMultiChannelMacTxClockConnectionPoint[i].setName(connectionPointName);
		atlanticMultiChannelMacTxClockConnectionPoint[i].setModule(parameters.getModuleCore());

		builder.addMultiChannelMacTxClockInterface(atlanticMultiChannelMacTxClockConnectionPoint[i], i);
	}
	
	/**
	 * Uses the same fixed rate of 125000000L as the TX clock of the same channel.
	 */
	synchronized void buildMultiChannelMacRxClockConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName, int channelNumber) {
		atlanticMultiChannelMacRxClockConnectionPoint[channelNumber].getSettablePorts().clear();
		atlanticMultiChannelMacRxClockConnectionPoint[channelNumber].setClockRate(125000000L);
		atlanticMultiChannelMacRxClockConnectionPoint[channelNumber].setName(connectionPointName);
		atlanticMultiChannelMacRxClockConnectionPoint[channelNumber].setModule(parameters.getModuleCore());

		builder.addMultiChannelMacRxClockInterface(atlanticMultiChannelMacRxClockConnectionPoint[channelNumber], channelNumber);
	}

	/**
	 * Fills one interrupt start slot. channelNumber must be below MAX_SUPPORTED_CHANNEL.
	 */
	synchronized void buildMultiChannelFlowControlInterruptConnectionPoint(
			IEthernetCoreParameter parameters, String connectionPointName, int channelNumber) {
		avalonMultiChannelFlowControlInterruptConnectionPoint[channelNumber].getSettablePorts().clear();
		avalonMultiChannelFlowControlInterruptConnectionPoint[channelNumber].setName(connectionPointName);
		avalonMultiChannelFlowControlInterruptConnectionPoint[channelNumber].setModule(parameters.getModuleCore());

		builder.addMultiChannelFlowControlInterruptInterface(avalonMultiChannelFlowControlInterruptConnectionPoint[channelNumber], channelNumber);
	}

	/**
	 * Returns the same object as the atlanticBuilder field.
	 */
	private synchronized EthernetAtlanticConnectionPointsBuilder getAtlanticBuilder() {
		return atlanticBuilder;
	}

	/**
	 * Copies the width straight from the parameters, so a zero here also makes
	 * setAtlanticSymbolsPerBeat divide by zero.
	 */
	protected synchronized void setAtlanticDataBitsPerSymbol(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		atlantic.setDataBitsPerSymbol(parameters.getDataBitsPerSymbol());
	}

	/**
	 * Divides the fifo width from getEnable_ena by the bits per symbol, using integer division.
	 * For example, 32 and 8 give 4, and 36 and 8 also give 4 because the remainder is dropped; a
	 * bits-per-symbol of 0 throws ArithmeticException.
	 */
	protected synchronized void setAtlanticSymbolsPerBeat(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		int fifoWidth = parameters.getEnable_ena();
		int dataBitsPerSymbol = parameters.getDataBitsPerSymbol();
		int fifoSymbolsPerBeat = fifoWidth / dataBitsPerSymbol;
		atlantic.setSymbolsPerBeat(fifoSymbolsPerBeat);
	}

	/**
	 * Sets one fixed packet description string, the same one every Atlantic point of this factory
	 * gets, legacy and fifoless alike.
	 */
	protected synchronized void setAtlanticPacketDescriptor(
			AtlanticConnectionPoint atlantic) {
		atlantic.setPacketDescription("Prefix,(d4,b3,c2,a1)3,Postfix");
	}

	/**
	 * Does nothing. Being protected, it can be overridden by a subclass that needs an error
	 * description on the legacy streams.
	 */
	protected synchronized void setAtlanticErrorDescriptor(
			AtlanticConnectionPoint atlantic) {
	}
	
	/**
	 * Identical in effect to the legacy width setter, but kept separate so the fifoless path can
	 * be overridden on its own.
	 */
	protected synchronized void setMultiChannelAtlanticDataBitsPerSymbol(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		atlantic.setDataBitsPerSymbol(parameters.getDataBitsPerSymbol());
	}
	
	/**
	 * Uses the fixed FIFOLESS_MAC_DATA_WIDTH rather than getEnable_ena. For example, a width of 32
	 * with 8 bits per symbol gives 4 symbols per beat; any remainder is dropped, and 0 bits per
	 * symbol throws ArithmeticException.
	 */
	protected synchronized void setMultiChannelAtlanticSymbolsPerBeat(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		int dataBitsPerSymbol = parameters.getDataBitsPerSymbol();
		int symbolsPerBeat = IEthernetCoreParameter.FIFOLESS_MAC_DATA_WIDTH/dataBitsPerSymbol;
		atlantic.setSymbolsPerBeat(symbolsPerBeat);
	}

	/**
	 * Sets the same fixed string as the legacy packet descriptor.
	 */
	protected synchronized void setMultiChannelAtlanticPacketDescriptor(
			AtlanticConnectionPoint atlantic) {
		atlantic.setPacketDescription("Prefix,(d4,b3,c2,a1)3,Postfix");
	}

	/**
	 * Does nothing; a subclass may override it for the fifoless data streams.
	 */
	protected synchronized void setMultiChannelAtlanticErrorDescriptor(
			AtlanticConnectionPoint atlantic) {
	}

	/**
	 * The width is fixed by FIFOLESS_MAC_PACKET_CLASS_DATA_WIDTH whatever the parameters say.
	 */
	protected synchronized void setMultiChannelAtlanticPacketClassificationDataBitsPerSymbol(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		//there are 5-bit to show the packet classification
		atlantic.setDataBitsPerSymbol(IEthernetCoreParameter.FIFOLESS_MAC_PACKET_CLASS_DATA_WIDTH);
	}
	
	/**
	 * Does not divide a width by bits per symbol as the data streams do, so no zero check is
	 * needed.
	 */
	protected synchronized void setMultiChannelAtlanticPacketClassificationSymbolsPerBeat(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		//symbolsPerBeat in the packet classification source port is 1
		int symbolsPerBeat = 1;
		atlantic.setSymbolsPerBeat(symbolsPerBeat);
	}

	/**
	 * Sets the same fixed string as the data streams.
	 */
	protected synchronized void setMultiChannelAtlanticPacketClassificationPacketDescriptor(
			AtlanticConnectionPoint atlantic) {
		atlantic.setPacketDescription("Prefix,(d4,b3,c2,a1)3,Postfix");
	}

	/**
	 * Does nothing; a subclass may override it for the packet classification source.
	 */
	protected synchronized void setMultiChannelAtlanticPacketClassificationErrorDescriptor(
			AtlanticConnectionPoint atlantic) {
	}

	/**
	 * The width is fixed by FIFOLESS_MAC_RECEIVE_FIFO_STATUS_DATA_WIDTH whatever the parameters
	 * say.
	 */
	protected synchronized void setMultiChannelAtlanticFifoStatusDataBitsPerSymbol(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		//there are 2-bit to show the fifo status
		atlantic.setDataBitsPerSymbol(IEthernetCoreParameter.FIFOLESS_MAC_RECEIVE_FIFO_STATUS_DATA_WIDTH);
	}
	
	/**
	 * Fixed at 1 regardless of width, like the packet classification source.
	 */
	protected synchronized void setMultiChannelAtlanticFifoStatusSymbolsPerBeat(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		//symbolsPerBeat in the fifo status port is 1
		int symbolsPerBeat = 1;
		atlantic.setSymbolsPerBeat(symbolsPerBeat);
	}

	/**
	 * Sets the same fixed string as the other Atlantic points.
	 */
	protected synchronized void setMultiChannelAtlanticFifoStatusPacketDescriptor(
			AtlanticConnectionPoint atlantic) {
		atlantic.setPacketDescription("Prefix,(d4,b3,c2,a1)3,Postfix");
	}
	
	/**
	 * Sets the highest channel index rather than the count: 4 channels give a max channel of 3,
	 * and 0 channels give -1.
	 */
	protected synchronized void setMultiChannelAtlanticFifoStatusMaxChannelDescriptor(
			IEthernetCoreParameter parameters, AtlanticConnectionPoint atlantic) {
		int max_channels = parameters.getMax_channels();
		atlantic.setMaxChannel(max_channels - 1);
	}

	/**
	 * Does nothing; a subclass may override it for the fifo status sink.
	 */
	protected synchronized void setMultiChannelAtlanticFifoStatusErrorDescriptor(
			AtlanticConnectionPoint atlantic) {
	}
}
