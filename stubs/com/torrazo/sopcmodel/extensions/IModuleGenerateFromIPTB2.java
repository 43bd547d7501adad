/*
 * Stand-in for the host generation flow's second HDL generation interface; the host calls no
 * member of it here.
 */
package com.torrazo.sopcmodel.extensions;

public interface IModuleGenerateFromIPTB2 {
}
