package tr.gov.norverix.uekae.esya.api.asn.tlv;

import java.io.EOFException;
import java.io.IOException;

import tr.gov.norverix.uekae.esya.api.asn.RandomAccessInputStream;
import tr.gov.norverix.uekae.esya.api.common.asn1.TLVInfo;

/** Walks the DER fields (one-byte tags, definite lengths) of a stream; indexes are offsets from its start. */
public class TLVRandomAccessStream
{
    private final RandomAccessInputStream input;

    public TLVRandomAccessStream(RandomAccessInputStream aInput)
    {
        input = aInput;
    }

    /** Reads the tag and length of the next field and stops at the start of its content. */
    public TLVInfo parseField() throws IOException
    {
        int tag = readByte();
        int len = readByte();
        if (len > 0x7f) {
            int count = len & 0x7f;
            len = 0;
            for (int i = 0; i < count; i++)
                len = (len << 8) | readByte();
        }
        return new TLVInfo(tag, (int) input.getPosition(), len);
    }

    /** The whole next field: tag, length and content. */
    public byte[] getNextField() throws IOException
    {
        TLVInfo info = parseField();
        int headerLen = info.getLenFromTag() - info.getDataLen();
        byte[] field = new byte[info.getLenFromTag()];
        System.arraycopy(info.encodeLen(), 0, field, 1, headerLen - 1);
        field[0] = (byte) info.getTag();
        for (int off = headerLen, n; off < field.length; off += n) {
            n = input.read(field, off, field.length - off);
            if (n < 0)
                throw new EOFException();
        }
        return field;
    }

    /** Reads the header of the next field and skips its content. */
    public TLVInfo skipField() throws IOException
    {
        TLVInfo info = parseField();
        if (input.skip(info.getDataLen()) != info.getDataLen())
            throw new EOFException();
        return info;
    }

    /** Whether the next tag is the one given; nothing is consumed. */
    public boolean isTagMatch(int aTag) throws IOException
    {
        int tag = input.read();
        if (tag >= 0 && input.skip(-1) != -1)
            throw new IOException("cannot step back");
        return tag == aTag;
    }

    private int readByte() throws IOException
    {
        int b = input.read();
        if (b < 0)
            throw new EOFException();
        return b;
    }
}
