package com.torvevia.visualdiff.processingsubsystem;

import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystem;
import com.torvevia.js.processingsubsystem.shared.IProcessingSubsystemFactory;

/**
 * This class implements the IProcessingSubsystemFactory interface and returns
 * new VisualDiffSubsystem instances as processing subsystems.
 */
public class VisualDiffProcessingSubsystemFactory implements IProcessingSubsystemFactory {

 
	/**
	 * Each call creates a new subsystem, so no instance is reused between calls.
	 */
	public IProcessingSubsystem newProcessingSubsystem() {
		return new VisualDiffSubsystem();
	}

}
