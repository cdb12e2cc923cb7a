/*
 * Validates the XAdES time-stamps that cover all signed data objects. getTimeStamps collects them
 * from the signed data object properties. getNextTimeStamp names the later time-stamp from the
 * unsigned signature properties that follows them. checkTimeStamp runs the signing-certificate and
 * signing-time checks that this class inherits from BaseTimeStampValidator, and getTimeStampLabel
 * supplies the label for this kind of time-stamp.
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
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.SignedDataObjectProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;

public class AllDataObjectsTimeStampValidator extends BaseTimeStampValidator {

    /**
     * The label is computed once, when the class loads, and getTimeStampLabel returns it without
     * further work.
     */
    private static final String TIME_STAMP_LABEL = decode("", 42, new int[] {109, 96, 80, 107, 93, 73, 96});

    // Reverses the XOR encoding applied to the label string.
    private static String decode(String encoded, int key, int[] table) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with key XOR the table entry. The modulo makes the table repeat
            // over longer input, so for example index 9 with this 7-entry table uses table[2].
            chars[i] = (char) (chars[i] ^ (key ^ table[i % table.length]));
        }
        // Interning makes equal labels resolve to one shared String instance.
        return new String(chars).intern();
    }

    @Override
    List<XAdESTimeStamp> getTimeStamps(XMLSignature signature){
        QualifyingProperties qp = signature.getQualifyingProperties();
        // A missing QualifyingProperties or SignedDataObjectProperties yields null rather than an
        // empty list, so callers must handle null.
        if (qp == null) return null;
        SignedDataObjectProperties sdop = qp.getSignedDataObjectProperties();
        if (sdop == null) return null;

        int timeStampCount = sdop.getAllDataObjectsTimeStampCount();
        // A count of zero also returns null, so a non-null result always holds at least one
        // time-stamp.
        if (timeStampCount > 0){
            List<XAdESTimeStamp> timeStampList = new ArrayList<XAdESTimeStamp>(timeStampCount);
            for (int i = 0; i < timeStampCount; i++) {
                timeStampList.add(sdop.getAllDataObjectsTimeStamp(i));
            }
            return timeStampList;
        }
        return null;
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp timeStamp, XMLSignature signature)throws XMLSignatureException {
        UnsignedSignatureProperties usp = signature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp == null) return null;

        // The candidates are tried in a fixed order: SigAndRefs, then RefsOnly, then Archive. The
        // method returns index 0 of the first kind that has any entries, or null if none do.
        if (usp.getSigAndRefsTimeStampCount() > 0){
            return usp.getSigAndRefsTimeStamp(0);
        }

        if (usp.getRefsOnlyTimeStampCount() > 0){
            return usp.getRefsOnlyTimeStamp(0);
        }

        if (usp.getArchiveTimeStampCount() > 0){
            return usp.getArchiveTimeStamp(0);
        }
        return null;
    }

    // Checks the time-stamp against the signing certificate and the signing time.
    @Override
    boolean checkTimeStamp(ValidationResult result, Calendar overallBestSigningTime, EncapsulatedTimeStamp encapsulatedTimeStamp, int timeStampIndex, XAdESTimeStamp xadesTimeStamp, XMLSignature signature, ECertificate signCert)throws XMLSignatureException {
        boolean status = true;
        // The non-short-circuit &= still runs the signing-time check after a failed certificate
        // check, so both outcomes reach result.
        status &= checkTimestampVsSigningCertificate(overallBestSigningTime, timeStampIndex, signCert, result);
        status &= checkTimestampVsSigningTime(overallBestSigningTime, timeStampIndex, signature, result);
        return status;

    }

    @Override
    String getTimeStampLabel(){
        return TIME_STAMP_LABEL;
    }

}
