/*
 * Plug-in contract, adding nothing to IVisualDiffBase.
 */
package com.torvevia.visualdiff.core;

public interface IVisualDiffPlugin extends IVisualDiffBase
{
}
