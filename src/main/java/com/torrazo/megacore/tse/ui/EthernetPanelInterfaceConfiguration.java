/*
 * Builds the titled PCS/SGMII options panel: a row holding the PHY identifier label and a hex
 * field named "phy_identifier", then three checkboxes stacked beneath it in one column, with the
 * panel widened to the shared panel width.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.megacore.tse.ui.customcomponents.MWHexFormattedTextField;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.megawizard2.view.MWText;

public class EthernetPanelInterfaceConfiguration extends MWGUIBaseClass
{
   public static final int PANEL_MARGIN = 5;

   /**
    * Package-private; EthernetView wraps the returned panel in its own margin panel for the
    * PCS/SGMII tab.
    */
   static MWPanel createPHYIdentifierPanel()
   {
      final MWPanel panelTop = createNewPanel(EthernetGuiString.GUIString.PANEL_PCS_SGMII.toString());
      final MWHexFormattedTextField hexField = new MWHexFormattedTextField("phy_identifier", 8);
      final MWText hexFieldLabel = new MWText();
      hexFieldLabel.setText(EthernetGuiString.GUIString.LABEL_PHY_ID.toString());

      // PHY Identifier
      panelTop.beginColumnsBlock();
      panelTop.beginRowsBlock();
      panelTop.add(hexFieldLabel).setSizeRange(-1, -1, 80, -1);
      panelTop.add(hexField).setSizeRange(-1, -1, 100, 20);
      panelTop.addSpacer(200, 1);
      panelTop.endBlock();

      panelTop.addCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_SGMII_BRIGDE_LOGIC.toString(), "enable_sgmii");
      panelTop.addCheckBox(EthernetGuiString.GUIString.LABEL_EXPORT_TRANSCEIVER_POWERDOWN.toString(), "export_pwrdn");
      panelTop.addCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_ALT_RECONFIG.toString(), "enable_alt_reconfig");
      panelTop.endBlock();
      // This 1-high spacer widens the panel to EthernetViewCommon.PANEL_WIDTH without adding visible height.
      panelTop.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelTop.finish(PANEL_MARGIN);

      return panelTop;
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
