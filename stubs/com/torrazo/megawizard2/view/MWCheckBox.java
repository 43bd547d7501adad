/*
 * Stand-in for the host wizard framework's check box bound to a boolean parameter.
 */
package com.torrazo.megawizard2.view;

import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MWCheckBox extends MWControl {
    private final JCheckBox checkBox;

    public MWCheckBox(String label, String parameterName) {
        checkBox = new JCheckBox(label);
        setParameterName(parameterName);
        checkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                write(checkBox.isSelected());
            }
        });
    }

    public JComponent getJComponent() {
        return checkBox;
    }

    protected void showValue(Object value, ParameterDescriptor descriptor) {
        checkBox.setSelected(Boolean.TRUE.equals(value));
    }
}
