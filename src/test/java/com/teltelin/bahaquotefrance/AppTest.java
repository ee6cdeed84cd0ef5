package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltelin.bahaquotefrance.server.StandInServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the screen tests: one server stand-in per test JVM, which the app finds through the
 * app.server property; AsyncTasks run inline, so a click that posts to the server has its answer
 * handled once the main looper is idle. Each test starts from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static StandInServer server;
	static int accounts;

	@Before
	public void startServer() throws Exception {
		synchronized (AppTest.class) {
			if (server == null) {
				server = StandInServer.start(0);
				System.setProperty("app.server", server.url());
			}
		}
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// A new test is a new process: the app's static state starts afresh.
		SlidemenuActivity.firsttime = 1;
		java.lang.reflect.Field app = MyApp.class.getDeclaredField("instance");
		app.setAccessible(true);
		app.set(null, null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** Starts the screen that the given one asked for last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("expected " + screen.getSimpleName() + " but got " + intent);
		}
		return start(screen, intent);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
		idle();
	}

	/** Starts the screen the given one asked for last, keeping its controller to come back to it. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The user leaves the screen for another one and comes back to it. */
	static <T extends Activity> T comeBack(ActivityController<T> screen) {
		screen.pause().stop().restart().start().resume();
		idle();
		return screen.get();
	}

	/** Taps a row of a list on the screen. */
	static void tap(Activity screen, int list, int row) {
		ListView view = screen.findViewById(list);
		view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
		idle();
	}

	/** Taps a drawer entry of the home screen, by the code's positions: a child, or the group itself when child is -1. */
	static void drawer(SlidemenuActivity home, int group, int child) {
		android.widget.ExpandableListView menu = home.findViewById(R.id.list_slidermenu);
		menu.performItemClick(menu, menu.getFlatListPosition(child < 0
				? android.widget.ExpandableListView.getPackedPositionForGroup(group)
				: android.widget.ExpandableListView.getPackedPositionForChild(group, child)), 0);
		idle();
	}

	/** A new account made through the sign-up screen; returns the home screen it opens. */
	static SlidemenuActivity signUp() {
		String mail = "owner" + (++accounts) + "@example.com";
		MainActivity login = start(MainActivity.class);
		click(login, R.id.signup);
		SignUp signUp = next(login, SignUp.class);
		type(signUp, R.id.signupname, "Owner");
		type(signUp, R.id.signupcompony_name, "Atelier " + accounts);
		type(signUp, R.id.signupemail, mail);
		type(signUp, R.id.signuppassword, "secret1");
		type(signUp, R.id.signupconfirmpassword, "secret1");
		click(signUp, R.id.signup);
		return next(signUp, SlidemenuActivity.class);
	}
}
