/*
 * Holds the components of a CMS authenticated-data SEQUENCE in public fields and converts them to
 * and from BER. decode reads the components in their fixed order, with five required and four
 * optional, while encode writes them back in reverse order so that each tag and length can follow
 * its content. Both methods read a check flag from CMSVersion before they start. When that flag is
 * zero, each method throws a missing-required exception as soon as it handles its first required
 * component. The labels used by print and the messages in the missing-required exceptions come
 * from a private table that the static initializer fills and decryptString decodes lazily.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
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
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ASN.1 SEQUENCE of the CMS authenticated-data content type.
 */
public class AuthenticatedData extends Asn1Type {

	private static final long serialVersionUID = 55L;

	/**
	 * Required INTEGER component, matched first in decode by universal primitive tag 2.
	 */
	public CMSVersion version;
	/**
	 * Optional component carried under context tag [0] and decoded implicitly, so its own tag is
	 * replaced by [0].
	 */
	public OriginatorInfo originatorInfo;
	/**
	 * Required SET component, matched by universal constructed tag 17.
	 */
	public RecipientInfos recipientInfos;
	/**
	 * Required SEQUENCE component; it shares universal tag 16 with encapContentInfo, so only its
	 * position in the order tells the two apart.
	 */
	public AlgorithmIdentifier macAlgorithm;
	/**
	 * Optional component carried implicitly under context tag [1].
	 */
	public AlgorithmIdentifier digestAlgorithm;
	public EncapsulatedContentInfo encapContentInfo;
	/**
	 * Optional component carried implicitly under context tag [2].
	 */
	public AuthAttributes authAttrs;
	/**
	 * Required OCTET STRING component, matched by universal primitive tag 4.
	 */
	public Asn1OctetString mac;
	/**
	 * Optional component carried implicitly under context tag [3]; it can appear only after mac.
	 */
	public UnauthAttributes unauthAttrs;

	public AuthenticatedData() {
		// Sets every field to null, so a later encode throws on the first missing required field
		// until that field is filled in.
		init();
	}

	/**
	 * Constructor which initializes all components of the type.
	 */
	public AuthenticatedData(CMSVersion version_,
			OriginatorInfo originatorInfo_, RecipientInfos recipientInfos_,
			AlgorithmIdentifier macAlgorithm_,
			AlgorithmIdentifier digestAlgorithm_,
			EncapsulatedContentInfo encapContentInfo_,
			AuthAttributes authAttrs_, Asn1OctetString mac_,
			UnauthAttributes unauthAttrs_) {
		version = version_;
		originatorInfo = originatorInfo_;
		recipientInfos = recipientInfos_;
		macAlgorithm = macAlgorithm_;
		digestAlgorithm = digestAlgorithm_;
		encapContentInfo = encapContentInfo_;
		authAttrs = authAttrs_;
		mac = mac_;
		unauthAttrs = unauthAttrs_;
	}

	/**
	 * Constructor which initializes the required components of the type.
	 */
	public AuthenticatedData(CMSVersion version_,
			RecipientInfos recipientInfos_,
			AlgorithmIdentifier macAlgorithm_,
			EncapsulatedContentInfo encapContentInfo_, Asn1OctetString mac_) {
		// Optional fields keep their default null, and encode leaves null optional fields out of
		// the output.
		version = version_;
		recipientInfos = recipientInfos_;
		macAlgorithm = macAlgorithm_;
		encapContentInfo = encapContentInfo_;
		mac = mac_;
	}

	/**
	 * Constructor which initializes all components of the type.
	 */
	public AuthenticatedData(long version_, OriginatorInfo originatorInfo_,
			RecipientInfos recipientInfos_, AlgorithmIdentifier macAlgorithm_,
			AlgorithmIdentifier digestAlgorithm_,
			EncapsulatedContentInfo encapContentInfo_,
			AuthAttributes authAttrs_, byte[] mac_,
			UnauthAttributes unauthAttrs_) {
		// Wraps the raw number and byte array in their ASN.1 types, which are the forms that
		// encode and print work with.
		version = new CMSVersion(version_);
		originatorInfo = originatorInfo_;
		recipientInfos = recipientInfos_;
		macAlgorithm = macAlgorithm_;
		digestAlgorithm = digestAlgorithm_;
		encapContentInfo = encapContentInfo_;
		authAttrs = authAttrs_;
		mac = new Asn1OctetString(mac_);
		unauthAttrs = unauthAttrs_;
	}

