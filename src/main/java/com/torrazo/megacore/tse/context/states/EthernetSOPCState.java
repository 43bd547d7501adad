/*
 * Supplies the core's behaviour in the system-integration context by answering the state's hooks
 * with objects of its own: one connection-point factory, one descriptor customizer and one model
 * validator per state instance, HDL constants from the inherited builder, and an assignments
 * extension over the parameter's module. The parameter bean goes straight to the EthernetState
 * constructor and is read back through getParameter.
 */
package com.torrazo.megacore.tse.context.states;

import com.torrazo.megacore.tse.connections.IConnectionFactory;
import com.torrazo.megacore.tse.connections.factories.EthernetSOPCConnectionPointsFactory;
import com.torrazo.megacore.tse.elementclassext.ExtAssignments;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.parametercustomizers.EthernetSOPCStateParameterCustomizer;
import com.torrazo.megacore.tse.model.parametercustomizers.IParameterDescriptorCustomizer;
import com.torrazo.megacore.tse.model.validators.EthernetSOPCModelValidator;
import com.torrazo.megacore.tse.model.validators.IValidator;
import com.torrazo.sopcmodel.extensions.IElementExtAssignments;

import java.util.Collection;

/**
 * State of the core inside the system-integration tool. Its factory, customizer and validator are
 * built once and reused.
 */
public class EthernetSOPCState extends EthernetState {
    /**
     * These three objects are created with the instance, so repeated getter calls on one state
     * return the same object, while separate states never share one.
     */
    private IConnectionFactory connectionFactory = new EthernetSOPCConnectionPointsFactory();
    private IParameterDescriptorCustomizer parameterDescriptorCustomizer = new EthernetSOPCStateParameterCustomizer();
    private IValidator modelValidator = new EthernetSOPCModelValidator();

    public EthernetSOPCState(EthernetParameters pParameter) {
        super(pParameter);
    }

    protected IConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public IParameterDescriptorCustomizer getParameterDescriptorCustomizer() {
        return parameterDescriptorCustomizer;
    }

    public IValidator getModelValidator() {
        return modelValidator;
    }

    public Collection<HDLConstant> getHDLConstants() {
        // Calls the inherited builder on every request; nothing is cached here.
        return buildHDLConstants();
    }

    /**
     * Offers the C macros of the core; nothing else.
     */
    public Object getExtension(Class pClazz) {
        // Compares Class objects by identity, so only IElementExtAssignments itself matches and a
        // null argument falls through to null. Each match builds a new ExtAssignments over the
        // module core of the current parameter.
        if (pClazz == IElementExtAssignments.class) {
            return new ExtAssignments(getParameter().getModuleCore());
        }
        return null;
    }
}
