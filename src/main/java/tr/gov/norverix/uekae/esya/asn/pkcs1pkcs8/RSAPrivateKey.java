/*
 * Holds the nine INTEGER parts of an RSA private key (a version plus eight big integers) and
 * converts them to and from a BER-encoded SEQUENCE. decode reads the parts in one fixed order and
 * fails as soon as one is missing. encode writes them in the opposite order and then adds the
 * SEQUENCE header. print dumps whichever parts are set. Every exception message and print label
 * comes from decodeString, which decodes and caches entries of a static table that the class's
 * static initializer builds before any instance method can run.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Version;

/**
 * ASN.1 value type whose nine public fields are read and written directly by callers. The fields
 * must all be non-null before encode is called, because encode rejects a null field.
 */
public class RSAPrivateKey extends Asn1Type {

	/**
	 * Fixed serialization id, so that serialized forms stay compatible across builds that keep
	 * this value.
	 */
	private static final long	serialVersionUID	= 55L;
	/**
	 * Version part. It is decoded and encoded as the first INTEGER of the sequence, ahead of all
	 * the big-integer parts.
	 */
	public Version version;
	public Asn1BigInteger modulus;
	public Asn1BigInteger publicExponent;
	public Asn1BigInteger privateExponent;
	public Asn1BigInteger prime1;
	public Asn1BigInteger prime2;
	public Asn1BigInteger exponent1;
	public Asn1BigInteger exponent2;
	public Asn1BigInteger coefficient;

	/**
	 * Leaves every part null through init. The object is then only usable as a target for decode,
	 * or after the caller fills all nine fields.
	 */
	public RSAPrivateKey() {
		init();
	}

	/**
	 * Stores the given references as they are, without copying or checking them. A null argument
	 * is accepted here and only fails later, in encode.
	 */
	public RSAPrivateKey(Version new_version, Asn1BigInteger new_modulus,
			Asn1BigInteger new_publicExponent,
			Asn1BigInteger new_privateExponent, Asn1BigInteger new_prime1,
			Asn1BigInteger new_prime2, Asn1BigInteger new_exponent1,
			Asn1BigInteger new_exponent2, Asn1BigInteger new_coefficient) {
		version = new_version;
		modulus = new_modulus;
		publicExponent = new_publicExponent;
		privateExponent = new_privateExponent;
		prime1 = new_prime1;
		prime2 = new_prime2;
		exponent1 = new_exponent1;
		exponent2 = new_exponent2;
		coefficient = new_coefficient;
	}

	/**
	 * Same as the other full constructor, except that the version arrives as a plain number and is
	 * wrapped into a new Version.
	 */
	public RSAPrivateKey(long new_version, Asn1BigInteger new_modulus,
			Asn1BigInteger new_publicExponent,
			Asn1BigInteger new_privateExponent, Asn1BigInteger new_prime1,
			Asn1BigInteger new_prime2, Asn1BigInteger new_exponent1,
			Asn1BigInteger new_exponent2, Asn1BigInteger new_coefficient) {

		// The number is not range-checked here; any limits come from the Version type.
		version = new Version(new_version);

		modulus = new_modulus;
		publicExponent = new_publicExponent;
		privateExponent = new_privateExponent;
		prime1 = new_prime1;
		prime2 = new_prime2;
		exponent1 = new_exponent1;
		exponent2 = new_exponent2;
		coefficient = new_coefficient;
	}

	/**
	 * Resets every part to null. decode calls this first so that no part from an earlier decode
	 * survives a failed or partial one.
	 */
	public void init() {
		version = null;
		modulus = null;
		publicExponent = null;
		privateExponent = null;
		prime1 = null;
		prime2 = null;
		exponent1 = null;
		exponent2 = null;
		coefficient = null;
	}

