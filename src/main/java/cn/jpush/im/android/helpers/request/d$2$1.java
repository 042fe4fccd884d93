/*
 * Completion callback for the batch task that d schedules. On success it passes the outer object's
 * long field a to its abstract a(long). On failure it logs a warning and calls f.c(). Either way
 * it logs the code and message and then calls c() on the outer object, so the next batch starts
 * from empty state.
 */
package cn.jpush.im.android.helpers.request;

import cn.jpush.im.android.e.j;
import cn.jpush.im.android.helpers.f;
import cn.jpush.im.api.BasicCallback;

final class d$2$1 extends BasicCallback {

	private static final String[] z;
	final d$2 this$1;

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
						// Each character is XORed with one of five keys, picked by its position
						// modulo 5, so the key sequence repeats every five characters.
						switch (keyIndex % 5) {
						case 0:
							key = 124;
							break;
						case 1:
							key = 118;
							break;
						case 2:
							key = 97;
							break;
						case 3:
							key = 115;
							break;
						default:
							key = 65;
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

	d$2$1(d$2 task) {
		this.this$1 = task;
	}

	@Override
	public final void gotResult(int code, String message) {
		// Zero is the only code treated as success; every other value takes the failure branch.
		if (code == 0) {
			this$1.this$0.a(this$1.this$0.a);
		} else {
			j.h(z[0], z[3]);
			f.c();
		}
		j.f(z[0], z[2] + code + z[1] + message);
		// The reset runs after both branches, so a failed batch still drops its collected parts
		// and counters.
		this$1.this$0.c();
	}
}
