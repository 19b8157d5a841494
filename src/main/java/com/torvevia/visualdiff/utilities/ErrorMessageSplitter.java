package com.torvevia.visualdiff.utilities;

/**
 * Splits error message into detailed one.
 */
public class ErrorMessageSplitter {

	/**
	 * This function splits errormessage based on start and end pattern
	 * @param fullErrorMessage the error message to be splitter
	 * @param startPattern start of the pattern
	 * @param endPattern end of the pattern
	 * @return SplittedErrorMessage the final splitter message.
	 */
	public static String errorSplitter(String fullErrorMessage,
			String startPattern, String endPattern) {
		String splittedMessage = null;
		if (fullErrorMessage == null || startPattern == null
				|| endPattern == null) {
			// Any null input gives null rather than the message.
			return splittedMessage;
		}
		// Start of message matches with the start pattern
		if (fullErrorMessage.startsWith(startPattern)) {
			// The end pattern is looked for after the text that is skipped.
			int indexOfEndPattern = fullErrorMessage.indexOf(endPattern, startPattern.length() + 1);
			if (indexOfEndPattern != -1) {
				// Skips the start pattern plus one following separator character. Example: "ERR:
				// disk full;" with start "ERR:" and end ";" gives substring(5, 14), which is "disk
				// full".
				splittedMessage = fullErrorMessage.substring(
						startPattern.length() + 1, indexOfEndPattern);
			}
		}
		if (splittedMessage != null) {
			return splittedMessage;
		}
		// If the start or end pattern does not match, the message comes back unchanged.
		return fullErrorMessage;
	}
    
}
