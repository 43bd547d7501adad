/*
 * Stand-in for the host wizard framework: the tool contexts it runs in.
 */
package com.torrazo.entityinterfaces.moduleext.megawizard;

public interface IMegaWizard {
    enum EToolContext {STANDALONE, SOPC_BUILDER}
}
