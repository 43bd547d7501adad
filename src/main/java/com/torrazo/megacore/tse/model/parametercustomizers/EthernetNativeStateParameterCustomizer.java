/*
 * Restricts the "core_variation" descriptor in a supplied descriptor map to three allowed core
 * variations, with MAC_ONLY as the default. customize stores the element and the map in fields,
 * then calls setCoreVariationEnum. That method reads the "core_variation" entry from the stored
 * map and replaces its legal ranges and default value in place, so the caller's descriptor is
 * changed directly.
 */
package com.torrazo.megacore.tse.model.parametercustomizers;

import com.torrazo.entityinterfaces.IElement;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class EthernetNativeStateParameterCustomizer extends EthernetParameterDescriptorCustomizer implements IParameterDescriptorCustomizer {

    private IElement parameter;
    private Map<String, ParameterDescriptor> parameterDescriptorMap;

    /**
     * Exposed CoreVariations: - 10/100/1000Mb Ethernet MAC - 10/100/1000Mb Ethernet MAC with 1000BASE-X/SGMII PCS - 1000BASE-X/SGMII PCS only
     */
    private final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(IEthernetCoreParameter.eCoreVariation.MAC_ONLY, IEthernetCoreParameter.eCoreVariation.MAC_ONLY);
    /**
     * Both bounds are the same constant, so each of these ranges admits exactly one variation,
     * here MAC_PCS.
     */
    private final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC_PCS = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(IEthernetCoreParameter.eCoreVariation.MAC_PCS, IEthernetCoreParameter.eCoreVariation.MAC_PCS);
    private final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangePCS = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(IEthernetCoreParameter.eCoreVariation.PCS_ONLY, IEthernetCoreParameter.eCoreVariation.PCS_ONLY);


    @Override
    public void customize(IElement parameter, Map<String, ParameterDescriptor> parameterDescriptorMap) {
        this.parameter = parameter;
        this.parameterDescriptorMap = parameterDescriptorMap;
        // Must come after the field assignments, because setCoreVariationEnum reads
        // parameterDescriptorMap rather than taking it as an argument.
        setCoreVariationEnum();
    }


    private void setCoreVariationEnum() {
        // The map must hold a "core_variation" entry; if it does not, pd is null and the setters
        // below throw NullPointerException.
        ParameterDescriptor pd = parameterDescriptorMap.get("core_variation");
        Collection<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>> ranges = new Vector<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>>();

        ranges.add(rangeMAC);
        ranges.add(rangeMAC_PCS);
        ranges.add(rangePCS);

        pd.setLegalRanges(ranges);
        // The default is the MAC_ONLY range object itself rather than the bare enum constant.
        pd.setDefaultValue(rangeMAC);
    }

}
