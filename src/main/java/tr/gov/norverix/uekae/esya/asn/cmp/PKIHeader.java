/*
 * Holds the twelve fields of a message header as an ASN.1 SEQUENCE and converts them to and from
 * BER. decode reads pvno, sender and recipient as required elements, then the optional fields
 * under context tags [0] to [8] in that order, and rejects a known tag still left afterwards as
 * out of order. encode writes the same fields last to first and adds the SEQUENCE header only when
 * asked. Error messages and print labels come from a table of encoded strings that the static
 * block builds and decryptString decodes and caches on first use. Both decode and encode read
 * PKIStatusInfo.getFlowFlags() and stop with a missing-field error when it returns null.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

/**
 * Public fields hold the header values directly; a null optional field means the element is
 * absent, and encode skips it.
 */
public class PKIHeader extends Asn1Type {

    private static final long serialVersionUID = 55L;



    /**
     * Required: encode throws Asn1MissingRequiredException when this, sender or recipient is null.
     */
    public PKIHeader_pvno    pvno;

    public GeneralName       sender;

    public GeneralName       recipient;

    /**
     * messageTime through generalInfo are optional and travel inside explicit context tags [0] to
     * [8] in declaration order.
     */
    public Asn1GeneralizedTime    messageTime;

    public AlgorithmIdentifier    protectionAlg;

    public Asn1OctetString   senderKID;

    public Asn1OctetString   recipKID;

    public Asn1OctetString   transactionID;

    public Asn1OctetString   senderNonce;

    public Asn1OctetString   recipNonce;

    public PKIFreeText       freeText;

    public PKIHeader_generalInfo    generalInfo;

    /**
     * Built once in the static block; decodedStrings has the same 16 slots and caches each entry
     * after decryptString first decodes it.
     */
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;


    /**
     * Leaves every field null, so pvno, sender and recipient must be assigned before encode can
     * succeed.
     */
    public PKIHeader () {
        init();
    }

    /**
     * Stores the given references without wrapping; pass null for any optional field that should
     * be left out of the encoding.
     */
    public PKIHeader (PKIHeader_pvno pvno_, GeneralName sender_, GeneralName recipient_, Asn1GeneralizedTime messageTime_, AlgorithmIdentifier protectionAlg_, Asn1OctetString senderKID_, Asn1OctetString recipKID_, Asn1OctetString transactionID_, Asn1OctetString senderNonce_, Asn1OctetString recipNonce_, PKIFreeText freeText_, PKIHeader_generalInfo generalInfo_) {
        pvno = pvno_;
        sender = sender_;
        recipient = recipient_;
        messageTime = messageTime_;
        protectionAlg = protectionAlg_;
        senderKID = senderKID_;
        recipKID = recipKID_;
        transactionID = transactionID_;
        senderNonce = senderNonce_;
        recipNonce = recipNonce_;
        freeText = freeText_;
        generalInfo = generalInfo_;
    }

    /**
     * Sets only the required fields; the optional ones stay at their default null and are omitted
     * on encode.
     */
    public PKIHeader (PKIHeader_pvno pvno_, GeneralName sender_, GeneralName recipient_) {
        pvno = pvno_;
        sender = sender_;
        recipient = recipient_;
    }

    /**
     * Wraps the long, String and byte arrays in runtime types, so after this constructor every
     * optional scalar field holds an object and encode writes each of them.
     */
    public PKIHeader (long pvno_, GeneralName sender_, GeneralName recipient_, String messageTime_, AlgorithmIdentifier protectionAlg_, byte senderKID_[], byte recipKID_[], byte transactionID_[], byte senderNonce_[], byte recipNonce_[], PKIFreeText freeText_, PKIHeader_generalInfo generalInfo_) {
        pvno = new PKIHeader_pvno (pvno_);
        sender = sender_;
        recipient = recipient_;
        messageTime = new Asn1GeneralizedTime (messageTime_);
        protectionAlg = protectionAlg_;
        senderKID = new Asn1OctetString (senderKID_);
        recipKID = new Asn1OctetString (recipKID_);
        transactionID = new Asn1OctetString (transactionID_);
        senderNonce = new Asn1OctetString (senderNonce_);
        recipNonce = new Asn1OctetString (recipNonce_);
        freeText = freeText_;
        generalInfo = generalInfo_;
    }