	/**
	 * Fills the parts from a BER buffer, and a failure stops the read at the first part that is
	 * absent. When explicit is true the SEQUENCE tag and length are read from the buffer;
	 * otherwise the caller has already consumed them and passes the content length in implicitLen.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
		// Content length of the sequence, which limits how far the element scan below may read.
		int len = 0;

		// matchTag consumes the SEQUENCE header and returns its content length; a different tag
		// makes it fail before any field is touched.
		if (explicit)
			len = matchTag(_buf, Asn1Tag.SEQUENCE);
		else
			len = implicitLen;

		// Clearing happens after the header match, so a header mismatch leaves the earlier values
		// in place. Any failure after this point leaves the object partly filled.
		init();

		// Tracks progress inside the sequence's content length. Each matchElemTag and the final
		// expired check are measured against it.
		Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_buf, len);
		IntHolder _lenHolder = new IntHolder();
		// Each part must be a universal primitive tag number 2 (INTEGER), in this fixed order.
		// When the expected tag is absent, decoding stops with a missing-required error and no
		// later part is read.
		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			version = new Version();
			version.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22344,
					-15405));

		// Second INTEGER: the modulus. The same tag test as the version is applied; only the
		// position in the order tells the parts apart.
		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			modulus = new Asn1BigInteger();
			modulus.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22345,
					-21410));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			publicExponent = new Asn1BigInteger();
			publicExponent.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22350,
					72));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			privateExponent = new Asn1BigInteger();
			privateExponent.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22346,
					-29345));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			prime1 = new Asn1BigInteger();
			prime1.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22343,
					-4052));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			prime2 = new Asn1BigInteger();
			prime2.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22341,
					6487));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			exponent1 = new Asn1BigInteger();
			exponent1.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22347,
					21457));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			exponent2 = new Asn1BigInteger();
			exponent2.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22348,
					20668));

		if (_c.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
			coefficient = new Asn1BigInteger();
			coefficient.decode(_buf, true, _lenHolder.value);
		} else
			throw new Asn1MissingRequiredException(_buf, decodeString(-22365,
					11675));

		// Once all nine parts are read, leftover content is inspected only if the context is not
		// yet expired.
		if (!_c.expired()) {
			// Only one more INTEGER after the coefficient is rejected, as an ordering error. Any
			// other trailing element is not checked by this method.
			Asn1Tag tag = _buf.peekTag();
			if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2))
				throw new Asn1SeqOrderException();
		}
	}

	/**
	 * Returns the number of bytes added to the buffer. The parts are written from coefficient back
	 * to version, the reverse of decode's order, and the SEQUENCE header comes last. That order
	 * fits a buffer filled from its end toward its start.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit)
			throws Asn1Exception {
		// Running byte count. The header length written below is derived from it, so every part's
		// size must be added before the header.
		int _total_size = 0;

		// Each part is required. The first null one met, starting from coefficient, throws, and
		// the parts already encoded before it stay counted only in this local total.
		if (coefficient != null) {
			_total_size += coefficient.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22352, -9848));

		if (exponent2 != null) {
			_total_size += exponent2.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22349, -28479));

		if (exponent1 != null) {
			_total_size += exponent1.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22337, 10054));

		if (prime2 != null) {
			_total_size += prime2.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22367, -15164));

		if (prime1 != null) {
			_total_size += prime1.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22351, -29591));

		if (privateExponent != null) {
			_total_size += privateExponent.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22368, 20862));

		if (publicExponent != null) {
			_total_size += publicExponent.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22342, 4814));

		if (modulus != null) {
			_total_size += modulus.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22338, 13553));

		// Version is encoded last, which puts it at the front of the finished content.
		if (version != null) {
			_total_size += version.encode(_buf, true);
		} else
			throw new Asn1MissingRequiredException(decodeString(-22339, -1406));

		// With _explicit false, only the content is produced. A caller that adds its own tag must
		// then use the returned size as the length.
		if (_explicit) {
			// The header length is the content size alone. The header's own bytes are then added,
			// so for 300 content bytes a 4-byte header makes the return 304.
			_total_size += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
					_total_size);
		}

		// Content size only when _explicit is false; content plus header otherwise.
		return _total_size;
	}

	/**
	 * Prints the variable name with a decoded suffix at the given indent, then each non-null part
	 * one level deeper. Null parts are skipped silently instead of failing as they do in encode.
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		// The label pairs used below are the same argument pairs encode passes for its errors, so
		// each label is decoded once and then served from the cache.
		_out.println(_varName + decodeString(-22340, 28076));

		// The pair (-22339, -1406) selects table index 12, because -22339 is 0xA8BD in the low 16
		// bits and 0xA8BD XOR 0xA8B1 = 0x0C.
		if (version != null)
			version.print(_out, decodeString(-22339, -1406), _level + 1);

		if (modulus != null)
			modulus.print(_out, decodeString(-22338, 13553), _level + 1);

		if (publicExponent != null)
			publicExponent
					.print(_out, decodeString(-22342, 4814), _level + 1);

		if (privateExponent != null)
			privateExponent.print(_out, decodeString(-22368, 20862),
					_level + 1);

		if (prime1 != null)
			prime1.print(_out, decodeString(-22351, -29591), _level + 1);

		if (prime2 != null)
			prime2.print(_out, decodeString(-22367, -15164), _level + 1);

		if (exponent1 != null)
			exponent1.print(_out, decodeString(-22337, 10054), _level + 1);

		if (exponent2 != null)
			exponent2.print(_out, decodeString(-22349, -28479), _level + 1);

		if (coefficient != null)
			coefficient.print(_out, decodeString(-22352, -9848), _level + 1);

		// Closes the block at the caller's indent level with an empty line.
		indent(_out, _level);
		_out.println("");
	}

    /**
     * Raw table entries filled once by the static initializer. Each entry is indexed by the value
     * decodeString derives from its first argument.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache with one slot per raw entry. A null slot means the entry has not been decoded
     * yet.
     */
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed string table that decodeString works on.
    static {
        // Nineteen slots, matching the size of the decoded cache. A table yielding more entries
        // would overflow this array through count++.
        String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first entry's length is fixed. Every later length is read from the character that
        // precedes the entry in data.
        int chunkLength = 6;
        // Starts at -1 because each pass increments it before reading. That increment steps past
        // the length character that the previous pass left position on.
        int position = -1;
        // Per-block base key, combined with a position-dependent mask for each character.
        int xorKey = 47;
        // Set once the second block has started, so that block's end stops the loop instead of
        // restarting it.
        boolean lastPart = false;
        while (true) {
            position++;
            // Takes the next chunkLength characters, starting at position.
            char[] chars = (data.isEmpty() ? "" : data.substring(position, position + chunkLength)).toCharArray();
            int k = 0;
            while (k < chars.length) {
                int mask;
                // The mask repeats every seven characters. For example, k = 9 uses case 2, so mask
                // 100, and the character is XORed with 47 ^ 100 = 75 in the first block.
                switch (k % 7) {
                    case 0:
                        mask = 32;
                        break;
                    case 1:
                        mask = 74;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 66;
                        break;
                }
                // XOR undoes itself, so the same key and mask applied again would give back the
                // stored character.
                chars[k] = (char) (chars[k] ^ (xorKey ^ mask));
                k++;
            }
            // Interned so that equal entries share one String instance.
            strings[count++] = new String(chars).intern();
            // Moves past the entry just read. If data remains, the character there is the next
            // entry's length and the loop continues with it.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The end of a block is reached. After the second block the table is complete.
            if (lastPart) {
                break;
            }
            // the second block of the table uses its own chunk length and key
            data = "";
            // The second block is read the same way, but its first entry has length 15 and the
            // base key is 9.
            dataLength = data.length();
            chunkLength = 15;
            position = -1;
            xorKey = 9;
            lastPart = true;
        }
        // Published only after both blocks are read, so decodeString never sees a half-built
        // table.
        encodedStrings = strings;
        // Sized to the raw table so that every valid index has a cache slot.
        decodedStrings = new String[19];
        // Runs after both tables are assigned, as the last step of class initialization.
        setKey(KeyHolder.key);
    }

