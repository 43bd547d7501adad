/*
 * Shared base for the Ethernet context states: it holds the core parameters and derives from them
 * the connection points, the HDL top-level module name and the HDL constants. Subclasses supply
 * the connection factory and the constants, and can build the constants with buildHDLConstants.
 * Connection points are rebuilt by the factory on every call rather than cached.
 */
package com.torrazo.megacore.tse.context.states;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.megacore.tse.connections.IConnectionFactory;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.megacore.tse.model.validators.IValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Ethernet specific state.
 *
 */
public abstract class EthernetState implements IContextState {
    private EthernetParameters parameter;
    private Collection<IConnectionPoint> connectionPoints;

    public EthernetState(EthernetParameters pParameter) {
        parameter = pParameter;
    }

    public List<IConnectionPoint> getConnectionPoints() {
        // A new list is built on each call from the current parameters, so parameter changes show
        // up in the next result.
        return getConnectionFactory().buildConnectionPoints(getParameter());
    }
    
    public IConnectionPoint getSimulationConnectionPoint() {
        return getConnectionFactory().buildSimulationConnectionPoint(getParameter());
    }
    
    protected abstract IConnectionFactory getConnectionFactory();

    /**
     * The name is "altera_tse_" plus a variant-specific body, with "multi_" inserted for the
     * fifoless multi-channel MAC. For example, MAC_PCS with embedded SERDES, GIGE advance mode and
     * a non-LVDS_IO transceiver gives "altera_tse_mac_pcs_pma_gige", and
     * "altera_tse_multi_mac_pcs_pma_gige" when fifoless is also enabled.
     */
    public String getHDLModuleName() {
        String prefixOfHDLModuleName = "altera_tse";
        String prefixOfUseMultiChannelFifolessMAC = "multi";
        String hdlModuleName = "mac";
        try {
        	boolean bUseMac = getParameter().isUseMAC();
        	boolean bUsePcs= getParameter().isUsePCS();
            boolean ifPCSuseEmbeddedSerdes = getParameter().isIfPCSuseEmbeddedSerdes();
            // Advance mode counts only together with the embedded SERDES; the non-short-circuit &
            // still calls isGigeAdvanceMode either way.
            boolean bGigeAdvanceMode = getParameter().isGigeAdvanceMode() & ifPCSuseEmbeddedSerdes;
            boolean isLVDS_IO = getParameter().getTransceiver_type()==IEthernetCoreParameter.TransceiverType.LVDS_IO;
            boolean ifUseMultiChannelFifolessMAC = getParameter().isEnable_fifoless(); 

            IEthernetCoreParameter.eCoreVariation coreVariation = getParameter().getCore_variation();
            switch (coreVariation) {
            // The three MAC variants share the single body "mac".
            case MAC_ONLY:
            case SMALL_MAC_10_100:
            case SMALL_MAC_GIGE:
                hdlModuleName = "mac";
                if (ifUseMultiChannelFifolessMAC)
                {
                	hdlModuleName = prefixOfHDLModuleName + "_" + prefixOfUseMultiChannelFifolessMAC + "_" + hdlModuleName;
                }
                else
                {
                	hdlModuleName = prefixOfHDLModuleName + "_" + hdlModuleName;
                }
                break;
            case MAC_PCS:
            	if(ifPCSuseEmbeddedSerdes){
            		 if (bGigeAdvanceMode && !isLVDS_IO)
                     {
                     	hdlModuleName = "mac_pcs_pma_gige";
                     }
                     else
                     {
                     	hdlModuleName  = "mac_pcs_pma";
                     }
            	} else{
            		hdlModuleName = "mac_pcs";
            	}
                if (ifUseMultiChannelFifolessMAC)
                {
                	hdlModuleName = prefixOfHDLModuleName + "_" + prefixOfUseMultiChannelFifolessMAC + "_" + hdlModuleName;
                }
                else
                {
                	hdlModuleName = prefixOfHDLModuleName + "_" + hdlModuleName;
                }
                break;
            // PCS_ONLY never takes the "multi" prefix, whatever the fifoless flag says; without
            // embedded SERDES the result is "altera_tse_pcs".
            case PCS_ONLY:
            	if(ifPCSuseEmbeddedSerdes){
            		if (bGigeAdvanceMode && !isLVDS_IO)
                    {
                    	hdlModuleName = "pcs_pma_gige";
                    }
                    else
                    {
                    	hdlModuleName  = "pcs_pma";
                    }
            	} else{
            		hdlModuleName = "pcs";
            	}
            	
                hdlModuleName = prefixOfHDLModuleName + "_" + hdlModuleName;
                break;
            }

        } catch (Exception e) {
            // On any exception the message is printed and the name built so far is returned. That
            // is the bare "mac" when the failure comes before a case assigns the name, for example
            // when a null core variation makes the switch throw.
            System.err.println(e.getMessage());
        }

        return hdlModuleName;
    }

    
    abstract public Collection<HDLConstant> getHDLConstants();

    /**
     * One constant per parameter key but the tool context and the core variation, named by the key
     * in upper case: booleans as 1 or 0, numbers in decimal, enums by constant name. IF_GMII,
     * IF_MII and REDUCED_INTERFACE_ENA come from the flags of the MII interface choice.
     */
    protected Collection<HDLConstant> buildHDLConstants() {
        List<HDLConstant> constants = new ArrayList<HDLConstant>();
        // Constants follow the declaration order of the parameter keys.
        for (IEthernetCoreParameter.EParameters key : IEthernetCoreParameter.EParameters.values()) {
            Object value;
            switch (key) {
            case TOOL_CONTEXT:
            case CORE_VARIATION:
                continue;
            case IF_GMII:
                value = getParameter().getIfGMII().ifGmii();
                break;
            case IF_MII:
                value = getParameter().getIfGMII().ifMii();
                break;
            case REDUCED_INTERFACE_ENA:
                value = getParameter().getIfGMII().ifRgmii();
                break;
            default:
                // Keys without a special case are read from the module core under the key's string
                // form; a null value ends up as the text "null" through String.valueOf.
                value = getParameter().getModuleCore().getValue(key.toString(), null);
                break;
            }
            if (value instanceof Boolean) {
                // For example, true becomes the constant value "1", while an Integer such as 8
                // stays "8".
                value = (Boolean) value ? 1 : 0;
            } else if (value instanceof Enum) {
                value = ((Enum) value).name();
            }
            constants.add(new HDLConstant(key.toString().toUpperCase(), String.valueOf(value)));
        }
        return constants;
    }

    public IContextStateGenerateHDL getIContextStateGenerateHDL() {
        // The state serves as its own HDL generation source; Context passes this to its shared
        // generator.
        return this;
    }

    protected EthernetParameters getParameter() {
        return parameter;
    }

    public IValidator getModelValidator() {
        // No validator by default; subclasses can override this.
        return null;
    }

    public boolean hasExtension(Class pClazz) {
        // True when getExtension yields a non-null value for the class.
        return getExtension(pClazz) != null;
    }
    
}
