/*
 * Collects the certificates, CRLs and OCSP responses in a signer's SignedData that the signer's
 * last archive timestamp v3 has not already hashed into its ATSHashIndex, so they can be used when
 * validating that timestamp. checkATSHashIndex reads the last archive-timestamp-v3 unsigned
 * attribute, unwraps its SignedData and takes the ATSHashIndex from that timestamp's first signer.
 * It then runs the three collectors. Each one DER-encodes every matching element, digests it with
 * the index's hash algorithm and keeps it only if the digest is absent from a hash list of the
 * index. If any step throws, every certificate, CRL and OCSP response is taken from the signed
 * data instead. Results are left in three package-visible lists that each call replaces.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EATSHashIndex;
import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EBasicOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.util.DigestUtil;
import tr.gov.norverix.uekae.esya.asn.cms.CertificateChoices;
import tr.gov.norverix.uekae.esya.asn.cms.OtherRevocationInfoFormat;
import tr.gov.norverix.uekae.esya.asn.cms.RevocationInfoChoice;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.cms._cmsValues;
import tr.gov.norverix.uekae.esya.asn.ocsp._ocspValues;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

/**
 * ATSHashIndex ozelligi bulunan imzadan etkin zaman damgasi dogrulamasini yapabilmek sertifika, crl ve ocsp bilgileri
 * toplar
 */
public class ATSHashIndexCollector {

    protected static Logger logger = LoggerFactory.getLogger(ATSHashIndexCollector.class);

    /**
     * Certificates for timestamp validation; empty until checkATSHashIndex runs, then replaced on
     * each call.
     */
    List<ECertificate> certificates = new ArrayList<ECertificate>();

    /**
     * CRLs for timestamp validation, filled the same way as certificates.
     */
    List<ECRL> crls = new ArrayList<ECRL>();

    /**
     * Basic OCSP responses for timestamp validation; full OCSP responses are always unwrapped to
     * their basic form before being stored here.
     */
    List<EBasicOCSPResponse> ocspResponses = new ArrayList<EBasicOCSPResponse>();

