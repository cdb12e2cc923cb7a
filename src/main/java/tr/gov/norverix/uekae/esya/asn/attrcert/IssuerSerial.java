/*
 * BER codec for the issuer names, serial number and optional unique identifier that identify a
 * certificate. decode always reads issuer and serial, and reads issuerUID only if bytes remain in
 * the sequence. encode writes issuerUID, then serial, then issuer, because the buffer is filled
 * back to front. A static names array, set to null when the class loads, is exposed through three
 * static getters that all return the same reference.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * IssuerSerial ::= SEQUENCE { issuer GeneralNames, serial CertificateSerialNumber, issuerUID UniqueIdentifier OPTIONAL }.
 * Also owns the guard this package's types read (getNames, getFlowState, flags): null lets them read and write every
 * element.
 */
public class IssuerSerial extends Asn1Type {
    private static final long serialVersionUID = 55L;
    private static String[] names;

    static {
        // Runs once when the class loads, before any getter can be called.
        setNames(null);
    }

    public GeneralNames issuer;
    public Asn1BigInteger serial;
    public Asn1BitString issuerUID;

    /**
     * The array is static and shared, so a call changes what every reader of the three getters
     * sees.
     */
    public static void setNames(String[] names) {
        IssuerSerial.names = names;
    }

    public static String[] getNames() {
        return names;
    }

    public static String[] getFlowState() {
        return names;
    }

    public static String[] flags() {
        return names;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int len) throws Asn1Exception, IOException {
        if (explicit) len = matchTag(buf, Asn1Tag.SEQUENCE);
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buf, len);
        this.issuer = new GeneralNames();
        this.issuer.decode(buf, true, 0);
        this.serial = new Asn1BigInteger();
        this.serial.decode(buf, true, 0);
        this.issuerUID = null;
        // issuerUID is the only optional field, so any bytes left in the sequence are read as it.
        if (!context.expired()) {
            this.issuerUID = new Asn1BitString();
            this.issuerUID.decode(buf, true, 0);
        }
    }

    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        // serial and issuer must be non-null here; only issuerUID may be absent.
        int len = this.issuerUID == null ? 0 : this.issuerUID.encode(buf, true);
        len += this.serial.encode(buf, true);
        len += this.issuer.encode(buf, true);
        if (explicit) len += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream out, String name, int level) {
        this.issuer.print(out, name + ".issuer", level);
        this.serial.print(out, name + ".serial", level);
        if (this.issuerUID != null) this.issuerUID.print(out, name + ".issuerUID", level);
    }
}
