/*
 * Models a personal name as an ASN.1 SET of up to four T.61 string components with implicit
 * context tags [0] to [3], where only the surname is required. Instances are filled either by the
 * constructors or by decode, which clears the fields with init and then reads tagged elements in
 * any order. encode writes the components back from [3] down to [0], because each tag and length
 * is written after its contents and the buffer is built back to front. Both paths enforce the same
 * length ranges, and decryptString supplies exception messages and print labels from a static
 * table that is built once and cached.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1ConsVioException;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Extends the runtime's Asn1Type so the BER decoder, encoder and printer can treat this name as a
 * nested component of larger structures.
 */
public class 
	TeletexPersonalName extends com.objsys.asn1j.runtime.Asn1Type {

	/**
	 * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 55;

	/**
	 * Required component with tag [0]; decode and encode both throw a missing-required exception
	 * when it is null.
	 */
	public com.objsys.asn1j.runtime.Asn1T61String surname;

	/**
	 * Optional component with tag [1]; null means absent, and encode and print then skip it.
	 */
	public com.objsys.asn1j.runtime.Asn1T61String given_name;

	/**
	 * Optional component with tag [2]; null means absent.
	 */
	public com.objsys.asn1j.runtime.Asn1T61String initials;

	/**
	 * Optional component with tag [3]; null means absent.
	 */
	public com.objsys.asn1j.runtime.Asn1T61String generation_qualifier;

	/**
	 * Starts with every component null, the state decode expects before it fills fields from the
	 * input.
	 */
	public TeletexPersonalName () {
		init ();
	}

	/**
	 * Stores the given objects as they are, with no length check; the range checks only run later
	 * in encode.
	 */
	public TeletexPersonalName (com.objsys.asn1j.runtime.Asn1T61String surname_,com.objsys.asn1j.runtime.Asn1T61String given_name_,com.objsys.asn1j.runtime.Asn1T61String initials_,com.objsys.asn1j.runtime.Asn1T61String generation_qualifier_) {
		surname = surname_;
		given_name = given_name_;
		initials = initials_;
		generation_qualifier = generation_qualifier_;
	}

	/**
	 * Only the surname is set; the three optional fields keep Java's default null and are treated
	 * as absent.
	 */
	public TeletexPersonalName (com.objsys.asn1j.runtime.Asn1T61String surname_) {
		surname = surname_;
	}

	/**
	 * Wraps each Java string in a T.61 string, so all four components are present and encode will
	 * check all four length ranges.
	 */
	public TeletexPersonalName (String surname_,String given_name_,String initials_,String generation_qualifier_) {
		surname = new com.objsys.asn1j.runtime.Asn1T61String (surname_);
		given_name = new com.objsys.asn1j.runtime.Asn1T61String (given_name_);
		initials = new com.objsys.asn1j.runtime.Asn1T61String (initials_);
		generation_qualifier = new com.objsys.asn1j.runtime.Asn1T61String (generation_qualifier_);
	}

	/**
	 * Surname-only form; the optional components stay null.
	 */
	public TeletexPersonalName (String surname_) {
		surname = new com.objsys.asn1j.runtime.Asn1T61String (surname_);
	}

	/**
	 * Clears all four components; decode calls it before reading so a reused instance keeps no
	 * components from an earlier decode.
	 */
	public void init() {

		surname = null;
		given_name = null;
		initials = null;
		generation_qualifier = null;

	}

	/**
	 * Compares the four components one by one, treating two fields as equal when both are null or
	 * when the component's own equals holds.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof TeletexPersonalName)) return false;
		TeletexPersonalName other = (TeletexPersonalName)obj;

		if (surname == null) {
			if (other.surname != null)
				return false;
		} else {
			if (!surname.equals (other.surname))
				return false;
		}

		if (given_name == null) {
			if (other.given_name != null)
				return false;
		} else {
			if (!given_name.equals (other.given_name))
				return false;
		}

		if (initials == null) {
			if (other.initials != null)
				return false;
		} else {
			if (!initials.equals (other.initials))
				return false;
		}

		if (generation_qualifier == null) {
			if (other.generation_qualifier != null)
				return false;
		} else {
			if (!generation_qualifier.equals (other.generation_qualifier))
				return false;
		}

		return true;
	}
	/**
	 * Agrees with equals by hashing only non-null components; e.g. with only a surname set the
	 * result is 31*1 + surname.hashCode().
	 */
	public int hashCode() {
		int result = 1;
	if (surname != null) result = 31*result + surname.hashCode(); 
		if (given_name != null) result = 31*result + given_name.hashCode(); 
		if (initials != null) result = 31*result + initials.hashCode(); 
		if (generation_qualifier != null) result = 31*result + generation_qualifier.hashCode(); 
	return result;
	}

	/**
	 * With explicit true the outer SET tag is matched first and its length bounds the content;
	 * otherwise the caller passes the content length as implicitLength because it already consumed
	 * the tag.
	 */
	public void decode(com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {

		int total_len = 0;
		int len = 0;
		int content_len;
		BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrappers();

		if (explicit) {
			total_len = matchTag(buffer, com.objsys.asn1j.runtime.Asn1Tag.SET);
			content_len = total_len;
		}
		else
			content_len = implicitLength;
		init();
		// The context counts down the content length, so expired ends the loop once content_len
		// bytes are consumed, and it records the tags already seen in this set.
		com.objsys.asn1j.runtime.Asn1BerDecodeContext bctxt = new com.objsys.asn1j.runtime.Asn1BerDecodeContext (buffer, content_len);
		com.objsys.asn1j.runtime.Asn1Tag asnTag = new com.objsys.asn1j.runtime.Asn1Tag ();

		while (!bctxt.expired ()) {
			buffer.mark(8);
			// len is the element's content length; it is passed to the string decode as an
			// implicit length because the context tag replaces the string's universal tag.
			len = buffer.decodeTagAndLength(asnTag);
			// In a SET the elements may arrive in any order, so each branch matches one context
			// number instead of relying on position.
			if ((asnTag.equals(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 0))) {
				// A second [0] element in the same set is rejected as a duplicate before anything
				// is read into the field.
				if (bctxt.hasDecoded (asnTag))
					throw new com.objsys.asn1j.runtime.Asn1SetDuplicateException (buffer, asnTag);
				else {
					bctxt.addTag (asnTag);
				}

				surname = new com.objsys.asn1j.runtime.Asn1T61String ();
				surname.decode(buffer, false, len);

				// The length is checked only after the value is read; e.g. a 41-character surname
				// is fully decoded and then rejected.
				if (surname.getLength() < 1 || surname.getLength() > 40)
					throw new Asn1ConsVioException (decryptString(-30206, 25595), surname.getLength());
			}
			else if ((asnTag.equals(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 1))) {
				if (bctxt.hasDecoded (asnTag))
					throw new com.objsys.asn1j.runtime.Asn1SetDuplicateException (buffer, asnTag);
				else {
					bctxt.addTag (asnTag);
				}

				given_name = new com.objsys.asn1j.runtime.Asn1T61String ();
				given_name.decode(buffer, false, len);

				// Given name must hold 1 to 16 characters.
				if (given_name.getLength() < 1 || given_name.getLength() > 16)
					throw new Asn1ConsVioException (decryptString(-30198, 11851), given_name.getLength());
			}
			else if ((asnTag.equals(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 2))) {
				if (bctxt.hasDecoded (asnTag))
					throw new com.objsys.asn1j.runtime.Asn1SetDuplicateException (buffer, asnTag);
				else {
					bctxt.addTag (asnTag);
				}

				initials = new com.objsys.asn1j.runtime.Asn1T61String ();
				initials.decode(buffer, false, len);

				// Initials must hold 1 to 5 characters.
				if (initials.getLength() < 1 || initials.getLength() > 5)
					throw new Asn1ConsVioException (decryptString(-30197, -28563), initials.getLength());
			}
			else if ((asnTag.equals(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 3))) {
				if (bctxt.hasDecoded (asnTag))
					throw new com.objsys.asn1j.runtime.Asn1SetDuplicateException (buffer, asnTag);
				else {
					bctxt.addTag (asnTag);
				}

				generation_qualifier = new com.objsys.asn1j.runtime.Asn1T61String ();
				generation_qualifier.decode(buffer, false, len);

				// Generation qualifier must hold 1 to 3 characters.
				if (generation_qualifier.getLength() < 1 || generation_qualifier.getLength() > 3)
					throw new Asn1ConsVioException (decryptString(-30207, -30716), generation_qualifier.getLength());
			}
			else
				throw new com.objsys.asn1j.runtime.Asn1NotInSetException (buffer, asnTag);

			// without a wrapper table only the first element is read
			if (wrappers == null)
				break;
		}

		// Because init nulled the field, a set holding e.g. only a [1] element ends here with a
		// missing-required exception.
		if (null == surname)
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer);

	}

	/**
	 * Returns the number of bytes written; optional components are written from [3] down to [0] so
	 * that, read front to back, the output lists them in ascending tag order.
	 */
	public int encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buffer, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception {
		int totalCount = 0;
		int len;
		BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrappers();

		// A qualifier outside 1 to 3 characters stops encoding before its bytes are written.
		if (generation_qualifier != null) {
			if (generation_qualifier.getLength() < 1 || generation_qualifier.getLength() > 3)
				throw new Asn1ConsVioException (decryptString(-30204, 31248), generation_qualifier.getLength());

			len = generation_qualifier.encode(buffer, false);

			// Contents go first, then the header: e.g. a 2-character qualifier gives len 2 plus a
			// one-byte tag and one-byte length, adding 4 to totalCount.
			totalCount += len + buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 3, len);
		}

		if (initials != null) {
			if (initials.getLength() < 1 || initials.getLength() > 5)
				throw new Asn1ConsVioException (decryptString(-30195, 31383), initials.getLength());

			len = initials.encode(buffer, false);

			// Same header pattern with context tag 2 for the initials.
			totalCount += len + buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 2, len);
		}

		if (given_name != null) {
			if (given_name.getLength() < 1 || given_name.getLength() > 16)
				throw new Asn1ConsVioException (decryptString(-30193, -30724), given_name.getLength());

			len = given_name.encode(buffer, false);

			// Same header pattern with context tag 1 for the given name.
			totalCount += len + buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 1, len);
		}

		// Reached after the optional components are already in the buffer, so a missing surname
		// fails with those bytes written.
		if (surname == null)
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decryptString(-30208, -21827));
		if (surname.getLength() < 1 || surname.getLength() > 40)
			throw new Asn1ConsVioException (decryptString(-30196, 16615), surname.getLength());

		len = surname.encode(buffer, false);

		// Surname is written last and therefore ends up first in the encoded set.
		totalCount += len + buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 0, len);
		if (wrappers == null)
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decryptString(-30208, -21827));
		// The SET header covers every byte counted so far, and its own size is added to the
		// returned total.
		if (explicit)
			totalCount += buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SET, totalCount);

		return totalCount;
	}

	/**
	 * Prints a header line for the variable, each present component one indent level deeper, then
	 * a blank line at the original level.
	 */
	public void print(java.io.PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + decryptString(-30205, -23621));
		if (surname != null) {
			surname.print(_out, decryptString(-30194, -4640), _level+1);
		}
		if (given_name != null) {
			given_name.print(_out, decryptString(-30199, 5598), _level+1);
		}
		if (initials != null) {
			initials.print(_out, decryptString(-30200, -8031), _level+1);
		}
		if (generation_qualifier != null) {
			generation_qualifier.print(_out, decryptString(-30203, -21983), _level+1);
		}
		indent(_out, _level);
		_out.println("");
	}

	
	/**
	 * Table filled by the static initializer; decryptString reads it by index.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache of decryptString results, one slot per table entry, null until that entry is first
	 * requested.
	 */
	private static final String[] decodedStrings;
	// Fills the string table from two segments, the first XORed with 43, the second with 77
	static {
		// Starts at -1 so the first increment points at position 0 of the segment.
		int i = -1;
		String s = "";
		int len = s.length();
		// c is the length of the next chunk; the first chunk's length is set here, and later
		// lengths are read from the segment itself.
		char c = 8; 
                
		// Fourteen slots, so the two segments together must yield at most fourteen chunks or the
		// store below overflows the array.
		final String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		int j = 0;
		int segmentKey = 43;
		boolean secondSegment = false;
		while(true) {
			i++;
			// Takes c characters starting at i; e.g. with c = 8 the first chunk is positions 0 to
			// 7, the next length is read at 8 and the next chunk starts at 9.
			String enc = s.isEmpty() ? "" : s.substring(i, i + c);
			char[] chars = enc.toCharArray();
			for(int k = 0, l = chars.length; l > k; k++) {
				char cr = chars[k];
				int km = k % 7;		
				// Chooses one of seven values by position modulo 7 and combines it with the
				// segment key; e.g. k = 9 gives km = 2, and in the first segment 43 ^ 119 = 92.
				int key = km == 0 ? 41 : km == 1 ? 72 : km == 2 ? 119 : km == 3 ? 96 : km == 4 ? 10 : km == 5 ? 68 : 106;
				chars[k] = (char) (cr ^ (segmentKey ^ key));
			}
		
			// Entries are stored in order across both segments, with j continuing from the first
			// segment into the second.
			strings[j++] = new String(chars).intern();

			// Moves i onto the character that holds the next chunk's length; the loop's increment
			// then steps past it.
			i = i + c;
			if(i < len) {
				c = s.charAt(i);
				continue;
			}
			// The first time a segment runs out, the code switches to the second segment; the
			// second time, the table is complete.
			if(secondSegment) {
				break;
			}

			secondSegment = true;
			segmentKey = 77;
			i = -1;
			s = "";
			len = s.length();
			// The second segment starts with a different segment key and first-chunk length.
			c = 32; 
		}
		
		encodedStrings = strings;
		decodedStrings = new String[14];
		
		// Runs only after both tables are assigned.
		setKey(AsnKeys.key);
	}
				
	/**
	 * Maps i to a table index through an XOR and the low 16 bits; e.g. -30206 is 0xFFFF8A02 as an
	 * int, and XOR with 0xFFFF8A08 gives index 10, which must stay below 14.
	 */
	private static String decryptString(int i, int num) {
		int idx = (i ^ 0xffff8a08) & 0xffff;
		if(decodedStrings[idx] == null) {
			char[] carray = encodedStrings[idx].toCharArray();
			int keyz;
			// The low byte of the entry's first character picks a starting value through this
			// switch; an array of length zero selects the first case.
			switch(carray.length == 0 ? 0 : carray[0] & 0xff) {
				case 0:
					keyz = 169;
					break;
				case 1:
					keyz = 120;
					break;
				case 2:
					keyz = 236;
					break;
				case 3:
					keyz = 17;
					break;
				case 4:
					keyz = 232;
					break;
				case 5:
					keyz = 15;
					break;
				case 6:
					keyz = 84;
					break;
				case 7:
					keyz = 201;
					break;
				case 8:
					keyz = 129;
					break;
				case 9:
					keyz = 102;
					break;
				case 10:
					keyz = 18;
					break;
				case 11:
					keyz = 43;
					break;
				case 12:
					keyz = 19;
					break;
				case 13:
					keyz = 139;
					break;
				case 14:
					keyz = 58;
					break;
				case 15:
					keyz = 243;
					break;
				case 16:
					keyz = 92;
					break;
				case 17:
					keyz = 234;
					break;
				case 18:
					keyz = 3;
					break;
				case 19:
					keyz = 224;
					break;
				case 20:
					keyz = 157;
					break;
				case 21:
					keyz = 47;
					break;
				case 22:
					keyz = 10;
					break;
				case 23:
					keyz = 126;
					break;
				case 24:
					keyz = 214;
					break;
				case 25:
					keyz = 39;
					break;
				case 26:
					keyz = 212;
					break;
				case 27:
					keyz = 146;
					break;
				case 28:
					keyz = 241;
					break;
				case 29:
					keyz = 188;
					break;
				case 30:
					keyz = 81;
					break;
				case 31:
					keyz = 53;
					break;
				case 32:
					keyz = 210;
					break;
				case 33:
					keyz = 179;
					break;
				case 34:
					keyz = 230;
					break;
				case 35:
					keyz = 255;
					break;
				case 36:
					keyz = 0;
					break;
				case 37:
					keyz = 108;
					break;
				case 38:
					keyz = 104;
					break;
				case 39:
					keyz = 103;
					break;
				case 40:
					keyz = 250;
					break;
				case 41:
					keyz = 225;
					break;
				case 42:
					keyz = 49;
					break;
				case 43:
					keyz = 170;
					break;
				case 44:
					keyz = 159;
					break;
				case 45:
					keyz = 1;
					break;
				case 46:
					keyz = 83;
					break;
				case 47:
					keyz = 180;
					break;
				case 48:
					keyz = 117;
					break;
				case 49:
					keyz = 66;
					break;
				case 50:
					keyz = 211;
					break;
				case 51:
					keyz = 94;
					break;
				case 52:
					keyz = 20;
					break;
				case 53:
					keyz = 219;
					break;
				case 54:
					keyz = 33;
					break;
				case 55:
					keyz = 8;
					break;
				case 56:
					keyz = 46;
					break;
				case 57:
					keyz = 77;
					break;
				case 58:
					keyz = 110;
					break;
				case 59:
					keyz = 171;
					break;
				case 60:
					keyz = 178;
					break;
				case 61:
					keyz = 147;
					break;
				case 62:
					keyz = 109;
					break;
				case 63:
					keyz = 144;
					break;
				case 64:
					keyz = 128;
					break;
				case 65:
					keyz = 4;
					break;
				case 66:
					keyz = 221;
					break;
				case 67:
					keyz = 173;
					break;
				case 68:
					keyz = 213;
					break;
				case 69:
					keyz = 163;
					break;
				case 70:
					keyz = 134;
					break;
				case 71:
					keyz = 37;
					break;
				case 72:
					keyz = 245;
					break;
				case 73:
					keyz = 185;
					break;
				case 74:
					keyz = 174;
					break;
				case 75:
					keyz = 133;
					break;
				case 76:
					keyz = 80;
					break;
				case 77:
					keyz = 116;
					break;
				case 78:
					keyz = 36;
					break;
				case 79:
					keyz = 200;
					break;
				case 80:
					keyz = 78;
					break;
				case 81:
					keyz = 112;
					break;
				case 82:
					keyz = 86;
					break;
				case 83:
					keyz = 235;
					break;
				case 84:
					keyz = 88;
					break;
				case 85:
					keyz = 98;
					break;
				case 86:
					keyz = 196;
					break;
				case 87:
					keyz = 12;
					break;
				case 88:
					keyz = 59;
					break;
				case 89:
					keyz = 208;
					break;
				case 90:
					keyz = 52;
					break;
				case 91:
					keyz = 137;
					break;
				case 92:
					keyz = 145;
					break;
				case 93:
					keyz = 135;
					break;
				case 94:
					keyz = 190;
					break;
				case 95:
					keyz = 187;
					break;
				case 96:
					keyz = 57;
					break;
				case 97:
					keyz = 122;
					break;
				case 98:
					keyz = 223;
					break;
				case 99:
					keyz = 161;
					break;
				case 100:
					keyz = 85;
					break;
				case 101:
					keyz = 167;
					break;
				case 102:
					keyz = 114;
					break;
				case 103:
					keyz = 249;
					break;
				case 104:
					keyz = 72;
					break;
				case 105:
					keyz = 177;
					break;
				case 106:
					keyz = 106;
					break;
				case 107:
					keyz = 172;
					break;
				case 108:
					keyz = 22;
					break;
				case 109:
					keyz = 14;
					break;
				case 110:
					keyz = 42;
					break;
				case 111:
					keyz = 194;
					break;
				case 112:
					keyz = 166;
					break;
				case 113:
					keyz = 186;
					break;
				case 114:
					keyz = 34;
					break;
				case 115:
					keyz = 48;
					break;
				case 116:
					keyz = 246;
					break;
				case 117:
					keyz = 142;
					break;
				case 118:
					keyz = 149;
					break;
				case 119:
					keyz = 198;
					break;
				case 120:
					keyz = 25;
					break;
				case 121:
					keyz = 193;
					break;
				case 122:
					keyz = 27;
					break;
				case 123:
					keyz = 202;
					break;
				case 124:
					keyz = 91;
					break;
				case 125:
					keyz = 175;
					break;
				case 126:
					keyz = 226;
					break;
				case 127:
					keyz = 45;
					break;
				case 128:
					keyz = 131;
					break;
				case 129:
					keyz = 73;
					break;
				case 130:
					keyz = 65;
					break;
				case 131:
					keyz = 189;
					break;
				case 132:
					keyz = 203;
					break;
				case 133:
					keyz = 26;
					break;
				case 134:
					keyz = 16;
					break;
				case 135:
					keyz = 113;
					break;
				case 136:
					keyz = 239;
					break;
				case 137:
					keyz = 2;
					break;
				case 138:
					keyz = 13;
					break;
				case 139:
					keyz = 197;
					break;
				case 140:
					keyz = 95;
					break;
				case 141:
					keyz = 252;
					break;
				case 142:
					keyz = 217;
					break;
				case 143:
					keyz = 253;
					break;
				case 144:
					keyz = 79;
					break;
				case 145:
					keyz = 251;
					break;
				case 146:
					keyz = 242;
					break;
				case 147:
					keyz = 152;
					break;
				case 148:
					keyz = 118;
					break;
				case 149:
					keyz = 7;
					break;
				case 150:
					keyz = 195;
					break;
				case 151:
					keyz = 132;
					break;
				case 152:
					keyz = 5;
					break;
				case 153:
					keyz = 238;
					break;
				case 154:
					keyz = 143;
					break;
				case 155:
					keyz = 138;
					break;
				case 156:
					keyz = 182;
					break;
				case 157:
					keyz = 227;
					break;
				case 158:
					keyz = 204;
					break;
				case 159:
					keyz = 136;
					break;
				case 160:
					keyz = 229;
					break;
				case 161:
					keyz = 183;
					break;
				case 162:
					keyz = 127;
					break;
				case 163:
					keyz = 247;
					break;
				case 164:
					keyz = 111;
					break;
				case 165:
					keyz = 31;
					break;
				case 166:
					keyz = 115;
					break;
				case 167:
					keyz = 150;
					break;
				case 168:
					keyz = 70;
					break;
				case 169:
					keyz = 160;
					break;
				case 170:
					keyz = 199;
					break;
				case 171:
					keyz = 87;
					break;
				case 172:
					keyz = 101;
					break;
				case 173:
					keyz = 56;
					break;
				case 174:
					keyz = 215;
					break;
				case 175:
					keyz = 156;
					break;
				case 176:
					keyz = 11;
					break;
				case 177:
					keyz = 124;
					break;
				case 178:
					keyz = 244;
					break;
				case 179:
					keyz = 148;
					break;
				case 180:
					keyz = 105;
					break;
				case 181:
					keyz = 75;
					break;
				case 182:
					keyz = 54;
					break;
				case 183:
					keyz = 38;
					break;
				case 184:
					keyz = 35;
					break;
				case 185:
					keyz = 68;
					break;
				case 186:
					keyz = 216;
					break;
				case 187:
					keyz = 155;
					break;
				case 188:
					keyz = 62;
					break;
				case 189:
					keyz = 153;
					break;
				case 190:
					keyz = 231;
					break;
				case 191:
					keyz = 60;
					break;
				case 192:
					keyz = 121;
					break;
				case 193:
					keyz = 165;
					break;
				case 194:
					keyz = 44;
					break;
				case 195:
					keyz = 130;
					break;
				case 196:
					keyz = 228;
					break;
				case 197:
					keyz = 24;
					break;
				case 198:
					keyz = 162;
					break;
				case 199:
					keyz = 123;
					break;
				case 200:
					keyz = 96;
					break;
				case 201:
					keyz = 168;
					break;
				case 202:
					keyz = 99;
					break;
				case 203:
					keyz = 154;
					break;
				case 204:
					keyz = 64;
					break;
				case 205:
					keyz = 191;
					break;
				case 206:
					keyz = 184;
					break;
				case 207:
					keyz = 205;
					break;
				case 208:
					keyz = 141;
					break;
				case 209:
					keyz = 192;
					break;
				case 210:
					keyz = 151;
					break;
				case 211:
					keyz = 209;
					break;
				case 212:
					keyz = 218;
					break;
				case 213:
					keyz = 237;
					break;
				case 214:
					keyz = 119;
					break;
				case 215:
					keyz = 100;
					break;
				case 216:
					keyz = 90;
					break;
				case 217:
					keyz = 41;
					break;
				case 218:
					keyz = 74;
					break;
				case 219:
					keyz = 164;
					break;
				case 220:
					keyz = 222;
					break;
				case 221:
					keyz = 140;
					break;
				case 222:
					keyz = 6;
					break;
				case 223:
					keyz = 67;
					break;
				case 224:
					keyz = 9;
					break;
				case 225:
					keyz = 50;
					break;
				case 226:
					keyz = 220;
					break;
				case 227:
					keyz = 89;
					break;
				case 228:
					keyz = 29;
					break;
				case 229:
					keyz = 63;
					break;
				case 230:
					keyz = 176;
					break;
				case 231:
					keyz = 76;
					break;
				case 232:
					keyz = 61;
					break;
				case 233:
					keyz = 23;
					break;
				case 234:
					keyz = 32;
					break;
				case 235:
					keyz = 206;
					break;
				case 236:
					keyz = 82;
					break;
				case 237:
					keyz = 233;
					break;
				case 238:
					keyz = 207;
					break;
				case 239:
					keyz = 28;
					break;
				case 240:
					keyz = 71;
					break;
				case 241:
					keyz = 158;
					break;
				case 242:
					keyz = 254;
					break;
				case 243:
					keyz = 240;
					break;
				case 244:
					keyz = 97;
					break;
				case 245:
					keyz = 93;
					break;
				case 246:
					keyz = 40;
					break;
				case 247:
					keyz = 55;
					break;
				case 248:
					keyz = 248;
					break;
				case 249:
					keyz = 69;
					break;
				case 250:
					keyz = 181;
					break;
				case 251:
					keyz = 21;
					break;
				case 252:
					keyz = 51;
					break;
				case 253:
					keyz = 107;
					break;
				case 254:
					keyz = 125;
					break;
				default:
					keyz = 30;
					break;
			}
			int inp0 = keyz;
			int inp1 = inp0;
			// Two running keys come from the low and high bytes of num, each reduced by keyz
			// modulo 256; e.g. num 25595 is 0x63FB, so with keyz 169 key0 = 251-169 = 82 and key1
			// = 99-169+256 = 186.
			int key0 = num & 0xff;
			key0 = key0 - inp1;
			key0 = key0 < 0 ? 256 + key0 : key0;
			int key1 = (num & 0xffff) >>> 0x8;
			key1 = key1 - inp1;
			key1 = key1 < 0 ? 256 + key1 : key1;
			// Even positions use key0 and odd ones key1; after each character its key is rotated
			// left by 5 within eight bits and XORed with the character just produced, so each
			// output depends on those before it.
			for(int l=0;l<carray.length;l++) {
				int m = l % 2;
				int idx0 = l;
				int idx1 = l;
				if(m == 0) {
					carray[idx1] = (char) (carray[idx0] ^ key0);
					key0 = ((key0 << 5 | key0 >>> 3) ^ carray[l]) & 0xff;
				} else {
					carray[idx1] = (char) (carray[idx0] ^ key1);
					key1 = ((key1 << 5 | key1 >>> 3) ^ carray[l]) & 0xff;
				}
			}
			// The result is cached per index, so num only affects the first call for a given
			// index; later calls return the cached string whatever num they pass.
			decodedStrings[idx] = new String(carray).intern();
		}
		return decodedStrings[idx];
	}		


}
