/*
 * Builds the core configuration tab: a core variation combo box above a titled MAC panel and a
 * titled PCS panel, with the PCS panel's contents coming from createPCSInterfaceOptionPanel. Two
 * variants exist: the current one adds an internal FIFO checkbox and a port count combo to the MAC
 * panel, while the legacy one keeps only the interface combo and a smaller vertical gap. Several
 * captions here are literal strings rather than EthernetGuiString entries.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.view.MWPanel;

public class EthernetPanelSystemConfiguration extends MWGUIBaseClass
{
   public static final int PANEL_MARGIN = 5;

   static MWPanel createSystemOptionsPanel()
   {
      // MAC to MII
      final MWPanel panelMACMII = createNewPanel(EthernetGuiString.GUIString.PANEL_MAC.toString());
      panelMACMII.beginRowsBlock();
      // The 3-wide spacer in front of the combo box indents it within the row.
      panelMACMII.addSpacer(3, 1);
      panelMACMII.addComboBox("Interface", "ifGMII").setSizeRange(-1, -1, 100, -1);
      panelMACMII.endBlock();
      // A 1-wide, 10-high spacer leaves a vertical gap between the interface row and the checkbox.
      panelMACMII.addSpacer(1, 10);
      panelMACMII.addCheckBox(EthernetGuiString.GUIString.LABEL_USE_INTERNAL_FIFO.toString(), "enable_use_internal_fifo" );

      panelMACMII.beginRowsBlock();
      panelMACMII.addSpacer(4, 1);
      // Port count combo; the legacy variant has neither this row nor the internal FIFO checkbox.
      panelMACMII.addComboBox("Number of ports", "max_channels").setSizeRange(-1, -1, 50, -1);
      panelMACMII.endBlock();
      panelMACMII.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelMACMII.finish(PANEL_MARGIN);

      final MWPanel panelPCSInterface = createNewPanel(EthernetGuiString.GUIString.PANEL_PCS.toString());
      panelPCSInterface.addNestedPanel(createPCSInterfaceOptionPanel());
      panelPCSInterface.finish(PANEL_MARGIN);

      final MWPanel panelMainPanel = createNewPanel();
      // Both variants build this combo identically, so a change here needs repeating in
      // createSystemOptionsPanelLegacy to keep the two in step.
      panelMainPanel.addComboBox(EthernetGuiString.GUIString.LABEL_CORE_VARIATION.toString(), "core_variation").setSizeRange(440, -1, -1, -1);
      panelMainPanel.addSpacer(1, 5);
      panelMainPanel.addNestedPanel(panelMACMII);
      panelMainPanel.addNestedPanel(panelPCSInterface);
      panelMainPanel.finish(PANEL_MARGIN);

      return panelMainPanel;
   }

   static MWPanel createSystemOptionsPanelLegacy()
   {
      // MAC to MII
      final MWPanel panelMACMII = createNewPanel(EthernetGuiString.GUIString.PANEL_MAC.toString());
      panelMACMII.beginRowsBlock();
      panelMACMII.addSpacer(3, 1);
      panelMACMII.addComboBox("Interface", "ifGMII").setSizeRange(-1, -1, 100, -1);
      panelMACMII.endBlock();
      // Only a 5-high gap follows the interface row here, against 10 in the current variant.
      panelMACMII.addSpacer(1, 5);
      panelMACMII.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelMACMII.finish(PANEL_MARGIN);

      final MWPanel panelPCSInterface = createNewPanel(EthernetGuiString.GUIString.PANEL_PCS.toString());
      panelPCSInterface.addNestedPanel(createPCSInterfaceOptionPanel());
      panelPCSInterface.finish(PANEL_MARGIN);

      final MWPanel panelMainPanel = createNewPanel();
      panelMainPanel.addComboBox(EthernetGuiString.GUIString.LABEL_CORE_VARIATION.toString(), "core_variation").setSizeRange(440, -1, -1, -1);
      panelMainPanel.addSpacer(1, 5);
      panelMainPanel.addNestedPanel(panelMACMII);
      panelMainPanel.addNestedPanel(panelPCSInterface);
      panelMainPanel.finish(PANEL_MARGIN);

      return panelMainPanel;
   }

   static MWPanel createPCSInterfaceOptionPanel()
   {
      final MWPanel panelPCS = createNewPanel();
      panelPCS.beginRowsBlock();
      // The checkbox and the unlabelled transceiver_type combo share one row.
      panelPCS.addCheckBox(EthernetGuiString.GUIString.LABEL_USE_TRANSCEIVER.toString(), "ifPCSuseEmbeddedSerdes").setSizeRange(-1, -1, 4, 1);
      panelPCS.addComboBox("", "transceiver_type").setSizeRange(-1, -1, 50, -1);
      panelPCS.endBlock();
      panelPCS.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      // Uses the no-argument finish, unlike the other panels in this class; the enclosing titled
      // PCS panel is the one finished with PANEL_MARGIN.
      panelPCS.finish();
      return panelPCS;
   }

   private static MWPanel createNewPanel()
   {
      return new MWPanel();
   }

   private static MWPanel createNewPanel(String panelHeading)
   {
      return new MWPanel(panelHeading);
   }


}
