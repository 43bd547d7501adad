/*
 * Lists what a host asks of the core's context: its state, descriptor customizer and validator,
 * the connection points and the optional simulation point, the HDL module name and constants, and
 * typed extensions. setToolContext comes from ISetToolContext.
 */
package com.torrazo.megacore.tse.context;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.megacore.tse.context.states.IContextState;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.parametercustomizers.IParameterDescriptorCustomizer;
import com.torrazo.megacore.tse.model.validators.IValidator;

import java.util.Collection;
import java.util.List;

/**
 * What the core offers its host in the current tool context.
 */
public interface IContext extends ISetToolContext {
    IContextState getEthernetState();

    IParameterDescriptorCustomizer getParameterDescriptorCustomizer();

    List<IConnectionPoint> getConnectionPoints();

    IConnectionPoint getSimulationConnectionPoint();

    String getHDLModuleName();

    Collection<HDLConstant> getHDLConstants();

    IValidator getModelValidator();

    /**
     * hasExtension takes a raw Class, while getExtension is typed to return the requested class.
     */
    boolean hasExtension(Class pClazz);

    <T> T getExtension(Class<T> clazz);
}
