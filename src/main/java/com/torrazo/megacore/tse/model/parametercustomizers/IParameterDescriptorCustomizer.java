package com.torrazo.megacore.tse.model.parametercustomizers;

import com.torrazo.entityinterfaces.IElement;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.Map;

/**
 * Adjusts the parameter descriptors of an element to what a state offers.
 */
public interface IParameterDescriptorCustomizer {
    void customize(IElement parameter, Map<String, ParameterDescriptor> parameterDescriptorMap);
}
