/*
 * Declares how a map of parameter descriptors keyed by name is supplied and then looked up by
 * parameter name.
 */
package com.torrazo.megacore.tse.model;

import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.Map;

public interface ICoreParameterDescriptorRetriever {
    void setParameterDescriptorMap(Map<String, ParameterDescriptor> pdMap);

    ParameterDescriptor getParameterDescriptor(String parameterName);
}
