package com.torrazo.megacore.tse.serializer;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.megacore.tse.context.states.IContextStateGenerateHDL;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.ISetQuartusProjectInfo;

import java.io.IOException;

/** SKELETON: to be written. */
public class ModuleGenerateHDL implements IModuleGenerateFromIPTB, IModuleGenerateFromIPTB2, ISetQuartusProjectInfo {

    public ModuleGenerateHDL(IModule pModule) {
    }

    public void setIContextStateGenerateHDL(IContextStateGenerateHDL pState) {
    }

    public void setProjectDirectory(String directory) {
    }

    public void generate(String hdlLanguage) throws IOException {
    }
}
