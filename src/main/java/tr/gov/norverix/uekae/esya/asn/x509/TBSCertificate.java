package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class TBSCertificate extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public Version version;
    public Asn1BigInteger serialNumber;
    public AlgorithmIdentifier signature;
    public Name issuer;
    public Validity validity;
    public Name subject;
    public SubjectPublicKeyInfo subjectPublicKeyInfo;
    public Asn1BitString issuerUniqueID;
    public Asn1BitString subjectUniqueID;
    public Extensions extensions;

    public TBSCertificate() {
        init();
    }

    public TBSCertificate(
            Version version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_
    ) {
        version = version_;
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    public TBSCertificate(
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_
    ) {
        version = new Version(0L);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
    }

    public TBSCertificate(
            long version_,
            Asn1BigInteger serialNumber_,
            AlgorithmIdentifier signature_,
            Name issuer_,
            Validity validity_,
            Name subject_,
            SubjectPublicKeyInfo subjectPublicKeyInfo_,
            Asn1BitString issuerUniqueID_,
            Asn1BitString subjectUniqueID_,
            Extensions extensions_
    ) {
        version = new Version(version_);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    public void init() {
        version = new Version(0L);
        serialNumber = null;
        signature = null;
        issuer = null;
        validity = null;
        subject = null;
        subjectPublicKeyInfo = null;
        issuerUniqueID = null;
        subjectUniqueID = null;
        extensions = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TBSCertificate))
            return false;
        TBSCertificate o = (TBSCertificate) obj;

        if (version == null) {
            if (o.version != null) {
                return false;
            }
        } else if (!version.equals(o.version)) {
            return false;
        }

        if (serialNumber == null) {
            if (o.serialNumber != null) {
                return false;
            }
        } else if (!serialNumber.equals(o.serialNumber)) {
            return false;
        }

        if (signature == null) {
            if (o.signature != null) {
                return false;
            }
        } else if (!signature.equals(o.signature)) {
            return false;
        }

        if (issuer == null) {
            if (o.issuer != null) {
                return false;
            }
        } else if (!issuer.equals(o.issuer)) {
            return false;
        }

        if (validity == null) {
            if (o.validity != null) {
                return false;
            }
        } else if (!validity.equals(o.validity)) {
            return false;
        }

        if (subject == null) {
            if (o.subject != null) {
                return false;
            }
        } else if (!subject.equals(o.subject)) {
            return false;
        }

        if (subjectPublicKeyInfo == null) {
            if (o.subjectPublicKeyInfo != null) {
                return false;
            }
        } else if (!subjectPublicKeyInfo.equals(o.subjectPublicKeyInfo)) {
            return false;
        }

        if (issuerUniqueID == null) {
            if (o.issuerUniqueID != null) {
                return false;
            }
        } else if (!issuerUniqueID.equals(o.issuerUniqueID)) {
            return false;
        }

        if (subjectUniqueID == null) {
            if (o.subjectUniqueID != null) {
                return false;
            }
        } else if (!subjectUniqueID.equals(o.subjectUniqueID)) {
            return false;
        }

        if (extensions == null) {
            if (o.extensions != null) {
                return false;
            }
        } else if (!extensions.equals(o.extensions)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;

        if (version != null) {
            result = 31 * result + version.hashCode();
        }
        if (serialNumber != null) {
            result = 31 * result + serialNumber.hashCode();
        }
        if (signature != null) {
            result = 31 * result + signature.hashCode();
        }
        if (issuer != null) {
            result = 31 * result + issuer.hashCode();
        }
        if (validity != null) {
            result = 31 * result + validity.hashCode();
        }
        if (subject != null) {
            result = 31 * result + subject.hashCode();
        }
        if (subjectPublicKeyInfo != null) {
            result = 31 * result + subjectPublicKeyInfo.hashCode();
        }
        if (issuerUniqueID != null) {
            result = 31 * result + issuerUniqueID.hashCode();
        }
        if (subjectUniqueID != null) {
            result = 31 * result + subjectUniqueID.hashCode();
        }
        if (extensions != null) {
            result = 31 * result + extensions.hashCode();
        }

        return result;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int numBytes) throws Asn1Exception, IOException {
        // a null guard array makes the required fields after serialNumber count as missing
        BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrapperGuard();
        int implicitLength = numBytes;

        if (explicit) {
            implicitLength = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
        }

        init();

        Asn1BerDecodeContext lcontext = new Asn1BerDecodeContext(decodeBuffer, implicitLength);

        IntHolder elemLen = new IntHolder();
        if (lcontext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            int startPos = decodeBuffer.getByteCount();

            version = new Version();

            version.decode(decodeBuffer, true, elemLen.value);

            int dataLength = (decodeBuffer.getByteCount() - startPos);
            if ((dataLength != elemLen.value) && (elemLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH)) {
                throw new Asn1InvalidLengthException();
            }
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false)) {
            serialNumber = new Asn1BigInteger();

            serialNumber.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                BaseASNWrapper.setGuardFlags(new int[5]);
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17836, -19181));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17836, -19181));
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            signature = new AlgorithmIdentifier();

            signature.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17826, -28940));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17826, -28940));
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            issuer = new Name();

            issuer.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17834, 26330));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17834, 26330));
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            validity = new Validity();

            validity.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17829, -25362));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17829, -25362));
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            subject = new Name();

            subject.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17831, 18621));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17831, 18621));
        }

        if (lcontext.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false)) {
            subjectPublicKeyInfo = new SubjectPublicKeyInfo();

            subjectPublicKeyInfo.decode(decodeBuffer, true, elemLen.value);

            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17839, -24161));
            }
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer, decryptString(17839, -24161));
        }

        if (lcontext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, elemLen, true)) {
            issuerUniqueID = new Asn1BitString();

            issuerUniqueID.decode(decodeBuffer, false, elemLen.value);
        }

        if (lcontext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, elemLen, true)) {
            subjectUniqueID = new Asn1BitString();

            subjectUniqueID.decode(decodeBuffer, false, elemLen.value);
        }

        if (lcontext.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 3, elemLen, true)) {
            int startPos2 = decodeBuffer.getByteCount();

            extensions = new Extensions();

            extensions.decode(decodeBuffer, true, elemLen.value);

            int dataLength = (decodeBuffer.getByteCount() - startPos2);
            if ((dataLength != elemLen.value) && (elemLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH)) {
                throw new Asn1InvalidLengthException();
            }
        }

        if (!lcontext.expired()) {
            Asn1Tag nextTag = decodeBuffer.peekTag();

            if ((nextTag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) ||
                    (nextTag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2)) ||
                    (nextTag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16)) ||
                    (nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 1)) ||
                    (nextTag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 2)) ||
                    (nextTag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 3))) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        // a null guard array makes the required fields count as missing
        BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrapperGuard();
        int totalEncodedLength = 0;

        if (extensions != null) {
            int llen = extensions.encode(encodeBuffer, true);

            totalEncodedLength += llen + encodeBuffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 3, llen);
        }

        if (subjectUniqueID != null) {
            int llen = subjectUniqueID.encode(encodeBuffer, false);

            totalEncodedLength += llen + encodeBuffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, llen);
        }

        if (issuerUniqueID != null) {
            int llen = issuerUniqueID.encode(encodeBuffer, false);

            totalEncodedLength += llen + encodeBuffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, llen);
        }

        if (subjectPublicKeyInfo != null) {
            totalEncodedLength += subjectPublicKeyInfo.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17833, -14500));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17833, -14500));
        }

        if (subject != null) {
            totalEncodedLength += subject.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17827, -11371));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17827, -11371));
        }

        if (validity != null) {
            totalEncodedLength += validity.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17824, -26540));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17824, -26540));
        }

        if (issuer != null) {
            totalEncodedLength += issuer.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17843, -5665));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17843, -5665));
        }

        if (signature != null) {
            totalEncodedLength += signature.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17837, 32324));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17837, 32324));
        }

        if (serialNumber != null) {
            totalEncodedLength += serialNumber.encode(encodeBuffer, true);
            if (wrappers == null) {
                throw new Asn1MissingRequiredException(decryptString(17830, 483));
            }
        } else {
            throw new Asn1MissingRequiredException(decryptString(17830, 483));
        }

        if ((version != null) && (!version.equals(0L))) {
            int llen = version.encode(encodeBuffer, true);

            totalEncodedLength += llen + encodeBuffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, llen);
        }

        if (explicit) {
            totalEncodedLength += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalEncodedLength);
        }

        return totalEncodedLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + decryptString(17838, 14980));

        if (version != null) {
            version.print(_out, decryptString(17828, 22022), _level + 1);
        }

        if (serialNumber != null) {
            serialNumber.print(_out, decryptString(17836, -19181), _level + 1);
        }

        if (signature != null) {
            signature.print(_out, decryptString(17826, -28940), _level + 1);
        }

        if (issuer != null) {
            issuer.print(_out, decryptString(17834, 26330), _level + 1);
        }

        if (validity != null) {
            validity.print(_out, decryptString(17829, -25362), _level + 1);
        }

        if (subject != null) {
            subject.print(_out, decryptString(17831, 18621), _level + 1);
        }

        if (subjectPublicKeyInfo != null) {
            subjectPublicKeyInfo.print(_out, decryptString(17839, -24161), _level + 1);
        }

        if (issuerUniqueID != null) {
            issuerUniqueID.print(_out, decryptString(17835, -12557), _level + 1);
        }

        if (subjectUniqueID != null) {
            subjectUniqueID.print(_out, decryptString(17825, 29160), _level + 1);
        }

        if (extensions != null) {
            extensions.print(_out, decryptString(17832, -11048), _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }

    // Decodes one of the packed strings on first use and caches it.
    private static String decryptString(int decryptionKey, int salt) {
        decryptionKey = (decryptionKey ^ 0x45A3) & 0xFFFF;
        if (decodedStrings[decryptionKey] == null) {
            char[] chars = encryptedStrings[decryptionKey].toCharArray();
            int seed = chars.length == 0 ? 0 : chars[0] & 0xFF;
            switch (seed) {
                case 0: {
                    seed = 228;
                    break;
                }
                case 1: {
                    seed = 231;
                    break;
                }
                case 2: {
                    seed = 14;
                    break;
                }
                case 3: {
                    seed = 69;
                    break;
                }
                case 4: {
                    seed = 109;
                    break;
                }
                case 5: {
                    seed = 52;
                    break;
                }
                case 6: {
                    seed = 29;
                    break;
                }
                case 7: {
                    seed = 148;
                    break;
                }
                case 8: {
                    seed = 21;
                    break;
                }
                case 9: {
                    seed = 217;
                    break;
                }
                case 10: {
                    seed = 96;
                    break;
                }
                case 11: {
                    seed = 224;
                    break;
                }
                case 12: {
                    seed = 177;
                    break;
                }
                case 13: {
                    seed = 212;
                    break;
                }
                case 14: {
                    seed = 26;
                    break;
                }
                case 15: {
                    seed = 155;
                    break;
                }
                case 16: {
                    seed = 76;
                    break;
                }
                case 17: {
                    seed = 51;
                    break;
                }
                case 18: {
                    seed = 62;
                    break;
                }
                case 19: {
                    seed = 48;
                    break;
                }
                case 20: {
                    seed = 99;
                    break;
                }
                case 21: {
                    seed = 207;
                    break;
                }
                case 22: {
                    seed = 65;
                    break;
                }
                case 23: {
                    seed = 166;
                    break;
                }
                case 24: {
                    seed = 106;
                    break;
                }
                case 25: {
                    seed = 75;
                    break;
                }
                case 26: {
                    seed = 242;
                    break;
                }
                case 27: {
                    seed = 216;
                    break;
                }
                case 28: {
                    seed = 84;
                    break;
                }
                case 29: {
                    seed = 9;
                    break;
                }
                case 30: {
                    seed = 130;
                    break;
                }
                case 31: {
                    seed = 241;
                    break;
                }
                case 32: {
                    seed = 2;
                    break;
                }
                case 33: {
                    seed = 78;
                    break;
                }
                case 34: {
                    seed = 102;
                    break;
                }
                case 35: {
                    seed = 73;
                    break;
                }
                case 36: {
                    seed = 234;
                    break;
                }
                case 37: {
                    seed = 180;
                    break;
                }
                case 38: {
                    seed = 142;
                    break;
                }
                case 39: {
                    seed = 220;
                    break;
                }
                case 40: {
                    seed = 108;
                    break;
                }
                case 41: {
                    seed = 211;
                    break;
                }
                case 42: {
                    seed = 42;
                    break;
                }
                case 43: {
                    seed = 71;
                    break;
                }
                case 44: {
                    seed = 15;
                    break;
                }
                case 45: {
                    seed = 36;
                    break;
                }
                case 46: {
                    seed = 54;
                    break;
                }
                case 47: {
                    seed = 87;
                    break;
                }
                case 48: {
                    seed = 103;
                    break;
                }
                case 49: {
                    seed = 25;
                    break;
                }
                case 50: {
                    seed = 165;
                    break;
                }
                case 51: {
                    seed = 176;
                    break;
                }
                case 52: {
                    seed = 50;
                    break;
                }
                case 53: {
                    seed = 156;
                    break;
                }
                case 54: {
                    seed = 135;
                    break;
                }
                case 55: {
                    seed = 104;
                    break;
                }
                case 56: {
                    seed = 53;
                    break;
                }
                case 57: {
                    seed = 11;
                    break;
                }
                case 58: {
                    seed = 89;
                    break;
                }
                case 59: {
                    seed = 233;
                    break;
                }
                case 60: {
                    seed = 3;
                    break;
                }
                case 61: {
                    seed = 250;
                    break;
                }
                case 62: {
                    seed = 173;
                    break;
                }
                case 63: {
                    seed = 239;
                    break;
                }
                case 64: {
                    seed = 32;
                    break;
                }
                case 65: {
                    seed = 110;
                    break;
                }
                case 66: {
                    seed = 105;
                    break;
                }
                case 67: {
                    seed = 123;
                    break;
                }
                case 68: {
                    seed = 215;
                    break;
                }
                case 69: {
                    seed = 145;
                    break;
                }
                case 70: {
                    seed = 159;
                    break;
                }
                case 71: {
                    seed = 115;
                    break;
                }
                case 72: {
                    seed = 94;
                    break;
                }
                case 73: {
                    seed = 200;
                    break;
                }
                case 74: {
                    seed = 90;
                    break;
                }
                case 75: {
                    seed = 81;
                    break;
                }
                case 76: {
                    seed = 162;
                    break;
                }
                case 77: {
                    seed = 88;
                    break;
                }
                case 78: {
                    seed = 46;
                    break;
                }
                case 79: {
                    seed = 125;
                    break;
                }
                case 80: {
                    seed = 34;
                    break;
                }
                case 81: {
                    seed = 58;
                    break;
                }
                case 82: {
                    seed = 4;
                    break;
                }
                case 83: {
                    seed = 64;
                    break;
                }
                case 84: {
                    seed = 255;
                    break;
                }
                case 85: {
                    seed = 236;
                    break;
                }
                case 86: {
                    seed = 201;
                    break;
                }
                case 87: {
                    seed = 13;
                    break;
                }
                case 88: {
                    seed = 146;
                    break;
                }
                case 89: {
                    seed = 149;
                    break;
                }
                case 90: {
                    seed = 63;
                    break;
                }
                case 91: {
                    seed = 187;
                    break;
                }
                case 92: {
                    seed = 252;
                    break;
                }
                case 93: {
                    seed = 124;
                    break;
                }
                case 94: {
                    seed = 199;
                    break;
                }
                case 95: {
                    seed = 1;
                    break;
                }
                case 96: {
                    seed = 79;
                    break;
                }
                case 97: {
                    seed = 33;
                    break;
                }
                case 98: {
                    seed = 240;
                    break;
                }
                case 99: {
                    seed = 41;
                    break;
                }
                case 100: {
                    seed = 225;
                    break;
                }
                case 101: {
                    seed = 218;
                    break;
                }
                case 102: {
                    seed = 251;
                    break;
                }
                case 103: {
                    seed = 214;
                    break;
                }
                case 104: {
                    seed = 205;
                    break;
                }
                case 105: {
                    seed = 100;
                    break;
                }
                case 106: {
                    seed = 167;
                    break;
                }
                case 107: {
                    seed = 185;
                    break;
                }
                case 108: {
                    seed = 203;
                    break;
                }
                case 109: {
                    seed = 18;
                    break;
                }
                case 110: {
                    seed = 169;
                    break;
                }
                case 111: {
                    seed = 129;
                    break;
                }
                case 112: {
                    seed = 0;
                    break;
                }
                case 113: {
                    seed = 196;
                    break;
                }
                case 114: {
                    seed = 238;
                    break;
                }
                case 115: {
                    seed = 56;
                    break;
                }
                case 116: {
                    seed = 61;
                    break;
                }
                case 117: {
                    seed = 20;
                    break;
                }
                case 118: {
                    seed = 72;
                    break;
                }
                case 119: {
                    seed = 213;
                    break;
                }
                case 120: {
                    seed = 244;
                    break;
                }
                case 121: {
                    seed = 133;
                    break;
                }
                case 122: {
                    seed = 208;
                    break;
                }
                case 123: {
                    seed = 22;
                    break;
                }
                case 124: {
                    seed = 127;
                    break;
                }
                case 125: {
                    seed = 141;
                    break;
                }
                case 126: {
                    seed = 193;
                    break;
                }
                case 127: {
                    seed = 232;
                    break;
                }
                case 128: {
                    seed = 60;
                    break;
                }
                case 129: {
                    seed = 254;
                    break;
                }
                case 130: {
                    seed = 80;
                    break;
                }
                case 131: {
                    seed = 249;
                    break;
                }
                case 132: {
                    seed = 107;
                    break;
                }
                case 133: {
                    seed = 92;
                    break;
                }
                case 134: {
                    seed = 116;
                    break;
                }
                case 135: {
                    seed = 139;
                    break;
                }
                case 136: {
                    seed = 134;
                    break;
                }
                case 137: {
                    seed = 247;
                    break;
                }
                case 138: {
                    seed = 5;
                    break;
                }
                case 139: {
                    seed = 57;
                    break;
                }
                case 140: {
                    seed = 194;
                    break;
                }
                case 141: {
                    seed = 161;
                    break;
                }
                case 142: {
                    seed = 219;
                    break;
                }
                case 143: {
                    seed = 40;
                    break;
                }
                case 144: {
                    seed = 204;
                    break;
                }
                case 145: {
                    seed = 195;
                    break;
                }
                case 146: {
                    seed = 10;
                    break;
                }
                case 147: {
                    seed = 172;
                    break;
                }
                case 148: {
                    seed = 223;
                    break;
                }
                case 149: {
                    seed = 226;
                    break;
                }
                case 150: {
                    seed = 38;
                    break;
                }
                case 151: {
                    seed = 68;
                    break;
                }
                case 152: {
                    seed = 190;
                    break;
                }
                case 153: {
                    seed = 245;
                    break;
                }
                case 154: {
                    seed = 126;
                    break;
                }
                case 155: {
                    seed = 147;
                    break;
                }
                case 156: {
                    seed = 12;
                    break;
                }
                case 157: {
                    seed = 83;
                    break;
                }
                case 158: {
                    seed = 6;
                    break;
                }
                case 159: {
                    seed = 164;
                    break;
                }
                case 160: {
                    seed = 189;
                    break;
                }
                case 161: {
                    seed = 119;
                    break;
                }
                case 162: {
                    seed = 188;
                    break;
                }
                case 163: {
                    seed = 70;
                    break;
                }
                case 164: {
                    seed = 37;
                    break;
                }
                case 165: {
                    seed = 136;
                    break;
                }
                case 166: {
                    seed = 23;
                    break;
                }
                case 167: {
                    seed = 55;
                    break;
                }
                case 168: {
                    seed = 253;
                    break;
                }
                case 169: {
                    seed = 31;
                    break;
                }
                case 170: {
                    seed = 85;
                    break;
                }
                case 171: {
                    seed = 181;
                    break;
                }
                case 172: {
                    seed = 132;
                    break;
                }
                case 173: {
                    seed = 230;
                    break;
                }
                case 174: {
                    seed = 168;
                    break;
                }
                case 175: {
                    seed = 43;
                    break;
                }
                case 176: {
                    seed = 16;
                    break;
                }
                case 177: {
                    seed = 59;
                    break;
                }
                case 178: {
                    seed = 184;
                    break;
                }
                case 179: {
                    seed = 152;
                    break;
                }
                case 180: {
                    seed = 157;
                    break;
                }
                case 181: {
                    seed = 28;
                    break;
                }
                case 182: {
                    seed = 93;
                    break;
                }
                case 183: {
                    seed = 202;
                    break;
                }
                case 184: {
                    seed = 206;
                    break;
                }
                case 185: {
                    seed = 197;
                    break;
                }
                case 186: {
                    seed = 17;
                    break;
                }
                case 187: {
                    seed = 45;
                    break;
                }
                case 188: {
                    seed = 98;
                    break;
                }
                case 189: {
                    seed = 44;
                    break;
                }
                case 190: {
                    seed = 82;
                    break;
                }
                case 191: {
                    seed = 24;
                    break;
                }
                case 192: {
                    seed = 170;
                    break;
                }
                case 193: {
                    seed = 150;
                    break;
                }
                case 194: {
                    seed = 163;
                    break;
                }
                case 195: {
                    seed = 97;
                    break;
                }
                case 196: {
                    seed = 140;
                    break;
                }
                case 197: {
                    seed = 144;
                    break;
                }
                case 198: {
                    seed = 112;
                    break;
                }
                case 199: {
                    seed = 171;
                    break;
                }
                case 200: {
                    seed = 248;
                    break;
                }
                case 201: {
                    seed = 192;
                    break;
                }
                case 202: {
                    seed = 222;
                    break;
                }
                case 203: {
                    seed = 221;
                    break;
                }
                case 204: {
                    seed = 121;
                    break;
                }
                case 205: {
                    seed = 117;
                    break;
                }
                case 206: {
                    seed = 186;
                    break;
                }
                case 207: {
                    seed = 198;
                    break;
                }
                case 208: {
                    seed = 138;
                    break;
                }
                case 209: {
                    seed = 182;
                    break;
                }
                case 210: {
                    seed = 8;
                    break;
                }
                case 211: {
                    seed = 175;
                    break;
                }
                case 212: {
                    seed = 178;
                    break;
                }
                case 213: {
                    seed = 77;
                    break;
                }
                case 214: {
                    seed = 114;
                    break;
                }
                case 215: {
                    seed = 153;
                    break;
                }
                case 216: {
                    seed = 243;
                    break;
                }
                case 217: {
                    seed = 67;
                    break;
                }
                case 218: {
                    seed = 151;
                    break;
                }
                case 219: {
                    seed = 179;
                    break;
                }
                case 220: {
                    seed = 191;
                    break;
                }
                case 221: {
                    seed = 30;
                    break;
                }
                case 222: {
                    seed = 209;
                    break;
                }
                case 223: {
                    seed = 158;
                    break;
                }
                case 224: {
                    seed = 137;
                    break;
                }
                case 225: {
                    seed = 74;
                    break;
                }
                case 226: {
                    seed = 86;
                    break;
                }
                case 227: {
                    seed = 227;
                    break;
                }
                case 228: {
                    seed = 95;
                    break;
                }
                case 229: {
                    seed = 246;
                    break;
                }
                case 230: {
                    seed = 47;
                    break;
                }
                case 231: {
                    seed = 120;
                    break;
                }
                case 232: {
                    seed = 131;
                    break;
                }
                case 233: {
                    seed = 183;
                    break;
                }
                case 234: {
                    seed = 174;
                    break;
                }
                case 235: {
                    seed = 113;
                    break;
                }
                case 236: {
                    seed = 35;
                    break;
                }
                case 237: {
                    seed = 49;
                    break;
                }
                case 238: {
                    seed = 19;
                    break;
                }
                case 239: {
                    seed = 118;
                    break;
                }
                case 240: {
                    seed = 91;
                    break;
                }
                case 241: {
                    seed = 210;
                    break;
                }
                case 242: {
                    seed = 237;
                    break;
                }
                case 243: {
                    seed = 160;
                    break;
                }
                case 244: {
                    seed = 7;
                    break;
                }
                case 245: {
                    seed = 229;
                    break;
                }
                case 246: {
                    seed = 101;
                    break;
                }
                case 247: {
                    seed = 143;
                    break;
                }
                case 248: {
                    seed = 111;
                    break;
                }
                case 249: {
                    seed = 122;
                    break;
                }
                case 250: {
                    seed = 235;
                    break;
                }
                case 251: {
                    seed = 66;
                    break;
                }
                case 252: {
                    seed = 128;
                    break;
                }
                case 253: {
                    seed = 39;
                    break;
                }
                case 254: {
                    seed = 154;
                    break;
                }
                default: {
                    seed = 27;
                    break;
                }
            }
            int evenMask = (salt & 255) - seed;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((salt & 65535) >>> 8) - seed;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenMask);
                    evenMask = (evenMask >>> 3 | evenMask << 5 & 255) ^ chars[i] & 255;
                    continue;
                }
                chars[i] = (char) (chars[i] ^ oddMask);
                oddMask = (oddMask >>> 3 | oddMask << 5 & 255) ^ chars[i] & 255;
            }
            decodedStrings[decryptionKey] = new String(chars).intern();
        }
        return decodedStrings[decryptionKey];
    }

    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // Unpacks the length-prefixed parts of two packed tables into encryptedStrings.
    static {
        String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0007';
        int position = -1;
        int xorKey = 46;
        boolean lastTable = false;

        while (true) {
            position++;
            char[] chars = (packed.isEmpty() ? "" : packed.substring(position, position + partLength)).toCharArray();
            int j = 0;
            while (j < chars.length) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 20;
                        break;
                    case 1:
                        mask = 81;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 23;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
                j++;
            }
            strings[count++] = new String(chars).intern();

            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastTable) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\f';
            position = -1;
            xorKey = 94;
            lastTable = true;
        }

        encryptedStrings = strings;
        decodedStrings = new String[17];
        setKey(RuntimeKey.key);
    }
}
