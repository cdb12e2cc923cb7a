/*
 * Represents one CAdES-BES signer inside CMS signed data and gives subclasses the shared steps:
 * reading the signing-time attribute, detecting an archive time-stamp v3, and adding certificates,
 * CRLs and OCSP responses to the signed data. The list-based adder sorts mixed values by type and
 * hands them to the typed adder. The time-stamp helper also uses the typed adder for certificates
 * taken out of time-stamp tokens. A BES adds no unsigned attributes and refuses conversion, and
 * both of these are protected hooks that other forms override.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Time;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignerInfo;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EOCSPResponse;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECRL;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.CMSSignatureException;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.AttributeOIDs;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

/**
 * A CAdES-BES signer of a CMS signature.
 */
public class BES implements Signer {

    /**
     * Additions go into the ESignedData this object returns, which BaseSignedData.getEncoded
     * re-encodes, so they show up in the next encoding.
     */
    protected BaseSignedData mSignedData;
    /**
     * This is null after the one-argument constructor, and then getTime, _checkIfSignerIsESAV3 and
     * _addTSCertRevocationValues throw NullPointerException.
     */
    protected ESignerInfo mSignerInfo;
    /**
     * The constructors set this to TYPE_BES, and it names this form in the _convert error message.
     */
    protected ESignatureType mSignatureType;

    /** A signer not made yet, to be added to the signed data. */
    public BES(BaseSignedData aSignedData) {
        mSignedData = aSignedData;
        mSignatureType = ESignatureType.TYPE_BES;
    }

    public BES(BaseSignedData aSignedData, ESignerInfo aSignerInfo) {
        this(aSignedData);
        mSignerInfo = aSignerInfo;
    }

    public ESignerInfo getSignerInfo() {
        return mSignerInfo;
    }

    public BaseSignedData getBaseSignedData() {
        return mSignedData;
    }

    /** A BES adds no unsigned attributes. */
    protected void _addUnsignedAttributes(Map<String, Object> aParameters) throws CMSSignatureException {
    }

    /** A BES converts to no other type. */
    protected void _convert(ESignatureType aSignatureType, Map<String, Object> aParameters) throws CMSSignatureException {
        // For example, asking for TYPE_EST gives "A TYPE_BES signature cannot be converted from
        // TYPE_EST".
        throw new CMSSignatureException("A " + mSignatureType + " signature cannot be converted from " + aSignatureType);
    }

    /** The signing-time signed attribute. */
    protected Calendar getTime() throws ESYAException {
        // Only the first signing-time attribute and its first value are read, and any more are
        // ignored.
        List<EAttribute> attributes = mSignerInfo.getSignedAttribute(AttributeOIDs.id_signingTime);
        if (attributes.isEmpty())
            throw new ESYAException("The signer has no signing time");
        Time time = new Time();
        try {
            // derOku decodes the DER value into time, and a decoding error is rethrown as
            // ESYAException.
            AsnIO.derOku(time, attributes.get(0).getValue(0));
        } catch (IOException e) {
            throw new ESYAException(e);
        }
        // The chosen element is cast to Asn1Time, whose getTime gives the Calendar.
        return ((Asn1Time) time.getElement()).getTime();
    }

    protected boolean _checkIfSignerIsESAV3() {
        // Any count of archive time-stamp v3 attributes above zero counts, and their values are
        // not checked.
        return !mSignerInfo.getUnsignedAttribute(AttributeOIDs.id_aa_ets_archiveTimestampV3).isEmpty();
    }

    /** Adds the certificates, CRLs and OCSP responses of the list to the signed data. */
    protected void _addCertRevocationValuesToSignedData(List aValues) {
        List<ECertificate> certificates = new ArrayList<ECertificate>();
        List<ECRL> crls = new ArrayList<ECRL>();
        List<EOCSPResponse> ocsps = new ArrayList<EOCSPResponse>();
        // Values of any other type are skipped silently, and the order within each type is kept.
        for (Object value : aValues) {
            if (value instanceof ECertificate)
                certificates.add((ECertificate) value);
            else if (value instanceof ECRL)
                crls.add((ECRL) value);
            else if (value instanceof EOCSPResponse)
                ocsps.add((EOCSPResponse) value);
        }
        _addCertRevocationValuesToSignedData(certificates, crls, ocsps);
    }

    /** Adds each certificate, CRL and OCSP response to the signed data's sets, unless they hold it already. */
    protected void _addCertRevocationValuesToSignedData(List<ECertificate> aCertificates, List<ECRL> aCRLs,
            List<EOCSPResponse> aOCSPResponses) {
        // Certificates are added first, then CRLs, then OCSP responses.
        ESignedData signedData = mSignedData.getSignedData();
        for (ECertificate certificate : aCertificates)
            signedData.addCertificate(certificate);
        for (ECRL crl : aCRLs)
            signedData.addCRL(crl);
        for (EOCSPResponse response : aOCSPResponses)
            signedData.addOCSPResponse(response);
    }

    /** Adds the certificates inside the signer's time-stamp tokens under the given attribute to the signed data. */
    protected void _addTSCertRevocationValues(Map<String, Object> aParameters, Asn1ObjectIdentifier aTSOid,
            boolean aControlAllChains) throws CMSSignatureException {
        List<ECertificate> certificates = new ArrayList<ECertificate>();
        try {
            // Each time-stamp attribute's first value is taken as a ContentInfo holding a
            // SignedData, and the certificates of every such token are collected.
            for (EAttribute attribute : mSignerInfo.getUnsignedAttribute(aTSOid))
                certificates.addAll(new ESignedData(new EContentInfo(attribute.getValue(0)).getContent())
                        .getCertificates());
        } catch (ESYAException e) {
            throw new CMSSignatureException(e);
        }
        // Only certificates are passed on, together with empty CRL and OCSP lists.
        _addCertRevocationValuesToSignedData(certificates, new ArrayList<ECRL>(), new ArrayList<EOCSPResponse>());
    }
}
