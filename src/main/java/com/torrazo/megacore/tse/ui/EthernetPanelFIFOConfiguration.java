/*
 * Builds the FIFO options tab from MegaWizard view widgets. Controls are tied to core parameters
 * only by name strings (ing_addr, eg_addr, ramType, enable_ena) that match field names of
 * EthernetParameters, so renaming one of those fields means changing the string here too. Each
 * panel opens blocks that must be closed by endBlock before its finish call, and both titled
 * panels are finished before being nested in an untitled outer panel.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.megawizard2.view.MWNumField;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.megawizard2.view.MWText;

public class EthernetPanelFIFOConfiguration
{
   /**
    * Margin passed to finish for all three panels built here.
    */
   public static final int PANEL_MARGIN = 5;

   /**
    * Builds the FIFO Options tab: a titled depth panel with the receive and transmit number fields
    * above a titled panel with the memory block combo box and the width radio buttons.
    */
   static MWPanel createFIFOConfigurationPanel()
   {
      final MWPanel panelDepth = createNewPanel(EthernetGuiString.GUIString.PANEL_DEPTH.toString());
      panelDepth.beginColumnsBlock();
      addNumField(panelDepth, EthernetGuiString.GUIString.LABEL_RECEIVE.toString(), "ing_addr");
      addNumField(panelDepth, EthernetGuiString.GUIString.LABEL_TRANSMIT.toString(), "eg_addr");
      panelDepth.endBlock();
      panelDepth.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelDepth.finish(PANEL_MARGIN);

      final MWPanel panelWidthAndMemoryType = createNewPanel(EthernetGuiString.GUIString.PANEL_WIDTH_AND_MEMORY_TYPE.toString());
      panelWidthAndMemoryType.beginColumnsBlock();
      // The legal memory blocks are the ones the validator sets for the device family.
      panelWidthAndMemoryType.addComboBox(EthernetGuiString.GUIString.LABEL_MEMORY_BLOCK.toString(), "ramType").setSizeRange(-1, -1, 100, -1);
      panelWidthAndMemoryType.addSpacer(1, 5);
      panelWidthAndMemoryType.beginRowsBlock();
      final MWText labelWidth = new MWText();
      labelWidth.setText(EthernetGuiString.GUIString.LABEL_WIDTH.toString());
      panelWidthAndMemoryType.add(labelWidth).setSizeRange(-1, -1, 100, -1);
      // Both buttons name the same parameter, each with its own value: 32 or 8.
      panelWidthAndMemoryType.addRadioButton(EthernetGuiString.GUIString.RADIO_BUTTON_32_BITS.toString(), "enable_ena", 32);
      panelWidthAndMemoryType.addRadioButton(EthernetGuiString.GUIString.RADIO_BUTTON_8_BITS.toString(), "enable_ena", 8);
      // The first endBlock closes the rows block holding the width label and buttons, the second
      // the columns block opened above; dropping or reordering one would leave the blocks
      // mismatched.
      panelWidthAndMemoryType.endBlock();
      panelWidthAndMemoryType.endBlock();
      panelWidthAndMemoryType.addSpacer(EthernetViewCommon.PANEL_WIDTH, 1);
      panelWidthAndMemoryType.finish(PANEL_MARGIN);

      final MWPanel panelMainPanel = createNewPanel();
      panelMainPanel.addNestedPanel(panelDepth);
      panelMainPanel.addNestedPanel(panelWidthAndMemoryType);
      panelMainPanel.finish(PANEL_MARGIN);

      return panelMainPanel;
   }

   /**
    * The legacy tab only lacks fifoless controls, which this tab has none of.
    */
   static MWPanel createFIFOConfigurationPanelLegacy()
   {
      // Builds a new panel tree on every call, the same as the non-legacy tab.
      return createFIFOConfigurationPanel();
   }

   /**
    * Opens and closes its own rows block, so it can be called inside an open columns block; each
    * call yields one row made of a small spacer, the label and the number field.
    */
   private static void addNumField(MWPanel panel, String label, String parameterName)
   {
      final MWText text = new MWText();
      text.setText(label);
      final MWNumField numField = new MWNumField();
      numField.setParameterName(parameterName);

      panel.beginRowsBlock();
      panel.addSpacer(3, -1);
      panel.add(text).setSizeRange(-1, -1, 100, -1);
      panel.add(numField).setSizeRange(-1, -1, 100, -1);
      panel.endBlock();
   }

   /**
    * The untitled variant is used only for the outer container.
    */
   private static MWPanel createNewPanel()
   {
      return new MWPanel();
   }

   private static MWPanel createNewPanel(String panelHeading)
   {
      return new MWPanel(panelHeading);
   }
}
