/*
 * Stand-in for the host wizard framework's panel: a Swing panel laid out in column and row
 * blocks, holding controls and nested panels.
 */
package com.torrazo.megawizard2.view;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MWPanel {
    private final JPanel panel = new JPanel();
    private final LinkedList<JPanel> blocks = new LinkedList<JPanel>();
    private final List<MWControl> controls = new ArrayList<MWControl>();
    private final List<MWPanel> nestedPanels = new ArrayList<MWPanel>();
    private final Map<String, ButtonGroup> radioGroups = new HashMap<String, ButtonGroup>();

    public MWPanel() {
        this(null);
    }

    public MWPanel(String title) {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        if (title != null) {
            panel.setBorder(BorderFactory.createTitledBorder(title));
        }
        blocks.push(panel);
    }

    public JComponent getJComponent() {
        return panel;
    }

    /**
     * @return the controls of this panel and of its nested panels.
     */
    public List<MWControl> getControls() {
        List<MWControl> all = new ArrayList<MWControl>(controls);
        for (MWPanel nested : nestedPanels) {
            all.addAll(nested.getControls());
        }
        return all;
    }

    /**
     * Opens a block whose items stand one below the other.
     */
    public void beginColumnsBlock() {
        beginBlock(BoxLayout.Y_AXIS);
    }

    /**
     * Opens a block whose items stand side by side.
     */
    public void beginRowsBlock() {
        beginBlock(BoxLayout.X_AXIS);
    }

    private void beginBlock(int axis) {
        JPanel block = new JPanel();
        block.setLayout(new BoxLayout(block, axis));
        block.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        blocks.peek().add(block);
        blocks.push(block);
    }

    public void endBlock() {
        blocks.pop();
    }

    public MWControl add(MWControl control) {
        control.getJComponent().setAlignmentX(JComponent.LEFT_ALIGNMENT);
        blocks.peek().add(control.getJComponent());
        controls.add(control);
        return control;
    }

    /**
     * Left-aligned like the controls: a centred spacer would push a block's controls past its edge.
     */
    public void addSpacer(int width, int height) {
        JComponent spacer = (JComponent) Box.createRigidArea(new Dimension(Math.max(width, 0), Math.max(height, 0)));
        spacer.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        blocks.peek().add(spacer);
    }

    public MWControl addCheckBox(String label, String parameterName) {
        return add(new MWCheckBox(label, parameterName));
    }

    public MWControl addComboBox(String label, String parameterName) {
        return add(new ComboBox(label, parameterName));
    }

    /**
     * Adds a radio button that selects the given value of the parameter; the buttons of one
     * parameter in a panel form a group.
     */
    public MWControl addRadioButton(String label, String parameterName, Object value) {
        RadioButton button = new RadioButton(label, parameterName, value);
        if (!radioGroups.containsKey(parameterName)) {
            radioGroups.put(parameterName, new ButtonGroup());
        }
        radioGroups.get(parameterName).add(button.button);
        return add(button);
    }

    public void addNestedPanel(MWPanel nested) {
        nested.panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        blocks.peek().add(nested.panel);
        nestedPanels.add(nested);
    }

    public void finish() {
    }

    /**
     * Surrounds the panel, and its title where it has one, with an empty margin.
     */
    public void finish(int margin) {
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin),
                panel.getBorder()));
    }

    /**
     * Offers the descriptor's legal values; an enum's constants where no range is set. The box is
     * one line tall and never narrower than its label and its current choices, which it gets only
     * when bound.
     */
    private static class ComboBox extends MWControl {
        private final JPanel box = new JPanel() {
            public Dimension getMaximumSize() {
                Dimension preferred = getPreferredSize();
                return new Dimension(Math.max(super.getMaximumSize().width, preferred.width), preferred.height);
            }
        };
        private final JComboBox comboBox = new JComboBox();

        ComboBox(String label, String parameterName) {
            setParameterName(parameterName);
            box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));
            box.add(new JLabel(label));
            box.add(comboBox);
            comboBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (comboBox.getSelectedItem() != null) {
                        write(comboBox.getSelectedItem());
                    }
                }
            });
        }

        public JComponent getJComponent() {
            return box;
        }

        public void bind(IModule module, ParameterDescriptor descriptor) {
            super.bind(module, descriptor);
            comboBox.setEnabled(descriptor.isEnabled());
        }

        protected void showValue(Object value, ParameterDescriptor descriptor) {
            comboBox.removeAllItems();
            for (Object legal : legalValues(value, descriptor)) {
                comboBox.addItem(legal);
            }
            comboBox.setSelectedItem(value);
        }

        private static List<Object> legalValues(Object value, ParameterDescriptor descriptor) {
            List<Object> values = new ArrayList<Object>();
            Class type = descriptor.getType();
            if (descriptor.getLegalRanges().isEmpty()) {
                if (type.isEnum()) {
                    for (Object constant : type.getEnumConstants()) {
                        values.add(constant);
                    }
                } else {
                    values.add(value);
                }
            }
            for (ParameterDescriptor.Range range : descriptor.getLegalRanges()) {
                if (range.getMin() instanceof Enum) {
                    Enum min = (Enum) range.getMin();
                    Enum max = (Enum) range.getMax();
                    for (Object constant : min.getDeclaringClass().getEnumConstants()) {
                        int ordinal = ((Enum) constant).ordinal();
                        if (ordinal >= min.ordinal() && ordinal <= max.ordinal()) {
                            values.add(constant);
                        }
                    }
                } else if (range.getMin() instanceof Integer) {
                    for (int i = (Integer) range.getMin(); i <= (Integer) range.getMax(); i++) {
                        values.add(i);
                    }
                } else {
                    values.add(range.getMin());
                }
            }
            return values;
        }
    }

    private static class RadioButton extends MWControl {
        private final JRadioButton button;
        private final Object value;

        RadioButton(String label, String parameterName, final Object value) {
            this.value = value;
            button = new JRadioButton(label);
            setParameterName(parameterName);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    write(value);
                }
            });
        }

        public JComponent getJComponent() {
            return button;
        }

        protected void showValue(Object current, ParameterDescriptor descriptor) {
            button.setSelected(value.equals(current));
        }
    }
}
