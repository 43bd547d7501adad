/*
 * Stand-in for the host generation flow's plugin base: it keeps the plugin's string parameters
 * and reaches the flow and plugin managers of the flow that runs it.
 */
package altera.ipbu.flowbase.plugin;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePluginWorkerObject implements PluginInterface {
    private final Map<String, String> parameters = new HashMap<String, String>();
    private FlowManager flowManager;

    public void setStringParamValue(String name, String value) {
        parameters.put(name, value);
    }

    public String getStringParamValue(String name, String defaultValue) {
        String value = parameters.get(name);
        return value == null ? defaultValue : value;
    }

    void setFlowManager(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    protected FlowManager FLOW_MANAGER() {
        return flowManager;
    }

    protected PluginManager PLUGIN_MANAGER() {
        return flowManager.getPluginManager();
    }

    protected abstract void plugin_initialize() throws Exception;

    protected abstract void plugin_start() throws Exception;

    protected abstract void plugin_uninitialize() throws Exception;
}
