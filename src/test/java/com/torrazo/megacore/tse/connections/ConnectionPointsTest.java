/*
 * Checks the connection points and ports that a validated Variation exposes through its Context.
 * The variations covered are the default MAC, the fifoless multi-channel MAC, PCS only, standalone
 * and serdes families. The ports helper flattens each port into a "name DIRECTION width role"
 * string, so one comparison checks all four fields at once. The points and allPorts helpers key
 * points or ports by name and fail on any duplicate. Wherever a List is compared with assertEquals
 * the order matters, because LinkedHashMap keeps the order in which the Context returns points and
 * ports.
 */
package com.torrazo.megacore.tse.connections;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard.EToolContext;
import com.torrazo.megacore.tse.Variation;
import com.torrazo.megacore.tse.connections.factories.EthernetSOPCConnectionPointsFactory;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConnectionPointsTest {

    @Test
    public void legacyMacPointsAndPorts() {
        // With no settings this is the default variation, whose seven points are expected in
        // exactly this order.
        Map<String, IConnectionPoint> points = points(new Variation("tse0").validate());
        assertEquals(Arrays.asList("transmit", "transmit_clock_connection", "receive", "receive_clock_connection", "control_port",
                "control_port_clock_connection", "export"), new ArrayList<String>(points.keySet()));
        assertEquals(Arrays.asList("ff_tx_data IN 32 data", "ff_tx_wren IN 1 valid", "ff_tx_rdy OUT 1 ready",
                "ff_tx_sop IN 1 startofpacket", "ff_tx_eop IN 1 endofpacket", "ff_tx_mod IN 2 empty", "ff_tx_err IN 1 error"),
                ports(points.get("transmit")));
        assertEquals(Arrays.asList("ff_rx_clk IN 1 clk"), ports(points.get("receive_clock_connection")));
        assertEquals(Arrays.asList("address IN 8 address", "readdata OUT 32 readdata", "read IN 1 read", "writedata IN 32 writedata",
                "write IN 1 write", "waitrequest OUT 1 waitrequest"), ports(points.get("control_port")));
        assertEquals(Arrays.asList("clk IN 1 clk", "reset IN 1 reset"), ports(points.get("control_port_clock_connection")));
        List<String> export = ports(points.get("export"));
        // containsAll allows other export ports to be present. mdc must be absent here without
        // useMDIO=true; the fifoless test sets that option and gets the four MDIO ports.
        assertTrue(export.containsAll(Arrays.asList("gm_rx_d IN 8 export", "m_tx_d OUT 4 export", "rx_clk IN 1 export")));
        assertFalse(export.contains("mdc OUT 1 export"));

        // 8-bit stream: no empty port
        assertEquals(Arrays.asList("ff_rx_data OUT 8 data", "ff_rx_dval OUT 1 valid", "ff_rx_rdy IN 1 ready",
                "ff_rx_sop OUT 1 startofpacket", "ff_rx_eop OUT 1 endofpacket", "ff_rx_err OUT 5 error"),
                ports(points(new Variation("tse0", "enable_ena=8").validate()).get("receive")));
    }

    @Test
    public void fifolessPointsPerChannel() {
        // Four fifoless channels give five shared points first, then six points per channel
        // suffixed _0 to _3, so 5 + 4 × 6 = 29 points in this order.
        Map<String, IConnectionPoint> points = points(new Variation("tse0", "enable_use_internal_fifo=false", "max_channels=4",
                "useMDIO=true").validate());
        List<String> expected = new ArrayList<String>(Arrays.asList("control_port_clock_connection", "control_port", "export",
                "receive_fifo_status_clock_connection", "receive_fifo_status"));
        for (int i = 0; i < 4; i++) {
            for (String name : new String[] {"mac_tx_clock_connection", "mac_rx_clock_connection", "transmit", "receive",
                    "receive_packet_class", "export"}) {
                expected.add(name + "_" + i);
            }
        }
        assertEquals(expected, new ArrayList<String>(points.keySet()));
        assertEquals(Arrays.asList("mdc OUT 1 export", "mdio_in IN 1 export", "mdio_out OUT 1 export", "mdio_oen OUT 1 export"),
                ports(points.get("export")));
        // The control address is 10 bits for four channels, which is the default 8 plus 2 bits to
        // select one of 4 channels.
        assertEquals("address IN 10 address", ports(points.get("control_port")).get(0));
        // There is a single receive_fifo_status point with ports suffixed _0, and its 2-bit
        // channel field indexes the four channels.
        assertEquals(Arrays.asList("rx_afull_data_0 IN 2 data", "rx_afull_valid_0 IN 1 valid", "rx_afull_channel_0 IN 2 channel"),
                ports(points.get("receive_fifo_status")));
        // The fifoless transmit stream is 8 bits wide and, unlike the 32-bit default transmit, has
        // no ff_tx_mod empty port.
        assertEquals(Arrays.asList("ff_tx_data_3 IN 8 data", "ff_tx_wren_3 IN 1 valid", "ff_tx_rdy_3 OUT 1 ready",
                "ff_tx_sop_3 IN 1 startofpacket", "ff_tx_eop_3 IN 1 endofpacket", "ff_tx_err_3 IN 1 error"),
                ports(points.get("transmit_3")));
        assertTrue(ports(points.get("receive_3")).contains("ff_rx_err_3 OUT 5 error"));
        assertEquals(Arrays.asList("pkt_class_data_3 OUT 5 data", "pkt_class_valid_3 OUT 1 valid"),
                ports(points.get("receive_packet_class_3")));
        // Each clock point holds one clk-role port; here the MAC drives it out.
        assertEquals(Arrays.asList("mac_rx_clk_2 OUT 1 clk"), ports(points.get("mac_rx_clock_connection_2")));
        assertTrue(ports(points.get("export_1")).containsAll(Arrays.asList("rx_clkena_1 IN 1 export", "gm_rx_d_1 IN 8 export",
                "m_rx_d_1 IN 4 export", "tx_clk_1 IN 1 export", "set_1000_1 IN 1 export")));
    }

    @Test
    public void pcsOnlyWire() {
        // PCS only exposes one export point and nothing else.
        Map<String, IConnectionPoint> points = points(new Variation("tse0", "core_variation=PCS_ONLY").validate());
        assertEquals(Arrays.asList("export"), new ArrayList<String>(points.keySet()));
        assertTrue(ports(points.get("export")).containsAll(Arrays.asList("gmii_tx_d IN 8 export", "mii_rx_d OUT 4 export",
                "tbi_rx_d IN 10 export", "tbi_tx_d OUT 10 export", "reg_clk IN 1 export", "reg_addr IN 5 export",
                "reset_reg_clk IN 1 export", "led_col OUT 1 export", "rx_clkena OUT 1 export")));
        // 1000BASE-X: no MII side, no collision and carrier sense LEDs
        Map<String, String> ports = allPorts(new Variation("tse0", "core_variation=PCS_ONLY", "enable_sgmii=false").validate());
        // allPorts gathers ports across every point, so these absence checks cover all points and
        // not only export.
        assertTrue(ports.containsKey("led_link"));
        assertFalse(ports.containsKey("led_col"));
        assertFalse(ports.containsKey("mii_rx_d"));
    }

    @Test
    public void standaloneGathersAllSopcPortsOnOneWire() {
        // Standalone puts everything on one export point. The SOPC factory is run directly on the
        // same parameters to build the expected list, so the two must match port for port and in
        // the same order.
        Variation v = new Variation("tse0", "toolContext=STANDALONE", "core_variation=MAC_PCS", "enable_mac_flow_ctrl=true").validate();
        List<IConnectionPoint> points = v.context.getConnectionPoints();
        assertEquals(1, points.size());
        assertEquals("export", points.get(0).getName());
        List<String> sopcPorts = new ArrayList<String>();
        for (IConnectionPoint point : new EthernetSOPCConnectionPointsFactory().buildConnectionPoints(v.parameters)) {
            sopcPorts.addAll(ports(point));
        }
        assertEquals(sopcPorts, ports(points.get(0)));
        // The sample spans the stream, flow-control and PCS sides, so an empty SOPC list cannot
        // make the equality above pass by accident.
        assertTrue(sopcPorts.containsAll(Arrays.asList("xon_gen IN 1 export", "ff_tx_data IN 32 data", "tbi_rx_d IN 10 export")));
    }

    @Test
    public void simulationPointOfRgmiiMac() {
        // The simulation point comes from its own getter, separate from getConnectionPoints; for
        // RGMII it carries the 4-bit reduced data buses and the control bits in this order.
        assertEquals(Arrays.asList("rx_clk IN 1 export", "tx_clk IN 1 export", "rgmii_in IN 4 export", "rx_control IN 1 export",
                "rgmii_out OUT 4 export", "tx_control OUT 1 export"),
                ports(new Variation("tse0", "ifGMII=RGMII").validate().context.getSimulationConnectionPoint()));
    }

    @Test
    public void calibrationClockListedOnlyWhenExported() {
        // GXB forces the export on, LVDS I/O off
        Map<String, IConnectionPoint> points = points(new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true",
                "deviceFamily=STRATIXIIGX").validate());
        // With one channel the calibration clock has no suffix. The fifoless four-channel case
        // below gives only the _0 port, not one port per channel.
        assertEquals(Arrays.asList("gxb_cal_blk_clk IN 1 export"), ports(points.get("calibration_block_clock")));
        points = points(new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true", "deviceFamily=STRATIXIIGX",
                "enable_use_internal_fifo=false", "max_channels=4").validate());
        assertEquals(Arrays.asList("gxb_cal_blk_clk_0 IN 1 export"), ports(points.get("calibration_block_clock")));
        // On STRATIXII neither the point nor the port exists. The check runs under both FIFO modes
        // because the expected port name differs between them.
        for (String fifo : new String[] {"true", "false"}) {
            Variation v = new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true", "deviceFamily=STRATIXII",
                    "enable_use_internal_fifo=" + fifo).validate();
            assertFalse(points(v).containsKey("calibration_block_clock"));
            assertNull(allPorts(v).get(fifo.equals("true") ? "gxb_cal_blk_clk" : "gxb_cal_blk_clk_0"));
        }
    }

    @Test
    public void reconfigurationPortsPerDeviceFamily() {
        // Each row holds the device family, the alt_reconfig setting, and the expected
        // reconfig_togxb and reconfig_fromgxb descriptions, with null where the port must not
        // exist. STRATIXIV yields the 4-in and 17-out buses even with alt_reconfig off, and
        // STRATIXII gets none even with it on.
        String[][] cases = {{"STRATIXIIGX", "enable_alt_reconfig=true", "IN 3 export", "OUT 1 export"},
                {"STRATIXIIGX", "enable_alt_reconfig=false", null, null},
                {"STRATIXIV", "enable_alt_reconfig=false", "IN 4 export", "OUT 17 export"},
                {"STRATIXII", "enable_alt_reconfig=true", null, null}};
        for (String[] c : cases) {
            Map<String, String> ports = allPorts(new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true",
                    "deviceFamily=" + c[0], c[1]).validate());
            // The family is used as the failure message, so a failing row is named in the report.
            assertEquals(c[0], c[2], ports.get("reconfig_togxb"));
            assertEquals(c[0], c[3], ports.get("reconfig_fromgxb"));
        }
        // Fifoless STRATIXIV suffixes the reconfig ports per channel, so the unsuffixed name must
        // then be absent.
        Map<String, String> ports = allPorts(new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true",
                "deviceFamily=STRATIXIV", "enable_use_internal_fifo=false", "max_channels=4").validate());
        assertEquals("IN 4 export", ports.get("reconfig_togxb_3"));
        assertNull(ports.get("reconfig_togxb"));
    }

    /** The top-level HDL declares every port of every point once. */
    @Test
    public void portNamesUniqueInEveryVariation() {
        // Each row switches on many optional ports at once; allPorts fails on the first port name
        // that appears twice.
        String[][] variations = {
                {"enable_hd_logic=true", "useMDIO=true", "enable_mac_flow_ctrl=true", "enable_magic_detect=true"},
                {"core_variation=SMALL_MAC_10_100", "enable_hd_logic=true", "useMDIO=true"},
                {"core_variation=SMALL_MAC_GIGE", "useMDIO=true"},
                {"core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true", "deviceFamily=STRATIXIV", "export_pwrdn=true", "useMDIO=true",
                        "enable_mac_flow_ctrl=true", "enable_magic_detect=true"},
                {"core_variation=MAC_PCS", "useMDIO=true"},
                {"core_variation=PCS_ONLY", "ifPCSuseEmbeddedSerdes=true", "deviceFamily=STRATIXIV", "export_pwrdn=true"},
                {"core_variation=PCS_ONLY"},
                {"enable_use_internal_fifo=false", "max_channels=4", "enable_hd_logic=true", "useMDIO=true",
                        "enable_mac_flow_ctrl=true", "enable_magic_detect=true"},
                {"enable_use_internal_fifo=false", "max_channels=4", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true",
                        "deviceFamily=STRATIXIV", "useMDIO=true"},
                {"enable_use_internal_fifo=false", "max_channels=4", "core_variation=MAC_PCS"}};
        for (String[] settings : variations) {
            Variation v = new Variation("tse0", settings).validate();
            // the standalone wire holds the ports of every point, the non-exported wire's too
            v.context.setToolContext(EToolContext.STANDALONE);
            // The return value is unused: the duplicate check inside allPorts is the assertion.
            allPorts(v);
        }
    }

    @Test
    public void fifolessOneAndTwentyFourChannels() {
        // The two channel counts are n = 1 and n = 24. Twenty-four channels need 5 channel bits,
        // since 2^5 = 32 ≥ 24, and one channel needs none.
        for (int n : new int[] {1, 24}) {
            Variation v = new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true", "deviceFamily=STRATIXIV",
                    "enable_use_internal_fifo=false", "max_channels=" + n).validate();
            Map<String, String> ports = allPorts(v);
            int channelBits = n == 1 ? 0 : 5;
            // The address is 8 bits plus the channel bits: 8 bits for one channel and 13 bits for
            // 24 channels.
            assertEquals("IN " + (8 + channelBits) + " address", ports.get("address"));
            // The channel port keeps at least one bit, so one channel gives width 1 and 24
            // channels give width 5.
            assertEquals("IN " + Math.max(1, channelBits) + " channel", ports.get("rx_afull_channel_0"));
            // Per-channel suffixes run from 0 to n - 1, so the last serial output is txp_0 for one
            // channel or txp_23 for 24 channels.
            assertEquals("OUT 1 export", ports.get("txp_" + (n - 1)));
            List<String> simulation = ports(v.context.getSimulationConnectionPoint());
            // The simulation point starts with the first channel's reference clock and ends with
            // the last channel's 17-bit reconfig output.
            assertEquals("ref_clk_0 IN 1 export", simulation.get(0));
            assertEquals("reconfig_fromgxb_" + (n - 1) + " OUT 17 export", simulation.get(simulation.size() - 1));

            // Without the PCS and serdes, the MAC keeps 8-bit channel data and the simulation
            // point ends with the last channel's MII transmit error.
            v = new Variation("tse0", "enable_use_internal_fifo=false", "max_channels=" + n).validate();
            assertEquals("IN 8 data", allPorts(v).get("ff_tx_data_" + (n - 1)));
            simulation = ports(v.context.getSimulationConnectionPoint());
            assertEquals("m_tx_err_" + (n - 1) + " OUT 1 export", simulation.get(simulation.size() - 1));
        }
    }

    /**
     * Points are keyed by name in the Context's order. put returns the earlier point for a
     * repeated name, and assertNull turns that into a failure labelled with the name.
     */
    private static Map<String, IConnectionPoint> points(Variation v) {
        Map<String, IConnectionPoint> points = new LinkedHashMap<String, IConnectionPoint>();
        for (IConnectionPoint point : v.context.getConnectionPoints()) {
            assertNull(point.getName(), points.put(point.getName(), point));
        }
        return points;
    }

    private static List<String> ports(IConnectionPoint point) {
        List<String> ports = new ArrayList<String>();
        for (IPort port : point.getPorts()) {
            // Each port becomes one string so whole lists can be compared with assertEquals and
            // failures print readably.
            ports.add(port.getName() + " " + port.getDirection() + " " + port.getWidth() + " " + port.getRole());
        }
        return ports;
    }

    /** Direction, width and role of every port of the variation's points, by name; fails on a name declared twice. */
    private static Map<String, String> allPorts(Variation v) {
        Map<String, String> ports = new LinkedHashMap<String, String>();
        for (IConnectionPoint point : v.context.getConnectionPoints()) {
            for (IPort port : point.getPorts()) {
                // put returns the earlier description when a port name repeats, even across
                // different points, and assertNull fails with that port name.
                assertNull(port.getName(), ports.put(port.getName(), port.getDirection() + " " + port.getWidth() + " " + port.getRole()));
            }
        }
        return ports;
    }
}