    /**
     * Like the three-argument constructor above, but builds pvno from a plain long.
     */
    public PKIHeader
            (long pvno_, GeneralName sender_, GeneralName recipient_) {
        pvno = new PKIHeader_pvno (pvno_);
        sender = sender_;
        recipient = recipient_;
    }



    /**
     * decode calls this first, so values from an earlier decode into the same object do not
     * survive into the new result.
     */
    public void init () {
        pvno = null;
        sender = null;
        recipient = null;
        messageTime = null;
        protectionAlg = null;
        senderKID = null;
        recipKID = null;
        transactionID = null;
        senderNonce = null;
        recipNonce = null;
        freeText = null;
        generalInfo = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean expl, int _len) 
      throws Asn1Exception, IOException {

        // Read once per call; a null result makes decode throw after each required element even
        // when that element was present.
        String[] flowFlags = PKIStatusInfo.getFlowFlags();
        int _seqLen;

    try {
      // With expl true the universal SEQUENCE tag is read and its length used; otherwise the
      // caller has already consumed the tag and passes the content length in _len.
      _seqLen = expl ? matchTag (_b, Asn1Tag.SEQUENCE) : _len;
    } catch (Asn1Exception e) { throw e; }

	init();
    // Bounds the element reads to _seqLen bytes, so expired() reports when the sequence content
    // has been used up.
    Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_b, _seqLen);
    IntHolder _elmLen = new IntHolder();


        try {

        // pvno is an INTEGER, universal primitive tag 2, and must come first; any other first tag
        // throws a missing-required error.
        if (_bc.matchElemTag (Asn1Tag.UNIV,Asn1Tag.PRIM, 2, _elmLen, false)) {


{  /* enclosed */
pvno = new PKIHeader_pvno ();
pvno.decode (_b, true, _elmLen.value);
}


}
else {
throw new Asn1MissingRequiredException (_b,
decryptString(-23262,-16584));
}


} catch (Asn1Exception e) { throw e; }

if( flowFlags == null ) {
  // Records a two-slot flow state through BaseASNWrapper before failing.
  BaseASNWrapper.setFlowState(new int[2]);
  throw new Asn1MissingRequiredException (_b,
  decryptString(-23262,-16584));
}


        try {

        // Reaching the end of the sequence before sender means a required element is absent.
        if (_bc.expired()) {
throw new Asn1MissingRequiredException (_b,
decryptString(-23256,-32535));
        }
        // peekTag only looks at the next tag without consuming it; sender is decoded with explicit
        // true and reads that tag itself.
        Asn1Tag _t = _b.peekTag();
        // Only these nine context tags, [0] to [8] with the forms shown, are accepted where sender
        // starts; anything else is reported as a missing sender.
        if (_t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 0) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 1) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 2) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 3) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 4) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 5) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 6) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 7) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 8)) {


{  /* enclosed */
sender = new GeneralName ();
sender.decode (_b, true, _elmLen.value);
}


}
else {
throw new Asn1MissingRequiredException (_b,
decryptString(-23256,-32535));
}


} catch (Asn1Exception e) { throw e; }

