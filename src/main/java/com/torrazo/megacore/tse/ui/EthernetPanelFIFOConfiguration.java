package com.torrazo.megacore.tse.ui;

import com.torrazo.megawizard2.view.MWPanel;

/** SKELETON: to be written. */
public class EthernetPanelFIFOConfiguration
{
   static MWPanel createFIFOConfigurationPanel()
   {
      return new MWPanel();
   }

   static MWPanel createFIFOConfigurationPanelLegacy()
   {
      return new MWPanel();
   }
}
