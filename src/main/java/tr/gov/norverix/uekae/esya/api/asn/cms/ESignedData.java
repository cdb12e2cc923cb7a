/*
 * Wraps a CMS SignedData decoded from DER and reads or extends its certificate and revocation
 * sets. Readers walk the choice arrays and wrap only entries of the wanted choice: plain
 * certificates, CRLs, or other-format entries tagged as OCSP responses. Writers build one new
 * choice and append it through addOnce, which compares DER encodings so an identical entry is not
 * added twice. Each add replaces the set with a new array instead of growing it in place, and an
 * absent set is treated as empty when reading and when adding.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.ESYARuntimeException;
import tr.gov.norverix.uekae.esya.asn.cms.CertificateChoices;
import tr.gov.norverix.uekae.esya.asn.cms.CertificateSet;
import tr.gov.norverix.uekae.esya.asn.cms.OtherRevocationInfoFormat;
import tr.gov.norverix.uekae.esya.asn.cms.RevocationInfoChoice;
import tr.gov.norverix.uekae.esya.asn.cms.RevocationInfoChoices;
import tr.gov.norverix.uekae.esya.asn.cms.SignedData;
import tr.gov.norverix.uekae.esya.asn.cms._cmsValues;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

public class ESignedData extends BaseASNWrapper<SignedData> {

    public ESignedData(byte[] aBytes) throws ESYAException {
        super(aBytes, new SignedData());
    }

    public ESignerInfo getSignerInfo(int aIndex) {
        // A new wrapper is built on each call around the stored SignerInfo, so changes made
        // through it, such as added unsigned attributes, change this SignedData.
        return new ESignerInfo(mObject.signerInfos.elements[aIndex]);
    }

    public List<ECertificate> getCertificates() {
        List<ECertificate> certificates = new ArrayList<ECertificate>();
        if (mObject.certificates != null)
            for (CertificateChoices choice : mObject.certificates.elements)
                if (choice.getChoiceID() == CertificateChoices._CERTIFICATE)
                    certificates.add(new ECertificate((Certificate) choice.getElement()));
        return certificates;
    }

    public List<ECRL> getCRLs() {
        List<ECRL> crls = new ArrayList<ECRL>();
        for (RevocationInfoChoice choice : revocationInfoChoices())
            if (choice.getChoiceID() == RevocationInfoChoice._CRL)
                crls.add(new ECRL((CertificateList) choice.getElement()));
        return crls;
    }

    /** The OCSP responses held in the revocation info choices as id-ri-ocsp-response. */
    public List<EOCSPResponse> getOSCPResponses() {
        List<EOCSPResponse> responses = new ArrayList<EOCSPResponse>();
        Asn1ObjectIdentifier ocspFormat = new Asn1ObjectIdentifier(_cmsValues.id_ri_ocsp_response);
        for (RevocationInfoChoice choice : revocationInfoChoices()) {
            if (choice.getChoiceID() != RevocationInfoChoice._OTHER)
                continue;
            OtherRevocationInfoFormat other = (OtherRevocationInfoFormat) choice.getElement();
            if (other.otherRevInfoFormat.equals(ocspFormat)) {
                try {
                    // A response that fails to decode aborts the whole listing with an unchecked
                    // ESYARuntimeException carrying only the message, not the cause.
                    responses.add(new EOCSPResponse(other.otherRevInfo.value));
                } catch (ESYAException e) {
                    throw new ESYARuntimeException(e.getMessage());
                }
            }
        }
        return responses;
    }

    /** Adds the certificate unless the set already holds it. */
    public void addCertificate(ECertificate aCertificate) {
        CertificateChoices choice = new CertificateChoices();
        // addOnce compares whole choice encodings, so only an identical plain-certificate entry
        // counts as a duplicate; the same certificate under another choice does not.
        choice.set_certificate(aCertificate.getObject());
        CertificateChoices[] certificates = mObject.certificates == null ? new CertificateChoices[0]
                : mObject.certificates.elements;
        // A new CertificateSet replaces the old one even when addOnce returned the same array.
        mObject.certificates = new CertificateSet(addOnce(certificates, choice));
    }

    /** Adds the CRL unless the set already holds it. */
    public void addCRL(ECRL aCRL) {
        RevocationInfoChoice choice = new RevocationInfoChoice();
        choice.set_crl(aCRL.getObject());
        addRevocationInfo(choice);
    }

    /** Adds the OCSP response as id-ri-ocsp-response unless the set already holds it. */
    public void addOCSPResponse(EOCSPResponse aResponse) {
        RevocationInfoChoice choice = new RevocationInfoChoice();
        // The response is stored by its encoding, so getOSCPResponses can decode it back from the
        // open type.
        choice.set_other(new OtherRevocationInfoFormat(_cmsValues.id_ri_ocsp_response,
                new Asn1OpenType(aResponse.getEncoded())));
        addRevocationInfo(choice);
    }

    private void addRevocationInfo(RevocationInfoChoice aChoice) {
        mObject.crls = new RevocationInfoChoices(addOnce(revocationInfoChoices(), aChoice));
    }

    private RevocationInfoChoice[] revocationInfoChoices() {
        return mObject.crls == null ? new RevocationInfoChoice[0] : mObject.crls.elements;
    }

    private static <T extends Asn1Type> T[] addOnce(T[] aElements, T aElement) {
        // The candidate is encoded once, but every existing element is re-encoded on each call, so
        // the cost grows with the set size.
        byte[] encoded = encode(aElement);
        for (T element : aElements)
            if (Arrays.equals(encode(element), encoded))
                return aElements;
        // For example, two elements with no match give a copy of length 3 with aElement at index
        // 2; on a match the original array comes back untouched.
        T[] elements = Arrays.copyOf(aElements, aElements.length + 1);
        elements[aElements.length] = aElement;
        return elements;
    }

    private static byte[] encode(Asn1Type aObject) {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        aObject.encode(buffer);
        return buffer.getMsgCopy();
    }
}
