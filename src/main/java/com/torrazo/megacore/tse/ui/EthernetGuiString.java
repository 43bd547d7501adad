/*
 * Supplies the display text for the Ethernet wizard's tabs, panel headings, labels and radio
 * buttons through an enum whose toString returns text looked up by the constant's own name. As
 * each constant is built, it loads EthernetGuiString.properties from this class's package on the
 * classpath and keeps the entry stored under its name. The panel builders in this package call
 * toString on these constants to get their captions, so a caption changes by editing the
 * properties file rather than the code.
 */
package com.torrazo.megacore.tse.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class EthernetGuiString
{
   public static enum GUIString
   {
      TAB_CORE_CONFIGURATION,
      TAB_MAC_OPTIONS,
      TAB_FIFO_OPTIONS,
      TAB_PCS_SGMII_OPTIONS,
      TAB_CHANNEL_CREDIT_OPTIONS,

      //Core Configuration Tab
      LABEL_CORE_VARIATION,
      PANEL_MAC,
      PANEL_PCS,
      LABEL_INTERFACE,
      RADIO_BUTTON_MII_GMII,
      RADIO_BUTTON_MII_RGMII,
      LABEL_USE_TRANSCEIVER,

      //MAC Options Tab
      PANEL_ETHERNET_MAC_OPTIONS,
      LABEL_HALF_DUPLEX,
      LABEL_ENABLE_GMII_LOOPBACK,
      LABEL_ENABLE_SUP_MAC_UNICAST_ADDR,
      LABEL_IMPLEMENT_STATISTICS_COUNTER,
      LABEL_IMPLEMENT_EXTENDED_STATISTICS_COUNTER,
      PANEL_STATISTICS_COUNTER,
      LABEL_IMPLEMENT_MULTICAST_HASHTABLE,
      LABEL_PACKET_HEADER_ALIGNMENT,
      PANEL_MDIO_MODULE,
      LABEL_INCLUDE_MDIO_MODULE,
      LABEL_HOST_CLOCK_DIVISOR,

      //FIFO Options Tab
      LABEL_RECEIVE,
      LABEL_TRANSMIT,
      PANEL_DEPTH,
      PANEL_WIDTH_AND_MEMORY_TYPE,
      LABEL_MEMORY_BLOCK,
      LABEL_WIDTH,
      RADIO_BUTTON_32_BITS,
      RADIO_BUTTON_8_BITS,

      //PCS/SGMII Options Tab
      LABEL_PHY_ID,
      LABEL_ENABLE_SGMII_BRIGDE_LOGIC,
      LABEL_EXPORT_TRANSCEIVER_POWERDOWN,
      PANEL_PCS_SGMII,

      LABEL_ENABLE_FULL_DUPLEX_FLOW_CONTROL,
      LABEL_ENABLE_VLAN_DETECTION,
      LABEL_ENABLE_MAGIC_PACKET_DETECTION,
      LABEL_USE_INTERNAL_FIFO,
      LABEL_ENABLE_ALT_RECONFIG
      ;



      /**
       * Text returned by toString. It holds the constant name only until the lookup runs; a
       * successful load replaces it with the properties entry, which is null when the file has no
       * key of that name.
       */
      private String value;

      GUIString()
      {
         this.value = this.name();
         Properties properties = new Properties();
         try
         {
            // The resource name is relative, so it is resolved in this package's directory, and
            // the file is read once per constant. If the file is absent the stream is null, load
            // throws NullPointerException, and the catch below leaves value as the constant name.
            InputStream inStream  = this.getClass().getResourceAsStream("EthernetGuiString.properties");
            properties.load(inStream);
            inStream.close();
            this.value = properties.getProperty(this.name());
         }

         catch (FileNotFoundException e)
         {
            e.printStackTrace();
         }
         catch (IOException e)
         {
            e.printStackTrace();
         }
         catch (NullPointerException e)
         {
            e.printStackTrace();
         }
      }


      @Override
      public String toString()
      {
         return value;
      }
   }


}
