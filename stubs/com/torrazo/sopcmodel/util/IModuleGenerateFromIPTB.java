/*
 * Stand-in for the host generation flow's HDL generation step.
 */
package com.torrazo.sopcmodel.util;

import java.io.IOException;

public interface IModuleGenerateFromIPTB {
    /**
     * Writes the module's top-level HDL file in the given language ("verilog" or "vhdl").
     */
    void generate(String hdlLanguage) throws IOException;
}
