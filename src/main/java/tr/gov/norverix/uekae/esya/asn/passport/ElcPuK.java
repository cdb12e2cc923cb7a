/*
 * Encodes, decodes and prints an ASN.1 BER structure under an APPLICATION 73 constructed tag. The
 * structure holds a required object identifier, five optional context-tagged octet strings [1] to
 * [5], a required octet string [6] and an optional integer [7]. decode reads the fields in tag
 * order through an Asn1BerDecodeContext bounded by the outer length and checks that each field
 * consumed exactly its declared length. encode writes the same fields last to first and adds the
 * outer tag at the end. Both methods read shared static key state from PassportCVCertificateBody
 * and throw when it is null, and some exception messages and the print header come from
 * decodeString, which unmasks strings prepared once by the static initializer.
 */
package tr.gov.norverix.uekae.esya.asn.passport;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ElcPuK extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Outer tag matched by decode and written by encode only when explicit is true; with implicit
     * tagging the caller supplies the length instead.
     */
    public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 73);

	/**
	 * Only oid and y are required by decode and encode; every other field may stay null, and a
	 * null field is neither encoded nor printed.
	 */
	public Asn1ObjectIdentifier		oid;
	public Asn1OctetString		p;
	public Asn1OctetString		a;
	public Asn1OctetString		coefficientB;
	public Asn1OctetString		g;
	public Asn1OctetString		r;
	public Asn1OctetString		y;
	public Asn1Integer		f;

    /**
     * Starts with every field null, so a value must be assigned to oid and y before encode can
     * succeed.
     */
    public ElcPuK () {
        init ();
    }

    /**
     * Takes the wrapper objects as given; a null argument leaves that field absent from the
     * encoding, which is an error only for oid and y.
     */
    public ElcPuK (Asn1ObjectIdentifier oid, 
                    Asn1OctetString p, 
                    Asn1OctetString a, 
                    Asn1OctetString coefficientB, 
                    Asn1OctetString g, 
                    Asn1OctetString r, 
                    Asn1OctetString y, 
                    Asn1Integer f) {
        this.oid = oid;
        this.p = p;
        this.a = a;
        this.coefficientB = coefficientB;
        this.g = g;
        this.r = r;
        this.y = y;
        this.f = f;
    }

    /**
     * Sets just the two required fields, so encode emits only the identifier and the [6] octet
     * string.
     */
    public ElcPuK (Asn1ObjectIdentifier oid, 
                    Asn1OctetString y) {
        this.oid = oid;
        this.y = y;
    }

    /**
     * Wraps each raw value in a new ASN.1 object, so every optional field, including the integer
     * f, ends up present in the encoding.
     */
    public ElcPuK (int[] oid, 
                    byte[] p, 
                    byte[] a, 
                    byte[] coefficientB, 
                    byte[] g, 
                    byte[] r, 
                    byte[] y, 
                    long f) {
        this.oid = new Asn1ObjectIdentifier (oid);
        this.p = new Asn1OctetString (p);
        this.a = new Asn1OctetString (a);
        this.coefficientB = new Asn1OctetString (coefficientB);
        this.g = new Asn1OctetString (g);
        this.r = new Asn1OctetString (r);
        this.y = new Asn1OctetString (y);
        this.f = new Asn1Integer (f);
    }

    /**
     * Raw-array form of the two-field constructor; the optional fields stay null.
     */
    public ElcPuK (int[] oid, 
                    byte[] y) {
        this.oid = new Asn1ObjectIdentifier (oid);
        this.y = new Asn1OctetString (y);
    }

    /**
     * decode calls this after the outer tag is matched, so a reused instance keeps no field from
     * an earlier message when an optional field is missing from the new one.
     */
    public void init () {
        oid = null;
        p = null;
        a = null;
        coefficientB = null;
        g = null;
        r = null;
        y = null;
        f = null;
    }

    /**
     * Reads the fields in the order oid, [1] to [5], [6], [7], throwing
     * Asn1MissingRequiredException when oid or [6] is absent, Asn1InvalidLengthException when a
     * field's content does not match its declared length, and Asn1SeqOrderException when a known
     * tag is left over.
     */
    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    	// The shared keys are read once here; the null checks below all test this snapshot, not a
    	// fresh value.
    	int[] keys = PassportCVCertificateBody.getKeys();
        int elemLen = implicitLength;
        // With explicit tagging the outer TAG must come first and its length bounds the context;
        // otherwise implicitLength, set by the caller, is used as it stands.
        if (explicit) {
            try {
                elemLen = matchTag (buffer, TAG);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        init ();
        // The context limits matchElemTag to the bytes of this structure, so a tag belonging to
        // the next element is not taken as one of these fields.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, elemLen);
        IntHolder lenHolder = new IntHolder();
        try {
            // The identifier keeps its own universal tag, so it is decoded with explicit true,
            // while the context-tagged fields below are implicit and decoded with explicit false
            // using the length found by matchElemTag.
            if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, lenHolder, false)) {
                oid = new Asn1ObjectIdentifier();
                oid.decode(buffer, true, lenHolder.value);
                // A null keys snapshot makes decode fail here, after the identifier has already
                // been read from the buffer.
                if (keys == null) {
                    throw new Asn1MissingRequiredException(buffer, decodeString(-20243, -29764));
                }
                if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, lenHolder, true)) {
                    // Byte count before the field is decoded; the difference afterwards is the
                    // number of bytes the field really used.
                    int sublen = buffer.getByteCount();
                    p = new Asn1OctetString();
                    p.decode(buffer, false, lenHolder.value);
                    int actualSubLen = buffer.getByteCount() - sublen;
                    // For example, a declared length of 32 with only 31 bytes consumed throws,
                    // while an indefinite length skips this check because no fixed size was
                    // declared.
                    if (actualSubLen != lenHolder.value) {
                        if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                            throw new Asn1InvalidLengthException();
                        }
                    }
                }
                // Fields [2] to [5] repeat the [1] pattern; each is optional and is tried only at
                // its place in the order, so one that arrives after a later tag is not picked up
                // here.
                if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, lenHolder, true)) {
                    int sublen = buffer.getByteCount();
                    a = new Asn1OctetString();
                    a.decode(buffer, false, lenHolder.value);
                    int actualSubLen = buffer.getByteCount() - sublen;
                    if (actualSubLen != lenHolder.value) {
                        if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                            throw new Asn1InvalidLengthException();
                        }
                    }
                }
                if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 3, lenHolder, true)) {
                    int sublen = buffer.getByteCount();
                    coefficientB = new Asn1OctetString();
                    coefficientB.decode(buffer, false, lenHolder.value);
                    int actualSubLen = buffer.getByteCount() - sublen;
                    if (actualSubLen != lenHolder.value) {
                        if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                            throw new Asn1InvalidLengthException();
                        }
                    }
                }
                if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 4, lenHolder, true)) {
                    int sublen = buffer.getByteCount();
                    g = new Asn1OctetString();
                    g.decode(buffer, false, lenHolder.value);
                    int actualSubLen = buffer.getByteCount() - sublen;
                    if (actualSubLen != lenHolder.value) {
                        if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                            throw new Asn1InvalidLengthException();
                        }
                    }
                }
                if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 5, lenHolder, true)) {
                    int sublen = buffer.getByteCount();
                    r = new Asn1OctetString();
                    r.decode(buffer, false, lenHolder.value);
                    int actualSubLen = buffer.getByteCount() - sublen;
                    if (actualSubLen != lenHolder.value) {
                        if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                            throw new Asn1InvalidLengthException();
                        }
                    }
                }
            } else {
                // The identifier is the first required field; without it no other field is read.
                throw new Asn1MissingRequiredException(buffer, decodeString(-20243, -29764));
            }
            // [6] is read outside the identifier branch but is still required: its absence throws
            // below.
            if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 6, lenHolder, true)) {
                int sublen = buffer.getByteCount();
                y = new Asn1OctetString();
                y.decode(buffer, false, lenHolder.value);
                int actualSubLen = buffer.getByteCount() - sublen;
                if (actualSubLen != lenHolder.value) {
                    if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                        throw new Asn1InvalidLengthException();
                    }
                }
            } else {
                throw new Asn1MissingRequiredException(buffer, "");
            }
            // Second check of the same snapshot, reached only after [6] has been decoded.
            if (keys == null) {
                throw new Asn1MissingRequiredException(buffer, "");
            }
            // [7] is optional and decoded as an integer rather than an octet string.
            if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 7, lenHolder, true)) {
                int sublen = buffer.getByteCount();
                f = new Asn1Integer();
                f.decode(buffer, false, lenHolder.value);
                int actualSubLen = buffer.getByteCount() - sublen;
                if (actualSubLen != lenHolder.value) {
                    if (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                        throw new Asn1InvalidLengthException();
                    }
                }
            }
            // Bytes left inside the context whose tag matches any field tag mean that field
            // repeated or arrived out of order, which is rejected rather than ignored.
            if (!context.expired()) {
                Asn1Tag nextTag = buffer.peekTag();
                if (nextTag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 6)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 1)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 2)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 3)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 4)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 5)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 6)
                    || nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 7)) {
                    throw new Asn1SeqOrderException();
                }
            }
            // An indefinite-length outer encoding ends with an end-of-contents marker that must be
            // consumed so the caller's buffer sits after this structure.
            if (explicit && elemLen == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
                matchTag (buffer, Asn1Tag.EOC);
            }
            // Once decode has finished, a non-null BaseASNWrapper.getKeys() makes it pass a new
            // one-element array to PassportCVCertificateBody.setKeys, replacing the shared state
            // that later encode and decode calls read.
            if (BaseASNWrapper.getKeys() != null) {
                PassportCVCertificateBody.setKeys(new int[1]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns the total number of bytes written; fields are written from f back to oid because the
     * buffer is filled from the end, so the finished encoding reads oid first.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception {
    	  // Same shared-key snapshot as in decode; a null value throws after y is written and
    	  // again after oid, so some bytes may already be in the buffer when the exception leaves.
    	  int[] keys = PassportCVCertificateBody.getKeys();
          int size = 0;
          int curLength;
          // For example, a two-byte integer gets a one-byte [7] tag and a one-byte length, so
          // curLength becomes 4 and adds 4 to size.
          if (f != null) {
              curLength = f.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 7, curLength);
              size += curLength;
          }
          // y is required: a null value throws before any earlier-ordered field is written.
          if (y != null) {
              curLength = y.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 6, curLength);
              size += curLength;
          } else {
              throw new Asn1MissingRequiredException("");
          }
          if (keys == null) {
              throw new Asn1MissingRequiredException("");
          }
          // The optional octet strings follow in descending tag order, each adding its content
          // plus its implicit tag and length to size.
          if (r != null) {
              curLength = r.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 5, curLength);
              size += curLength;
          }
          if (g != null) {
              curLength = g.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 4, curLength);
              size += curLength;
          }
          if (coefficientB != null) {
              curLength = coefficientB.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 3, curLength);
              size += curLength;
          }
          if (a != null) {
              curLength = a.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, curLength);
              size += curLength;
          }
          if (p != null) {
              curLength = p.encode(buffer, false);
              curLength += buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, curLength);
              size += curLength;
          }
          if (oid != null) {
              // Encoded explicitly because the identifier carries its own universal tag, so no
              // separate tag and length are added here.
              curLength = oid.encode(buffer, true);
              size += curLength;
          } else {
              throw new Asn1MissingRequiredException(decodeString(-20243, -29764));
          }
          if (keys == null) {
              throw new Asn1MissingRequiredException(decodeString(-20243, -29764));
          }
          // For example, 120 bytes of fields take a two-byte tag, since 73 is above 30 in BER, and
          // a one-byte length, giving a returned size of 123.
          if (explicit) {
              size += buffer.encodeTagAndLength(TAG, size);
          }
          return size;
    }

    /**
     * Prints varName with a header at the given level, then each present field one level deeper
     * with an empty name, then an empty line at the outer level.
     */
    public void print (PrintStream out, String varName, int level) {
        try {
            indent (out, level);
            // The header text comes from decodeString, so the first print call also unmasks and
            // caches it.
            out.println (varName + decodeString(-20241, 16578));
            if (oid != null) {
                // Only the identifier gets a label; the other fields print with empty names.
                oid.print (out, decodeString(-20244, 4399), level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (p != null) {
                p.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (a != null) {
                a.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (coefficientB != null) {
                coefficientB.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (g != null) {
                g.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (r != null) {
                r.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (y != null) {
                y.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (f != null) {
                f.print (out, "", level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        indent (out, level);
        out.println ("");
    }

	/**
	 * Masked strings built once at class loading; each slot is looked up by decodeString with the
	 * index derived from its first argument.
	 */
	private static final String[] encodedStrings;
	/**
	 * Same size as encodedStrings; a null slot marks a string that has not been unmasked yet.
	 */
	private static final String[] decodedStrings;
	static {
		// Three slots; count grows by one for each chunk, so data holding a fourth chunk would
		// overrun the array.
		String[] encoded = {"", "", ""};
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// Only the first chunk has this fixed length; each later length is read from the data.
		int chunkLength = 3;
		// Starting at -1 lets the increment at the top of the loop land on the first chunk and, on
		// later passes, step past the length character.
		int position = -1;
		while (true) {
			position++;
			// Each pass copies exactly chunkLength characters starting at position, so every
			// length character has to fit inside the data.
			char[] chars = (data.isEmpty() ? "" : data.substring(position, position + chunkLength)).toCharArray();
			int index = 0;
			// each chunk is XOR-masked with a rotating seven-value key
			while (index < chars.length) {
				chars[index] = (char) (chars[index] ^ (114 ^ new int[]{95, 25, 107, 104, 24, 24, 8}[index % 7]));
				index++;
			}
			// Interned so equal strings share one instance.
			encoded[count++] = new String(chars).intern();
			position += chunkLength;
			// The loop ends once position reaches or passes the end, which is where the next
			// length character would be read.
			if (position >= dataLength) {
				break;
			}
			// the length of the next chunk is stored just before it
			chunkLength = data.charAt(position);
		}
		encodedStrings = encoded;
		decodedStrings = new String[3];
		// Passes PassportRuntimeKey.key to setKey after both string tables are built.
		setKey(PassportRuntimeKey.key);
	}

	// Lazily unmasks one of the encoded strings and caches the result
    private static String decodeString(int _encodedIndex, int _decodedIndex) {
		// The first argument is XORed with a fixed constant and cut to 16 bits to give the slot in
		// both arrays; the second argument supplies the two starting mask bytes.
		int encodedIndex = (_encodedIndex ^ 0xffffb0ed) & 0xffff;
		
		// Each slot is unmasked at most once; later calls return the cached string.
		if (decodedStrings[encodedIndex] == null)
		{
			char[] chars = encodedStrings[encodedIndex].toCharArray();
			
			int seed;
			// The low byte of the first masked character picks the seed from the table below;
			// values 0 to 254 have their own cases and 255 falls to the default.
			switch(chars.length == 0 ? 0 : chars[0] & 0xFF)
			{ 
			case 0:
				seed = 83;
				break;
			case 1:
				seed = 153;
				break;
			case 2:
				seed = 204;
				break;
			case 3:
				seed = 118;
				break;
			case 4:
				seed = 174;
				break;
			case 5:
				seed = 173;
				break;
			case 6:
				seed = 114;
				break;
			case 7:
				seed = 52;
				break;
			case 8:
				seed = 213;
				break;
			case 9:
				seed = 128;
				break;
			case 10:
				seed = 0;
				break;
			case 11:
				seed = 227;
				break;
			case 12:
				seed = 6;
				break;
			case 13:
				seed = 40;
				break;
			case 14:
				seed = 159;
				break;
			case 15:
				seed = 65;
				break;
			case 16:
				seed = 212;
				break;
			case 17:
				seed = 238;
				break;
			case 18:
				seed = 246;
				break;
			case 19:
				seed = 88;
				break;
			case 20:
				seed = 201;
				break;
			case 21:
				seed = 81;
				break;
			case 22:
				seed = 53;
				break;
			case 23:
				seed = 3;
				break;
			case 24:
				seed = 106;
				break;
			case 25:
				seed = 100;
				break;
			case 26:
				seed = 107;
				break;
			case 27:
				seed = 17;
				break;
			case 28:
				seed = 215;
				break;
			case 29:
				seed = 179;
				break;
			case 30:
				seed = 95;
				break;
			case 31:
				seed = 254;
				break;
			case 32:
				seed = 228;
				break;
			case 33:
				seed = 235;
				break;
			case 34:
				seed = 28;
				break;
			case 35:
				seed = 165;
				break;
			case 36:
				seed = 111;
				break;
			case 37:
				seed = 170;
				break;
			case 38:
				seed = 71;
				break;
			case 39:
				seed = 39;
				break;
			case 40:
				seed = 142;
				break;
			case 41:
				seed = 176;
				break;
			case 42:
				seed = 135;
				break;
			case 43:
				seed = 156;
				break;
			case 44:
				seed = 115;
				break;
			case 45:
				seed = 247;
				break;
			case 46:
				seed = 132;
				break;
			case 47:
				seed = 184;
				break;
			case 48:
				seed = 67;
				break;
			case 49:
				seed = 253;
				break;
			case 50:
				seed = 1;
				break;
			case 51:
				seed = 223;
				break;
			case 52:
				seed = 113;
				break;
			case 53:
				seed = 210;
				break;
			case 54:
				seed = 80;
				break;
			case 55:
				seed = 9;
				break;
			case 56:
				seed = 112;
				break;
			case 57:
				seed = 97;
				break;
			case 58:
				seed = 196;
				break;
			case 59:
				seed = 126;
				break;
			case 60:
				seed = 182;
				break;
			case 61:
				seed = 12;
				break;
			case 62:
				seed = 178;
				break;
			case 63:
				seed = 139;
				break;
			case 64:
				seed = 62;
				break;
			case 65:
				seed = 57;
				break;
			case 66:
				seed = 236;
				break;
			case 67:
				seed = 77;
				break;
			case 68:
				seed = 2;
				break;
			case 69:
				seed = 31;
				break;
			case 70:
				seed = 54;
				break;
			case 71:
				seed = 110;
				break;
			case 72:
				seed = 144;
				break;
			case 73:
				seed = 23;
				break;
			case 74:
				seed = 195;
				break;
			case 75:
				seed = 234;
				break;
			case 76:
				seed = 147;
				break;
			case 77:
				seed = 211;
				break;
			case 78:
				seed = 217;
				break;
			case 79:
				seed = 93;
				break;
			case 80:
				seed = 183;
				break;
			case 81:
				seed = 18;
				break;
			case 82:
				seed = 25;
				break;
			case 83:
				seed = 101;
				break;
			case 84:
				seed = 231;
				break;
			case 85:
				seed = 7;
				break;
			case 86:
				seed = 123;
				break;
			case 87:
				seed = 191;
				break;
			case 88:
				seed = 143;
				break;
			case 89:
				seed = 30;
				break;
			case 90:
				seed = 141;
				break;
			case 91:
				seed = 20;
				break;
			case 92:
				seed = 24;
				break;
			case 93:
				seed = 92;
				break;
			case 94:
				seed = 171;
				break;
			case 95:
				seed = 225;
				break;
			case 96:
				seed = 130;
				break;
			case 97:
				seed = 11;
				break;
			case 98:
				seed = 124;
				break;
			case 99:
				seed = 22;
				break;
			case 100:
				seed = 99;
				break;
			case 101:
				seed = 84;
				break;
			case 102:
				seed = 188;
				break;
			case 103:
				seed = 161;
				break;
			case 104:
				seed = 75;
				break;
			case 105:
				seed = 197;
				break;
			case 106:
				seed = 187;
				break;
			case 107:
				seed = 37;
				break;
			case 108:
				seed = 46;
				break;
			case 109:
				seed = 79;
				break;
			case 110:
				seed = 158;
				break;
			case 111:
				seed = 172;
				break;
			case 112:
				seed = 241;
				break;
			case 113:
				seed = 69;
				break;
			case 114:
				seed = 251;
				break;
			case 115:
				seed = 117;
				break;
			case 116:
				seed = 180;
				break;
			case 117:
				seed = 138;
				break;
			case 118:
				seed = 200;
				break;
			case 119:
				seed = 27;
				break;
			case 120:
				seed = 163;
				break;
			case 121:
				seed = 29;
				break;
			case 122:
				seed = 87;
				break;
			case 123:
				seed = 66;
				break;
			case 124:
				seed = 85;
				break;
			case 125:
				seed = 49;
				break;
			case 126:
				seed = 181;
				break;
			case 127:
				seed = 42;
				break;
			case 128:
				seed = 233;
				break;
			case 129:
				seed = 96;
				break;
			case 130:
				seed = 207;
				break;
			case 131:
				seed = 5;
				break;
			case 132:
				seed = 38;
				break;
			case 133:
				seed = 47;
				break;
			case 134:
				seed = 131;
				break;
			case 135:
				seed = 244;
				break;
			case 136:
				seed = 116;
				break;
			case 137:
				seed = 121;
				break;
			case 138:
				seed = 125;
				break;
			case 139:
				seed = 220;
				break;
			case 140:
				seed = 245;
				break;
			case 141:
				seed = 230;
				break;
			case 142:
				seed = 4;
				break;
			case 143:
				seed = 160;
				break;
			case 144:
				seed = 43;
				break;
			case 145:
				seed = 108;
				break;
			case 146:
				seed = 16;
				break;
			case 147:
				seed = 58;
				break;
			case 148:
				seed = 33;
				break;
			case 149:
				seed = 151;
				break;
			case 150:
				seed = 74;
				break;
			case 151:
				seed = 50;
				break;
			case 152:
				seed = 149;
				break;
			case 153:
				seed = 8;
				break;
			case 154:
				seed = 10;
				break;
			case 155:
				seed = 82;
				break;
			case 156:
				seed = 60;
				break;
			case 157:
				seed = 64;
				break;
			case 158:
				seed = 15;
				break;
			case 159:
				seed = 36;
				break;
			case 160:
				seed = 249;
				break;
			case 161:
				seed = 248;
				break;
			case 162:
				seed = 219;
				break;
			case 163:
				seed = 70;
				break;
			case 164:
				seed = 239;
				break;
			case 165:
				seed = 242;
				break;
			case 166:
				seed = 26;
				break;
			case 167:
				seed = 56;
				break;
			case 168:
				seed = 98;
				break;
			case 169:
				seed = 134;
				break;
			case 170:
				seed = 206;
				break;
			case 171:
				seed = 35;
				break;
			case 172:
				seed = 232;
				break;
			case 173:
				seed = 119;
				break;
			case 174:
				seed = 21;
				break;
			case 175:
				seed = 203;
				break;
			case 176:
				seed = 193;
				break;
			case 177:
				seed = 152;
				break;
			case 178:
				seed = 167;
				break;
			case 179:
				seed = 109;
				break;
			case 180:
				seed = 252;
				break;
			case 181:
				seed = 76;
				break;
			case 182:
				seed = 221;
				break;
			case 183:
				seed = 169;
				break;
			case 184:
				seed = 216;
				break;
			case 185:
				seed = 155;
				break;
			case 186:
				seed = 61;
				break;
			case 187:
				seed = 90;
				break;
			case 188:
				seed = 157;
				break;
			case 189:
				seed = 146;
				break;
			case 190:
				seed = 68;
				break;
			case 191:
				seed = 185;
				break;
			case 192:
				seed = 202;
				break;
			case 193:
				seed = 94;
				break;
			case 194:
				seed = 19;
				break;
			case 195:
				seed = 41;
				break;
			case 196:
				seed = 209;
				break;
			case 197:
				seed = 192;
				break;
			case 198:
				seed = 154;
				break;
			case 199:
				seed = 168;
				break;
			case 200:
				seed = 89;
				break;
			case 201:
				seed = 177;
				break;
			case 202:
				seed = 205;
				break;
			case 203:
				seed = 136;
				break;
			case 204:
				seed = 122;
				break;
			case 205:
				seed = 140;
				break;
			case 206:
				seed = 86;
				break;
			case 207:
				seed = 243;
				break;
			case 208:
				seed = 120;
				break;
			case 209:
				seed = 226;
				break;
			case 210:
				seed = 164;
				break;
			case 211:
				seed = 91;
				break;
			case 212:
				seed = 34;
				break;
			case 213:
				seed = 199;
				break;
			case 214:
				seed = 73;
				break;
			case 215:
				seed = 104;
				break;
			case 216:
				seed = 103;
				break;
			case 217:
				seed = 133;
				break;
			case 218:
				seed = 102;
				break;
			case 219:
				seed = 186;
				break;
			case 220:
				seed = 194;
				break;
			case 221:
				seed = 237;
				break;
			case 222:
				seed = 51;
				break;
			case 223:
				seed = 13;
				break;
			case 224:
				seed = 105;
				break;
			case 225:
				seed = 48;
				break;
			case 226:
				seed = 229;
				break;
			case 227:
				seed = 175;
				break;
			case 228:
				seed = 222;
				break;
			case 229:
				seed = 129;
				break;
			case 230:
				seed = 240;
				break;
			case 231:
				seed = 189;
				break;
			case 232:
				seed = 150;
				break;
			case 233:
				seed = 127;
				break;
			case 234:
				seed = 255;
				break;
			case 235:
				seed = 198;
				break;
			case 236:
				seed = 137;
				break;
			case 237:
				seed = 59;
				break;
			case 238:
				seed = 218;
				break;
			case 239:
				seed = 63;
				break;
			case 240:
				seed = 44;
				break;
			case 241:
				seed = 78;
				break;
			case 242:
				seed = 214;
				break;
			case 243:
				seed = 145;
				break;
			case 244:
				seed = 72;
				break;
			case 245:
				seed = 148;
				break;
			case 246:
				seed = 190;
				break;
			case 247:
				seed = 45;
				break;
			case 248:
				seed = 166;
				break;
			case 249:
				seed = 32;
				break;
			case 250:
				seed = 208;
				break;
			case 251:
				seed = 224;
				break;
			case 252:
				seed = 55;
				break;
			case 253:
				seed = 162;
				break;
			case 254:
				seed = 250;
				break;
			default: 
				seed = 14;
				break;
			}
			// Low byte of the second argument minus the seed, wrapped into 0 to 255; for example,
			// a low byte of 10 and a seed of 20 give -10, then 246.
			int evenMask = (_decodedIndex & 0x00FF) - seed;
			if (evenMask < 0)
				evenMask += 256;
			// The & 0xFFFF drops the sign bits of a negative argument, so the shift leaves just
			// its second byte, which is then reduced by the seed the same way.
			int oddMask = ((_decodedIndex & 0xFFFF) >>> 8) - seed;
			if (oddMask < 0)
				oddMask += 256;
			
			// Even positions use evenMask and odd positions use oddMask; after each use the mask
			// becomes the unmasked character XORed with the old mask rotated left by five bits
			// within a byte. For example, 183 rotates to 246, and an unmasked character of 65 then
			// gives 246 XOR 65, which is 183.
			for (int i=0; i < chars.length; i++)
			{
				if (i % 2 == 0)
				{
					chars[i] = (char)(chars[i] ^ evenMask);
					// The & 0xFF keeps the mask within one byte, so a character above 255 adds
					// only its low byte to the chain.
					evenMask = ((chars[i]) ^ ((evenMask << 5) | (evenMask >>> 3))) & 0xFF;
				}
				else
				{
					chars[i] = (char)(chars[i] ^ oddMask);
					oddMask = ((chars[i]) ^ ((oddMask << 5) | (oddMask >>> 3))) & 0xFF;
				}
			}
			
			// Stored interned, so repeated calls for this slot return the same String instance.
			decodedStrings[encodedIndex] = (new String(chars)).intern();
		}
		return decodedStrings[encodedIndex];
	}
}
