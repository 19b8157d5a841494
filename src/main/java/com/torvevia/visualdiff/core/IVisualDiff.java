/*
 * Joins the diff operations of IVisualDiffBase with the SDK info object type.
 */
package com.torvevia.visualdiff.core;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IVisualDiff extends IVisualDiffBase, IInfoObject
{
}
