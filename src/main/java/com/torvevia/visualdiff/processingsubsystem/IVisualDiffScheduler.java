package com.torvevia.visualdiff.processingsubsystem;

import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystem;

/**
 * This interface extends IProcessingSubsystem and models the contract for the
 * VisualDiffScheduler to be a processing subsystem.
 */
public interface IVisualDiffScheduler extends IProcessingSubsystem {

}
