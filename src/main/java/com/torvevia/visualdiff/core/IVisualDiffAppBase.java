/*
 * Application-level contract whose only member is the setRoles hook.
 */
package com.torvevia.visualdiff.core;

public interface IVisualDiffAppBase 
{
	public void setRoles();
}
