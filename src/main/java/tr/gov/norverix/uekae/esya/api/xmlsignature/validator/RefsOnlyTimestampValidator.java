/*
 * Overrides the hooks of BaseTimeStampValidator for RefsOnlyTimeStamps: which timestamps to
 * validate, which later timestamp comes after them, which time-ordering checks apply and what
 * label to report. getTimeStamps gathers the RefsOnlyTimeStamps from the unsigned signature
 * properties. getNextTimeStamp names the first ArchiveTimeStamp as the following one.
 * checkTimeStamp compares each timestamp's time against the signing certificate, the signing time,
 * the data-object timestamps and the signature timestamps.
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
 * Validates the RefsOnlyTimeStamps of an XAdES signature.
 */
public class RefsOnlyTimestampValidator extends BaseTimeStampValidator {
    /**
     * Label returned by getTimeStampLabel, assigned once in the static initializer below.
     */
    private static final String TYPE_NAME;

    static {
        // decode the type name in place
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            // The key cycles through seven values by position, so characters 0, 7 and 14 share one
            // key.
            switch (index % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 45;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 119;
                    break;
            }
            // Each character is XORed with the fixed value combined with its positional key; the
            // char cast keeps the result 16-bit.
            chars[index] = (char) (chars[index] ^ (94 ^ mask));
            index++;
        }
        // Interning makes the label the same instance as any equal string constant.
        TYPE_NAME = new String(chars).intern();
    }

    /**
     * Returns null rather than an empty list when there are no qualifying properties, no unsigned
     * signature properties, or a count of zero or less; otherwise a new list in index order, e.g.
     * a count of 2 gives [getRefsOnlyTimeStamp(0), getRefsOnlyTimeStamp(1)].
     */
    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature sig) {
        QualifyingProperties qp = sig.getQualifyingProperties();
        if (qp == null) return null;
        UnsignedSignatureProperties usp = qp.getUnsignedSignatureProperties();
        if (usp==null || usp.getRefsOnlyTimeStampCount()<=0) return null;

        List<XAdESTimeStamp> xats = new ArrayList<XAdESTimeStamp>(usp.getRefsOnlyTimeStampCount());
        for (int i=0; i<usp.getRefsOnlyTimeStampCount(); i++) {
            xats.add(usp.getRefsOnlyTimeStamp(i));
        }

        return xats;
    }

    /**
     * Ignores xts and returns the first ArchiveTimeStamp, or null when there are no unsigned
     * signature properties or no archive timestamps; the signature must carry qualifying
     * properties, as that result is dereferenced directly.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp xts, XMLSignature xmlSignature) throws XMLSignatureException {
        UnsignedSignatureProperties uts = xmlSignature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (uts == null || uts.getArchiveTimeStampCount() <= 0)
            return null;
        return uts.getArchiveTimeStamp(0);
    }

    /**
     * Non-short-circuit & runs all four checks so each can record its own outcome in vr; with &&,
     * a failed certificate check would skip the rest. The result is true only if every check
     * passes.
     */
    @Override
    boolean checkTimeStamp(ValidationResult vr, Calendar time, EncapsulatedTimeStamp ets, int index, XAdESTimeStamp xts, XMLSignature xmlSignature, ECertificate cert) throws XMLSignatureException {
        return checkTimestampVsSigningCertificate(time, index, cert, vr)
                & checkTimestampVsSigningTime(time, index, xmlSignature, vr)
                & checkTimestampVsDataObjectTimestamps(time, index, xmlSignature, vr)
                & checkTimestampVsSignatureTimestamp(time, index, xmlSignature, vr);
    }

    @Override
    String getTimeStampLabel() {
        return TYPE_NAME;
    }
}
