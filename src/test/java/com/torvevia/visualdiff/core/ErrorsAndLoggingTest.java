/*
 * Checks how VisualDiffException builds its messages from the resource bundle and how
 * VisualDiffLogger maps level numbers to log4j levels. The level test loads the logger class again
 * in a fresh class loader for each property value, so the class's static setup reads the system
 * property anew each time. The output test hooks a collecting appender onto the shared static
 * logger and restores that logger's level afterwards.
 */
package com.torvevia.visualdiff.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.utilities.VisualDiffLogger;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 21: exception messages from the bundle, and the logger's levels. */
class ErrorsAndLoggingTest
{
	@BeforeEach
	void deploy() throws Exception
	{
		TestHost.deployAndLogon();
	}

	@Test
	void messagesComeFromTheBundleWithTheirInserts()
	{
		assertEquals("Enter the user name.", new VisualDiffException(3, "VD_UserNameRequired").errorMessage);
		// With a number and inserts, errorMessage holds the formatted text while getMessage keeps
		// the pattern with its placeholders; with a cause and no number, as below, getMessage is
		// the bundle key itself.
		VisualDiffException inserted = new VisualDiffException(2, "SetPropertyFailed", new Object[] {"SI_COLOUR", "blue"});
		assertEquals("Could not set the property SI_COLOUR to blue.", inserted.errorMessage);
		assertEquals("Could not set the property {0} to {1}.", inserted.getMessage());
		VisualDiffException wrapping = new VisualDiffException("SetPropertyFailed", new Object[] {"SI_SIZE", 5}, new IOException("io"));
		assertEquals("Could not set the property SI_SIZE to 5.", wrapping.errorMessage);
		assertEquals("SetPropertyFailed", wrapping.getMessage());
		assertEquals("An error occurred in Visual Difference.",
				new VisualDiffException("VD_GeneralException", new IOException("io"), Locale.ENGLISH).errorMessage);
		assertEquals("Logon failed.", new VisualDiffException("VD_LoginFailed", new IOException("io")).errorMessage);
		// A key with the boolean flag puts the bundle text into getMessage itself.
		assertEquals("Logon failed.", new VisualDiffException("VD_LoginFailed", true).getMessage());
		// A bare cause puts the cause's own string, class name then message, at the start of
		// errorMessage.
		assertTrue(new VisualDiffException(new IOException("disk")).errorMessage.startsWith("java.io.IOException: disk"));
		// An unknown key is not swallowed: the bundle lookup's MissingResourceException reaches
		// the caller.
		assertThrows(MissingResourceException.class, () -> new VisualDiffException("NoSuchKey", true));
	}

	@Test
	void levelFollowsTheLogLevelProperty() throws Exception
	{
		// Only these two code locations are given, under the platform class loader as parent, so
		// the application's loaded copy of VisualDiffLogger is not reused and each new loader runs
		// its static setup again.
		URL[] classes = {VisualDiffLogger.class.getProtectionDomain().getCodeSource().getLocation(),
				Logger.class.getProtectionDomain().getCodeSource().getLocation()};
		List<String> levels = new ArrayList<String>();
		try
		{
			for (String value : new String[] {"0", "1", "2", "3", "4", "x"})
			{
				System.setProperty("bobj.visualdiff.log.level", value);
				Class<?> logger = Class.forName(VisualDiffLogger.class.getName(), true,
						new URLClassLoader(classes, ClassLoader.getPlatformClassLoader()));
				Object log = logger.getField("log").get(null);
				levels.add(String.valueOf(log.getClass().getMethod("getLevel").invoke(log)));
			}
		}
		finally
		{
			System.clearProperty("bobj.visualdiff.log.level");
		}
		// The mapping is 0 DEBUG, 1 INFO, 2 WARN, 3 FATAL, 4 ERROR, and a value that is not a
		// number leaves the level unset, printed as null.
		assertEquals(Arrays.asList("DEBUG", "INFO", "WARN", "FATAL", "ERROR", "null"), levels);
	}

	@Test
	void messagesGoOutAtTheirLevel()
	{
		final List<String> seen = new ArrayList<String>();
		AppenderSkeleton appender = new AppenderSkeleton()
		{
			protected void append(LoggingEvent event)
			{
				seen.add(event.getLevel() + " " + event.getRenderedMessage());
			}

			public void close() { }

			public boolean requiresLayout() { return false; }
		};
		// The shared static logger's level is saved here and restored in finally; ALL lets every
		// event through to the appender.
		Level level = VisualDiffLogger.log.getLevel();
		VisualDiffLogger.log.setLevel(Level.ALL);
		VisualDiffLogger.log.addAppender(appender);
		try
		{
			for (int i = 0; i < 5; i++)
				VisualDiffLogger.log(i, "m" + i);
			// A call with a throwable first logs "Cause of the Exception:" plus its message at
			// INFO, then the message at its own level; with a null throwable, as next, nothing at
			// all is logged.
			VisualDiffLogger.log(2, "warned", new IOException("io"));
			VisualDiffLogger.log(3, "nothing", null);
		}
		finally
		{
			VisualDiffLogger.log.removeAppender(appender);
			VisualDiffLogger.log.setLevel(level);
		}
		assertEquals(Arrays.asList("DEBUG m0", "INFO m1", "WARN m2", "FATAL m3", "ERROR m4",
				"INFO Cause of the Exception:io", "WARN warned"), seen);
	}
}
