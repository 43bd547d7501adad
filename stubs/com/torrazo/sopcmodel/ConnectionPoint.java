/*
 * Stand-in for the host system model's connection point base: it keeps its name, module, ports,
 * associated clock and extensions.
 */
package com.torrazo.sopcmodel;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.sopcmodel.clock.ClockConnectionPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConnectionPoint implements IConnectionPoint {
    private String name;
    private IModule module;
    private ClockConnectionPoint associatedClockReset;
    private final List<IPort> ports = new ArrayList<IPort>();
    private final Map<Class, Object> extensions = new HashMap<Class, Object>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModule(IModule module) {
        this.module = module;
    }

    public void setAssociatedClockReset(ClockConnectionPoint clock) {
        this.associatedClockReset = clock;
    }

    public void addPort(IPort port) {
        ports.add(port);
    }

    public List<IPort> getPorts() {
        return Collections.unmodifiableList(ports);
    }

    /**
     * @return the live list of ports.
     */
    public List<IPort> getSettablePorts() {
        return ports;
    }

    public void addExtension(Object extension, Class type) {
        extensions.put(type, extension);
    }

    public <T> T getExtension(Class<T> type) {
        return type.cast(extensions.get(type));
    }
}
