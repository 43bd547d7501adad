/*
 * Runs the script generator through a FlowManager in a temporary folder and checks the text of the
 * testbench script it writes. The cases cover Verilog and VHDL variations, with and without the
 * embedded-serdes libraries. Each test builds a Variation, and the generator's parameter lookups
 * go to the Variation's bean module through a plugin registered as "parameterization". The script
 * is then read back from testbench/tse0/run_tse0_tb.do.
 */
package altera.ipbu.triple_speed_ethernet.plugins;

import altera.ipbu.flowbase.plugin.FlowManager;
import altera.ipbu.flowbase.plugin.PluginInterface;
import altera.ipbu.flowbase.plugin.PluginManager;
import com.torrazo.megacore.tse.Variation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

public class ModelsimScriptGeneratorTest {
    /**
     * Each test gets a fresh temporary root, so a script left by one test cannot satisfy another
     * test's assertions.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the generator for variation tse0, instance core0, and returns the script it wrote. */
    private String generate(String hdlType, final Variation variation) throws Exception {
        PluginManager plugins = new PluginManager();
        plugins.register("parameterization", new PluginInterface() {
            public String getStringParamValue(String name, String defaultValue) {
                // A null from the module falls back to the default the generator passed in, so a
                // parameter the Variation leaves unset keeps the generator's own value.
                String value = variation.module.getValueString(name);
                return value == null ? defaultValue : value;
            }
        });
        ModelsimScriptGenerator generator = new ModelsimScriptGenerator();
        // These two names fix the path read below and the names the tests expect in the script:
        // tse0 in the directory, the script name and the wave file, and core0 in the netlist
        // ../../core0.vo or ../../core0.vho.
        generator.setStringParamValue("variation_name", "tse0");
        generator.setStringParamValue("instance_name", "core0");
        String dir = folder.getRoot().getPath();
        new FlowManager(hdlType, dir, plugins).run(generator);
        File script = new File(dir, "testbench/tse0/run_tse0_tb.do");
        // ISO-8859-1 maps each byte to exactly one char, so decoding cannot fail on any byte the
        // generator writes.
        return new String(Files.readAllBytes(script.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void verilogScriptWithSerdesLibraries() throws Exception {
        String script = generate("verilog", new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true"));
        assertTrue(script, script.startsWith("# Testbench simulation script of the Ethernet MAC and PCS core.\n#"));
        assertTrue(script.contains("vlib stratixiigx_hssi_ver"));
        assertTrue(script.contains("vlib stratixiv_hssi_ver"));
        assertTrue(script.contains("\nvlog -work work ../../core0.vo\n"));
        assertTrue(script.contains("\ndo tse0_wave.do\n"));
        assertFalse(script.contains("vcom"));
    }

    @Test
    public void vhdlScriptCompilesSerdesAtomsIntoTheLibrariesItCreates() throws Exception {
        String script = generate("vhdl", new Variation("tse0", "core_variation=MAC_PCS", "ifPCSuseEmbeddedSerdes=true"));
        // Every library that a vcom line compiles into must be created by a matching vlib line
        // earlier in the text. The loop passes trivially when no vcom appears, so the assertion
        // after it makes sure stratixiv_hssi is present.
        Matcher work = Pattern.compile("vcom -work (\\S+)").matcher(script);
        while (work.find()) {
            assertTrue(work.group(), script.contains("vlib " + work.group(1) + "\n"));
        }
        assertTrue(script.contains("vcom -work stratixiv_hssi "));
    }

    @Test
    public void vhdlScriptWithoutSerdesLibraries() throws Exception {
        String script = generate("vhdl", new Variation("tse0", "core_variation=MAC_PCS"));
        assertTrue(script.contains("\nvcom -work work -93 ../../core0.vho\n"));
        assertTrue(script.contains("\ndo tse0_wave.do\n"));
        assertFalse(script.contains("hssi"));
        assertFalse(script.contains("vlog"));
    }
}
