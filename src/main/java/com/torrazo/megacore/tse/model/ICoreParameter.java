package com.torrazo.megacore.tse.model;

import com.torrazo.entityinterfaces.IModule;

/**
 * The parameters of a core, held by the module that wraps them.
 */
public interface ICoreParameter {
    IModule getModuleCore();
}
