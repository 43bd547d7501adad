package com.torrazo.megacore.tse.context;

import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;

/**
 * Takes the tool context the core is used in.
 */
public interface ISetToolContext {
    void setToolContext(IMegaWizard.EToolContext pToolContext);
}
