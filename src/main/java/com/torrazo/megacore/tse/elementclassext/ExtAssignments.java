/*
 * Builds the ordered name-to-value map of C macro assignments for the Ethernet module by reading
 * its parameters one by one and writing them through a CMacros wrapper onto that map. Avalon-ST
 * neighbour entries come first as quoted strings, followed by FIFO depths derived from address
 * widths, feature flags, channel counts and the PCS PHY id. calculatePower2 turns an address width
 * into a depth.
 */
package com.torrazo.megacore.tse.elementclassext;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.megacore.tse.model.EthernetParameterFormatter;
import com.torrazo.sopcmodel.embeddedsw.CMacros;
import com.torrazo.sopcmodel.extensions.IElementExtAssignments;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExtAssignments implements IElementExtAssignments {

	private IModule module = null;

	public ExtAssignments(IModule pModule) {
		module = pModule;
	}

	public Map<String, String> getExtAssignments() {
		// LinkedHashMap keeps the macros in the order they are added; CMacros writes into this
		// map, which is what gets returned.
		Map<String, String> assignments = new LinkedHashMap<String, String>();
		CMacros cmacros = new CMacros(assignments);

		// add the Avalon-ST neighbours as quoted strings
		EthernetParameterFormatter formatter = new EthernetParameterFormatter();
		// The formatter turns the module's single avalonStNeighbours string into one entry per
		// key.
		Map<String, String> avalonStNeighbours = formatter.getFormattedAvalonStNeighbours(module.getValueString("avalonStNeighbours"));

		for(String key : avalonStNeighbours.keySet()) {
			cmacros.addQuotedString(key, avalonStNeighbours.get(key));
		}
		
		// get the transmit depth
		int fifoAddr = (Integer) module.getValue("eg_addr", Integer.class);
		// The parameter holds an address width, so the depth is 2 raised to it; for example, 11
		// gives 2048 entries.
		cmacros.addInt(MacrosName.TRANSMIT_FIFO_DEPTH, calculatePower2(fifoAddr));
		
		// get the receive depth
		fifoAddr = (Integer) module.getValue("ing_addr", Integer.class);
		cmacros.addInt(MacrosName.RECEIVE_FIFO_DEPTH, calculatePower2(fifoAddr));
		
		// fifo width
		cmacros.addInt(MacrosName.FIFO_WIDTH, (Integer) module.getValue("enable_ena", int.class));
		
		boolean enable_maclite = (Boolean) module.getValue("enable_maclite", boolean.class);
		cmacros.addBoolean(MacrosName.ENABLE_MACLITE, enable_maclite);
		
		boolean maclite_gige = (Boolean) module.getValue("maclite_gige", boolean.class);		
		cmacros.addBoolean(MacrosName.MACLITE_GIGE, maclite_gige);
						
		boolean use_mdio = (Boolean) module.getValue("useMDIO", boolean.class);
		cmacros.addBoolean(MacrosName.USE_MDIO, use_mdio);
		
		int max_channels = (Integer) module.getValue("max_channels", int.class);
		cmacros.addInt(MacrosName.NUMBER_OF_CHANNEL, max_channels);
		// The shared MDIO count is set to the channel count itself.
		cmacros.addInt(MacrosName.NUMBER_OF_MAC_MDIO_SHARED, max_channels);
		boolean enable_multi_channel = (Boolean) module.getValue("enable_multi_channel", boolean.class);
		// The multi-channel flags need both the enable switch and more than one channel; enabled
		// with max_channels 1 still yields false.
		if(enable_multi_channel && max_channels > 1) {
			cmacros.addBoolean(MacrosName.IS_MULTICHANNEL_MAC, true);
				cmacros.addBoolean(MacrosName.MDIO_SHARED, true);
		} else {
			cmacros.addBoolean(MacrosName.IS_MULTICHANNEL_MAC, false);
			cmacros.addBoolean(MacrosName.MDIO_SHARED, false);
		}
		
		// Register sharing follows the same condition as the multi-channel flags above.
		boolean register_shared = false;
		if(enable_multi_channel && max_channels > 1) {
			register_shared = true;
		} else {
			register_shared = false;
		}
		
		cmacros.addBoolean(MacrosName.REGISTER_SHARED, register_shared);
		
		boolean usePCS = (Boolean) module.getValue("usePCS", boolean.class);
	    cmacros.addBoolean(MacrosName.PCS, usePCS);
	    
		boolean enable_sgmii = (Boolean) module.getValue("enable_sgmii", boolean.class);
		cmacros.addBoolean(MacrosName.PCS_SGMII, enable_sgmii);
		
		long phy_identifier = (Long) module.getValue("phy_identifier", long.class);
		// Written as an unsigned 32-bit value under the macro key "PCS_ID".
		cmacros.addUnsigned32(MacrosName.PCS_PHY_ID, phy_identifier);

		return assignments;
	}

	/**
	 * Calculate 2 raised to the given exponent.
	 * @param pExponent
	 * @return 2^pExponent
	 */
	public static int calculatePower2(int pExponent) {
	    int iPower;

	    if ((pExponent <= 0) && (pExponent >= 16))
	      iPower = 0;
	    else
	    {
	      // Integer exponents give an exact double, and intValue converts it back; for example, 8
	      // gives 256. Negative exponents give 0, since 0.5 truncates to 0. Exponents above 30
	      // keep only the low 32 bits, so 31 gives -2147483648 and 32 gives 0.
	      double dPower = Math.pow(2, pExponent);
	      iPower = BigDecimal.valueOf(dPower).intValue();
	    }

	    return iPower;
	}

	  protected class MacrosName {
			public final static String ENABLE_MULTI_CHANNEL = "ENABLE_MULTI_CHANNEL";		
			public final static String TRANSMIT_FIFO_DEPTH = "TRANSMIT_FIFO_DEPTH";			
			public final static String RECEIVE_FIFO_DEPTH = "RECEIVE_FIFO_DEPTH";			
			public final static String FIFO_WIDTH = "FIFO_WIDTH";			
			public final static String ENABLE_MACLITE = "ENABLE_MACLITE";			
			public final static String MACLITE_GIGE = "MACLITE_GIGE";			
			public final static String USE_MDIO = "USE_MDIO";
			public final static String NUMBER_OF_CHANNEL = "NUMBER_OF_CHANNEL";
			public final static String NUMBER_OF_MAC_MDIO_SHARED = "NUMBER_OF_MAC_MDIO_SHARED";
			public final static String IS_MULTICHANNEL_MAC = "IS_MULTICHANNEL_MAC";
			public final static String MDIO_SHARED = "MDIO_SHARED";
			public final static String REGISTER_SHARED = "REGISTER_SHARED";
			public final static String PCS = "PCS";
			public static final String PCS_SGMII = "PCS_SGMII";
			public static final String PCS_PHY_ID = "PCS_ID";
	  }
}
