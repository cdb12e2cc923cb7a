/*
 * BER codec for the holder of an attribute certificate, a sequence of three optional,
 * context-tagged fields. decode resets every field to null and then tries each tag in sequence
 * order, through a decode context bounded by the sequence length, so absent fields stay null.
 * encode writes only the non-null fields, last field first, and wraps each of the first two in its
 * implicit tag. print likewise skips null fields.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * Holder ::= SEQUENCE { baseCertificateID [0] IMPLICIT IssuerSerial OPTIONAL, entityName [1] IMPLICIT GeneralNames
 * OPTIONAL, objectDigestInfo [2] IMPLICIT ObjectDigestInfo OPTIONAL }; objectDigestInfo, which no project code reads,
 * is kept as it came (tag included).
 */
public class Holder extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public IssuerSerial baseCertificateID;
    public GeneralNames entityName;
    public Asn1OpenType objectDigestInfo;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // With explicit false, the caller's len is taken as the sequence's content length.
        if (explicit) len = matchTag(buf, Asn1Tag.SEQUENCE);
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        IntHolder elemLen = new IntHolder();
        this.baseCertificateID = null;
        this.entityName = null;
        // The fields are reset first so that an object reused for a second decode does not keep
        // fields from the previous one.
        this.objectDigestInfo = null;
        // Passing true consumes the [0] tag and length, so IssuerSerial decodes its contents
        // implicitly with elemLen.value as their length.
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
            this.baseCertificateID = new IssuerSerial();
            this.baseCertificateID.decode(buf, false, elemLen.value);
        }
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
            this.entityName = new GeneralNames();
            this.entityName.decode(buf, false, elemLen.value);
        }
        // Passing false leaves the [2] tag unread, so the open type captures the whole element
        // with its tag and length, and encode can write it back unchanged.
        if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 2, elemLen, false)) {
            this.objectDigestInfo = new Asn1OpenType();
            this.objectDigestInfo.decode(buf, true, 0);
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // No extra tag is written here, because the stored bytes already hold the [2] tag.
        int len = this.objectDigestInfo == null ? 0 : this.objectDigestInfo.encode(buf, true);
        if (this.entityName != null) {
            int elemLen = this.entityName.encode(buf, false);
            len += elemLen + buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen);
        }
        if (this.baseCertificateID != null) {
            int elemLen = this.baseCertificateID.encode(buf, false);
            len += elemLen + buf.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen);
        }
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        if (this.baseCertificateID != null) this.baseCertificateID.print(out, name + ".baseCertificateID", level);
        if (this.entityName != null) this.entityName.print(out, name + ".entityName", level);
        if (this.objectDigestInfo != null) this.objectDigestInfo.print(out, name + ".objectDigestInfo", level);
    }
}
