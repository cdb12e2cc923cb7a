/*
 * Reads and writes a BER element tagged application 78, constructed, whose contents are seven
 * members in a fixed order: cpi, car, puk, chr and chat are required, and ced and cxd are
 * optional. decode walks the members front to back, matching each tag and checking that each
 * primitive member consumed exactly its stated length, while encode writes them back to front and
 * adds the outer tag last. Both methods first take a snapshot of the static keys array shared
 * through setKeys and getKeys, and stop with a missing-element error when it is null. Error texts
 * and print labels come from decrypt, which unmasks entries of a table that the static initializer
 * unpacks at class load.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class PassportCVCertificateBody extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Outer tag matched by decode and written by encode when explicit is true: application class,
     * constructed form, number 78.
     */
    public static final Asn1Tag TAG;
    /**
     * Members in encoding order, where null means absent; init sets all seven to null, and encode
     * refuses a null in any of the first five. cpi is the integer carried under application tag
     * 41.
     */
    public Asn1Integer cpi;
    /**
     * Octet string under application tag 2; decode and encode both reject it unless its length is
     * between 8 and 16 inclusive.
     */
    public Asn1OctetString car;
    /**
     * Nested type carried under application tag 73, constructed, and decoded and encoded with its
     * own tag.
     */
    public ElcPuK puk;
    /**
     * Octet string under application tag 32, with no length limit checked in this class.
     */
    public Asn1OctetString chr;
    /**
     * Nested type carried under application tag 76, constructed, and handled like puk.
     */
    public Chat chat;
    /**
     * Optional octet string under application tag 37; decode leaves it null when that tag does not
     * come next, and encode skips it when null.
     */
    public Asn1OctetString ced;
    /**
     * Optional octet string under application tag 36, the last member; handled like ced.
     */
    public Asn1OctetString cxd;
    /**
     * Shared by every instance; encode and decode read it once at entry, so a change made during a
     * call takes effect on the next call.
     */
    private static int[] keys;
    /**
     * Masked strings produced by the static initializer, one per slot from 0 to 14, indexed by
     * decrypt.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of unmasked strings with the same slots as encodedStrings; a null slot has not been
     * requested yet.
     */
    private static final String[] decodedStrings;

    static {
        // Unpacks the masked string table: each packed string holds length-prefixed segments
        String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Next free slot in strings; more than fifteen segments in total would overrun the array.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Installs a one-element array so getKeys returns non-null from class load on, until a
        // caller replaces it.
        setKeys(new int[1]);
        // The first segment is read with a fixed length of 15; every later length is taken from
        // the character just before that segment.
        int segmentLength = 15;
        // Starts at -1 because every read first advances one position, which skips the length
        // character or, for the first segment, lands on index 0.
        int position = -1;
        outer:
        while (true) {
            // Segments of the first packed string are combined with key 89, and those of the
            // second with key 60.
            int key = 89;
            position++;
            // substring needs position plus segmentLength to lie within packed; the isEmpty test
            // avoids that call when there is nothing to read.
            String segment = packed.isEmpty() ? "" : packed.substring(position, position + segmentLength);
            // -1 marks the first packed string and 0 the second; the switch below uses it to
            // decide whether running out of input moves on to the second string or ends the
            // unpacking.
            int stage = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int index = 0;
                while (index < chars.length) {
                    int mask;
                    // Each character is XORed with key ^ mask, where the mask cycles through seven
                    // values by position, and applying the same key and cycle again restores the
                    // input. For example index 8 gives 8 % 7 = 1 and mask 116, so with key 89 the
                    // character is XORed with 89 ^ 116 = 45.
                    switch (index % 7) {
                        case 0:
                            mask = 102;
                            break;
                        case 1:
                            mask = 116;
                            break;
                        case 2:
                            mask = 90;
                            break;
                        case 3:
                            mask = 102;
                            break;
                        case 4:
                            mask = 1;
                            break;
                        case 5:
                            mask = 99;
                            break;
                        default:
                            mask = 125;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
                // intern makes equal results share one instance.
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        // For a segment of the second string: store it, skip past it, and either
                        // read the next length and loop again with key 60 or, at the end of input,
                        // leave both loops.
                        strings[count++] = value;
                        position += segmentLength;
                        if (position < packedLength) {
                            segmentLength = packed.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        // For a segment of the first string: if input remains, the next length is
                        // read and continue outer restarts with key 89; otherwise the state is
                        // reset so the second packed string starts at position -1 with a first
                        // length of 2.
                        strings[count++] = value;
                        position += segmentLength;
                        if (position < packedLength) {
                            segmentLength = packed.charAt(position);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        segmentLength = 2;
                        position = -1;
                        break;
                }
                // Reached only for the second packed string: the key becomes 60 and the next
                // segment is cut after skipping its length character.
                key = 60;
                position++;
                segment = packed.isEmpty() ? "" : packed.substring(position, position + segmentLength);
                stage = 0;
            }
        }
        // Slot numbers follow unpacking order, so reordering the packed segments changes which
        // text each decrypt id returns.
        encodedStrings = strings;
        // Filled on demand by decrypt; its size must match the fifteen slots of encodedStrings.
        decodedStrings = new String[15];
        TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 78);
        // Passes RuntimeKey.KEY to setKey only after TAG and both string tables are ready.
        setKey(RuntimeKey.KEY);
    }

    /**
     * Leaves every member null; decode calls init again itself, so the instance is ready to
     * decode.
     */
    public PassportCVCertificateBody() {
        this.init();
    }

    /**
     * Stores the given objects as they are, without the 8 to 16 length check on car, which runs
     * only in encode and decode.
     */
    public PassportCVCertificateBody(Asn1Integer cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_, Asn1OctetString ced_, Asn1OctetString cxd_) {
        this.cpi = cpi_;
        this.car = car_;
        this.puk = puk_;
        this.chr = chr_;
        this.chat = chat_;
        this.ced = ced_;
        this.cxd = cxd_;
    }

    /**
     * Leaves ced and cxd null, so encode omits both optional members.
     */
    public PassportCVCertificateBody(Asn1Integer cpi_, Asn1OctetString car_, ElcPuK puk_, Asn1OctetString chr_, Chat chat_) {
        this.cpi = cpi_;
        this.car = car_;
        this.puk = puk_;
        this.chr = chr_;
        this.chat = chat_;
    }

    /**
     * Wraps each primitive argument in a new runtime object, so ced and cxd are never null here
     * and encode always writes them.
     */
    public PassportCVCertificateBody(long cpi_, byte[] car_, ElcPuK puk_, byte[] chr_, Chat chat_, byte[] ced_, byte[] cxd_) {
        this.cpi = new Asn1Integer(cpi_);
        this.car = new Asn1OctetString(car_);
        this.puk = puk_;
        this.chr = new Asn1OctetString(chr_);
        this.chat = chat_;
        this.ced = new Asn1OctetString(ced_);
        this.cxd = new Asn1OctetString(cxd_);
    }

    /**
     * Same wrapping for the five required members; ced and cxd stay null and are omitted on
     * encode.
     */
    public PassportCVCertificateBody(long cpi_, byte[] car_, ElcPuK puk_, byte[] chr_, Chat chat_) {
        this.cpi = new Asn1Integer(cpi_);
        this.car = new Asn1OctetString(car_);
        this.puk = puk_;
        this.chr = new Asn1OctetString(chr_);
        this.chat = chat_;
    }

    /**
     * Clears all seven members; decode relies on this so optional members missing from the input
     * read as null instead of keeping values from an earlier decode.
     */
    public void init() {
        this.cpi = null;
        this.car = null;
        this.puk = null;
        this.chr = null;
        this.chat = null;
        this.ced = null;
        this.cxd = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // Snapshot of the shared key array for the whole call; later calls to setKeys do not
        // affect this decode.
        int[] currentKeys = getKeys();

        try {
            if (explicit) {
                // When explicit, the outer application 78 tag is consumed here and its length
                // replaces implicitLength; otherwise the caller has already read the tag and
                // passes the length in.
                implicitLength = this.matchTag(buffer, TAG);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // Saved before the members are read so the end-of-contents check at the bottom uses the
        // outer length rather than a member length.
        int length = implicitLength;
        this.init();
        // The context bounds member lookups to the outer length, and its expired test below tells
        // whether bytes of this element remain.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        // Reused for every member: each matchElemTag call writes into it the length of the element
        // it matched.
        IntHolder elemLength = new IntHolder();

        try {
            // The first member must be application 41, primitive; with true as the last argument
            // the tag and length are consumed and only the content is left for cpi.
            if (!context.matchElemTag(Asn1Tag.APPL, Asn1Tag.PRIM, 41, elemLength, true)) {
                throw new Asn1MissingRequiredException(buffer, decrypt(-20983, 18032));
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // Byte count before the content, so the check below can compare the bytes actually
        // consumed against the stated length.
        int start = buffer.getByteCount();
        this.cpi = new Asn1Integer();
        this.cpi.decode(buffer, false, elemLength.value);

        try {
            // The content must take exactly the stated length; for example, a stated length of 2
            // with 3 bytes consumed fails. An indefinite length skips the check.
            if (buffer.getByteCount() - start != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                throw new Asn1InvalidLengthException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // Without the key table every element after the current one is reported as missing
        if (currentKeys == null) {
            // Before throwing, passes a fresh two-element array to BaseASNWrapper.setKeys; the
            // exception carries the same message id as a missing cpi.
            BaseASNWrapper.setKeys(new int[2]);
            throw new Asn1MissingRequiredException(buffer, decrypt(-20983, 18032));
        }

        try {
            // car must follow under application 2, primitive, and is consumed the same way as cpi.
            if (!context.matchElemTag(Asn1Tag.APPL, Asn1Tag.PRIM, 2, elemLength, true)) {
                throw new Asn1MissingRequiredException(buffer, decrypt(-20989, 7590));
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        start = buffer.getByteCount();
        this.car = new Asn1OctetString();
        this.car.decode(buffer, false, elemLength.value);
        // Checked right after decoding and before the length check: car must hold 8 to 16 bytes,
        // and the exception carries the actual length, such as 7 or 17.
        if (this.car.getLength() < 8) {
            throw new Asn1ConsVioException(decrypt(-20985, 17305), this.car.getLength());
        }
        if (this.car.getLength() > 16) {
            throw new Asn1ConsVioException(decrypt(-20985, 17305), this.car.getLength());
        }

        try {
            if (buffer.getByteCount() - start != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                throw new Asn1InvalidLengthException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (currentKeys == null) {
            throw new Asn1MissingRequiredException(buffer, decrypt(-20989, 7590));
        }

        try {
            // For the nested key member the last argument is false and puk.decode then gets
            // explicit true, so the nested type matches application 73 itself.
            if (!context.matchElemTag(Asn1Tag.APPL, Asn1Tag.CONS, 73, elemLength, false)) {
                throw new Asn1MissingRequiredException(buffer, decrypt(-20986, 7155));
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        this.puk = new ElcPuK();
        this.puk.decode(buffer, true, elemLength.value);

        if (currentKeys == null) {
            throw new Asn1MissingRequiredException(buffer, decrypt(-20986, 7155));
        }

        try {
            // chr must follow under application 32, primitive, and is consumed and length-checked
            // like cpi but with no size limit.
            if (!context.matchElemTag(Asn1Tag.APPL, Asn1Tag.PRIM, 32, elemLength, true)) {
                throw new Asn1MissingRequiredException(buffer, decrypt(-20988, 12463));
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        start = buffer.getByteCount();
        this.chr = new Asn1OctetString();
        this.chr.decode(buffer, false, elemLength.value);

        try {
            if (buffer.getByteCount() - start != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                throw new Asn1InvalidLengthException();
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        if (currentKeys == null) {
            throw new Asn1MissingRequiredException(buffer, decrypt(-20988, 12463));
        }

        try {
            // chat is matched without consuming its tag and decoded with explicit true, like puk.
            if (!context.matchElemTag(Asn1Tag.APPL, Asn1Tag.CONS, 76, elemLength, false)) {
                throw new Asn1MissingRequiredException(buffer, decrypt(-20978, -18449));
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        this.chat = new Chat();
        this.chat.decode(buffer, true, elemLength.value);

        if (currentKeys == null) {
            throw new Asn1MissingRequiredException(buffer, decrypt(-20978, -18449));
        }

        // ced is optional: when the next tag is not application 37, nothing is consumed, ced stays
        // null from init, and decoding moves on to cxd.
        if (context.matchElemTag(Asn1Tag.APPL, Asn1Tag.PRIM, 37, elemLength, true)) {
            start = buffer.getByteCount();
            this.ced = new Asn1OctetString();
            this.ced.decode(buffer, false, elemLength.value);

            try {
                if (buffer.getByteCount() - start != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        // cxd is optional in the same way; since it is tried after ced, an input with cxd before
        // ced leaves ced null, and the ced that follows then meets the order check below.
        if (context.matchElemTag(Asn1Tag.APPL, Asn1Tag.PRIM, 36, elemLength, true)) {
            start = buffer.getByteCount();
            this.cxd = new Asn1OctetString();
            this.cxd.decode(buffer, false, elemLength.value);

            try {
                if (buffer.getByteCount() - start != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        // Bytes remain in the element after the last member: a known member tag here means a
        // member came out of order or twice and is rejected, while any other tag is left in the
        // buffer without error.
        if (!context.expired()) {
            Asn1Tag tag = buffer.peekTag();

            try {
                if (tag.equals(Asn1Tag.APPL, Asn1Tag.PRIM, 41) || tag.equals(Asn1Tag.APPL, Asn1Tag.PRIM, 2) || tag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 73) || tag.equals(Asn1Tag.APPL, Asn1Tag.PRIM, 32) || tag.equals(Asn1Tag.APPL, Asn1Tag.CONS, 76) || tag.equals(Asn1Tag.APPL, Asn1Tag.PRIM, 37) || tag.equals(Asn1Tag.APPL, Asn1Tag.PRIM, 36)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        try {
            // With an explicit outer tag of indefinite length the contents end with an
            // end-of-contents marker, which is consumed here; with a definite length or an
            // implicit call nothing more is read.
            if (explicit && length == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                this.matchTag(buffer, Asn1Tag.EOC);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        // Snapshot of the shared keys, as in decode.
        int[] currentKeys = getKeys();
        // Running total of bytes written, returned to the caller and used as the outer length.
        int length = 0;

        // The buffer is filled from the end toward the start: each content is written and then its
        // tag and length in front of it, so cxd is written first and ends up last in the output.
        if (this.cxd != null) {
            int len = this.cxd.encode(buffer, false);
            // Adds content bytes plus tag-and-length bytes. For example a 6-byte cxd adds 6 plus
            // 3, a two-byte tag because 36 is above 30 and a one-byte length, for 9 in all.
            length += len + buffer.encodeTagAndLength(Asn1Tag.APPL, Asn1Tag.PRIM, 36, len);
        }

        // ced is written after cxd and before chat, which puts it between them in the output,
        // matching decode order.
        if (this.ced != null) {
            int len = this.ced.encode(buffer, false);
            length += len + buffer.encodeTagAndLength(Asn1Tag.APPL, Asn1Tag.PRIM, 37, len);
        }

        // Nested members are encoded with explicit true and their returned size is added as is,
        // with no separate tag added here, unlike the primitive members.
        if (this.chat != null) {
            length += this.chat.encode(buffer, true);

            if (currentKeys == null) {
                throw new Asn1MissingRequiredException(decrypt(-20978, -18449));
            }

            // Required members are nested checks: a missing chat, chr or puk is reported by the
            // else branches at the bottom, and a missing car or cpi by the checks just before each
            // is written.
            if (this.chr != null) {
                int len = this.chr.encode(buffer, false);
                length += len + buffer.encodeTagAndLength(Asn1Tag.APPL, Asn1Tag.PRIM, 32, len);

                if (currentKeys == null) {
                    throw new Asn1MissingRequiredException(decrypt(-20988, 12463));
                }

                if (this.puk != null) {
                    length += this.puk.encode(buffer, true);

                    if (currentKeys == null) {
                        throw new Asn1MissingRequiredException(decrypt(-20986, 7155));
                    }

                    // car is checked for presence and then for its 8 to 16 byte range before any
                    // of its bytes are written.
                    if (this.car == null) {
                        throw new Asn1MissingRequiredException(decrypt(-20989, 7590));
                    }

                    try {
                        if (this.car.getLength() < 8) {
                            throw new Asn1ConsVioException(decrypt(-20990, 30842), this.car.getLength());
                        }

                        if (this.car.getLength() > 16) {
                            throw new Asn1ConsVioException(decrypt(-20990, 30842), this.car.getLength());
                        }
                    } catch (Asn1Exception e) {
                        throw e;
                    }

                    // len is reused for car after chr; the total already includes chr.
                    len = this.car.encode(buffer, false);
                    length += len + buffer.encodeTagAndLength(Asn1Tag.APPL, Asn1Tag.PRIM, 2, len);

                    if (currentKeys == null) {
                        throw new Asn1MissingRequiredException(decrypt(-20989, 7590));
                    }

                    // cpi is the first member in the output, so it is written last.
                    if (this.cpi == null) {
                        throw new Asn1MissingRequiredException(decrypt(-20983, 18032));
                    }

                    len = this.cpi.encode(buffer, false);
                    length += len + buffer.encodeTagAndLength(Asn1Tag.APPL, Asn1Tag.PRIM, 41, len);
                    if (currentKeys == null) {
                        throw new Asn1MissingRequiredException(decrypt(-20983, 18032));
                    }

                    // Only now is the full content length known, so the outer application 78 tag
                    // and length go in front of everything; with explicit false the caller adds
                    // its own tag. For example, 200 content bytes get a two-byte tag, since 78 is
                    // above 30, and a two-byte long-form length, adding 4.
                    if (explicit) {
                        length += buffer.encodeTagAndLength(TAG, length);
                    }

                    // Counts every byte written by this call, including the outer tag when
                    // explicit.
                    return length;
                } else {
                    throw new Asn1MissingRequiredException(decrypt(-20986, 7155));
                }
            } else {
                throw new Asn1MissingRequiredException(decrypt(-20988, 12463));
            }
        } else {
            // By this point cxd and ced may already be in the buffer, since they are written
            // before chat is checked.
            throw new Asn1MissingRequiredException(decrypt(-20978, -18449));
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints the variable name followed by a heading text from decrypt at the current indent,
        // then each non-null member one level deeper in member order; null members are skipped.
        indent(_out, _level);
        _out.println(_varName + decrypt(-20977, 28272));
        if (this.cpi != null) {
            this.cpi.print(_out, decrypt(-20992, -5084), _level + 1);
        }

        if (this.car != null) {
            this.car.print(_out, decrypt(-20982, -6420), _level + 1);
        }

        if (this.puk != null) {
            this.puk.print(_out, decrypt(-20981, 22437), _level + 1);
        }

        if (this.chr != null) {
            this.chr.print(_out, decrypt(-20984, 16834), _level + 1);
        }

        if (this.chat != null) {
            this.chat.print(_out, decrypt(-20980, -15923), _level + 1);
        }

        if (this.ced != null) {
            this.ced.print(_out, decrypt(-20991, 21274), _level + 1);
        }

        if (this.cxd != null) {
            this.cxd.print(_out, decrypt(-20987, 21226), _level + 1);
        }

        // Closes at the original indent with an empty line.
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Replaces the array shared by every instance; passing null makes the next encode or decode of
     * any instance end with Asn1MissingRequiredException.
     */
    public static void setKeys(int[] newKeys) {
        keys = newKeys;
    }

    /**
     * Returns the stored reference itself, so callers can change its elements in place.
     */
    public static int[] getKeys() {
        return keys;
    }


    // Lazily unmasks an entry of the string table and caches the result
    private static String decrypt(int id, int seed) {
        // Maps id to a slot by XOR with 0xffffae02 and keeping the low 16 bits; for example id
        // -20983 has low bits 0xAE09, and 0xAE09 ^ 0xAE02 gives slot 11. The fifteen ids used in
        // this class map one to one onto slots 0 to 14.
        int slot = (id ^ 0xffffae02) & 0xffff;
        // Each slot is unmasked only on its first request; the cache is keyed by slot alone, so
        // the seed of that first call decides the text, and each id in this class is always passed
        // with the same seed.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int mask;
            // The low byte of the first character picks one of 256 fixed masks; an empty entry is
            // treated as if that byte were 0.
            switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 11;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 238;
                    break;
                case 4:
                    mask = 36;
                    break;
                case 5:
                    mask = 87;
                    break;
                case 6:
                    mask = 222;
                    break;
                case 7:
                    mask = 192;
                    break;
                case 8:
                    mask = 125;
                    break;
                case 9:
                    mask = 130;
                    break;
                case 10:
                    mask = 111;
                    break;
                case 11:
                    mask = 105;
                    break;
                case 12:
                    mask = 145;
                    break;
                case 13:
                    mask = 152;
                    break;
                case 14:
                    mask = 120;
                    break;
                case 15:
                    mask = 5;
                    break;
                case 16:
                    mask = 10;
                    break;
                case 17:
                    mask = 224;
                    break;
                case 18:
                    mask = 228;
                    break;
                case 19:
                    mask = 254;
                    break;
                case 20:
                    mask = 96;
                    break;
                case 21:
                    mask = 193;
                    break;
                case 22:
                    mask = 57;
                    break;
                case 23:
                    mask = 78;
                    break;
                case 24:
                    mask = 163;
                    break;
                case 25:
                    mask = 82;
                    break;
                case 26:
                    mask = 218;
                    break;
                case 27:
                    mask = 46;
                    break;
                case 28:
                    mask = 37;
                    break;
                case 29:
                    mask = 255;
                    break;
                case 30:
                    mask = 50;
                    break;
                case 31:
                    mask = 219;
                    break;
                case 32:
                    mask = 1;
                    break;
                case 33:
                    mask = 144;
                    break;
                case 34:
                    mask = 246;
                    break;
                case 35:
                    mask = 23;
                    break;
                case 36:
                    mask = 107;
                    break;
                case 37:
                    mask = 212;
                    break;
                case 38:
                    mask = 232;
                    break;
                case 39:
                    mask = 25;
                    break;
                case 40:
                    mask = 131;
                    break;
                case 41:
                    mask = 197;
                    break;
                case 42:
                    mask = 100;
                    break;
                case 43:
                    mask = 186;
                    break;
                case 44:
                    mask = 51;
                    break;
                case 45:
                    mask = 210;
                    break;
                case 46:
                    mask = 40;
                    break;
                case 47:
                    mask = 54;
                    break;
                case 48:
                    mask = 69;
                    break;
                case 49:
                    mask = 101;
                    break;
                case 50:
                    mask = 22;
                    break;
                case 51:
                    mask = 237;
                    break;
                case 52:
                    mask = 114;
                    break;
                case 53:
                    mask = 76;
                    break;
                case 54:
                    mask = 94;
                    break;
                case 55:
                    mask = 73;
                    break;
                case 56:
                    mask = 191;
                    break;
                case 57:
                    mask = 115;
                    break;
                case 58:
                    mask = 21;
                    break;
                case 59:
                    mask = 129;
                    break;
                case 60:
                    mask = 167;
                    break;
                case 61:
                    mask = 234;
                    break;
                case 62:
                    mask = 227;
                    break;
                case 63:
                    mask = 137;
                    break;
                case 64:
                    mask = 8;
                    break;
                case 65:
                    mask = 169;
                    break;
                case 66:
                    mask = 68;
                    break;
                case 67:
                    mask = 80;
                    break;
                case 68:
                    mask = 143;
                    break;
                case 69:
                    mask = 52;
                    break;
                case 70:
                    mask = 92;
                    break;
                case 71:
                    mask = 223;
                    break;
                case 72:
                    mask = 203;
                    break;
                case 73:
                    mask = 173;
                    break;
                case 74:
                    mask = 142;
                    break;
                case 75:
                    mask = 48;
                    break;
                case 76:
                    mask = 135;
                    break;
                case 77:
                    mask = 74;
                    break;
                case 78:
                    mask = 141;
                    break;
                case 79:
                    mask = 248;
                    break;
                case 80:
                    mask = 154;
                    break;
                case 81:
                    mask = 157;
                    break;
                case 82:
                    mask = 38;
                    break;
                case 83:
                    mask = 67;
                    break;
                case 84:
                    mask = 106;
                    break;
                case 85:
                    mask = 9;
                    break;
                case 86:
                    mask = 161;
                    break;
                case 87:
                    mask = 253;
                    break;
                case 88:
                    mask = 102;
                    break;
                case 89:
                    mask = 216;
                    break;
                case 90:
                    mask = 172;
                    break;
                case 91:
                    mask = 116;
                    break;
                case 92:
                    mask = 97;
                    break;
                case 93:
                    mask = 98;
                    break;
                case 94:
                    mask = 188;
                    break;
                case 95:
                    mask = 133;
                    break;
                case 96:
                    mask = 65;
                    break;
                case 97:
                    mask = 171;
                    break;
                case 98:
                    mask = 170;
                    break;
                case 99:
                    mask = 84;
                    break;
                case 100:
                    mask = 77;
                    break;
                case 101:
                    mask = 32;
                    break;
                case 102:
                    mask = 123;
                    break;
                case 103:
                    mask = 108;
                    break;
                case 104:
                    mask = 53;
                    break;
                case 105:
                    mask = 140;
                    break;
                case 106:
                    mask = 60;
                    break;
                case 107:
                    mask = 35;
                    break;
                case 108:
                    mask = 110;
                    break;
                case 109:
                    mask = 14;
                    break;
                case 110:
                    mask = 70;
                    break;
                case 111:
                    mask = 160;
                    break;
                case 112:
                    mask = 209;
                    break;
                case 113:
                    mask = 231;
                    break;
                case 114:
                    mask = 250;
                    break;
                case 115:
                    mask = 56;
                    break;
                case 116:
                    mask = 16;
                    break;
                case 117:
                    mask = 3;
                    break;
                case 118:
                    mask = 20;
                    break;
                case 119:
                    mask = 221;
                    break;
                case 120:
                    mask = 58;
                    break;
                case 121:
                    mask = 196;
                    break;
                case 122:
                    mask = 165;
                    break;
                case 123:
                    mask = 109;
                    break;
                case 124:
                    mask = 150;
                    break;
                case 125:
                    mask = 44;
                    break;
                case 126:
                    mask = 18;
                    break;
                case 127:
                    mask = 117;
                    break;
                case 128:
                    mask = 88;
                    break;
                case 129:
                    mask = 90;
                    break;
                case 130:
                    mask = 241;
                    break;
                case 131:
                    mask = 15;
                    break;
                case 132:
                    mask = 184;
                    break;
                case 133:
                    mask = 64;
                    break;
                case 134:
                    mask = 29;
                    break;
                case 135:
                    mask = 118;
                    break;
                case 136:
                    mask = 245;
                    break;
                case 137:
                    mask = 175;
                    break;
                case 138:
                    mask = 176;
                    break;
                case 139:
                    mask = 89;
                    break;
                case 140:
                    mask = 119;
                    break;
                case 141:
                    mask = 45;
                    break;
                case 142:
                    mask = 201;
                    break;
                case 143:
                    mask = 134;
                    break;
                case 144:
                    mask = 198;
                    break;
                case 145:
                    mask = 204;
                    break;
                case 146:
                    mask = 251;
                    break;
                case 147:
                    mask = 180;
                    break;
                case 148:
                    mask = 214;
                    break;
                case 149:
                    mask = 244;
                    break;
                case 150:
                    mask = 30;
                    break;
                case 151:
                    mask = 121;
                    break;
                case 152:
                    mask = 213;
                    break;
                case 153:
                    mask = 178;
                    break;
                case 154:
                    mask = 39;
                    break;
                case 155:
                    mask = 42;
                    break;
                case 156:
                    mask = 75;
                    break;
                case 157:
                    mask = 195;
                    break;
                case 158:
                    mask = 211;
                    break;
                case 159:
                    mask = 159;
                    break;
                case 160:
                    mask = 242;
                    break;
                case 161:
                    mask = 6;
                    break;
                case 162:
                    mask = 91;
                    break;
                case 163:
                    mask = 229;
                    break;
                case 164:
                    mask = 236;
                    break;
                case 165:
                    mask = 122;
                    break;
                case 166:
                    mask = 158;
                    break;
                case 167:
                    mask = 181;
                    break;
                case 168:
                    mask = 2;
                    break;
                case 169:
                    mask = 177;
                    break;
                case 170:
                    mask = 26;
                    break;
                case 171:
                    mask = 72;
                    break;
                case 172:
                    mask = 148;
                    break;
                case 173:
                    mask = 200;
                    break;
                case 174:
                    mask = 113;
                    break;
                case 175:
                    mask = 128;
                    break;
                case 176:
                    mask = 217;
                    break;
                case 177:
                    mask = 166;
                    break;
                case 178:
                    mask = 103;
                    break;
                case 179:
                    mask = 149;
                    break;
                case 180:
                    mask = 179;
                    break;
                case 181:
                    mask = 206;
                    break;
                case 182:
                    mask = 138;
                    break;
                case 183:
                    mask = 185;
                    break;
                case 184:
                    mask = 243;
                    break;
                case 185:
                    mask = 63;
                    break;
                case 186:
                    mask = 132;
                    break;
                case 187:
                    mask = 71;
                    break;
                case 188:
                    mask = 127;
                    break;
                case 189:
                    mask = 79;
                    break;
                case 190:
                    mask = 199;
                    break;
                case 191:
                    mask = 174;
                    break;
                case 192:
                    mask = 155;
                    break;
                case 193:
                    mask = 27;
                    break;
                case 194:
                    mask = 0;
                    break;
                case 195:
                    mask = 151;
                    break;
                case 196:
                    mask = 17;
                    break;
                case 197:
                    mask = 252;
                    break;
                case 198:
                    mask = 240;
                    break;
                case 199:
                    mask = 61;
                    break;
                case 200:
                    mask = 249;
                    break;
                case 201:
                    mask = 31;
                    break;
                case 202:
                    mask = 104;
                    break;
                case 203:
                    mask = 41;
                    break;
                case 204:
                    mask = 19;
                    break;
                case 205:
                    mask = 153;
                    break;
                case 206:
                    mask = 220;
                    break;
                case 207:
                    mask = 59;
                    break;
                case 208:
                    mask = 95;
                    break;
                case 209:
                    mask = 226;
                    break;
                case 210:
                    mask = 47;
                    break;
                case 211:
                    mask = 168;
                    break;
                case 212:
                    mask = 112;
                    break;
                case 213:
                    mask = 124;
                    break;
                case 214:
                    mask = 247;
                    break;
                case 215:
                    mask = 187;
                    break;
                case 216:
                    mask = 86;
                    break;
                case 217:
                    mask = 83;
                    break;
                case 218:
                    mask = 207;
                    break;
                case 219:
                    mask = 225;
                    break;
                case 220:
                    mask = 202;
                    break;
                case 221:
                    mask = 208;
                    break;
                case 222:
                    mask = 162;
                    break;
                case 223:
                    mask = 24;
                    break;
                case 224:
                    mask = 7;
                    break;
                case 225:
                    mask = 136;
                    break;
                case 226:
                    mask = 183;
                    break;
                case 227:
                    mask = 182;
                    break;
                case 228:
                    mask = 230;
                    break;
                case 229:
                    mask = 81;
                    break;
                case 230:
                    mask = 215;
                    break;
                case 231:
                    mask = 233;
                    break;
                case 232:
                    mask = 12;
                    break;
                case 233:
                    mask = 85;
                    break;
                case 234:
                    mask = 28;
                    break;
                case 235:
                    mask = 33;
                    break;
                case 236:
                    mask = 235;
                    break;
                case 237:
                    mask = 239;
                    break;
                case 238:
                    mask = 147;
                    break;
                case 239:
                    mask = 194;
                    break;
                case 240:
                    mask = 43;
                    break;
                case 241:
                    mask = 62;
                    break;
                case 242:
                    mask = 190;
                    break;
                case 243:
                    mask = 93;
                    break;
                case 244:
                    mask = 126;
                    break;
                case 245:
                    mask = 205;
                    break;
                case 246:
                    mask = 4;
                    break;
                case 247:
                    mask = 99;
                    break;
                case 248:
                    mask = 156;
                    break;
                case 249:
                    mask = 164;
                    break;
                case 250:
                    mask = 34;
                    break;
                case 251:
                    mask = 146;
                    break;
                case 252:
                    mask = 139;
                    break;
                case 253:
                    mask = 55;
                    break;
                case 254:
                    mask = 189;
                    break;
                default:
                    mask = 66;
                    break;
            }

            // The low byte of seed minus the mask, wrapped into 0 to 255, starts the key for even
            // positions. For seed 18032 (0x4670) and a mask of 130, 0x70 = 112 minus 130 is -18,
            // wrapped to 238.
            int evenKey = (seed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }

            // The upper byte of the low 16 bits of seed gives the odd-position key the same way;
            // for seed 18032 that byte is 0x46 = 70, so 70 - 130 = -60, wrapped to 196. A negative
            // seed such as -18449 is first cut to 0xB7EF, giving bytes 0xEF and 0xB7.
            int oddKey = ((seed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use separate key streams, each advanced after every character
            // it unmasks.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The next key is the old key rotated right by 3 within 8 bits, XORed with the
                    // character just unmasked and kept to 8 bits; for example key 238 (11101110)
                    // rotates to 11011101 = 221 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            // Interned and stored in the slot so later requests return the same instance.
            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }
}
