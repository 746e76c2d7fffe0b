/*
 * Checks the update and crash paths of the program's start against the test server's update offer.
 * Each test sets an offer with StandInServer.offerUpdate, sets the network type on the shadow
 * ConnectivityManager, and starts DownloadService by hand as the system would. It then reads
 * Robolectric's queues of started and stopped services, started activities, toasts and alarms.
 * Process exits are caught by LoginTest.exitOf, which runs a block and returns the exit status, so
 * a test can go on checking after the program ends itself.
 */
package com.belvavia.zjh;

import static com.belvavia.zjh.LoginTest.app;
import static com.belvavia.zjh.LoginTest.click;
import static com.belvavia.zjh.LoginTest.exitOf;
import static com.belvavia.zjh.LoginTest.find;
import static com.belvavia.zjh.LoginTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The update the stand-in offers (the splash's forced download with ranged requests, the MD5
 * check, the install and the exit; the settings' check) and the crash restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {

	@BeforeClass
	public static void server() throws Exception {
		Host.startServer();
	}

	@After
	public void noOffer() {
		// Clears the offer after every test, so a forced offer never carries over into the next
		// test's start.
		StandInServer.offerUpdate(0, false, null);
	}

	/**
	 * The same seed always gives the same bytes, and different seeds give different bytes and
	 * lengths: apk(1) is 40001 bytes and apk(3) is 40003 other bytes, so an MD5 check can tell
	 * builds apart.
	 */
	static byte[] apk(int seed) {
		byte[] b = new byte[40000 + seed];
		new Random(seed).nextBytes(b);
		return b;
	}

	/** A forced update downloads in the background, then the next start installs it and exits. */
	@Test
	public void forcedUpdateDownloadsThenInstallsAndExits() throws Exception {
		byte[] apk = apk(1);
		// The first argument is the offered version; the settings test shows it as 1.0.2 and as
		// the zjh-2.apk download name.
		StandInServer.offerUpdate(2, true, apk);
		network(ConnectivityManager.TYPE_WIFI);
		Activity splash = Host.launch();
		assertTrue("the login goes ahead", Host.follow(splash, 20000) instanceof ActLogin);
		click(R.id.cancel); // (no auto-login meanwhile)
		// The splash asked for DownloadService; its intent names the target file, which does not
		// exist yet.
		Intent service = shadowOf(splash.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		final File file = new File(service.getStringExtra("file_path"));
		assertEquals("download", file.getParentFile().getName());
		assertFalse(file.exists());

		// the system starts the service: the file comes in ranged requests, then the service stops itself
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		// The download counts as finished once the service has stopped itself; the file must then
		// hold exactly the offered bytes.
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app()).getNextStoppedService() != null;
			}
		}, 15000));
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

		// the next start finds the file's MD5 the server's: install, finish, exit
		final Activity again = Host.launch();
		// The wait runs inside exitOf because this start finishes the activity and then ends the
		// program with exit status 0.
		Integer exit = exitOf(new Callable<Object>() {
			public Object call() throws Exception {
				return Host.waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return again.isFinishing();
					}
				}, 20000);
			}
		});
		assertEquals(Integer.valueOf(0), exit);
		assertTrue(again.isFinishing());
		// The install is an ACTION_VIEW on the downloaded file, with the package-archive MIME
		// type.
		Intent install = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getPath(), install.getData().getPath());
	}

	/** The rules: not on Wi-Fi nothing is downloaded; a file of another MD5 is fetched again; an unforced update is left. */
	@Test
	public void updateRules() throws Exception {
		StandInServer.offerUpdate(2, true, apk(2));
		network(ConnectivityManager.TYPE_MOBILE);
		Activity splash = Host.launch();
		Host.follow(splash, 20000);
		click(R.id.cancel);
		Intent service = shadowOf(splash.getApplication()).getNextStartedService();
		File file = new File(service.getStringExtra("file_path"));
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		Host.idle(100);
		// On mobile data the service stops at once, and the file is still missing after the sleep
		// that gives any background download time to start.
		assertNotNull("stopped at once", shadowOf(app()).getNextStoppedService());
		Thread.sleep(1500);
		assertFalse(file.exists());

		// a file that is not the offered build: downloaded again, not installed
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), apk(3));
		splash = Host.launch();
		assertTrue(Host.follow(splash, 20000) instanceof ActLogin);
		click(R.id.cancel);
		assertNotNull(shadowOf(splash.getApplication()).getNextStartedService());

		// an update that is not forced: the splash goes on without it
		while (shadowOf(app()).getNextStartedService() != null)
			;
		StandInServer.offerUpdate(2, false, apk(2));
		splash = Host.launch();
		assertTrue(Host.follow(splash, 20000) instanceof ActLogin);
		assertNull(shadowOf(splash.getApplication()).getNextStartedService());
	}

	/** The system restarts the killed download service without an intent: it stops itself. */
	@Test
	public void downloadServiceRestartedWithoutIntentStops() throws Exception {
		// onStartCommand is called directly with a null intent; the service must then stop itself.
		Robolectric.buildService(DownloadService.class).create().get().onStartCommand(null, 0, 2);
		assertNotNull(shadowOf(app()).getNextStoppedService());
	}

	/** The settings' check offers the newer version and its download link. */
	@Test
	public void settingsCheckOffersNewerVersion() throws Exception {
		StandInServer.offerUpdate(2, false, apk(4));
		ActMain hall = Host.toHall();
		hall.findViewById(R.id.hall_more).performClick();
		Host.idle(300);
		click(R.id.hall_setting);
		// The check shows update_layout once the server answers; the version text and the link
		// follow from the offer's first argument, 2.
		click(R.id.check_update_button);
		assertTrue(Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(R.id.update_layout) != null;
			}
		}, 5000));
		assertEquals("新版本   1.0.2", text(R.id.new_version_hint));
		assertEquals("新版本 1.0.2", text(R.id.new_version_content));
		click(R.id.download_button);
		Intent view = shadowOf(hall).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download link combines the test server's web port with the offered version in the
		// file name.
		assertEquals("http://127.0.0.1:" + StandInServer.webPort + "/download/zjh-2.apk", view.getDataString());
	}

	/** An uncaught exception posts the crash log, shows the tip, schedules the splash and ends the program. */
	@Test
	public void crashPostsLogTipsAndSchedulesSplash() throws Exception {
		final Activity splash = Host.launch();
		Host.idle(500);
		// A marker unique to each run, so a crash log from another run never matches.
		final String marker = "boom-" + System.nanoTime();
		// Thrown on a plain thread, so the program's uncaught-exception handler runs as it would
		// in a real crash.
		final Thread worker = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException(marker);
			}
		});
		// The handler ends the process, so exitOf catches the exit status; join limits how long
		// the worker is waited for.
		Integer exit = exitOf(new Callable<Object>() {
			public Object call() throws Exception {
				worker.start();
				worker.join(10000);
				return null;
			}
		});
		assertEquals("the process ends", Integer.valueOf(0), exit);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(splash.isFinishing());
		assertTrue(ShadowToast.showedToast("很抱歉,程序出现异常,即将退出."));
		// The log arrives in the background, so it is polled for; it must contain both the marker
		// and the exception's class name.
		assertTrue("the crash log reached the server", Host.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (String s : StandInServer.crashLogs())
					if (s.contains(marker) && s.contains("IllegalStateException"))
						return true;
				return false;
			}
		}, 5000));

		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// Before exiting, the handler schedules the restart as an RTC alarm whose PendingIntent
		// starts an activity.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
		assertNotNull("the restart is scheduled", alarm);
		assertEquals(AlarmManager.RTC, alarm.getType());
		PendingIntent restart = alarm.operation;
		assertTrue(shadowOf(restart).isActivityIntent());
		assertTrue("Android 12+ refuses a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE",
				(shadowOf(restart).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
		// the alarm goes off: the splash again
		assertTrue(Host.start(shadowOf(restart).getSavedIntent()) instanceof ActZhajinhua);
	}

	static void network(int type) {
		// Makes a connected network of the given type the active one, which decides whether the
		// download runs.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED));
	}
}
