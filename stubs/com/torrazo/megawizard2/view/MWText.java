/*
 * Stand-in for the host wizard framework's text label.
 */
package com.torrazo.megawizard2.view;

import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MWText extends MWControl {
    private final JLabel label = new JLabel();

    public void setText(String text) {
        label.setText(text);
    }

    public JComponent getJComponent() {
        return label;
    }

    protected void showValue(Object value, ParameterDescriptor descriptor) {
    }
}
