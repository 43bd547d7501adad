/*
 * Top-level Ethernet wizard view: on init it reads the module's tool context and, for the
 * STANDALONE and SOPC_BUILDER contexts, adds four tabs built by the Ethernet panel builder
 * classes. It then turns on the summary and simulation pages before handing off to the base class.
 * Each tab is an untitled panel, finished with a margin of 10, that wraps one builder's panel.
 * Device family and tool context changes go to the base class first and are then copied onto the
 * module, the family as a "deviceFamily" value and the context through the module's
 * ISetToolContext extension.
 */
package com.torrazo.megacore.tse.ui;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megacore.tse.context.ISetToolContext;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.container.MWContainer;
import com.torrazo.megawizard2.view.MWPanel;

public class EthernetView extends MWGUIBaseClass
{
   public static final int PANEL_MARGIN = 10;
   /**
    * The builders size their panels from EthernetViewCommon.PANEL_WIDTH (500), not from this
    * value.
    */
   public static final int PANEL_WIDTH = 400;
   
   @Override
   public void init(IModule m_module)
   {
      // Both recognised contexts take the same path; any other context prints an error and adds no
      // tabs, yet the summary and simulation pages are still enabled and super.init still runs.
      if (m_module.getValue("toolContext", IMegaWizard.EToolContext.class) == IMegaWizard.EToolContext.STANDALONE)
      {
         addPanelToContainer(getMWContainer()); 
      }
      else if (m_module.getValue("toolContext", IMegaWizard.EToolContext.class) == IMegaWizard.EToolContext.SOPC_BUILDER)
      {
         addPanelToContainer(getMWContainer());
      }
      else
      {
         System.out.println("ERROR:!");
      }
      
      // Enable the summary page.
      enableSummaryPage(true);
      
      // Enable the core's simulation page.
      enableMegacoreSimulationPage(true);

      // The base init runs last, after the tabs and extra pages are registered.
      super.init(m_module);
   }   
   
   private void addPanelToContainer(MWContainer myMWContainer)
   {
      // Tabs are added in this order: core configuration, MAC options, FIFO options, PCS/SGMII
      // options.
      addPanel(EthernetGuiString.GUIString.TAB_CORE_CONFIGURATION.toString(), createSystemOptionsPanel());
      addPanel(EthernetGuiString.GUIString.TAB_MAC_OPTIONS.toString(), createEthernetMACConfigurationPanel());
      addPanel(EthernetGuiString.GUIString.TAB_FIFO_OPTIONS.toString(), createEthernetFIFOConfigurationPanel());
      addPanel(EthernetGuiString.GUIString.TAB_PCS_SGMII_OPTIONS.toString(), createPCSInterfaceConfigurationPanel());
   }
   
   /**
    * Same four tabs, but the core configuration and FIFO tabs come from the legacy builders; the
    * MAC and PCS/SGMII tabs are shared with the current layout.
    */
   private void addPanelToContainerLegacy(MWContainer myMWContainer)
   {
      addPanel(EthernetGuiString.GUIString.TAB_CORE_CONFIGURATION.toString(), createSystemOptionsPanelLegacy());
      addPanel(EthernetGuiString.GUIString.TAB_MAC_OPTIONS.toString(), createEthernetMACConfigurationPanel());
      addPanel(EthernetGuiString.GUIString.TAB_FIFO_OPTIONS.toString(), createEthernetFIFOConfigurationPanelLegacy());
      addPanel(EthernetGuiString.GUIString.TAB_PCS_SGMII_OPTIONS.toString(), createPCSInterfaceConfigurationPanel());
   }
   
   private MWPanel createSystemOptionsPanelLegacy()
   {
      MWPanel systemPanel = new MWPanel();
      systemPanel.addNestedPanel(EthernetPanelSystemConfiguration.createSystemOptionsPanelLegacy());
      systemPanel.finish(PANEL_MARGIN);
      return systemPanel;
   }
   
   private MWPanel createSystemOptionsPanel()
   {
      // This outer margin of 10 sits on top of the margin of 5 that the builder applies to its own
      // panel.
      MWPanel systemPanel = new MWPanel();
      systemPanel.addNestedPanel(EthernetPanelSystemConfiguration.createSystemOptionsPanel());
      systemPanel.finish(PANEL_MARGIN);
      return systemPanel;
   }
   
   private MWPanel createEthernetFIFOConfigurationPanelLegacy()
   {
      MWPanel visiblePanel = new MWPanel();
      visiblePanel.addNestedPanel(EthernetPanelFIFOConfiguration.createFIFOConfigurationPanelLegacy());
      visiblePanel.finish(PANEL_MARGIN);
      return visiblePanel;
   }
   
   private MWPanel createEthernetFIFOConfigurationPanel()
   {
      MWPanel visiblePanel = new MWPanel();
      visiblePanel.addNestedPanel(EthernetPanelFIFOConfiguration.createFIFOConfigurationPanel());
      visiblePanel.finish(PANEL_MARGIN);
      return visiblePanel;
   }


   private MWPanel createEthernetMACConfigurationPanel()
   {
      MWPanel visiblePanel = new MWPanel();
      visiblePanel.addNestedPanel(EthernetPanelMACConfiguration.createEthernetMACConfigurationPanel());
      visiblePanel.finish(PANEL_MARGIN);
      return visiblePanel;
   }

   private MWPanel createPCSInterfaceConfigurationPanel()
   {
      MWPanel visiblePanel = new MWPanel();
      visiblePanel.addNestedPanel(EthernetPanelInterfaceConfiguration.createPHYIdentifierPanel());
      visiblePanel.finish(PANEL_MARGIN);
      return visiblePanel;
   }

   @Override
   public void setDeviceFamily(IDeviceFamily deviceFamily)
   {
     super.setDeviceFamily(deviceFamily);
     // Stores only the value returned by getDeviceFamily under the module key "deviceFamily",
     // after the base class call.
     getModule().setValue("deviceFamily", deviceFamily.getDeviceFamily());
   }

   @Override
   public void setToolContext(IMegaWizard.EToolContext context)
   {
     super.setToolContext(context);
     
     // Forwards the context to the module's ISetToolContext extension, so code on the module side
     // sees the same context the base class was given.
     getModule().getExtension(ISetToolContext.class).setToolContext(context);

   }

}
