/*
 * Drives the login and sign-up screens as a user would, through the AppTest helpers that type into
 * fields, click buttons and follow the activity a screen asked to start. Tests that need an
 * account first call signUp(), then freshInstall() wipes preferences, the offline database and the
 * firsttime flag so the next launch behaves like a new installation. logIn() then types the
 * returned address and a password on a newly launched MainActivity. Each outcome is checked
 * through the latest toast text or through which activity, if any, the screen requested.
 */
package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign up, log in, forgotten password and automatic login, against the server stand-in. */
public class AccountTest extends AppTest {

	/** The login screen as the manifest starts it. */
	static MainActivity launch() throws Exception {
		// The launcher intent comes from the package manager, so the test starts whatever activity
		// the manifest declares as the entry point; asSubclass throws ClassCastException if that
		// is not a MainActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch);
	}

	/**
	 * Returns the login screen itself, so a caller can either pass it to next() to check that
	 * SlidemenuActivity was requested or read the toast it showed.
	 */
	static MainActivity logIn(String user, String password) throws Exception {
		MainActivity login = launch();
		type(login, R.id.username, user);
		type(login, R.id.password, password);
		click(login, R.id.login);
		return login;
	}

	/** The address of the account signUp() made; the app is then installed afresh (a new process too). */
	static String freshInstall() {
		Application app = RuntimeEnvironment.getApplication();
		// Read before clear(), which removes "useremail" with every other key; this is null unless
		// signUp() stored an address first.
		String mail = PreferenceManager.getDefaultSharedPreferences(app).getString("useremail", null);
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		app.deleteDatabase("offlinedb.db");
		// The static flag outlives the cleared preferences within one JVM, so it is reset by hand
		// as a new process would.
		SlidemenuActivity.firsttime = 1;
		return mail;
	}

	@Test
	public void emptyUserNameIsRefused() throws Exception {
		MainActivity login = launch();
		click(login, R.id.login);
		assertEquals(login.getString(R.string.correctusernamepassword), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signUpThenLogInOnAFreshInstall() throws Exception {
		signUp();
		// "secret1" is the password signUp() typed, and success is proven only by the login screen
		// requesting SlidemenuActivity.
		next(logIn(freshInstall(), "secret1"), SlidemenuActivity.class);
	}

	@Test
	public void signUpRefusesATakenAddressAndUnequalPasswords() throws Exception {
		signUp();
		String mail = freshInstall();
		MainActivity login = launch();
		click(login, R.id.signup);
		SignUp signUp = next(login, SignUp.class);
		type(signUp, R.id.signupname, "Other");
		type(signUp, R.id.signupcompony_name, "Other shop");
		type(signUp, R.id.signupemail, mail);
		type(signUp, R.id.signuppassword, "secret2");
		// The passwords differ first, so passwordmatchmsj is checked before the taken address;
		// after they are made equal, the reused address is refused with emailexistmsj and no
		// screen is started.
		type(signUp, R.id.signupconfirmpassword, "secret3");
		click(signUp, R.id.signup);
		assertEquals(signUp.getString(R.string.passwordmatchmsj), ShadowToast.getTextOfLatestToast());
		type(signUp, R.id.signupconfirmpassword, "secret2");
		click(signUp, R.id.signup);
		assertEquals(signUp.getString(R.string.emailexistmsj), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(signUp).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		signUp();
		// "wrong" differs from the "secret1" that signUp() set.
		MainActivity login = logIn(freshInstall(), "wrong");
		assertEquals(login.getString(R.string.correct), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordOfAnUnknownThenAKnownAddress() throws Exception {
		signUp();
		String mail = freshInstall();
		MainActivity login = launch();
		type(login, R.id.username, "nobody@example.com");
		click(login, R.id.forget);
		assertEquals(login.getString(R.string.forgetvalid1), ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, mail);
		click(login, R.id.forget);
		assertEquals(login.getString(R.string.passwordsend), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logsInByItselfOnTheNextStart() throws Exception {
		signUp();
		next(logIn(freshInstall(), "secret1"), SlidemenuActivity.class);
		// No fields are typed on this launch: the state left by the earlier successful login is
		// enough to reach SlidemenuActivity.
		next(launch(), SlidemenuActivity.class);
	}
}
