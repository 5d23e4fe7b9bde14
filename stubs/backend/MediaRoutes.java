package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Map;

/**
 * The backend's media: /media/intro.wav, a one-second 440 Hz tone (8 kHz, 8 bit, mono WAV).
 */
public final class MediaRoutes {
	public static void register(final Backend backend) throws Exception {
		backend.route("/media/intro.wav", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				return tone(440);
			}
		});
	}

	static byte[] tone(int hertz) throws Exception {
		int rate = 8000;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("RIFF");
		out.writeInt(Integer.reverseBytes(36 + rate));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(rate));
		out.writeInt(Integer.reverseBytes(rate));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 8));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(rate));
		for (int i = 0; i < rate; i++) {
			out.writeByte((int) (128 + 100 * Math.sin(2 * Math.PI * hertz * i / rate)));
		}
		return bytes.toByteArray();
	}
}
