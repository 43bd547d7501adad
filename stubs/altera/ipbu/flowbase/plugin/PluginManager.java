/*
 * Stand-in for the host generation flow's plugin manager: plugins by name.
 */
package altera.ipbu.flowbase.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginManager {
    private final Map<String, PluginInterface> plugins = new HashMap<String, PluginInterface>();

    public void register(String name, PluginInterface plugin) {
        plugins.put(name, plugin);
    }

    public PluginInterface getPlugin(String name) {
        return plugins.get(name);
    }
}
