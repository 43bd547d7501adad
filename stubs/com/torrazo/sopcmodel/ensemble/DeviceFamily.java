/*
 * Stand-in for the host system model's device family table: the memory blocks and the
 * transceiver and LVDS I/O features of the five families this plug-in names.
 */
package com.torrazo.sopcmodel.ensemble;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFeature.*;

public class DeviceFamily implements IDeviceFamily {
    private static final Map<EDeviceFamily, DeviceFamily> FAMILIES = new EnumMap<EDeviceFamily, DeviceFamily>(EDeviceFamily.class);

    static {
        add(EDeviceFamily.STRATIXII, M512_MEMORY, M4K_MEMORY, MRAM_MEMORY, LVDS_IO);
        add(EDeviceFamily.STRATIXIIGX, M512_MEMORY, M4K_MEMORY, MRAM_MEMORY, TRANSCEIVER_6G_BLOCK, LVDS_IO);
        add(EDeviceFamily.STRATIXIIGXLITE, M512_MEMORY, M4K_MEMORY, TRANSCEIVER_6G_BLOCK);
        add(EDeviceFamily.STRATIXIV, MLAB_MEMORY, M9K_MEMORY, M144K_MEMORY, TRANSCEIVER_6G_BLOCK, LVDS_IO);
        add(EDeviceFamily.ARRIAII, MLAB_MEMORY, M9K_MEMORY, TRANSCEIVER_6G_BLOCK, LVDS_IO);
    }

    private final EDeviceFamily family;
    private final List<EDeviceFeature> features;

    private DeviceFamily(EDeviceFamily family, EDeviceFeature... features) {
        this.family = family;
        this.features = Arrays.asList(features);
    }

    private static void add(EDeviceFamily family, EDeviceFeature... features) {
        FAMILIES.put(family, new DeviceFamily(family, features));
    }

    /**
     * @return null for a null family.
     */
    public static IDeviceFamily getDeviceFamily(EDeviceFamily family) {
        return family == null ? null : FAMILIES.get(family);
    }

    public EDeviceFamily getDeviceFamily() {
        return family;
    }

    public Collection<EDeviceFeature> getFeatures() {
        return features;
    }

    public boolean supportsFeature(EDeviceFeature feature) {
        return feature != null && features.contains(feature);
    }
}
