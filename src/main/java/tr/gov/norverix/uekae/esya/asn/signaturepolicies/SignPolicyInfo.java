/*
 * Holds one signature-policy information record as six ASN.1 components and converts it to and
 * from BER as a SEQUENCE. decode reads the components in declaration order within the outer
 * length, requiring the first five and accepting an optional trailing extensions SEQUENCE. encode
 * writes them from last to first and then adds the outer tag and length. Element names used in
 * error messages and by print come from decodeString, which turns entries of a table built by the
 * static initializer into cached strings on first use. Both decode and encode also call
 * SignPolExtensions.getWrappers() and throw a missing-required exception when it returns a
 * non-null array.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class SignPolicyInfo extends Asn1Type {

   /**
    * Fixed serialization version; changing it makes previously serialized instances of this class
    * unreadable.
    */
   private static final long serialVersionUID = 55L;

   /**
    * Mandatory first component, matched on the universal OBJECT IDENTIFIER tag (6) when decoding
    * and written last by encode so that it lands first in the output.
    */
   public Asn1ObjectIdentifier   signPolicyIdentifier;

   /**
    * Mandatory second component, matched on universal primitive tag 24, the GeneralizedTime tag.
    */
   public Asn1GeneralizedTime    dateOfIssue;

   /**
    * Mandatory third component, decoded only from a universal constructed tag 16 (SEQUENCE).
    */
   public GeneralNames           policyIssuerName;

   /**
    * Mandatory fourth component, accepted only when the next tag is one of the five universal
    * string tags checked in decode.
    */
   public DirectoryString        fieldOfApplication;

   /**
    * Mandatory fifth component and the first mandatory one that encode checks, because it is the
    * last required element of the SEQUENCE.
    */
   public SignatureValidationPolicy signatureValidationPolicy;

   /**
    * Optional trailing component; it stays null after decode when no SEQUENCE follows
    * signatureValidationPolicy, and encode skips it when it is null.
    */
   public SignPolExtensions      signPolExtensions;

   // encoded element names, decoded lazily into decodedCache
   private static final String[] encodedStrings;

   /**
    * Per-slot results of decodeString, filled on first request; like encodedStrings it has 12
    * entries, so every slot index that decodeString computes must fall in 0..11.
    */
   private static final String[] decodedCache;


   /**
    * Starts with every component null, so the object must be filled in or decoded before encode
    * can succeed.
    */
   public SignPolicyInfo () {
      init();
   }

   /**
    * Stores the given component objects as they are, with no checks; a null mandatory argument
    * only shows up later as an exception from encode.
    */
   public SignPolicyInfo
   (Asn1ObjectIdentifier signPolicyIdentifier_,
    Asn1GeneralizedTime  dateOfIssue_,
    GeneralNames         policyIssuerName_,
    DirectoryString      fieldOfApplication_,
    SignatureValidationPolicy signatureValidationPolicy_,
    SignPolExtensions    signPolExtensions_) {
      signPolicyIdentifier = signPolicyIdentifier_;
      dateOfIssue = dateOfIssue_;
      policyIssuerName = policyIssuerName_;
      fieldOfApplication = fieldOfApplication_;
      signatureValidationPolicy = signatureValidationPolicy_;
      signPolExtensions = signPolExtensions_;
   }

   /**
    * Same as the six-argument form but leaves signPolExtensions null, so encode omits the optional
    * extensions.
    */
   public SignPolicyInfo
   (Asn1ObjectIdentifier signPolicyIdentifier_,
    Asn1GeneralizedTime  dateOfIssue_,
    GeneralNames         policyIssuerName_,
    DirectoryString      fieldOfApplication_,
    SignatureValidationPolicy signatureValidationPolicy_) {
      signPolicyIdentifier = signPolicyIdentifier_;
      dateOfIssue = dateOfIssue_;
      policyIssuerName = policyIssuerName_;
      fieldOfApplication = fieldOfApplication_;
      signatureValidationPolicy = signatureValidationPolicy_;
   }

   /**
    * Builds the identifier from its arc values and the date from its text through the runtime's
    * Asn1ObjectIdentifier and Asn1GeneralizedTime constructors; the other components are stored
    * directly.
    */
   public SignPolicyInfo
   (int []              signPolicyIdentifier_,
    String              dateOfIssue_,
    GeneralNames         policyIssuerName_,
    DirectoryString      fieldOfApplication_,
    SignatureValidationPolicy signatureValidationPolicy_,
    SignPolExtensions    signPolExtensions_) {
      signPolicyIdentifier = new Asn1ObjectIdentifier(signPolicyIdentifier_);
      dateOfIssue = new Asn1GeneralizedTime(dateOfIssue_);
      policyIssuerName = policyIssuerName_;
      fieldOfApplication = fieldOfApplication_;
      signatureValidationPolicy = signatureValidationPolicy_;
      signPolExtensions = signPolExtensions_;
   }

   /**
    * Arc-and-text form without extensions; signPolExtensions keeps its default null.
    */
   public SignPolicyInfo
   (int []              signPolicyIdentifier_,
    String              dateOfIssue_,
    GeneralNames         policyIssuerName_,
    DirectoryString      fieldOfApplication_,
    SignatureValidationPolicy signatureValidationPolicy_) {
      signPolicyIdentifier = new Asn1ObjectIdentifier(signPolicyIdentifier_);
      dateOfIssue = new Asn1GeneralizedTime(dateOfIssue_);
      policyIssuerName = policyIssuerName_;
      fieldOfApplication = fieldOfApplication_;
      signatureValidationPolicy = signatureValidationPolicy_;
   }

   /**
    * decode calls this before reading any element, so an absent optional extensions element cannot
    * leave a value behind from an earlier decode.
    */
   public void init () {
      signPolicyIdentifier = null;
      dateOfIssue = null;
      policyIssuerName = null;
      fieldOfApplication = null;
      signatureValidationPolicy = null;
      signPolExtensions = null;
   }

   /**
    * With _explicit true, the outer SEQUENCE tag and length are read from the buffer; otherwise
    * tlvByteCount is used as the content length. Components must appear in declaration order, and
    * a missing mandatory one raises Asn1MissingRequiredException. After each mandatory component
    * the method also throws that exception when getWrappers() returned non-null.
    */
   @Override
   public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int tlvByteCount)
      throws Asn1Exception, IOException
   {
      BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();
      int content_length;
      Asn1BerDecodeContext _c;
      Asn1Tag _tmpTag;
      IntHolder _lenHolder = new IntHolder();
      if (_explicit) {
         try {
            content_length = matchTag(_b, Asn1Tag.SEQUENCE);
         } catch (Asn1Exception e) {
            throw e;
         }
      }
      else {
         content_length = tlvByteCount;
      }
      // Fields are cleared only after the outer header has been accepted, so a failed header match
      // leaves the previous values in place.
      init ();
      // Bounds element matching to content_length bytes, which lets expired() report when the
      // SEQUENCE content has been used up.
      _c = new Asn1BerDecodeContext (_b, content_length);

      // signPolicyIdentifier: OBJECT IDENTIFIER
      try {
         // Looks for universal primitive tag 6 (OBJECT IDENTIFIER) and stores the element length
         // in _lenHolder for the following decode call.
         if (!_c.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 6, _lenHolder, false)) {
            throw new Asn1MissingRequiredException (_b, decodeString(31414, 3951));
         }
         signPolicyIdentifier = new Asn1ObjectIdentifier ();
         signPolicyIdentifier.decode(_b, true, _lenHolder.value);
      } catch (Asn1Exception e) {
         throw e;
      }
      if (wrappers != null) {
         BaseASNWrapper.setFlags(new int[1]);
         throw new Asn1MissingRequiredException (_b, decodeString(31414, 3951));
      }

      // dateOfIssue: GeneralizedTime
      try {
         if (!_c.matchElemTag (Asn1Tag.UNIV, Asn1Tag.PRIM, 24, _lenHolder, false)) {
            throw new Asn1MissingRequiredException (_b, decodeString(31412, 15744));
         }
         dateOfIssue = new Asn1GeneralizedTime (true);
         dateOfIssue.decode (_b, true, _lenHolder.value);
      } catch (Asn1Exception e) {
         throw e;
      }
      if (wrappers != null) {
         throw new Asn1MissingRequiredException (_b, decodeString(31412, 15744));
      }

      // policyIssuerName: SEQUENCE
      try {
         // GeneralNames is expected here as a SEQUENCE, so it is recognised by the universal
         // constructed tag 16.
         if (!_c.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false)) {
            throw new Asn1MissingRequiredException (_b, decodeString(31408, -17789));
         }
         policyIssuerName = new GeneralNames ();
         policyIssuerName.decode(_b, true, _lenHolder.value);
      } catch (Asn1Exception e) {
         throw e;
      }
      if (wrappers != null) {
         throw new Asn1MissingRequiredException (_b, decodeString(31408, -17789));
      }

      // fieldOfApplication: one of the DirectoryString string types
      if (_c.expired()) {
         // Reached when the content is exhausted right after policyIssuerName; the exception
         // carries the same label that print uses for fieldOfApplication.
         throw new Asn1MissingRequiredException (_b, decodeString(31419, 12554));
      }
      // peekTag reads the next tag without consuming it, which leaves the whole element in the
      // buffer for DirectoryString.decode.
      _tmpTag = _b.peekTag();
      try {
         // Only these five primitive string tags are accepted; any other tag, including a
         // constructed string, is reported as a missing element.
         if (!((_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 12)) ||    // UTF8String
               (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 19)) ||    // PrintableString
               (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 20)) ||    // T61String
               (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 28)) ||    // UniversalString
               (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 30)))) {   // BMPString
            throw new Asn1MissingRequiredException (_b, decodeString(31417, -13903));
         }
         fieldOfApplication = new DirectoryString ();
         fieldOfApplication.decode (_b, true, _lenHolder.value);
      } catch (Asn1Exception e) {
         throw e;
      }
      if (wrappers != null) {
         throw new Asn1MissingRequiredException (_b, decodeString(31417, -13903));
      }
      if (wrappers != null) {
         throw new Asn1MissingRequiredException (_b, decodeString(31419, 12554));
      }

      // signatureValidationPolicy: SEQUENCE
      try {
         // This is the second SEQUENCE after policyIssuerName, and both carry the same tag, so
         // only their position tells them apart.
         if (!_c.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false)) {
            throw new Asn1MissingRequiredException (_b, decodeString(31418, -28747));
         }
         signatureValidationPolicy = new SignatureValidationPolicy ();
         signatureValidationPolicy.decode(_b, true, _lenHolder.value);
      } catch (Asn1Exception e) {
         throw e;
      }
      if (wrappers != null) {
         throw new Asn1MissingRequiredException (_b, decodeString(31418, -28747));
      }

      // optional signPolExtensions: SEQUENCE
      try {
         // A false result simply leaves signPolExtensions null, which is what makes this element
         // optional.
         if (_c.matchElemTag (Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false)) {
            signPolExtensions = new SignPolExtensions ();
            signPolExtensions.decode(_b, true, _lenHolder.value);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      // any remaining element belonging to an earlier position is out of order
      if (!_c.expired()) {
         // Only tags of the component types defined here count as out of order; an element with
         // any other tag after the last component is left unread and raises no error.
         _tmpTag = _b.peekTag();
         try {
            if ((_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 6)) ||
                (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) ||
                (_tmpTag.equals (Asn1Tag.UNIV, Asn1Tag.CONS, 16))) {
               throw new Asn1SeqOrderException ();
            }
         } catch (Asn1Exception e) {
            throw e;
         }
      }
   }

   /**
    * Components are encoded in the reverse of the field order, which matches the way the BER
    * encode buffer fills from the back. The extensions go first and signPolicyIdentifier last, and
    * the SEQUENCE header is added only once _realLen holds the full content size. A null mandatory
    * component or a non-null getWrappers() result raises Asn1MissingRequiredException.
    */
   @Override
   public int encode (Asn1BerEncodeBuffer _b, boolean _explicit)
      throws Asn1Exception
   {
      BaseASNWrapper[] wrappers = SignPolExtensions.getWrappers();
      int _realLen = 0;
      // When extensions are absent they add no bytes, and the output is a five-component SEQUENCE.
      if (signPolExtensions != null) {
         _realLen += signPolExtensions.encode (_b, true);
      }
      try {
         if (signatureValidationPolicy == null || wrappers != null) {
            if (signatureValidationPolicy != null) {
               _realLen += signatureValidationPolicy.encode(_b, true);
            }
            throw new Asn1MissingRequiredException (decodeString(31415, 14763));
         }
         _realLen += signatureValidationPolicy.encode(_b, true);

         if (fieldOfApplication == null) {
            throw new Asn1MissingRequiredException (decodeString(31419, 12554));
         }
         _realLen += fieldOfApplication.encode (_b, true);
         if (wrappers != null) {
            throw new Asn1MissingRequiredException (decodeString(31419, 12554));
         }

         if (policyIssuerName == null) {
            throw new Asn1MissingRequiredException (decodeString(31411, 22468));
         }
         _realLen += policyIssuerName.encode(_b, true);
         if (wrappers != null) {
            throw new Asn1MissingRequiredException (decodeString(31411, 22468));
         }

         if (dateOfIssue == null) {
            throw new Asn1MissingRequiredException (decodeString(31413, 6399));
         }
         _realLen += dateOfIssue.encode(_b, true);
         if (wrappers != null) {
            throw new Asn1MissingRequiredException (decodeString(31413, 6399));
         }

         if (signPolicyIdentifier == null) {
            throw new Asn1MissingRequiredException (decodeString(31410, 24468));
         }
         _realLen += signPolicyIdentifier.encode(_b, true);
         if (wrappers != null) {
            throw new Asn1MissingRequiredException (decodeString(31410, 24468));
         }

         // The tag and length go in after the content because the length bytes depend on _realLen;
         // with _explicit false, no outer header is written.
         if (_explicit) {
            _realLen += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _realLen);
         }
      } catch (Asn1Exception e) {
         throw e;
      }
      // Total bytes written, which includes the header only when _explicit was true.
      return _realLen;
   }

   /**
    * Prints the variable name with a heading label, then each non-null component one indent level
    * deeper through its own print, and ends with an indented empty line. Null components are
    * skipped, so a partly filled object can still be printed.
    */
   @Override
   public void print (PrintStream _out, String _varName, int _level)
   {
      indent (_out, _level);
      _out.println (_varName + decodeString(31416, -16690));
      if (signPolicyIdentifier != null) {
         signPolicyIdentifier.print (_out, decodeString(31410, 24468), _level+1);
      }
      if (dateOfIssue != null) {
         dateOfIssue.print (_out, decodeString(31413, 6399), _level+1);
      }
      if (policyIssuerName != null) {
         policyIssuerName.print (_out, decodeString(31411, 22468), _level+1);
      }
      if (fieldOfApplication != null) {
         fieldOfApplication.print (_out, decodeString(31419, 12554), _level+1);
      }
      if (signatureValidationPolicy != null) {
         signatureValidationPolicy.print (_out, decodeString(31415, 14763), _level+1);
      }
      if (signPolExtensions != null) {
         signPolExtensions.print (_out, decodeString(31409, -26190), _level+1);
      }
      indent (_out, _level);
      _out.println("");
   }

   // Builds the encoded string table from two length-prefixed sources,
   // each chunk xor-ed with its source's key and a 7-entry pattern.
   static {
      // Twelve slots filled in order through si; if both sources together yield more than twelve
      // chunks, the store throws ArrayIndexOutOfBoundsException.
      String[] strings = {"", "", "", "", "", "", "", "", "", "", "", ""};
      int si = 0;
      String source = "";
      int sl = "".length();
      // Length of the first chunk; every later length is read from the character that directly
      // follows the previous chunk.
      int len = 17;
      int start = -1;
      int key = 30;
      boolean secondSource = false;
      while (true) {
         // Steps past the length character before the next chunk is taken; starting at -1 makes
         // the first chunk begin at index 0.
         start++;
         char[] cc = (source.isEmpty() ? "" : source.substring(start, start + len)).toCharArray();
         int t = 0;
         while (t < cc.length) {
            // Each character is xored with the source key and with one of seven fixed bytes chosen
            // by t % 7, so the pattern repeats every seven characters.
            cc[t] = (char) (cc[t] ^ (key ^ ((t % 7) != 0 ? 0 : 0x11)
             ^ ((t % 7) != 1 ? 0 : 0x07) ^ ((t % 7) != 2 ? 0 : 0x24)
             ^ ((t % 7) != 3 ? 0 : 0x65) ^ ((t % 7) != 4 ? 0 : 0x4a)
             ^ ((t % 7) != 5 ? 0 : 0x2c) ^ ((t % 7) != 6 ? 0 : 0x7d)));
            t++;
         }
         // Interned, so equal entries share one String instance.
         strings[si++] = new String(cc).intern();
         // start now points just past the chunk; if that position is still inside the source, the
         // character there gives the next chunk length.
         if ((start += len) < sl) {
            len = source.charAt(start);
         } else if (!secondSource) {
            secondSource = true;
            source = "";
            sl = "".length();
            len = 18;
            start = -1;
            key = 15;
         } else {
            break;
         }
      }
      encodedStrings = strings;
      decodedCache = new String[12];
      setKey(PolicyKeyHolder.key);
   }

    /**
     * Maps v to a slot with (v ^ 0x7ab1) & 0xffff, so v = 31409 gives slot 0 and v = 31419 gives
     * slot 10. It returns that slot's decoded string, computing it on first use, and s supplies
     * the two 8-bit starting keys. A v that maps outside the twelve slots makes the array lookups
     * throw.
     */
    private static String decodeString(int v, int s) {
        int fi = ((v ^ 0x7ab1) & 0xffff);

        if (decodedCache[fi] == null) {
            String st = encodedStrings[fi];

            char[] cc = st.toCharArray();
            int kv;

            // The low byte of the entry's first character selects a table byte; an empty entry
            // uses the case-0 value.
            switch (cc.length == 0 ? 0 : (int) cc[0] & 0xff) {

case 0: kv=82; break; 
case 1: kv=72; break; 
case 2: kv=135; break; 
case 3: kv=202; break; 
case 4: kv=220; break; 
case 5: kv=200; break; 
case 6: kv=44; break; 
case 7: kv=10; break; 
case 8: kv=24; break; 
case 9: kv=126; break; 
case 10: kv=198; break; 
case 11: kv=26; break; 
case 12: kv=79; break; 
case 13: kv=154; break; 
case 14: kv=170; break; 
case 15: kv=132; break; 
case 16: kv=75; break; 
case 17: kv=25; break; 
case 18: kv=252; break; 
case 19: kv=8; break; 
case 20: kv=98; break; 
case 21: kv=161; break; 
case 22: kv=237; break; 
case 23: kv=176; break; 
case 24: kv=216; break; 
case 25: kv=245; break; 
case 26: kv=157; break; 
case 27: kv=14; break; 
case 28: kv=42; break; 
case 29: kv=193; break; 
case 30: kv=195; break; 
case 31: kv=186; break; 
case 32: kv=86; break; 
case 33: kv=69; break; 
case 34: kv=230; break; 
case 35: kv=168; break; 
case 36: kv=53; break; 
case 37: kv=211; break; 
case 38: kv=114; break; 
case 39: kv=187; break; 
case 40: kv=250; break; 
case 41: kv=244; break; 
case 42: kv=228; break; 
case 43: kv=57; break; 
case 44: kv=3; break; 
case 45: kv=205; break; 
case 46: kv=217; break; 
case 47: kv=221; break; 
case 48: kv=27; break; 
case 49: kv=169; break; 
case 50: kv=178; break; 
case 51: kv=232; break; 
case 52: kv=61; break; 
case 53: kv=58; break; 
case 54: kv=9; break; 
case 55: kv=45; break; 
case 56: kv=96; break; 
case 57: kv=171; break; 
case 58: kv=77; break; 
case 59: kv=124; break; 
case 60: kv=127; break; 
case 61: kv=83; break; 
case 62: kv=188; break; 
case 63: kv=192; break; 
case 64: kv=19; break; 
case 65: kv=54; break; 
case 66: kv=158; break; 
case 67: kv=107; break; 
case 68: kv=208; break; 
case 69: kv=92; break; 
case 70: kv=146; break; 
case 71: kv=145; break; 
case 72: kv=156; break; 
case 73: kv=29; break; 
case 74: kv=60; break; 
case 75: kv=50; break; 
case 76: kv=153; break; 
case 77: kv=203; break; 
case 78: kv=113; break; 
case 79: kv=136; break; 
case 80: kv=49; break; 
case 81: kv=249; break; 
case 82: kv=179; break; 
case 83: kv=101; break; 
case 84: kv=89; break; 
case 85: kv=0; break; 
case 86: kv=163; break; 
case 87: kv=59; break; 
case 88: kv=204; break; 
case 89: kv=105; break; 
case 90: kv=17; break; 
case 91: kv=106; break; 
case 92: kv=227; break; 
case 93: kv=251; break; 
case 94: kv=210; break; 
case 95: kv=231; break; 
case 96: kv=104; break; 
case 97: kv=177; break; 
case 98: kv=185; break; 
case 99: kv=184; break; 
case 100: kv=174; break; 
case 101: kv=12; break; 
case 102: kv=38; break; 
case 103: kv=7; break; 
case 104: kv=47; break; 
case 105: kv=235; break; 
case 106: kv=246; break; 
case 107: kv=233; break; 
case 108: kv=243; break; 
case 109: kv=100; break; 
case 110: kv=21; break; 
case 111: kv=103; break; 
case 112: kv=91; break; 
case 113: kv=87; break; 
case 114: kv=242; break; 
case 115: kv=88; break; 
case 116: kv=206; break; 
case 117: kv=66; break; 
case 118: kv=94; break; 
case 119: kv=11; break; 
case 120: kv=52; break; 
case 121: kv=93; break; 
case 122: kv=155; break; 
case 123: kv=172; break; 
case 124: kv=207; break; 
case 125: kv=197; break; 
case 126: kv=194; break; 
case 127: kv=121; break; 
case 128: kv=226; break; 
case 129: kv=48; break; 
case 130: kv=99; break; 
case 131: kv=144; break; 
case 132: kv=97; break; 
case 133: kv=85; break; 
case 134: kv=81; break; 
case 135: kv=39; break; 
case 136: kv=32; break; 
case 137: kv=159; break; 
case 138: kv=34; break; 
case 139: kv=236; break; 
case 140: kv=149; break; 
case 141: kv=108; break; 
case 142: kv=181; break; 
case 143: kv=225; break; 
case 144: kv=23; break; 
case 145: kv=147; break; 
case 146: kv=209; break; 
case 147: kv=129; break; 
case 148: kv=56; break; 
case 149: kv=43; break; 
case 150: kv=36; break; 
case 151: kv=139; break; 
case 152: kv=199; break; 
case 153: kv=71; break; 
case 154: kv=214; break; 
case 155: kv=213; break; 
case 156: kv=122; break; 
case 157: kv=180; break; 
case 158: kv=6; break; 
case 159: kv=110; break; 
case 160: kv=234; break; 
case 161: kv=162; break; 
case 162: kv=65; break; 
case 163: kv=229; break; 
case 164: kv=1; break; 
case 165: kv=138; break; 
case 166: kv=30; break; 
case 167: kv=22; break; 
case 168: kv=123; break; 
case 169: kv=151; break; 
case 170: kv=131; break; 
case 171: kv=102; break; 
case 172: kv=46; break; 
case 173: kv=41; break; 
case 174: kv=166; break; 
case 175: kv=167; break; 
case 176: kv=212; break; 
case 177: kv=125; break; 
case 178: kv=5; break; 
case 179: kv=4; break; 
case 180: kv=134; break; 
case 181: kv=175; break; 
case 182: kv=173; break; 
case 183: kv=189; break; 
case 184: kv=78; break; 
case 185: kv=247; break; 
case 186: kv=33; break; 
case 187: kv=84; break; 
case 188: kv=31; break; 
case 189: kv=76; break; 
case 190: kv=55; break; 
case 191: kv=70; break; 
case 192: kv=74; break; 
case 193: kv=182; break; 
case 194: kv=40; break; 
case 195: kv=222; break; 
case 196: kv=148; break; 
case 197: kv=2; break; 
case 198: kv=143; break; 
case 199: kv=13; break; 
case 200: kv=120; break; 
case 201: kv=63; break; 
case 202: kv=15; break; 
case 203: kv=18; break; 
case 204: kv=117; break; 
case 205: kv=164; break; 
case 206: kv=68; break; 
case 207: kv=190; break; 
case 208: kv=191; break; 
case 209: kv=219; break; 
case 210: kv=130; break; 
case 211: kv=224; break; 
case 212: kv=223; break; 
case 213: kv=16; break; 
case 214: kv=119; break; 
case 215: kv=150; break; 
case 216: kv=80; break; 
case 217: kv=160; break; 
case 218: kv=254; break; 
case 219: kv=239; break; 
case 220: kv=112; break; 
case 221: kv=215; break; 
case 222: kv=241; break; 
case 223: kv=240; break; 
case 224: kv=62; break; 
case 225: kv=28; break; 
case 226: kv=73; break; 
case 227: kv=140; break; 
case 228: kv=165; break; 
case 229: kv=255; break; 
case 230: kv=51; break; 
case 231: kv=118; break; 
case 232: kv=95; break; 
case 233: kv=248; break; 
case 234: kv=111; break; 
case 235: kv=35; break; 
case 236: kv=20; break; 
case 237: kv=116; break; 
case 238: kv=142; break; 
case 239: kv=152; break; 
case 240: kv=133; break; 
case 241: kv=109; break; 
case 242: kv=90; break; 
case 243: kv=183; break; 
case 244: kv=128; break; 
case 245: kv=253; break; 
case 246: kv=196; break; 
case 247: kv=64; break; 
case 248: kv=67; break; 
case 249: kv=37; break; 
case 250: kv=238; break; 
case 251: kv=201; break; 
case 252: kv=137; break; 
case 253: kv=218; break; 
case 254: kv=115; break; 
default: kv=141;
            }
            int kvh;

            kvh = kv;
            // Low key: low byte of s minus the table byte, wrapped into 0..255. For example, low
            // byte 0x34 with table byte 0x50 gives 0x34 - 0x50 + 256 = 228.
            kv = (s & 0xff) - kv;
            if (kv < 0) {
                kv += 256;
            }
            // High key: bits 8 to 15 of s minus the same table byte, wrapped the same way. With s
            // = 0x1234 and table byte 0x50 this gives 0x12 - 0x50 + 256 = 194.
            kvh = ((s & 0xffff) >>> 8) - kvh;
            if (kvh < 0) {
                kvh += 256;
            }

            // even positions use the low key byte, odd positions the high one
            for (int i = 0; i < cc.length; i++) {
                // Characters alternate between the two keys, so each key changes only from the
                // characters at its own parity.
                if ((i % 2) == 0) {
                    cc[i] ^= kv;
                    // Rotates the 8-bit key right by three and mixes in the character just
                    // produced, so each output depends on all earlier outputs of the same parity;
                    // for example, key 0x01 rotates to 0x20 before the xor.
                    kv = ((kv >>> 3) | ((kv << 5) & 0xff)) ^ (((int) cc[i]) & 0xff);
                    kv &= 0xff;
                } else {
                    cc[i] ^= kvh;
                    kvh = ((kvh >>> 3) | ((kvh << 5) & 0xff)) ^ (((int) cc[i]) & 0xff);
                    kvh &= 0xff;
                }

            }

            // Stored in the cache, so later calls for the same slot return this string without
            // repeating the work.
            decodedCache[fi] = new String(cc).intern();

        }
        return decodedCache[fi];
    }

}
