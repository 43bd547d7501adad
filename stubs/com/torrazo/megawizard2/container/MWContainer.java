/*
 * Stand-in for the host wizard framework's container: the wizard's tabs.
 */
package com.torrazo.megawizard2.container;

import com.torrazo.megawizard2.view.MWPanel;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class MWContainer {
    private final JTabbedPane tabs = new JTabbedPane();

    public void addTab(String title, MWPanel panel) {
        tabs.addTab(title, panel.getJComponent());
    }

    public JTabbedPane getJComponent() {
        return tabs;
    }
}
