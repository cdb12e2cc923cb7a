package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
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

public class SignerInfo extends Asn1Type {

    private static final long serialVersionUID = 55L ;

    public CMSVersion version;
  public SignerIdentifier sid;
  public AlgorithmIdentifier digestAlgorithm;
  public SignedAttributes signedAttrs;
  public AlgorithmIdentifier signatureAlgorithm;
  public Asn1OctetString signature;
  public UnsignedAttributes unsignedAttrs;

  public SignerInfo () {
    init ();
  }
  public SignerInfo(CMSVersion version_, SignerIdentifier sid_,
	       AlgorithmIdentifier digestAlgorithm_, SignedAttributes signedAttrs_,
	       AlgorithmIdentifier signatureAlgorithm_, Asn1OctetString signature_,
	       UnsignedAttributes unsignedAttrs_) {
    super ();

    version = version_;
    sid = sid_;
    digestAlgorithm = digestAlgorithm_;
    signedAttrs = signedAttrs_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
    unsignedAttrs = unsignedAttrs_;
  }
  public SignerInfo(CMSVersion version_, SignerIdentifier sid_,
	       AlgorithmIdentifier digestAlgorithm_,
	       AlgorithmIdentifier signatureAlgorithm_, Asn1OctetString signature_) {
    super ();

    version = version_;
    sid = sid_;
    digestAlgorithm = digestAlgorithm_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
  }
  public SignerInfo(long version_, SignerIdentifier sid_,
	       AlgorithmIdentifier digestAlgorithm_, SignedAttributes signedAttrs_,
	       AlgorithmIdentifier signatureAlgorithm_, byte[] signature_,
	       UnsignedAttributes unsignedAttrs_) {
    super ();

    version = new CMSVersion (version_);
    sid = sid_;
    digestAlgorithm = digestAlgorithm_;
    signedAttrs = signedAttrs_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = new Asn1OctetString (signature_);
    unsignedAttrs = unsignedAttrs_;
  }
  public SignerInfo(long version_, SignerIdentifier sid_,
	       AlgorithmIdentifier digestAlgorithm_,
	       AlgorithmIdentifier signatureAlgorithm_, byte[] signature_) {
    super ();

    version = new CMSVersion (version_);
    sid = sid_;
    digestAlgorithm = digestAlgorithm_;
    signatureAlgorithm = signatureAlgorithm_;
    signature = new Asn1OctetString (signature_);
  }

  public void init () {
    version = null;
    sid = null;
    digestAlgorithm = null;
    signedAttrs = null;
    signatureAlgorithm = null;
    signature = null;
    unsignedAttrs = null;
  }

