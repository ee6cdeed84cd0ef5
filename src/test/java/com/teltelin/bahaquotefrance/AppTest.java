package com.teltelin.bahaquotefrance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.bahaquotefrance.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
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

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void inDialog(int id, String text) {
		((TextView) dialog().findViewById(id)).setText(text);
	}

	static void clickInDialog(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String pref(Activity screen, String key) {
		return PreferenceManager.getDefaultSharedPreferences(screen).getString(key, null);
	}

	/** One text view of every row of a list. */
	static List<String> rows(Activity screen, int list, int id) {
		ListView view = screen.findViewById(list);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			out.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** The search dialog a list's button opens, with the word typed and searched for. */
	static void search(Activity screen, int button, String word) {
		click(screen, button);
		inDialog(R.id.searchtext, word);
		clickInDialog(R.id.search_button);
	}

	/** A horizontal fling across the screen. */
	static void swipe(Activity screen, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 202, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 204, 0));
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
