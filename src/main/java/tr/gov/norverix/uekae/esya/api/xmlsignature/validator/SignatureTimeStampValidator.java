/*
 * Overrides the hooks of BaseTimeStampValidator for SignatureTimeStamps, the lowest kind in the
 * timestamp chain. getTimeStamps reaches the signature timestamps through the unsigned properties.
 * getNextTimeStamp looks upward through SigAndRefs, RefsOnly and Archive timestamps for the first
 * later one. checkTimeStamp orders each timestamp against the signing certificate, the data-object
 * timestamps and the signing time. getTimeStampLabel supplies the reporting name.
 */
package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

/**
 * Validates the SignatureTimeStamps of an XAdES signature.
 */

public class SignatureTimeStampValidator extends BaseTimeStampValidator {
    /**
     * SLF4J logger for this class, created in the static initializer after the label.
     */
    private static final Logger logger;
    private static final String TYPE_NAME;

    static {
        // decode the type name in place
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            // Keys repeat every seven characters: index 9 uses the same key as index 2.
            switch (index % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 56;
                    break;
                case 5:
                    mask = 59;
                    break;
                default:
                    mask = 96;
                    break;
            }
            // XOR with the fixed value combined with the positional key; the char cast keeps the
            // result 16-bit.
            chars[index] = (char) (chars[index] ^ (27 ^ mask));
            index++;
        }
        TYPE_NAME = new String(chars).intern();
        logger = LoggerFactory.getLogger(SignatureTimeStampValidator.class);
    }

    /**
     * Unlike the other timestamp validators, this one goes through getUnsignedProperties() before
     * reaching the signature properties. Null at any level, or a count of exactly 0, returns null;
     * otherwise the timestamps are copied in index order.
     */
    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature sig) {
        QualifyingProperties qp = sig.getQualifyingProperties();
        if (qp == null) return null;
        UnsignedProperties up = qp.getUnsignedProperties();
        if (up == null) return null;
        UnsignedSignatureProperties usp = up.getUnsignedSignatureProperties();
        if (usp==null) return null;
        int c = usp.getSignatureTimeStampCount();
        if (c == 0) return null;

        List<XAdESTimeStamp> xats = new ArrayList<XAdESTimeStamp>(c);
        for (int i=0; i<c; i++) {
            xats.add(usp.getSignatureTimeStamp(i));
        }

        return xats;
    }

    /**
     * xts is not consulted; the result depends only on which later timestamp kinds exist. The
     * signature must have qualifying properties, since they are dereferenced directly.
     */
    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp xts, XMLSignature xmlSignature) throws XMLSignatureException {
        UnsignedSignatureProperties uts = xmlSignature.getQualifyingProperties().getUnsignedSignatureProperties();

        // Check timestamps up the hierarchy
        if (uts == null)
            return null;

        // The first non-empty kind wins, always at index 0. For example, with no
        // SigAndRefsTimeStamps and two RefsOnlyTimeStamps, RefsOnlyTimeStamp(0) is returned even
        // if archive timestamps exist.
        if (uts.getSigAndRefsTimeStampCount() > 0)
            return uts.getSigAndRefsTimeStamp(0);
        if (uts.getRefsOnlyTimeStampCount() > 0)
            return uts.getRefsOnlyTimeStamp(0);
        if (uts.getArchiveTimeStampCount() > 0)
            return uts.getArchiveTimeStamp(0);
        return null;
    }

    /**
     * Only three comparisons apply here; there is no check against signature timestamps. & keeps
     * every check running so each writes its result to vr, and the outcome is true only if all
     * three pass.
     */
    @Override
    boolean checkTimeStamp(ValidationResult vr, Calendar time, EncapsulatedTimeStamp ets, int index, XAdESTimeStamp xts, XMLSignature xmlSignature, ECertificate cert) throws XMLSignatureException {
        return    checkTimestampVsSigningCertificate(time, index, cert, vr)
                &  checkTimestampVsDataObjectTimestamps(time, index, xmlSignature, vr)
                &  checkTimestampVsSigningTime(time, index, xmlSignature, vr);
    }

    @Override
    String getTimeStampLabel() {
        return TYPE_NAME;
    }
}
