/*
 * Keeps the core's settings as private fields with initial values, with a getter and setter for
 * most of them. isUseMAC, isUsePCS, isEnable_maclite, isMaclite_gige and isUseLvds instead compute
 * their answers from core_variation and transceiver_type on each call. Setters store their
 * argument without checking it. setValue is a separate path that writes through the module core
 * and changes no field of this bean, and it needs setModuleCore to have been called first.
 */
package com.torrazo.megacore.tse.model;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;

/**
 * The core's parameter bean: one property per key of the variation file, read and written by the
 * module that wraps it. The MAC, PCS and small MAC flags follow the core variation and the LVDS
 * flag follows the transceiver type, so they have no setter.
 */
public class EthernetParameters implements IEthernetCoreParameter {
    /**
     * Null until setModuleCore runs; setValue dereferences it, so calling setValue earlier throws
     * NullPointerException.
     */
    private IModule moduleCore;
    /**
     * Has a getter but no setter in this class, as does enable_pkt_class.
     */
    private eFIFOType fifo_if_type = eFIFOType.ATLANTIC;
    private boolean enable_pkt_class;
    private boolean enable_shift16 = DEFAULT_ENABLE_SHIFT16;
    /**
     * An int despite the enable_ prefix: it holds the FIFO width in bits, and the FIFO tab binds
     * its 32-bit and 8-bit radio buttons to the name enable_ena.
     */
    private int enable_ena = DEFAULT_FIFO_WIDTH;
    private boolean enable_hd_logic;
    private boolean use_sync_reset;
    /**
     * Input of the MAC, PCS and small MAC flags; the MAC_ONLY start value gives isUseMAC true,
     * isUsePCS false and isEnable_maclite false.
     */
    private eCoreVariation core_variation = eCoreVariation.MAC_ONLY;
    private boolean enable_sup_addr;
    private int mdio_clk_div = DEFAULT_MDIO_CLK_DIV;
    private long core_version;
    /**
     * This field and reset_level are bytes, so a caller passing an int outside -128 to 127 must
     * cast it, and the cast wraps the value.
     */
    private byte crc32check16bit;
    private int crc32dwidth;
    private int crc32gendelay;
    private boolean crc32s1l2_extern;
    private int cust_version;
    private int eg_fifo;
    /**
     * The FIFO tab binds its transmit depth field to the name eg_addr, and ing_addr below gets the
     * receive depth field.
     */
    private int eg_addr = DEFAULT_FIFO_ADDR;
    private boolean enable_gmii_loopback;
    private int ing_fifo;
    private int ing_addr = DEFAULT_FIFO_ADDR;
    private byte reset_level = DEFAULT_RESET_LEVEL;
    private boolean ena_hash;
    private boolean reduced_interface_ena;
    private boolean ifPCSuseEmbeddedSerdes;
    private boolean stat_cnt_ena;
    private boolean ext_stat_cnt_ena;
    private boolean useMDIO;
    private boolean enable_magic_detect;
    private MIIInterface ifGMII = MIIInterface.MII_GMII;
    private int dataBitsPerSymbol = 8;
    private boolean gigeAdvanceMode = DEFAULT_GIGEADVANCEMODE;
    private long phy_identifier = DEFAULT_PHY_IDENTIFIER;
    private long dev_version;
    private IDeviceFamily.EDeviceFamily deviceFamily = DEFAULT_DEVICE_FAMILY;
    private IMegaWizard.EToolContext toolContext = IMegaWizard.EToolContext.SOPC_BUILDER;
    /**
     * The FIFO tab's memory block combo box is bound to the name ramType.
     */
    private eRamType ramType = eRamType.AUTO;
    private boolean enable_sgmii = DEFAULT_ENABLE_SGMII;
    private boolean export_pwrdn;
    private boolean insert_ta;
    private boolean enable_mac_vlan;
    private boolean enable_mac_txaddr_set;
    private boolean enable_mac_flow_ctrl;
    private boolean export_calblkclk;
    /**
     * channel_count and max_channels both start at 1, and neither setter compares the two.
     */
    private int channel_count = 1;
    private boolean enable_fifoless;
    /**
     * The only flag whose initializer is the literal true; every other boolean field either takes
     * a DEFAULT_ constant or starts false.
     */
    private boolean enable_use_internal_fifo = true;
    private boolean enable_multi_channel;
    private int max_channels = 1;
    private boolean enable_reg_sharing;
    /**
     * The GXB start value makes isUseLvds false until LVDS_IO is set.
     */
    private TransceiverType transceiver_type = TransceiverType.GXB;
    private boolean enable_alt_reconfig;
    private boolean enable_clk_sharing;
    /**
     * Starts empty rather than null, though the setter accepts null; EthernetParameterFormatter
     * returns an empty map for an empty string and for null.
     */
    private String avalonStNeighbours = "";
    /**
     * The ui-prefixed fields have no initializer, so they start at 0.
     */
    private int uiMDIOFreq;
    private int uiHostClockFrequency;
    private int uiIngFIFOSize;
    private int uiEgFIFOSize;

