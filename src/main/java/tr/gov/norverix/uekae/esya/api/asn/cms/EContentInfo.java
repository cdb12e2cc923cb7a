/*
 * DER-decodes a ContentInfo and reads or replaces its content as raw encoded bytes held in an open
 * type.
 */
package tr.gov.norverix.uekae.esya.api.asn.cms;

import com.objsys.asn1j.runtime.Asn1OpenType;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

public class EContentInfo extends BaseASNWrapper<ContentInfo> {

    public EContentInfo(byte[] aBytes) throws ESYAException {
        super(aBytes, new ContentInfo());
    }

    /** The encoded content (for signed data, the encoded SignedData). */
    public byte[] getContent() {
        return mObject.content.value;
    }

    public void setContent(byte[] aContent) {
        // The bytes are stored as an open type, so they are taken as already-encoded content and
        // are not checked here.
        mObject.content = new Asn1OpenType(aContent);
    }
}
