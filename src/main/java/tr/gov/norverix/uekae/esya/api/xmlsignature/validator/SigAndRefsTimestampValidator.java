/*
 * Overrides the hooks of BaseTimeStampValidator for SigAndRefsTimeStamps. getTimeStamps collects
 * them from the unsigned signature properties, and getNextTimeStamp points to the first
 * ArchiveTimeStamp as the timestamp that follows. checkTimeStamp orders each timestamp's time
 * against the signing certificate, the signing time, the data-object timestamps and the signature
 * timestamps. getTimeStampLabel supplies the name used when reporting.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;

import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/**
 * Validates the SigAndRefsTimeStamps of an XAdES signature.
 */
public class SigAndRefsTimestampValidator extends BaseTimeStampValidator {
    /**
     * Reporting label for this timestamp kind, set once when the class is initialised.
     */
    private static final String TYPE_NAME;

    static {
        // decode the type name in place
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            // The position modulo 7 picks one of seven keys, so the pattern repeats every seven
            // characters.
            switch (index % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 95;
                    break;
                case 4:
                    mask = 32;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 82;
                    break;
            }
            // XOR with the fixed value combined with the chosen key; the char cast keeps the
            // result 16-bit.
            chars[index] = (char) (chars[index] ^ (16 ^ mask));
            index++;
        }
        TYPE_NAME = new String(chars).intern();
    }

    /**
     * Any missing level (qualifying properties, unsigned signature properties) or a count of zero
     * or less yields null, not an empty list; otherwise each SigAndRefsTimeStamp is copied into a
     * fresh list, e.g. a count of 3 gives entries for indexes 0, 1 and 2.
     */
    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature sig) {
        QualifyingProperties qp = sig.getQualifyingProperties();
        if (qp == null) return null;
        UnsignedSignatureProperties usp = qp.getUnsignedSignatureProperties();
        if (usp==null || usp.getSigAndRefsTimeStampCount()<=0) return null;

        List<XAdESTimeStamp> xats = new ArrayList<XAdESTimeStamp>(usp.getSigAndRefsTimeStampCount());
        for (int i=0; i<usp.getSigAndRefsTimeStampCount(); i++) {
            xats.add(usp.getSigAndRefsTimeStamp(i));
        }

        return xats;
    }

    /**
     * The successor is always the ArchiveTimeStamp at index 0, whichever xts is passed; null when
     * there are no unsigned signature properties or no archive timestamps. Qualifying properties
     * must exist, since they are used without a null check.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp xts, XMLSignature xmlSignature) throws XMLSignatureException {
        UnsignedSignatureProperties uts = xmlSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (uts == null || uts.getArchiveTimeStampCount() <= 0)
            return null;
        return uts.getArchiveTimeStamp(0);
    }

    @Override
    boolean checkTimeStamp(ValidationResult vr, Calendar time, EncapsulatedTimeStamp ets, int index, XAdESTimeStamp xts, XMLSignature xmlSignature, ECertificate cert) throws XMLSignatureException {
        // & rather than && so every comparison runs and adds its outcome to vr even after one
        // fails; e.g. a failed signing-time check still lets the timestamp comparisons report.
        boolean valid = checkTimestampVsSigningCertificate(time, index, cert, vr)
                &  checkTimestampVsSigningTime(time, index, xmlSignature, vr)
                &  checkTimestampVsDataObjectTimestamps(time, index, xmlSignature, vr)
                &  checkTimestampVsSignatureTimestamp(time, index, xmlSignature, vr);
        return valid;
    }

    @Override
    String getTimeStampLabel() {
        return TYPE_NAME;
    }
}
