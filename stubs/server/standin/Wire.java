// Part of the stand-in for the game's servers, which cannot be had: the socket wire (RC4 of the
// body, the 5-byte frame header, one listener per port, one reader thread per connection).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Wire {
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final String SOCKET_KEY = "YOUR_RC4_KEY";
	static final String HTTP_KEY = "RC4_KEY_PLACEHOLDER";
	static final int MAX_FRAME = 1024;

	/** Plain RC4: a fresh key schedule for every call, so every frame or body starts the keystream anew. */
	static void rc4(String key, byte[] data, int off, int len) {
		byte[] k = key.getBytes(UTF8);
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		int x = 0, y = 0;
		for (int n = off; n < off + len; n++) {
			x = (x + 1) & 0xff;
			y = (y + s[x]) & 0xff;
			int t = s[x];
			s[x] = s[y];
			s[y] = t;
			data[n] ^= (byte) s[(s[x] + s[y]) & 0xff];
		}
	}

	/** A body being read: big-endian numbers, a content string runs to the first 0 or the end. */
	public static class In {
		final byte[] b;
		int p;

		In(byte[] b) {
			this.b = b;
		}

		public int left() {
			return b.length - p;
		}

		public int u8() {
			return p < b.length ? b[p++] & 0xff : 0;
		}

		public int int32() {
			if (left() < 4) {
				p = b.length;
				return 0;
			}
			int v = ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
			p += 4;
			return v;
		}

		public String text() {
			int e = p;
			while (e < b.length && b[e] != 0)
				e++;
			String s = new String(b, p, e - p, UTF8);
			p = b.length;
			return s;
		}
	}

	/** A body being written. */
	public static class Out {
		final ByteArrayOutputStream o = new ByteArrayOutputStream();

		public Out u8(int v) {
			o.write(v);
			return this;
		}

		public Out int32(int v) {
			o.write(v >> 24);
			o.write(v >> 16);
			o.write(v >> 8);
			o.write(v);
			return this;
		}

		public Out text(String s) {
			byte[] t = s.getBytes(UTF8);
			o.write(t, 0, t.length);
			return this;
		}

		public byte[] bytes() {
			return o.toByteArray();
		}
	}

	/** What a socket area does with its connections; all calls run on the area's own loop thread. */
	public static abstract class Area {
		final String name;
		final ScheduledExecutorService loop;
		final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
		final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
		final int keepAliveCmd;

		Area(String name, int keepAliveCmd) {
			this.name = name;
			this.keepAliveCmd = keepAliveCmd;
			this.loop = Executors.newSingleThreadScheduledExecutor(new java.util.concurrent.ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "standin-" + Area.this.name);
					t.setDaemon(true);
					return t;
				}
			});
			// something on every socket well before the client's idle limits (hall: 120 s both-idle)
			loop.scheduleWithFixedDelay(new Runnable() {
				public void run() {
					for (Conn c : conns)
						c.send(Area.this.keepAliveCmd, new byte[0]);
				}
			}, 30, 30, TimeUnit.SECONDS);
		}

		abstract void onFrame(Conn c, int cmd, In in);

		void onClose(Conn c) {
		}

		/** Runs r on the loop, catching what it throws so one bad frame does not stop the area. */
		void post(final Runnable r, long delayMs) {
			Runnable safe = new Runnable() {
				public void run() {
					try {
						r.run();
					} catch (Throwable t) {
						System.err.println("[standin " + name + "] " + t);
						t.printStackTrace();
					}
				}
			};
			try {
				if (delayMs <= 0)
					loop.execute(safe);
				else
					loop.schedule(safe, delayMs, TimeUnit.MILLISECONDS);
			} catch (java.util.concurrent.RejectedExecutionException e) {
				// stopped
			}
		}

		void listen(int port) throws IOException {
			final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName(StandInServer.HOST));
			ss.setReuseAddress(true);
			listeners.add(ss);
			Thread t = new Thread(new Runnable() {
				public void run() {
					while (!ss.isClosed()) {
						try {
							Socket s = ss.accept();
							s.setTcpNoDelay(true);
							new Conn(Area.this, s, ss.getLocalPort()).start();
						} catch (IOException e) {
							// closed
						}
					}
				}
			}, "standin-" + name + "-accept-" + port);
			t.setDaemon(true);
			t.start();
		}

		void stop() {
			for (ServerSocket ss : listeners) {
				try {
					ss.close();
				} catch (IOException e) {
				}
			}
			for (Conn c : conns)
				c.close();
			loop.shutdownNow();
		}
	}

	/** One client connection. */
	public static class Conn {
		final Area area;
		final Socket socket;
		final int localPort;
		final OutputStream out;
		/** What the area keeps about this connection (uid, table, ...). */
		public final Map<String, Object> attrs = new HashMap<String, Object>();
		volatile boolean closed;

		Conn(Area area, Socket socket, int localPort) throws IOException {
			this.area = area;
			this.socket = socket;
			this.localPort = localPort;
			this.out = socket.getOutputStream();
		}

		void start() {
			area.conns.add(this);
			Thread t = new Thread(new Runnable() {
				public void run() {
					read();
				}
			}, "standin-" + area.name + "-conn");
			t.setDaemon(true);
			t.start();
		}

		void read() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[5];
				while (!closed) {
					in.readFully(head);
					int len = ((head[3] & 0xff) << 8) | (head[4] & 0xff);
					final byte[] body = new byte[len];
					in.readFully(body);
					rc4(SOCKET_KEY, body, 0, len);
					final int cmd = (head[2] == 1 ? 0x600 : 0xC600) | (head[1] & 0xff);
					area.post(new Runnable() {
						public void run() {
							area.onFrame(Conn.this, cmd, new In(body));
						}
					}, 0);
				}
			} catch (IOException e) {
				// peer gone
			}
			close();
		}

		public int uid() {
			Object o = attrs.get("uid");
			return o == null ? 0 : ((Integer) o).intValue();
		}

		/** Sends one frame; a frame over 1024 bytes would make the client drop its buffer, so it is refused. */
		public boolean send(int cmd, byte[] body) {
			if (closed)
				return false;
			if (body.length + 5 > MAX_FRAME) {
				System.err.println("[standin " + area.name + "] frame 0x" + Integer.toHexString(cmd) + " too long: " + body.length);
				return false;
			}
			byte[] f = new byte[5 + body.length];
			f[0] = 0x21;
			f[1] = (byte) cmd;
			f[2] = (byte) ((cmd >> 8) == 6 ? 1 : 2);
			f[3] = (byte) (body.length >> 8);
			f[4] = (byte) body.length;
			System.arraycopy(body, 0, f, 5, body.length);
			rc4(SOCKET_KEY, f, 5, body.length);
			try {
				synchronized (out) {
					out.write(f);
					out.flush();
				}
				return true;
			} catch (IOException e) {
				close();
				return false;
			}
		}

		public boolean send(int cmd, Out o) {
			return send(cmd, o.bytes());
		}

		public boolean send(int cmd, String text) {
			return send(cmd, text.getBytes(UTF8));
		}

		void close() {
			if (closed)
				return;
			closed = true;
			try {
				socket.close();
			} catch (IOException e) {
			}
			if (area.conns.remove(this)) {
				area.post(new Runnable() {
					public void run() {
						area.onClose(Conn.this);
					}
				}, 0);
			}
		}
	}
}
