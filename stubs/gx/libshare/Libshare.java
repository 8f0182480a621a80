/*
 * Stand-in for the shared native library's Java class gx.libshare.Libshare, which is not in this
 * repository. It gives the file checksums that the deployment engine sends to the server, handing
 * on to java.util.zip.CRC32.
 */
package gx.libshare;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class Libshare
{
	/**
	 * The checksum of the file's bytes, or 0 when the file cannot be read.
	 */
	public int calcChecksum(String file)
	{
		return checksum(file, false);
	}

	/**
	 * The checksum of a text file, taken over its text without carriage returns, so that the
	 * same text gives the same checksum whatever line ends the system uses.
	 */
	public int calcChecksumText(String file)
	{
		return checksum(file, true);
	}

	private static int checksum(String file, boolean text)
	{
		CRC32 crc = new CRC32();
		try (InputStream in = new FileInputStream(file)) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) {
				if (!text) {
					crc.update(b, 0, n);
					continue;
				}
				for (int i = 0; i < n; i++)
					if (b[i] != '\r')
						crc.update(b[i]);
			}
		} catch (IOException e) {
			return 0;
		}
		return (int) crc.getValue();
	}
}
