/*
 * Stand-in for the host generation flow: it knows the HDL type and the output folder and runs a
 * plugin's steps in order.
 */
package altera.ipbu.flowbase.plugin;

public class FlowManager {
    private final String hdlType;
    private final String outputDirectory;
    private final PluginManager pluginManager;

    public FlowManager(String hdlType, String outputDirectory, PluginManager pluginManager) {
        this.hdlType = hdlType;
        this.outputDirectory = outputDirectory;
        this.pluginManager = pluginManager;
    }

    public String getHdlType() {
        return hdlType;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void run(BasePluginWorkerObject plugin) throws Exception {
        plugin.setFlowManager(this);
        plugin.plugin_initialize();
        plugin.plugin_start();
        plugin.plugin_uninitialize();
    }
}
