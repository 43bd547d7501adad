/*
 * Builds the contents of the MAC options tab: a titled panel with one column of feature checkboxes
 * and a second titled panel for the MDIO module, both nested into an untitled outer panel. Each
 * checkbox takes its caption from EthernetGuiString plus a string key, and its Swing maximum size
 * is capped so the layout does not stretch it. The extended statistics box sits in its own row
 * behind a small spacer, which indents it under the statistics counter box. Both titled panels are
 * padded to widths from EthernetViewCommon so their edges line up.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.view.MWCheckBox;
import com.torrazo.megawizard2.view.MWNumField;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.megawizard2.view.MWText;

import java.awt.Dimension;

public class EthernetPanelMACConfiguration extends MWGUIBaseClass
{
   public static final int PANEL_MARGIN = 5;

   public static MWPanel createEthernetMACConfigurationPanel()
   {
      final MWPanel panelEthernetMACConfiguration = createNewPanel(EthernetGuiString.GUIString.PANEL_ETHERNET_MAC_OPTIONS.toString());
      panelEthernetMACConfiguration.beginColumnsBlock();

      final MWCheckBox enable_hd_logic = new MWCheckBox(EthernetGuiString.GUIString.LABEL_HALF_DUPLEX.toString(), "enable_hd_logic");
      // Caps the underlying Swing component at 400×30; the two statistics boxes below use a
      // smaller 300×20 cap.
      enable_hd_logic.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_hd_logic);

      final MWCheckBox enable_gmii_loopback = new MWCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_GMII_LOOPBACK.toString(), "enable_gmii_loopback");
      enable_gmii_loopback.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_gmii_loopback);

      final MWCheckBox enable_sup_addr = new MWCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_SUP_MAC_UNICAST_ADDR.toString(), "enable_sup_addr");
      enable_sup_addr.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_sup_addr);

      final MWCheckBox stat_cnt_ena = new MWCheckBox(EthernetGuiString.GUIString.LABEL_IMPLEMENT_STATISTICS_COUNTER.toString(), "stat_cnt_ena");
      stat_cnt_ena.getJComponent().setMaximumSize(new Dimension(300, 20));
      panelEthernetMACConfiguration.add(stat_cnt_ena);

      final MWCheckBox ext_stat_cnt_ena = new MWCheckBox(EthernetGuiString.GUIString.LABEL_IMPLEMENT_EXTENDED_STATISTICS_COUNTER.toString(), "ext_stat_cnt_ena");
      ext_stat_cnt_ena.getJComponent().setMaximumSize(new Dimension(300, 20));
      // A rows block lays its items side by side, so the 15-wide, 1-high spacer pushes the
      // extended statistics box right, indenting it beneath the statistics counter box without
      // adding height.
      panelEthernetMACConfiguration.beginRowsBlock();
      panelEthernetMACConfiguration.addSpacer(15, 1);
      panelEthernetMACConfiguration.add(ext_stat_cnt_ena);
      panelEthernetMACConfiguration.endBlock();

      final MWCheckBox ena_hash = new MWCheckBox(EthernetGuiString.GUIString.LABEL_IMPLEMENT_MULTICAST_HASHTABLE.toString(), "ena_hash");
      ena_hash.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(ena_hash);

      final MWCheckBox enable_shift16 = new MWCheckBox(EthernetGuiString.GUIString.LABEL_PACKET_HEADER_ALIGNMENT.toString(), "enable_shift16");
      enable_shift16.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_shift16);

      final MWCheckBox enable_mac_flow_ctrl = new MWCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_FULL_DUPLEX_FLOW_CONTROL.toString(), "enable_mac_flow_ctrl");
      enable_mac_flow_ctrl.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_mac_flow_ctrl);

      final MWCheckBox enable_mac_vlan = new MWCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_VLAN_DETECTION.toString(), "enable_mac_vlan");
      enable_mac_vlan.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_mac_vlan);

      final MWCheckBox enable_magic_detect = new MWCheckBox(EthernetGuiString.GUIString.LABEL_ENABLE_MAGIC_PACKET_DETECTION.toString(), "enable_magic_detect");
      enable_magic_detect.getJComponent().setMaximumSize(new Dimension(400, 30));
      panelEthernetMACConfiguration.add(enable_magic_detect);
      // Closes the column block opened under the title; every checkbox added above belongs to it.
      panelEthernetMACConfiguration.endBlock();

      // The spacer panel is EthernetViewCommon.NESTED_PANEL_WIDTH (500 − 2×5 = 490) wide and 1
      // high, so it sets the options panel's width without adding visible height.
      panelEthernetMACConfiguration.addNestedPanel(EthernetViewCommon.createNestedSpacerPanel());
      panelEthernetMACConfiguration.finish(PANEL_MARGIN);

      final MWPanel panelMDIOModule = EthernetPanelMACConfiguration.createPanelMDIOModule();

      // The untitled outer panel stacks the options panel above the MDIO panel, in the order they
      // are nested.
      final MWPanel panelMainPanel = createNewPanel();
      panelMainPanel.addNestedPanel(panelEthernetMACConfiguration);
      panelMainPanel.addNestedPanel(panelMDIOModule);
      panelMainPanel.finish(PANEL_MARGIN);
      return panelMainPanel;
   }

   /**
    * Called from createEthernetMACConfigurationPanel. The checkbox and the divisor row share one
    * column, with the divisor label and numeric field side by side in the row.
    */
   static MWPanel createPanelMDIOModule()
   {
      final MWPanel panelMDIOModule = createNewPanel(EthernetGuiString.GUIString.PANEL_MDIO_MODULE.toString());
      final MWCheckBox checkboxMDIO = new MWCheckBox(EthernetGuiString.GUIString.LABEL_INCLUDE_MDIO_MODULE.toString(), "useMDIO");
      final MWText labelDivisor = new MWText();
      labelDivisor.setText(EthernetGuiString.GUIString.LABEL_HOST_CLOCK_DIVISOR.toString());
      final MWNumField numDivisor = new MWNumField();
      // The numeric field gets its name through setParameterName, whereas the checkboxes receive
      // their key as a constructor argument.
      numDivisor.setParameterName("mdio_clk_div");

      panelMDIOModule.beginColumnsBlock();
      panelMDIOModule.add(checkboxMDIO);
      panelMDIOModule.beginRowsBlock();
      // A 3-wide spacer offsets the divisor label from the left edge of the row; its height
      // argument is -1, unlike the 1-high spacers elsewhere.
      panelMDIOModule.addSpacer(3, -1);
      panelMDIOModule.add(labelDivisor).setSizeRange(-1, -1, 100, -1);
      panelMDIOModule.add(numDivisor).setSizeRange(-1, -1, 100, -1);
      panelMDIOModule.endBlock();
      // This second endBlock closes the column block; the one before it closes the divisor row.
      panelMDIOModule.endBlock();
      // Widens the MDIO panel to EthernetViewCommon.PANEL_WIDTH (500) with a 1-high spacer,
      // matching the 490-wide options panel plus its margins of 5.
      panelMDIOModule.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelMDIOModule.finish(PANEL_MARGIN);

      return panelMDIOModule;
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
