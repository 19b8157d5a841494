/*
 * Logs on to the CMS named by VisualDiffHost through three logon methods of VisualDiffUtilities.
 * On success it checks the session's user name, and for each missing or wrong argument it checks
 * the errorMessage of the VisualDiffException thrown. Each test starts with
 * TestHost.deployAndLogon.
 */
package com.torvevia.visualdiff.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.torvevia.visualdiff.TestHost;
import com.torvevia.visualdiff.core.VisualDiffException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.VisualDiffHost;

/** Job 12: logging on to a CMS. */
class LogonTest
{
	private static final String CMS = VisualDiffHost.CMS_NAME;
	private static final String PASSWORD = VisualDiffHost.ADMINISTRATOR_PASSWORD;
	/**
	 * The refusal is expected both for a wrong password and for an unknown user.
	 */
	private static final String REFUSED = "Enterprise authentication could not log you on. Please make sure your logon information is correct.";

	/**
	 * Lets one loop run the same checks on loginToVisualDiff and loginToCMSForVisualDiff, since
	 * both fit this four-string signature as method references.
	 */
	private interface Logon
	{
		IEnterpriseSession logon(String cms, String user, String password, String auth) throws Exception;
	}

	@BeforeEach
	void deploy() throws Exception
	{
		TestHost.deployAndLogon();
	}

	private static String message(Logon logon, String cms, String user, String password, String auth)
	{
		// The test fails if the call returns normally or throws another exception type.
		return assertThrows(VisualDiffException.class, () -> logon.logon(cms, user, password, auth)).errorMessage;
	}

	@Test
	void logsOnOrSaysWhatIsMissing() throws Exception
	{
		for (Logon logon : new Logon[] {VisualDiffUtilities::loginToVisualDiff, VisualDiffUtilities::loginToCMSForVisualDiff})
		{
			IEnterpriseSession session = logon.logon(CMS, "Administrator", PASSWORD, "secEnterprise");
			assertEquals("Administrator", session.getUserInfo().getUserName());
			// An empty CMS name, a null user, a null password and an empty authentication type
			// each give their own message.
			assertEquals("Enter the name of the CMS.", message(logon, "", "Administrator", PASSWORD, "secEnterprise"));
			assertEquals("Enter the user name.", message(logon, CMS, null, PASSWORD, "secEnterprise"));
			assertEquals("Enter the password.", message(logon, CMS, "Administrator", null, "secEnterprise"));
			assertEquals("Choose the authentication type.", message(logon, CMS, "Administrator", PASSWORD, ""));
			assertEquals(REFUSED, message(logon, CMS, "Administrator", "wrong", "secEnterprise"));
		}
	}

	@Test
	void loginToCMSGivesAHelperForTheSession() throws Exception
	{
		VisualDiffHelper helper = VisualDiffUtilities.loginToCMS(CMS, "Administrator", PASSWORD, "secEnterprise");

		// Joining the three getters lets one assertion check the name, user and authentication
		// type that the helper keeps.
		assertEquals(CMS + " Administrator secEnterprise", helper.getName() + " " + helper.getUserName() + " " + helper.getAuthType());
		assertEquals(PASSWORD, helper.getPassword());
		assertEquals("Administrator", helper.getSession().getUserInfo().getUserName());
		assertEquals(REFUSED, assertThrows(VisualDiffException.class,
				() -> VisualDiffUtilities.loginToCMS(CMS, "Nobody", PASSWORD, "secEnterprise")).errorMessage);
	}
}
