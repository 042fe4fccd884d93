/*
 * Collects related incoming x messages into a batch and combines the result codes of its items.
 * d(x) accepts a message only when msg.c() equals a_2.c(). It stores the message's part in c_3
 * under b(msg), and once the stored count reaches the total last reported by a(msg) it schedules a
 * d$2 task. The anonymous h counts item results in e_3 and reports one combined result to g when
 * b() of them have arrived. c() clears c_3, e_3, h and the packager cache, and subclasses supply
 * the abstract a, b and c methods.
 */
package cn.jpush.im.android.helpers.request;

import cn.jpush.im.android.a.e;
import cn.jpush.im.android.c.b.a.b.x;
import cn.jpush.im.android.e.j;
import cn.jpush.im.android.tasks.RequestPackager;
import cn.jpush.im.api.BasicCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class d {
	private static final String[] z;
	long a;
	protected BasicCallback g;
	AtomicInteger d_3 = new AtomicInteger();
	AtomicInteger e_3 = new AtomicInteger();
	/**
	 * b keeps the latest nonzero code and c its message, and a() restores both. Each a(int) call
	 * bumps e_3. For example, with b() = 3 and codes 0, 5, 0, the third call reports 5 to g. A
	 * code of -100 still counts but records no error; when f_3 is set, it instead lowers d_3 and
	 * reports the new total for b_3.
	 */
	a_2 h = new a_2() {
		private static final String[] z;
		private int b = 0;
		private String c = z[0];

		// Decodes the string table
		static {
			String[] decoded = new String[4];
			String encoded = "";
			int step = -1;
			int index = 0;
			outer: while (true) {
				char[] chars = encoded.toCharArray();
				int length = chars.length;
				int position;
				int decoding;
				if (length <= 1) {
					position = 0;
					decoding = 1;
				} else {
					position = 0;
					decoding = 0;
				}
				while (true) {
					if (decoding != 0) {
						int keyIndex = position;
						while (true) {
							char ch = chars[position];
							int key;
							switch (keyIndex % 5) {
							case 0:
								key = 44;
								break;
							case 1:
								key = 9;
								break;
							case 2:
								key = 125;
								break;
							case 3:
								key = 29;
								break;
							default:
								key = 7;
								break;
							}
							chars[position] = (char) (ch ^ key);
							keyIndex++;
							if (length != 0) {
								break;
							}
							position = length;
						}
						position = keyIndex;
						decoding = 0;
						continue;
					}
					if (length <= position) {
						String value = new String(chars).intern();
						switch (step) {
						case 0:
							decoded[index] = value;
							encoded = "";
							index = 2;
							step = 1;
							break;
						case 1:
							decoded[index] = value;
							index = 3;
							encoded = "";
							step = 2;
							break;
						case 2:
							decoded[index] = value;
							z = decoded;
							break outer;
						default:
							decoded[index] = value;
							encoded = "";
							step = 0;
							index = 1;
							break;
						}
						break;
					}
					decoding = 1;
				}
			}
		}

		@Override
		public final void a() {
			this.b = 0;
			this.c = z[0];
		}

		@Override
		public final void a(int code) {
			j.d(z[1], z[2] + code);

			if (-100 == code) {
				if (f_3 != null) {
					f_3.updateTotalCount(b_3, d_3.decrementAndGet());
				}
			} else if (code != 0) {
				this.b = code;
				c = z[3];
			}
			// An equality test means g fires once per batch; later results only push e_3 past b()
			// until c() sets it back to zero.
			if (e_3.incrementAndGet() == b()) {
				if (g != null)
					g.gotResult(this.b, this.c);
			}
		}
	};

	RequestPackager f_3;

	// Decodes the string table
	static {
		String[] decoded = new String[9];
		String encoded = "";
		int step = -1;
		int index = 0;
		outer: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int position;
			int decoding;
			if (length <= 1) {
				position = 0;
				decoding = 1;
			} else {
				position = 0;
				decoding = 0;
			}
			while (true) {
				if (decoding != 0) {
					int keyIndex = position;
					while (true) {
						char ch = chars[position];
						int key;
						switch (keyIndex % 5) {
						case 0:
							key = 126;
							break;
						case 1:
							key = 58;
							break;
						case 2:
							key = 71;
							break;
						case 3:
							key = 38;
							break;
						default:
							key = 55;
							break;
						}
						chars[position] = (char) (ch ^ key);
						keyIndex++;
						if (length != 0) {
							break;
						}
						position = length;
					}
					position = keyIndex;
					decoding = 0;
					continue;
				}
				if (length <= position) {
					String value = new String(chars).intern();
					switch (step) {
					case 0:
						decoded[index] = value;
						encoded = "";
						step = 1;
						index = 2;
						break;
					case 1:
						decoded[index] = value;
						encoded = "";
						index = 3;
						step = 2;
						break;
					case 2:
						decoded[index] = value;
						encoded = "";
						step = 3;
						index = 4;
						break;
					case 3:
						decoded[index] = value;
						encoded = "";
						step = 4;
						index = 5;
						break;
					case 4:
						decoded[index] = value;
						encoded = "";
						index = 6;
						step = 5;
						break;
					case 5:
						decoded[index] = value;
						encoded = "";
						step = 6;
						index = 7;
						break;
					case 6:
						decoded[index] = value;
						index = 8;
						encoded = "";
						step = 7;
						break;
					case 7:
						decoded[index] = value;
						z = decoded;
						break outer;
					default:
						decoded[index] = value;
						encoded = "";
						step = 0;
						index = 1;
						break;
					}
					break;
				}
				decoding = 1;
			}
		}
	}

	/**
	 * The packager may be null; every use of f_3 below checks for that.
	 */
	d(RequestPackager packager) {
		this.f_3 = packager;
	}

	abstract int a(x msg);

	final void a(int count) {
		d_3.set(count);
	}

	abstract void a(long time);

	void a(BasicCallback callback) {
		this.g = callback;
	}

	abstract int b();

	abstract int b(x msg);

	abstract long c(x msg);

	void c() {
		this.c_3.clear();
		this.e_3.set(0);
		this.h.a();
		if (this.f_3 != null) {
			this.f_3.clearCache();
		}
	}

	/**
	 * Parts for the current batch keyed by b(msg); a repeated key overwrites its entry, so a
	 * duplicate never moves the size toward i.
	 */
	Map<Integer, Object> c_3 = new ConcurrentHashMap<>();
	private int i;
	long b_3;

	public final void d(x msg) {
		b_3 = msg.c();
		long reqId = cn.jpush.im.android.a_2.c();
		j.d(z[1], z[2] + msg.c());
		// A message whose id does not match is only logged, and the batch state stays untouched.
		if (b_3 != reqId) {
			j.h(z[1], z[8]);
		} else {
			int code = this.a(msg);
			if (code == 0) {
				j.c(z[1], z[7]);
				this.a(this.c(msg));
			} else {
				// A nonzero count that differs from the one being collected means another batch
				// began, so the old parts are dropped before i changes. While i is still zero,
				// nothing is reset.
				if (this.i != code && this.i != 0) {
					j.h(z[1], z[6]);
					c();
				}
				this.i = code;

				int messageKey = b(msg);
				if (messageKey != 0) {
					c_3.put(messageKey, msg.e());
					j.f(z[1], z[3] + messageKey + z[0] + msg.e());
					j.f(z[1], z[5] + c_3.keySet());
				}
				int expectedCount = i;
				int retrieveCount = c_3.size();
				// Example: with i = 3, parts keyed 1, 2 and 3 bring c_3 to size 3 and a d$2 task
				// goes to e.a. A second part 2 leaves the size at 2.
				if (expectedCount == retrieveCount) {
					j.d(z[1], z[4] + expectedCount);
					e.a(new d$2(this));
				}

			}
		}
	}

	interface a_2 {
		void a();

		void a(int code);
	}
}
