/*
 * Stand-in for the host wizard framework's control base: a Swing component that may be bound to a
 * module parameter, shows its value and writes changes back to the module.
 */
package com.torrazo.megawizard2.view;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JComponent;
import java.awt.Dimension;

public abstract class MWControl {
    private String parameterName;
    private IModule module;
    private boolean showing;

    public abstract JComponent getJComponent();

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Sizes of -1 keep the component's own; a maximum never goes below the preferred size.
     */
    public MWControl setSizeRange(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        JComponent component = getJComponent();
        Dimension min = component.getMinimumSize();
        Dimension max = component.getMaximumSize();
        Dimension preferred = component.getPreferredSize();
        component.setMinimumSize(new Dimension(minWidth < 0 ? min.width : minWidth, minHeight < 0 ? min.height : minHeight));
        component.setMaximumSize(new Dimension(maxWidth < 0 ? max.width : Math.max(maxWidth, preferred.width),
                maxHeight < 0 ? max.height : Math.max(maxHeight, preferred.height)));
        return this;
    }

    /**
     * Called by the wizard's init: shows the module's current value and the descriptor's enabled
     * flag.
     */
    public void bind(IModule module, ParameterDescriptor descriptor) {
        this.module = module;
        getJComponent().setEnabled(descriptor.isEnabled());
        showing = true;
        try {
            showValue(module.getValue(parameterName, descriptor.getType()), descriptor);
        } finally {
            showing = false;
        }
    }

    protected abstract void showValue(Object value, ParameterDescriptor descriptor);

    /**
     * Writes a value the user chose to the module; values shown by bind are not written back.
     */
    protected void write(Object value) {
        if (module != null && !showing) {
            module.setValue(parameterName, value);
        }
    }
}
