/*
 * Holds the ten ASN.1 fields of a time-stamp record and moves them between Java objects and BER
 * bytes. decode reads the SEQUENCE elements in a fixed order and tells elements that share a tag
 * apart by their position. encode writes the elements in reverse into a buffer that fills from its
 * end, and adds the outer SEQUENCE header last. Five elements are required and five are optional,
 * and ordering is carried as false when absent. Printed labels and exception texts come from
 * decodeString, which lazily unscrambles entries of a 16-slot table built once at class load.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

/**
 * Fields are public and are read or written directly by the codec methods. A null field means the
 * element is absent, except for ordering, which encode also skips when it compares equal to false.
 */
public class TSTInfo extends Asn1Type
{

    private static final long serialVersionUID = 55L;

    /**
     * Required. decode fills it from the first INTEGER element, and encode writes it last, so it
     * ends up first in the output.
     */
    public TSTInfo_version version;
    /**
     * Required object identifier. It must be the second element.
     */
    public Asn1ObjectIdentifier policy;
    /**
     * Required. The first constructed SEQUENCE after policy is taken as this element, so any later
     * SEQUENCE goes to accuracy.
     */
    public MessageImprint messageImprint;
    /**
     * Required INTEGER that follows messageImprint. Position alone separates it from version and
     * nonce, which share the same tag.
     */
    public Asn1BigInteger serialNumber;
    /**
     * Required. decode creates it through the single-boolean constructor before decoding into it.
     */
    public Asn1GeneralizedTime genTime;
    /**
     * Optional SEQUENCE. decode recognises it only when it directly follows genTime.
     */
    public Accuracy accuracy;
    /**
     * Optional BOOLEAN whose absent state is false. init and the short constructors set false, and
     * encode omits a false value, so only true is ever written as an element.
     */
    public Asn1Boolean ordering;
    /**
     * Optional INTEGER. decode recognises it only after genTime, accuracy and ordering have been
     * tried.
     */
    public Asn1BigInteger nonce;
    /**
     * Optional. It is carried inside an explicit context tag [0] that wraps its own encoding.
     */
    public GeneralName tsa;
    /**
     * Optional. It is carried inside explicit context tag [1] and is the last element decode looks
     * for.
     */
    public Extensions extensions;

    /**
     * Leaves every element absent and ordering false by going through init.
     */
    public TSTInfo()
    {
        init();
    }

    /**
     * Stores each argument as given, with no checking. A null ordering passed here is skipped by
     * encode, just like false, and is left out by print.
     */
    public TSTInfo(
            TSTInfo_version version_,
            Asn1ObjectIdentifier policy_,
            MessageImprint messageImprint_,
            Asn1BigInteger serialNumber_,
            Asn1GeneralizedTime genTime_,
            Accuracy accuracy_,
            Asn1Boolean ordering_,
            Asn1BigInteger nonce_,
            GeneralName tsa_,
            Extensions extensions_
    )
    {
        version = version_;
        policy = policy_;
        messageImprint = messageImprint_;
        serialNumber = serialNumber_;
        genTime = genTime_;
        accuracy = accuracy_;
        ordering = ordering_;
        nonce = nonce_;
        tsa = tsa_;
        extensions = extensions_;
    }

    /**
     * Sets the five required elements. The optional fields keep the Java default null because init
     * is not called, and ordering is set to false explicitly to match init.
     */
    public TSTInfo(
            TSTInfo_version version_,
            Asn1ObjectIdentifier policy_,
            MessageImprint messageImprint_,
            Asn1BigInteger serialNumber_,
            Asn1GeneralizedTime genTime_
    )
    {
        version = version_;
        policy = policy_;
        messageImprint = messageImprint_;
        serialNumber = serialNumber_;
        genTime = genTime_;

        // Stored as a false object rather than null, so print shows it. encode omits it either
        // way.
        ordering = new Asn1Boolean(false);
    }

    /**
     * Wraps primitive values in their ASN.1 types: version from a long, policy from an int array
     * of arcs, genTime from its string form, and ordering from a boolean. As a result, ordering is
     * never null after this constructor.
     */
    public TSTInfo(
            long version_,
            int[] policy_,
            MessageImprint messageImprint_,
            Asn1BigInteger serialNumber_,
            String genTime_,
            Accuracy accuracy_,
            boolean ordering_,
            Asn1BigInteger nonce_,
            GeneralName tsa_,
            Extensions extensions_
    )
    {
        version = new TSTInfo_version(version_);
        policy = new Asn1ObjectIdentifier(policy_);
        messageImprint = messageImprint_;
        serialNumber = serialNumber_;
        genTime = new Asn1GeneralizedTime(genTime_);
        accuracy = accuracy_;
        ordering = new Asn1Boolean(ordering_);
        nonce = nonce_;
        tsa = tsa_;
        extensions = extensions_;
    }