  @Override
  public void decode
  (
    Asn1BerDecodeBuffer _b,
    boolean explicit, int implicitLen
  )
    throws Asn1Exception, IOException
  {

	int flag = CMSVersion.getFlag();
    int tlvByteCount;

    try {
      if ( explicit )
        tlvByteCount = matchTag(_b, Asn1Tag.SEQUENCE);
      else tlvByteCount = implicitLen;


    }
    catch (Asn1Exception _ex) {
      throw _ex;
    }

    init();

    Asn1BerDecodeContext _bc =
      new Asn1BerDecodeContext (_b, tlvByteCount);
    IntHolder _lenHolder = new IntHolder ();
    try {
      if (_bc.matchElemTag
          (Asn1Tag.UNIV, Asn1Tag.PRIM, 2, _lenHolder, false)) {
        version = new CMSVersion ();

        version.decode (_b, true, _lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException
          (_b, decryptString(21914, -28583));

      if (flag == 0)
        throw new Asn1MissingRequiredException
          (_b, decryptString(21914, -28583));

      if (_bc.expired ())
        throw new Asn1MissingRequiredException
          (_b, decryptString(21918, -23478));

      Asn1Tag _tmpTag = _b.peekTag();

      if ((_tmpTag.equals
           (Asn1Tag.UNIV, Asn1Tag.CONS, 16)) ||
          (_tmpTag.equals
           (Asn1Tag.CTXT, Asn1Tag.PRIM, 0))) {
        sid = new SignerIdentifier ();

        sid.decode (_b, true, _lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException
          (_b, decryptString(21911, 30657));

      if (flag == 0)
        throw new Asn1MissingRequiredException
          (_b, decryptString(21911, 30657));

      if (_bc.matchElemTag
          (Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false)) {
        digestAlgorithm = new AlgorithmIdentifier ();

        digestAlgorithm.decode (_b, true, _lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException
          (_b, decryptString(21916, -25568));

      if (flag == 0)
        throw new Asn1MissingRequiredException
          (_b, decryptString(21916, -25568));

      if (_bc.matchElemTag
          (Asn1Tag.CTXT, Asn1Tag.CONS, 0, _lenHolder, true)) {
        int _ldt = _b.getByteCount();
        signedAttrs = new SignedAttributes ();

        signedAttrs.decode (_b, false, _lenHolder.value);
        // Asn1BerDecodeBuffer.INDEFINITE_LENGTH marks an indefinite length
        if ((_b.getByteCount() - _ldt != _lenHolder.value) &&
            (_lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
          throw new Asn1InvalidLengthException ();
        if (_lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
          matchTag (_b, Asn1Tag.EOC);
      }

      if (_bc.matchElemTag
          (Asn1Tag.UNIV, Asn1Tag.CONS, 16, _lenHolder, false)) {
        signatureAlgorithm = new AlgorithmIdentifier ();

        signatureAlgorithm.decode (_b, true, _lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException
          (_b, decryptString(21908, -9037));

      if (flag == 0)
        throw new Asn1MissingRequiredException
          (_b, decryptString(21908, -9037));

      if (_bc.matchElemTag
          (Asn1Tag.UNIV, Asn1Tag.PRIM, 4, _lenHolder, false)) {
        signature = new Asn1OctetString ();

        signature.decode (_b, true, _lenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException
          (_b, decryptString(21913, 5913));

      if (flag == 0)
        throw new Asn1MissingRequiredException
          (_b, decryptString(21913, 5913));

      if (_bc.matchElemTag
          (Asn1Tag.CTXT, Asn1Tag.CONS, 1, _lenHolder, true)) {
        int _ldt = _b.getByteCount();
        unsignedAttrs = new UnsignedAttributes ();

        unsignedAttrs.decode (_b, false, _lenHolder.value);
        if ((_b.getByteCount() - _ldt != _lenHolder.value) &&
            (_lenHolder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
          throw new Asn1InvalidLengthException ();
        if (_lenHolder.value == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
          matchTag (_b, Asn1Tag.EOC);
      }

      {
        // a known element appearing again means the elements are out of order
        if (!_bc.expired ()) {
          Asn1Tag _nextTag = _b.peekTag();
          if (_nextTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 2) ||
              _nextTag.equals (Asn1Tag.UNIV, Asn1Tag.CONS, 16) ||
              _nextTag.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 0) ||
              _nextTag.equals (Asn1Tag.UNIV, Asn1Tag.PRIM, 4) ||
              _nextTag.equals (Asn1Tag.CTXT, Asn1Tag.CONS, 1))
            throw new Asn1SeqOrderException ();
        }

        if (explicit && tlvByteCount == Asn1BerDecodeBuffer.INDEFINITE_LENGTH)
          matchTag (_b, Asn1Tag.EOC);
        if(BaseASNWrapper.getMarker() != null){
        	flag++;
        	CMSVersion.setFlag(flag);
        }
      }
    }
  catch (Asn1Exception _ex) {
    throw _ex;
  }

  }
  @Override
  public int encode
  (
    Asn1BerEncodeBuffer _b,
    boolean explicit
  )
    throws Asn1Exception
  {

    int _totlen = 0;
    int _curlen;
    int flag = CMSVersion.getFlag();

    if (unsignedAttrs != null) {
      _curlen = unsignedAttrs.encode (_b, false);
      _totlen += _curlen +
        _b.encodeTagAndLength
            (Asn1Tag.CTXT, Asn1Tag.CONS, 1, _curlen);
    }

    if (signature != null)
      _totlen = _totlen + signature.encode (_b, true);
    else
      throw new Asn1MissingRequiredException
        (decryptString(21910, -19306));

    if (flag == 0)
      throw new Asn1MissingRequiredException
        (decryptString(21910, -19306));

    if (signatureAlgorithm != null)
      _totlen = _totlen + signatureAlgorithm.encode (_b, true);
    else
      throw new Asn1MissingRequiredException
        (decryptString(21912, -2927));

    if (flag == 0)
      throw new Asn1MissingRequiredException
        (decryptString(21912, -2927));

    if (signedAttrs != null) {
      _curlen = signedAttrs.encode (_b, false);
      _totlen += _curlen +
        _b.encodeTagAndLength
            (Asn1Tag.CTXT, Asn1Tag.CONS, 0, _curlen);
    }

    if (digestAlgorithm != null)
      _totlen = _totlen + digestAlgorithm.encode (_b, true);
    else
      throw new Asn1MissingRequiredException
        (decryptString(21905, -27331));

    if (flag == 0)
      throw new Asn1MissingRequiredException
        (decryptString(21905, -27331));

    if (sid != null)
      _totlen = _totlen + sid.encode (_b, true);
    else
      throw new Asn1MissingRequiredException
        (decryptString(21918, -23478));

    if (flag == 0)
      throw new Asn1MissingRequiredException
        (decryptString(21918, -23478));

    if (version != null)
      _totlen = _totlen + version.encode (_b, true);
    else
      throw new Asn1MissingRequiredException
        (decryptString(21909, -32508));

    if (flag == 0)
      throw new Asn1MissingRequiredException
        (decryptString(21909, -32508));

     if (explicit) {
      _totlen = _totlen +
      _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totlen);
    }
    return _totlen;

  }

  public void print
  (PrintStream _out, String _varName, int _level)
  {

      indent (_out, _level);
      _out.println (_varName + decryptString(21915, 25558));

      if (version != null)
        version.print (_out, decryptString(21909, -32508), _level + 1);

  if (sid != null)
          sid.print (_out, decryptString(21918, -23478), _level + 1);

  if (digestAlgorithm != null)
          digestAlgorithm.print (_out, decryptString(21905, -27331), _level + 1);

  if (signedAttrs != null)
          signedAttrs.print (_out, decryptString(21917, -445), _level + 1);

  if (signatureAlgorithm != null)
          signatureAlgorithm.print (_out, decryptString(21912, -2927), _level + 1);

  if (signature != null)
          signature.print (_out, decryptString(21910, -19306), _level + 1);

  if (unsignedAttrs != null)
          unsignedAttrs.print (_out, decryptString(21919, -21803), _level + 1);
 
    indent (_out, _level);
    _out.println ("");

  }
  private static final String[] encodedStrings;
  private static final String[] stringCache;
  // Decodes an entry of the string table on first use and caches it
  private static String decryptString(int id, int key) {
      int t = (id^0x559d) & 0x0000ffff;
      if (stringCache[t]==null){char[] c= encodedStrings[t].toCharArray(); int k; 
              switch(c.length == 0 ? 0 : c[0]&0x000000ff){
              case 0: k=135 ; break;
              case 1: k=156 ; break;
              case 2: k=239 ; break;
              case 3: k=104 ; break;
              case 4: k=99 ; break;
              case 5: k=215 ; break;
              case 6: k=146 ; break;
              case 7: k=29 ; break;
              case 8: k=230 ; break;
              case 9: k=107 ; break;
              case 10: k=164 ; break;
              case 11: k=59 ; break;
              case 12: k=62 ; break;
              case 13: k=252 ; break;
              case 14: k=241 ; break;
              case 15: k=95 ; break;
              case 16: k=57 ; break;
              case 17: k=173 ; break;
              case 18: k=97 ; break;
              case 19: k=39 ; break;
              case 20: k=193 ; break;
              case 21: k=161 ; break;
              case 22: k=124 ; break;
              case 23: k=147 ; break;
              case 24: k=130 ; break;
              case 25: k=169 ; break;
              case 26: k=112 ; break;
              case 27: k=44 ; break;
              case 28: k=65 ; break;
              case 29: k=60 ; break;
              case 30: k=150 ; break;
              case 31: k=163 ; break;
              case 32: k=27 ; break;
              case 33: k=87 ; break;
              case 34: k=166 ; break;
              case 35: k=19 ; break;
              case 36: k=14 ; break;
              case 37: k=43 ; break;
              case 38: k=214 ; break;
              case 39: k=67 ; break;
              case 40: k=11 ; break;
              case 41: k=121 ; break;
              case 42: k=61 ; break;
              case 43: k=7 ; break;
              case 44: k=207 ; break;
              case 45: k=91 ; break;
              case 46: k=26 ; break;
              case 47: k=54 ; break;
              case 48: k=238 ; break;
              case 49: k=23 ; break;
              case 50: k=33 ; break;
              case 51: k=80 ; break;
              case 52: k=233 ; break;
              case 53: k=53 ; break;
              case 54: k=157 ; break;
              case 55: k=205 ; break;
              case 56: k=221 ; break;
              case 57: k=177 ; break;
              case 58: k=249 ; break;
              case 59: k=219 ; break;
              case 60: k=158 ; break;
              case 61: k=244 ; break;
              case 62: k=51 ; break;
              case 63: k=40 ; break;
              case 64: k=133 ; break;
              case 65: k=5 ; break;
              case 66: k=84 ; break;
              case 67: k=34 ; break;
              case 68: k=79 ; break;
              case 69: k=82 ; break;
              case 70: k=204 ; break;
              case 71: k=68 ; break;
              case 72: k=48 ; break;
              case 73: k=37 ; break;
              case 74: k=248 ; break;
              case 75: k=137 ; break;
              case 76: k=194 ; break;
              case 77: k=71 ; break;
              case 78: k=12 ; break;
              case 79: k=152 ; break;
              case 80: k=148 ; break;
              case 81: k=232 ; break;
              case 82: k=160 ; break;
              case 83: k=102 ; break;
              case 84: k=111 ; break;
              case 85: k=24 ; break;
              case 86: k=218 ; break;
              case 87: k=131 ; break;
              case 88: k=106 ; break;
              case 89: k=200 ; break;
              case 90: k=251 ; break;
              case 91: k=73 ; break;
              case 92: k=113 ; break;
              case 93: k=92 ; break;
              case 94: k=96 ; break;
              case 95: k=175 ; break;
              case 96: k=224 ; break;
              case 97: k=192 ; break;
              case 98: k=197 ; break;
              case 99: k=140 ; break;
              case 100: k=116 ; break;
              case 101: k=201 ; break;
              case 102: k=186 ; break;
              case 103: k=2 ; break;
              case 104: k=20 ; break;
              case 105: k=46 ; break;
              case 106: k=250 ; break;
              case 107: k=70 ; break;
              case 108: k=171 ; break;
              case 109: k=212 ; break;
              case 110: k=206 ; break;
              case 111: k=55 ; break;
              case 112: k=242 ; break;
              case 113: k=159 ; break;
              case 114: k=1 ; break;
              case 115: k=120 ; break;
              case 116: k=21 ; break;
              case 117: k=235 ; break;
              case 118: k=174 ; break;
              case 119: k=109 ; break;
              case 120: k=129 ; break;
              case 121: k=28 ; break;
              case 122: k=58 ; break;
              case 123: k=63 ; break;
              case 124: k=182 ; break;
              case 125: k=198 ; break;
              case 126: k=243 ; break;
              case 127: k=145 ; break;
              case 128: k=41 ; break;
              case 129: k=223 ; break;
              case 130: k=138 ; break;
              case 131: k=86 ; break;
              case 132: k=179 ; break;
              case 133: k=246 ; break;
              case 134: k=143 ; break;
              case 135: k=216 ; break;
              case 136: k=88 ; break;
              case 137: k=236 ; break;
              case 138: k=185 ; break;
              case 139: k=25 ; break;
              case 140: k=226 ; break;
              case 141: k=15 ; break;
              case 142: k=167 ; break;
              case 143: k=195 ; break;
              case 144: k=115 ; break;
              case 145: k=83 ; break;
              case 146: k=245 ; break;
              case 147: k=202 ; break;
              case 148: k=100 ; break;
              case 149: k=110 ; break;
              case 150: k=217 ; break;
              case 151: k=105 ; break;
              case 152: k=118 ; break;
              case 153: k=4 ; break;
              case 154: k=90 ; break;
              case 155: k=247 ; break;
              case 156: k=162 ; break;
              case 157: k=18 ; break;
              case 158: k=231 ; break;
              case 159: k=122 ; break;
              case 160: k=10 ; break;
              case 161: k=38 ; break;
              case 162: k=240 ; break;
              case 163: k=132 ; break;
              case 164: k=189 ; break;
              case 165: k=229 ; break;
              case 166: k=76 ; break;
              case 167: k=134 ; break;
              case 168: k=119 ; break;
              case 169: k=13 ; break;
              case 170: k=199 ; break;
              case 171: k=101 ; break;
              case 172: k=203 ; break;
              case 173: k=178 ; break;
              case 174: k=149 ; break;
              case 175: k=9 ; break;
              case 176: k=168 ; break;
              case 177: k=126 ; break;
              case 178: k=22 ; break;
              case 179: k=127 ; break;
              case 180: k=93 ; break;
              case 181: k=183 ; break;
              case 182: k=227 ; break;
              case 183: k=17 ; break;
              case 184: k=176 ; break;
              case 185: k=141 ; break;
              case 186: k=85 ; break;
              case 187: k=52 ; break;
              case 188: k=123 ; break;
              case 189: k=237 ; break;
              case 190: k=255 ; break;
              case 191: k=154 ; break;
              case 192: k=94 ; break;
              case 193: k=75 ; break;
              case 194: k=0 ; break;
              case 195: k=210 ; break;
              case 196: k=3 ; break;
              case 197: k=220 ; break;
              case 198: k=228 ; break;
              case 199: k=64 ; break;
              case 200: k=155 ; break;
              case 201: k=72 ; break;
              case 202: k=196 ; break;
              case 203: k=188 ; break;
              case 204: k=190 ; break;
              case 205: k=69 ; break;
              case 206: k=144 ; break;
              case 207: k=253 ; break;
              case 208: k=36 ; break;
              case 209: k=47 ; break;
              case 210: k=172 ; break;
              case 211: k=56 ; break;
              case 212: k=125 ; break;
              case 213: k=81 ; break;
              case 214: k=108 ; break;
              case 215: k=117 ; break;
              case 216: k=222 ; break;
              case 217: k=136 ; break;
              case 218: k=74 ; break;
              case 219: k=139 ; break;
              case 220: k=187 ; break;
              case 221: k=45 ; break;
              case 222: k=181 ; break;
              case 223: k=6 ; break;
              case 224: k=128 ; break;
              case 225: k=49 ; break;
              case 226: k=254 ; break;
              case 227: k=191 ; break;
              case 228: k=78 ; break;
              case 229: k=209 ; break;
              case 230: k=50 ; break;
              case 231: k=8 ; break;
              case 232: k=180 ; break;
              case 233: k=151 ; break;
              case 234: k=32 ; break;
              case 235: k=225 ; break;
              case 236: k=234 ; break;
              case 237: k=114 ; break;
              case 238: k=153 ; break;
              case 239: k=31 ; break;
              case 240: k=89 ; break;
              case 241: k=30 ; break;
              case 242: k=66 ; break;
              case 243: k=16 ; break;
              case 244: k=77 ; break;
              case 245: k=165 ; break;
              case 246: k=142 ; break;
              case 247: k=184 ; break;
              case 248: k=98 ; break;
              case 249: k=213 ; break;
              case 250: k=208 ; break;
              case 251: k=35 ; break;
              case 252: k=170 ; break;
              case 253: k=211 ; break;
              case 254: k=42 ; break;
              default: k=103 ; break;
              }
              int v=(key&0x000000ff)-k;
              if(v<0) v+=256;
              int o=((key&0x0000ffff)>>>8)-k;
              if(o<0) o+=256;
              for(int j=0; j<c.length; j++) {
                  if(j%2==0){
                      c[j]=(char) (c[j]^v);
                      v=((v>>>3|v<<5)^c[j])&0x000000ff;
                  } else{
                      c[j]=(char) (c[j]^o);
                      o=((o>>>3|o<<5)^c[j])&0x000000ff;
                  }
              }
              stringCache[t]= new String(c).intern();}
	       return stringCache[t];
	     }
            // Unpacks the two length-prefixed string tables used by decryptString
            static {
              String[] decoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
              int count = 0;
              String packed = "";
              int packedLength = "".length();
              char chunkLength = '\u000b';
              int pos = -1;
              int seed = 17;
              boolean secondTable = false;
              while (true) {
                pos++;
                char[] chars = (packed.isEmpty() ? "" : packed.substring(pos, pos + chunkLength)).toCharArray();
                int j = 0;
                while (j < chars.length) {
                  int mask;
                  switch (j % 7) {
                    case 0: mask = 73; break;
                    case 1: mask = 26; break;
                    case 2: mask = 62; break;
                    case 3: mask = 21; break;
                    case 4: mask = 68; break;
                    case 5: mask = 113; break;
                    default: mask = 97; break;
                  }
                  chars[j] = (char) (chars[j] ^ (seed ^ mask));
                  j++;
                }
                decoded[count++] = new String(chars).intern();
                pos += chunkLength;
                if (pos < packedLength) {
                  chunkLength = packed.charAt(pos);
                  continue;
                }
                if (secondTable)
                  break;
                packed = "";
                packedLength = "".length();
                chunkLength = '\t';
                pos = -1;
                seed = 101;
                secondTable = true;
              }
              encodedStrings = decoded;
              stringCache = new String[13];
              setKey(KeyHolder.key);
            }
}
