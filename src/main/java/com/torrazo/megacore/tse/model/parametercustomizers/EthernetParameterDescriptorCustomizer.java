package com.torrazo.megacore.tse.model.parametercustomizers;

/**
 * Base of the Ethernet core's descriptor customizers.
 */
public abstract class EthernetParameterDescriptorCustomizer implements IParameterDescriptorCustomizer {
}
