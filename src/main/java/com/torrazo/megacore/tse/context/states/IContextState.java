/*
 * Combines the HDL-generation view with the per-context customizer, validator, simulation
 * connection point and extension lookup. getIContextStateGenerateHDL hands out the narrower view,
 * the type ModuleGenerateHDL accepts through its setter.
 */
package com.torrazo.megacore.tse.context.states;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.megacore.tse.model.parametercustomizers.IParameterDescriptorCustomizer;
import com.torrazo.megacore.tse.model.validators.IValidator;

/**
 * The core's behaviour in one tool context.
 */
public interface IContextState extends IContextStateGenerateHDL {
    IParameterDescriptorCustomizer getParameterDescriptorCustomizer();

    IConnectionPoint getSimulationConnectionPoint();

    IValidator getModelValidator();

    boolean hasExtension(Class pClazz);

    Object getExtension(Class pClazz);

    IContextStateGenerateHDL getIContextStateGenerateHDL();
}