    // Decodes and caches the table entry selected by the first argument, keyed by the second.
    private static String decodeString(int inStr1, int inStr2) {

        // Position in a fixed 256-entry substitution table, chosen by the low byte of the entry's
        // first character. Both running keys start from it.
        int keystreamPtr;
        int key1;
        int key2;
        char[] encodedString;
        int strIndex;

        // Recovers the table index from the first argument. For example, -22344 has low 16 bits
        // 0xA8B8, and 0xA8B8 XOR 0xA8B1 = 9. An index of 19 or more would fall outside both
        // arrays.
        strIndex = (inStr1 ^ 0xffffa8b1) & 0xffff;

        // Decodes at most once per index. Later calls return the cached String.
        if (decodedStrings[strIndex] == null) {
            // toCharArray gives a fresh array, so decoding in place leaves the raw table
            // unchanged.
            encodedString = encodedStrings[strIndex].toCharArray();

            // An empty entry has no first character and uses the case-0 value. The switch maps
            // every byte 0 to 255 to a distinct value in 0 to 255.
            switch (encodedString.length == 0 ? 0 : encodedString[0] & 255) {
                case 0:
                    keystreamPtr = 145;
                    break;
                case 1:
                    keystreamPtr = 88;
                    break;
                case 2:
                    keystreamPtr = 214;
                    break;
                case 3:
                    keystreamPtr = 246;
                    break;
                case 4:
                    keystreamPtr = 232;
                    break;
                case 5:
                    keystreamPtr = 168;
                    break;
                case 6:
                    keystreamPtr = 46;
                    break;
                case 7:
                    keystreamPtr = 179;
                    break;
                case 8:
                    keystreamPtr = 100;
                    break;
                case 9:
                    keystreamPtr = 161;
                    break;
                case 10:
                    keystreamPtr = 5;
                    break;
                case 11:
                    keystreamPtr = 90;
                    break;
                case 12:
                    keystreamPtr = 107;
                    break;
                case 13:
                    keystreamPtr = 216;
                    break;
                case 14:
                    keystreamPtr = 250;
                    break;
                case 15:
                    keystreamPtr = 69;
                    break;
                case 16:
                    keystreamPtr = 9;
                    break;
                case 17:
                    keystreamPtr = 166;
                    break;
                case 18:
                    keystreamPtr = 253;
                    break;
                case 19:
                    keystreamPtr = 40;
                    break;
                case 20:
                    keystreamPtr = 103;
                    break;
                case 21:
                    keystreamPtr = 65;
                    break;
                case 22:
                    keystreamPtr = 7;
                    break;
                case 23:
                    keystreamPtr = 87;
                    break;
                case 24:
                    keystreamPtr = 159;
                    break;
                case 25:
                    keystreamPtr = 238;
                    break;
                case 26:
                    keystreamPtr = 174;
                    break;
                case 27:
                    keystreamPtr = 180;
                    break;
                case 28:
                    keystreamPtr = 151;
                    break;
                case 29:
                    keystreamPtr = 195;
                    break;
                case 30:
                    keystreamPtr = 106;
                    break;
                case 31:
                    keystreamPtr = 33;
                    break;
                case 32:
                    keystreamPtr = 247;
                    break;
                case 33:
                    keystreamPtr = 140;
                    break;
                case 34:
                    keystreamPtr = 37;
                    break;
                case 35:
                    keystreamPtr = 158;
                    break;
                case 36:
                    keystreamPtr = 120;
                    break;
                case 37:
                    keystreamPtr = 113;
                    break;
                case 38:
                    keystreamPtr = 47;
                    break;
                case 39:
                    keystreamPtr = 227;
                    break;
                case 40:
                    keystreamPtr = 154;
                    break;
                case 41:
                    keystreamPtr = 108;
                    break;
                case 42:
                    keystreamPtr = 147;
                    break;
                case 43:
                    keystreamPtr = 101;
                    break;
                case 44:
                    keystreamPtr = 56;
                    break;
                case 45:
                    keystreamPtr = 55;
                    break;
                case 46:
                    keystreamPtr = 109;
                    break;
                case 47:
                    keystreamPtr = 26;
                    break;
                case 48:
                    keystreamPtr = 73;
                    break;
                case 49:
                    keystreamPtr = 53;
                    break;
                case 50:
                    keystreamPtr = 198;
                    break;
                case 51:
                    keystreamPtr = 124;
                    break;
                case 52:
                    keystreamPtr = 85;
                    break;
                case 53:
                    keystreamPtr = 119;
                    break;
                case 54:
                    keystreamPtr = 61;
                    break;
                case 55:
                    keystreamPtr = 71;
                    break;
                case 56:
                    keystreamPtr = 32;
                    break;
                case 57:
                    keystreamPtr = 143;
                    break;
                case 58:
                    keystreamPtr = 60;
                    break;
                case 59:
                    keystreamPtr = 97;
                    break;
                case 60:
                    keystreamPtr = 3;
                    break;
                case 61:
                    keystreamPtr = 249;
                    break;
                case 62:
                    keystreamPtr = 248;
                    break;
                case 63:
                    keystreamPtr = 1;
                    break;
                case 64:
                    keystreamPtr = 160;
                    break;
                case 65:
                    keystreamPtr = 175;
                    break;
                case 66:
                    keystreamPtr = 194;
                    break;
                case 67:
                    keystreamPtr = 212;
                    break;
                case 68:
                    keystreamPtr = 43;
                    break;
                case 69:
                    keystreamPtr = 178;
                    break;
                case 70:
                    keystreamPtr = 133;
                    break;
                case 71:
                    keystreamPtr = 185;
                    break;
                case 72:
                    keystreamPtr = 63;
                    break;
                case 73:
                    keystreamPtr = 224;
                    break;
                case 74:
                    keystreamPtr = 14;
                    break;
                case 75:
                    keystreamPtr = 202;
                    break;
                case 76:
                    keystreamPtr = 66;
                    break;
                case 77:
                    keystreamPtr = 241;
                    break;
                case 78:
                    keystreamPtr = 152;
                    break;
                case 79:
                    keystreamPtr = 167;
                    break;
                case 80:
                    keystreamPtr = 49;
                    break;
                case 81:
                    keystreamPtr = 188;
                    break;
                case 82:
                    keystreamPtr = 204;
                    break;
                case 83:
                    keystreamPtr = 15;
                    break;
                case 84:
                    keystreamPtr = 102;
                    break;
                case 85:
                    keystreamPtr = 135;
                    break;
                case 86:
                    keystreamPtr = 233;
                    break;
                case 87:
                    keystreamPtr = 210;
                    break;
                case 88:
                    keystreamPtr = 19;
                    break;
                case 89:
                    keystreamPtr = 236;
                    break;
                case 90:
                    keystreamPtr = 77;
                    break;
                case 91:
                    keystreamPtr = 80;
                    break;
                case 92:
                    keystreamPtr = 123;
                    break;
                case 93:
                    keystreamPtr = 191;
                    break;
                case 94:
                    keystreamPtr = 31;
                    break;
                case 95:
                    keystreamPtr = 173;
                    break;
                case 96:
                    keystreamPtr = 42;
                    break;
                case 97:
                    keystreamPtr = 163;
                    break;
                case 98:
                    keystreamPtr = 17;
                    break;
                case 99:
                    keystreamPtr = 231;
                    break;
                case 100:
                    keystreamPtr = 207;
                    break;
                case 101:
                    keystreamPtr = 126;
                    break;
                case 102:
                    keystreamPtr = 84;
                    break;
                case 103:
                    keystreamPtr = 254;
                    break;
                case 104:
                    keystreamPtr = 29;
                    break;
                case 105:
                    keystreamPtr = 122;
                    break;
                case 106:
                    keystreamPtr = 200;
                    break;
                case 107:
                    keystreamPtr = 36;
                    break;
                case 108:
                    keystreamPtr = 96;
                    break;
                case 109:
                    keystreamPtr = 91;
                    break;
                case 110:
                    keystreamPtr = 129;
                    break;
                case 111:
                    keystreamPtr = 13;
                    break;
                case 112:
                    keystreamPtr = 225;
                    break;
                case 113:
                    keystreamPtr = 155;
                    break;
                case 114:
                    keystreamPtr = 242;
                    break;
                case 115:
                    keystreamPtr = 76;
                    break;
                case 116:
                    keystreamPtr = 142;
                    break;
                case 117:
                    keystreamPtr = 81;
                    break;
                case 118:
                    keystreamPtr = 171;
                    break;
                case 119:
                    keystreamPtr = 243;
                    break;
                case 120:
                    keystreamPtr = 156;
                    break;
                case 121:
                    keystreamPtr = 54;
                    break;
                case 122:
                    keystreamPtr = 169;
                    break;
                case 123:
                    keystreamPtr = 148;
                    break;
                case 124:
                    keystreamPtr = 41;
                    break;
                case 125:
                    keystreamPtr = 182;
                    break;
                case 126:
                    keystreamPtr = 146;
                    break;
                case 127:
                    keystreamPtr = 192;
                    break;
                case 128:
                    keystreamPtr = 149;
                    break;
                case 129:
                    keystreamPtr = 234;
                    break;
                case 130:
                    keystreamPtr = 8;
                    break;
                case 131:
                    keystreamPtr = 177;
                    break;
                case 132:
                    keystreamPtr = 86;
                    break;
                case 133:
                    keystreamPtr = 95;
                    break;
                case 134:
                    keystreamPtr = 70;
                    break;
                case 135:
                    keystreamPtr = 230;
                    break;
                case 136:
                    keystreamPtr = 22;
                    break;
                case 137:
                    keystreamPtr = 99;
                    break;
                case 138:
                    keystreamPtr = 172;
                    break;
                case 139:
                    keystreamPtr = 244;
                    break;
                case 140:
                    keystreamPtr = 44;
                    break;
                case 141:
                    keystreamPtr = 57;
                    break;
                case 142:
                    keystreamPtr = 153;
                    break;
                case 143:
                    keystreamPtr = 82;
                    break;
                case 144:
                    keystreamPtr = 6;
                    break;
                case 145:
                    keystreamPtr = 127;
                    break;
                case 146:
                    keystreamPtr = 219;
                    break;
                case 147:
                    keystreamPtr = 128;
                    break;
                case 148:
                    keystreamPtr = 221;
                    break;
                case 149:
                    keystreamPtr = 203;
                    break;
                case 150:
                    keystreamPtr = 125;
                    break;
                case 151:
                    keystreamPtr = 92;
                    break;
                case 152:
                    keystreamPtr = 115;
                    break;
                case 153:
                    keystreamPtr = 213;
                    break;
                case 154:
                    keystreamPtr = 45;
                    break;
                case 155:
                    keystreamPtr = 211;
                    break;
                case 156:
                    keystreamPtr = 150;
                    break;
                case 157:
                    keystreamPtr = 30;
                    break;
                case 158:
                    keystreamPtr = 131;
                    break;
                case 159:
                    keystreamPtr = 27;
                    break;
                case 160:
                    keystreamPtr = 144;
                    break;
                case 161:
                    keystreamPtr = 34;
                    break;
                case 162:
                    keystreamPtr = 217;
                    break;
                case 163:
                    keystreamPtr = 68;
                    break;
                case 164:
                    keystreamPtr = 245;
                    break;
                case 165:
                    keystreamPtr = 220;
                    break;
                case 166:
                    keystreamPtr = 16;
                    break;
                case 167:
                    keystreamPtr = 162;
                    break;
                case 168:
                    keystreamPtr = 139;
                    break;
                case 169:
                    keystreamPtr = 35;
                    break;
                case 170:
                    keystreamPtr = 18;
                    break;
                case 171:
                    keystreamPtr = 199;
                    break;
                case 172:
                    keystreamPtr = 38;
                    break;
                case 173:
                    keystreamPtr = 59;
                    break;
                case 174:
                    keystreamPtr = 209;
                    break;
                case 175:
                    keystreamPtr = 20;
                    break;
                case 176:
                    keystreamPtr = 118;
                    break;
                case 177:
                    keystreamPtr = 114;
                    break;
                case 178:
                    keystreamPtr = 2;
                    break;
                case 179:
                    keystreamPtr = 197;
                    break;
                case 180:
                    keystreamPtr = 138;
                    break;
                case 181:
                    keystreamPtr = 229;
                    break;
                case 182:
                    keystreamPtr = 111;
                    break;
                case 183:
                    keystreamPtr = 239;
                    break;
                case 184:
                    keystreamPtr = 223;
                    break;
                case 185:
                    keystreamPtr = 183;
                    break;
                case 186:
                    keystreamPtr = 116;
                    break;
                case 187:
                    keystreamPtr = 164;
                    break;
                case 188:
                    keystreamPtr = 67;
                    break;
                case 189:
                    keystreamPtr = 21;
                    break;
                case 190:
                    keystreamPtr = 170;
                    break;
                case 191:
                    keystreamPtr = 215;
                    break;
                case 192:
                    keystreamPtr = 12;
                    break;
                case 193:
                    keystreamPtr = 25;
                    break;
                case 194:
                    keystreamPtr = 50;
                    break;
                case 195:
                    keystreamPtr = 11;
                    break;
                case 196:
                    keystreamPtr = 24;
                    break;
                case 197:
                    keystreamPtr = 72;
                    break;
                case 198:
                    keystreamPtr = 165;
                    break;
                case 199:
                    keystreamPtr = 4;
                    break;
                case 200:
                    keystreamPtr = 201;
                    break;
                case 201:
                    keystreamPtr = 0;
                    break;
                case 202:
                    keystreamPtr = 94;
                    break;
                case 203:
                    keystreamPtr = 184;
                    break;
                case 204:
                    keystreamPtr = 132;
                    break;
                case 205:
                    keystreamPtr = 218;
                    break;
                case 206:
                    keystreamPtr = 237;
                    break;
                case 207:
                    keystreamPtr = 157;
                    break;
                case 208:
                    keystreamPtr = 181;
                    break;
                case 209:
                    keystreamPtr = 205;
                    break;
                case 210:
                    keystreamPtr = 39;
                    break;
                case 211:
                    keystreamPtr = 58;
                    break;
                case 212:
                    keystreamPtr = 222;
                    break;
                case 213:
                    keystreamPtr = 187;
                    break;
                case 214:
                    keystreamPtr = 134;
                    break;
                case 215:
                    keystreamPtr = 28;
                    break;
                case 216:
                    keystreamPtr = 228;
                    break;
                case 217:
                    keystreamPtr = 206;
                    break;
                case 218:
                    keystreamPtr = 235;
                    break;
                case 219:
                    keystreamPtr = 251;
                    break;
                case 220:
                    keystreamPtr = 62;
                    break;
                case 221:
                    keystreamPtr = 255;
                    break;
                case 222:
                    keystreamPtr = 141;
                    break;
                case 223:
                    keystreamPtr = 176;
                    break;
                case 224:
                    keystreamPtr = 186;
                    break;
                case 225:
                    keystreamPtr = 136;
                    break;
                case 226:
                    keystreamPtr = 51;
                    break;
                case 227:
                    keystreamPtr = 208;
                    break;
                case 228:
                    keystreamPtr = 240;
                    break;
                case 229:
                    keystreamPtr = 137;
                    break;
                case 230:
                    keystreamPtr = 10;
                    break;
                case 231:
                    keystreamPtr = 93;
                    break;
                case 232:
                    keystreamPtr = 79;
                    break;
                case 233:
                    keystreamPtr = 52;
                    break;
                case 234:
                    keystreamPtr = 23;
                    break;
                case 235:
                    keystreamPtr = 98;
                    break;
                case 236:
                    keystreamPtr = 74;
                    break;
                case 237:
                    keystreamPtr = 252;
                    break;
                case 238:
                    keystreamPtr = 78;
                    break;
                case 239:
                    keystreamPtr = 196;
                    break;
                case 240:
                    keystreamPtr = 130;
                    break;
                case 241:
                    keystreamPtr = 226;
                    break;
                case 242:
                    keystreamPtr = 190;
                    break;
                case 243:
                    keystreamPtr = 75;
                    break;
                case 244:
                    keystreamPtr = 48;
                    break;
                case 245:
                    keystreamPtr = 117;
                    break;
                case 246:
                    keystreamPtr = 105;
                    break;
                case 247:
                    keystreamPtr = 193;
                    break;
                case 248:
                    keystreamPtr = 64;
                    break;
                case 249:
                    keystreamPtr = 112;
                    break;
                case 250:
                    keystreamPtr = 104;
                    break;
                case 251:
                    keystreamPtr = 83;
                    break;
                case 252:
                    keystreamPtr = 89;
                    break;
                case 253:
                    keystreamPtr = 121;
                    break;
                case 254:
                    keystreamPtr = 189;
                    break;
                default:
                    keystreamPtr = 110;
                    break;
            }

            // Keeps the selected value within one byte, the range of the key arithmetic below.
            keystreamPtr &= 255;

            // The low byte of the second argument, minus the selected value, modulo 256. For
            // example, -1406 has low 16 bits 0xFA82, so the low byte is 130, and with a selected
            // value of 145 this gives 130 - 145 + 256 = 241.
            key1 = (inStr2 & 255) - keystreamPtr;
            if (key1 < 0) {
                key1 += 256;
            }

            // The same calculation on the second byte of the second argument. For -1406 that byte
            // is 0xFA = 250, so with 145 this gives 105.
            key2 = ((inStr2 & 0xffff) >>> 8) - keystreamPtr;
            if (key2 < 0) {
                key2 += 256;
            }

            // Characters at even positions use key1 and characters at odd positions use key2. Each
            // key evolves only with its own positions.
            for (int j = 0; j < encodedString.length; j++) {
                if (j % 2 == 0) {
                    // XORs with the current key, which changes the character to its decoded value
                    // in place.
                    encodedString[j] = (char) (encodedString[j] ^ key1);

                    // Rotates the 8-bit key right by three bits. For example, 241 (11110001)
                    // becomes 62 (00111110).
                    key1 = (key1 >>> 3 | key1 << 5) & 255;
                    // Mixes the character just decoded into the key. Every later character
                    // therefore depends on all earlier ones at the same parity, so a wrong key or
                    // a wrong byte corrupts the rest of that parity.
                    key1 = (key1 ^ encodedString[j]) & 255;
                } else {
                    // Same step for odd positions, using the second key.
                    encodedString[j] = (char) (encodedString[j] ^ key2);

                    // Same right rotation by three bits, applied to the odd-position key.
                    key2 = (key2 >>> 3 | key2 << 5) & 255;
                    // Feeds the decoded odd character back into the second key.
                    key2 = (key2 ^ encodedString[j]) & 255;
                }
            }

            // Caches the result. If two threads decode the same index at once, both compute the
            // same value and either write is kept.
            decodedStrings[strIndex] = new String(encodedString).intern();
        }

        // Returns the cached text, whether it was decoded just now or on an earlier call.
        return decodedStrings[strIndex];
    }

}
