/*
 * Converts the signed-data SEQUENCE between BER and six fields: version, digest algorithms,
 * encapsulated content, optional certificates, optional revocation entries and signer infos.
 * decode reads the fields strictly in that order. It throws a missing-required error for any
 * absent mandatory tag and leaves an optional field null when its context tag is not next. encode
 * walks the same fields in reverse, from signerInfos back to version, because the encode buffer is
 * filled from its end. print dumps only the fields that are not null.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * SignedData ::= SEQUENCE { version CMSVersion, digestAlgorithms DigestAlgorithmIdentifiers,
 * encapContentInfo EncapsulatedContentInfo, certificates [0] IMPLICIT CertificateSet OPTIONAL,
 * crls [1] IMPLICIT RevocationInfoChoices OPTIONAL, signerInfos SignerInfos }
 */
public class SignedData extends Asn1Type {
  private static final long serialVersionUID = 55L;

  public CMSVersion version;
  public DigestAlgorithmIdentifiers digestAlgorithms;
  public EncapsulatedContentInfo encapContentInfo;
  public CertificateSet certificates;
  public RevocationInfoChoices crls;
  public SignerInfos signerInfos;

  public SignedData() {
    init();
  }

  public void init() {
    version = null;
    digestAlgorithms = null;
    encapContentInfo = null;
    certificates = null;
    crls = null;
    signerInfos = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    // With explicit true, the outer SEQUENCE tag is read here. With false, the caller has consumed
    // it and implicitLength is the content length.
    int len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
    // Clears every field first so that a reused object keeps no value from an earlier decode.
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
    IntHolder elemLen = new IntHolder();

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "version");
    version = new CMSVersion();
    version.decode(buffer, true, elemLen.value);

    // Digest algorithms and signer infos share the universal SET tag 17, so only their position
    // tells them apart. The optional [0] and [1] fields must sit between them.
    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 17, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "digestAlgorithms");
    digestAlgorithms = new DigestAlgorithmIdentifiers();
    digestAlgorithms.decode(buffer, true, elemLen.value);

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "encapContentInfo");
    encapContentInfo = new EncapsulatedContentInfo();
    encapContentInfo.decode(buffer, true, elemLen.value);

    // Passing true consumes the context tag and its length. The set under it is then decoded with
    // explicit false, because IMPLICIT tagging drops the SET tag.
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen, true)) {
      certificates = new CertificateSet();
      certificates.decode(buffer, false, elemLen.value);
      // An indefinite-length [0] closes with its own end-of-contents marker, which is read here
      // before the [1] check.
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen, true)) {
      crls = new RevocationInfoChoices();
      crls.decode(buffer, false, elemLen.value);
      if (elemLen.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
    }

    if (!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 17, elemLen, false))
      throw new Asn1MissingRequiredException(buffer, "signerInfos");
    signerInfos = new SignerInfos();
    signerInfos.decode(buffer, true, elemLen.value);

    // Only an outer indefinite-length SEQUENCE has an end-of-contents marker to consume. A
    // definite length needs nothing more.
    if (explicit && len == Asn1BerDecodeBuffer.INDEFINITE_LENGTH) matchTag(buffer, Asn1Tag.EOC);
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    int len, elemLen;
    if (signerInfos == null) throw new Asn1MissingRequiredException("signerInfos");
    len = signerInfos.encode(buffer, true);
    // Null optional fields are skipped, so no empty [1] or [0] header is written. Example: a
    // 300-byte crls body gets a 4-byte header (the tag, 0x82 and two length bytes), adding 304 to
    // len.
    if (crls != null) {
      elemLen = crls.encode(buffer, false);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 1, elemLen);
    }
    if (certificates != null) {
      elemLen = certificates.encode(buffer, false);
      len += elemLen + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLen);
    }
    if (encapContentInfo == null) throw new Asn1MissingRequiredException("encapContentInfo");
    len += encapContentInfo.encode(buffer, true);
    if (digestAlgorithms == null) throw new Asn1MissingRequiredException("digestAlgorithms");
    len += digestAlgorithms.encode(buffer, true);
    if (version == null) throw new Asn1MissingRequiredException("version");
    len += version.encode(buffer, true);
    if (explicit) len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    return len;
  }

  public void print(PrintStream out, String name, int level) {
    indent(out, level);
    out.println(name + " {");
    if (version != null) version.print(out, "version", level + 1);
    if (digestAlgorithms != null) digestAlgorithms.print(out, "digestAlgorithms", level + 1);
    if (encapContentInfo != null) encapContentInfo.print(out, "encapContentInfo", level + 1);
    if (certificates != null) certificates.print(out, "certificates", level + 1);
    if (crls != null) crls.print(out, "crls", level + 1);
    if (signerInfos != null) signerInfos.print(out, "signerInfos", level + 1);
    indent(out, level);
    out.println("}");
  }
}
