/*
 * Checks what Context derives from a validated Variation: the Ethernet state and HDL module name
 * per tool context, the HDL constants, the generated Verilog and VHDL top levels, and the C macro
 * assignments. Tool-context changes are made on the Context after validation. Extensions are
 * fetched with getExtension, and the test expects the C-macro extension to be null in standalone.
 */
package com.torrazo.megacore.tse.context;

import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard.EToolContext;
import com.torrazo.megacore.tse.Variation;
import com.torrazo.megacore.tse.context.states.EthernetNativeState;
import com.torrazo.megacore.tse.context.states.EthernetSOPCState;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.sopcmodel.extensions.IElementExtAssignments;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.ISetQuartusProjectInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ContextTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void stateAndModuleNamePerToolContextAndVariation() {
        Variation v = new Variation("tse0", "toolContext=STANDALONE", "core_variation=MAC_PCS", "deviceFamily=STRATIXIV",
                "ifPCSuseEmbeddedSerdes=true", "enable_use_internal_fifo=false", "max_channels=4").validate();
        // A standalone four-channel fifoless MAC with PCS and serdes selects the native state and
        // the multi-channel MAC, PCS and PMA module name.
        assertTrue(v.context.getEthernetState() instanceof EthernetNativeState);
        assertEquals("altera_tse_multi_mac_pcs_pma_gige", v.context.getHDLModuleName());
        v.context.setToolContext(EToolContext.SOPC_BUILDER);
        assertTrue(v.context.getEthernetState() instanceof EthernetSOPCState);
        // A null tool context gives the same SOPC state as the SOPC_BUILDER setting.
        v.context.setToolContext(null);
        assertTrue(v.context.getEthernetState() instanceof EthernetSOPCState);

        v = new Variation("tse0").validate();
        assertTrue(v.context.getEthernetState() instanceof EthernetSOPCState);
        assertEquals("altera_tse_mac", v.context.getHDLModuleName());
    }

    @Test
    public void constantsOfASmallVariation() {
        Map<String, String> constants = constants(new Variation("tse0", "core_variation=SMALL_MAC_10_100", "ramType=MRAM",
                "phy_identifier=0x00E0").validate());
        // Settings that only choose the configuration, such as the tool context and core
        // variation, are not emitted as constants.
        assertFalse(constants.containsKey("TOOLCONTEXT"));
        assertFalse(constants.containsKey("CORE_VARIATION"));
        assertEquals("1", constants.get("ENABLE_MACLITE"));
        assertEquals("0", constants.get("MACLITE_GIGE"));
        // The small MAC reports 32 for ENABLE_ENA even though enable_ena was not set in this
        // variation.
        assertEquals("32", constants.get("ENABLE_ENA"));
        // The setting 0x00E0 is read as hexadecimal and emitted in decimal: 14 × 16 = 224.
        assertEquals("224", constants.get("PHY_IDENTIFIER"));
        assertEquals("MRAM", constants.get("RAMTYPE"));
        // STRATIXII has LVDS I/O only
        assertEquals("LVDS_IO", constants.get("TRANSCEIVER_TYPE"));
        // the 10/100 small MAC has MII only
        assertEquals("1", constants.get("IFMII"));
        assertEquals("0", constants.get("IFGMII"));
        assertEquals("0", constants.get("REDUCED_INTERFACE_ENA"));

        // RGMII is the reduced interface
        constants = constants(new Variation("tse0", "core_variation=MAC_ONLY", "ifGMII=RGMII").validate());
        assertEquals("0", constants.get("IFMII"));
        assertEquals("0", constants.get("IFGMII"));
        assertEquals("1", constants.get("REDUCED_INTERFACE_ENA"));
    }

    @Test
    public void writesTheTopLevelInVerilogAndVhdl() throws Exception {
        Variation v = new Variation("tse0", "ramType=MRAM").validate();
        // generate writes tse0.v and tse0.vhd into the directory set here, which is where read
        // looks for them.
        v.context.getExtension(ISetQuartusProjectInfo.class).setProjectDirectory(folder.getRoot().getPath());
        // The two calls spell the language name in different case, so both spellings must produce
        // output.
        v.context.getExtension(IModuleGenerateFromIPTB.class).generate("Verilog");
        v.context.getExtension(IModuleGenerateFromIPTB.class).generate("vhdl");

        String verilog = read("tse0.v");
        assertTrue(verilog, verilog.startsWith("module tse0 ("));
        assertTrue(verilog, verilog.contains("input [3:0] m_rx_d;"));
        assertTrue(verilog, verilog.contains("altera_tse_mac #("));
        // The Verilog instance passes string parameters quoted and numeric ones bare, as RAMTYPE
        // and ENABLE_ENA show.
        assertTrue(verilog, verilog.contains(".RAMTYPE(\"MRAM\"),"));
        assertTrue(verilog, verilog.contains(".ENABLE_ENA(32),"));
        assertTrue(verilog, verilog.contains(".m_rx_d(m_rx_d)"));

        String vhdl = read("tse0.vhd");
        assertTrue(vhdl, vhdl.contains("entity tse0 is"));
        assertTrue(vhdl, vhdl.contains("m_rx_d : in std_logic_vector(3 downto 0)"));
        assertTrue(vhdl, vhdl.contains("core_inst : entity work.altera_tse_mac"));
        assertTrue(vhdl, vhdl.contains("RAMTYPE => \"MRAM\","));
        assertTrue(vhdl, vhdl.contains("m_rx_d => m_rx_d"));
    }

    @Test
    public void cMacrosOfAFifolessMultiChannelMac() {
        // eg_addr 10 and ing_addr 12 become FIFO depths of 2^10 = 1024 and 2^12 = 4096.
        // avalonStNeighbours is split into one quoted macro per key, upper-cased.
        Variation v = new Variation("tse0", "enable_use_internal_fifo=false", "max_channels=4", "eg_addr=10", "ing_addr=12",
                "phy_identifier=0x00E0", "avalonStNeighbours=tx=dma_tx, rx=dma_rx").validate();
        Map<String, String> macros = v.context.getExtension(IElementExtAssignments.class).getExtAssignments();
        assertEquals("\"dma_tx\"", macros.get("TX"));
        assertEquals("\"dma_rx\"", macros.get("RX"));
        assertEquals("1024", macros.get("TRANSMIT_FIFO_DEPTH"));
        assertEquals("4096", macros.get("RECEIVE_FIFO_DEPTH"));
        // The FIFO width of 8 matches the 8-bit ff_tx_data of fifoless channels.
        assertEquals("8", macros.get("FIFO_WIDTH"));
        assertEquals("4", macros.get("NUMBER_OF_CHANNEL"));
        assertEquals("1", macros.get("IS_MULTICHANNEL_MAC"));
        assertEquals("1", macros.get("MDIO_SHARED"));
        assertEquals("1", macros.get("REGISTER_SHARED"));
        assertEquals("0", macros.get("PCS"));
        // PCS_ID carries the same 0x00E0 padded to eight hex digits, where PHY_IDENTIFIER gave it
        // in decimal.
        assertEquals("0x000000E0", macros.get("PCS_ID"));

        // one fifoless channel is not multi-channel; the standalone wizard has no C macros
        v = new Variation("tse0", "enable_use_internal_fifo=false", "max_channels=1").validate();
        macros = v.context.getExtension(IElementExtAssignments.class).getExtAssignments();
        assertEquals("0", macros.get("IS_MULTICHANNEL_MAC"));
        assertEquals("0", macros.get("REGISTER_SHARED"));
        v.context.setToolContext(EToolContext.STANDALONE);
        // In standalone the extension is absent altogether, rather than returning an empty map.
        assertNull(v.context.getExtension(IElementExtAssignments.class));
    }

    private static Map<String, String> constants(Variation v) {
        Map<String, String> constants = new HashMap<String, String>();
        // A HashMap is used because only lookups by name follow; if a name repeated, the last
        // value would win.
        for (HDLConstant constant : v.context.getHDLConstants()) {
            constants.put(constant.getName(), constant.getValue());
        }
        return constants;
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), "UTF-8");
    }
}
