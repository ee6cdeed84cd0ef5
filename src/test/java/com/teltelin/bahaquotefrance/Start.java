package com.teltelin.bahaquotefrance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README: mvn -B test -Dtest=Start), not a test: the server stand-in, then
 * the manifest's launcher activity under Robolectric, printing what its screen shows. Surefire
 * leaves it out of the test run.
 */
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("server stand-in at " + server.url());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = start(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch);
		System.out.println("screen " + screen.getClass().getSimpleName() + ":");
		show(screen.findViewById(android.R.id.content), "  ");
	}

	private static void show(View view, String indent) {
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
					+ (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "") : "";
			System.out.println(indent + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