    public IModule getModuleCore() {
        return moduleCore;
    }

    public void setModuleCore(IModule moduleCore) {
        this.moduleCore = moduleCore;
    }

    /**
     * Writes the value through the module, as the host does.
     */
    public void setValue(String parameter, Object value) {
        // Forwards the name and value to the module; no field of this bean is assigned here.
        moduleCore.setValue(parameter, value);
    }

    public eFIFOType getFifo_if_type() {
        return fifo_if_type;
    }

    public boolean isEnable_pkt_class() {
        return enable_pkt_class;
    }

    /**
     * The deprecated PMA variations count as their MAC_PCS and PCS_ONLY counterparts.
     */
    public boolean isUseMAC() {
        // Lists only the variations without a MAC and returns true from the default branch, so
        // MAC_ONLY, MAC_PCS and both small MAC variations all give true. A null core_variation
        // makes the switch throw NullPointerException.
        switch (core_variation) {
        case PCS_ONLY:
        case PCS_PMA:
            return false;
        default:
            return true;
        }
    }

    public boolean isUsePCS() {
        // Lists the variations with a PCS and returns false from the default branch. Together with
        // isUseMAC this gives, for example, MAC_PCS as MAC and PCS, PCS_ONLY as PCS without MAC,
        // and MAC_ONLY as MAC without PCS. Null throws here as well.
        switch (core_variation) {
        case MAC_PCS:
        case MAC_PCS_PMA:
        case PCS_ONLY:
        case PCS_PMA:
            return true;
        default:
            return false;
        }
    }

    public boolean isEnable_maclite() {
        // Uses == rather than a switch, so a null variation gives false here instead of throwing.
        // Both small MAC values reach the default branches above, giving MAC true and PCS false.
        return core_variation == eCoreVariation.SMALL_MAC_GIGE || core_variation == eCoreVariation.SMALL_MAC_10_100;
    }

    public boolean isMaclite_gige() {
        // True only for SMALL_MAC_GIGE, so it implies isEnable_maclite; SMALL_MAC_10_100 gives
        // true there and false here.
        return core_variation == eCoreVariation.SMALL_MAC_GIGE;
    }

    public boolean isUseLvds() {
        // Any other type, including null, yields false.
        return transceiver_type == TransceiverType.LVDS_IO;
    }

    public boolean isEnable_shift16() {
        return enable_shift16;
    }

    public void setEnable_shift16(boolean enable_shift16) {
        this.enable_shift16 = enable_shift16;
    }

    public int getEnable_ena() {
        return enable_ena;
    }

    /**
     * Stores any int; the FIFO tab's radio buttons supply 32 or 8.
     */
    public void setEnable_ena(int enable_ena) {
        this.enable_ena = enable_ena;
    }

    public boolean isEnable_hd_logic() {
        return enable_hd_logic;
    }

    public void setEnable_hd_logic(boolean enable_hd_logic) {
        this.enable_hd_logic = enable_hd_logic;
    }

    public boolean isUse_sync_reset() {
        return use_sync_reset;
    }

    public void setUse_sync_reset(boolean use_sync_reset) {
        this.use_sync_reset = use_sync_reset;
    }

    public eCoreVariation getCore_variation() {
        return core_variation;
    }

    /**
     * The four variation-derived flags read this field on each call and keep no copies, so they
     * follow the new value at once.
     */
    public void setCore_variation(eCoreVariation core_variation) {
        this.core_variation = core_variation;
    }

    public boolean isEnable_sup_addr() {
        return enable_sup_addr;
    }

    public void setEnable_sup_addr(boolean enable_sup_addr) {
        this.enable_sup_addr = enable_sup_addr;
    }

    public int getMdio_clk_div() {
        return mdio_clk_div;
    }

    public void setMdio_clk_div(int mdio_clk_div) {
        this.mdio_clk_div = mdio_clk_div;
    }

    public long getCore_version() {
        return core_version;
    }

    public void setCore_version(long core_version) {
        this.core_version = core_version;
    }

    public byte getCrc32check16bit() {
        return crc32check16bit;
    }

    public void setCrc32check16bit(byte crc32check16bit) {
        this.crc32check16bit = crc32check16bit;
    }

    public int getCrc32dwidth() {
        return crc32dwidth;
    }

    public void setCrc32dwidth(int crc32dwidth) {
        this.crc32dwidth = crc32dwidth;
    }

