/*
 * Drives the model validator through Variation.validate and checks the values it forces, the
 * descriptors it enables or locks, the choices it offers and the messages it logs. Settings are
 * applied before validation. A test may then change module values and validate the same Variation
 * again to see the validator react to the new state.
 */
package com.torrazo.megacore.tse.model;

import com.torrazo.megacore.tse.Variation;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.MIIInterface;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.TransceiverType;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.eCoreVariation;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.eRamType;
import com.torrazo.sopcmodel.util.ParameterDescriptor;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ValidationTest {

    @Test
    public void fifolessMacPcsOnATransceiverFamily() {
        Variation v = new Variation("tse0", "core_variation=MAC_PCS", "deviceFamily=ARRIAII", "ifPCSuseEmbeddedSerdes=true",
                "transceiver_type=LVDS_IO", "enable_use_internal_fifo=false", "max_channels=4").validate();

        // Fifoless with four channels turns on multi-channel, clock sharing and register sharing
        // together.
        assertTrue(v.parameters.isEnable_fifoless());
        assertTrue(v.parameters.isEnable_multi_channel());
        assertTrue(v.parameters.isEnable_clk_sharing());
        assertTrue(v.parameters.isEnable_reg_sharing());
        assertEquals(4, v.parameters.getMax_channels());
        // ARRIAII has LVDS I/O but never offers it; its GXB gets alt_reconfig forced on and locked
        assertEquals(TransceiverType.GXB, v.parameters.getTransceiver_type());
        assertTrue(v.parameters.getEnable_alt_reconfig());
        assertFalse(descriptor(v, "enable_alt_reconfig").isEnabled());
        // messages holds entries in "level: text" form and is compared in full and in order, so an
        // added, missing or reordered message fails this assertion.
        assertEquals(Arrays.asList("Info: " + EthernetMessages.MAC_PCS_INTERNALLY_CONNECTED,
                "Info: " + EthernetMessages.OPTIONS_AFFECT_ALL_CHANNEL,
                "Info: " + EthernetMessages.ALIGN_HEADER_IS_SYNTHESIS_OPTION,
                "Info: " + EthernetMessages.SAME_PHY_ID), v.messages);
    }

    @Test
    public void ramTypeFallsBackToAutoOnAFamilyWithoutThatBlock() {
        // On STRATIXII the requested MRAM is kept.
        Variation v = new Variation("tse0", "deviceFamily=STRATIXII", "ramType=MRAM").validate();
        assertEquals(eRamType.MRAM, v.parameters.getRamType());

        // The same Variation is validated again with the new family: STRATIXIV does not offer
        // MRAM, so the value falls back to AUTO and the choice list shows what that family does
        // offer.
        v.module.setValue("deviceFamily", "STRATIXIV");
        v.validate();
        assertEquals(eRamType.AUTO, v.parameters.getRamType());
        assertEquals(Arrays.<Object>asList(eRamType.AUTO, eRamType.M9K, eRamType.M144K, eRamType.MLAB), choices(v, "ramType"));

        // with no family selected only AUTO is left
        v.module.setValue("ramType", "M9K");
        // M9K, one of the STRATIXIV choices, is set just before this, so the fallback to AUTO
        // comes from the missing family and not from an unknown block.
        v.module.setValue("deviceFamily", null);
        v.validate();
        assertEquals(eRamType.AUTO, v.parameters.getRamType());
        assertEquals(Arrays.<Object>asList(eRamType.AUTO), choices(v, "ramType"));
    }

    @Test
    public void smallMacLocksItsOptions() {
        Variation v = new Variation("tse0", "core_variation=SMALL_MAC_GIGE", "stat_cnt_ena=true", "ext_stat_cnt_ena=true",
                "ena_hash=true", "enable_mac_vlan=true", "enable_hd_logic=true", "enable_use_internal_fifo=false",
                "enable_ena=8", "ifGMII=MII").validate();
        for (String option : new String[] {"stat_cnt_ena", "ext_stat_cnt_ena", "ena_hash", "enable_mac_vlan", "enable_hd_logic"}) {
            // Every listed option is forced off and its descriptor locked; the option name labels
            // any failure.
            assertEquals(option, false, v.module.getValue(option, boolean.class));
            assertFalse(option, descriptor(v, option).isEnabled());
        }
        // The fifoless request is undone: the small GigE MAC keeps its locked internal FIFO and a
        // 32-bit stream instead of the requested 8 bits, and uses GMII instead of the requested
        // MII.
        assertTrue(v.parameters.isEnable_use_internal_fifo());
        assertFalse(descriptor(v, "enable_use_internal_fifo").isEnabled());
        assertFalse(v.parameters.isEnable_fifoless());
        assertEquals(32, v.parameters.getEnable_ena());
        assertEquals(MIIInterface.GMII, v.parameters.getIfGMII());

        // the 10/100 small MAC keeps its half-duplex logic and has MII only
        v = new Variation("tse0", "core_variation=SMALL_MAC_10_100", "enable_hd_logic=true").validate();
        assertTrue(v.parameters.isEnable_hd_logic());
        assertTrue(descriptor(v, "enable_hd_logic").isEnabled());
        assertEquals(MIIInterface.MII, v.parameters.getIfGMII());
    }

    @Test
    public void pcsOnlyLocksTheInternalFifo() {
        // The tool context is standalone because PCS only is offered there, as the core-variation
        // test shows.
        Variation v = new Variation("tse0", "toolContext=STANDALONE", "core_variation=PCS_ONLY", "enable_use_internal_fifo=false",
                "max_channels=4", "ramType=M4K", "stat_cnt_ena=true").validate();

        assertTrue(v.parameters.isEnable_use_internal_fifo());
        assertFalse(descriptor(v, "enable_use_internal_fifo").isEnabled());
        assertFalse(v.parameters.isEnable_fifoless());
        assertFalse(v.parameters.isEnable_multi_channel());
        // With the FIFO forced on, max_channels drops from the requested 4 to 1 and multi-channel
        // is off.
        assertEquals(1, v.parameters.getMax_channels());
        assertEquals(eRamType.AUTO, v.parameters.getRamType());
        assertFalse(descriptor(v, "ramType").isEnabled());
        assertFalse(v.parameters.isStat_cnt_ena());
    }

    @Test
    public void eachStateOffersItsCoreVariations() {
        Variation v = new Variation("tse0");
        // Customizing without validating shows the list the customizer alone offers, before
        // validation replaces it.
        v.context.getParameterDescriptorCustomizer().customize(v.module, v.module.getParameterDescriptors());
        assertEquals(Arrays.<Object>asList(eCoreVariation.MAC_ONLY, eCoreVariation.MAC_PCS), choices(v, "core_variation"));
        // validation in the system-integration tool replaces them with its own list
        v.validate();
        assertEquals(Arrays.<Object>asList(eCoreVariation.MAC_ONLY, eCoreVariation.MAC_PCS, eCoreVariation.SMALL_MAC_GIGE,
                eCoreVariation.SMALL_MAC_10_100), choices(v, "core_variation"));

        v = new Variation("tse0", "toolContext=STANDALONE").validate();
        assertEquals(Arrays.<Object>asList(eCoreVariation.MAC_ONLY, eCoreVariation.MAC_PCS, eCoreVariation.PCS_ONLY),
                choices(v, "core_variation"));
    }

    private static ParameterDescriptor descriptor(Variation v, String name) {
        return v.module.getParameterDescriptors().get(name);
    }

    private static List<Object> choices(Variation v, String name) {
        List<Object> choices = new ArrayList<Object>();
        // The minimum of each legal range is read as one choice, and the order of the descriptor's
        // ranges is kept.
        for (ParameterDescriptor.Range range : descriptor(v, name).getLegalRanges()) {
            choices.add(range.getMin());
        }
        return choices;
    }
}
