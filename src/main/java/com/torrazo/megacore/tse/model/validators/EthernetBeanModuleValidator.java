package com.torrazo.megacore.tse.model.validators;

import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

/**
 * Range checks of the parameters held by the bean module.
 */
public class EthernetBeanModuleValidator {

    /**
     * @return true when the descriptor's parameter holds a value inside one of its legal ranges, or
     *         it has none.
     */
    public static boolean check1ParameterRange(EthernetParameters parameters, ParameterDescriptor descriptor) {
        if (descriptor.getLegalRanges().isEmpty()) {
            return true;
        }
        Comparable value = (Comparable) parameters.getModuleCore().getValue(descriptor.getName(), descriptor.getType());
        for (ParameterDescriptor.Range range : descriptor.getLegalRanges()) {
            if (value.compareTo(range.getMin()) >= 0 && value.compareTo(range.getMax()) <= 0) {
                return true;
            }
        }
        return false;
    }
}
