/*
 * Routes each per-state query for an Ethernet core to one of two states built once from shared
 * parameters: the native state when the parameters' tool context is STANDALONE, the SOPC state
 * otherwise. The choice is made again on every call, so setToolContext changes which state later
 * queries reach without rebuilding anything. getExtension hands out the single HDL generator for
 * three generation-related interfaces, first wiring it to the current state's HDL source, and
 * passes any other request to that state.
 */
package com.torrazo.megacore.tse.context;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megacore.tse.context.states.EthernetNativeState;
import com.torrazo.megacore.tse.context.states.EthernetSOPCState;
import com.torrazo.megacore.tse.context.states.IContextState;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.parametercustomizers.IParameterDescriptorCustomizer;
import com.torrazo.megacore.tse.model.validators.IValidator;
import com.torrazo.megacore.tse.serializer.ModuleGenerateHDL;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.ISetQuartusProjectInfo;

import java.util.Collection;
import java.util.List;

/**
 * Collection for extensions, state and other relevant info
 * that is tied to a state.
 *
 */
public class Context implements IContext {
	private IContextState nativeEthernetState;
	private IContextState sopcEthernetState;
	
    private EthernetParameters parameters = null;
   	private ModuleGenerateHDL hdlGenerator;
   	
    public Context(EthernetParameters pParameters){
    	parameters = pParameters;
    	
    	nativeEthernetState = new EthernetNativeState(parameters);
    	sopcEthernetState = new EthernetSOPCState(parameters);
        hdlGenerator = new ModuleGenerateHDL(pParameters.getModuleCore());
    }

    /**
     * Any exception while reading or switching on the tool context falls back to the SOPC state,
     * as does any context other than STANDALONE. This includes a null value, which makes the enum
     * switch throw.
     */
    public IContextState getEthernetState() {
    	IContextState ethernetState;  
    	try	{
			// weaving with respect to MegaWizard or SOPC Builder Contexts
			switch (parameters.getToolContext()) {
			case STANDALONE:
					ethernetState = nativeEthernetState;
				break;
			case SOPC_BUILDER:
					ethernetState = sopcEthernetState;
				break;
			default:
					ethernetState = sopcEthernetState;
				break;
			}
    	}	catch (Exception e) {
    		ethernetState = sopcEthernetState;			// default predtermindation
    	}

    	return ethernetState;
    }
    
    public IParameterDescriptorCustomizer getParameterDescriptorCustomizer() {
        return getEthernetState().getParameterDescriptorCustomizer();
    }

    public List<IConnectionPoint> getConnectionPoints() {
        return getEthernetState().getConnectionPoints();
    }

    public IConnectionPoint getSimulationConnectionPoint() {
        return getEthernetState().getSimulationConnectionPoint();
    }

    public String getHDLModuleName() {
        return getEthernetState().getHDLModuleName();
    }

    public Collection<HDLConstant> getHDLConstants() {
        return getEthernetState().getHDLConstants();
    }
	
	public IValidator getModelValidator()
	{
		return getEthernetState().getModelValidator();
	}
	
    /**
     * @param pClazz
     * @return <code>true</code> if an extension of this type is present.
     */
    public boolean hasExtension(Class pClazz) {
        // getExtension already falls through to the state, so a non-null result covers the state's
        // own extensions too; the state's hasExtension is asked only when that result is null.
        if (getExtension(pClazz) == null) {
            return getEthernetState().hasExtension(pClazz);
        }

        return true;
    }

	public <T> T getExtension(Class<T> clazz) {
	        // isAssignableFrom is true when the requested type is this interface or a supertype of
	        // it, so a request for Object also receives the generator.
	        if(clazz.isAssignableFrom(IModuleGenerateFromIPTB.class)){
	            // The generator is re-pointed at the current state's HDL source on every request,
	            // so it follows a tool-context change made since the last call.
	            hdlGenerator.setIContextStateGenerateHDL(getEthernetState().getIContextStateGenerateHDL());
	            return clazz.cast(hdlGenerator);
	        }
	        if(clazz.isAssignableFrom(IModuleGenerateFromIPTB2.class)){
	            hdlGenerator.setIContextStateGenerateHDL(getEthernetState().getIContextStateGenerateHDL());
	            return clazz.cast(hdlGenerator);
	        }
	        if(clazz.isAssignableFrom(ISetQuartusProjectInfo.class)){
	            hdlGenerator.setIContextStateGenerateHDL(getEthernetState().getIContextStateGenerateHDL());
	            return clazz.cast(hdlGenerator);
	        }

	        // Unchecked cast: the actual type comes from whatever the state's getExtension
	        // returns.
	        return (T) getEthernetState().getExtension(clazz);
	}
	
	public void setToolContext(IMegaWizard.EToolContext pToolContext)
	{
		// Only the shared parameters change; the next getEthernetState call picks the matching
		// state.
		parameters.setToolContext(pToolContext);
	}
}
