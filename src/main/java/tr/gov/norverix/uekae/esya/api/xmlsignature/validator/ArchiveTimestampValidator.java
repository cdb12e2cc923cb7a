package tr.gov.norverix.uekae.esya.api.xmlsignature.validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.xmlsignature.ValidationResult;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignature;
import tr.gov.norverix.uekae.esya.api.xmlsignature.XMLSignatureException;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.QualifyingProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.UnsignedSignatureProperties;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.EncapsulatedTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.timestamp.XAdESTimeStamp;
import tr.gov.norverix.uekae.esya.api.xmlsignature.model.xades.vrefs.ArchiveTimeStamp;

public class ArchiveTimestampValidator extends BaseTimeStampValidator {

    private static final String TIME_STAMP_LABEL = decode("", 116, new int[] {110, 29, 19, 108, 18, 53, 10});

    // Reverses the XOR encoding applied to the label string.
    private static String decode(String encoded, int key, int[] table) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ table[i % table.length]));
        }
        return new String(chars).intern();
    }

    @Override
    List<? extends XAdESTimeStamp> getTimeStamps(XMLSignature signature){
        QualifyingProperties qp = signature.getQualifyingProperties();
        if (qp == null) return null;

        UnsignedProperties up = qp.getUnsignedProperties();
        if (up == null) return null;

        UnsignedSignatureProperties usp = up.getUnsignedSignatureProperties();
        if (usp == null) return null;

        int timeStampCount = usp.getArchiveTimeStampCount();
        if (timeStampCount == 0) return null;
        List<ArchiveTimeStamp> timeStampList = new ArrayList<ArchiveTimeStamp>(timeStampCount);
        for (int i = 0; i < timeStampCount; i++) {
            timeStampList.add(usp.getArchiveTimeStamp(i));
        }
        return timeStampList;
    }

    @Override
    XAdESTimeStamp getNextTimeStamp(XAdESTimeStamp currentXadestStamp, XMLSignature signature)throws XMLSignatureException {
        UnsignedSignatureProperties usp = signature.getQualifyingProperties().getUnsignedSignatureProperties();
        if (usp == null || usp.getArchiveTimeStampCount() <= 0)
            return null;

        for (int i = 0; i < usp.getArchiveTimeStampCount(); i++) {
            ArchiveTimeStamp atst = usp.getArchiveTimeStamp(i);
            if (atst.equals(currentXadestStamp))
                if (i < usp.getArchiveTimeStampCount() -1)
                    return usp.getArchiveTimeStamp(i + 1);
        }

        return null;
    }

    /*
    	After receiving the XAdES-A as a result of the signing process and
		storing it, the verifier or signature-producer may perform the following
		verification procedure:
    */
    @Override
    boolean checkTimeStamp(ValidationResult result,
                                   Calendar overallBestSigningTime,
                                   EncapsulatedTimeStamp encapsulatedTimeStamp,
                                   int timeStampIndex,
                                   XAdESTimeStamp xadesTimeStamp,
                                   XMLSignature signature,
                                   ECertificate signCert)throws XMLSignatureException {
        boolean status = true;

        // Check that the time indicated in the ds:Signature element is not posterior
        // to the <xadesv141:ArchiveTimeStamp>
        status &= checkTimestampVsSigningTime(overallBestSigningTime, timeStampIndex, signature, result);

        // if xades:AllDataObjectsTimeStamp is present, then check that this
        // time-stamp token has been produced before the <xadesv141:ArchiveTimeStamp>.
        // If xades:AllDataObjectsTimeStamp is not present, then for all
        // xades:IndividualDataObjectsTimeStamp present, check that this
        // time-stamp token has been produced before the <xadesv141:ArchiveTimeStamp>.
        status &= checkTimestampVsDataObjectTimestamps(overallBestSigningTime, timeStampIndex, signature, result);

        // Check that the time indicated in each <xades:SignatureTimeStamp>,
        // <xades:CompleteCertificateRefs> and <xades:CompleteRevocationRefs> if present, is not
        // posterior to the <xadesv141:ArchiveTimeStamp>.
        status &= checkTimestampVsSignatureTimestamp(overallBestSigningTime, timeStampIndex, signature, result);
        status &= checkTimestampVsRefTimestamps(overallBestSigningTime, timeStampIndex, signature, result);

        // For all <xadesv141:TimeStampValidationData> elements that appear each time-stamp token
        // included in each <xadesv141:ArchiveTimeStamp> elements, check that the time indicated
        // in the previous timestamp is not posterior to the one in the timestamp.
        QualifyingProperties qualifyingProperties = signature.getQualifyingProperties();
        UnsignedSignatureProperties usp = qualifyingProperties.getUnsignedSignatureProperties();
        ArchiveTimeStamp curTst;
        for (int i = 0; i < usp.getArchiveTimeStampCount(); i++) {
            curTst = usp.getArchiveTimeStamp(i);
            if (curTst.equals(xadesTimeStamp))
                break;

            for (int j = 0; j < curTst.getEncapsulatedTimeStampCount(); j++) {
                status &= checkTimestampVsPreviousTimestamp(overallBestSigningTime, timeStampIndex,
                        curTst.getEncapsulatedTimeStamp(j), curTst, result);
            }
        }
        return status;
    }

    @Override
    String getTimeStampLabel(){
        return TIME_STAMP_LABEL;
    }

}
