/*
 * Reconciles one Ethernet core configuration with the settings a system-model editor shows.
 * validate stores the parameters and descriptor retriever in fields, then runs a fixed chain of
 * steps. Each step rewrites parameter values, enables or disables editor descriptors, narrows
 * legal value ranges, and sends Info messages to the logger. The steps share the parameters,
 * coreParameterDescriptor and m fields, and later steps read values that earlier ones settled.
 * Every step returns true, so validate returns false only when the retriever is null; otherwise it
 * returns true or throws.
 */
package com.torrazo.megacore.tse.model.validators;

import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFeature;
import com.torrazo.megacore.tse.model.EthernetMessages;
import com.torrazo.megacore.tse.model.EthernetParameters;
import com.torrazo.megacore.tse.model.ICoreParameterDescriptorRetriever;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.TransceiverType;
import com.torrazo.megacore.tse.model.IEthernetCoreParameter.eRamType;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;
import com.torrazo.sopcmodel.util.ParameterDescriptor.Range;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class EthernetSOPCModelValidator implements IValidator {
	/**
	 * Receives the notices for MAC_PCS, multi-channel and PCS setups; it stays null until
	 * setMessageLogger is called, and the steps that send messages dereference it.
	 */
	protected IMessageLogger logger;
	/**
	 * Replaced on each validate call; every getParameterDescriptor overload and every
	 * enable/disable helper looks descriptors up through it.
	 */
	protected ICoreParameterDescriptorRetriever coreParameterDescriptor = null;
	/**
	 * Each Range has equal low and high bounds, so it admits exactly one enum value; methods below
	 * put several of these into a collection to form a descriptor's legal set.
	 */
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(
			IEthernetCoreParameter.eCoreVariation.MAC_ONLY, IEthernetCoreParameter.eCoreVariation.MAC_ONLY);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeMAC_PCS = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(
			IEthernetCoreParameter.eCoreVariation.MAC_PCS, IEthernetCoreParameter.eCoreVariation.MAC_PCS);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangePCS = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(
			IEthernetCoreParameter.eCoreVariation.PCS_ONLY, IEthernetCoreParameter.eCoreVariation.PCS_ONLY);

	protected final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeSmallMacGige = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(
			IEthernetCoreParameter.eCoreVariation.SMALL_MAC_GIGE, IEthernetCoreParameter.eCoreVariation.SMALL_MAC_GIGE);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation> rangeSmallMac10100 = new ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>(
			IEthernetCoreParameter.eCoreVariation.SMALL_MAC_10_100, IEthernetCoreParameter.eCoreVariation.SMALL_MAC_10_100);

	/**
	 * Single-value interface ranges that setMiiGmiiRgmiiInterface combines for each core
	 * variation.
	 */
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface> rangeMiiGmii = new ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>(
			IEthernetCoreParameter.MIIInterface.MII_GMII, IEthernetCoreParameter.MIIInterface.MII_GMII);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface> rangeMiiRgmii = new ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>(
			IEthernetCoreParameter.MIIInterface.MII_RGMII, IEthernetCoreParameter.MIIInterface.MII_RGMII);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface> rangeMii = new ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>(
			IEthernetCoreParameter.MIIInterface.MII, IEthernetCoreParameter.MIIInterface.MII);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface> rangeGmii = new ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>(
			IEthernetCoreParameter.MIIInterface.GMII, IEthernetCoreParameter.MIIInterface.GMII);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface> rangeRgmii = new ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>(
			IEthernetCoreParameter.MIIInterface.RGMII, IEthernetCoreParameter.MIIInterface.RGMII);
	/**
	 * Single-value transceiver ranges offered by validateSystemConfigurations depending on the
	 * device family's features.
	 */
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType> rangeGXB = new ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType>(
			IEthernetCoreParameter.TransceiverType.GXB, IEthernetCoreParameter.TransceiverType.GXB);
	protected final ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType> rangeLVDS_IO = new ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType>(
			IEthernetCoreParameter.TransceiverType.LVDS_IO, IEthernetCoreParameter.TransceiverType.LVDS_IO);
	/**
	 * Channel counts offered when the core is fifoless; each becomes its own one-value range, so
	 * counts such as 2 or 6 fall outside the legal set.
	 */
	protected final int allowed_selecteable_number_of_channel[] = { 1, 4, 8, 12, 16, 20, 24 };

	@Override
	public synchronized boolean validate(EthernetParameters parameters, ICoreParameterDescriptorRetriever coreParameterDescriptor) {
		// A null retriever returns before any field is overwritten, so the fields keep their
		// values from the previous call.
		if (coreParameterDescriptor == null) {
			return false;
		}
		// The non-short-circuit &= runs every step, even if an earlier one were to return false.
		boolean result = true;
		this.coreParameterDescriptor = coreParameterDescriptor;
		this.parameters = parameters;
		setCoreVariationEnum();
		setMiiGmiiRgmiiInterface();
		result &= validateVersion();
		result &= validateParameters();
		result &= validateSystemConfigurations();
		result &= validateMacConfiguration();
		result &= validateFifoConfiguration();
		result &= validateInterfaceConfiguration();
		return result;
	}

	protected boolean validateVersion() {
		// Packs the major number into the high byte and the minor into the low byte. For example,
		// {9, 1} gives 9 << 8 | 1 = 2305, and {9} gives 2304. An empty array throws on numbers[0].
		int[] numbers = parameters.getModuleCore().getElementClass().getVersion().getNumbers();
		long version_number = 0;
		if (numbers.length < 2) {
			version_number = numbers[0] << 8;
		} else {
			version_number = numbers[0] << 8 | numbers[1];
		}
		// The same packed number is stored as both core and device version.
		this.parameters.setCore_version(version_number);
		this.parameters.setDev_version(version_number);
		return true;
	}

	protected boolean validateRamType() {
		// Only AUTO is legal when no MAC is used or no family is selected. With a MAC, each RAM type
		// is added whose related device feature the selected family supports.
		IDeviceFamily deviceFamily = DeviceFamily.getDeviceFamily(parameters.getDeviceFamily());
		// The legal set always starts with AUTO, so it is never empty. With no family selected
		// (deviceFamily null), it stays AUTO-only.
		ParameterDescriptor blockTypeDescriptor = getParameterDescriptor(IEthernetCoreParameter.EParameters.RAM_TYPE);
		Collection<Range<eRamType>> legalRamType = new ArrayList<Range<eRamType>>();
		legalRamType.add(new Range<IEthernetCoreParameter.eRamType>(IEthernetCoreParameter.eRamType.AUTO, IEthernetCoreParameter.eRamType.AUTO));
		if (parameters.isUseMAC()) {
			for (IEthernetCoreParameter.eRamType memoryBlock : IEthernetCoreParameter.eRamType.values()) {
				EDeviceFeature memoryType = memoryBlock.getRelatedDeviceFeature();
				if (deviceFamily != null && deviceFamily.supportsFeature(memoryType))
					legalRamType.add(new Range<IEthernetCoreParameter.eRamType>(memoryBlock, memoryBlock));
			}
			blockTypeDescriptor.setLegalRanges(legalRamType);
			// This check runs after setLegalRanges so the current value is tested against the new
			// set; a value the family no longer supports is reset to AUTO.
			if (!EthernetBeanModuleValidator.check1ParameterRange(parameters, getParameterDescriptor(IEthernetCoreParameter.EParameters.RAM_TYPE))) {
				parameters.getModuleCore()
						.setValue(IEthernetCoreParameter.EParameters.RAM_TYPE.toString(), IEthernetCoreParameter.eRamType.AUTO);
			}
		} else {
			blockTypeDescriptor.setLegalRanges(legalRamType);
			// The value is forced to AUTO only while the descriptor is still enabled; once
			// disabled, later passes leave the value as it is.
			if (blockTypeDescriptor.isEnabled()) {
				blockTypeDescriptor.setEnabled(false);
				parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.RAM_TYPE.toString(),
						IEthernetCoreParameter.eRamType.AUTO);
			}
		}
		return true;
	}

	protected boolean validateParameters() {
		// Clears the embedded-serdes flag when PCS is off, so the later steps that read
		// isIfPCSuseEmbeddedSerdes see false.
		if (!parameters.isUsePCS() && parameters.isIfPCSuseEmbeddedSerdes()) {
			parameters.getModuleCore().setValue("ifPCSuseEmbeddedSerdes", false);
		}
		// INSERT_TA is forced to true on every pass, whatever the user chose.
		parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.INSERT_TA.toString(), true);

		return true;
	}

	protected boolean validateSystemConfigurations() {
		// internal fifo
		if (!parameters.isEnable_maclite() && parameters.isUseMAC()) {
			getParameterDescriptor("enable_use_internal_fifo").setEnabled(true);
		} else {
			if (!parameters.isEnable_use_internal_fifo()) {
				parameters.setEnable_use_internal_fifo(true);
			}
			getParameterDescriptor("enable_use_internal_fifo").setEnabled(false);
		}

		// fifoless option
		if (parameters.isEnable_use_internal_fifo()) {
			if (parameters.isEnable_fifoless()) {
				parameters.setEnable_fifoless(false);
			}
		} else {
			if (!parameters.isEnable_fifoless()) {
				parameters.setEnable_fifoless(true);
			}
		}

		Collection<Range<Integer>> legalChannelRange = new ArrayList<Range<Integer>>();
		// Without fifoless mode the core is single-channel, so multi-channel, clock sharing and
		// register sharing are forced off and the channel count is locked at 1.
		if (!parameters.isEnable_fifoless()) {
			// MAX_CHANNELS is set into 1
			Range<Integer> temp = new Range<Integer>(1, 1);
			legalChannelRange.add(temp);
			getParameterDescriptor("max_channels").setLegalRanges(legalChannelRange);

			if (parameters.isEnable_multi_channel()) {
				parameters.setEnable_multi_channel(false);
			}
			if (getParameterDescriptor("max_channels").isEnabled()) {
				getParameterDescriptor("max_channels").setEnabled(false);
			}
			if (parameters.isEnable_clk_sharing()) {
				parameters.setEnable_clk_sharing(false);
			}
			if (parameters.isEnable_reg_sharing()) {
				parameters.setEnable_reg_sharing(false);
			}
			if (parameters.getMax_channels() != 1) {
				parameters.setMax_channels(1);
			}

		} else {
			// In fifoless mode, multi-channel and register sharing are forced on and the count may
			// be any of 1, 4, 8, 12, 16, 20 or 24.
			for (int channel_number : allowed_selecteable_number_of_channel) {
				Range<Integer> temp = new Range<Integer>(channel_number, channel_number);
				legalChannelRange.add(temp);
			}
			getParameterDescriptor("max_channels").setLegalRanges(legalChannelRange);

			if (!parameters.isEnable_multi_channel()) {
				parameters.setEnable_multi_channel(true);
			}
			if (!getParameterDescriptor("max_channels").isEnabled()) {
				getParameterDescriptor("max_channels").setEnabled(true);
			}

			// clock sharing follows the PCS setting
			if (!parameters.isEnable_clk_sharing() && parameters.isUsePCS()) {
				parameters.setEnable_clk_sharing(true);
			}
			if (parameters.isEnable_clk_sharing() && !parameters.isUsePCS()) {
				parameters.setEnable_clk_sharing(false);
			}

			if (!parameters.isEnable_reg_sharing()) {
				parameters.setEnable_reg_sharing(true);
			}
			// Only 0 is corrected here. A value such as 3 is left for the range check on the
			// descriptor.
			if (parameters.getMax_channels() == 0) {
				parameters.setMax_channels(1);
			}
		}
		/*****************************************************************************
		 * PMA option
		 *****************************************************************************/
		boolean enablePMAOption = false;
		// The PMA option becomes available when the family has either a 6G transceiver block or
		// LVDS IO.
		IDeviceFamily deviceFamily = DeviceFamily.getDeviceFamily(parameters.getDeviceFamily());
		ParameterDescriptor pd = getParameterDescriptor(IEthernetCoreParameter.EParameters.TRANSCEIVER_TYPE);

		Collection<ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType>> ranges = new Vector<ParameterDescriptor.Range<IEthernetCoreParameter.TransceiverType>>();
		Vector<IEthernetCoreParameter.TransceiverType> validType = new Vector<TransceiverType>();
		// empty if the device is not selected
		if (deviceFamily != null) {
			Collection<EDeviceFeature> features = deviceFamily.getFeatures();
			if (features.contains(IDeviceFamily.EDeviceFeature.TRANSCEIVER_6G_BLOCK) || features.contains(IDeviceFamily.EDeviceFeature.LVDS_IO)) {
				enablePMAOption = true;
			}
			// ARRIAII never gets LVDS_IO, even when its features list it.
			if (deviceFamily.getDeviceFamily() != EDeviceFamily.ARRIAII) {
				if (features.contains(IDeviceFamily.EDeviceFeature.LVDS_IO)) {
					ranges.add(rangeLVDS_IO);
					pd.setDefaultValue(rangeLVDS_IO);
					pd.setLegalRanges(ranges);
					validType.add(TransceiverType.LVDS_IO);
				}
			}
			// GXB is added after LVDS_IO, so when both are present the default ends as GXB and
			// lastElement() also picks GXB.
			if (features.contains(IDeviceFamily.EDeviceFeature.TRANSCEIVER_6G_BLOCK)) {
				ranges.add(rangeGXB);
				pd.setDefaultValue(rangeGXB);
				pd.setLegalRanges(ranges);
				validType.add(TransceiverType.GXB);
			}
			// A current type outside the valid list is replaced by the last valid one. When the
			// list is empty (no matching feature, or ARRIAII with only LVDS IO), GXB is added as
			// the single legal value and selected.
			if (!validType.contains(parameters.getTransceiver_type())) {
				if (!validType.isEmpty()) {
					parameters.setTransceiver_type(validType.lastElement());
				} else {
					ranges.add(rangeGXB);
					pd.setDefaultValue(rangeGXB);
					pd.setLegalRanges(ranges);
					parameters.setTransceiver_type(TransceiverType.GXB);
				}
			}
			pd.setEnabled(parameters.isUsePCS() && enablePMAOption);
		}

		// With no family selected, enablePMAOption stays false, so USE_PMA is disabled.
		getParameterDescriptor(IEthernetCoreParameter.EParameters.USE_PMA).setEnabled(parameters.isUsePCS() && enablePMAOption);
		// This runs after the enable setting inside the family block, so the embedded-serdes flag
		// decides the transceiver descriptor's final enabled state.
		getParameterDescriptor(IEthernetCoreParameter.EParameters.TRANSCEIVER_TYPE).setEnabled(parameters.isIfPCSuseEmbeddedSerdes());

		// The alternate reconfiguration option applies only to embedded serdes on GXB. Stratix II
		// GX and its lite variant leave it to the user, Stratix IV and Arria II force it on and
		// lock it, and every other case forces it off and locks it.
		if (!parameters.isIfPCSuseEmbeddedSerdes()) {
			getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ALT_RECONFIG).setEnabled(false);
			parameters.setEnable_alt_reconfig(false);
		} else {
			if (parameters.getTransceiver_type() == IEthernetCoreParameter.TransceiverType.GXB) {
				IDeviceFamily.EDeviceFamily family = parameters.getDeviceFamily();
				if (family == IDeviceFamily.EDeviceFamily.STRATIXIIGX || family == IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) {
					getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ALT_RECONFIG).setEnabled(true);
				} else if (family == IDeviceFamily.EDeviceFamily.STRATIXIV || family == IDeviceFamily.EDeviceFamily.ARRIAII) {
					getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ALT_RECONFIG).setEnabled(false);
					parameters.setEnable_alt_reconfig(true);
				} else {
					getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ALT_RECONFIG).setEnabled(false);
					parameters.setEnable_alt_reconfig(false);
				}

			} else {
				getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ALT_RECONFIG).setEnabled(false);
				parameters.setEnable_alt_reconfig(false);
			}
		}

		m = Message.create(EMessageID.ValidationRelated);
		m.setLevel(EMessageLevel.Info);
		m.setObject(parameters.getModuleCore());
		return true;
	}

	protected boolean validateMacConfiguration() {
		// handle various options
		if (parameters.isUseMAC()) {
			if (parameters.isEnable_maclite()) {
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_GMII_LOOPBACK);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_SUP_ADDR);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.STAT_CNT_ENA);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_HASH);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAC_FLOW_CTRL);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAC_VLAN);
				setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAGIC_DETECT);
			} else {
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_GMII_LOOPBACK);
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_SUP_ADDR);
				setEnable(IEthernetCoreParameter.EParameters.STAT_CNT_ENA);
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_HASH);
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_MAC_FLOW_CTRL);
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_MAC_VLAN);
				setEnable(IEthernetCoreParameter.EParameters.ENABLE_MAGIC_DETECT);
			}
		} else {
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_GMII_LOOPBACK);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_SUP_ADDR);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.STAT_CNT_ENA);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_HASH);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAC_FLOW_CTRL);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAC_VLAN);
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_MAGIC_DETECT);
		}
		if (parameters.isUseMAC()) {
			parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.ENABLE_MAC_TXADDR_SET.toString(), true);
		} else {
			parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.ENABLE_MAC_TXADDR_SET.toString(), false);
		}

		// Half-duplex logic: with MAC and PCS it follows SGMII. With MAC but no PCS it is disabled
		// for gigabit maclite and offered for 10/100 maclite or a full MAC. Without a MAC it is
		// disabled.
		if (parameters.isUseMAC()) {
			if (parameters.isUsePCS()) {
				if (parameters.isEnable_sgmii()) {
					setEnable(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
				} else {
					setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
				}
			} else {
				if (parameters.isEnable_maclite()) {
					if (parameters.isMaclite_gige())
						setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
					else
						// 10/100
						setEnable(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
				} else {
					setEnable(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
				}
			}
		} else {
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_HD_LOGIC);
		}

		// Extended statistics are offered only while basic statistics counting is on.
		if (parameters.isUseMAC()) {
			if (parameters.isStat_cnt_ena()) {
				setEnable(IEthernetCoreParameter.EParameters.EXT_STAT_CNT_ENA);
			} else {
				setDisabledAndClear(IEthernetCoreParameter.EParameters.EXT_STAT_CNT_ENA);
			}
		} else {
			setDisabledAndClear(IEthernetCoreParameter.EParameters.EXT_STAT_CNT_ENA);
		}
		// Shift16 stays selectable when ENA equals DEFAULT_FIFO_WIDTH or the core is fifoless;
		// otherwise it is locked off. validateFifoConfiguration runs after this step and may
		// rewrite ENA.
		if (parameters.isUseMAC()) {
			if (parameters.getEnable_ena() == IEthernetCoreParameter.DEFAULT_FIFO_WIDTH) {
				getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_SHIFT16).setEnabled(true);
			} else if (parameters.isEnable_fifoless()) {
				getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_SHIFT16).setEnabled(true);
			} else {
				getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_SHIFT16).setEnabled(false);
				parameters.setEnable_shift16(false);
			}
		} else {
			getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_SHIFT16).setEnabled(false);
			parameters.setEnable_shift16(false);

		}
		// The MDIO frequency fields follow useMDIO. The divider and host clock also require a MAC.
		getParameterDescriptor("useMDIO").setEnabled(parameters.isUseMAC());
		getParameterDescriptor("uiMDIOFreq").setEnabled(parameters.isUseMDIO());
		getParameterDescriptor(IEthernetCoreParameter.EParameters.MDIO_CLK_DIV).setEnabled(parameters.isUseMDIO() && parameters.isUseMAC());
		getParameterDescriptor("uiHostClockFrequency").setEnabled(parameters.isUseMDIO() && parameters.isUseMAC());
		// One Message object carries both notices; the description is replaced before each
		// receiveMessage call.
		m = Message.create(EMessageID.ValidationRelated);
		m.setLevel(EMessageLevel.Info);
		m.setObject(parameters.getModuleCore());
		if (parameters.isEnable_multi_channel()) {
			m.setProblemDescription(EthernetMessages.OPTIONS_AFFECT_ALL_CHANNEL);
			logger.receiveMessage(m);
		}
		// The non-short-circuit & evaluates both getters; the outcome equals &&.
		if (parameters.isEnable_multi_channel() & parameters.isEnable_shift16()) {
			m.setProblemDescription(EthernetMessages.ALIGN_HEADER_IS_SYNTHESIS_OPTION);
			logger.receiveMessage(m);
		}
		return true;
	}

	protected boolean enable_multi_channel_before = false;

	protected boolean validateFifoConfiguration() {
		boolean result = true;
		// RAM PARAMETERS
		getParameterDescriptor("ramType").setEnabled(!parameters.isEnable_fifoless() | !parameters.isUseMAC());
		// ENA width is selectable only for a full MAC that keeps its internal FIFO.
		getParameterDescriptor(IEthernetCoreParameter.EParameters.ENABLE_ENA).setEnabled(
				!parameters.isEnable_maclite() & !parameters.isEnable_fifoless() & parameters.isUseMAC());
		getParameterDescriptor("ing_addr").setEnabled(!parameters.isEnable_fifoless() & parameters.isUseMAC());
		getParameterDescriptor("eg_addr").setEnabled(!parameters.isEnable_fifoless() & parameters.isUseMAC());
		getParameterDescriptor("uiIngFIFOSize").setEnabled(!parameters.isEnable_fifoless() & parameters.isUseMAC());
		getParameterDescriptor("uiEgFIFOSize").setEnabled(!parameters.isEnable_fifoless() & parameters.isUseMAC());

		// Maclite fixes ENA at DEFAULT_FIFO_WIDTH, and a fifoless full MAC fixes it at
		// FIFOLESS_MAC_DATA_WIDTH. Otherwise the user's width is kept.
		if (parameters.isEnable_maclite()) {
			parameters.setValue(IEthernetCoreParameter.EParameters.ENABLE_ENA.toString(), IEthernetCoreParameter.DEFAULT_FIFO_WIDTH);
		} else {
			if (parameters.isEnable_fifoless()) {
				parameters.setValue(IEthernetCoreParameter.EParameters.ENABLE_ENA.toString(), IEthernetCoreParameter.FIFOLESS_MAC_DATA_WIDTH);
			}
		}

		// Runs last because it relies on the ramType enabled state set above.
		result &= validateRamType();
		return result;
	}

	protected boolean validateInterfaceConfiguration() {
		// PCS
		getParameterDescriptor(IEthernetCoreParameter.EParameters.PHY_IDENTIFIER).setEnabled(parameters.isUsePCS());
		if (parameters.isUsePCS()) {
			setEnable(IEthernetCoreParameter.EParameters.ENABLE_SGMII);

		} else {
			setDisabledAndClear(IEthernetCoreParameter.EParameters.ENABLE_SGMII);
		}
		// Power-down export applies only to embedded serdes on GXB. With more than one channel it
		// is forced on and locked; with a single channel it is left to the user.
		if (parameters.isIfPCSuseEmbeddedSerdes()) {
			if (parameters.getTransceiver_type() != IEthernetCoreParameter.TransceiverType.GXB) {
				setDisabledAndClear(IEthernetCoreParameter.EParameters.EXPORT_PWRDN);
			} else {
				if (parameters.getMax_channels() > 1) {
					setDisabledAndSelect(IEthernetCoreParameter.EParameters.EXPORT_PWRDN);
				} else {
					setEnable(IEthernetCoreParameter.EParameters.EXPORT_PWRDN);
				}
			}
		} else {
			setDisabledAndClear(IEthernetCoreParameter.EParameters.EXPORT_PWRDN);
		}

		// Calibration clock export is forced on for embedded serdes other than LVDS_IO and forced
		// off in every other case.
		if (parameters.isIfPCSuseEmbeddedSerdes()) {
			if (parameters.getTransceiver_type() == TransceiverType.LVDS_IO) {
				if (parameters.isExport_calblkclk()) {
					parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.EXPORT_CALBLKCLK.toString(), false);
				}
			} else {
				if (!parameters.isExport_calblkclk()) {
					parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.EXPORT_CALBLKCLK.toString(), true);
				}
			}
		} else {
			if (parameters.isExport_calblkclk()) {
				parameters.getModuleCore().setValue(IEthernetCoreParameter.EParameters.EXPORT_CALBLKCLK.toString(), false);
			}
		}

		m = Message.create(EMessageID.ValidationRelated);
		m.setLevel(EMessageLevel.Info);
		m.setObject(parameters.getModuleCore());
		// The SAME_PHY_ID notice is sent only when multi-channel and PCS are both on.
		if (parameters.isEnable_multi_channel() & parameters.isUsePCS()) {
			m.setProblemDescription(EthernetMessages.SAME_PHY_ID);
			logger.receiveMessage(m);
		}

		return true;
	}

	protected void setCoreVariationEnum() {
		// The legal set has four entries; PCS_ONLY is not among them. MAC_ONLY is the default.
		ParameterDescriptor pd = getParameterDescriptor(IEthernetCoreParameter.EParameters.CORE_VARIATION);
		Collection<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>> ranges = new Vector<ParameterDescriptor.Range<IEthernetCoreParameter.eCoreVariation>>();

		ranges.add(rangeMAC);
		ranges.add(rangeMAC_PCS);
		ranges.add(rangeSmallMacGige);
		ranges.add(rangeSmallMac10100);
		pd.setLegalRanges(ranges);
		pd.setDefaultValue(rangeMAC);
	}

	protected void setMiiGmiiRgmiiInterface() {
		// Each variation narrows IF_GMII to the interfaces it allows and corrects the current
		// value. 10/100 and PCS-only force a single interface, while GIGE and MAC-only keep a
		// current value that is still allowed.
		ParameterDescriptor pd = getParameterDescriptor(IEthernetCoreParameter.EParameters.IF_GMII);

		Collection<ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>> ranges = new Vector<ParameterDescriptor.Range<IEthernetCoreParameter.MIIInterface>>();

		// A null core variation throws NullPointerException in the switch, and unlisted values
		// fall to default and leave the descriptor untouched.
		switch (parameters.getCore_variation()) {
		case SMALL_MAC_10_100:
			pd.setEnabled(true);
			ranges.add(rangeMii);
			pd.setDefaultValue(rangeMii);
			pd.setLegalRanges(ranges);
			setInterface(IEthernetCoreParameter.MIIInterface.MII);
			break;
		case SMALL_MAC_GIGE:
			pd.setEnabled(true);
			ranges.add(rangeGmii);
			ranges.add(rangeRgmii);
			pd.setDefaultValue(rangeGmii);
			pd.setLegalRanges(ranges);
			// For example, SMALL_MAC_GIGE with the interface at MII_GMII matches neither GMII nor
			// RGMII, so it is reset to GMII.
			if ((IEthernetCoreParameter.MIIInterface.GMII.equals(getInterface()) || IEthernetCoreParameter.MIIInterface.RGMII
					.equals(getInterface())) == false) {
				setInterface(IEthernetCoreParameter.MIIInterface.GMII);
			}
			break;
		case MAC_ONLY:
			pd.setEnabled(true);
			ranges.add(rangeMiiGmii);
			ranges.add(rangeRgmii);
			pd.setDefaultValue(rangeMiiGmii);
			pd.setLegalRanges(ranges);

			if ((IEthernetCoreParameter.MIIInterface.MII_GMII.equals(getInterface()) || IEthernetCoreParameter.MIIInterface.RGMII
					.equals(getInterface())) == false) {
				setInterface(IEthernetCoreParameter.MIIInterface.MII_GMII);
			}
			break;
		case PCS_ONLY:
			pd.setEnabled(true);
			ranges.add(rangeMiiGmii);
			pd.setDefaultValue(rangeMiiGmii);
			pd.setLegalRanges(ranges);
			setInterface(IEthernetCoreParameter.MIIInterface.MII_GMII);
			break;

		case MAC_PCS:
			// With MAC and PCS in one core, the interface is fixed at MII_GMII and locked, and the
			// user is told the two are connected internally.
			pd.setEnabled(false);

			ranges.add(rangeMiiGmii);
			pd.setDefaultValue(rangeMiiGmii);
			pd.setLegalRanges(ranges);
			setInterface(IEthernetCoreParameter.MIIInterface.MII_GMII);
			m = Message.create(EMessageID.ValidationRelated);
			m.setLevel(EMessageLevel.Info);
			m.setObject(parameters.getModuleCore());
			m.setProblemDescription(EthernetMessages.MAC_PCS_INTERNALLY_CONNECTED);
			logger.receiveMessage(m);

			break;

		default:
			break;
		}

	}

	@Override
	public void setMessageLogger(IMessageLogger messageLogger) {
		this.logger = messageLogger;
	}

	/**
	 * Package-private accessor for the logger set by setMessageLogger.
	 */
	IMessageLogger getMessageLogger() {
		return logger;
	}

	protected ParameterDescriptor getParameterDescriptor(String name) {
		return coreParameterDescriptor.getParameterDescriptor(name);
	}

	/**
	 * Looks up by parameter.toString(), so both overloads reach the same descriptor when that
	 * string matches the name.
	 */
	protected ParameterDescriptor getParameterDescriptor(IEthernetCoreParameter.EParameters parameter) {
		return coreParameterDescriptor.getParameterDescriptor(parameter.toString());
	}

	/**
	 * Replaced on every validate call; every step reads and writes the configuration through it.
	 */
	protected EthernetParameters parameters;

	protected IEthernetCoreParameter.MIIInterface getInterface() {
		// IF_GMII accessors that setMiiGmiiRgmiiInterface uses to read and correct the interface.
		return parameters.getIfGMII();
	}

	protected void setInterface(IEthernetCoreParameter.MIIInterface miiGmiiRgmiiInterface) {
		parameters.setIfGMII(miiGmiiRgmiiInterface);
	}

	/**
	 * Shared message slot that each step overwrites with a fresh Message before use.
	 */
	protected Message m;

	protected String constructMessageUndefinedClockFrequency(String connectionPointName) {
		// Wraps the name in italic tags; for "clk" it yields "Clock frequency must be specified
		// for <i>clk</i>".
		return "Clock frequency must be specified for <i>" + connectionPointName + "</i>";
	}

	protected void displayErrorMessage(String message) {
		// The local m shadows the field, so the shared message is not touched; the level here is
		// Error, not Info.
		Message m = Message.create(EMessageID.ValidationRelated);
		m.setLevel(EMessageLevel.Error);
		m.setObject(parameters.getModuleCore());
		m.setProblemDescription(message);
		logger.receiveMessage(m);
	}

	protected void setEnable(IEthernetCoreParameter.EParameters parameter) {
		getParameterDescriptor(parameter.toString()).setEnabled(true);
	}

	protected void setDisabled(IEthernetCoreParameter.EParameters parameter) {
		getParameterDescriptor(parameter.toString()).setEnabled(false);
	}

	protected void setDisabledAndClear(IEthernetCoreParameter.EParameters parameter) {
		getParameterDescriptor(parameter.toString()).setEnabled(false);
		// Only descriptors whose type is the primitive boolean class get the value false;
		// descriptors of other types keep their value and are just disabled.
		if (boolean.class.equals(getParameterDescriptor(parameter.toString()).getType()))
			parameters.getModuleCore().setValue(parameter.toString(), false);
	}

	protected void setDisabledAndSelect(IEthernetCoreParameter.EParameters parameter) {
		getParameterDescriptor(parameter.toString()).setEnabled(false);
		// Same check as the clearing helper, but a matching boolean is forced to true while
		// locked.
		if (boolean.class.equals(getParameterDescriptor(parameter.toString()).getType()))
			parameters.getModuleCore().setValue(parameter.toString(), true);
	}

	protected void setEnable(String parameter) {
		getParameterDescriptor(parameter).setEnabled(true);
	}

	protected void setDisabled(String parameter) {
		getParameterDescriptor(parameter).setEnabled(false);
	}

	protected void setDisabledAndClear(String parameter) {
		// String-named form of the clearing helper: disables the descriptor and sets it to false
		// only when its type is primitive boolean.
		getParameterDescriptor(parameter).setEnabled(false);
		if (boolean.class.equals(getParameterDescriptor(parameter).getType()))
			parameters.getModuleCore().setValue(parameter, false);
	}
}
