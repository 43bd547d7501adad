package com.torrazo.megacore.tse;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.megacore.tse.context.Context;
import com.torrazo.megacore.tse.model.CoreParameterDescriptorRetriever;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.sopcmodel.BeanModule;
import com.torrazo.sopcmodel.util.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A variation joined as the host joins it: the parameter bean, the bean module over it, and the
 * Context over the parameters.
 */
public class Variation {
    public final EthernetParameters parameters = new EthernetParameters();
    public final BeanModule module;
    public final Context context;
    /** Messages logged by the validator, as "level: text". */
    public final List<String> messages = new ArrayList<String>();

    /**
     * @param settings "name=value" pairs, values as in a variation file
     */
    public Variation(String name, String... settings) {
        module = new BeanModule(name, parameters, 13, 1);
        parameters.setModuleCore(module);
        for (String setting : settings) {
            String[] nameAndValue = setting.split("=", 2);
            module.setValue(nameAndValue[0], nameAndValue[1]);
        }
        context = new Context(parameters);
    }

    /**
     * Customizes the module's descriptors and validates, as the host does before it reads the
     * core.
     */
    public Variation validate() {
        context.getParameterDescriptorCustomizer().customize(module, module.getParameterDescriptors());
        context.getModelValidator().setMessageLogger(new IMessageLogger() {
            public void receiveMessage(Message message) {
                messages.add(message.getLevel() + ": " + message.getProblemDescription());
            }
        });
        context.getModelValidator().validate(parameters, new CoreParameterDescriptorRetriever(module.getParameterDescriptors()));
        return this;
    }
}
