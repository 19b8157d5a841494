/*
 * Abstract base for plug-ins, implementing none of IVisualDiffBase itself.
 */
package com.torvevia.visualdiff.core;

public abstract class VisualDiffPlugIn implements IVisualDiffBase
{
}
