/*
 * Wraps TBSCertList, the signed part of a CRL, with typed getters and setters that convert between
 * wrapper objects or Calendar values and the underlying ASN.1 fields. For the optional fields
 * (version, nextUpdate, revokedCertificates and crlExtensions), null means absent in both
 * directions: the getters return null when a field is missing, and the nullable setters clear the
 * field when given null. Times set from a Calendar go through UtilTime.calendarToTimeFor3280.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList_revokedCertificates_element;
import tr.gov.norverix.uekae.esya.asn.x509.Version;
import tr.gov.norverix.uekae.esya.asn.x509._SeqOfTBSCertList_revokedCertificates_element;

public class ETBSCertList extends BaseASNWrapper<TBSCertList> {

    /**
     * constructor method
     */
    public ETBSCertList() {
        super(new TBSCertList());
    }

    /**
     * constructor method
     */
    public ETBSCertList(TBSCertList aObject) {
        super(aObject);
    }

    /**
     * constructor method
     */
    public ETBSCertList(long aVersion, EAlgorithmIdentifier aSignatureAlg, EName aIssuer, Calendar aThisUpdate, Calendar aNextUpdate, ERevokedCertificateElement[] aRevokedCerts, EExtensions aExtensions) {
        // A null nextUpdate, revoked array or extensions argument leaves that field absent; the
        // revoked wrappers are unwrapped into an array of raw elements before they are wrapped in
        // the sequence type.
        super(new TBSCertList(aVersion, aSignatureAlg.getObject(), aIssuer.getObject(), UtilTime.calendarToTimeFor3280(aThisUpdate), aNextUpdate == null ? null : UtilTime.calendarToTimeFor3280(aNextUpdate), aRevokedCerts == null ? null : new _SeqOfTBSCertList_revokedCertificates_element((TBSCertList_revokedCertificates_element[]) unwrapArray(aRevokedCerts)), aExtensions == null ? null : aExtensions.getObject()));
    }

    public EVersion getVersion() {
        // An absent version gives null rather than a default, so callers must handle null.
        if (mObject.version == null) {
            return null;
        } else {
            return new EVersion(mObject.version.value);
        }
    }

    public void setVersion(long aVersion) {
        mObject.version = new Version(aVersion);
    }

    public void setVersion(EVersion aVersion) {
        // Stores the wrapped Version itself; a null argument throws NullPointerException at
        // getObject instead of clearing the field.
        mObject.version = aVersion.getObject();
    }

    public EAlgorithmIdentifier getSignatureAlgorithm() {
        return new EAlgorithmIdentifier(mObject.signature);
    }

    public void setSignatureAlgorithm(EAlgorithmIdentifier aSignature) {
        mObject.signature = aSignature.getObject();
    }

    public EName getIssuer() {
        return new EName(mObject.issuer);
    }

    public void setIssuer(EName aName) {
        mObject.issuer = aName.getObject();
    }

    /**
     * thisUpdate is treated as always present, so there is no null check, unlike nextUpdate.
     */
    public ETime thisUpdate() {
        return new ETime(mObject.thisUpdate);
    }

    public void setThisUpdate(Calendar aThisUpdate) {
        mObject.thisUpdate = UtilTime.calendarToTimeFor3280(aThisUpdate);
    }

    public ETime nextUpdate() {
        if (mObject.nextUpdate == null) {
            return null;
        } else {
            return new ETime(mObject.nextUpdate);
        }
    }

    public void setNextUpdate(Calendar aNextUpdate) {
        if (aNextUpdate == null) {
            mObject.nextUpdate = null;
        } else {
            mObject.nextUpdate = UtilTime.calendarToTimeFor3280(aNextUpdate);
        }
    }

    public ERevokedCertificateElement[] getRevokedCertificates() {
        // Returns null when the list is absent, which is distinct from the empty array returned
        // for a list that is present but has no entries.
        if (mObject.revokedCertificates == null) {
            return null;
        }
        return wrapArray(mObject.revokedCertificates.elements, ERevokedCertificateElement.class);
    }

    public void setRevokedCertificates(ERevokedCertificateElement[] aElements) {
        if (aElements == null) {
            mObject.revokedCertificates = null;
        } else {
            // unwrapArray's result is cast to the raw element array type that the generated
            // sequence constructor expects.
            mObject.revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element((TBSCertList_revokedCertificates_element[]) unwrapArray(aElements));
        }
    }

    public EExtensions getCrlExtensions() {
        if (mObject.crlExtensions == null) {
            return null;
        } else {
            return new EExtensions(mObject.crlExtensions);
        }
    }

    /**
     * Passing null removes the crlExtensions field from the encoding instead of storing an empty
     * Extensions.
     */
    public void setCrlExtensions(EExtensions aExtensions) {
        if (aExtensions == null) {
            mObject.crlExtensions = null;
        } else {
            mObject.crlExtensions = aExtensions.getObject();
        }
    }

}
