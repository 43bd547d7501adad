/*
 * Merges the connection points that the SOPC factory builds for the same parameters into one wire
 * connection point, so the native flow exposes every port through a single interface. Control runs
 * from buildConnectionPoints through the SOPC factory to the port copy, and nothing is kept
 * between calls.
 */
package com.torrazo.megacore.tse.connections.factories;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.megacore.tse.connections.EthernetConnectionPointNames;
import com.torrazo.megacore.tse.connections.IConnectionFactory;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.wire.WireConnectionPoint;

import java.util.LinkedList;
import java.util.List;

public class EthernetNativeConnectionPointsFactory2 implements IConnectionFactory{

    public List<IConnectionPoint> buildConnectionPoints(IEthernetCoreParameter parameter) {
        
        WireConnectionPoint connectionPoint = WireConnectionPoint.create();
        
        connectionPoint.setName(EthernetConnectionPointNames.WIRE_CP_NAME.toString());
        connectionPoint.setModule(parameter.getModuleCore());
        
        //handoff all ports from each on to each other
        EthernetSOPCConnectionPointsFactory connectionPointsFactory = new EthernetSOPCConnectionPointsFactory();
        // Each call builds a fresh SOPC list; its points serve only as a source of ports and are
        // not returned themselves.
        List<IConnectionPoint> sopcConnectionPoints = connectionPointsFactory.buildConnectionPoints(parameter);
        
        for (IConnectionPoint tempConnectionPoint:sopcConnectionPoints)
        {
        	for (IPort port: tempConnectionPoint.getPorts())
        	{
        		// Ports keep the SOPC iteration order; an empty SOPC list gives a wire point with
        		// no ports.
        		connectionPoint.addPort(port);
        	}
        }
        
        List<IConnectionPoint> connectionPoints = new LinkedList<IConnectionPoint>();
        
        connectionPoints.add(connectionPoint);
        
        return connectionPoints;

    }

    public IConnectionPoint buildSimulationConnectionPoint(
            IEthernetCoreParameter parameter) {
        // No simulation point is built for this flow, so callers receive null.
        return null;
    }

  
}
