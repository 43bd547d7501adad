/*
 * Stand-in for the host system model's device family: the family and the features it has.
 */
package com.torrazo.entityinterfaces.moduleext;

import java.util.Collection;

public interface IDeviceFamily {
    enum EDeviceFamily {STRATIXII, STRATIXIIGX, STRATIXIIGXLITE, STRATIXIV, ARRIAII}

    enum EDeviceFeature {
        MRAM_MEMORY, M4K_MEMORY, M512_MEMORY, M9K_MEMORY, M144K_MEMORY, MLAB_MEMORY, TRANSCEIVER_6G_BLOCK, LVDS_IO
    }

    EDeviceFamily getDeviceFamily();

    Collection<EDeviceFeature> getFeatures();

    /**
     * @return false for null.
     */
    boolean supportsFeature(EDeviceFeature feature);
}