    /**
     * Applies the same wrapping as the ten-argument form, but for the required elements only.
     * Optional elements stay null and ordering is false.
     */
    public TSTInfo(
            long version_,
            int[] policy_,
            MessageImprint messageImprint_,
            Asn1BigInteger serialNumber_,
            String genTime_
    )
    {
        version = new TSTInfo_version(version_);
        policy = new Asn1ObjectIdentifier(policy_);
        messageImprint = messageImprint_;
        serialNumber = serialNumber_;
        genTime = new Asn1GeneralizedTime(genTime_);

        ordering = new Asn1Boolean(false);
    }

    /**
     * Puts the object in its empty state. decode calls it before reading, so values from an
     * earlier decode on the same instance never survive into the new one.
     */
    public void init()
    {
        version = null;
        policy = null;
        messageImprint = null;
        serialNumber = null;
        genTime = null;
        accuracy = null;
        // The one field with a non-null empty state, matching an element that is false when
        // absent.
        ordering = new Asn1Boolean(false);
        nonce = null;
        tsa = null;
        extensions = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _aBuf, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException
    {
        // Read once per call, before anything else. Every required-element check below tests this
        // same value.
        boolean flag = MessageImprint.decodeFlag();
        if (explicit) implicitLength = matchTag(_aBuf, Asn1Tag.SEQUENCE);
        // Reset after the outer tag is matched but before any element is read. An exception
        // partway through leaves the fields decoded so far, with nulls for the rest.
        init();

        // The context tracks the position within the implicitLength content. Once the content is
        // used up, matchElemTag reports no match, and the optional trailing elements simply stay
        // null.
        Asn1BerDecodeContext _bContext = new Asn1BerDecodeContext(_aBuf, implicitLength);
        // Receives the content length of each matched element. The same holder is reused for every
        // element below.
        IntHolder _lenHolder = new IntHolder();

        // The universal tag is matched with the last argument false, and the element is then
        // decoded with explicit true, so the element reads its own tag. The context-tagged
        // elements further down do the reverse.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false))
        {
            version = new TSTInfo_version();
            // version's INTEGER tag is also the tag of serialNumber and nonce. Matching it first
            // claims the leading INTEGER for version.
            version.decode(_aBuf, true, _lenHolder.value);

            // A set flag makes each required element fail as missing
            if (flag)
            {
                // Only this first check calls BaseASNWrapper.updateFlags before throwing. The
                // later required checks throw without it.
                BaseASNWrapper.updateFlags(new int[2]);
                throw new Asn1MissingRequiredException(_aBuf, decodeString(4121, -9922));
            }
        }
        else
        {
            // Content that does not begin with an INTEGER fails here, before any other element is
            // looked at. The exception text is the same as in the flag branch above.
            throw new Asn1MissingRequiredException(_aBuf, decodeString(4121, -9922));
        }

        // Tag 6 is OBJECT IDENTIFIER, and it is accepted only in the second position. The flag
        // branch and the missing branch throw the same text.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, _lenHolder, false))
        {
            policy = new Asn1ObjectIdentifier();
            policy.decode(_aBuf, true, _lenHolder.value);

            if (flag)
            {
                throw new Asn1MissingRequiredException(_aBuf, decodeString(4112, 8786));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(_aBuf, decodeString(4112, 8786));
        }

        // messageImprint takes the first constructed SEQUENCE, tag 16, after the identifier.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false))
        {
            messageImprint = new MessageImprint();
            messageImprint.decode(_aBuf, true, _lenHolder.value);

            if (flag)
            {
                throw new Asn1MissingRequiredException(_aBuf, decodeString(4116, 19542));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(_aBuf, decodeString(4116, 19542));
        }

        // Because version has already been consumed, the second INTEGER in the content is always
        // read as serialNumber.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false))
        {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(_aBuf, true, _lenHolder.value);

            if (flag)
            {
                throw new Asn1MissingRequiredException(_aBuf, decodeString(4115, -8401));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(_aBuf, decodeString(4115, -8401));
        }

        // Tag 24 is GeneralizedTime. This is the last required element, and after this check the
        // flag is no longer consulted.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 24, _lenHolder, false))
        {
            genTime = new Asn1GeneralizedTime(true);
            genTime.decode(_aBuf, true, _lenHolder.value);

            if (flag)
            {
                throw new Asn1MissingRequiredException(_aBuf, decodeString(4118, -21265));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(_aBuf, decodeString(4118, -21265));
        }

        // Each optional element is tried once, in a fixed order. A miss leaves the field null
        // (ordering keeps false from init) and moves on without throwing.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false))
        {
            accuracy = new Accuracy();
            accuracy.decode(_aBuf, true, _lenHolder.value);
        }

        // A decoded ordering replaces the false object from init, even when the encoded value is
        // itself false.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 1, _lenHolder, false))
        {
            ordering = new Asn1Boolean();
            ordering.decode(_aBuf, true, _lenHolder.value);
        }

        // serialNumber was already taken, so an INTEGER in this position is the nonce. An INTEGER
        // that appears after tsa or extensions is not matched here.
        if (_bContext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false))
        {
            nonce = new Asn1BigInteger();
            nonce.decode(_aBuf, true, _lenHolder.value);
        }

        // Context tags are matched with the last argument true, and the wrapped value is decoded
        // with explicit false. This is the reverse of the universal elements above: the [0]
        // wrapper is handled here, and GeneralName gets only the wrapper's content length.
        if (_bContext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, _lenHolder, true))
        {
            // Byte count taken before decoding, so the bytes GeneralName consumes can be compared
            // with the length in the [0] header.
            int _lastBytes = _aBuf.getByteCount();
            tsa = new GeneralName();
            // Decoded with explicit false and the [0] content length, so GeneralName starts
            // reading directly at the inner bytes.
            tsa.decode(_aBuf, false, _lenHolder.value);
            // Example: if the count was 120 before and 131 after, an 11-byte [0] length passes,
            // while 10 or 12 throws. An indefinite-length wrapper skips the check.
            if (!((_aBuf.getByteCount() - _lastBytes == _lenHolder.value) || (_lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)))
                throw new Asn1InvalidLengthException();
        }

        // Same explicit-wrapper handling and length check as tsa, but under context tag [1].
        if (_bContext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, _lenHolder, true))
        {
            int _lastBytes = _aBuf.getByteCount();
            extensions = new Extensions();
            extensions.decode(_aBuf, false, _lenHolder.value);
            if (!((_aBuf.getByteCount() - _lastBytes == _lenHolder.value) || (_lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)))
                throw new Asn1InvalidLengthException();
        }

        // Content is left here only when something followed, or stood in place of, the elements
        // that the in-order matching could take.
        if (!_bContext.expired())
        {
            // A known element tag left over here appeared out of order
            Asn1Tag _t = _aBuf.peekTag();
            // A tag outside this list raises nothing here, and this method consumes none of the
            // remaining bytes.
            if (_t.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2) ||
                    _t.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 6) ||
                    _t.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16) ||
                    _t.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24) ||
                    _t.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 1) ||
                    _t.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0) ||
                    _t.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 1))
                throw new Asn1SeqOrderException();
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _aBuf, boolean explicit)
            throws Asn1Exception
    {
        // Read once per call. The required checks below throw when it is false, after the element
        // in question has already been written to the buffer.
        boolean flag = MessageImprint.encodeFlag();
        // Running total. Every header size returned by encodeTagAndLength is added along with the
        // content length.
        int _bytesEncoded = 0;
        if (extensions != null)
        {
            // Encoded with explicit false, so only the inner content is written, and then the [1]
            // header is put in front of it. Example: 40 content bytes plus a two-byte tag and
            // length add 42.
            int _lenExtensions = extensions.encode(_aBuf, false);
            _bytesEncoded += _lenExtensions + _aBuf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, _lenExtensions);
        }
        if (tsa != null)
        {
            // Same wrapping, under [0]. With a 5-byte GeneralName, the [0] header takes 2 bytes
            // and 7 are added in all.
            int _lenTsa = tsa.encode(_aBuf, false);
            _bytesEncoded += _lenTsa + _aBuf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, _lenTsa);
        }
        if (nonce != null)
        {
            // The universal elements from here on are encoded with explicit true, so each writes
            // its own tag and length, and the returned count already includes them.
            _bytesEncoded += nonce.encode(_aBuf, true);
        }
        // A null or false ordering is left out entirely. This matches decode, which treats a
        // missing BOOLEAN as false.
        if (!(ordering == null || ordering.equals(false)))
        {
            // A true ordering is written with its own BOOLEAN tag.
            _bytesEncoded += ordering.encode(_aBuf, true);
        }
        if (accuracy != null)
        {
            // Written after ordering into the backward-filling buffer, so accuracy comes before
            // ordering in the output, where decode looks for it.
            _bytesEncoded += accuracy.encode(_aBuf, true);
        }
        // The required elements start here. A null one throws, and so does a cleared flag.
        if (genTime != null)
        {
            _bytesEncoded += genTime.encode(_aBuf, true);

            // A cleared flag makes each required element fail as missing
            if (!flag)
            {
                throw new Asn1MissingRequiredException(decodeString(4125, -19704));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(decodeString(4125, -19704));
        }
        // Written before messageImprint and policy because the buffer fills backwards, which
        // places serialNumber fourth in the output.
        if (serialNumber != null)
        {
            _bytesEncoded += serialNumber.encode(_aBuf, true);

            if (!flag)
            {
                throw new Asn1MissingRequiredException(decodeString(4127, -12214));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(decodeString(4127, -12214));
        }
        if (messageImprint != null)
        {
            // Written after serialNumber, so it precedes serialNumber in the output, the order
            // decode expects.
            _bytesEncoded += messageImprint.encode(_aBuf, true);

            if (!flag)
            {
                throw new Asn1MissingRequiredException(decodeString(4124, -19060));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(decodeString(4124, -19060));
        }
        if (policy != null)
        {
            _bytesEncoded += policy.encode(_aBuf, true);

            if (!flag)
            {
                throw new Asn1MissingRequiredException(decodeString(4114, -5607));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(decodeString(4114, -5607));
        }
        // version is written last and so comes first in the output. By this point, _bytesEncoded
        // covers every element that is present.
        if (version != null)
        {
            _bytesEncoded += version.encode(_aBuf, true);

            if (!flag)
            {
                throw new Asn1MissingRequiredException(decodeString(4113, 12587));
            }
        }
        else
        {
            throw new Asn1MissingRequiredException(decodeString(4113, 12587));
        }
        // With explicit false, the caller receives only the content bytes and must supply its own
        // header, for example an implicit tag.
        if (explicit)
        {
            // The SEQUENCE header covers the whole content total. For example, 150 content bytes
            // need a two-byte long-form length (81 96) plus a one-byte tag, giving 153.
            _bytesEncoded += _aBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
        }
        return _bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        // The header suffix and each element label come from decodeString. The labels use the same
        // call-site numbers as decode's missing-element exceptions, so both show the same text for
        // a given element.
        _out.println(_varName + decodeString(4126, 14598));
        if (version != null)
        {
            version.print(_out, decodeString(4121, -9922), _level + 1);
        }
        if (policy != null)
        {
            policy.print(_out, decodeString(4112, 8786), _level + 1);
        }
        if (messageImprint != null)
        {
            messageImprint.print(_out, decodeString(4116, 19542), _level + 1);
        }
        if (serialNumber != null)
        {
            serialNumber.print(_out, decodeString(4115, -8401), _level + 1);
        }
        if (genTime != null)
        {
            genTime.print(_out, decodeString(4118, -21265), _level + 1);
        }
        if (accuracy != null)
        {
            accuracy.print(_out, decodeString(4119, -29609), _level + 1);
        }
        // ordering is printed whenever it is non-null, including the false default, unlike encode,
        // which drops false.
        if (ordering != null)
        {
            ordering.print(_out, decodeString(4123, 12454), _level + 1);
        }
        if (nonce != null)
        {
            nonce.print(_out, decodeString(4117, 26266), _level + 1);
        }
        if (tsa != null)
        {
            tsa.print(_out, decodeString(4122, -21954), _level + 1);
        }
        if (extensions != null)
        {
            extensions.print(_out, decodeString(4120, -23527), _level + 1);
        }
        indent(_out, _level);
        // Closing line after the nested output, at the caller's indentation.
        _out.println("");
    }


    /**
     * Filled once by the static initializer. decodeString reads raw entries from it by slot.
     */
    private static final String encodedStrings[];

    // Each encoded table holds chunks; after the first, every chunk is
    // preceded by a character giving its length. Chunks are XOR-decoded.
    static
    {
        // Sixteen slots, matching the size of decodedStrings and the range of slots decodeString
        // can compute.
        String strings[] = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Shared across both passes, so the second pass continues filling slots where the first
        // stopped.
        int cnt = 0;
        String temp = "";
        int n = "".length();
        // Length of the first chunk only. Later lengths are read from the text itself.
        int chunkLength = 7;
        int key = 52;
        for (int pass = 0; pass < 2; pass++)
        {
            // The second pass resets the source text, its length, the first chunk length and the
            // key, but not cnt.
            if (pass == 1)
            {
                temp = "";
                n = "".length();
                chunkLength = 10;
                key = 99;
            }
            // Starts at -1 because the loop increments before slicing. After a chunk, i points at
            // the length character of the next chunk, and the increment steps past it.
            int i = -1;
            do
            {
                i++;
                char chars[] = (temp.isEmpty() ? "" : temp.substring(i, i + chunkLength)).toCharArray();
                int j = 0;
                while (j < chars.length)
                {
                    int mask;
                    // The mask cycles with period 7 over positions within a chunk, so positions 0,
                    // 7 and 14 share one mask. Each character is XORed with the pass key combined
                    // with that mask.
                    switch (j % 7)
                    {
                        case 0:
                            mask = 90;
                            break;
                        case 1:
                            mask = 60;
                            break;
                        case 2:
                            mask = 6;
                            break;
                        case 3:
                            mask = 6;
                            break;
                        case 4:
                            mask = 97;
                            break;
                        case 5:
                            mask = 7;
                            break;
                        default:
                            mask = 26;
                            break;
                    }
                    // XOR is its own inverse, so applying the same key and mask again would
                    // restore the stored form.
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                }
                // Interned, so equal entries share one instance.
                strings[cnt++] = new String(chars).intern();
                i += chunkLength;
                // A chunk that ends exactly at the end of the text stops the loop. Otherwise, the
                // next character gives the following chunk's length.
                if (i < n)
                {
                    chunkLength = temp.charAt(i);
                }
            }
            while (i < n);
        }

        encodedStrings = strings;

        // Cache parallel to encodedStrings. A null slot means that entry has not been decoded yet.
        decodedStrings = new String[16];

        // Called last in the initializer, once both arrays are assigned.
        setKey(AsnKeys.KEY);
    }

    /**
     * Filled lazily by decodeString. Once a slot is set, it is returned as is on every later call.
     */
    private static final String decodedStrings[];

    /**
     * Turns a call-site number into a slot and a 16-bit key into two byte keys, then unscrambles
     * that slot's entry and caches it. The call sites in this class pass 4112 to 4127, which map
     * one-to-one onto slots 0 to 15.
     */
    private static String decodeString(int _idx, int _key)
    {
        // The XOR cancels the shared high bits: 4121 (0x1019) gives 0x1019 ^ 0x1016 = 15, and 4118
        // gives 0.
        _idx = (_idx ^ 0x1016) & 0xffff;
        // Only the first call for a slot does the work below. Later calls go straight to the
        // return.
        if (decodedStrings[_idx] == null)
        {
            char chars[] = encodedStrings[_idx].toCharArray();

            int baseKey = 0;

            // The low byte of the entry's first character selects a base key from a 256-entry
            // table. Masking to 8 bits keeps the value within the listed cases.
            switch (chars.length == 0 ? 0 : 0x000000ff & chars[0])
            {
                case 0:
                    baseKey = 80;
                    break;
                case 1:
                    baseKey = 35;
                    break;
                case 2:
                    baseKey = 68;
                    break;
                case 3:
                    baseKey = 208;
                    break;
                case 4:
                    baseKey = 62;
                    break;
                case 5:
                    baseKey = 178;
                    break;
                case 6:
                    baseKey = 89;
                    break;
                case 7:
                    baseKey = 63;
                    break;
                case 8:
                    baseKey = 181;
                    break;
                case 9:
                    baseKey = 20;
                    break;
                case 10:
                    baseKey = 227;
                    break;
                case 11:
                    baseKey = 136;
                    break;
                case 12:
                    baseKey = 146;
                    break;
                case 13:
                    baseKey = 46;
                    break;
                case 14:
                    baseKey = 210;
                    break;
                case 15:
                    baseKey = 19;
                    break;
                case 16:
                    baseKey = 142;
                    break;
                case 17:
                    baseKey = 251;
                    break;
                case 18:
                    baseKey = 64;
                    break;
                case 19:
                    baseKey = 109;
                    break;
                case 20:
                    baseKey = 215;
                    break;
                case 21:
                    baseKey = 2;
                    break;
                case 22:
                    baseKey = 107;
                    break;
                case 23:
                    baseKey = 57;
                    break;
                case 24:
                    baseKey = 252;
                    break;
                case 25:
                    baseKey = 135;
                    break;
                case 26:
                    baseKey = 195;
                    break;
                case 27:
                    baseKey = 48;
                    break;
                case 28:
                    baseKey = 153;
                    break;
                case 29:
                    baseKey = 238;
                    break;
                case 30:
                    baseKey = 174;
                    break;
                case 31:
                    baseKey = 9;
                    break;
                case 32:
                    baseKey = 24;
                    break;
                case 33:
                    baseKey = 248;
                    break;
                case 34:
                    baseKey = 234;
                    break;
                case 35:
                    baseKey = 103;
                    break;
                case 36:
                    baseKey = 211;
                    break;
                case 37:
                    baseKey = 88;
                    break;
                case 38:
                    baseKey = 112;
                    break;
                case 39:
                    baseKey = 36;
                    break;
                case 40:
                    baseKey = 235;
                    break;
                case 41:
                    baseKey = 169;
                    break;
                case 42:
                    baseKey = 190;
                    break;
                case 43:
                    baseKey = 12;
                    break;
                case 44:
                    baseKey = 185;
                    break;
                case 45:
                    baseKey = 37;
                    break;
                case 46:
                    baseKey = 213;
                    break;
                case 47:
                    baseKey = 108;
                    break;
                case 48:
                    baseKey = 95;
                    break;
                case 49:
                    baseKey = 176;
                    break;
                case 50:
                    baseKey = 243;
                    break;
                case 51:
                    baseKey = 44;
                    break;
                case 52:
                    baseKey = 101;
                    break;
                case 53:
                    baseKey = 30;
                    break;
                case 54:
                    baseKey = 53;
                    break;
                case 55:
                    baseKey = 194;
                    break;
                case 56:
                    baseKey = 51;
                    break;
                case 57:
                    baseKey = 184;
                    break;
                case 58:
                    baseKey = 131;
                    break;
                case 59:
                    baseKey = 15;
                    break;
                case 60:
                    baseKey = 138;
                    break;
                case 61:
                    baseKey = 54;
                    break;
                case 62:
                    baseKey = 1;
                    break;
                case 63:
                    baseKey = 244;
                    break;
                case 64:
                    baseKey = 147;
                    break;
                case 65:
                    baseKey = 183;
                    break;
                case 66:
                    baseKey = 164;
                    break;
                case 67:
                    baseKey = 197;
                    break;
                case 68:
                    baseKey = 214;
                    break;
                case 69:
                    baseKey = 132;
                    break;
                case 70:
                    baseKey = 229;
                    break;
                case 71:
                    baseKey = 231;
                    break;
                case 72:
                    baseKey = 52;
                    break;
                case 73:
                    baseKey = 78;
                    break;
                case 74:
                    baseKey = 16;
                    break;
                case 75:
                    baseKey = 255;
                    break;
                case 76:
                    baseKey = 222;
                    break;
                case 77:
                    baseKey = 38;
                    break;
                case 78:
                    baseKey = 84;
                    break;
                case 79:
                    baseKey = 129;
                    break;
                case 80:
                    baseKey = 58;
                    break;
                case 81:
                    baseKey = 207;
                    break;
                case 82:
                    baseKey = 163;
                    break;
                case 83:
                    baseKey = 245;
                    break;
                case 84:
                    baseKey = 114;
                    break;
                case 85:
                    baseKey = 193;
                    break;
                case 86:
                    baseKey = 75;
                    break;
                case 87:
                    baseKey = 33;
                    break;
                case 88:
                    baseKey = 91;
                    break;
                case 89:
                    baseKey = 143;
                    break;
                case 90:
                    baseKey = 173;
                    break;
                case 91:
                    baseKey = 175;
                    break;
                case 92:
                    baseKey = 102;
                    break;
                case 93:
                    baseKey = 155;
                    break;
                case 94:
                    baseKey = 237;
                    break;
                case 95:
                    baseKey = 28;
                    break;
                case 96:
                    baseKey = 40;
                    break;
                case 97:
                    baseKey = 50;
                    break;
                case 98:
                    baseKey = 226;
                    break;
                case 99:
                    baseKey = 66;
                    break;
                case 100:
                    baseKey = 96;
                    break;
                case 101:
                    baseKey = 198;
                    break;
                case 102:
                    baseKey = 157;
                    break;
                case 103:
                    baseKey = 70;
                    break;
                case 104:
                    baseKey = 187;
                    break;
                case 105:
                    baseKey = 21;
                    break;
                case 106:
                    baseKey = 124;
                    break;
                case 107:
                    baseKey = 73;
                    break;
                case 108:
                    baseKey = 228;
                    break;
                case 109:
                    baseKey = 3;
                    break;
                case 110:
                    baseKey = 254;
                    break;
                case 111:
                    baseKey = 165;
                    break;
                case 112:
                    baseKey = 32;
                    break;
                case 113:
                    baseKey = 158;
                    break;
                case 114:
                    baseKey = 168;
                    break;
                case 115:
                    baseKey = 111;
                    break;
                case 116:
                    baseKey = 230;
                    break;
                case 117:
                    baseKey = 156;
                    break;
                case 118:
                    baseKey = 17;
                    break;
                case 119:
                    baseKey = 217;
                    break;
                case 120:
                    baseKey = 115;
                    break;
                case 121:
                    baseKey = 119;
                    break;
                case 122:
                    baseKey = 224;
                    break;
                case 123:
                    baseKey = 189;
                    break;
                case 124:
                    baseKey = 205;
                    break;
                case 125:
                    baseKey = 22;
                    break;
                case 126:
                    baseKey = 212;
                    break;
                case 127:
                    baseKey = 145;
                    break;
                case 128:
                    baseKey = 45;
                    break;
                case 129:
                    baseKey = 0;
                    break;
                case 130:
                    baseKey = 55;
                    break;
                case 131:
                    baseKey = 126;
                    break;
                case 132:
                    baseKey = 6;
                    break;
                case 133:
                    baseKey = 93;
                    break;
                case 134:
                    baseKey = 206;
                    break;
                case 135:
                    baseKey = 148;
                    break;
                case 136:
                    baseKey = 167;
                    break;
                case 137:
                    baseKey = 99;
                    break;
                case 138:
                    baseKey = 171;
                    break;
                case 139:
                    baseKey = 118;
                    break;
                case 140:
                    baseKey = 223;
                    break;
                case 141:
                    baseKey = 43;
                    break;
                case 142:
                    baseKey = 110;
                    break;
                case 143:
                    baseKey = 250;
                    break;
                case 144:
                    baseKey = 150;
                    break;
                case 145:
                    baseKey = 49;
                    break;
                case 146:
                    baseKey = 7;
                    break;
                case 147:
                    baseKey = 239;
                    break;
                case 148:
                    baseKey = 8;
                    break;
                case 149:
                    baseKey = 159;
                    break;
                case 150:
                    baseKey = 247;
                    break;
                case 151:
                    baseKey = 246;
                    break;
                case 152:
                    baseKey = 188;
                    break;
                case 153:
                    baseKey = 92;
                    break;
                case 154:
                    baseKey = 79;
                    break;
                case 155:
                    baseKey = 249;
                    break;
                case 156:
                    baseKey = 5;
                    break;
                case 157:
                    baseKey = 123;
                    break;
                case 158:
                    baseKey = 200;
                    break;
                case 159:
                    baseKey = 216;
                    break;
                case 160:
                    baseKey = 225;
                    break;
                case 161:
                    baseKey = 127;
                    break;
                case 162:
                    baseKey = 199;
                    break;
                case 163:
                    baseKey = 177;
                    break;
                case 164:
                    baseKey = 125;
                    break;
                case 165:
                    baseKey = 141;
                    break;
                case 166:
                    baseKey = 202;
                    break;
                case 167:
                    baseKey = 90;
                    break;
                case 168:
                    baseKey = 151;
                    break;
                case 169:
                    baseKey = 76;
                    break;
                case 170:
                    baseKey = 23;
                    break;
                case 171:
                    baseKey = 4;
                    break;
                case 172:
                    baseKey = 61;
                    break;
                case 173:
                    baseKey = 94;
                    break;
                case 174:
                    baseKey = 59;
                    break;
                case 175:
                    baseKey = 82;
                    break;
                case 176:
                    baseKey = 97;
                    break;
                case 177:
                    baseKey = 191;
                    break;
                case 178:
                    baseKey = 117;
                    break;
                case 179:
                    baseKey = 10;
                    break;
                case 180:
                    baseKey = 71;
                    break;
                case 181:
                    baseKey = 69;
                    break;
                case 182:
                    baseKey = 34;
                    break;
                case 183:
                    baseKey = 60;
                    break;
                case 184:
                    baseKey = 161;
                    break;
                case 185:
                    baseKey = 67;
                    break;
                case 186:
                    baseKey = 13;
                    break;
                case 187:
                    baseKey = 113;
                    break;
                case 188:
                    baseKey = 139;
                    break;
                case 189:
                    baseKey = 241;
                    break;
                case 190:
                    baseKey = 65;
                    break;
                case 191:
                    baseKey = 83;
                    break;
                case 192:
                    baseKey = 233;
                    break;
                case 193:
                    baseKey = 128;
                    break;
                case 194:
                    baseKey = 85;
                    break;
                case 195:
                    baseKey = 218;
                    break;
                case 196:
                    baseKey = 106;
                    break;
                case 197:
                    baseKey = 140;
                    break;
                case 198:
                    baseKey = 14;
                    break;
                case 199:
                    baseKey = 26;
                    break;
                case 200:
                    baseKey = 42;
                    break;
                case 201:
                    baseKey = 221;
                    break;
                case 202:
                    baseKey = 27;
                    break;
                case 203:
                    baseKey = 182;
                    break;
                case 204:
                    baseKey = 116;
                    break;
                case 205:
                    baseKey = 180;
                    break;
                case 206:
                    baseKey = 170;
                    break;
                case 207:
                    baseKey = 242;
                    break;
                case 208:
                    baseKey = 201;
                    break;
                case 209:
                    baseKey = 25;
                    break;
                case 210:
                    baseKey = 236;
                    break;
                case 211:
                    baseKey = 18;
                    break;
                case 212:
                    baseKey = 41;
                    break;
                case 213:
                    baseKey = 98;
                    break;
                case 214:
                    baseKey = 240;
                    break;
                case 215:
                    baseKey = 11;
                    break;
                case 216:
                    baseKey = 47;
                    break;
                case 217:
                    baseKey = 77;
                    break;
                case 218:
                    baseKey = 134;
                    break;
                case 219:
                    baseKey = 121;
                    break;
                case 220:
                    baseKey = 29;
                    break;
                case 221:
                    baseKey = 203;
                    break;
                case 222:
                    baseKey = 220;
                    break;
                case 223:
                    baseKey = 87;
                    break;
                case 224:
                    baseKey = 172;
                    break;
                case 225:
                    baseKey = 122;
                    break;
                case 226:
                    baseKey = 209;
                    break;
                case 227:
                    baseKey = 166;
                    break;
                case 228:
                    baseKey = 39;
                    break;
                case 229:
                    baseKey = 100;
                    break;
                case 230:
                    baseKey = 72;
                    break;
                case 231:
                    baseKey = 204;
                    break;
                case 232:
                    baseKey = 253;
                    break;
                case 233:
                    baseKey = 162;
                    break;
                case 234:
                    baseKey = 179;
                    break;
                case 235:
                    baseKey = 86;
                    break;
                case 236:
                    baseKey = 196;
                    break;
                case 237:
                    baseKey = 149;
                    break;
                case 238:
                    baseKey = 31;
                    break;
                case 239:
                    baseKey = 219;
                    break;
                case 240:
                    baseKey = 81;
                    break;
                case 241:
                    baseKey = 133;
                    break;
                case 242:
                    baseKey = 232;
                    break;
                case 243:
                    baseKey = 104;
                    break;
                case 244:
                    baseKey = 160;
                    break;
                case 245:
                    baseKey = 137;
                    break;
                case 246:
                    baseKey = 74;
                    break;
                case 247:
                    baseKey = 192;
                    break;
                case 248:
                    baseKey = 130;
                    break;
                case 249:
                    baseKey = 154;
                    break;
                case 250:
                    baseKey = 144;
                    break;
                case 251:
                    baseKey = 152;
                    break;
                case 252:
                    baseKey = 186;
                    break;
                case 253:
                    baseKey = 120;
                    break;
                case 254:
                    baseKey = 56;
                    break;
                case 255:
                    baseKey = 105;
                    break;
            }
            // Derive the two alternating keys from the key bytes and the base key
            int decipherKey1 = (_key & 0xff) - baseKey;
            // Wraps a negative difference into 0..255. For example, a key low byte of 0x34 (52)
            // with base key 60 gives 52 - 60 = -8, which becomes 248.
            if (decipherKey1 < 0)
                decipherKey1 += 256;

            // The second key uses the high byte of the lower 16 bits. For _key 0x1234 this is 0x12
            // (18). A negative key such as -9922 is masked to 0xD93E first, giving a high byte of
            // 0xD9.
            int decipherKey2 = ((_key & 0xffff) >>> 8) - baseKey;
            if (decipherKey2 < 0)
                decipherKey2 += 256;

            // Even positions use the first key and odd positions the second. Each key then rolls
            // forward from the character just decoded, so the entry must be processed left to
            // right, and changing one character alters every later character on the same side.
            for (int i = 0; i < chars.length; i++)
            {
                if (i % 2 == 0)
                {
                    chars[i] ^= decipherKey1;
                    // Rotates the 8-bit key right by 3 and mixes in the decoded character; for
                    // example, key 0x01 rotates to 0x20 before the XOR. The final mask keeps the
                    // key within one byte even when the character is wider.
                    decipherKey1 = (((decipherKey1 >>> 3) | (decipherKey1 << 5)) ^ chars[i]) & 0xff;
                }
                else
                {
                    chars[i] ^= decipherKey2;
                    decipherKey2 = (((decipherKey2 >>> 3) | (decipherKey2 << 5)) ^ chars[i]) & 0xff;
                }
            }
            // The interned result is stored, so later calls return the same instance.
            decodedStrings[_idx] = new String(chars).intern();
        }
        // Returns the cached entry. For a slot decoded earlier, this skips all the work above.
        return decodedStrings[_idx];
    }

}
