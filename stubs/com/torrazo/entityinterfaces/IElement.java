/*
 * Stand-in for the host system model's element interface: only the members this plug-in and the
 * example call.
 */
package com.torrazo.entityinterfaces;

public interface IElement {
    Object getValue(String name, Class type);

    String getValueString(String name);

    void setValue(String name, Object value);

    <T> T getExtension(Class<T> type);

    IElementClass getElementClass();
}
