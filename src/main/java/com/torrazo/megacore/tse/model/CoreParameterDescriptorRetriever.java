/*
 * Wraps a caller-supplied map keyed by parameter name and keeps a reference to it, so later
 * changes to that map, or a new map passed to the setter, show up in lookups. An unknown name
 * yields null, and a null map makes every lookup throw.
 */
package com.torrazo.megacore.tse.model;

import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.Map;

/**
 * Looks up parameter descriptors in the map it is given.
 */
public class CoreParameterDescriptorRetriever implements ICoreParameterDescriptorRetriever {
    private Map<String, ParameterDescriptor> parameterDescriptorMap;

    public CoreParameterDescriptorRetriever(Map<String, ParameterDescriptor> pdMap) {
        setParameterDescriptorMap(pdMap);
    }

    public void setParameterDescriptorMap(Map<String, ParameterDescriptor> pdMap) {
        parameterDescriptorMap = pdMap;
    }

    public ParameterDescriptor getParameterDescriptor(String parameterName) {
        return parameterDescriptorMap.get(parameterName);
    }
}
