/*
 * Holds the width and margin constants and the spacer-panel factories that the Ethernet panel
 * builders share, so their panels take a common width.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.megawizard2.view.MWPanel;

public class EthernetViewCommon
{
   public static final int PANEL_MARGIN = 5;
   public static final int PANEL_WIDTH = 500;
   /**
    * 500 − 2×5 = 490: the full width minus a margin of 5 on each side.
    */
   public static final int NESTED_PANEL_WIDTH = PANEL_WIDTH - (2 * PANEL_MARGIN);
   
   static MWPanel createSpacerPanel()
   {
      final MWPanel spacerPanel = createNewPanel();
      spacerPanel.addSpacer(PANEL_WIDTH, 1);
      spacerPanel.finish(PANEL_MARGIN);
      return spacerPanel;
   }

   static MWPanel createNestedSpacerPanel()
   {
      final MWPanel spacerPanel = createNewPanel();
      spacerPanel.addSpacer(NESTED_PANEL_WIDTH, 1);
      spacerPanel.finish(PANEL_MARGIN);
      return spacerPanel;
   }

   static MWPanel createNewPanel()
   {
      return new MWPanel();
   }

   static MWPanel createNewPanel(String panelHeading)
   {
      return new MWPanel(panelHeading);
   }

}
