// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.js.processingsubsystem.shared;

import com.torvevia.js.processingsubsystem.shared.provided.IConfigHelper;
import com.torvevia.js.processingsubsystem.shared.provided.IJobStatus;
import com.torvevia.js.processingsubsystem.shared.provided.IProcessingSubsystemHost;

public interface IProcessingSubsystem
{
	IJobStatus run(IProcessingSubsystemHost host);
	boolean stop();
	boolean validate(IConfigHelper configHelper);
}
