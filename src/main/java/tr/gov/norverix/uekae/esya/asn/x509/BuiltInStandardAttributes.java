/*
 * Holds one ASN.1 SEQUENCE of nine optional address attributes and converts it to and from BER,
 * compares and hashes it by value, and prints it as an indented tree. decode reads the elements in
 * ascending tag order, skips any that are missing, checks the size range of the four string fields
 * and rejects a known tag that turns up after its slot. encode visits the same fields from last to
 * first and adds each header after its contents, so the output keeps ascending order only if the
 * encode buffer fills from the end. Exception and print labels come from decodeString, which
 * decodes entries of a static table unpacked once at class load.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BuiltInStandardAttributes extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Each of the nine fields is optional, and null marks an absent element; encode, print, equals
	 * and hashCode all test for null before touching a field.
	 */
	public CountryName country_name;

	public AdministrationDomainName administration_domain_name;

	/**
	 * Context tag [0], implicit and primitive; decode and encode both require 1 to 16 characters.
	 */
	public Asn1NumericString network_address;

	/**
	 * Context tag [1], implicit and primitive; decode and encode both require 1 to 24 characters.
	 */
	public Asn1PrintableString terminal_identifier;

	/**
	 * Context tag [2], constructed, with the inner value's own tag kept inside it (explicit
	 * tagging).
	 */
	public PrivateDomainName private_domain_name;

	/**
	 * Context tag [3], implicit and primitive; decode and encode both require 1 to 256 characters.
	 */
	public Asn1PrintableString organization_name;

	/**
	 * Context tag [4], implicit and primitive; decode and encode both require 1 to 32 characters.
	 */
	public Asn1NumericString numeric_user_identifier;

	/**
	 * Context tag [5], constructed, decoded and encoded implicitly, so the context tag replaces
	 * the value's own tag.
	 */
	public PersonalName personal_name;

	/**
	 * Context tag [6], constructed and implicit, like personal_name.
	 */
	public OrganizationalUnitNames organizational_unit_names;

	/**
	 * Leaves every element absent, which is the state decode expects to fill in.
	 */
	public BuiltInStandardAttributes() {
		init();
	}

	/**
	 * Stores the given references without wrapping; pass null for any element that should be left
	 * out of the encoding.
	 */
	public BuiltInStandardAttributes(CountryName country_name,
			AdministrationDomainName administration_domain_name,
			Asn1NumericString network_address,
			Asn1PrintableString terminal_identifier,
			PrivateDomainName private_domain_name,
			Asn1PrintableString organization_name,
			Asn1NumericString numeric_user_identifier,
			PersonalName personal_name,
			OrganizationalUnitNames organizational_unit_names) {
		this.country_name = country_name;
		this.administration_domain_name = administration_domain_name;
		this.network_address = network_address;
		this.terminal_identifier = terminal_identifier;
		this.private_domain_name = private_domain_name;
		this.organization_name = organization_name;
		this.numeric_user_identifier = numeric_user_identifier;
		this.personal_name = personal_name;
		this.organizational_unit_names = organizational_unit_names;
	}

	/**
	 * Each of the four String arguments is wrapped with new, so those four fields are never null
	 * after this constructor and encode always treats them as present and applies its length
	 * checks to them. To leave one of them out, use the other constructor.
	 */
	public BuiltInStandardAttributes(CountryName country_name,
			AdministrationDomainName administration_domain_name,
			String network_address,
			String terminal_identifier,
			PrivateDomainName private_domain_name,
			String organization_name,
			String numeric_user_identifier,
			PersonalName personal_name,
			OrganizationalUnitNames organizational_unit_names) {
		this.country_name = country_name;
		this.administration_domain_name = administration_domain_name;
		this.network_address = new Asn1NumericString(network_address);
		this.terminal_identifier = new Asn1PrintableString(terminal_identifier);
		this.private_domain_name = private_domain_name;
		this.organization_name = new Asn1PrintableString(organization_name);
		this.numeric_user_identifier = new Asn1NumericString(numeric_user_identifier);
		this.personal_name = personal_name;
		this.organizational_unit_names = organizational_unit_names;
	}

	/**
	 * decode calls this before reading, so an element that is absent from the input cannot keep a
	 * value left over from an earlier decode.
	 */
	public void init() {
		country_name = null;
		administration_domain_name = null;
		network_address = null;
		terminal_identifier = null;
		private_domain_name = null;
		organization_name = null;
		numeric_user_identifier = null;
		personal_name = null;
		organizational_unit_names = null;
	}

	/**
	 * Value equality field by field: a null field equals only a null field, and a present field is
	 * compared with its own equals.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof BuiltInStandardAttributes)) return false;
		BuiltInStandardAttributes other = (BuiltInStandardAttributes)obj;
		if (country_name == null) {
			if (other.country_name != null) return false;
		} else
		if (!country_name.equals(other.country_name)) return false;
		if (administration_domain_name == null) {
			if (other.administration_domain_name != null) return false;
		} else
		if (!administration_domain_name.equals(other.administration_domain_name)) return false;
		if (network_address == null) {
			if (other.network_address != null) return false;
		} else
		if (!network_address.equals(other.network_address)) return false;
		if (terminal_identifier == null) {
			if (other.terminal_identifier != null) return false;
		} else
		if (!terminal_identifier.equals(other.terminal_identifier)) return false;
		if (private_domain_name == null) {
			if (other.private_domain_name != null) return false;
		} else
		if (!private_domain_name.equals(other.private_domain_name)) return false;
		if (organization_name == null) {
			if (other.organization_name != null) return false;
		} else
		if (!organization_name.equals(other.organization_name)) return false;
		if (numeric_user_identifier == null) {
			if (other.numeric_user_identifier != null) return false;
		} else
		if (!numeric_user_identifier.equals(other.numeric_user_identifier)) return false;
		if (personal_name == null) {
			if (other.personal_name != null) return false;
		} else
		if (!personal_name.equals(other.personal_name)) return false;
		if (organizational_unit_names == null) {
			if (other.organizational_unit_names != null) return false;
		} else
		if (!organizational_unit_names.equals(other.organizational_unit_names)) return false;
		return true;
	}

	/**
	 * Folds in only the present fields, starting from 1 and computing result * 31 + hash for each
	 * one. For example, with only country_name (hash 5) and organization_name (hash 7) present,
	 * the result is (1*31+5)*31+7 = 1123. Absent fields add nothing, so objects with different
	 * fields set can collide, and equals then tells them apart.
	 */
	public int hashCode() {
		int result = 1;
		if (country_name != null)
			result = result * 31 + country_name.hashCode();
		if (administration_domain_name != null)
			result = result * 31 + administration_domain_name.hashCode();
		if (network_address != null)
			result = result * 31 + network_address.hashCode();
		if (terminal_identifier != null)
			result = result * 31 + terminal_identifier.hashCode();
		if (private_domain_name != null)
			result = result * 31 + private_domain_name.hashCode();
		if (organization_name != null)
			result = result * 31 + organization_name.hashCode();
		if (numeric_user_identifier != null)
			result = result * 31 + numeric_user_identifier.hashCode();
		if (personal_name != null)
			result = result * 31 + personal_name.hashCode();
		if (organizational_unit_names != null)
			result = result * 31 + organizational_unit_names.hashCode();
		return result;
	}

	/**
	 * With explicitTagging the universal SEQUENCE tag and length are read here. Otherwise the
	 * caller has already read them and passes the content length in implicitLength.
	 */
	public void decode(Asn1BerDecodeBuffer buf, boolean explicitTagging, int implicitLength)
		throws Asn1Exception, IOException {
		int seqLength;
		Asn1Tag lookahead;

		if (explicitTagging) {
			try {
			// matchTag consumes the SEQUENCE header and returns the length of its contents, which
			// bounds the decode context below.
			seqLength = matchTag(buf, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception e) {
			throw e;
			}
		} else
			seqLength=implicitLength;

		// Clears the fields only after the outer header has been matched.
		init();

		// The context limits matching to seqLength bytes. matchElemTag returns false when the next
		// tag differs from the one asked for or when the contents are used up, and that is how
		// each optional element is skipped.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, seqLength);
		// One holder is reused: every successful matchElemTag overwrites it with that element's
		// content length.
		IntHolder elemLen = new IntHolder();
		try {
			/* decode country_name */
		if (context.matchElemTag(Asn1Tag.APPL,
					Asn1Tag.CONS,
					1,
					elemLen, false)) {
			// APPLICATION 1 is matched with a false last flag, and the value is decoded with
			// explicitTagging true, so CountryName's decode reads its own outer tag. The
			// context-tagged elements below pass true and decode implicitly with elemLen.
			country_name = new CountryName();
			country_name.decode(buf, true, elemLen.value);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode administration_domain_name */
		if (context.matchElemTag(Asn1Tag.APPL,
					Asn1Tag.CONS,
					2,
					elemLen, false)) {
			// Same handling as country_name, but under APPLICATION 2.
			administration_domain_name = new AdministrationDomainName();
			administration_domain_name.decode(buf, true, elemLen.value);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode network_address */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.PRIM,
					0,
					elemLen, true)) {
			network_address = new Asn1NumericString();
			// The context tag stands in for the string's own tag, so the value is decoded
			// implicitly from the matched length.
			network_address.decode(buf, false, elemLen.value);

			// The range is checked only after the whole value has been read. A 17-digit address
			// passes the first test, fails the second, and throws Asn1ConsVioException with the
			// actual length.
			if (network_address.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27753, 22062), network_address.getLength());
			if (network_address.getLength() > 16)
				throw new Asn1ConsVioException(decodeString(27753, 22062), network_address.getLength());
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode terminal_identifier */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.PRIM,
					1,
					elemLen, true)) {
			terminal_identifier = new Asn1PrintableString();
			terminal_identifier.decode(buf, false, elemLen.value);

			// A printable identifier of 0 or 25 or more characters is rejected here.
			if (terminal_identifier.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27766, -8069), terminal_identifier.getLength());
			if (terminal_identifier.getLength() > 24)
				throw new Asn1ConsVioException(decodeString(27766, -8069), terminal_identifier.getLength());
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode private_domain_name */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.CONS,
					2,
					elemLen, true)) {
			// The byte count is recorded before decoding so the bytes actually consumed can be
			// measured.
			int dBlen = buf.getByteCount();
			private_domain_name = new PrivateDomainName();
			// The [2] wrapper is explicit: the inner value carries its own tag, which
			// PrivateDomainName's decode reads itself.
			private_domain_name.decode(buf, true, elemLen.value);
			dBlen = buf.getByteCount() - dBlen;
			// The inner value must fill the [2] wrapper exactly. For example, if the wrapper
			// announces 10 bytes but the inner decode reads 8, Asn1InvalidLengthException is
			// thrown. The check is skipped when the wrapper uses indefinite length, because
			// elemLen then holds the INDEFINITE_LENGTH marker and not a byte count.
			if (dBlen != elemLen.value && elemLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
				throw new Asn1InvalidLengthException();
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode organization_name */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.PRIM,
					3,
					elemLen, true)) {
			organization_name = new Asn1PrintableString();
			organization_name.decode(buf, false, elemLen.value);

			// Organization names must hold 1 to 256 characters.
			if (organization_name.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27752, -21317), organization_name.getLength());
			if (organization_name.getLength() > 256)
				throw new Asn1ConsVioException(decodeString(27752, -21317), organization_name.getLength());
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode numeric_user_identifier */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.PRIM,
					4,
					elemLen, true)) {
			numeric_user_identifier = new Asn1NumericString();
			numeric_user_identifier.decode(buf, false, elemLen.value);

			// The numeric user identifier must hold 1 to 32 characters.
			if (numeric_user_identifier.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27756, 14360), numeric_user_identifier.getLength());
			if (numeric_user_identifier.getLength() > 32)
				throw new Asn1ConsVioException(decodeString(27756, 14360), numeric_user_identifier.getLength());
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode personal_name */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.CONS,
					5,
					elemLen, true)) {
			int dBlen = buf.getByteCount();
			personal_name = new PersonalName();
			// Decoded implicitly, unlike private_domain_name, and checked afterwards with the same
			// consumed-length test.
			personal_name.decode(buf, false, elemLen.value);
			dBlen = buf.getByteCount() - dBlen;
			if (dBlen != elemLen.value && elemLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
				throw new Asn1InvalidLengthException();
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			/* decode organizational_unit_names */
		if (context.matchElemTag(Asn1Tag.CTXT,
					Asn1Tag.CONS,
					6,
					elemLen, true)) {
			int dBlen = buf.getByteCount();
			organizational_unit_names = new OrganizationalUnitNames();
			// Same implicit decode and consumed-length test as personal_name.
			organizational_unit_names.decode(buf, false, elemLen.value);
			dBlen = buf.getByteCount() - dBlen;
			if (dBlen != elemLen.value && elemLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
				throw new Asn1InvalidLengthException();
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		// Each tag was tried once, in ascending order. If contents remain and the next tag is one
		// of the nine, that element came after a later one or was repeated. For example, [3]
		// followed by [0] decodes [3] and leaves [0] here, so Asn1SeqOrderException is thrown. A
		// remaining element with any other tag raises nothing and is not read here.
		if (!context.expired()) {
			lookahead = buf.peekTag();
			try {
			if (lookahead.equals(Asn1Tag.APPL, Asn1Tag.CONS, 1) ||
					lookahead.equals(Asn1Tag.APPL, Asn1Tag.CONS, 2) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 0) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 1) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 2) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 3) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 4) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 5) ||
					lookahead.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 6))
				throw new Asn1SeqOrderException();
			} catch (Asn1Exception e) {
			throw e;
			}
		}

	}

	/**
	 * Returns the number of bytes added to buf: the contents, plus the SEQUENCE header when
	 * explicitTagging is set.
	 */
	public int encode(Asn1BerEncodeBuffer buf, boolean explicitTagging)
		throws Asn1Exception {
		// Keeps a running total of every value and header written. seqSize holds the size of the
		// value just encoded, which its tag-and-length header needs.
		int bytesEncoded = 0;
		int seqSize;

		// The fields are encoded in reverse tag order, [6] first and country_name last. Each
		// implicit value is encoded without its own tag, and its context tag and length are then
		// added, using seqSize as the length.
		if (organizational_unit_names != null) {
			bytesEncoded += (seqSize = organizational_unit_names.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 6, seqSize);
		}

		if (personal_name != null) {
			bytesEncoded += (seqSize = personal_name.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 5, seqSize);
		}

		try {
		if (numeric_user_identifier != null) {
			// The same ranges as decode are checked before anything of this field is written, so a
			// field that is out of range adds nothing for itself. Fields encoded earlier in this
			// call may already be in buf.
			if (numeric_user_identifier.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27747, -12301), numeric_user_identifier.getLength());
			if (numeric_user_identifier.getLength() > 32)
				throw new Asn1ConsVioException(decodeString(27747, -12301), numeric_user_identifier.getLength());

			bytesEncoded += (seqSize = numeric_user_identifier.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 4, seqSize);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
		if (organization_name != null) {
			if (organization_name.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27757, 5552), organization_name.getLength());
			if (organization_name.getLength() > 256)
				throw new Asn1ConsVioException(decodeString(27757, 5552), organization_name.getLength());

			bytesEncoded += (seqSize = organization_name.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 3, seqSize);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		if (private_domain_name != null) {
			// The inner value is encoded with its own tag, and seqSize includes that tag, so the
			// [2] wrapper's length covers the whole inner encoding. This matches the
			// consumed-length check in decode.
			bytesEncoded += (seqSize = private_domain_name.encode(buf, true));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 2, seqSize);
		}

		try {
		if (terminal_identifier != null) {
			// Terminal identifiers must hold 1 to 24 characters, as on decode.
			if (terminal_identifier.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27750, -5128), terminal_identifier.getLength());
			if (terminal_identifier.getLength() > 24)
				throw new Asn1ConsVioException(decodeString(27750, -5128), terminal_identifier.getLength());

			bytesEncoded += (seqSize = terminal_identifier.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, seqSize);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
		if (network_address != null) {
			// Network addresses must hold 1 to 16 characters, as on decode.
			if (network_address.getLength() < 1)
				throw new Asn1ConsVioException(decodeString(27745, 12245), network_address.getLength());
			if (network_address.getLength() > 16)
				throw new Asn1ConsVioException(decodeString(27745, 12245), network_address.getLength());

			bytesEncoded += (seqSize = network_address.encode(buf, false));
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, seqSize);
		}
		} catch (Asn1Exception e) {
			throw e;
		}

		if (administration_domain_name != null) {
			// The application-tagged elements are encoded with explicitTagging true and add their
			// own tags, so no header is written for them here.
			bytesEncoded += administration_domain_name.encode(buf, true);
		}

		if (country_name != null) {
			bytesEncoded += country_name.encode(buf, true);
		}

		if (explicitTagging) {
			// The SEQUENCE length is the size of all the contents written so far. For example, 20
			// content bytes get a 2-byte header (one tag byte and one short-form length byte), and
			// the method returns 22.
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);
		}

		return bytesEncoded;

	}

	/**
	 * Prints a heading line at _level, each present field one level deeper under a label from
	 * decodeString, and a closing line at _level.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + decodeString(27767, -24230));
		if (country_name != null) {
			country_name.print(_out, decodeString(27758, -18858), _level + 1);
		}

		if (administration_domain_name != null) {
			administration_domain_name.print(_out, decodeString(27755, -2105), _level + 1);
		}

		if (network_address != null) {
			network_address.print(_out, decodeString(27754, 15126), _level + 1);
		}

		if (terminal_identifier != null) {
			terminal_identifier.print(_out, decodeString(27746, 11211), _level + 1);
		}

		if (private_domain_name != null) {
			private_domain_name.print(_out, decodeString(27744, -14530), _level + 1);
		}

		if (organization_name != null) {
			organization_name.print(_out, decodeString(27751, -26219), _level + 1);
		}

		if (numeric_user_identifier != null) {
			numeric_user_identifier.print(_out, decodeString(27749, -9311), _level + 1);
		}

		if (personal_name != null) {
			personal_name.print(_out, decodeString(27748, 4305), _level + 1);
		}

		if (organizational_unit_names != null) {
			organizational_unit_names.print(_out, decodeString(27759, -31883), _level + 1);
		}

		indent(_out, _level);
		_out.println("");

	}



    ////////////////////////////////////////////////////////////////
    // string decoder
    private static String decodeString(int i, int keyVal)
    {
        // The first argument is XORed with 0x6c66 and cut to 16 bits to give the table slot. For
        // example, 27753 is 0x6C69, which gives 0x000F, slot 15. Every call in this class gives a
        // slot from 0 to 17.
        int value = (i ^ 0x6c66) & 0xffff;
        // Each slot is decoded at most once. Later calls with the same first argument return the
        // stored string and ignore keyVal.
        if(decodedStrings[value] == null)
        {
            char ac[] = encodedStrings[value].toCharArray();
            int baseIndex;
            // The low byte of the entry's first character selects a starting value from a fixed
            // 256-way table, and an empty entry uses case 0.
            switch(ac.length == 0 ? 0 : ac[0] & 255)
            {
            case 0: baseIndex = 74; break;
            case 1: baseIndex = 222; break;
            case 2: baseIndex = 163; break;
            case 3: baseIndex = 70; break;
            case 4: baseIndex = 146; break;
            case 5: baseIndex = 11; break;
            case 6: baseIndex = 101; break;
            case 7: baseIndex = 25; break;
            case 8: baseIndex = 233; break;
            case 9: baseIndex = 48; break;
            case 10: baseIndex = 105; break;
            case 11: baseIndex = 96; break;
            case 12: baseIndex = 82; break;
            case 13: baseIndex = 51; break;
            case 14: baseIndex = 1; break;
            case 15: baseIndex = 23; break;
            case 16: baseIndex = 250; break;
            case 17: baseIndex = 148; break;
            case 18: baseIndex = 55; break;
            case 19: baseIndex = 166; break;
            case 20: baseIndex = 238; break;
            case 21: baseIndex = 122; break;
            case 22: baseIndex = 108; break;
            case 23: baseIndex = 9; break;
            case 24: baseIndex = 214; break;
            case 25: baseIndex = 71; break;
            case 26: baseIndex = 197; break;
            case 27: baseIndex = 110; break;
            case 28: baseIndex = 125; break;
            case 29: baseIndex = 19; break;
            case 30: baseIndex = 66; break;
            case 31: baseIndex = 167; break;
            case 32: baseIndex = 235; break;
            case 33: baseIndex = 44; break;
            case 34: baseIndex = 52; break;
            case 35: baseIndex = 68; break;
            case 36: baseIndex = 209; break;
            case 37: baseIndex = 132; break;
            case 38: baseIndex = 161; break;
            case 39: baseIndex = 236; break;
            case 40: baseIndex = 217; break;
            case 41: baseIndex = 104; break;
            case 42: baseIndex = 115; break;
            case 43: baseIndex = 0; break;
            case 44: baseIndex = 168; break;
            case 45: baseIndex = 86; break;
            case 46: baseIndex = 180; break;
            case 47: baseIndex = 247; break;
            case 48: baseIndex = 158; break;
            case 49: baseIndex = 202; break;
            case 50: baseIndex = 49; break;
            case 51: baseIndex = 157; break;
            case 52: baseIndex = 16; break;
            case 53: baseIndex = 38; break;
            case 54: baseIndex = 60; break;
            case 55: baseIndex = 244; break;
            case 56: baseIndex = 35; break;
            case 57: baseIndex = 90; break;
            case 58: baseIndex = 17; break;
            case 59: baseIndex = 76; break;
            case 60: baseIndex = 34; break;
            case 61: baseIndex = 103; break;
            case 62: baseIndex = 141; break;
            case 63: baseIndex = 160; break;
            case 64: baseIndex = 67; break;
            case 65: baseIndex = 153; break;
            case 66: baseIndex = 133; break;
            case 67: baseIndex = 215; break;
            case 68: baseIndex = 121; break;
            case 69: baseIndex = 123; break;
            case 70: baseIndex = 172; break;
            case 71: baseIndex = 134; break;
            case 72: baseIndex = 212; break;
            case 73: baseIndex = 165; break;
            case 74: baseIndex = 176; break;
            case 75: baseIndex = 201; break;
            case 76: baseIndex = 206; break;
            case 77: baseIndex = 46; break;
            case 78: baseIndex = 184; break;
            case 79: baseIndex = 144; break;
            case 80: baseIndex = 54; break;
            case 81: baseIndex = 204; break;
            case 82: baseIndex = 208; break;
            case 83: baseIndex = 175; break;
            case 84: baseIndex = 185; break;
            case 85: baseIndex = 20; break;
            case 86: baseIndex = 56; break;
            case 87: baseIndex = 174; break;
            case 88: baseIndex = 106; break;
            case 89: baseIndex = 189; break;
            case 90: baseIndex = 93; break;
            case 91: baseIndex = 98; break;
            case 92: baseIndex = 237; break;
            case 93: baseIndex = 119; break;
            case 94: baseIndex = 15; break;
            case 95: baseIndex = 173; break;
            case 96: baseIndex = 29; break;
            case 97: baseIndex = 88; break;
            case 98: baseIndex = 24; break;
            case 99: baseIndex = 97; break;
            case 100: baseIndex = 155; break;
            case 101: baseIndex = 156; break;
            case 102: baseIndex = 246; break;
            case 103: baseIndex = 95; break;
            case 104: baseIndex = 77; break;
            case 105: baseIndex = 127; break;
            case 106: baseIndex = 229; break;
            case 107: baseIndex = 85; break;
            case 108: baseIndex = 53; break;
            case 109: baseIndex = 64; break;
            case 110: baseIndex = 50; break;
            case 111: baseIndex = 231; break;
            case 112: baseIndex = 151; break;
            case 113: baseIndex = 145; break;
            case 114: baseIndex = 135; break;
            case 115: baseIndex = 159; break;
            case 116: baseIndex = 92; break;
            case 117: baseIndex = 81; break;
            case 118: baseIndex = 58; break;
            case 119: baseIndex = 191; break;
            case 120: baseIndex = 224; break;
            case 121: baseIndex = 89; break;
            case 122: baseIndex = 30; break;
            case 123: baseIndex = 129; break;
            case 124: baseIndex = 194; break;
            case 125: baseIndex = 142; break;
            case 126: baseIndex = 59; break;
            case 127: baseIndex = 61; break;
            case 128: baseIndex = 112; break;
            case 129: baseIndex = 39; break;
            case 130: baseIndex = 171; break;
            case 131: baseIndex = 102; break;
            case 132: baseIndex = 147; break;
            case 133: baseIndex = 124; break;
            case 134: baseIndex = 36; break;
            case 135: baseIndex = 2; break;
            case 136: baseIndex = 225; break;
            case 137: baseIndex = 210; break;
            case 138: baseIndex = 8; break;
            case 139: baseIndex = 241; break;
            case 140: baseIndex = 57; break;
            case 141: baseIndex = 230; break;
            case 142: baseIndex = 78; break;
            case 143: baseIndex = 213; break;
            case 144: baseIndex = 99; break;
            case 145: baseIndex = 28; break;
            case 146: baseIndex = 205; break;
            case 147: baseIndex = 21; break;
            case 148: baseIndex = 228; break;
            case 149: baseIndex = 7; break;
            case 150: baseIndex = 62; break;
            case 151: baseIndex = 218; break;
            case 152: baseIndex = 113; break;
            case 153: baseIndex = 26; break;
            case 154: baseIndex = 253; break;
            case 155: baseIndex = 188; break;
            case 156: baseIndex = 91; break;
            case 157: baseIndex = 178; break;
            case 158: baseIndex = 40; break;
            case 159: baseIndex = 200; break;
            case 160: baseIndex = 41; break;
            case 161: baseIndex = 114; break;
            case 162: baseIndex = 42; break;
            case 163: baseIndex = 162; break;
            case 164: baseIndex = 83; break;
            case 165: baseIndex = 79; break;
            case 166: baseIndex = 198; break;
            case 167: baseIndex = 6; break;
            case 168: baseIndex = 47; break;
            case 169: baseIndex = 190; break;
            case 170: baseIndex = 164; break;
            case 171: baseIndex = 43; break;
            case 172: baseIndex = 220; break;
            case 173: baseIndex = 37; break;
            case 174: baseIndex = 27; break;
            case 175: baseIndex = 80; break;
            case 176: baseIndex = 137; break;
            case 177: baseIndex = 221; break;
            case 178: baseIndex = 227; break;
            case 179: baseIndex = 245; break;
            case 180: baseIndex = 22; break;
            case 181: baseIndex = 12; break;
            case 182: baseIndex = 152; break;
            case 183: baseIndex = 5; break;
            case 184: baseIndex = 14; break;
            case 185: baseIndex = 234; break;
            case 186: baseIndex = 33; break;
            case 187: baseIndex = 126; break;
            case 188: baseIndex = 255; break;
            case 189: baseIndex = 18; break;
            case 190: baseIndex = 251; break;
            case 191: baseIndex = 45; break;
            case 192: baseIndex = 116; break;
            case 193: baseIndex = 170; break;
            case 194: baseIndex = 181; break;
            case 195: baseIndex = 232; break;
            case 196: baseIndex = 219; break;
            case 197: baseIndex = 109; break;
            case 198: baseIndex = 226; break;
            case 199: baseIndex = 239; break;
            case 200: baseIndex = 138; break;
            case 201: baseIndex = 4; break;
            case 202: baseIndex = 154; break;
            case 203: baseIndex = 31; break;
            case 204: baseIndex = 242; break;
            case 205: baseIndex = 199; break;
            case 206: baseIndex = 187; break;
            case 207: baseIndex = 223; break;
            case 208: baseIndex = 240; break;
            case 209: baseIndex = 183; break;
            case 210: baseIndex = 248; break;
            case 211: baseIndex = 139; break;
            case 212: baseIndex = 120; break;
            case 213: baseIndex = 150; break;
            case 214: baseIndex = 207; break;
            case 215: baseIndex = 249; break;
            case 216: baseIndex = 254; break;
            case 217: baseIndex = 107; break;
            case 218: baseIndex = 143; break;
            case 219: baseIndex = 13; break;
            case 220: baseIndex = 169; break;
            case 221: baseIndex = 216; break;
            case 222: baseIndex = 111; break;
            case 223: baseIndex = 182; break;
            case 224: baseIndex = 84; break;
            case 225: baseIndex = 3; break;
            case 226: baseIndex = 128; break;
            case 227: baseIndex = 72; break;
            case 228: baseIndex = 140; break;
            case 229: baseIndex = 32; break;
            case 230: baseIndex = 75; break;
            case 231: baseIndex = 94; break;
            case 232: baseIndex = 243; break;
            case 233: baseIndex = 100; break;
            case 234: baseIndex = 186; break;
            case 235: baseIndex = 131; break;
            case 236: baseIndex = 177; break;
            case 237: baseIndex = 118; break;
            case 238: baseIndex = 117; break;
            case 239: baseIndex = 87; break;
            case 240: baseIndex = 149; break;
            case 241: baseIndex = 130; break;
            case 242: baseIndex = 193; break;
            case 243: baseIndex = 63; break;
            case 244: baseIndex = 252; break;
            case 245: baseIndex = 10; break;
            case 246: baseIndex = 192; break;
            case 247: baseIndex = 203; break;
            case 248: baseIndex = 179; break;
            case 249: baseIndex = 73; break;
            case 250: baseIndex = 195; break;
            case 251: baseIndex = 69; break;
            case 252: baseIndex = 65; break;
            case 253: baseIndex = 136; break;
            case 254: baseIndex = 196; break;
            default: baseIndex = 211; break;
            }

            // Two running keys are derived from keyVal minus the starting value j and kept in
            // 0..255. k comes from the low byte and l from the second byte of the low 16 bits. For
            // example, keyVal -8069 has low byte 123 and second byte 224, so with j = 74, k = 49
            // and l = 150.
            int j = baseIndex;
            int k = (keyVal & 255) - j;
            if(k < 0)
                k += 256;
            int l = ((keyVal & 0xffff) >>> 8) - j;
            if(l < 0)
                l += 256;
            // Characters at even positions are XORed with k and those at odd positions with l.
            // After each step the key for that parity is rotated right by 3 within 8 bits and
            // mixed with the character just produced, so each output depends on every earlier
            // output of the same parity.
            for(int i1 = 0; i1 < ac.length; i1++)
                if(i1 % 2 == 0)
                {
                    ac[i1] ^= k;
                    k = (k >>> 3 | k << 5) ^ ac[i1];
                    k &= 255;
                } else
                {
                    ac[i1] ^= l;
                    l = (l >>> 3 | l << 5) ^ ac[i1];
                    l &= 255;
                }

            // The result is interned and cached in the slot that was checked above.
            decodedStrings[value] = (new String(ac)).intern();
        }
        return decodedStrings[value];
    }

    /**
     * Filled once by the static block below, with 18 entries addressed by decodeString's slot
     * numbers.
     */
    private static final String encodedStrings[];
    /**
     * Same size as encodedStrings; a slot stays null until decodeString first asks for it.
     */
    private static final String decodedStrings[];
    static
    {
        // unpack the length-prefixed chunks of both data strings into the encoded table
        String parts[] = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Next free slot in parts, advanced once per chunk.
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // c is the length of the current chunk. The first chunk of each data string takes 31
        // (octal 037), and each later chunk's length is read from the character that follows the
        // previous chunk.
        char c = '\037';
        // Starts at -1 because the j++ at the top of the loop moves it to the start of the first
        // chunk.
        int j = -1;
        // XOR key for the first data string; the second string uses 43.
        int key = 53;
        boolean secondPart = false;
        while(true)
        {
            j++;
            char ac[] = (data.isEmpty() ? "" : data.substring(j, j + c)).toCharArray();
            int pos = 0;
            while(pos < ac.length)
            {
                int mask;
                // The mask repeats every 7 positions within a chunk and is combined with the
                // current string's key before the XOR.
                switch(pos % 7)
                {
                case 0: mask = 30; break;
                case 1: mask = 123; break;
                case 2: mask = 77; break;
                case 3: mask = 25; break;
                case 4: mask = 28; break;
                case 5: mask = 58; break;
                default: mask = 79; break;
                }
                ac[pos] ^= key ^ mask;
                pos++;
            }

            // Each chunk fills the next slot; the two data strings together are expected to yield
            // at most the 18 slots that parts holds.
            parts[count++] = new String(ac).intern();
            // Steps past the chunk to the length character that introduces the next one, if one
            // remains.
            j += c;
            if(j < dataLength)
            {
                c = data.charAt(j);
                continue;
            }
            // Once the first data string is used up, the loop switches to the second one with key
            // 43. When the second is also used up, the loop ends.
            if(secondPart)
                break;
            data = "";
            dataLength = data.length();
            c = '\037';
            j = -1;
            key = 43;
            secondPart = true;
        }

        encodedStrings = parts;
        // Sized to the 18 slots of encodedStrings and filled lazily by decodeString.
        decodedStrings = new String[18];
        // Passes AsnKeys.KEY to the runtime's Asn1Type once, when the class is loaded.
        com.objsys.asn1j.runtime.Asn1Type.setKey(AsnKeys.KEY);
    }
}
