package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class TBSCertList extends Asn1Type {

  private static final long serialVersionUID = 55L;
  public Version version;
  public AlgorithmIdentifier signature;
  public Name issuer;
  public Time thisUpdate;
  public Time nextUpdate;
  public _SeqOfTBSCertList_revokedCertificates_element revokedCertificates;
  public Extensions crlExtensions;

  public TBSCertList() {
    init();
  }

  public TBSCertList(Version version_,
                     AlgorithmIdentifier signature_,
                     Name issuer_,
                     Time thisUpdate_,
                     Time nextUpdate_,
                     _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_,
                     Extensions crlExtensions_) {
    this.version = version_;
    this.signature = signature_;
    this.issuer = issuer_;
    this.thisUpdate = thisUpdate_;
    this.nextUpdate = nextUpdate_;
    this.revokedCertificates = revokedCertificates_;
    this.crlExtensions = crlExtensions_;
  }

  public TBSCertList(AlgorithmIdentifier signature_,
                     Name issuer_,
                     Time thisUpdate_) {
    this.signature = signature_;
    this.issuer = issuer_;
    this.thisUpdate = thisUpdate_;
  }

  public TBSCertList(long version_,
                     AlgorithmIdentifier signature_,
                     Name issuer_,
                     Time thisUpdate_,
                     Time nextUpdate_,
                     _SeqOfTBSCertList_revokedCertificates_element revokedCertificates_,
                     Extensions crlExtensions_) {
    this.version = new Version(version_);
    this.signature = signature_;
    this.issuer = issuer_;
    this.thisUpdate = thisUpdate_;
    this.nextUpdate = nextUpdate_;
    this.revokedCertificates = revokedCertificates_;
    this.crlExtensions = crlExtensions_;
  }

  public void init() {
    this.version = null;
    this.signature = null;
    this.issuer = null;
    this.thisUpdate = null;
    this.nextUpdate = null;
    this.revokedCertificates = null;
    this.crlExtensions = null;
  }

  @Override
  public boolean equals(Object obj) {
    try {
      if(this == obj) {
        return true;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(!(obj instanceof TBSCertList)) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    TBSCertList other = (TBSCertList)obj;

    try {
      if(this.version != null) {
        if(!this.version.equals(other.version)) {
          return false;
        }
      } else if(other.version != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.signature != null) {
        if(!this.signature.equals(other.signature)) {
          return false;
        }
      } else if(other.signature != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.issuer != null) {
        if(!this.issuer.equals(other.issuer)) {
          return false;
        }
      } else if(other.issuer != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.thisUpdate != null) {
        if(!this.thisUpdate.equals(other.thisUpdate)) {
          return false;
        }
      } else if(other.thisUpdate != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.nextUpdate != null) {
        if(!this.nextUpdate.equals(other.nextUpdate)) {
          return false;
        }
      } else if(other.nextUpdate != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.revokedCertificates != null) {
        if(!this.revokedCertificates.equals(other.revokedCertificates)) {
          return false;
        }
      } else if(other.revokedCertificates != null) {
        return false;
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if(this.crlExtensions != null) {
        if(!this.crlExtensions.equals(other.crlExtensions)) {
          return false;
        }
      } else if(other.crlExtensions != null) {
        return false;
      }

      return true;
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    if(this.version != null) {
      result = 31 * result + this.version.hashCode();
    }

    if(this.signature != null) {
      result = 31 * result + this.signature.hashCode();
    }

    if(this.issuer != null) {
      result = 31 * result + this.issuer.hashCode();
    }

    if(this.thisUpdate != null) {
      result = 31 * result + this.thisUpdate.hashCode();
    }

    if(this.nextUpdate != null) {
      result = 31 * result + this.nextUpdate.hashCode();
    }

    if(this.revokedCertificates != null) {
      result = 31 * result + this.revokedCertificates.hashCode();
    }

    if(this.crlExtensions != null) {
      result = 31 * result + this.crlExtensions.hashCode();
    }

    return result;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
    BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrapperArray();

    try {
      if(explicit) {
        implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    int length = implicitLength;
    this.init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
    IntHolder elemLength = new IntHolder();

    try {
      if(context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 2, elemLength, false)) {
        this.version = new Version();
        this.version.decode(buffer, true, elemLength.value);
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    // Required elements are also reported missing while the shared wrapper array is unset.
    try {
      if(!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLength, false)) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4384,32204));
      }
      this.signature = new AlgorithmIdentifier();
      this.signature.decode(buffer, true, elemLength.value);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4384,32204));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(!context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLength, false)) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4389,-15794));
      }
      this.issuer = new Name();
      this.issuer.decode(buffer, true, elemLength.value);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4389,-15794));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(context.expired()) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4399,-28879));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    Asn1Tag tag = buffer.peekTag();

    try {
      if(!tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 23) && !tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4399,-28879));
      }
      this.thisUpdate = new Time();
      this.thisUpdate.decode(buffer, true, elemLength.value);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(buffer, decodeString(4399,-28879));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(!context.expired()) {
        tag = buffer.peekTag();
        if(tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 23) || tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 24)) {
          this.nextUpdate = new Time();
          this.nextUpdate.decode(buffer, true, elemLength.value);
        }
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.CONS, 16, elemLength, false)) {
        this.revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element();
        this.revokedCertificates.decode(buffer, true, elemLength.value);
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.CONS, 0, elemLength, true)) {
        int byteCount = buffer.getByteCount();
        this.crlExtensions = new Extensions();
        this.crlExtensions.decode(buffer, true, elemLength.value);
        int decodedLength = buffer.getByteCount() - byteCount;
        if(decodedLength != elemLength.value && elemLength.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH) {
          throw new Asn1InvalidLengthException();
        }
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(!context.expired()) {
        tag = buffer.peekTag();
        if(tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 2) || tag.equals(Asn1Tag.UNIV, Asn1Tag.CONS, 16) || tag.equals(Asn1Tag.CTXT, Asn1Tag.CONS, 0)) {
          throw new Asn1SeqOrderException();
        }
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(BaseASNWrapper.getMarker() != null) {
        AlgorithmIdentifier.setWrapperArray(new BaseASNWrapper[2]);
        return;
      }
    } catch (Asn1Exception e) {
      throw e;
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
    BaseASNWrapper[] wrappers = AlgorithmIdentifier.getWrapperArray();
    int len = 0;

    if(this.crlExtensions != null) {
      int extensionsLength = this.crlExtensions.encode(buffer, true);
      len += extensionsLength + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.CONS, 0, extensionsLength);
    }

    if(this.revokedCertificates != null) {
      len += this.revokedCertificates.encode(buffer, true);
    }

    if(this.nextUpdate != null) {
      len += this.nextUpdate.encode(buffer, true);
    }

    // Required elements are also reported missing while the shared wrapper array is unset.
    try {
      if(this.thisUpdate == null) {
        throw new Asn1MissingRequiredException(decodeString(4385,-19904));
      }
      len += this.thisUpdate.encode(buffer, true);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(decodeString(4385,-19904));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(this.issuer == null) {
        throw new Asn1MissingRequiredException(decodeString(4386,275));
      }
      len += this.issuer.encode(buffer, true);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(decodeString(4386,275));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    try {
      if(this.signature == null) {
        throw new Asn1MissingRequiredException(decodeString(4398,13791));
      }
      len += this.signature.encode(buffer, true);
      if(wrappers == null) {
        throw new Asn1MissingRequiredException(decodeString(4398,13791));
      }
    } catch (Asn1Exception e) {
      throw e;
    }

    if(this.version != null) {
      len += this.version.encode(buffer, true);
    }

    if(explicit) {
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
    }

    return len;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {
    try {
      indent(_out, _level);
      _out.println(_varName + decodeString(4396,6802));
      if(this.version != null) {
        this.version.print(_out, decodeString(4390,11785), _level + 1);
      }

      if(this.signature != null) {
        this.signature.print(_out, decodeString(4384,32204), _level + 1);
      }

      if(this.issuer != null) {
        this.issuer.print(_out, decodeString(4389,-15794), _level + 1);
      }

      if(this.thisUpdate != null) {
        this.thisUpdate.print(_out, decodeString(4399,-28879), _level + 1);
      }

      if(this.nextUpdate != null) {
        this.nextUpdate.print(_out, decodeString(4387,-31615), _level + 1);
      }

      if(this.revokedCertificates != null) {
        this.revokedCertificates.print(_out, decodeString(4391,11000), _level + 1);
      }

      if(this.crlExtensions != null) {
        this.crlExtensions.print(_out, decodeString(4388,31389), _level + 1);
      }

      indent(_out, _level);
      _out.println("");
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }
  }


  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table read by decodeString and registers the runtime key.
  static {
    String[] strings = {"", "", "", "", "", "", "", "", "", "", ""};
    int count = 0;
    String string = "";
    int length = "".length();
    char chunkLength = '\u0007';
    int pos = -1;
    int start = 49;
    boolean lastBlock = false;

    while(true) {
      pos++;
      char[] work = (string.isEmpty() ? "" : string.substring(pos, pos + chunkLength)).toCharArray();
      int k = 0;
      while(k < work.length) {
        int mask;
        switch(k % 7) {
        case 0:
          mask = 60;
          break;
        case 1:
          mask = 26;
          break;
        case 2:
          mask = 62;
          break;
        case 3:
          mask = 107;
          break;
        case 4:
          mask = 39;
          break;
        case 5:
          mask = 7;
          break;
        default:
          mask = 91;
        }
        work[k] = (char)(work[k] ^ (start ^ mask));
        k++;
      }

      strings[count++] = (new String(work)).intern();
      pos += chunkLength;
      if(pos < length) {
        chunkLength = string.charAt(pos);
        continue;
      }

      if(lastBlock) {
        break;
      }

      string = "";
      length = "".length();
      chunkLength = '\n';
      pos = -1;
      start = 3;
      lastBlock = true;
    }

    encodedStrings = strings;
    decodedStrings = new String[11];
    setKey(RuntimeKey.key);
  }

  private static String decodeString(int ikey, int start) {
    int key = (ikey ^ 4390) & '\uffff';
    if(decodedStrings[key] == null) {
      char[] work = encodedStrings[key].toCharArray();
      int result = 0;
      switch(work.length == 0 ? 0 : work[0] & 255) {
      case 0:
        result = 174;
        break;
      case 1:
        result = 48;
        break;
      case 2:
        result = 119;
        break;
      case 3:
        result = 53;
        break;
      case 4:
        result = 137;
        break;
      case 5:
        result = 193;
        break;
      case 6:
        result = 31;
        break;
      case 7:
        result = 107;
        break;
      case 8:
        result = 130;
        break;
      case 9:
        result = 227;
        break;
      case 10:
        result = 71;
        break;
      case 11:
        result = 105;
        break;
      case 12:
        result = 169;
        break;
      case 13:
        result = 138;
        break;
      case 14:
        result = 161;
        break;
      case 15:
        result = 140;
        break;
      case 16:
        result = 228;
        break;
      case 17:
        result = 189;
        break;
      case 18:
        result = 220;
        break;
      case 19:
        result = 124;
        break;
      case 20:
        result = 224;
        break;
      case 21:
        result = 240;
        break;
      case 22:
        result = 170;
        break;
      case 23:
        result = 254;
        break;
      case 24:
        result = 136;
        break;
      case 25:
        result = 7;
        break;
      case 26:
        result = 166;
        break;
      case 27:
        result = 128;
        break;
      case 28:
        result = 135;
        break;
      case 29:
        result = 149;
        break;
      case 30:
        result = 82;
        break;
      case 31:
        result = 196;
        break;
      case 32:
        result = 241;
        break;
      case 33:
        result = 111;
        break;
      case 34:
        result = 51;
        break;
      case 35:
        result = 15;
        break;
      case 36:
        result = 122;
        break;
      case 37:
        result = 84;
        break;
      case 38:
        result = 44;
        break;
      case 39:
        result = 211;
        break;
      case 40:
        result = 114;
        break;
      case 41:
        result = 255;
        break;
      case 42:
        result = 131;
        break;
      case 43:
        result = 201;
        break;
      case 44:
        result = 246;
        break;
      case 45:
        result = 12;
        break;
      case 46:
        result = 17;
        break;
      case 47:
        result = 207;
        break;
      case 48:
        result = 29;
        break;
      case 49:
        result = 42;
        break;
      case 50:
        result = 194;
        break;
      case 51:
        result = 36;
        break;
      case 52:
        result = 40;
        break;
      case 53:
        result = 13;
        break;
      case 54:
        result = 247;
        break;
      case 55:
        result = 238;
        break;
      case 56:
        result = 226;
        break;
      case 57:
        result = 163;
        break;
      case 58:
        result = 148;
        break;
      case 59:
        result = 208;
        break;
      case 60:
        result = 219;
        break;
      case 61:
        result = 181;
        break;
      case 62:
        result = 56;
        break;
      case 63:
        result = 14;
        break;
      case 64:
        result = 244;
        break;
      case 65:
        result = 74;
        break;
      case 66:
        result = 0;
        break;
      case 67:
        result = 16;
        break;
      case 68:
        result = 32;
        break;
      case 69:
        result = 89;
        break;
      case 70:
        result = 10;
        break;
      case 71:
        result = 19;
        break;
      case 72:
        result = 3;
        break;
      case 73:
        result = 230;
        break;
      case 74:
        result = 100;
        break;
      case 75:
        result = 210;
        break;
      case 76:
        result = 103;
        break;
      case 77:
        result = 168;
        break;
      case 78:
        result = 21;
        break;
      case 79:
        result = 96;
        break;
      case 80:
        result = 94;
        break;
      case 81:
        result = 231;
        break;
      case 82:
        result = 77;
        break;
      case 83:
        result = 1;
        break;
      case 84:
        result = 184;
        break;
      case 85:
        result = 159;
        break;
      case 86:
        result = 248;
        break;
      case 87:
        result = 164;
        break;
      case 88:
        result = 144;
        break;
      case 89:
        result = 80;
        break;
      case 90:
        result = 154;
        break;
      case 91:
        result = 57;
        break;
      case 92:
        result = 78;
        break;
      case 93:
        result = 70;
        break;
      case 94:
        result = 112;
        break;
      case 95:
        result = 49;
        break;
      case 96:
        result = 9;
        break;
      case 97:
        result = 216;
        break;
      case 98:
        result = 179;
        break;
      case 99:
        result = 106;
        break;
      case 100:
        result = 113;
        break;
      case 101:
        result = 73;
        break;
      case 102:
        result = 192;
        break;
      case 103:
        result = 129;
        break;
      case 104:
        result = 101;
        break;
      case 105:
        result = 236;
        break;
      case 106:
        result = 18;
        break;
      case 107:
        result = 46;
        break;
      case 108:
        result = 145;
        break;
      case 109:
        result = 69;
        break;
      case 110:
        result = 133;
        break;
      case 111:
        result = 186;
        break;
      case 112:
        result = 176;
        break;
      case 113:
        result = 86;
        break;
      case 114:
        result = 60;
        break;
      case 115:
        result = 97;
        break;
      case 116:
        result = 242;
        break;
      case 117:
        result = 142;
        break;
      case 118:
        result = 72;
        break;
      case 119:
        result = 173;
        break;
      case 120:
        result = 79;
        break;
      case 121:
        result = 222;
        break;
      case 122:
        result = 5;
        break;
      case 123:
        result = 203;
        break;
      case 124:
        result = 104;
        break;
      case 125:
        result = 233;
        break;
      case 126:
        result = 115;
        break;
      case 127:
        result = 64;
        break;
      case 128:
        result = 25;
        break;
      case 129:
        result = 152;
        break;
      case 130:
        result = 39;
        break;
      case 131:
        result = 214;
        break;
      case 132:
        result = 109;
        break;
      case 133:
        result = 178;
        break;
      case 134:
        result = 199;
        break;
      case 135:
        result = 213;
        break;
      case 136:
        result = 68;
        break;
      case 137:
        result = 232;
        break;
      case 138:
        result = 202;
        break;
      case 139:
        result = 23;
        break;
      case 140:
        result = 47;
        break;
      case 141:
        result = 62;
        break;
      case 142:
        result = 150;
        break;
      case 143:
        result = 218;
        break;
      case 144:
        result = 153;
        break;
      case 145:
        result = 87;
        break;
      case 146:
        result = 200;
        break;
      case 147:
        result = 30;
        break;
      case 148:
        result = 253;
        break;
      case 149:
        result = 37;
        break;
      case 150:
        result = 20;
        break;
      case 151:
        result = 157;
        break;
      case 152:
        result = 172;
        break;
      case 153:
        result = 52;
        break;
      case 154:
        result = 141;
        break;
      case 155:
        result = 63;
        break;
      case 156:
        result = 162;
        break;
      case 157:
        result = 58;
        break;
      case 158:
        result = 183;
        break;
      case 159:
        result = 117;
        break;
      case 160:
        result = 146;
        break;
      case 161:
        result = 206;
        break;
      case 162:
        result = 59;
        break;
      case 163:
        result = 155;
        break;
      case 164:
        result = 11;
        break;
      case 165:
        result = 134;
        break;
      case 166:
        result = 243;
        break;
      case 167:
        result = 116;
        break;
      case 168:
        result = 215;
        break;
      case 169:
        result = 118;
        break;
      case 170:
        result = 108;
        break;
      case 171:
        result = 90;
        break;
      case 172:
        result = 151;
        break;
      case 173:
        result = 85;
        break;
      case 174:
        result = 139;
        break;
      case 175:
        result = 4;
        break;
      case 176:
        result = 229;
        break;
      case 177:
        result = 191;
        break;
      case 178:
        result = 24;
        break;
      case 179:
        result = 205;
        break;
      case 180:
        result = 123;
        break;
      case 181:
        result = 158;
        break;
      case 182:
        result = 83;
        break;
      case 183:
        result = 61;
        break;
      case 184:
        result = 2;
        break;
      case 185:
        result = 177;
        break;
      case 186:
        result = 188;
        break;
      case 187:
        result = 180;
        break;
      case 188:
        result = 98;
        break;
      case 189:
        result = 33;
        break;
      case 190:
        result = 8;
        break;
      case 191:
        result = 45;
        break;
      case 192:
        result = 252;
        break;
      case 193:
        result = 235;
        break;
      case 194:
        result = 50;
        break;
      case 195:
        result = 121;
        break;
      case 196:
        result = 93;
        break;
      case 197:
        result = 165;
        break;
      case 198:
        result = 237;
        break;
      case 199:
        result = 75;
        break;
      case 200:
        result = 95;
        break;
      case 201:
        result = 66;
        break;
      case 202:
        result = 41;
        break;
      case 203:
        result = 190;
        break;
      case 204:
        result = 212;
        break;
      case 205:
        result = 195;
        break;
      case 206:
        result = 102;
        break;
      case 207:
        result = 65;
        break;
      case 208:
        result = 26;
        break;
      case 209:
        result = 67;
        break;
      case 210:
        result = 88;
        break;
      case 211:
        result = 217;
        break;
      case 212:
        result = 239;
        break;
      case 213:
        result = 27;
        break;
      case 214:
        result = 143;
        break;
      case 215:
        result = 28;
        break;
      case 216:
        result = 125;
        break;
      case 217:
        result = 120;
        break;
      case 218:
        result = 250;
        break;
      case 219:
        result = 38;
        break;
      case 220:
        result = 182;
        break;
      case 221:
        result = 197;
        break;
      case 222:
        result = 204;
        break;
      case 223:
        result = 234;
        break;
      case 224:
        result = 76;
        break;
      case 225:
        result = 132;
        break;
      case 226:
        result = 6;
        break;
      case 227:
        result = 225;
        break;
      case 228:
        result = 91;
        break;
      case 229:
        result = 251;
        break;
      case 230:
        result = 55;
        break;
      case 231:
        result = 147;
        break;
      case 232:
        result = 43;
        break;
      case 233:
        result = 175;
        break;
      case 234:
        result = 185;
        break;
      case 235:
        result = 249;
        break;
      case 236:
        result = 160;
        break;
      case 237:
        result = 110;
        break;
      case 238:
        result = 54;
        break;
      case 239:
        result = 99;
        break;
      case 240:
        result = 223;
        break;
      case 241:
        result = 167;
        break;
      case 242:
        result = 156;
        break;
      case 243:
        result = 81;
        break;
      case 244:
        result = 245;
        break;
      case 245:
        result = 22;
        break;
      case 246:
        result = 198;
        break;
      case 247:
        result = 171;
        break;
      case 248:
        result = 209;
        break;
      case 249:
        result = 221;
        break;
      case 250:
        result = 187;
        break;
      case 251:
        result = 34;
        break;
      case 252:
        result = 126;
        break;
      case 253:
        result = 127;
        break;
      case 254:
        result = 92;
        break;
      default:
        result = 35;
      }

      int evenKey = (start & 255) - result;
      if(evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((start & '\uffff') >>> 8) - result;
      if(oddKey < 0) {
        oddKey += 256;
      }

      for(int i = 0; i < work.length; ++i) {
        if(i % 2 == 0) {
          work[i] = (char)(work[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ work[i]) & 255;
        } else {
          work[i] = (char)(work[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ work[i]) & 255;
        }
      }

      decodedStrings[key] = (new String(work)).intern();
    }

    return decodedStrings[key];
  }
}
