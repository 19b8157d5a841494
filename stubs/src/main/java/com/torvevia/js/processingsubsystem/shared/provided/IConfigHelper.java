// Stand-in of the host platform: a small working replacement, not the platform itself.
package com.torvevia.js.processingsubsystem.shared.provided;

public interface IConfigHelper
{
}