    /**
     * Any exception on the path to the index is caught below and triggers the fallback, for
     * example an absent attribute or an empty attribute list.
     */
    public void checkATSHashIndex(Signer aSigner) {
        try {
            List<EAttribute> unsignedAttrList = aSigner.getSignerInfo().getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV3);
            // When several archive timestamp v3 attributes exist, only the last one in the list is
            // examined.
            EContentInfo archiveTimeStampContent = new EContentInfo(unsignedAttrList.get(unsignedAttrList.size() - 1)
                    .getValue(0));
            ESignedData signedArchiveData = new ESignedData(archiveTimeStampContent.getContent());
            EAttribute aTSHashIndexAttribute = signedArchiveData.getSignerInfo(0).getUnsignedAttribute(
                    AttributeOIDs.id_aa_ATSHashIndex).get(0);
            EATSHashIndex atsHashIndex = new EATSHashIndex(
                    aTSHashIndexAttribute.getValue(0));

            // If a later collector throws after an earlier assignment, the fallback overwrites all
            // three lists, so partial results never survive.
            certificates = collectCertificates(aSigner, atsHashIndex);
            crls = collectCRLs(aSigner, atsHashIndex);
            ocspResponses = collectOCSPResponses(aSigner, atsHashIndex);

        } catch (Exception e) {
            logger.error(errorMessage, e);
            // The fallback applies no hash filtering: every element of the signed data is
            // returned.
            collectFromSignedData(aSigner);
        }
    }

    private void collectFromSignedData(Signer aSigner) {
        certificates = aSigner.getBaseSignedData().getSignedData().getCertificates();
        crls = aSigner.getBaseSignedData().getSignedData().getCRLs();
        List<EBasicOCSPResponse> temp = new ArrayList<EBasicOCSPResponse>();
        // Each full response is reduced to its basic response to match the element type of the
        // list.
        for (EOCSPResponse resp : aSigner.getBaseSignedData().getSignedData().getOSCPResponses()) {
            temp.add(resp.getBasicOCSPResponse());
        }
        ocspResponses = temp;
    }

    private List<ECertificate> collectCertificates(Signer aSigner, EATSHashIndex aTSHashIndex) throws ESYAException {
        List<ECertificate> certificates = new ArrayList<ECertificate>();
        // Membership is tested with contains, which relies on Asn1OctetString.equals when
        // comparing the computed digests.
        List<Asn1OctetString> archivedCertHashes = Arrays.asList(aTSHashIndex.getCertificatesHashIndex());
        DigestAlg algorithm = DigestAlg.fromAlgorithmIdentifier(aTSHashIndex.gethashIndAlgorithm());
        Asn1DerEncodeBuffer encodeBuffer = new Asn1DerEncodeBuffer();
        SignedData signedData = aSigner.getBaseSignedData().getSignedData().getObject();
        // An absent certificate set gives an empty result here, not the fallback.
        if (signedData.certificates == null || signedData.certificates.elements == null)
            return certificates;
        for (CertificateChoices cc : signedData.certificates.elements) {
            // choice 1: certificate
            if (cc != null && cc.getChoiceID() == 1) {
                // The whole CertificateChoices is encoded, tag included, and hashed.
                cc.encode(encodeBuffer);
                Asn1OctetString certHash = new Asn1OctetString(DigestUtil.digest(algorithm, encodeBuffer.getMsgCopy()));
                // The buffer is reused across iterations, so it must be reset; otherwise the next
                // getMsgCopy would include the bytes encoded earlier.
                encodeBuffer.reset();
                // Only certificates whose hash is not already listed in the index are kept.
                if (!archivedCertHashes.contains(certHash)) {
                    certificates.add(new ECertificate((Certificate) cc.getElement()));
                }
            }
        }
        return certificates;
    }

    private List<ECRL> collectCRLs(Signer aSigner, EATSHashIndex aTSHashIndex) throws ESYAException {
        List<ECRL> crls = new ArrayList<ECRL>();
        List<Asn1OctetString> archivedCRLHashes = Arrays.asList(aTSHashIndex.getCrlsHashIndex());
        DigestAlg algorithm = DigestAlg.fromAlgorithmIdentifier(aTSHashIndex.gethashIndAlgorithm());
        Asn1DerEncodeBuffer encodeBuffer = new Asn1DerEncodeBuffer();
        SignedData signedData = aSigner.getBaseSignedData().getSignedData().getObject();
        if (signedData.crls == null || signedData.crls.elements == null)
            return crls;
        // Only choice 1 entries are hashed here; choice 2 entries are handled by
        // collectOCSPResponses.
        for (RevocationInfoChoice ric : signedData.crls.elements) {
            // choice 1: CRL
            if (ric != null && ric.getChoiceID() == 1) {
                ric.encode(encodeBuffer);
                Asn1OctetString crlHash = new Asn1OctetString(DigestUtil.digest(algorithm, encodeBuffer.getMsgCopy()));
                encodeBuffer.reset();
                if (!archivedCRLHashes.contains(crlHash)) {
                    crls.add(new ECRL((CertificateList) ric.getElement()));
                }
            }
        }
        return crls;
    }

    private List<EBasicOCSPResponse> collectOCSPResponses(Signer aSigner, EATSHashIndex aTSHashIndex)
            throws ESYAException {
        List<EOCSPResponse> ocspResponses = new ArrayList<EOCSPResponse>();
        List<Asn1OctetString> ocspRespHashes = Arrays.asList(aTSHashIndex.getCrlsHashIndex());
        DigestAlg algorithm = DigestAlg.fromAlgorithmIdentifier(aTSHashIndex.gethashIndAlgorithm());
        Asn1DerEncodeBuffer encodeBuffer = new Asn1DerEncodeBuffer();
        SignedData signedData = aSigner.getBaseSignedData().getSignedData().getObject();
        List<EBasicOCSPResponse> basicOCSPResponses = new ArrayList<EBasicOCSPResponse>();
        if (signedData.crls != null && signedData.crls.elements != null) {
            for (RevocationInfoChoice ric : signedData.crls.elements) {
                // choice 2: other revocation info format
                if (ric != null && ric.getChoiceID() == 2) {
                    ric.encode(encodeBuffer);
                    Asn1OctetString ocspRespHash = new Asn1OctetString(DigestUtil.digest(algorithm,
                            encodeBuffer.getMsgCopy()));
                    encodeBuffer.reset();
                    if (!ocspRespHashes.contains(ocspRespHash)) {
                        OtherRevocationInfoFormat otherRevInfo = (OtherRevocationInfoFormat) ric.getElement();
                        // Two forms are accepted: a full OCSP response, unwrapped after the loop,
                        // and a basic OCSP response, stored directly. Any other format is dropped.
                        if (otherRevInfo.otherRevInfoFormat.equals(new Asn1ObjectIdentifier(
                                _cmsValues.id_ri_ocsp_response))) {
                            ocspResponses.add(new EOCSPResponse(otherRevInfo.otherRevInfo.value));
                        } else if (otherRevInfo.otherRevInfoFormat.equals(new Asn1ObjectIdentifier(
                                _ocspValues.id_pkix_ocsp_basic))) {
                            basicOCSPResponses.add(new EBasicOCSPResponse(otherRevInfo.otherRevInfo.value));
                        }
                    }
                }
            }
        }
        // Basic responses found directly come first in the result, followed by the basic parts of
        // the full responses in encounter order.
        if (ocspResponses == null || ocspResponses.size() == 0)
            return basicOCSPResponses;
        for (EOCSPResponse resp : ocspResponses)
            basicOCSPResponses.add(resp.getBasicOCSPResponse());
        return basicOCSPResponses;
    }

    private static final String errorMessage = "".intern();


}
