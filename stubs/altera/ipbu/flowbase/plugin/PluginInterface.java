/*
 * Stand-in for the host generation flow's plugin interface: a plugin's string parameters.
 */
package altera.ipbu.flowbase.plugin;

public interface PluginInterface {
    String getStringParamValue(String name, String defaultValue);
}