if( flowFlags == null ) {
  throw new Asn1MissingRequiredException (_b,
  decryptString(-23256,-32535));
}


        try {

        if (_bc.expired()) {
throw new Asn1MissingRequiredException (_b,
decryptString(-23263,10465));
        }
        Asn1Tag _t = _b.peekTag();
        // recipient accepts the same nine tags as sender and fails the same way.
        if (_t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 0) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 1) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 2) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 3) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 4) || _t.equals (Asn1Tag.CTXT,Asn1Tag.CONS, 5) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 6) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 7) || _t.equals (Asn1Tag.CTXT,Asn1Tag.PRIM, 8)) {


{  /* enclosed */
recipient = new GeneralName ();
recipient.decode (_b, true, _elmLen.value);
}


}
else {
throw new Asn1MissingRequiredException (_b,
decryptString(-23263,10465));
}


} catch (Asn1Exception e) { throw e; }

if( flowFlags == null ) {
  throw new Asn1MissingRequiredException (_b,
  decryptString(-23263,10465));
}


        try {

        // The fields from here on are optional; a false match leaves the buffer where it was and
        // moves on to the next tag.
        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 0, _elmLen, true)) {


{
// Byte count before the inner decode, compared afterwards with the declared wrapper length; for
// example a [0] wrapper of length 17 must be followed by an inner value that consumes exactly 17
// bytes, otherwise Asn1InvalidLengthException is thrown.
int _varLen = _b.getByteCount();
{  /* enclosed */
messageTime = 
new Asn1GeneralizedTime (true);
messageTime.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
// An indefinite wrapper length carries no byte count to compare, so the check is skipped in that
// case.
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 1, _elmLen, true)) {


{
int _varLen = _b.getByteCount();
{  /* enclosed */
protectionAlg = new AlgorithmIdentifier ();
protectionAlg.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        // senderKID under [2] and recipKID under [3] are read as octet strings inside their
        // explicit wrappers.
        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 2, _elmLen, true)) {


  senderKID = new Asn1OctetString ();
  senderKID.decode (_b, true, _elmLen.value); 
}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 3, _elmLen, true)) {


  recipKID = new Asn1OctetString ();
  recipKID.decode (_b, true, _elmLen.value); 
}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 4, _elmLen, true)) {


{
int _varLen = _b.getByteCount();
{  /* enclosed */
transactionID = new Asn1OctetString ();
transactionID.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 5, _elmLen, true)) {


{
int _varLen = _b.getByteCount();
{  /* enclosed */
senderNonce = new Asn1OctetString ();
senderNonce.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 6, _elmLen, true)) {


{
int _varLen = _b.getByteCount();
{  /* enclosed */
recipNonce = new Asn1OctetString ();
recipNonce.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 7, _elmLen, true)) {


{
int _varLen = _b.getByteCount();
{  /* enclosed */
freeText = new PKIFreeText ();
freeText.decode (_b, true, _elmLen.value);
int _lenLen = _b.getByteCount() - _varLen;
if (_lenLen != _elmLen.value && _elmLen.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) throw new Asn1InvalidLengthException ();
}
}

}

} catch (Asn1Exception e) { throw e; }

        try {

        // As with pvno, the match passes false here, and encode likewise writes no [8] wrapper of
        // its own around generalInfo.
        if (_bc.matchElemTag (Asn1Tag.CTXT,Asn1Tag.CONS, 8, _elmLen, false)) {


{  /* enclosed */
generalInfo = new PKIHeader_generalInfo ();
generalInfo.decode (_b, true, _elmLen.value);
}


}

} catch (Asn1Exception e) { throw e; }


        // a known element after the end of the sequence means the elements were out of order
        if (! _bc.expired()) {
  Asn1Tag _t = _b.peekTag();

// Covers the universal INTEGER tag and constructed context tags [0] to [8]; other tags left in the
// sequence are not rejected here.
if (_t.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 2) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 0) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 1) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 2) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 3) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 4) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 5) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 6) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 7) || _t.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 8)) {
        throw new Asn1SeqOrderException();
}
        }
        
    }


    /**
     * Returns the total number of bytes written, including the SEQUENCE header when explicit is
     * true.
     */
    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
      throws Asn1Exception {

  String[] flowFlags = PKIStatusInfo.getFlowFlags();
  int _bytes = 0;


        // Fields are written in reverse of the order decode reads them, because the encode buffer
        // fills from the end, so the finished bytes come out in sequence order.
        if (generalInfo != null) _bytes += generalInfo.encode (_b, true);

        if (freeText != null) {
  // The inner value is written first, then its [7] tag and length; for example an inner encoding
  // of 20 bytes gets a 2-byte tag and length, adding 22 to _bytes.
  int _enclLen = freeText.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 7, _enclLen);
}

        if (recipNonce != null) {
  int _enclLen = recipNonce.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 6, _enclLen);
}

        if (senderNonce != null) {
  int _enclLen = senderNonce.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 5, _enclLen);
}

        if (transactionID != null) {
  int _enclLen = transactionID.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 4, _enclLen);
}

        if (recipKID != null) {
  int _enclLen = recipKID.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 3, _enclLen);
}

        if (senderKID != null) {
  int _enclLen = senderKID.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 2, _enclLen);
}

        if (protectionAlg != null) {
  int _enclLen = protectionAlg.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 1, _enclLen);
}

        if (messageTime != null) {
  int _enclLen = messageTime.encode (_b, true);
  _bytes += _enclLen +
            _b.encodeTagAndLength (Asn1Tag.CTXT, Asn1Tag.CONS, 0, _enclLen);
}

    /* check mandatory fields exist */

	  if( recipient == null  ) throw new Asn1MissingRequiredException (decryptString(-23253,-19801));
	  // recipient, sender and pvno are written last because they lead the sequence; a null one
	  // throws before anything after it is written.
	  _bytes += recipient.encode (_b, true);
	
	  if( flowFlags == null  ) throw new Asn1MissingRequiredException (decryptString(-23253,-19801));
	  
		  if( sender == null  ) throw new Asn1MissingRequiredException (decryptString(-23255,19594));
		  _bytes += sender.encode (_b, true);
		
		  if( flowFlags == null  ) throw new Asn1MissingRequiredException (decryptString(-23255,19594));

			if( pvno == null  ) throw new Asn1MissingRequiredException (decryptString(-23249,-14404));
			_bytes += pvno.encode (_b, true);
			

			if( flowFlags == null  ) throw new Asn1MissingRequiredException (decryptString(-23249,-14404));

			  // The SEQUENCE tag and length go in front of everything written so far, using the
			  // accumulated _bytes as its length.
			  if (explicit) _bytes += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _bytes);

			  return _bytes;
  }


    /**
     * Prints a header line, each non-null field one indent level deeper under its label, then an
     * indented empty line closing the block.
     */
    @Override
    public void print (PrintStream _out, String _varName, int _level) {

        indent(_out, _level);
        _out.println(_varName + decryptString(-23257,-15390));

        if (pvno != null)
          pvno.print (_out, decryptString(-23262,-16584), _level + 1);

        if (sender != null)
          sender.print (_out, decryptString(-23256,-32535), _level + 1);

        if (recipient != null)
          recipient.print (_out, decryptString(-23263,10465), _level + 1);

        if (messageTime != null)
          messageTime.print (_out, decryptString(-23259,4289), _level + 1);

        if (protectionAlg != null)
          protectionAlg.print (_out, decryptString(-23260,15939), _level + 1);

        if (senderKID != null)
          senderKID.print (_out, decryptString(-23261,5294), _level + 1);

        if (recipKID != null)
          recipKID.print (_out, decryptString(-23258,-12372), _level + 1);

        if (transactionID != null)
          transactionID.print (_out, decryptString(-23250,-14163), _level + 1);

        if (senderNonce != null)
          senderNonce.print (_out, decryptString(-23252,11849), _level + 1);

        if (recipNonce != null)
          recipNonce.print (_out, decryptString(-23264,7177), _level + 1);

        if (freeText != null)
          freeText.print (_out, decryptString(-23254,-6859), _level + 1);

        if (generalInfo != null)
          generalInfo.print (_out, decryptString(-23251,6442), _level + 1);

    indent(_out, _level);
    _out.println("");
    }
  
	  /**
	   * Returns the string with the given index from the encoded table, decoding it at most once
	   * and serving later calls from decodedStrings.
	   */
	  private static String decryptString(int key1, int key2){
		// Only the low 16 bits of key1 XOR 0xA524 are kept, and the result must fall in 0 to 15 to
		// index the 16-slot tables.
		int key = (key1 ^ 0xffffa524) & 0xFFFF;
		if( decodedStrings[key] == null ){
		  char src[] = encodedStrings[key].toCharArray();
		  int r;
		  // The low byte of the first character picks a table value r used to offset both running
		  // keys; an empty entry uses the case-0 value.
		  switch( src.length == 0 ? 0 : src[0] & 0xFF ){
case 0: r = 135; break;
case 1: r = 225; break;
case 2: r = 147; break;
case 3: r = 44; break;
case 4: r = 77; break;
case 5: r = 140; break;
case 6: r = 84; break;
case 7: r = 165; break;
case 8: r = 115; break;
case 9: r = 111; break;
case 10: r = 200; break;
case 11: r = 89; break;
case 12: r = 161; break;
case 13: r = 107; break;
case 14: r = 39; break;
case 15: r = 149; break;
case 16: r = 67; break;
case 17: r = 189; break;
case 18: r = 167; break;
case 19: r = 55; break;
case 20: r = 33; break;
case 21: r = 158; break;
case 22: r = 156; break;
case 23: r = 70; break;
case 24: r = 56; break;
case 25: r = 88; break;
case 26: r = 12; break;
case 27: r = 138; break;
case 28: r = 211; break;
case 29: r = 103; break;
case 30: r = 220; break;
case 31: r = 68; break;
case 32: r = 185; break;
case 33: r = 95; break;
case 34: r = 3; break;
case 35: r = 230; break;
case 36: r = 243; break;
case 37: r = 18; break;
case 38: r = 114; break;
case 39: r = 23; break;
case 40: r = 93; break;
case 41: r = 236; break;
case 42: r = 254; break;
case 43: r = 176; break;
case 44: r = 81; break;
case 45: r = 122; break;
case 46: r = 182; break;
case 47: r = 179; break;
case 48: r = 120; break;
case 49: r = 228; break;
case 50: r = 163; break;
case 51: r = 172; break;
case 52: r = 124; break;
case 53: r = 174; break;
case 54: r = 125; break;
case 55: r = 57; break;
case 56: r = 187; break;
case 57: r = 7; break;
case 58: r = 105; break;
case 59: r = 232; break;
case 60: r = 106; break;
case 61: r = 198; break;
case 62: r = 215; break;
case 63: r = 219; break;
case 64: r = 204; break;
case 65: r = 32; break;
case 66: r = 210; break;
case 67: r = 123; break;
case 68: r = 78; break;
case 69: r = 121; break;
case 70: r = 97; break;
case 71: r = 21; break;
case 72: r = 86; break;
case 73: r = 129; break;
case 74: r = 94; break;
case 75: r = 192; break;
case 76: r = 205; break;
case 77: r = 117; break;
case 78: r = 250; break;
case 79: r = 2; break;
case 80: r = 194; break;
case 81: r = 177; break;
case 82: r = 4; break;
case 83: r = 52; break;
case 84: r = 160; break;
case 85: r = 49; break;
case 86: r = 155; break;
case 87: r = 85; break;
case 88: r = 110; break;
case 89: r = 38; break;
case 90: r = 237; break;
case 91: r = 13; break;
case 92: r = 27; break;
case 93: r = 218; break;
case 94: r = 50; break;
case 95: r = 34; break;
case 96: r = 22; break;
case 97: r = 199; break;
case 98: r = 92; break;
case 99: r = 148; break;
case 100: r = 246; break;
case 101: r = 253; break;
case 102: r = 231; break;
case 103: r = 171; break;
case 104: r = 186; break;
case 105: r = 234; break;
case 106: r = 240; break;
case 107: r = 40; break;
case 108: r = 132; break;
case 109: r = 90; break;
case 110: r = 136; break;
case 111: r = 157; break;
case 112: r = 99; break;
case 113: r = 36; break;
case 114: r = 45; break;
case 115: r = 222; break;
case 116: r = 212; break;
case 117: r = 134; break;
case 118: r = 227; break;
case 119: r = 239; break;
case 120: r = 64; break;
case 121: r = 214; break;
case 122: r = 201; break;
case 123: r = 181; break;
case 124: r = 66; break;
case 125: r = 248; break;
case 126: r = 11; break;
case 127: r = 183; break;
case 128: r = 169; break;
case 129: r = 14; break;
case 130: r = 87; break;
case 131: r = 152; break;
case 132: r = 96; break;
case 133: r = 54; break;
case 134: r = 195; break;
case 135: r = 153; break;
case 136: r = 41; break;
case 137: r = 42; break;
case 138: r = 9; break;
case 139: r = 146; break;
case 140: r = 37; break;
case 141: r = 20; break;
case 142: r = 83; break;
case 143: r = 137; break;
case 144: r = 229; break;
case 145: r = 17; break;
case 146: r = 207; break;
case 147: r = 104; break;
case 148: r = 61; break;
case 149: r = 217; break;
case 150: r = 175; break;
case 151: r = 141; break;
case 152: r = 74; break;
case 153: r = 241; break;
case 154: r = 206; break;
case 155: r = 197; break;
case 156: r = 255; break;
case 157: r = 249; break;
case 158: r = 164; break;
case 159: r = 202; break;
case 160: r = 143; break;
case 161: r = 251; break;
case 162: r = 0; break;
case 163: r = 118; break;
case 164: r = 128; break;
case 165: r = 43; break;
case 166: r = 242; break;
case 167: r = 29; break;
case 168: r = 91; break;
case 169: r = 127; break;
case 170: r = 16; break;
case 171: r = 208; break;
case 172: r = 48; break;
case 173: r = 24; break;
case 174: r = 235; break;
case 175: r = 213; break;
case 176: r = 98; break;
case 177: r = 233; break;
case 178: r = 180; break;
case 179: r = 51; break;
case 180: r = 162; break;
case 181: r = 112; break;
case 182: r = 145; break;
case 183: r = 130; break;
case 184: r = 203; break;
case 185: r = 80; break;
case 186: r = 223; break;
case 187: r = 72; break;
case 188: r = 159; break;
case 189: r = 188; break;
case 190: r = 119; break;
case 191: r = 76; break;
case 192: r = 144; break;
case 193: r = 113; break;
case 194: r = 31; break;
case 195: r = 154; break;
case 196: r = 100; break;
case 197: r = 28; break;
case 198: r = 62; break;
case 199: r = 71; break;
case 200: r = 221; break;
case 201: r = 238; break;
case 202: r = 10; break;
case 203: r = 244; break;
case 204: r = 216; break;
case 205: r = 150; break;
case 206: r = 247; break;
case 207: r = 191; break;
case 208: r = 59; break;
case 209: r = 5; break;
case 210: r = 19; break;
case 211: r = 116; break;
case 212: r = 1; break;
case 213: r = 6; break;
case 214: r = 245; break;
case 215: r = 139; break;
case 216: r = 35; break;
case 217: r = 133; break;
case 218: r = 109; break;
case 219: r = 53; break;
case 220: r = 46; break;
case 221: r = 15; break;
case 222: r = 224; break;
case 223: r = 209; break;
case 224: r = 82; break;
case 225: r = 73; break;
case 226: r = 131; break;
case 227: r = 252; break;
case 228: r = 63; break;
case 229: r = 151; break;
case 230: r = 173; break;
case 231: r = 26; break;
case 232: r = 184; break;
case 233: r = 65; break;
case 234: r = 226; break;
case 235: r = 58; break;
case 236: r = 60; break;
case 237: r = 79; break;
case 238: r = 168; break;
case 239: r = 75; break;
case 240: r = 102; break;
case 241: r = 178; break;
case 242: r = 8; break;
case 243: r = 101; break;
case 244: r = 47; break;
case 245: r = 166; break;
case 246: r = 196; break;
case 247: r = 142; break;
case 248: r = 190; break;
case 249: r = 30; break;
case 250: r = 126; break;
case 251: r = 108; break;
case 252: r = 170; break;
case 253: r = 69; break;
case 254: r = 25; break;
default: r = 193;
		  }
		  // The two running keys come from the low and high bytes of key2, each minus r, wrapped
		  // into 0 to 255; for example a low byte of 10 with r of 20 gives 10 - 20 + 256 = 246.
		  int en = key2 & 0xFF;
		  int dec = en - r; if( dec < 0 ) dec += 256; en = ((key2 & 0xFFFF) >>> 8) - r;
		  if( en < 0 ) en += 256;
		  // Even positions are XORed with one key and odd positions with the other; after each
		  // character, its key becomes the decoded character XOR the old key rotated right by
		  // three bits within a byte.
		  for( int i = 0; i < src.length; i++ ){
			if( i % 2 == 0 ){ src[i] ^= dec; dec = (src[i] ^ (0xFF & ((dec >>> 3) | (dec << 5)))) & 0xFF;
			} else { src[i] ^= en; en = (src[i] ^ (0xFF & ((en >>> 3) | (en << 5)))) & 0xFF; } }
		  // Interning makes repeated lookups return the same String instance, and the cache slot
		  // means later calls skip the loop.
		  decodedStrings[key] = (new String(src)).intern();
		} return decodedStrings[key]; } 

  static {
    // Splits two encoded sources into pieces, each preceded by a length character; the first
    // piece's length comes from chunkLength instead.
    String[] pieces = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    int count = 0;
    String source = "";
    int sourceLength = source.length();
    char chunkLength = '\r';
    int pos = -1;
    int mask = 1;
    while (true) {
      pos++;
      // pos first moves past the length character, then the next chunkLength characters form the
      // chunk.
      char[] chunk = (source.isEmpty() ? "" : source.substring(pos, pos + chunkLength)).toCharArray();
      int j = 0;
      while (j < chunk.length) {
        int k;
        // The per-character key cycles through seven values by position within the chunk and is
        // combined with the block's mask before the XOR.
        switch (j % 7) {
          case 0: k = 111; break;
          case 1: k = 127; break;
          case 2: k = 46; break;
          case 3: k = 108; break;
          case 4: k = 74; break;
          case 5: k = 124; break;
          default: k = 19; break;
        }
        chunk[j] = (char) (chunk[j] ^ (mask ^ k));
        j++;
      }
      // pieces has 16 slots, matching the indices decryptString can use; a 17th piece would throw
      // ArrayIndexOutOfBoundsException.
      pieces[count++] = new String(chunk).intern();
      pos += chunkLength;
      // When characters remain, the one at pos is read as the next chunk's length and the loop
      // continues.
      if (pos < sourceLength) {
        chunkLength = source.charAt(pos);
        continue;
      }
      // mask is 1 only in the first block, so the second time the source is used up the loop ends.
      if (mask != 1) break;
      // switch over to the second encoded block
      source = "";
      sourceLength = source.length();
      chunkLength = '\b';
      pos = -1;
      mask = 42;
    }
    encodedStrings = pieces;
    decodedStrings = new String[16];
    // Passes AsnKeys.key to the inherited setKey once the string tables are ready.
    setKey (AsnKeys.key);
  }
}