    public int getCrc32gendelay() {
        return crc32gendelay;
    }

    public void setCrc32gendelay(int crc32gendelay) {
        this.crc32gendelay = crc32gendelay;
    }

    public boolean isCrc32s1l2_extern() {
        return crc32s1l2_extern;
    }

    public void setCrc32s1l2_extern(boolean crc32s1l2_extern) {
        this.crc32s1l2_extern = crc32s1l2_extern;
    }

    public int getCust_version() {
        return cust_version;
    }

    public void setCust_version(int cust_version) {
        this.cust_version = cust_version;
    }

    public int getEg_fifo() {
        return eg_fifo;
    }

    public void setEg_fifo(int eg_fifo) {
        this.eg_fifo = eg_fifo;
    }

    public int getEg_addr() {
        return eg_addr;
    }

    public void setEg_addr(int eg_addr) {
        this.eg_addr = eg_addr;
    }

    public boolean isEnable_gmii_loopback() {
        return enable_gmii_loopback;
    }

    public void setEnable_gmii_loopback(boolean enable_gmii_loopback) {
        this.enable_gmii_loopback = enable_gmii_loopback;
    }

    public int getIng_fifo() {
        return ing_fifo;
    }

    public void setIng_fifo(int ing_fifo) {
        this.ing_fifo = ing_fifo;
    }

    public int getIng_addr() {
        return ing_addr;
    }

    public void setIng_addr(int ing_addr) {
        this.ing_addr = ing_addr;
    }

    public byte getReset_level() {
        return reset_level;
    }

    public void setReset_level(byte reset_level) {
        this.reset_level = reset_level;
    }

    public boolean isEna_hash() {
        return ena_hash;
    }

    public void setEna_hash(boolean ena_hash) {
        this.ena_hash = ena_hash;
    }

    public boolean isReduced_interface_ena() {
        return reduced_interface_ena;
    }

    public void setReduced_interface_ena(boolean reduced_interface_ena) {
        this.reduced_interface_ena = reduced_interface_ena;
    }

    public boolean isIfPCSuseEmbeddedSerdes() {
        return ifPCSuseEmbeddedSerdes;
    }

    public void setIfPCSuseEmbeddedSerdes(boolean ifPCSuseEmbeddedSerdes) {
        this.ifPCSuseEmbeddedSerdes = ifPCSuseEmbeddedSerdes;
    }

    public boolean isStat_cnt_ena() {
        return stat_cnt_ena;
    }

    public void setStat_cnt_ena(boolean stat_cnt_ena) {
        this.stat_cnt_ena = stat_cnt_ena;
    }

    public boolean isExt_stat_cnt_ena() {
        return ext_stat_cnt_ena;
    }

    public void setExt_stat_cnt_ena(boolean ext_stat_cnt_ena) {
        this.ext_stat_cnt_ena = ext_stat_cnt_ena;
    }

    public boolean isUseMDIO() {
        return useMDIO;
    }

    public void setUseMDIO(boolean useMDIO) {
        this.useMDIO = useMDIO;
    }

    public boolean isEnable_magic_detect() {
        return enable_magic_detect;
    }

    public void setEnable_magic_detect(boolean enable_magic_detect) {
        this.enable_magic_detect = enable_magic_detect;
    }

    public MIIInterface getIfGMII() {
        return ifGMII;
    }

    public void setIfGMII(MIIInterface ifGMII) {
        this.ifGMII = ifGMII;
    }

    public int getDataBitsPerSymbol() {
        return dataBitsPerSymbol;
    }

    public void setDataBitsPerSymbol(int dataBitsPerSymbol) {
        this.dataBitsPerSymbol = dataBitsPerSymbol;
    }

    public boolean isGigeAdvanceMode() {
        return gigeAdvanceMode;
    }

    public void setGigeAdvanceMode(boolean gigeAdvanceMode) {
        this.gigeAdvanceMode = gigeAdvanceMode;
    }

    public long getPhy_identifier() {
        return phy_identifier;
    }

    public void setPhy_identifier(long phy_identifier) {
        this.phy_identifier = phy_identifier;
    }

    public long getDev_version() {
        return dev_version;
    }

    public void setDev_version(long dev_version) {
        this.dev_version = dev_version;
    }

