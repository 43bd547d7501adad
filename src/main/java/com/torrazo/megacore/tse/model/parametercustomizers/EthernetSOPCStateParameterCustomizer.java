/*
 * Restricts the "core_variation" descriptor in a supplied descriptor map to MAC_ONLY and MAC_PCS,
 * leaving out PCS_ONLY, with MAC_ONLY as the default. customize stores the element and the map,
 * then setCoreVariationEnum edits that map's "core_variation" descriptor in place.
 */
package com.torrazo.megacore.tse.model.parametercustomizers;

import com.torrazo.entityinterfaces.IElement;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class EthernetSOPCStateParameterCustomizer extends EthernetParameterDescriptorCustomizer implements IParameterDescriptorCustomizer {

    private IElement parameter;
    private Map<String, ParameterDescriptor> parameterDescriptorMap;

    /**
     * Exposed CoreVariations: - 10/100/1000Mb Ethernet MAC - 10/100/1000Mb Ethernet MAC with 1000BASE-X/SGMII PCS
     */
    private final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(IEthernetCoreParameter.eCoreVariation.MAC_ONLY, IEthernetCoreParameter.eCoreVariation.MAC_ONLY);
    /**
     * With equal bounds, this range allows only MAC_PCS.
     */
    private final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC_PCS = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(IEthernetCoreParameter.eCoreVariation.MAC_PCS, IEthernetCoreParameter.eCoreVariation.MAC_PCS);

    @Override
    public void customize(IElement parameter, Map<String, ParameterDescriptor> parameterDescriptorMap) {
        this.parameter = parameter;
        this.parameterDescriptorMap = parameterDescriptorMap;
        // Runs after both fields are set, because it reads the stored map.
        setCoreVariationEnum();
    }


    private void setCoreVariationEnum() {
        // A missing "core_variation" key yields null here, and the later setter calls then throw
        // NullPointerException.
        ParameterDescriptor pd = parameterDescriptorMap.get("core_variation");
        Collection<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>> ranges = new Vector<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>>();

        //Exposed CoreVariations
        ranges.add(rangeMAC);
        ranges.add(rangeMAC_PCS);

        pd.setLegalRanges(ranges);
        // The default is the MAC_ONLY range object, which is one of the legal ranges just set.
        pd.setDefaultValue(rangeMAC);
    }

}
