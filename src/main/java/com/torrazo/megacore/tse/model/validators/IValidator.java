/*
 * validate receives the bean together with a descriptor retriever such as
 * CoreParameterDescriptorRetriever and returns the verdict as a boolean. The logger is supplied
 * separately through setMessageLogger.
 */
package com.torrazo.megacore.tse.model.validators;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.ICoreParameterDescriptorRetriever;

/**
 * Validates the core's parameters against their descriptors.
 */
public interface IValidator {
    boolean validate(EthernetParameters parameters, ICoreParameterDescriptorRetriever coreParameterDescriptor);

    void setMessageLogger(IMessageLogger messageLogger);
}
