/*
 * Plays the Android system for the tests under Robolectric. It starts StandInServer, launches the
 * manifest's launcher activity, and builds each activity another one asks for. It runs the main
 * looper in short slices while replies arrive on real threads. Screen text, private fields and
 * screenshots are read back from the resulting windows.
 */
package com.belvavia.zjh;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.belvavia.zjh.entity.SelfInfo;

import standin.StandInServer;
import standin.Store;

/**
 * The host's part of a run under Robolectric, as Android would do it: starts the stand-in server, launches
 * the launcher activity named by the manifest, starts each activity the program asks for, runs the main
 * looper while replies arrive on real threads, and reads or saves what a screen shows.
 */
public class Host {

	public static void startServer() throws Exception {
		StandInServer.start();
	}

	/** Sets the stand-in's clock factor (null: its own length) and returns the one it had. */
	public static String clock(String factor) {
		// The factor is a string system property. The returned old value lets the caller restore
		// it, and null means it was unset.
		String was = System.getProperty("standin.clock");
		if (factor == null)
			System.clearProperty("standin.clock");
		else
			System.setProperty("standin.clock", factor);
		return was;
	}

	/** The launcher activity of the manifest, created and resumed. */
	public static Activity launch() throws Exception {
		// The launcher intent comes from the manifest through PackageManager, so the run starts at
		// whatever activity the manifest names.
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(main);
	}

	/** From the launcher through the splash and the first run's fast login into the hall. */
	public static ActMain toHall() throws Exception {
		// Two hops, each waiting up to 20 s: the launcher to the login screen, then the login
		// screen to the hall.
		Activity login = follow(launch(), 20000);
		return (ActMain) follow(login, 20000);
	}

	/** Creates and resumes the activity an intent names, as the system would. */
	public static Activity start(Intent intent) throws Exception {
		// Only the class name is taken from the intent; the intent itself is passed on so its
		// extras reach the new activity.
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity below comes back to the front once the one on top has finished (as after Back). */
	public static void back(Activity below) {
		// Calls onResume directly, without pausing or stopping the activity that was on top.
		new android.app.Instrumentation().callActivityOnResume(below);
		idle(100);
	}

	/** Runs the main looper for the given milliseconds of its clock. */
	public static void idle(long ms) {
		// idleFor advances the looper's own clock and runs whatever was posted up to that time;
		// real time barely passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds, for at most the given real milliseconds. */
	public static boolean waitFor(Callable<Boolean> cond, long ms) throws Exception {
		// Real time bounds the loop. Each round runs 100 ms of looper time and then sleeps 20 ms
		// so threads outside the looper can deliver. A last check after the deadline catches a
		// condition met in the final round.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			idle(100);
			if (Boolean.TRUE.equals(cond.call()))
				return true;
			Thread.sleep(20);
		}
		return Boolean.TRUE.equals(cond.call());
	}

	/** Waits until the activity asks for another one, then starts that one. */
	public static Activity follow(final Activity from, long ms) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				// An intent without a component is consumed and skipped, because start() needs a
				// class name.
				return next[0] != null && next[0].getComponent() != null;
			}
		}, ms);
		if (next[0] == null)
			throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
		return start(next[0]);
	}

	/** The texts of the visible text views of the activity, its latest dialog and popup window. */
	public static String texts(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing())
			collect(d.getWindow().getDecorView(), sb);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (p != null && p.isShowing() && p.getContentView() != null)
			collect(p.getContentView(), sb);
		return sb.toString();
	}

	/**
	 * A view that is not VISIBLE is skipped with its whole subtree. Each non-empty TextView adds
	 * its text followed by " | ".
	 */
	static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append(" | ");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** A field of the program's object by name, declared in its class or a superclass. */
	public static Object field(Object o, String name) throws Exception {
		// Walks up the class chain, and the first declaring class wins, so a subclass field hides
		// a superclass field of the same name.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	/** The window a BasePop shows. */
	public static PopupWindow window(Object basePop) throws Exception {
		return (PopupWindow) field(basePop, "pop");
	}

	public static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The stand-in's account of the logged-in player. */
	public static Store.Account account() {
		return Store.get(SelfInfo.instance().getUID());
	}

	/** Draws the activity's window into target/screens/NAME.png (needs native graphics). */
	public static void screenshot(Activity a, String name) throws Exception {
		View v = a.getWindow().getDecorView();
		// Width and height are at least 1 so a window not yet laid out still gets a bitmap.
		int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// The path is relative to the working directory; mkdirs creates target/screens on first
		// use.
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
