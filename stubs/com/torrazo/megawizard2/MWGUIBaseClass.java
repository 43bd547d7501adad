/*
 * Stand-in for the host wizard framework's base of a wizard view: it holds the module, the tabs
 * and the pages, and binds every control to the module's parameters on init.
 */
package com.torrazo.megawizard2;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megawizard2.container.MWContainer;
import com.torrazo.megawizard2.view.MWControl;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.sopcmodel.BeanModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MWGUIBaseClass {
    private final MWContainer container = new MWContainer();
    private final List<MWPanel> panels = new ArrayList<MWPanel>();
    private IModule module;
    private IDeviceFamily deviceFamily;
    private IMegaWizard.EToolContext toolContext;
    private boolean summaryPage;
    private boolean megacoreSimulationPage;

    /**
     * Binds each control that names a parameter to the module.
     */
    public void init(IModule module) {
        this.module = module;
        Map<String, ParameterDescriptor> descriptors = ((BeanModule) module).getParameterDescriptors();
        for (MWPanel panel : panels) {
            for (MWControl control : panel.getControls()) {
                if (control.getParameterName() != null) {
                    control.bind(module, descriptors.get(control.getParameterName()));
                }
            }
        }
    }

    public MWContainer getMWContainer() {
        return container;
    }

    public void addPanel(String title, MWPanel panel) {
        container.addTab(title, panel);
        panels.add(panel);
    }

    public void enableSummaryPage(boolean enable) {
        summaryPage = enable;
    }

    public void enableMegacoreSimulationPage(boolean enable) {
        megacoreSimulationPage = enable;
    }

    public void setDeviceFamily(IDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public void setToolContext(IMegaWizard.EToolContext toolContext) {
        this.toolContext = toolContext;
    }

    /**
     * The host hands the module to the view before it sets the tool context and device family.
     */
    public void setModule(IModule module) {
        this.module = module;
    }

    public IModule getModule() {
        return module;
    }
}
