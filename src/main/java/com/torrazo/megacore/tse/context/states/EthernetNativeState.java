/*
 * Supplies the standalone wizard's variants of what EthernetState asks for: the native connection
 * point factory, the native descriptor customizer, and a validator whose setCoreVariationEnum does
 * nothing. HDL constants are rebuilt on each call, and no extension is offered.
 */
package com.torrazo.megacore.tse.context.states;

import com.torrazo.megacore.tse.connections.IConnectionFactory;
import com.torrazo.megacore.tse.connections.factories.EthernetNativeConnectionPointsFactory2;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.parametercustomizers.EthernetNativeStateParameterCustomizer;
import com.torrazo.megacore.tse.model.parametercustomizers.IParameterDescriptorCustomizer;
import com.torrazo.megacore.tse.model.validators.EthernetSOPCModelValidator;
import com.torrazo.megacore.tse.model.validators.IValidator;

import java.util.Collection;

/**
 * State of the core in the standalone wizard. Its factory, customizer and validator are built once
 * and reused.
 */
public class EthernetNativeState extends EthernetState {
    private IConnectionFactory connectionFactory = new EthernetNativeConnectionPointsFactory2();
    private IParameterDescriptorCustomizer parameterDescriptorCustomizer = new EthernetNativeStateParameterCustomizer();
    /**
     * The same rules, except that the core variation keeps the choices this state's customizer
     * offers.
     */
    private IValidator modelValidator = new EthernetSOPCModelValidator() {
        protected void setCoreVariationEnum() {
        }
    };

    public EthernetNativeState(EthernetParameters pParameter) {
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
        // Builds the constants anew on each call rather than keeping a copy.
        return buildHDLConstants();
    }

    /**
     * Returns null for every class, so a host that null-checks an extension skips that step in
     * this state.
     */
    public Object getExtension(Class pClazz) {
        return null;
    }
}
