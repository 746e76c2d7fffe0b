// Part of the stand-in for the game's servers, which cannot be had: it speaks the client's HTTP and
// socket protocols on 127.0.0.1 from in-memory state. Start: StandInServer.main, or start()/stop()
// in-process. Ports and the clock can be set by system properties (see the fields below).
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class StandInServer {
	public static final String HOST = "127.0.0.1";

	/** The client's HTTP default ports: main (ADDRESS), web, wallet/market, login, task, IM http, private rooms. */
	public static int mainPort, webPort, walletPort, loginPort, taskPort, imHttpPort, priPort;
	/** Socket ports: hall (IM_SOCKET_PORT), card rooms (and their fallback 12704), dice, lottery, wanren. */
	public static int hallPort, roomPort, roomPort2, dicePort, lotteryPort, wanrenPort;

	static final List<HttpServer> https = new ArrayList<HttpServer>();
	static final List<Wire.Area> areas = new ArrayList<Wire.Area>();
	static HallServer hall;
	static RoomServer room;
	static DiceServer dice;
	static WanrenServer wanren;
	static LotteryServer lottery;
	static boolean running;

	static int port(String name, int def) {
		return Integer.getInteger("standin.port." + name, def).intValue();
	}

	/** A phase length: base milliseconds times the standin.clock factor, and never under a second. */
	static long ms(long base) {
		double f = Double.parseDouble(System.getProperty("standin.clock", "1"));
		return Math.max(1000L, (long) (base * f));
	}

	/** Money-tree hours and the like: base milliseconds times the clock factor, no floor. */
	static long scaled(long base) {
		double f = Double.parseDouble(System.getProperty("standin.clock", "1"));
		return Math.max(1L, (long) (base * f));
	}

	public static synchronized void start() throws IOException {
		if (running)
			return;
		Store.reset();
		HttpApi.smsCodes.clear();
		HttpApi.complaints.clear();
		mainPort = port("main", 19701);
		webPort = port("web", 80);
		walletPort = port("wallet", 7777);
		loginPort = port("login", 8888);
		taskPort = port("task", 8889);
		imHttpPort = port("imhttp", 19999);
		priPort = port("pri", 17888);
		hallPort = port("hall", 19400);
		roomPort = port("room", 12700);
		roomPort2 = port("room2", 12704);
		dicePort = port("dice", 19500);
		lotteryPort = port("lottery", 19600);
		wanrenPort = port("wanren", 19800);
		try {
			HttpApi api = new HttpApi();
			mainPort = http(api, mainPort, 0);
			// a default port that cannot be bound (80 needs root) falls back to the main port, and
			// /gw/check announces where each service really is
			webPort = http(api, webPort, mainPort);
			walletPort = http(api, walletPort, mainPort);
			loginPort = http(api, loginPort, mainPort);
			taskPort = http(api, taskPort, mainPort);
			imHttpPort = http(api, imHttpPort, mainPort);
			priPort = http(api, priPort, mainPort);
			hall = new HallServer();
			hall.listen(hallPort);
			areas.add(hall);
			room = new RoomServer();
			room.listen(roomPort);
			if (roomPort2 != roomPort)
				try {
					room.listen(roomPort2);
				} catch (IOException e) {
					System.err.println("[standin] room port " + roomPort2 + ": " + e);
				}
			areas.add(room);
			dice = new DiceServer();
			dice.listen(dicePort);
			areas.add(dice);
			lottery = new LotteryServer();
			lottery.listen(lotteryPort);
			areas.add(lottery);
			wanren = new WanrenServer();
			wanren.listen(wanrenPort);
			areas.add(wanren);
			running = true;
		} catch (IOException e) {
			stopAll();
			throw e;
		}
	}

	/** Binds the HTTP api on port; on failure returns fallback (0 = rethrow). */
	static int http(HttpApi api, int port, int fallback) throws IOException {
		for (HttpServer s : https)
			if (s.getAddress().getPort() == port)
				return port;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 50);
			s.createContext("/", api);
			s.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "standin-http");
					t.setDaemon(true);
					return t;
				}
			}));
			s.start();
			https.add(s);
			return s.getAddress().getPort();
		} catch (IOException e) {
			if (fallback == 0)
				throw e;
			System.err.println("[standin] http port " + port + " not bound (" + e.getMessage() + "), served on " + fallback);
			return fallback;
		}
	}

	public static synchronized void stop() {
		stopAll();
	}

	static void stopAll() {
		for (HttpServer s : https)
			s.stop(0);
		https.clear();
		for (Wire.Area a : areas)
			a.stop();
		areas.clear();
		running = false;
	}

	/** The newest client build on offer: its version code, whether it is forced, its bytes (null: none). */
	static volatile int apkVersion;
	static volatile boolean apkForced;
	static volatile byte[] apk;
	/** The "exception" texts of the crash logs clients posted to /service/excecrash, oldest first. */
	static final List<String> crashes = new ArrayList<String>();

	/**
	 * Test hook: an outage of the HTTP side (down) and its return on the same ports (up). The sockets stay
	 * up, so no client's socket reconnects into a store that has forgotten its login (as after stop/start).
	 */
	public static synchronized void http(boolean up) throws IOException {
		if (!running)
			return;
		if (!up) {
			for (HttpServer s : https)
				s.stop(0);
			https.clear();
			return;
		}
		HttpApi api = new HttpApi();
		for (int p : new int[] { mainPort, webPort, walletPort, loginPort, taskPort, imHttpPort, priPort })
			http(api, p, 0);
	}

	/** Test hook: publishes a client build; /service/download/check_update offers it to older clients. */
	public static void offerUpdate(int version, boolean forced, byte[] bytes) {
		apkVersion = version;
		apkForced = forced;
		apk = bytes;
	}

	/** Test hook: the crash logs received so far. */
	public static List<String> crashLogs() {
		synchronized (crashes) {
			return new ArrayList<String>(crashes);
		}
	}

	/** Test hook: an operator's grant of coins and gems to a player, told to his hall socket. */
	public static void credit(int uid, long coins, int gems, String msg) {
		if (hall != null)
			hall.credit(uid, coins, gems, msg);
	}

	/** Test hook: a system line (type 1 green, 2 yellow, else white) to everyone in the hall. */
	public static void announce(String msg, int type) {
		if (hall != null)
			hall.broadcast(msg, type);
	}

	/** Test hook: marks a payment order paid, credits it and tells the buyer's hall socket. */
	public static boolean markPaid(String orderid) {
		if (!Store.markPaid(orderid))
			return false;
		Store.Order o = Store.orders.get(orderid);
		if (hall != null)
			hall.paid(o.uid);
		return true;
	}

	/** Test hook: the newest order of a player, or null. */
	public static String lastOrder(int uid) {
		String last = null;
		synchronized (Store.LOCK) {
			for (Store.Order o : Store.orders.values())
				if (o.uid == uid)
					last = o.orderid;
		}
		return last;
	}

	/** Test hook: the SMS code /service/mobile/vercode made for a player (no SMS leaves here), or null. */
	public static String smsCode(int uid) {
		synchronized (Store.LOCK) {
			String s = HttpApi.smsCodes.get(uid);
			return s == null ? null : s.substring(s.indexOf(':') + 1);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on " + HOST + ": http " + mainPort + " (main), " + webPort + " (web), " + walletPort
				+ " (wallet/market), " + loginPort + " (login), " + taskPort + " (task), " + imHttpPort + " (im), " + priPort
				+ " (private rooms); sockets hall " + hallPort + ", rooms " + roomPort + "/" + roomPort2 + ", dice " + dicePort
				+ ", lottery " + lotteryPort + ", wanren " + wanrenPort);
		System.out.println("point the client here with -Dzjh.host=127.0.0.1; Ctrl-C stops");
		Thread.currentThread().join();
	}
}
