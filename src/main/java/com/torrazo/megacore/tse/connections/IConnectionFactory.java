package com.torrazo.megacore.tse.connections;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;

import java.util.List;

/**
 * Builds the connection points of the core for the parameters given.
 */
public interface IConnectionFactory {
    List<IConnectionPoint> buildConnectionPoints(IEthernetCoreParameter parameter);

    /**
     * @return the point holding the ports a testbench drives, or null where there is none.
     */
    IConnectionPoint buildSimulationConnectionPoint(IEthernetCoreParameter parameter);
}
