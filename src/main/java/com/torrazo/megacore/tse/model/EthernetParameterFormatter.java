package com.torrazo.megacore.tse.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Formats parameter values for the embedded-software assignments.
 */
public class EthernetParameterFormatter {

    /**
     * @param avalonStNeighbours comma-separated <code>role=component</code> pairs
     * @return the macro name (the role in upper case) mapped to the component's name, in order
     */
    public Map<String, String> getFormattedAvalonStNeighbours(String avalonStNeighbours) {
        Map<String, String> neighbours = new LinkedHashMap<String, String>();
        if (avalonStNeighbours == null) {
            return neighbours;
        }
        for (String pair : avalonStNeighbours.split(",")) {
            String[] roleAndComponent = pair.split("=", 2);
            if (roleAndComponent.length == 2) {
                neighbours.put(roleAndComponent[0].trim().toUpperCase(), roleAndComponent[1].trim());
            }
        }
        return neighbours;
    }
}