    public IDeviceFamily.EDeviceFamily getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(IDeviceFamily.EDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public IMegaWizard.EToolContext getToolContext() {
        return toolContext;
    }

    public void setToolContext(IMegaWizard.EToolContext toolContext) {
        this.toolContext = toolContext;
    }

    public eRamType getRamType() {
        return ramType;
    }

    public void setRamType(eRamType ramType) {
        this.ramType = ramType;
    }

    public boolean isEnable_sgmii() {
        return enable_sgmii;
    }

    public void setEnable_sgmii(boolean enable_sgmii) {
        this.enable_sgmii = enable_sgmii;
    }

    public boolean isExport_pwrdn() {
        return export_pwrdn;
    }

    public void setExport_pwrdn(boolean export_pwrdn) {
        this.export_pwrdn = export_pwrdn;
    }

    public boolean isInsert_ta() {
        return insert_ta;
    }

    public void setInsert_ta(boolean insert_ta) {
        this.insert_ta = insert_ta;
    }

    public boolean isEnable_mac_vlan() {
        return enable_mac_vlan;
    }

    public void setEnable_mac_vlan(boolean enable_mac_vlan) {
        this.enable_mac_vlan = enable_mac_vlan;
    }

    public boolean isEnable_mac_txaddr_set() {
        return enable_mac_txaddr_set;
    }

    public void setEnable_mac_txaddr_set(boolean enable_mac_txaddr_set) {
        this.enable_mac_txaddr_set = enable_mac_txaddr_set;
    }

    public boolean isEnable_mac_flow_ctrl() {
        return enable_mac_flow_ctrl;
    }

    public void setEnable_mac_flow_ctrl(boolean enable_mac_flow_ctrl) {
        this.enable_mac_flow_ctrl = enable_mac_flow_ctrl;
    }

    public boolean isExport_calblkclk() {
        return export_calblkclk;
    }

    public void setExport_calblkclk(boolean export_calblkclk) {
        this.export_calblkclk = export_calblkclk;
    }

    public int getChannel_count() {
        return channel_count;
    }

    /**
     * Not checked against max_channels or against values below 1.
     */
    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public boolean isEnable_fifoless() {
        return enable_fifoless;
    }

    public void setEnable_fifoless(boolean enable_fifoless) {
        this.enable_fifoless = enable_fifoless;
    }

    public boolean isEnable_use_internal_fifo() {
        return enable_use_internal_fifo;
    }

    public void setEnable_use_internal_fifo(boolean enable_use_internal_fifo) {
        this.enable_use_internal_fifo = enable_use_internal_fifo;
    }

    public boolean isEnable_multi_channel() {
        return enable_multi_channel;
    }

    public void setEnable_multi_channel(boolean enable_multi_channel) {
        this.enable_multi_channel = enable_multi_channel;
    }

    public int getMax_channels() {
        return max_channels;
    }

    public void setMax_channels(int max_channels) {
        this.max_channels = max_channels;
    }

    public boolean isEnable_reg_sharing() {
        return enable_reg_sharing;
    }

    public void setEnable_reg_sharing(boolean enable_reg_sharing) {
        this.enable_reg_sharing = enable_reg_sharing;
    }

    public TransceiverType getTransceiver_type() {
        return transceiver_type;
    }

    public void setTransceiver_type(TransceiverType transceiver_type) {
        this.transceiver_type = transceiver_type;
    }

    /**
     * Uses the get prefix although the field is boolean, unlike the is prefix of the other flags,
     * so callers must use this exact name.
     */
    public boolean getEnable_alt_reconfig() {
        return enable_alt_reconfig;
    }

    public void setEnable_alt_reconfig(boolean enable_alt_reconfig) {
        this.enable_alt_reconfig = enable_alt_reconfig;
    }

    public boolean isEnable_clk_sharing() {
        return enable_clk_sharing;
    }

    public void setEnable_clk_sharing(boolean enable_clk_sharing) {
        this.enable_clk_sharing = enable_clk_sharing;
    }

    public String getAvalonStNeighbours() {
        return avalonStNeighbours;
    }

    /**
     * Stores null as given; see the note on the field.
     */
    public void setAvalonStNeighbours(String avalonStNeighbours) {
        this.avalonStNeighbours = avalonStNeighbours;
    }

    public int getUiMDIOFreq() {
        return uiMDIOFreq;
    }

    public void setUiMDIOFreq(int uiMDIOFreq) {
        this.uiMDIOFreq = uiMDIOFreq;
    }

    public int getUiHostClockFrequency() {
        return uiHostClockFrequency;
    }

    public void setUiHostClockFrequency(int uiHostClockFrequency) {
        this.uiHostClockFrequency = uiHostClockFrequency;
    }

    public int getUiIngFIFOSize() {
        return uiIngFIFOSize;
    }

    public void setUiIngFIFOSize(int uiIngFIFOSize) {
        this.uiIngFIFOSize = uiIngFIFOSize;
    }

    public int getUiEgFIFOSize() {
        return uiEgFIFOSize;
    }

    public void setUiEgFIFOSize(int uiEgFIFOSize) {
        this.uiEgFIFOSize = uiEgFIFOSize;
    }
}
