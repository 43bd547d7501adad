/*
 * Runs one core variation from the command line. It loads the variation's properties into an
 * EthernetParameters bean wrapped by a BeanModule, builds a Context over that bean, then
 * customizes and validates the parameter descriptors. It prints what the context offers, writes
 * the HDL and a testbench script into the output folder and, with --gui, shows the wizard over the
 * same module. The module and bean are shared by every step, so the values loaded first drive
 * validation, the printed ports, generation and the wizard alike. The steps run in a fixed order:
 * values are set before the context is built, and the validator's logger is set before validate.
 */
package com.torrazo.megacore.tse.example;

import altera.ipbu.flowbase.plugin.FlowManager;
import altera.ipbu.flowbase.plugin.PluginInterface;
import altera.ipbu.flowbase.plugin.PluginManager;
import altera.ipbu.triple_speed_ethernet.plugins.ModelsimScriptGenerator;
import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.megacore.tse.context.Context;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;
import com.torrazo.megacore.tse.model.CoreParameterDescriptorRetriever;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.ui.EthernetView;
import com.torrazo.sopcmodel.BeanModule;
import com.torrazo.sopcmodel.ConnectionPoint;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IElementExtAssignments;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.ISetQuartusProjectInfo;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JFrame;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Plays the host programs for one variation file: the system model, the generation flow and, with
 * --gui, the wizard.
 *
 * Usage: HostExample variation.properties output-folder verilog|vhdl [--gui]
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        // Exits with status 2 when fewer than three arguments are given; a fourth argument is read
        // only as the --gui switch, and any further ones are ignored.
        if (args.length < 3) {
            System.err.println("usage: HostExample variation.properties output-folder verilog|vhdl [--gui]");
            System.exit(2);
        }
        File variationFile = new File(args[0]);
        String outputFolder = args[1];
        String hdlLanguage = args[2];
        // Drops only the last extension: "tse.properties" gives "tse", "a.b.properties" gives
        // "a.b", and a name without a dot stays as it is.
        String variationName = variationFile.getName().replaceFirst("\\.[^.]*$", "");

        // 1. the parameter bean, the module over it, and the core's context
        Properties variation = new Properties();
        InputStream in = new FileInputStream(variationFile);
        variation.load(in);
        in.close();
        EthernetParameters parameters = new EthernetParameters();
        final BeanModule module = new BeanModule(variationName, parameters, 13, 1);
        // The bean is tied to its module before the loop below sets any value through the module.
        parameters.setModuleCore(module);
        // Properties yields names in no fixed order, so values are set in an arbitrary order. The
        // first name the module rejects with IllegalArgumentException ends the run with status 1,
        // after the file and the message are printed.
        for (String name : variation.stringPropertyNames()) {
            try {
                module.setValue(name, variation.getProperty(name));
            } catch (IllegalArgumentException e) {
                System.err.println(variationFile + ": " + e.getMessage());
                System.exit(1);
            }
        }
        // Built only after every value is loaded, from the same bean the module wraps.
        Context context = new Context(parameters);

        // 2. customize the descriptors and validate
        Map<String, ParameterDescriptor> descriptors = module.getParameterDescriptors();
        // Customizes the descriptor map in place; that same map is then validated and read for the
        // core variations below.
        context.getParameterDescriptorCustomizer().customize(module, descriptors);
        // Set before validate, so each message the validator reports is printed with its level.
        context.getModelValidator().setMessageLogger(new IMessageLogger() {
            public void receiveMessage(Message message) {
                System.out.println(message.getLevel() + ": " + message.getProblemDescription());
            }
        });
        context.getModelValidator().validate(parameters, new CoreParameterDescriptorRetriever(descriptors));

        // 3. what the core offers
        System.out.println("Core variations offered:");
        // Prints only the lower bound of each legal range of the core_variation descriptor.
        for (ParameterDescriptor.Range range : descriptors.get("core_variation").getLegalRanges()) {
            System.out.println("  " + range.getMin());
        }
        System.out.println("HDL module: " + context.getHDLModuleName());
        System.out.println("HDL constants:");
        for (HDLConstant constant : context.getHDLConstants()) {
            System.out.println("  " + constant.getName() + " = " + constant.getValue());
        }
        for (IConnectionPoint point : context.getConnectionPoints()) {
            printPorts("Connection point " + point.getName(), point);
        }
        // The simulation point is optional and is printed only when the context returns one.
        IConnectionPoint simulationPoint = context.getSimulationConnectionPoint();
        if (simulationPoint != null) {
            printPorts("Simulation point", simulationPoint);
        }
        IElementExtAssignments assignments = context.getExtension(IElementExtAssignments.class);
        if (assignments != null) {
            System.out.println("C macros:");
            for (Map.Entry<String, String> macro : assignments.getExtAssignments().entrySet()) {
                System.out.println("  #define " + macro.getKey() + " " + macro.getValue());
            }
        }

        // 4. the generation flow: the top-level HDL and the testbench script
        context.getExtension(ISetQuartusProjectInfo.class).setProjectDirectory(outputFolder);
        // Runs only after the project folder is set on the line above.
        context.getExtension(IModuleGenerateFromIPTB.class).generate(hdlLanguage);
        PluginManager plugins = new PluginManager();
        // Answers the flow's string-parameter lookups from the module's values, and gives the
        // caller's default where the module returns null.
        plugins.register("parameterization", new PluginInterface() {
            public String getStringParamValue(String name, String defaultValue) {
                String value = module.getValueString(name);
                return value == null ? defaultValue : value;
            }
        });
        ModelsimScriptGenerator scriptGenerator = new ModelsimScriptGenerator();
        // Both the variation name and the instance name are the variation file's name without its
        // extension.
        scriptGenerator.setStringParamValue("variation_name", variationName);
        scriptGenerator.setStringParamValue("instance_name", variationName);
        new FlowManager(hdlLanguage, outputFolder, plugins).run(scriptGenerator);
        // The paths are built here from the folder and the name, not returned by the flow:
        // "verilog" in any case gives .v, and any other language gives .vhd.
        System.out.println("Wrote " + new File(outputFolder, variationName + (hdlLanguage.equalsIgnoreCase("verilog") ? ".v" : ".vhd")));
        System.out.println("Wrote " + new File(outputFolder, "testbench/" + variationName + "/run_" + variationName + "_tb.do"));

        // 5. the wizard
        if (args.length > 3 && args[3].equals("--gui")) {
            EthernetView view = new EthernetView();
            view.setModule(module);
            view.setToolContext(parameters.getToolContext());
            view.setDeviceFamily(DeviceFamily.getDeviceFamily(parameters.getDeviceFamily()));
            // init runs last, after the view has its module, tool context and device family.
            view.init(module);
            JFrame frame = new JFrame(variationName);
            // Closing the window ends the program; main itself returns right after the frame is
            // shown, while Swing keeps the process alive.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(view.getMWContainer().getJComponent());
            frame.pack();
            frame.setVisible(true);
        }
    }

    /**
     * Prints each port's name, direction, width and role. Assignments are looked up only when the
     * point is the concrete ConnectionPoint class, because only that class is asked for extensions
     * here.
     */
    private static void printPorts(String title, IConnectionPoint point) {
        System.out.println(title + ":");
        for (IPort port : point.getPorts()) {
            System.out.println("  " + port.getName() + " " + port.getDirection() + " " + port.getWidth() + " " + port.getRole());
        }
        IElementExtAssignments assignments = point instanceof ConnectionPoint
                ? ((ConnectionPoint) point).getExtension(IElementExtAssignments.class) : null;
        if (assignments != null) {
            for (Map.Entry<String, String> assignment : assignments.getExtAssignments().entrySet()) {
                System.out.println("  assignment " + assignment.getKey() + " = " + assignment.getValue());
            }
        }
    }
}
