/*
 * Walks the real start path once, from Host.launch through the login screen to the hall, following
 * each started activity and checking its type. At each screen, show waits briefly, prints the
 * texts Host.texts gathers and saves a screenshot under the given name.
 */
package com.belvavia.zjh;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, as README's start command runs it: the splash, the login screen, the hall.
 * Each screen's texts are printed and a screenshot is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	@Test
	public void splashLoginHall() throws Exception {
		Activity splash = Host.launch();
		show(splash, "1-splash");
		Activity login = Host.follow(splash, 20000);
		assertTrue(login instanceof ActLogin);
		show(login, "2-login");
		Activity hall = Host.follow(login, 20000);
		assertTrue(hall instanceof ActMain);
		Host.idle(2000);
		show(hall, "3-hall");
	}

	/**
	 * Idles first so the screen has drawn and loaded before its texts and picture are taken.
	 */
	static void show(Activity a, String name) throws Exception {
		Host.idle(500);
		System.out.println("== " + a.getClass().getSimpleName() + ": " + Host.texts(a));
		Host.screenshot(a, name);
	}
}
