/*
 * Stand-in for the host generation flow's project settings: the folder the output goes to.
 */
package com.torrazo.sopcmodel.util;

public interface ISetQuartusProjectInfo {
    void setProjectDirectory(String directory);
}
