/*
 * Wraps another input stream and counts the bytes consumed through it, so callers can ask how far
 * into the source they have read.
 */
package tr.gov.norverix.uekae.esya.api.asn;

import java.io.IOException;
import java.io.InputStream;

public class RandomAccessInputStream extends InputStream {

	@Override
	public int read() throws IOException {
		try {
			int read = source.read();
			if (read != -1)
				position++;
			return read;
		} catch (IOException ex) {
			throw ex;
		}
	}

	@Override
	public int read(byte[] buffer, int off, int len) throws IOException {
		try {
			int read = source.read(buffer, off, len);
			// End of stream (-1) and zero-length reads leave the position unchanged.
			if (read > 0)
				position += read;
			return read;
		} catch (IOException ex) {
			throw ex;
		}
	}

	@Override
	public long skip(long n) throws IOException {
		long skip = source.skip(n);
		// The count grows by the number of bytes the source reports as skipped, which may be fewer
		// than requested.
		position += skip;
		return skip;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}

	@Override
	public synchronized void reset() throws IOException {
		source.reset();
		position = 0;
	}

	public RandomAccessInputStream(InputStream is) {
		position = 0;
		source = is;
	}

	public long getPosition() {
		return position;
	}

	InputStream source;
	long position;
}
