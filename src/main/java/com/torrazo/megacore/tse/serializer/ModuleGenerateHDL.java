/*
 * Produces a top-level wrapper file in Verilog or VHDL. Both setters must be called before
 * generate. generate collects the ports from the state's connection points in order, chooses
 * getVerilog or getVHDL by the language name, and writes the resulting lines into projectDirectory
 * through TextFileWriter. The module contributes only its name, used for both the wrapper and the
 * file. The state supplies the instantiated module name, the ports and the constants, which
 * getValue formats and addList joins.
 */
package com.torrazo.megacore.tse.serializer;

import altera.ipbu.triple_speed_ethernet.utils.TextFileWriter;
import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.megacore.tse.context.states.IContextStateGenerateHDL;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.ISetQuartusProjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the variation's top-level HDL file into the project directory: a module named after the
 * variation that declares every port of the bound state's connection points and instantiates the
 * core with the state's HDL constants as parameters.
 */
public class ModuleGenerateHDL implements IModuleGenerateFromIPTB, IModuleGenerateFromIPTB2, ISetQuartusProjectInfo {
    private IModule module;
    /**
     * Null until setIContextStateGenerateHDL runs; generate then fails with NullPointerException
     * at the first getConnectionPoints call.
     */
    private IContextStateGenerateHDL state;
    /**
     * If this is still null, new File(null, name) resolves the file name alone, relative to the
     * working directory.
     */
    private String projectDirectory;

    public ModuleGenerateHDL(IModule pModule) {
        module = pModule;
    }

    public void setIContextStateGenerateHDL(IContextStateGenerateHDL pState) {
        state = pState;
    }

    public void setProjectDirectory(String directory) {
        projectDirectory = directory;
    }

    /**
     * "verilog" in any case writes <module name>.v; any other language writes <module name>.vhd.
     */
    public void generate(String hdlLanguage) throws IOException {
        List<IPort> ports = new ArrayList<IPort>();
        // Ports are concatenated in connection-point order with no merging, so a name shared by
        // two connection points is declared twice.
        for (IConnectionPoint connectionPoint : state.getConnectionPoints()) {
            ports.addAll(connectionPoint.getPorts());
        }
        // The comparison ignores case, so VERILOG or Verilog also selects Verilog; a null language
        // throws NullPointerException.
        boolean verilog = hdlLanguage.equalsIgnoreCase("verilog");
        List<String> lines = verilog ? getVerilog(ports) : getVHDL(ports);
        TextFileWriter writer = new TextFileWriter(new File(projectDirectory, module.getName() + (verilog ? ".v" : ".vhd")));
        // The finally block closes the writer even when open or append throws, and the exception
        // still reaches the caller.
        try {
            writer.open();
            writer.append(lines.toArray(new String[lines.size()]));
        } finally {
            writer.close();
        }
    }

    private List<String> getVerilog(List<IPort> ports) {
        List<String> names = new ArrayList<String>();
        List<String> declarations = new ArrayList<String>();
        List<String> connections = new ArrayList<String>();
        for (IPort port : ports) {
            String direction;
            switch (port.getDirection()) {
            case IN:
                direction = "input";
                break;
            case OUT:
                direction = "output";
                break;
            default:
                direction = "inout";
                break;
            }
            names.add(port.getName());
            // Widths above 1 become a range: width 8 puts [7:0] before the name, while width 1 or
            // less declares a scalar port.
            declarations.add("    " + direction + (port.getWidth() > 1 ? " [" + (port.getWidth() - 1) + ":0] " : " ") + port.getName() + ";");
            connections.add("." + port.getName() + "(" + port.getName() + ")");
        }
        List<String> parameters = new ArrayList<String>();
        for (HDLConstant constant : state.getHDLConstants()) {
            // Each constant becomes a named parameter association such as .NAME(value), and
            // getValue decides whether the value is quoted.
            parameters.add("." + constant.getName() + "(" + getValue(constant) + ")");
        }

        List<String> lines = new ArrayList<String>();
        lines.add("module " + module.getName() + " (");
        // addList puts the separator after every item but the last. An empty list adds no lines,
        // so a state with no ports yields an empty port list.
        addList(lines, "    ", names, ",");
        lines.add(");");
        lines.addAll(declarations);
        lines.add("");
        lines.add("    " + state.getHDLModuleName() + " #(");
        addList(lines, "        ", parameters, ",");
        // The instance is always named core_inst.
        lines.add("    ) core_inst (");
        addList(lines, "        ", connections, ",");
        lines.add("    );");
        lines.add("endmodule");
        return lines;
    }

    private List<String> getVHDL(List<IPort> ports) {
        List<String> declarations = new ArrayList<String>();
        List<String> connections = new ArrayList<String>();
        for (IPort port : ports) {
            // The direction enum's name in lower case becomes the VHDL mode, so IN gives in and
            // OUT gives out; width 8 gives std_logic_vector(7 downto 0).
            declarations.add(port.getName() + " : " + port.getDirection().name().toLowerCase() + " "
                    + (port.getWidth() > 1 ? "std_logic_vector(" + (port.getWidth() - 1) + " downto 0)" : "std_logic"));
            connections.add(port.getName() + " => " + port.getName());
        }
        List<String> generics = new ArrayList<String>();
        for (HDLConstant constant : state.getHDLConstants()) {
            generics.add(constant.getName() + " => " + getValue(constant));
        }

        List<String> lines = new ArrayList<String>();
        lines.add("library ieee;");
        lines.add("use ieee.std_logic_1164.all;");
        lines.add("");
        lines.add("entity " + module.getName() + " is");
        lines.add("    port (");
        // Port declarations are separated by semicolons, and generic and port-map items by commas,
        // with none after the last item, as VHDL requires.
        addList(lines, "        ", declarations, ";");
        lines.add("    );");
        lines.add("end entity " + module.getName() + ";");
        lines.add("");
        lines.add("architecture rtl of " + module.getName() + " is");
        lines.add("begin");
        // Direct entity instantiation from the work library, so no component declaration is
        // written.
        lines.add("    core_inst : entity work." + state.getHDLModuleName());
        lines.add("        generic map (");
        addList(lines, "            ", generics, ",");
        lines.add("        )");
        lines.add("        port map (");
        addList(lines, "            ", connections, ",");
        lines.add("        );");
        lines.add("end architecture rtl;");
        return lines;
    }

    /**
     * Numbers and booleans come as digits; any other value is an enum constant's name, passed as a
     * string.
     */
    private static String getValue(HDLConstant constant) {
        // Only an optional minus sign followed by digits passes unquoted: 42 and -5 stay as they
        // are, while 3.5, +5 and ATLANTIC are wrapped in double quotes.
        if (constant.getValue().matches("-?[0-9]+")) {
            return constant.getValue();
        }
        return "\"" + constant.getValue() + "\"";
    }

    private static void addList(List<String> lines, String indent, List<String> items, String separator) {
        for (int i = 0; i < items.size(); i++) {
            lines.add(indent + items.get(i) + (i < items.size() - 1 ? separator : ""));
        }
    }
}
