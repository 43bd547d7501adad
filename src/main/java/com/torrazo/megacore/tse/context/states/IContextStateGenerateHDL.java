package com.torrazo.megacore.tse.context.states;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.megacore.tse.hdlconstants.HDLConstant;

import java.util.Collection;
import java.util.List;

/**
 * The part of a state that HDL generation reads.
 */
public interface IContextStateGenerateHDL {
    String getHDLModuleName();

    Collection<HDLConstant> getHDLConstants();

    List<IConnectionPoint> getConnectionPoints();
}
