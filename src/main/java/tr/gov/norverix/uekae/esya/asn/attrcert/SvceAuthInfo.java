package tr.gov.norverix.uekae.esya.asn.attrcert;

// SvceAuthInfo
public class SvceAuthInfo
  extends com.objsys.asn1j.runtime.Asn1Type
{

  public SvceAuthInfo () {
    init ();
  }

  public SvceAuthInfo
    (tr.gov.norverix.uekae.esya.asn.x509.GeneralName service_, tr.gov.norverix.uekae.esya.asn.x509.GeneralName ident_, com.objsys.asn1j.runtime.Asn1OctetString authInfo_) {
    service = service_;
    ident = ident_;
    authInfo = authInfo_;
  }

  public SvceAuthInfo
    (tr.gov.norverix.uekae.esya.asn.x509.GeneralName service_, tr.gov.norverix.uekae.esya.asn.x509.GeneralName ident_) {
    service = service_;
    ident = ident_;
  }

  public SvceAuthInfo
    (tr.gov.norverix.uekae.esya.asn.x509.GeneralName service_, tr.gov.norverix.uekae.esya.asn.x509.GeneralName ident_, byte[] authInfo_) {
    service = service_;
    ident = ident_;
    authInfo = new com.objsys.asn1j.runtime.Asn1OctetString (authInfo_);
  }

  public void init () {
    service = null;
    ident = null;
    authInfo = null;
  }

  public void decode (com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) 
       throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
    String[] flags = IssuerSerial.flags ();
    int encodingLength;

    try {
      if (explicit)
        encodingLength = (matchTag (buffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE));
      else
        encodingLength = implicitLength;
    }
    catch (com.objsys.asn1j.runtime.Asn1Exception e) {
      throw e;
    }

    int encodingEndOffset = encodingLength;

    init ();

    com.objsys.asn1j.runtime.Asn1BerDecodeContext context = 
      new com.objsys.asn1j.runtime.Asn1BerDecodeContext (buffer, encodingEndOffset);
    com.objsys.asn1j.runtime.IntHolder lengthHolder = new com.objsys.asn1j.runtime.IntHolder ();
    try {
      if (context.expired ()) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21193,-16632));
      com.objsys.asn1j.runtime.Asn1Tag tag = buffer.peekTag ();
      if (	tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 0) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 1) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 2) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 3) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 4) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 5) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 6) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 7) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 8)) 
        {
          service = new tr.gov.norverix.uekae.esya.asn.x509.GeneralName ();
          service.decode (buffer, true, lengthHolder.value);
        }
      else 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21193,-16632));
      // a non-null flag array aborts decoding with a missing-element error
      if (flags != null) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21193,-16632));

      if (context.expired ()) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21194,8907));
      tag = buffer.peekTag ();
      if (	tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 0) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 1) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 2) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 3) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 4) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.CONS, 5) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 6) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 7) 
          || tag.equals (com.objsys.asn1j.runtime.Asn1Tag.CTXT, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 8)) 
        {
          ident = new tr.gov.norverix.uekae.esya.asn.x509.GeneralName ();
          ident.decode (buffer, true, lengthHolder.value);
        }
      else 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21194,8907));
      if (flags != null) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (buffer, decodeString (-21194,8907));

      if (context.matchElemTag (com.objsys.asn1j.runtime.Asn1Tag.UNIV, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 4, lengthHolder, false)) 
        {
          authInfo = new com.objsys.asn1j.runtime.Asn1OctetString ();
          authInfo.decode (buffer, true, lengthHolder.value);
        }
      if (!context.expired ()) {
        tag = buffer.peekTag ();
        if (tag.equals (com.objsys.asn1j.runtime.Asn1Tag.UNIV, com.objsys.asn1j.runtime.Asn1Tag.PRIM, 4)) 
          throw new com.objsys.asn1j.runtime.Asn1SeqOrderException ();
      }
    }
    catch (com.objsys.asn1j.runtime.Asn1Exception e) {
      throw e;
    }
    return; 
  }

  public int encode
    (com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buffer, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception {
    String[] flags = IssuerSerial.flags ();
    int encodedLength = 0;

    if (authInfo != null) 
      encodedLength += authInfo.encode (buffer, true);
    try {
      if (ident != null) 
        encodedLength += ident.encode (buffer, true);
      else 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decodeString (-21195,-19611));
      // a non-null flag array aborts encoding with a missing-element error
      if (flags != null) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decodeString (-21195,-19611));
      if (service != null) 
        encodedLength += service.encode (buffer, true);
      else 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decodeString (-21198,3853));
      if (flags != null) 
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (decodeString (-21198,3853));
    }
    catch (com.objsys.asn1j.runtime.Asn1Exception e) {
      throw e;
    }
    if (explicit) {
      encodedLength += buffer.encodeTagAndLength (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, encodedLength);
    }

    return encodedLength;
  }

  public void print (java.io.PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    _out.println (_varName + decodeString (-21197,18838));
    if (service != null) {
      service.print (_out, decodeString (-21193,-16632),  _level + 1);
    }
    if (ident != null) {
      ident.print (_out, decodeString (-21194,8907),  _level + 1);
    }
    if (authInfo != null) {
      authInfo.print (_out, decodeString (-21196,-28235),  _level + 1);
    }
    indent (_out, _level);
    _out.println ("");
  }
  

  public tr.gov.norverix.uekae.esya.asn.x509.GeneralName service;
  public tr.gov.norverix.uekae.esya.asn.x509.GeneralName ident;
  public com.objsys.asn1j.runtime.Asn1OctetString authInfo;

  private static final long serialVersionUID = 55l;

 private static final String[] stringTable;

 private static final String[] stringCache;

 private static String decodeString(int index,int key) { 
  int i = (index ^ 0xffffad37) & 0xFFFF;
  if (stringCache[i] == null) {
   char[] c = stringTable[i].toCharArray();
   int shift;
   switch (c.length == 0 ? 0 : c[0] & 0xFF) {
    case 0: shift = 191; break;
    case 1: shift = 231; break;
    case 2: shift = 72; break;
    case 3: shift = 17; break;
    case 4: shift = 190; break;
    case 5: shift = 221; break;
    case 6: shift = 150; break;
    case 7: shift = 172; break;
    case 8: shift = 18; break;
    case 9: shift = 186; break;
    case 10: shift = 156; break;
    case 11: shift = 216; break;
    case 12: shift = 40; break;
    case 13: shift = 229; break;
    case 14: shift = 111; break;
    case 15: shift = 164; break;
    case 16: shift = 166; break;
    case 17: shift = 44; break;
    case 18: shift = 248; break;
    case 19: shift = 22; break;
    case 20: shift = 196; break;
    case 21: shift = 179; break;
    case 22: shift = 210; break;
    case 23: shift = 11; break;
    case 24: shift = 50; break;
    case 25: shift = 238; break;
    case 26: shift = 138; break;
    case 27: shift = 12; break;
    case 28: shift = 178; break;
    case 29: shift = 70; break;
    case 30: shift = 117; break;
    case 31: shift = 252; break;
    case 32: shift = 15; break;
    case 33: shift = 9; break;
    case 34: shift = 122; break;
    case 35: shift = 181; break;
    case 36: shift = 152; break;
    case 37: shift = 54; break;
    case 38: shift = 193; break;
    case 39: shift = 26; break;
    case 40: shift = 45; break;
    case 41: shift = 215; break;
    case 42: shift = 223; break;
    case 43: shift = 162; break;
    case 44: shift = 88; break;
    case 45: shift = 141; break;
    case 46: shift = 175; break;
    case 47: shift = 20; break;
    case 48: shift = 184; break;
    case 49: shift = 105; break;
    case 50: shift = 135; break;
    case 51: shift = 133; break;
    case 52: shift = 83; break;
    case 53: shift = 250; break;
    case 54: shift = 244; break;
    case 55: shift = 107; break;
    case 56: shift = 209; break;
    case 57: shift = 155; break;
    case 58: shift = 36; break;
    case 59: shift = 153; break;
    case 60: shift = 118; break;
    case 61: shift = 188; break;
    case 62: shift = 199; break;
    case 63: shift = 147; break;
    case 64: shift = 225; break;
    case 65: shift = 239; break;
    case 66: shift = 254; break;
    case 67: shift = 159; break;
    case 68: shift = 23; break;
    case 69: shift = 80; break;
    case 70: shift = 74; break;
    case 71: shift = 233; break;
    case 72: shift = 35; break;
    case 73: shift = 43; break;
    case 74: shift = 49; break;
    case 75: shift = 192; break;
    case 76: shift = 59; break;
    case 77: shift = 207; break;
    case 78: shift = 79; break;
    case 79: shift = 124; break;
    case 80: shift = 57; break;
    case 81: shift = 174; break;
    case 82: shift = 169; break;
    case 83: shift = 2; break;
    case 84: shift = 195; break;
    case 85: shift = 104; break;
    case 86: shift = 201; break;
    case 87: shift = 25; break;
    case 88: shift = 55; break;
    case 89: shift = 197; break;
    case 90: shift = 249; break;
    case 91: shift = 75; break;
    case 92: shift = 81; break;
    case 93: shift = 227; break;
    case 94: shift = 237; break;
    case 95: shift = 114; break;
    case 96: shift = 61; break;
    case 97: shift = 228; break;
    case 98: shift = 173; break;
    case 99: shift = 67; break;
    case 100: shift = 246; break;
    case 101: shift = 236; break;
    case 102: shift = 58; break;
    case 103: shift = 139; break;
    case 104: shift = 110; break;
    case 105: shift = 8; break;
    case 106: shift = 32; break;
    case 107: shift = 85; break;
    case 108: shift = 154; break;
    case 109: shift = 230; break;
    case 110: shift = 165; break;
    case 111: shift = 84; break;
    case 112: shift = 115; break;
    case 113: shift = 142; break;
    case 114: shift = 101; break;
    case 115: shift = 218; break;
    case 116: shift = 38; break;
    case 117: shift = 60; break;
    case 118: shift = 204; break;
    case 119: shift = 200; break;
    case 120: shift = 212; break;
    case 121: shift = 217; break;
    case 122: shift = 149; break;
    case 123: shift = 98; break;
    case 124: shift = 226; break;
    case 125: shift = 10; break;
    case 126: shift = 180; break;
    case 127: shift = 140; break;
    case 128: shift = 34; break;
    case 129: shift = 198; break;
    case 130: shift = 24; break;
    case 131: shift = 53; break;
    case 132: shift = 30; break;
    case 133: shift = 42; break;
    case 134: shift = 73; break;
    case 135: shift = 219; break;
    case 136: shift = 157; break;
    case 137: shift = 112; break;
    case 138: shift = 205; break;
    case 139: shift = 222; break;
    case 140: shift = 148; break;
    case 141: shift = 129; break;
    case 142: shift = 52; break;
    case 143: shift = 144; break;
    case 144: shift = 187; break;
    case 145: shift = 245; break;
    case 146: shift = 102; break;
    case 147: shift = 82; break;
    case 148: shift = 99; break;
    case 149: shift = 232; break;
    case 150: shift = 126; break;
    case 151: shift = 56; break;
    case 152: shift = 143; break;
    case 153: shift = 160; break;
    case 154: shift = 128; break;
    case 155: shift = 235; break;
    case 156: shift = 137; break;
    case 157: shift = 3; break;
    case 158: shift = 136; break;
    case 159: shift = 63; break;
    case 160: shift = 211; break;
    case 161: shift = 194; break;
    case 162: shift = 170; break;
    case 163: shift = 241; break;
    case 164: shift = 121; break;
    case 165: shift = 90; break;
    case 166: shift = 62; break;
    case 167: shift = 151; break;
    case 168: shift = 213; break;
    case 169: shift = 206; break;
    case 170: shift = 16; break;
    case 171: shift = 77; break;
    case 172: shift = 108; break;
    case 173: shift = 161; break;
    case 174: shift = 130; break;
    case 175: shift = 13; break;
    case 176: shift = 91; break;
    case 177: shift = 21; break;
    case 178: shift = 109; break;
    case 179: shift = 33; break;
    case 180: shift = 96; break;
    case 181: shift = 66; break;
    case 182: shift = 242; break;
    case 183: shift = 132; break;
    case 184: shift = 168; break;
    case 185: shift = 116; break;
    case 186: shift = 127; break;
    case 187: shift = 113; break;
    case 188: shift = 78; break;
    case 189: shift = 29; break;
    case 190: shift = 255; break;
    case 191: shift = 28; break;
    case 192: shift = 134; break;
    case 193: shift = 224; break;
    case 194: shift = 31; break;
    case 195: shift = 37; break;
    case 196: shift = 64; break;
    case 197: shift = 177; break;
    case 198: shift = 4; break;
    case 199: shift = 131; break;
    case 200: shift = 100; break;
    case 201: shift = 71; break;
    case 202: shift = 163; break;
    case 203: shift = 27; break;
    case 204: shift = 65; break;
    case 205: shift = 202; break;
    case 206: shift = 125; break;
    case 207: shift = 1; break;
    case 208: shift = 93; break;
    case 209: shift = 251; break;
    case 210: shift = 41; break;
    case 211: shift = 145; break;
    case 212: shift = 46; break;
    case 213: shift = 95; break;
    case 214: shift = 167; break;
    case 215: shift = 14; break;
    case 216: shift = 243; break;
    case 217: shift = 94; break;
    case 218: shift = 171; break;
    case 219: shift = 86; break;
    case 220: shift = 69; break;
    case 221: shift = 234; break;
    case 222: shift = 123; break;
    case 223: shift = 247; break;
    case 224: shift = 208; break;
    case 225: shift = 7; break;
    case 226: shift = 119; break;
    case 227: shift = 146; break;
    case 228: shift = 183; break;
    case 229: shift = 89; break;
    case 230: shift = 106; break;
    case 231: shift = 92; break;
    case 232: shift = 51; break;
    case 233: shift = 158; break;
    case 234: shift = 120; break;
    case 235: shift = 176; break;
    case 236: shift = 47; break;
    case 237: shift = 19; break;
    case 238: shift = 6; break;
    case 239: shift = 240; break;
    case 240: shift = 76; break;
    case 241: shift = 182; break;
    case 242: shift = 48; break;
    case 243: shift = 103; break;
    case 244: shift = 39; break;
    case 245: shift = 189; break;
    case 246: shift = 0; break;
    case 247: shift = 203; break;
    case 248: shift = 214; break;
    case 249: shift = 68; break;
    case 250: shift = 253; break;
    case 251: shift = 220; break;
    case 252: shift = 185; break;
    case 253: shift = 5; break;
    case 254: shift = 87; break;
    default: shift = 97; break;
    }
   int k1 = (key & 0xFF) - shift;
   if (k1 < 0) k1 += 256;
   int k2 = ((key & 0xFFFF) >>> 8) - shift;
   if (k2 < 0) k2 += 256;
   for (int j = 0; j < c.length; j++) {
    if ((j % 2) == 0) {
     c[j] ^= k1;
     k1 = (k1 >>> 3) | (k1 << 5);
     k1 = (k1 ^ c[j]) & 0xFF;
    } else {
     c[j] ^= k2;
     k2 = (k2 >>> 3) | (k2 << 5);
     k2 = (k2 ^ c[j]) & 0xFF;
    }
   }
   stringCache[i] = new String(c).intern();
  }
  return stringCache[i];
 }


    static {
  // builds the encoded string table from two length-prefixed chunk sequences
  String[] strings = {"", "", "", "", "", ""}; int n = 0;
  String data = "";
  int dataLength = data.length();
  char chunkLength = '\u0007';
  int p = -1;
  int mask = 111;
  boolean secondPart = false;
  for (;;) {
   char[] chars = (data.isEmpty() ? "" : data.substring(++p, p + chunkLength)).toCharArray();
   int j = 0;
   while (j < chars.length) {
    int salt;
    switch (j % 7) {
     case 0: salt = 110; break;
     case 1: salt = 33; break;
     case 2: salt = 63; break;
     case 3: salt = 40; break;
     case 4: salt = 88; break;
     case 5: salt = 105; break;
     default: salt = 28; break;
    }
    chars[j] = (char) (chars[j] ^ (mask ^ salt));
    j++;
   }
   strings[n++] = new String(chars).intern();
   if ((p += chunkLength) < dataLength) {
    chunkLength = data.charAt(p);
    continue;
   }
   if (secondPart) break;
   data = "";
   dataLength = "".length();
   chunkLength = '\u0002';
   p = -1;
   mask = 91;
   secondPart = true;
  }
  stringTable = strings;
  stringCache = new String[6];
  setKey (AsnKeys.key);
 }

}
