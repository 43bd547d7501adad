/*
 * Drives the Ethernet wizard view through its Swing components and checks that its controls show
 * the variation's parameters and write user edits back to them. The view tests build a Variation
 * from name=value strings, let open make the host's setup calls in order, and then search the
 * returned tabs with find. Edits go through Swing actions (postActionEvent, doClick) and are read
 * back from variation.parameters, so a check passes only if the control's listener reaches the
 * parameters. One test checks the GUI string enum on its own, with no view.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard.EToolContext;
import com.torrazo.megacore.tse.Variation;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import org.junit.Test;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class EthernetViewTest {

    /** Opens the wizard in the host's order and returns its tabs. */
    private static JTabbedPane open(Variation variation, EToolContext toolContext) {
        EthernetView view = new EthernetView();
        view.setModule(variation.module);
        view.setToolContext(toolContext);
        view.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIV));
        // Validation runs after the tool context and family are set on the view and before init,
        // so the controls are built and filled last.
        variation.validate();
        view.init(variation.module);
        return view.getMWContainer().getJComponent();
    }

    /**
     * Depth-first, parent before children, in getComponents order, so index 0 is the first match
     * met in that walk; the same list is filled and returned.
     */
    private static <T extends Component> List<T> find(Component component, Class<T> type, List<T> found) {
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                find(child, type, found);
            }
        }
        return found;
    }

    @Test
    public void wizardBuildsFourLabelledTabsOnlyInAKnownToolContext() {
        Variation variation = new Variation("tse0", "core_variation=MAC_PCS", "max_channels=4");
        JTabbedPane tabs = open(variation, EToolContext.STANDALONE);
        // The tool context and family handed to the view must reach the variation's parameters.
        assertEquals(EToolContext.STANDALONE, variation.parameters.getToolContext());
        assertEquals(EDeviceFamily.STRATIXIV, variation.parameters.getDeviceFamily());
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Core Configuration", "MAC Options", "FIFO Options", "PCS/SGMII Options"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleAt(i));
        }

        // SOPC_BUILDER also gives four tabs, but a null context gives none.
        assertEquals(4, open(new Variation("tse0"), EToolContext.SOPC_BUILDER).getTabCount());
        assertEquals(0, open(new Variation("tse0"), null).getTabCount());
    }

    @Test
    public void fifoTabShowsAndWritesItsParameters() {
        Variation variation = new Variation("tse0", "core_variation=MAC_PCS", "ing_addr=9", "ramType=M9K");
        // Tab 2 is FIFO Options in the title order checked above.
        Component fifoTab = open(variation, EToolContext.STANDALONE).getComponentAt(2);

        // The first field shows ing_addr (9); the second writes eg_addr, and postActionEvent fires
        // its listener as Enter would.
        List<JTextField> depths = find(fifoTab, JTextField.class, new ArrayList<JTextField>());
        assertEquals("9", depths.get(0).getText());
        depths.get(1).setText("12");
        depths.get(1).postActionEvent();
        assertEquals(12, variation.parameters.getEg_addr());

        // The memory blocks the validator allows for the family, the current one selected.
        JComboBox memory = find(fifoTab, JComboBox.class, new ArrayList<JComboBox>()).get(0);
        // Order matters: the assertion compares the combo's items in item order.
        assertEquals("[AUTO, M9K, M144K, MLAB]", items(memory));
        assertEquals("M9K", memory.getSelectedItem().toString());

        // Button 0 is 32 bits and starts selected; clicking button 1 writes 8, and clicking back
        // writes 32, so each button writes its own value.
        List<JRadioButton> width = find(fifoTab, JRadioButton.class, new ArrayList<JRadioButton>());
        assertEquals("32 bits", width.get(0).getText());
        assertTrue(width.get(0).isSelected());
        width.get(1).doClick();
        assertEquals(8, variation.parameters.getEnable_ena());
        width.get(0).doClick();
        assertEquals(32, variation.parameters.getEnable_ena());
    }

    /**
     * Joins the items with List.toString, e.g. "[AUTO, M9K]", so one assertion checks both content
     * and order.
     */
    private static String items(JComboBox comboBox) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            items.add(comboBox.getItemAt(i));
        }
        return items.toString();
    }

    @Test
    public void everyGuiStringHasALabel() {
        // Each constant needs a non-blank label that differs from its own name; the failure
        // message is the constant's name.
        for (EthernetGuiString.GUIString string : EthernetGuiString.GUIString.values()) {
            String label = string.toString();
            assertTrue(string.name(), label != null && label.trim().length() > 0 && !label.equals(string.name()));
        }
    }

    @Test
    public void hexFieldShowsEightDigitsAndWritesOnlyHexText() {
        // 0x1234AB is shown as eight zero-padded upper-case hex digits, "001234AB".
        Variation variation = new Variation("tse0", "core_variation=MAC_PCS", "phy_identifier=0x1234AB");
        Component pcsTab = open(variation, EToolContext.STANDALONE).getComponentAt(3);
        JTextField hex = find(pcsTab, JTextField.class, new ArrayList<JTextField>()).get(0);
        assertEquals("001234AB", hex.getText());

        hex.setText("deadbeef");
        hex.postActionEvent();
        // Lower-case hex is accepted; 0xDEADBEEF exceeds the int range, so the value is compared
        // as a long.
        assertEquals(0xDEADBEEFL, variation.parameters.getPhy_identifier());
        // A non-hex digit, a sign and empty text must each leave the last good value in place; the
        // bad text is the failure message.
        for (String bad : new String[] {"12G4", "-1", ""}) {
            hex.setText(bad);
            hex.postActionEvent();
            assertEquals(bad, 0xDEADBEEFL, variation.parameters.getPhy_identifier());
        }
    }
}