	/**
	 * Constructor which initializes the required components of the type.
	 */
	public AuthenticatedData(long version_,
			RecipientInfos recipientInfos_,
			AlgorithmIdentifier macAlgorithm_,
			EncapsulatedContentInfo encapContentInfo_, byte[] mac_) {
		version = new CMSVersion(version_);
		recipientInfos = recipientInfos_;
		macAlgorithm = macAlgorithm_;
		encapContentInfo = encapContentInfo_;
		mac = new Asn1OctetString(mac_);
	}

	/**
	 * Initialize all components of the type.
	 */
	public void init() {
		// Called at the start of decode so that no field from an earlier decode survives, and an
		// absent optional element ends up null.
		version = null;
		originatorInfo = null;
		recipientInfos = null;
		macAlgorithm = null;
		digestAlgorithm = null;
		encapContentInfo = null;
		authAttrs = null;
		mac = null;
		unauthAttrs = null;
	}

	/**
	 * Decode the type from a BER buffer.
	 */
	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException {
		// Read once on entry; the same value then controls the check after every required
		// component in this call.
		int checkFlag = CMSVersion.getCheckFlag();
		int len = 0;
		Asn1BerDecodeContext context = null;
		IntHolder lenHolder = new IntHolder();
		Asn1Tag tag = null;
		try {
			// With explicit true, the outer SEQUENCE tag is consumed here and its length is used.
			// Otherwise the caller has already read an implicit tag and passes that tag's length
			// as implicitLength.
			if (explicit)
				len = matchTag(buffer, Asn1Tag.SEQUENCE);
			else
				len = implicitLength;
		} catch (Asn1Exception e) {
			throw e;
		}

		init();
		// Limits element matching to len bytes of content. Later, expired() reports whether any of
		// those bytes are still left.
		context = new Asn1BerDecodeContext(buffer, len);

		// Passing false for the last argument leaves the tag in the buffer, so version.decode
		// reads it again as an explicit element. Passing true, as the context-tagged checks below
		// do, consumes the tag and length, and the component then decodes only its contents.
		if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, lenHolder, false)) {
			throw new Asn1MissingRequiredException(buffer, decryptString(515, -19937));
		}

		version = new CMSVersion();
		try {
			version.decode(buffer, true, lenHolder.value);
			if (checkFlag == 0) {
				// When the flag is zero, a fresh array of four zeros goes to
				// BaseASNWrapper.updateFlags, and then the same missing-required exception is
				// raised as for an absent version.
				BaseASNWrapper.updateFlags(new int[4]);
				throw new Asn1MissingRequiredException(buffer, decryptString(515, -19937));
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, lenHolder, true)) {
			int elemlen = 0;
			// The buffer's byte count is recorded before and after the component, and the
			// difference is the number of bytes it consumed. For example, if [0] declared 40 bytes
			// but decoding used 38, elemlen is 38 and an invalid-length exception follows. With
			// indefinite length, the comparison is skipped and an end-of-contents marker must
			// follow instead.
			int saveLength = buffer.getByteCount();

			originatorInfo = new OriginatorInfo();
			originatorInfo.decode(buffer, false, lenHolder.value);
			elemlen = buffer.getByteCount() - saveLength;

			try {
				if ((elemlen != lenHolder.value) && (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
					throw new Asn1InvalidLengthException();
				if (lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
					matchTag(buffer, Asn1Tag.EOC);
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// recipientInfos must come after version and the optional [0]; if the SET tag is missing
		// here, decoding stops with that component's message.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 17, lenHolder, false)) {
			recipientInfos = new RecipientInfos();
			recipientInfos.decode(buffer, true, lenHolder.value);
			if (checkFlag == 0) {
				throw new Asn1MissingRequiredException(buffer, decryptString(520, -645));
			}
		} else {
			throw new Asn1MissingRequiredException(buffer, decryptString(520, -645));
		}

		// The first tag 16 after recipientInfos is always taken as macAlgorithm. The next tag 16,
		// after the optional [1], becomes encapContentInfo.
		if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, lenHolder,
				false)) {
			throw new Asn1MissingRequiredException(buffer, decryptString(517, 16998));
		}

		macAlgorithm = new AlgorithmIdentifier();
		macAlgorithm.decode(buffer, true, lenHolder.value);
		if (checkFlag == 0) {
			throw new Asn1MissingRequiredException(buffer, decryptString(517, 16998));
		}

		// No byte-count comparison is made for [1]; the only extra check is for an end-of-contents
		// marker when the length is indefinite.
		if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, lenHolder, true)) {
			digestAlgorithm = new AlgorithmIdentifier();
			digestAlgorithm.decode(buffer, false, lenHolder.value);
			if (lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
				matchTag(buffer, Asn1Tag.EOC);
		}

		if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, lenHolder, false)) {
			throw new Asn1MissingRequiredException(buffer, decryptString(513, 21277));
		}

		encapContentInfo = new EncapsulatedContentInfo();
		encapContentInfo.decode(buffer, true, lenHolder.value);
		if (checkFlag == 0) {
			throw new Asn1MissingRequiredException(buffer, decryptString(513, 21277));
		}

		if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 2, lenHolder, true)) {
			int elemlen = 0;
			int saveLength = buffer.getByteCount();

			authAttrs = new AuthAttributes();
			authAttrs.decode(buffer, false, lenHolder.value);
			elemlen = buffer.getByteCount() - saveLength;

			try {
				if ((elemlen != lenHolder.value) && (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
					throw new Asn1InvalidLengthException();
				if (lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
					matchTag(buffer, Asn1Tag.EOC);
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// unauthAttrs and the final order check are reached only inside this branch, because both
		// depend on mac having been found.
		if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 4, lenHolder, false)) {
			mac = new Asn1OctetString();
			mac.decode(buffer, true, lenHolder.value);
			if (checkFlag == 0) {
				throw new Asn1MissingRequiredException(buffer, decryptString(525, -13265));
			}

			if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 3, lenHolder, true)) {
				int elemlen = 0;
				int saveLength = buffer.getByteCount();

				unauthAttrs = new UnauthAttributes();
				unauthAttrs.decode(buffer, false, lenHolder.value);
				elemlen = buffer.getByteCount() - saveLength;

				try {
					if ((elemlen != lenHolder.value)
							&& (lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
						throw new Asn1InvalidLengthException();
					if (lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
						matchTag(buffer, Asn1Tag.EOC);
				} catch (Asn1Exception e) {
					throw e;
				}
			}

			// If content bytes remain after the last component, the next tag is examined. A tag
			// belonging to any of the nine components raises a sequence-order exception, and any
			// other tag passes without error.
			if (!context.expired()) {
				tag = buffer.peekTag();
				try {
					// a known element tag left over means the elements were out of order
					if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2)
							|| tag
									.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)
							|| tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 17)
							|| tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)
							|| tag.equals(Asn1Tag.CTXT,
									Asn1Tag.CONS, 1)
							|| tag.equals(Asn1Tag.CTXT,
									Asn1Tag.CONS, 2)
							|| tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 4)
							|| tag.equals(Asn1Tag.CTXT,
									Asn1Tag.CONS, 3))
						throw new Asn1SeqOrderException();
				} catch (Asn1Exception e) {
					throw e;
				}
			}
		} else {
			throw new Asn1MissingRequiredException(buffer, decryptString(525, -13265));
		}

		try {
			// An explicit SEQUENCE with indefinite length ends with an end-of-contents marker,
			// which is consumed here so the buffer is left just past this value.
			if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
				matchTag(buffer, Asn1Tag.EOC);
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	/**
	 * Encode the type into a BER buffer.
	 */
	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		// Same check flag as in decode; it is tested right after each required component is
		// written.
		int checkFlag = CMSVersion.getCheckFlag();
		// Total of all bytes written, including the tag and length headers.
		int size = 0;

		// Components are written last to first, and each tag and length is written after its
		// content, so the buffer must be filled from its end. For example, 20 bytes of unauthAttrs
		// content plus a one-byte [3] tag and a one-byte length add 22 to size.
		if (unauthAttrs != null) {
			int len = unauthAttrs.encode(buffer, false);
			size += len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS,
					3, len);
		}

		// Each required component, if present, opens the branch for the components written before
		// it. The order is mac, authAttrs, encapContentInfo, digestAlgorithm, macAlgorithm,
		// recipientInfos, originatorInfo, then version. A null required component raises the same
		// message that decode uses for that component.
		if (mac != null) {
			size += mac.encode(buffer, true);
			if (checkFlag == 0) {
				throw new Asn1MissingRequiredException(decryptString(525, -13265));
			}
			if (authAttrs != null) {
				int len = authAttrs.encode(buffer, false);
				size += len + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS,
						2, len);
			}

			if (encapContentInfo != null) {
				size += encapContentInfo.encode(buffer, true);
				if (checkFlag == 0) {
					throw new Asn1MissingRequiredException(decryptString(513, 21277));
				}
				if (digestAlgorithm != null) {
					// The component's own encode runs with explicit false, and [1] is added in
					// place of its tag; this is the mirror of the implicit decode.
					int len = digestAlgorithm.encode(buffer, false);

					size += len + buffer
							.encodeTagAndLength(Asn1Tag.CTXT,
									Asn1Tag.CONS, 1, len);
				}

				if (macAlgorithm != null) {
					size += macAlgorithm.encode(buffer, true);
					if (checkFlag == 0) {
						throw new Asn1MissingRequiredException(decryptString(517, 16998));
					}
					if (recipientInfos != null) {
						size += recipientInfos.encode(buffer,
								true);
						if (checkFlag == 0) {
							throw new Asn1MissingRequiredException(decryptString(520, -645));
						}
						if (originatorInfo != null) {
							// originatorInfo is encoded without its own tag, and [0] is written in
							// its place.
							int len = originatorInfo.encode(buffer,
									false);

							size += len + buffer
									.encodeTagAndLength(Asn1Tag.CTXT,
											Asn1Tag.CONS,
											0, len);
						}
						if (version != null) {
							size += version.encode(buffer, true);
							if (checkFlag == 0) {
								throw new Asn1MissingRequiredException(decryptString(515, -19937));
							}
						} else {
							throw new Asn1MissingRequiredException(decryptString(515, -19937));
						}
					} else {
						throw new Asn1MissingRequiredException(decryptString(520, -645));
					}
				} else {
					throw new Asn1MissingRequiredException(decryptString(517, 16998));
				}
			} else {
				throw new Asn1MissingRequiredException(decryptString(513, 21277));
			}
		} else {
			throw new Asn1MissingRequiredException(decryptString(525, -13265));
		}

		// The outer SEQUENCE header is added only for explicit encoding. Implicit callers write
		// their own tag around the returned size.
		if (explicit) {
			size += buffer
					.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
		}
		return size;
	}

	/**
	 * Print the type.
	 */
	@Override
	public void print(PrintStream ps, String str, int level) {
		// Prints a header line and then each non-null component one level deeper, in decode order.
		// The labels all come from decryptString.
		try {
			indent(ps, level);
			ps.println(str + decryptString(524, 7679));
			if (version != null) {
				version.print(ps, decryptString(522, 26957), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (originatorInfo != null) {
				originatorInfo.print(ps, decryptString(512, 1551), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (recipientInfos != null) {
				recipientInfos.print(ps, decryptString(518, 19006), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (macAlgorithm != null) {
				macAlgorithm.print(ps, decryptString(523, -28661), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (digestAlgorithm != null) {
				digestAlgorithm.print(ps, decryptString(527, 24677), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (encapContentInfo != null) {
				encapContentInfo.print(ps, decryptString(514, 21420), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (authAttrs != null) {
				authAttrs.print(ps, decryptString(526, -31216), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (mac != null) {
				mac.print(ps, decryptString(521, -10026), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (unauthAttrs != null) {
				unauthAttrs.print(ps, decryptString(516, -16262), level + 1);
			}
		} catch (Asn1MissingRequiredException e) {
			throw e;
		}

		// Closes the block with an indented empty line at the caller's level.
		indent(ps, level);
		ps.println("");
	}

	/**
	 * Raw table entries, one for each index that decryptString computes.
	 */
	private static final String[] encodedStrings;

	/**
	 * Cache of decoded entries, filled one index at a time by decryptString; a null entry means it
	 * has not been decoded yet.
	 */
	private static final String[] decodedStrings;

	// Builds the encoded string table that decryptString reads from.
	static {
		// Fifteen slots, which matches the size of decodedStrings and the indexes 0 to 14 that
		// decryptString computes.
		String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		int stringCount = 0;
		String source = "";
		int length = source.length();
		// quantum is the length of the next chunk taken from source. The first chunk has a fixed
		// length of 14, and each later length is the character found just after the previous
		// chunk.
		int quantum = 14;
		int position = -1;
		int key = 80;
		boolean secondPart = false;
		while (true) {
			position++;
			String substring = source.isEmpty() ? "" : source.substring(position, position + quantum);
			char[] chars = substring.toCharArray();
			int counter = 0;
			while (counter < chars.length) {
				int mask;
				// Each character is XORed with key ^ mask, and the mask cycles through seven
				// values by position in the chunk. For example, position 0 in the first pass uses
				// 80 ^ 101 = 53, and in the second pass it uses 8 ^ 101 = 109.
				switch (counter % 7) {
				case 0: mask = 101; break;
				case 1: mask = 47; break;
				case 2: mask = 31; break;
				case 3: mask = 21; break;
				case 4: mask = 61; break;
				case 5: mask = 117; break;
				default: mask = 6; break;
				}
				chars[counter] = (char) (chars[counter] ^ (key ^ mask));
				counter++;
			}
			strings[stringCount++] = new String(chars).intern();
			position += quantum;
			// If characters remain, the character at position gives the next chunk length, and the
			// loop continues with that chunk.
			if (position < length) {
				quantum = source.charAt(position);
				continue;
			}
			// The loop runs at most two passes: once the second source is used up, the table is
			// complete.
			if (secondPart) {
				break;
			}
			// Switches to the second source, with an initial chunk length of 12 and key 8.
			source = "";
			length = source.length();
			quantum = '\f';
			position = -1;
			key = 8;
			secondPart = true;
		}
		encodedStrings = strings;
		decodedStrings = new String[15];
		setKey(AsnKeys.key);
	}

	// Decodes the table entry selected by id on first use and caches it.
	private static String decryptString(int id, int seed) {
		// Maps the ids used in this class onto table slots. For example, 520 ^ 0x208 = 0, 515 ^
		// 0x208 = 11 and 517 ^ 0x208 = 13; the fifteen ids used here cover slots 0 to 14 once
		// each.
		int index = (id ^ 0x208) & 0xffff;
		// Only the first call for a slot decodes it. Later calls return the cached string whatever
		// seed they pass, and each id in this class is always paired with the same seed.
		if (decodedStrings[index] == null) {
			char[] chArray = encodedStrings[index].toCharArray();
			int offset;
			// The low byte of the entry's first character selects an offset from this fixed table;
			// a character whose low byte is 0 selects 36.
			switch (chArray.length == 0 ? 0 : chArray[0] & 255) {
				case 0: offset = 36; break;
				case 1: offset = 87; break;
				case 2: offset = 48; break;
				case 3: offset = 108; break;
				case 4: offset = 150; break;
				case 5: offset = 215; break;
				case 6: offset = 178; break;
				case 7: offset = 89; break;
				case 8: offset = 116; break;
				case 9: offset = 90; break;
				case 10: offset = 213; break;
				case 11: offset = 166; break;
				case 12: offset = 102; break;
				case 13: offset = 231; break;
				case 14: offset = 18; break;
				case 15: offset = 203; break;
				case 16: offset = 145; break;
				case 17: offset = 129; break;
				case 18: offset = 202; break;
				case 19: offset = 240; break;
				case 20: offset = 101; break;
				case 21: offset = 110; break;
				case 22: offset = 148; break;
				case 23: offset = 248; break;
				case 24: offset = 37; break;
				case 25: offset = 211; break;
				case 26: offset = 22; break;
				case 27: offset = 159; break;
				case 28: offset = 91; break;
				case 29: offset = 140; break;
				case 30: offset = 146; break;
				case 31: offset = 31; break;
				case 32: offset = 73; break;
				case 33: offset = 238; break;
				case 34: offset = 68; break;
				case 35: offset = 99; break;
				case 36: offset = 137; break;
				case 37: offset = 55; break;
				case 38: offset = 100; break;
				case 39: offset = 185; break;
				case 40: offset = 190; break;
				case 41: offset = 252; break;
				case 42: offset = 197; break;
				case 43: offset = 158; break;
				case 44: offset = 236; break;
				case 45: offset = 239; break;
				case 46: offset = 209; break;
				case 47: offset = 98; break;
				case 48: offset = 8; break;
				case 49: offset = 193; break;
				case 50: offset = 105; break;
				case 51: offset = 219; break;
				case 52: offset = 24; break;
				case 53: offset = 20; break;
				case 54: offset = 149; break;
				case 55: offset = 175; break;
				case 56: offset = 45; break;
				case 57: offset = 119; break;
				case 58: offset = 179; break;
				case 59: offset = 4; break;
				case 60: offset = 49; break;
				case 61: offset = 249; break;
				case 62: offset = 194; break;
				case 63: offset = 107; break;
				case 64: offset = 74; break;
				case 65: offset = 123; break;
				case 66: offset = 65; break;
				case 67: offset = 118; break;
				case 68: offset = 6; break;
				case 69: offset = 153; break;
				case 70: offset = 222; break;
				case 71: offset = 156; break;
				case 72: offset = 88; break;
				case 73: offset = 11; break;
				case 74: offset = 94; break;
				case 75: offset = 64; break;
				case 76: offset = 19; break;
				case 77: offset = 115; break;
				case 78: offset = 188; break;
				case 79: offset = 173; break;
				case 80: offset = 12; break;
				case 81: offset = 70; break;
				case 82: offset = 167; break;
				case 83: offset = 71; break;
				case 84: offset = 103; break;
				case 85: offset = 60; break;
				case 86: offset = 80; break;
				case 87: offset = 39; break;
				case 88: offset = 181; break;
				case 89: offset = 172; break;
				case 90: offset = 92; break;
				case 91: offset = 33; break;
				case 92: offset = 195; break;
				case 93: offset = 10; break;
				case 94: offset = 207; break;
				case 95: offset = 41; break;
				case 96: offset = 34; break;
				case 97: offset = 192; break;
				case 98: offset = 54; break;
				case 99: offset = 93; break;
				case 100: offset = 114; break;
				case 101: offset = 216; break;
				case 102: offset = 204; break;
				case 103: offset = 5; break;
				case 104: offset = 151; break;
				case 105: offset = 52; break;
				case 106: offset = 186; break;
				case 107: offset = 254; break;
				case 108: offset = 3; break;
				case 109: offset = 67; break;
				case 110: offset = 226; break;
				case 111: offset = 43; break;
				case 112: offset = 127; break;
				case 113: offset = 63; break;
				case 114: offset = 17; break;
				case 115: offset = 230; break;
				case 116: offset = 9; break;
				case 117: offset = 152; break;
				case 118: offset = 143; break;
				case 119: offset = 51; break;
				case 120: offset = 228; break;
				case 121: offset = 61; break;
				case 122: offset = 14; break;
				case 123: offset = 187; break;
				case 124: offset = 40; break;
				case 125: offset = 113; break;
				case 126: offset = 135; break;
				case 127: offset = 180; break;
				case 128: offset = 157; break;
				case 129: offset = 182; break;
				case 130: offset = 25; break;
				case 131: offset = 109; break;
				case 132: offset = 161; break;
				case 133: offset = 0; break;
				case 134: offset = 141; break;
				case 135: offset = 224; break;
				case 136: offset = 75; break;
				case 137: offset = 242; break;
				case 138: offset = 237; break;
				case 139: offset = 243; break;
				case 140: offset = 38; break;
				case 141: offset = 154; break;
				case 142: offset = 139; break;
				case 143: offset = 21; break;
				case 144: offset = 160; break;
				case 145: offset = 241; break;
				case 146: offset = 155; break;
				case 147: offset = 72; break;
				case 148: offset = 171; break;
				case 149: offset = 232; break;
				case 150: offset = 125; break;
				case 151: offset = 126; break;
				case 152: offset = 132; break;
				case 153: offset = 84; break;
				case 154: offset = 111; break;
				case 155: offset = 165; break;
				case 156: offset = 227; break;
				case 157: offset = 32; break;
				case 158: offset = 30; break;
				case 159: offset = 170; break;
				case 160: offset = 131; break;
				case 161: offset = 174; break;
				case 162: offset = 104; break;
				case 163: offset = 97; break;
				case 164: offset = 144; break;
				case 165: offset = 122; break;
				case 166: offset = 82; break;
				case 167: offset = 234; break;
				case 168: offset = 210; break;
				case 169: offset = 183; break;
				case 170: offset = 1; break;
				case 171: offset = 69; break;
				case 172: offset = 26; break;
				case 173: offset = 79; break;
				case 174: offset = 247; break;
				case 175: offset = 47; break;
				case 176: offset = 205; break;
				case 177: offset = 163; break;
				case 178: offset = 35; break;
				case 179: offset = 223; break;
				case 180: offset = 50; break;
				case 181: offset = 23; break;
				case 182: offset = 46; break;
				case 183: offset = 244; break;
				case 184: offset = 147; break;
				case 185: offset = 57; break;
				case 186: offset = 184; break;
				case 187: offset = 76; break;
				case 188: offset = 198; break;
				case 189: offset = 83; break;
				case 190: offset = 77; break;
				case 191: offset = 220; break;
				case 192: offset = 196; break;
				case 193: offset = 189; break;
				case 194: offset = 15; break;
				case 195: offset = 16; break;
				case 196: offset = 169; break;
				case 197: offset = 225; break;
				case 198: offset = 217; break;
				case 199: offset = 81; break;
				case 200: offset = 112; break;
				case 201: offset = 117; break;
				case 202: offset = 245; break;
				case 203: offset = 2; break;
				case 204: offset = 59; break;
				case 205: offset = 27; break;
				case 206: offset = 124; break;
				case 207: offset = 221; break;
				case 208: offset = 176; break;
				case 209: offset = 235; break;
				case 210: offset = 250; break;
				case 211: offset = 106; break;
				case 212: offset = 62; break;
				case 213: offset = 246; break;
				case 214: offset = 212; break;
				case 215: offset = 201; break;
				case 216: offset = 199; break;
				case 217: offset = 253; break;
				case 218: offset = 206; break;
				case 219: offset = 85; break;
				case 220: offset = 42; break;
				case 221: offset = 218; break;
				case 222: offset = 120; break;
				case 223: offset = 191; break;
				case 224: offset = 164; break;
				case 225: offset = 142; break;
				case 226: offset = 53; break;
				case 227: offset = 138; break;
				case 228: offset = 86; break;
				case 229: offset = 28; break;
				case 230: offset = 44; break;
				case 231: offset = 208; break;
				case 232: offset = 177; break;
				case 233: offset = 128; break;
				case 234: offset = 56; break;
				case 235: offset = 29; break;
				case 236: offset = 168; break;
				case 237: offset = 133; break;
				case 238: offset = 162; break;
				case 239: offset = 95; break;
				case 240: offset = 66; break;
				case 241: offset = 121; break;
				case 242: offset = 251; break;
				case 243: offset = 134; break;
				case 244: offset = 58; break;
				case 245: offset = 233; break;
				case 246: offset = 255; break;
				case 247: offset = 13; break;
				case 248: offset = 229; break;
				case 249: offset = 130; break;
				case 250: offset = 200; break;
				case 251: offset = 78; break;
				case 252: offset = 136; break;
				case 253: offset = 214; break;
				case 254: offset = 7; break;
				default: offset = 96; break;
			}
			// The seed's low and high bytes minus the offset, wrapped into 0 to 255, give the
			// starting keys for even and odd positions. For example, seed -19937 has low 16 bits
			// 0xB21F, so with offset 36 the even key starts at 31 - 36 + 256 = 251 and the odd key
			// at 178 - 36 = 142.
			int key = (seed & 255) - offset;
			if (key < 0)
				key += 256;
			int num2 = ((seed & 65535) >>> 8) - offset;
			if (num2 < 0)
				num2 += 256;
			for (int num3 = 0; num3 < chArray.length; num3++) {
				// Even and odd positions each use their own running key. After each XOR, that key
				// is rotated right by three bits within eight bits and then XORed with the
				// character just produced, so every output character affects the next one at the
				// same parity.
				if (num3 % 2 == 0) {
					chArray[num3] = (char) (chArray[num3] ^ key);
					key = ((key >>> 3 | key << 5) ^ chArray[num3]) & 255;
				} else {
					chArray[num3] = (char) (chArray[num3] ^ num2);
					num2 = ((num2 >>> 3 | num2 << 5) ^ chArray[num3]) & 255;
				}
			}
			// Stores the interned result, which makes every later lookup of this id return the
			// same String instance.
			decodedStrings[index] = new String(chArray).intern();
		}
		return decodedStrings[index];
	}
}
