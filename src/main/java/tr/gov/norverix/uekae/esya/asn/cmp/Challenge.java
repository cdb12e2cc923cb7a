/*
 * Maps the CMP Challenge SEQUENCE to and from BER through the ASN.1 runtime. decode fills the
 * three fields in wire order. encode writes them back last to first, which is the order the
 * runtime's encode buffer needs. print shows each field under a dotted name.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/** Challenge ::= SEQUENCE { owf AlgorithmIdentifier OPTIONAL, witness OCTET STRING, challenge OCTET STRING } */
public class Challenge extends Asn1Type {
    private static final long serialVersionUID = 55L;
    public AlgorithmIdentifier owf;
    public Asn1OctetString witness;
    public Asn1OctetString challenge;

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        // The outer length is discarded, so decoding is driven by the fields themselves rather
        // than by the end of the sequence.
        if (explicit) matchTag(buf, Asn1Tag.SEQUENCE);
        this.owf = null;
        // owf is told apart only by its SEQUENCE tag, since witness is an OCTET STRING; any other
        // tag leaves owf null.
        if (buf.peekTag().equals(Asn1Tag.SEQUENCE)) {
            this.owf = new AlgorithmIdentifier();
            this.owf.decode(buf, true, 0);
        }
        this.witness = new Asn1OctetString();
        this.witness.decode(buf, true, 0);
        this.challenge = new Asn1OctetString();
        this.challenge.decode(buf, true, 0);
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // Each encode call returns the number of bytes it added, and these are summed into len,
        // with challenge going in first.
        int len = this.challenge.encode(buf, true) + this.witness.encode(buf, true);
        if (this.owf != null) len += this.owf.encode(buf, true);
        // len holds only content bytes at this point; for example, 20 content bytes get a 2-byte
        // SEQUENCE header, giving 22.
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        if (this.owf != null) this.owf.print(out, name + ".owf", level);
        this.witness.print(out, name + ".witness", level);
        this.challenge.print(out, name + ".challenge", level);
    }
}
