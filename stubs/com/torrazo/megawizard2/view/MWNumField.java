/*
 * Stand-in for the host wizard framework's number field; text that does not fit the parameter is
 * not written.
 */
package com.torrazo.megawizard2.view;

import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JComponent;
import javax.swing.JTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MWNumField extends MWControl {
    private final JTextField field = new JTextField(6);

    public MWNumField() {
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    write(field.getText());
                } catch (IllegalArgumentException ignored) {
                    // not a number: the module keeps its value
                }
            }
        });
    }

    public JComponent getJComponent() {
        return field;
    }

    protected void showValue(Object value, ParameterDescriptor descriptor) {
        field.setText(String.valueOf(value));
    }
}
