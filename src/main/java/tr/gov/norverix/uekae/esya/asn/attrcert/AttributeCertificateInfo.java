/*
 * Models the body of an attribute certificate as a BER SEQUENCE built on the ASN.1 runtime's
 * Asn1Type. decode reads nine elements in fixed order from a bounded context and fails with a
 * missing-required error when any of the first seven is absent. encode writes the same elements
 * last-to-first into the encode buffer, then adds the outer SEQUENCE header. Both methods read a
 * flow state from IssuerSerial once at entry; when it is non-null, each stops with a
 * missing-required error at the first required element it handles. Error messages and print labels
 * come from a private string table that the static initializer builds and lookupString decodes on
 * demand.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/**
 * Fields are public and are set directly by callers or by decode; nothing checks them until encode
 * runs.
 */
public class AttributeCertificateInfo extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * The first seven fields are required by both decode and encode; issuerUniqueID and extensions
	 * are optional and stay null when absent.
	 */
	public AttCertVersion version;
	public Holder holder;
	public AttCertIssuer issuer;
	public AlgorithmIdentifier signature;
	public Asn1BigInteger serialNumber;
	public AttCertValidityPeriod attrCertValidityPeriod;
	public _SeqOfAttribute attributes;
	public Asn1BitString issuerUniqueID;
	public Extensions extensions;

	/**
	 * Leaves every field null, so encode fails until the required fields have been set.
	 */
	public AttributeCertificateInfo() {
		init();
	}

	/**
	 * Stores the given references directly; passing null for issuerUniqueID or extensions simply
	 * omits them on encode.
	 */
	public AttributeCertificateInfo(AttCertVersion version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_, Asn1BitString issuerUniqueID_,
			Extensions extensions_) {
		this.version = version_;
		this.holder = holder_;
		this.issuer = issuer_;
		this.signature = signature_;
		this.serialNumber = serialNumber_;
		this.attrCertValidityPeriod = attrCertValidityPeriod_;
		this.attributes = attributes_;
		this.issuerUniqueID = issuerUniqueID_;
		this.extensions = extensions_;
	}

	/**
	 * Leaves issuerUniqueID and extensions null, so encode writes neither of them.
	 */
	public AttributeCertificateInfo(AttCertVersion version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_) {
		this.version = version_;
		this.holder = holder_;
		this.issuer = issuer_;
		this.signature = signature_;
		this.serialNumber = serialNumber_;
		this.attrCertValidityPeriod = attrCertValidityPeriod_;
		this.attributes = attributes_;
	}

	/**
	 * Wraps the numeric version in a new AttCertVersion; otherwise the same as the constructor
	 * taking an AttCertVersion.
	 */
	public AttributeCertificateInfo(long version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_, Asn1BitString issuerUniqueID_,
			Extensions extensions_) {
		this.version = new AttCertVersion(version_);
		this.holder = holder_;
		this.issuer = issuer_;
		this.signature = signature_;
		this.serialNumber = serialNumber_;
		this.attrCertValidityPeriod = attrCertValidityPeriod_;
		this.attributes = attributes_;
		this.issuerUniqueID = issuerUniqueID_;
		this.extensions = extensions_;
	}

	/**
	 * Same as the seven-argument form, with the version given as a number and wrapped here.
	 */
	public AttributeCertificateInfo(long version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_) {
		this.version = new AttCertVersion(version_);
		this.holder = holder_;
		this.issuer = issuer_;
		this.signature = signature_;
		this.serialNumber = serialNumber_;
		this.attrCertValidityPeriod = attrCertValidityPeriod_;
		this.attributes = attributes_;
	}

	/**
	 * Called by the no-argument constructor and at the start of decode, so a reused instance drops
	 * optional fields left from an earlier decode.
	 */
	public void init() {
		version = null;
		holder = null;
		issuer = null;
		signature = null;
		serialNumber = null;
		attrCertValidityPeriod = null;
		attributes = null;
		issuerUniqueID = null;
		extensions = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer param_buf, boolean param_bExplicit,
			int lengthIn) throws Asn1Exception, IOException {
		// Read once per call; every later check tests this snapshot, not a fresh value.
		String[] arr = IssuerSerial.getFlowState();
		int length = 0;

		try {
			// With an explicit tag, the SEQUENCE header is consumed here and its length is used;
			// otherwise the caller has already read the tag and passes the content length.
			if (param_bExplicit)
				length = matchTag(param_buf, Asn1Tag.SEQUENCE);
			else
				length = lengthIn;
		} catch (Asn1Exception e) {
			throw e;
		}
		init();

		// The context limits the element checks below to this SEQUENCE's content, so expired()
		// reports when that content has been used up.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(param_buf,
				length);
		// Receives each matched element's length; its name shadows the holder field, which is why
		// that field is reached through this.holder below.
		IntHolder holder = new IntHolder();

		// Universal primitive tag 2 is INTEGER; the last argument false leaves the tag in the
		// buffer, so the element's own decode is called with explicit true and reads it again.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, holder, false)) {
			version = new AttCertVersion();
			version.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6033, -3047));
		}

		// a non-null flow state makes each required element count as missing
		if (arr != null) {
			// Before throwing, a five-element zero array is handed to BaseASNWrapper.setFlowState.
			BaseASNWrapper.setFlowState(new int[5]);
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6033, -3047));
		}

		// Universal constructed tag 16 is SEQUENCE; the same check serves signature, validity
		// period and attributes, which only their position tells apart.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, holder, false)) {
			this.holder = new Holder();
			this.holder.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6038, 16075));
		}

		if (arr != null)
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6038, 16075));

		// The issuer may begin with either a SEQUENCE tag or a context-specific constructed [0]
		// tag, so the tag is peeked and both are accepted; reaching the end of the content here
		// also counts as missing.
		if (!context.expired()) {
			Asn1Tag tag = param_buf.peekTag();
			if (tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)
					|| tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
				try {
					issuer = new AttCertIssuer();
					issuer.decode(param_buf, true, holder.value);

				} catch (Asn1Exception e) {
					throw e;
				}
				if (arr != null)
					throw new Asn1MissingRequiredException(param_buf,
							lookupString(6035, 3878));
			} else {
				throw new Asn1MissingRequiredException(param_buf,
						lookupString(6035, 3878));
			}
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6035, 3878));
		}

		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, holder, false)) {
			signature = new AlgorithmIdentifier();
			signature.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6042, -24866));
		}

		if (arr != null)
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6042, -24866));

		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, holder, false)) {
			serialNumber = new Asn1BigInteger();
			serialNumber.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6034, 12023));
		}

		if (arr != null)
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6034, 12023));

		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, holder, false)) {
			attrCertValidityPeriod = new AttCertValidityPeriod();
			attrCertValidityPeriod.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6046, 21320));
		}

		if (arr != null)
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6046, 21320));

		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, holder, false)) {
			attributes = new _SeqOfAttribute();
			attributes.decode(param_buf, true, holder.value);
		} else {
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6041, 20234));
		}

		if (arr != null)
			throw new Asn1MissingRequiredException(param_buf,
					lookupString(6041, 20234));

		// Universal primitive tag 3 is BIT STRING; when it is absent the field stays null and no
		// error is raised.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 3, holder, false)) {
			issuerUniqueID = new Asn1BitString();
			issuerUniqueID.decode(param_buf, true, holder.value);
		}

		// Extensions are recognised only by a SEQUENCE tag that follows the elements already read.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, holder, false)) {
			extensions = new Extensions();
			extensions.decode(param_buf, true, holder.value);
		}

		// An INTEGER, SEQUENCE or BIT STRING still inside the content after the last optional
		// element means elements came out of order; any other tag passes without error.
		if (!context.expired()) {
			Asn1Tag tag = param_buf.peekTag();
			if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2)
					|| tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)
					|| tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 3)) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	/**
	 * Returns the number of bytes written, including the outer header when explicit is true.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
			throws Asn1Exception {
		String[] arr = IssuerSerial.getFlowState();

		// _aal_len sums the content bytes; the encode buffer fills from its end, so writing
		// elements last-to-first leaves them in declared order.
		int _aal_len = 0;

		// Optional elements are written only when set, so a null field adds no bytes.
		if (extensions != null)
			_aal_len += extensions.encode(buf, true);
		if (issuerUniqueID != null)
			_aal_len += issuerUniqueID.encode(buf, true);
		// attributes is the last required element in declared order and the first one encoded
		// here; a null fails before any required element reaches the buffer, although any optional
		// elements are already written.
		if (attributes != null)
			_aal_len += attributes.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6041, 20234));
		}
		// With a flow state present, encoding stops here, after attributes and the optional
		// elements are already in the buffer.
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6041, 20234));

		if (attrCertValidityPeriod != null)
			_aal_len += attrCertValidityPeriod.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6046, 21320));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6046, 21320));

		if (serialNumber != null)
			_aal_len += serialNumber.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6034, 12023));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6034, 12023));

		if (signature != null)
			_aal_len += signature.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6042, -24866));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6042, -24866));

		if (issuer != null)
			_aal_len += issuer.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6035, 3878));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6035, 3878));

		if (holder != null)
			_aal_len += holder.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6038, 16075));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6038, 16075));

		if (version != null)
			_aal_len += version.encode(buf, true);
		else {
			throw new Asn1MissingRequiredException(lookupString(6033, -3047));
		}
		if (arr != null)
			throw new Asn1MissingRequiredException(lookupString(6033, -3047));

		// Writing the SEQUENCE tag and length last puts them in front of the content; for example,
		// 40 content bytes gain a one-byte tag and a one-byte length, and 42 is returned.
		if (explicit)
			_aal_len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal_len);
		return _aal_len;
	}

	/**
	 * Writes a label line at _level and each non-null field one level deeper in declared order,
	 * then an indented empty line; null fields are skipped rather than reported.
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {

		try {
			indent(_out, _level);
			_out.println(_varName + lookupString(6036, 23130));
			if (version != null)
				version.print(_out, lookupString(6037, 2370), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (holder != null)
				holder.print(_out, lookupString(6043, -26355), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (issuer != null)
				issuer.print(_out, lookupString(6039, -6764), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (signature != null)
				signature.print(_out, lookupString(6032, 15299), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (serialNumber != null)
				serialNumber
						.print(_out, lookupString(6031, -16070), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (attrCertValidityPeriod != null)
				attrCertValidityPeriod.print(_out, lookupString(6040, 11564),
						_level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (attributes != null)
				attributes.print(_out, lookupString(6044, -9373), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (issuerUniqueID != null)
				issuerUniqueID.print(_out, lookupString(6047, 28346),
						_level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (extensions != null)
				extensions.print(_out, lookupString(6045, -10941), _level + 1);
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}
		// The closing line uses the caller's level so that it lines up with the label line.
		indent(_out, _level);
		_out.println("");
	}


	/**
	 * Table entries still in packed form, one for each index from 0 to 16.
	 */
	private static final String[] encodedStrings;
	/**
	 * Decoded entries filled lazily by lookupString; a null slot means that entry has not been
	 * decoded yet.
	 */
	private static final String[] decodedCache;
	static {
		// the string table is packed into two blocks of length-prefixed chunks
		String[] packedBlocks = { "", "" };
		// Length of the first chunk in each block; the length of every later chunk is taken from
		// the single character just before it.
		int[] firstChunkLengths = { 14, 9 };
		// Each character is XORed with its block's mask combined with a mask chosen by its
		// position in the chunk modulo 7.
		int[] blockMasks = { 37, 84 };
		int[] positionMasks = { 55, 91, 44, 33, 34, 20, 99 };
		// Seventeen slots, one per table index; if count passed 16, the store below would throw
		// ArrayIndexOutOfBoundsException.
		String[] tmp = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		int count = 0;
		for (int block = 0; block < packedBlocks.length; block++) {
			String packed = packedBlocks[block];
			int chunkLength = firstChunkLengths[block];
			int pos = 0;
			while (true) {
				// An empty block yields one empty entry instead of calling substring past the
				// block's end.
				char[] chunk = (packed.isEmpty() ? "" : packed.substring(pos, pos + chunkLength))
						.toCharArray();
				for (int j = 0; j < chunk.length; j++) {
					// For example, position 8 of a chunk in the second block uses the mask 84 ^
					// 91, since 8 % 7 is 1.
					chunk[j] ^= (char) (blockMasks[block] ^ positionMasks[j % 7]);
				}
				tmp[count++] = new String(chunk).intern();
				pos += chunkLength;
				// The loop ends once the position reaches the end of the block; otherwise the next
				// character is read as the following chunk's length and stepped over.
				if (pos >= packed.length())
					break;
				chunkLength = packed.charAt(pos);
				pos++;
			}
		}
		encodedStrings = tmp;
		decodedCache = new String[17];
		// setKey is called only after both arrays are assigned, once per class load.
		setKey(LicenseKey.value);
	}

	// decodes and caches an entry of the string table
	private static String lookupString(final int param_id, final int key) {
		// Ids are XORed with 0x179F and kept to 16 bits; the ids used here, 6031 to 6047, map to
		// 16 and then 15 down to 0 (6033 gives 14, 6047 gives 0), so each of the 17 slots is used
		// once.
		int idx = (param_id ^ 0x179F) & 0x0FFFF;
		// A slot is decoded on its first request and served from the cache afterwards; interning
		// makes later calls return the same instance.
		if (decodedCache[idx] == null) {
			char[] arr = encodedStrings[idx].toCharArray();

			int tableKey;
			// The low byte of the first character selects a value from this switch; cases cover 0
			// to 254, the default is reached only by 255 after the mask, and an empty entry
			// selects case 0.
			switch (arr.length == 0 ? 0 : arr[0] & 0x0FF) {
			case 0:
				tableKey = 186;
				break;
			case 1:
				tableKey = 197;
				break;
			case 2:
				tableKey = 199;
				break;
			case 3:
				tableKey = 145;
				break;
			case 4:
				tableKey = 39;
				break;
			case 5:
				tableKey = 168;
				break;
			case 6:
				tableKey = 255;
				break;
			case 7:
				tableKey = 36;
				break;
			case 8:
				tableKey = 73;
				break;
			case 9:
				tableKey = 52;
				break;
			case 10:
				tableKey = 171;
				break;
			case 11:
				tableKey = 26;
				break;
			case 12:
				tableKey = 246;
				break;
			case 13:
				tableKey = 142;
				break;
			case 14:
				tableKey = 248;
				break;
			case 15:
				tableKey = 166;
				break;
			case 16:
				tableKey = 222;
				break;
			case 17:
				tableKey = 118;
				break;
			case 18:
				tableKey = 40;
				break;
			case 19:
				tableKey = 212;
				break;
			case 20:
				tableKey = 211;
				break;
			case 21:
				tableKey = 93;
				break;
			case 22:
				tableKey = 50;
				break;
			case 23:
				tableKey = 176;
				break;
			case 24:
				tableKey = 60;
				break;
			case 25:
				tableKey = 174;
				break;
			case 26:
				tableKey = 209;
				break;
			case 27:
				tableKey = 0;
				break;
			case 28:
				tableKey = 47;
				break;
			case 29:
				tableKey = 205;
				break;
			case 30:
				tableKey = 104;
				break;
			case 31:
				tableKey = 114;
				break;
			case 32:
				tableKey = 158;
				break;
			case 33:
				tableKey = 51;
				break;
			case 34:
				tableKey = 2;
				break;
			case 35:
				tableKey = 83;
				break;
			case 36:
				tableKey = 165;
				break;
			case 37:
				tableKey = 194;
				break;
			case 38:
				tableKey = 107;
				break;
			case 39:
				tableKey = 59;
				break;
			case 40:
				tableKey = 249;
				break;
			case 41:
				tableKey = 180;
				break;
			case 42:
				tableKey = 244;
				break;
			case 43:
				tableKey = 251;
				break;
			case 44:
				tableKey = 137;
				break;
			case 45:
				tableKey = 190;
				break;
			case 46:
				tableKey = 193;
				break;
			case 47:
				tableKey = 85;
				break;
			case 48:
				tableKey = 192;
				break;
			case 49:
				tableKey = 81;
				break;
			case 50:
				tableKey = 46;
				break;
			case 51:
				tableKey = 31;
				break;
			case 52:
				tableKey = 210;
				break;
			case 53:
				tableKey = 13;
				break;
			case 54:
				tableKey = 138;
				break;
			case 55:
				tableKey = 245;
				break;
			case 56:
				tableKey = 86;
				break;
			case 57:
				tableKey = 113;
				break;
			case 58:
				tableKey = 216;
				break;
			case 59:
				tableKey = 56;
				break;
			case 60:
				tableKey = 125;
				break;
			case 61:
				tableKey = 169;
				break;
			case 62:
				tableKey = 117;
				break;
			case 63:
				tableKey = 140;
				break;
			case 64:
				tableKey = 240;
				break;
			case 65:
				tableKey = 154;
				break;
			case 66:
				tableKey = 4;
				break;
			case 67:
				tableKey = 53;
				break;
			case 68:
				tableKey = 161;
				break;
			case 69:
				tableKey = 44;
				break;
			case 70:
				tableKey = 182;
				break;
			case 71:
				tableKey = 136;
				break;
			case 72:
				tableKey = 110;
				break;
			case 73:
				tableKey = 116;
				break;
			case 74:
				tableKey = 20;
				break;
			case 75:
				tableKey = 94;
				break;
			case 76:
				tableKey = 163;
				break;
			case 77:
				tableKey = 106;
				break;
			case 78:
				tableKey = 164;
				break;
			case 79:
				tableKey = 159;
				break;
			case 80:
				tableKey = 122;
				break;
			case 81:
				tableKey = 119;
				break;
			case 82:
				tableKey = 80;
				break;
			case 83:
				tableKey = 173;
				break;
			case 84:
				tableKey = 103;
				break;
			case 85:
				tableKey = 206;
				break;
			case 86:
				tableKey = 91;
				break;
			case 87:
				tableKey = 254;
				break;
			case 88:
				tableKey = 132;
				break;
			case 89:
				tableKey = 189;
				break;
			case 90:
				tableKey = 7;
				break;
			case 91:
				tableKey = 185;
				break;
			case 92:
				tableKey = 162;
				break;
			case 93:
				tableKey = 55;
				break;
			case 94:
				tableKey = 232;
				break;
			case 95:
				tableKey = 231;
				break;
			case 96:
				tableKey = 65;
				break;
			case 97:
				tableKey = 242;
				break;
			case 98:
				tableKey = 69;
				break;
			case 99:
				tableKey = 148;
				break;
			case 100:
				tableKey = 252;
				break;
			case 101:
				tableKey = 133;
				break;
			case 102:
				tableKey = 112;
				break;
			case 103:
				tableKey = 121;
				break;
			case 104:
				tableKey = 82;
				break;
			case 105:
				tableKey = 230;
				break;
			case 106:
				tableKey = 127;
				break;
			case 107:
				tableKey = 141;
				break;
			case 108:
				tableKey = 108;
				break;
			case 109:
				tableKey = 191;
				break;
			case 110:
				tableKey = 64;
				break;
			case 111:
				tableKey = 32;
				break;
			case 112:
				tableKey = 45;
				break;
			case 113:
				tableKey = 243;
				break;
			case 114:
				tableKey = 100;
				break;
			case 115:
				tableKey = 102;
				break;
			case 116:
				tableKey = 250;
				break;
			case 117:
				tableKey = 224;
				break;
			case 118:
				tableKey = 21;
				break;
			case 119:
				tableKey = 228;
				break;
			case 120:
				tableKey = 217;
				break;
			case 121:
				tableKey = 225;
				break;
			case 122:
				tableKey = 181;
				break;
			case 123:
				tableKey = 202;
				break;
			case 124:
				tableKey = 214;
				break;
			case 125:
				tableKey = 247;
				break;
			case 126:
				tableKey = 34;
				break;
			case 127:
				tableKey = 30;
				break;
			case 128:
				tableKey = 187;
				break;
			case 129:
				tableKey = 207;
				break;
			case 130:
				tableKey = 5;
				break;
			case 131:
				tableKey = 129;
				break;
			case 132:
				tableKey = 101;
				break;
			case 133:
				tableKey = 38;
				break;
			case 134:
				tableKey = 178;
				break;
			case 135:
				tableKey = 160;
				break;
			case 136:
				tableKey = 42;
				break;
			case 137:
				tableKey = 22;
				break;
			case 138:
				tableKey = 233;
				break;
			case 139:
				tableKey = 203;
				break;
			case 140:
				tableKey = 63;
				break;
			case 141:
				tableKey = 92;
				break;
			case 142:
				tableKey = 175;
				break;
			case 143:
				tableKey = 96;
				break;
			case 144:
				tableKey = 95;
				break;
			case 145:
				tableKey = 41;
				break;
			case 146:
				tableKey = 144;
				break;
			case 147:
				tableKey = 131;
				break;
			case 148:
				tableKey = 61;
				break;
			case 149:
				tableKey = 97;
				break;
			case 150:
				tableKey = 74;
				break;
			case 151:
				tableKey = 68;
				break;
			case 152:
				tableKey = 87;
				break;
			case 153:
				tableKey = 35;
				break;
			case 154:
				tableKey = 18;
				break;
			case 155:
				tableKey = 152;
				break;
			case 156:
				tableKey = 88;
				break;
			case 157:
				tableKey = 37;
				break;
			case 158:
				tableKey = 16;
				break;
			case 159:
				tableKey = 48;
				break;
			case 160:
				tableKey = 204;
				break;
			case 161:
				tableKey = 149;
				break;
			case 162:
				tableKey = 79;
				break;
			case 163:
				tableKey = 3;
				break;
			case 164:
				tableKey = 78;
				break;
			case 165:
				tableKey = 139;
				break;
			case 166:
				tableKey = 156;
				break;
			case 167:
				tableKey = 10;
				break;
			case 168:
				tableKey = 128;
				break;
			case 169:
				tableKey = 241;
				break;
			case 170:
				tableKey = 234;
				break;
			case 171:
				tableKey = 146;
				break;
			case 172:
				tableKey = 17;
				break;
			case 173:
				tableKey = 147;
				break;
			case 174:
				tableKey = 76;
				break;
			case 175:
				tableKey = 221;
				break;
			case 176:
				tableKey = 179;
				break;
			case 177:
				tableKey = 111;
				break;
			case 178:
				tableKey = 6;
				break;
			case 179:
				tableKey = 43;
				break;
			case 180:
				tableKey = 72;
				break;
			case 181:
				tableKey = 170;
				break;
			case 182:
				tableKey = 29;
				break;
			case 183:
				tableKey = 201;
				break;
			case 184:
				tableKey = 14;
				break;
			case 185:
				tableKey = 66;
				break;
			case 186:
				tableKey = 27;
				break;
			case 187:
				tableKey = 11;
				break;
			case 188:
				tableKey = 229;
				break;
			case 189:
				tableKey = 99;
				break;
			case 190:
				tableKey = 25;
				break;
			case 191:
				tableKey = 237;
				break;
			case 192:
				tableKey = 120;
				break;
			case 193:
				tableKey = 15;
				break;
			case 194:
				tableKey = 54;
				break;
			case 195:
				tableKey = 183;
				break;
			case 196:
				tableKey = 134;
				break;
			case 197:
				tableKey = 135;
				break;
			case 198:
				tableKey = 195;
				break;
			case 199:
				tableKey = 238;
				break;
			case 200:
				tableKey = 98;
				break;
			case 201:
				tableKey = 236;
				break;
			case 202:
				tableKey = 19;
				break;
			case 203:
				tableKey = 24;
				break;
			case 204:
				tableKey = 184;
				break;
			case 205:
				tableKey = 167;
				break;
			case 206:
				tableKey = 220;
				break;
			case 207:
				tableKey = 75;
				break;
			case 208:
				tableKey = 109;
				break;
			case 209:
				tableKey = 219;
				break;
			case 210:
				tableKey = 115;
				break;
			case 211:
				tableKey = 90;
				break;
			case 212:
				tableKey = 239;
				break;
			case 213:
				tableKey = 157;
				break;
			case 214:
				tableKey = 126;
				break;
			case 215:
				tableKey = 215;
				break;
			case 216:
				tableKey = 9;
				break;
			case 217:
				tableKey = 58;
				break;
			case 218:
				tableKey = 123;
				break;
			case 219:
				tableKey = 67;
				break;
			case 220:
				tableKey = 223;
				break;
			case 221:
				tableKey = 151;
				break;
			case 222:
				tableKey = 8;
				break;
			case 223:
				tableKey = 153;
				break;
			case 224:
				tableKey = 226;
				break;
			case 225:
				tableKey = 57;
				break;
			case 226:
				tableKey = 143;
				break;
			case 227:
				tableKey = 150;
				break;
			case 228:
				tableKey = 77;
				break;
			case 229:
				tableKey = 218;
				break;
			case 230:
				tableKey = 177;
				break;
			case 231:
				tableKey = 196;
				break;
			case 232:
				tableKey = 172;
				break;
			case 233:
				tableKey = 28;
				break;
			case 234:
				tableKey = 70;
				break;
			case 235:
				tableKey = 12;
				break;
			case 236:
				tableKey = 155;
				break;
			case 237:
				tableKey = 62;
				break;
			case 238:
				tableKey = 198;
				break;
			case 239:
				tableKey = 105;
				break;
			case 240:
				tableKey = 188;
				break;
			case 241:
				tableKey = 1;
				break;
			case 242:
				tableKey = 89;
				break;
			case 243:
				tableKey = 23;
				break;
			case 244:
				tableKey = 84;
				break;
			case 245:
				tableKey = 200;
				break;
			case 246:
				tableKey = 235;
				break;
			case 247:
				tableKey = 33;
				break;
			case 248:
				tableKey = 227;
				break;
			case 249:
				tableKey = 130;
				break;
			case 250:
				tableKey = 124;
				break;
			case 251:
				tableKey = 71;
				break;
			case 252:
				tableKey = 208;
				break;
			case 253:
				tableKey = 213;
				break;
			case 254:
				tableKey = 253;
				break;
			default:
				tableKey = 49;
				break;
			}

			// The low and high bytes of key each have tableKey subtracted modulo 256; for example,
			// a low byte of 25 with tableKey 186 gives 25 - 186 + 256 = 95.
			int pairKeyLow = ((key & 0x0FF) - tableKey);
			if (pairKeyLow < 0)
				pairKeyLow += 256;
			// key is masked to 16 bits first, so higher bits and the sign of a negative key have
			// no effect.
			int pairKeyHigh = (((key & 0x0FFFF) >>> 8) - tableKey);
			if (pairKeyHigh < 0)
				pairKeyHigh += 256;

			// Even positions use pairKeyLow and odd positions use pairKeyHigh, so the two streams
			// advance independently of each other.
			for (int i = 0; i < arr.length; ++i) {

				switch ((i % 2)) {
				case 0:
					arr[i] ^= (char) pairKeyLow;
					// The key is rotated right by 3 within 8 bits and then XORed with the
					// character just recovered, so each output depends on every earlier character
					// in its stream; for example, a key of 0x01 rotates to 0x20 before that XOR.
					pairKeyLow = (((pairKeyLow >>> 3) | (pairKeyLow << 5)) ^ arr[i]) & 0x0FF;
					break;

				default:
					arr[i] ^= (char) pairKeyHigh;
					pairKeyHigh = (((pairKeyHigh >>> 3) | (pairKeyHigh << 5)) ^ arr[i]) & 0x0FF;
					break;
				}
			}

			// Only the decoded form is cached; encodedStrings keeps the packed entry unchanged.
			decodedCache[idx] = (new String(arr)).intern();
		}
		return decodedCache[idx];
	}

}
