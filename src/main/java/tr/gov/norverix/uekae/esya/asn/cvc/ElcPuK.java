package tr.gov.norverix.uekae.esya.asn.cvc;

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

public class ElcPuK extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public static final Asn1Tag TAG = new Asn1Tag(Asn1Tag.APPL, Asn1Tag.CONS, 73);
  public Asn1OctetString oid;
  public Asn1OctetString algRef;
  public Asn1OctetString p;
  public Asn1OctetString aValue;
  public Asn1OctetString b;
  public Asn1OctetString g;
  public Asn1OctetString n;
  public Asn1OctetString q;
  public Asn1OctetString h;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded strings used by print, then registers the runtime key
  static
  {
    String[] strings = {"", "", ""};
    int count = 0;
    String packed = "";
    int length = packed.length();
    char chunkLength = '\u0003';
    int pos = -1;
    while (true)
    {
      pos++;
      char[] chars = (packed.isEmpty() ? "" : packed.substring(pos, pos + chunkLength)).toCharArray();
      int j = 0;
      while (j < chars.length)
      {
        int key;
        switch (j % 7)
        {
        case 0:
          key = 45;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 73;
          break;
        case 3:
          key = 122;
          break;
        case 4:
          key = 121;
          break;
        case 5:
          key = 75;
          break;
        default:
          key = 5;
        }
        chars[j] = (char)(chars[j] ^ (62 ^ key));
        j++;
      }
      strings[count++] = new String(chars).intern();
      if ((pos += chunkLength) >= length)
        break;
      chunkLength = packed.charAt(pos);
    }
    encodedStrings = strings;
    decodedStrings = new String[3];
    setKey(RuntimeKey.KEY);
  }

  public ElcPuK()
  {
    init();
  }

  public ElcPuK(Asn1OctetString oid, Asn1OctetString algRef, Asn1OctetString p, Asn1OctetString aValue, Asn1OctetString b, Asn1OctetString g, Asn1OctetString n, Asn1OctetString q, Asn1OctetString h)
  {
    this.oid = oid;
    this.algRef = algRef;
    this.p = p;
    this.aValue = aValue;
    this.b = b;
    this.g = g;
    this.n = n;
    this.q = q;
    this.h = h;
  }

  public ElcPuK(Asn1OctetString q)
  {
    this.q = q;
  }

  public ElcPuK(byte[] oid, byte[] algRef, byte[] p, byte[] aValue, byte[] b, byte[] g, byte[] n, byte[] q, byte[] h)
  {
    this.oid = new Asn1OctetString(oid);
    this.algRef = new Asn1OctetString(algRef);
    this.p = new Asn1OctetString(p);
    this.aValue = new Asn1OctetString(aValue);
    this.b = new Asn1OctetString(b);
    this.g = new Asn1OctetString(g);
    this.n = new Asn1OctetString(n);
    this.q = new Asn1OctetString(q);
    this.h = new Asn1OctetString(h);
  }

  public ElcPuK(byte[] q)
  {
    this.q = new Asn1OctetString(q);
  }

  public void init()
  {
    this.oid = null;
    this.algRef = null;
    this.p = null;
    this.aValue = null;
    this.b = null;
    this.g = null;
    this.n = null;
    this.q = null;
    this.h = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    String[] state = NonSelfDescCVCwithHeader.getState();
    try
    {
      if (explicit)
        implicitLength = matchTag(buffer, TAG);
    }
    catch (Asn1Exception e)
    {
      throw e;
    }
    init();
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
    IntHolder holder = new IntHolder();
    if (context.matchElemTag(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, holder, true))
    {
      int k = buffer.getByteCount();
      this.oid = new Asn1OctetString();
      this.oid.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, holder, true))
    {
      int k = buffer.getByteCount();
      this.algRef = new Asn1OctetString();
      this.algRef.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, holder, true))
    {
      int k = buffer.getByteCount();
      this.p = new Asn1OctetString();
      this.p.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, holder, true))
    {
      int k = buffer.getByteCount();
      this.aValue = new Asn1OctetString();
      this.aValue.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 3, holder, true))
    {
      int k = buffer.getByteCount();
      this.b = new Asn1OctetString();
      this.b.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 4, holder, true))
    {
      int k = buffer.getByteCount();
      this.g = new Asn1OctetString();
      this.g.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 5, holder, true))
    {
      int k = buffer.getByteCount();
      this.n = new Asn1OctetString();
      this.n.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 6, holder, true))
    {
      int k = buffer.getByteCount();
      this.q = new Asn1OctetString();
      this.q.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    else
    {
      throw new Asn1MissingRequiredException(buffer, "");
    }
    // without the shared state the element counts as missing
    if (state == null)
      throw new Asn1MissingRequiredException(buffer, "");
    if (context.matchElemTag(Asn1Tag.CTXT, Asn1Tag.PRIM, 7, holder, true))
    {
      int k = buffer.getByteCount();
      this.h = new Asn1OctetString();
      this.h.decode(buffer, false, holder.value);
      int n = buffer.getByteCount() - k;
      if ((n != holder.value) && (holder.value != Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        throw new Asn1InvalidLengthException();
    }
    if (!context.expired())
    {
      Asn1Tag tag = buffer.peekTag();
      if (tag.equals(Asn1Tag.UNIV, Asn1Tag.PRIM, 6)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 0)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 1)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 2)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 3)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 4)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 5)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 6)
          || tag.equals(Asn1Tag.CTXT, Asn1Tag.PRIM, 7))
        throw new Asn1SeqOrderException();
    }
    try
    {
      if ((explicit) && (implicitLength == Asn1BerDecodeBuffer.INDEFINITE_LENGTH))
        matchTag(buffer, Asn1Tag.EOC);
    }
    catch (Asn1Exception e)
    {
      throw e;
    }
    if (BaseASNWrapper.getState() != null)
      NonSelfDescCVCwithHeader.setState(new String[2]);
  }

  @Override
  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    String[] state = NonSelfDescCVCwithHeader.getState();
    int i = 0;
    int k;
    if (this.h != null)
    {
      k = this.h.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 7, k);
    }
    if (this.q != null)
    {
      k = this.q.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 6, k);
    }
    else
    {
      throw new Asn1MissingRequiredException("");
    }
    // without the shared state the element counts as missing
    if (state == null)
      throw new Asn1MissingRequiredException("");
    if (this.n != null)
    {
      k = this.n.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 5, k);
    }
    if (this.g != null)
    {
      k = this.g.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 4, k);
    }
    if (this.b != null)
    {
      k = this.b.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 3, k);
    }
    if (this.aValue != null)
    {
      k = this.aValue.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 2, k);
    }
    if (this.p != null)
    {
      k = this.p.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 1, k);
    }
    if (this.algRef != null)
    {
      k = this.algRef.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.CTXT, Asn1Tag.PRIM, 0, k);
    }
    if (this.oid != null)
    {
      k = this.oid.encode(buffer, false);
      i += k + buffer.encodeTagAndLength(Asn1Tag.UNIV, Asn1Tag.PRIM, 6, k);
    }
    if (explicit)
    {
      k = i;
      i += buffer.encodeTagAndLength(TAG, k);
    }
    return i;
  }

  @Override
  public void print(PrintStream out, String varName, int level)
  {
    indent(out, level);
    out.println(varName + decodeString(17581, 16466));
    if (this.oid != null)
      this.oid.print(out, decodeString(17580, 8204), level + 1);
    if (this.algRef != null)
      this.algRef.print(out, decodeString(17582, -5312), level + 1);
    if (this.p != null)
      this.p.print(out, "", level + 1);
    if (this.aValue != null)
      this.aValue.print(out, "", level + 1);
    if (this.b != null)
      this.b.print(out, "", level + 1);
    if (this.g != null)
      this.g.print(out, "", level + 1);
    if (this.n != null)
      this.n.print(out, "", level + 1);
    if (this.q != null)
      this.q.print(out, "", level + 1);
    if (this.h != null)
      this.h.print(out, "", level + 1);
    indent(out, level);
    out.println("");
  }


  private static final String decodeString(int index, int seed)
  {
    int j = 0xFFFF & (index ^ 0x44AC);
    if (decodedStrings[j] == null)
    {
      char[] chars = encodedStrings[j].toCharArray();
      int i1 = 0;
      switch (chars.length == 0 ? 0 : chars[0] & 0xFF)
      {
      case 0:
        i1 = 42;
        break;
      case 1:
        i1 = 248;
        break;
      case 2:
        i1 = 159;
        break;
      case 3:
        i1 = 182;
        break;
      case 4:
        i1 = 230;
        break;
      case 5:
        i1 = 69;
        break;
      case 6:
        i1 = 87;
        break;
      case 7:
        i1 = 31;
        break;
      case 8:
        i1 = 20;
        break;
      case 9:
        i1 = 57;
        break;
      case 10:
        i1 = 19;
        break;
      case 11:
        i1 = 3;
        break;
      case 12:
        i1 = 67;
        break;
      case 13:
        i1 = 172;
        break;
      case 14:
        i1 = 194;
        break;
      case 15:
        i1 = 202;
        break;
      case 16:
        i1 = 71;
        break;
      case 17:
        i1 = 27;
        break;
      case 18:
        i1 = 123;
        break;
      case 19:
        i1 = 217;
        break;
      case 20:
        i1 = 242;
        break;
      case 21:
        i1 = 152;
        break;
      case 22:
        i1 = 90;
        break;
      case 23:
        i1 = 49;
        break;
      case 24:
        i1 = 46;
        break;
      case 25:
        i1 = 50;
        break;
      case 26:
        i1 = 135;
        break;
      case 27:
        i1 = 26;
        break;
      case 28:
        i1 = 223;
        break;
      case 29:
        i1 = 30;
        break;
      case 30:
        i1 = 25;
        break;
      case 31:
        i1 = 37;
        break;
      case 32:
        i1 = 177;
        break;
      case 33:
        i1 = 197;
        break;
      case 34:
        i1 = 74;
        break;
      case 35:
        i1 = 151;
        break;
      case 36:
        i1 = 146;
        break;
      case 37:
        i1 = 209;
        break;
      case 38:
        i1 = 163;
        break;
      case 39:
        i1 = 243;
        break;
      case 40:
        i1 = 4;
        break;
      case 41:
        i1 = 208;
        break;
      case 42:
        i1 = 196;
        break;
      case 43:
        i1 = 246;
        break;
      case 44:
        i1 = 78;
        break;
      case 45:
        i1 = 171;
        break;
      case 46:
        i1 = 255;
        break;
      case 47:
        i1 = 179;
        break;
      case 48:
        i1 = 109;
        break;
      case 49:
        i1 = 191;
        break;
      case 50:
        i1 = 100;
        break;
      case 51:
        i1 = 97;
        break;
      case 52:
        i1 = 165;
        break;
      case 53:
        i1 = 113;
        break;
      case 54:
        i1 = 132;
        break;
      case 55:
        i1 = 13;
        break;
      case 56:
        i1 = 99;
        break;
      case 57:
        i1 = 33;
        break;
      case 58:
        i1 = 210;
        break;
      case 59:
        i1 = 21;
        break;
      case 60:
        i1 = 91;
        break;
      case 61:
        i1 = 108;
        break;
      case 62:
        i1 = 234;
        break;
      case 63:
        i1 = 7;
        break;
      case 64:
        i1 = 88;
        break;
      case 65:
        i1 = 130;
        break;
      case 66:
        i1 = 8;
        break;
      case 67:
        i1 = 95;
        break;
      case 68:
        i1 = 222;
        break;
      case 69:
        i1 = 15;
        break;
      case 70:
        i1 = 157;
        break;
      case 71:
        i1 = 5;
        break;
      case 72:
        i1 = 112;
        break;
      case 73:
        i1 = 118;
        break;
      case 74:
        i1 = 65;
        break;
      case 75:
        i1 = 60;
        break;
      case 76:
        i1 = 82;
        break;
      case 77:
        i1 = 55;
        break;
      case 78:
        i1 = 161;
        break;
      case 79:
        i1 = 111;
        break;
      case 80:
        i1 = 226;
        break;
      case 81:
        i1 = 85;
        break;
      case 82:
        i1 = 53;
        break;
      case 83:
        i1 = 247;
        break;
      case 84:
        i1 = 28;
        break;
      case 85:
        i1 = 229;
        break;
      case 86:
        i1 = 40;
        break;
      case 87:
        i1 = 119;
        break;
      case 88:
        i1 = 195;
        break;
      case 89:
        i1 = 129;
        break;
      case 90:
        i1 = 204;
        break;
      case 91:
        i1 = 236;
        break;
      case 92:
        i1 = 121;
        break;
      case 93:
        i1 = 220;
        break;
      case 94:
        i1 = 185;
        break;
      case 95:
        i1 = 1;
        break;
      case 96:
        i1 = 86;
        break;
      case 97:
        i1 = 92;
        break;
      case 98:
        i1 = 144;
        break;
      case 99:
        i1 = 101;
        break;
      case 100:
        i1 = 147;
        break;
      case 101:
        i1 = 96;
        break;
      case 102:
        i1 = 72;
        break;
      case 103:
        i1 = 162;
        break;
      case 104:
        i1 = 51;
        break;
      case 105:
        i1 = 183;
        break;
      case 106:
        i1 = 39;
        break;
      case 107:
        i1 = 126;
        break;
      case 108:
        i1 = 122;
        break;
      case 109:
        i1 = 11;
        break;
      case 110:
        i1 = 168;
        break;
      case 111:
        i1 = 47;
        break;
      case 112:
        i1 = 44;
        break;
      case 113:
        i1 = 106;
        break;
      case 114:
        i1 = 180;
        break;
      case 115:
        i1 = 207;
        break;
      case 116:
        i1 = 176;
        break;
      case 117:
        i1 = 103;
        break;
      case 118:
        i1 = 186;
        break;
      case 119:
        i1 = 32;
        break;
      case 120:
        i1 = 225;
        break;
      case 121:
        i1 = 102;
        break;
      case 122:
        i1 = 218;
        break;
      case 123:
        i1 = 193;
        break;
      case 124:
        i1 = 6;
        break;
      case 125:
        i1 = 104;
        break;
      case 126:
        i1 = 12;
        break;
      case 127:
        i1 = 184;
        break;
      case 128:
        i1 = 241;
        break;
      case 129:
        i1 = 73;
        break;
      case 130:
        i1 = 120;
        break;
      case 131:
        i1 = 143;
        break;
      case 132:
        i1 = 173;
        break;
      case 133:
        i1 = 235;
        break;
      case 134:
        i1 = 79;
        break;
      case 135:
        i1 = 231;
        break;
      case 136:
        i1 = 228;
        break;
      case 137:
        i1 = 94;
        break;
      case 138:
        i1 = 167;
        break;
      case 139:
        i1 = 45;
        break;
      case 140:
        i1 = 58;
        break;
      case 141:
        i1 = 68;
        break;
      case 142:
        i1 = 105;
        break;
      case 143:
        i1 = 43;
        break;
      case 144:
        i1 = 156;
        break;
      case 145:
        i1 = 125;
        break;
      case 146:
        i1 = 14;
        break;
      case 147:
        i1 = 169;
        break;
      case 148:
        i1 = 211;
        break;
      case 149:
        i1 = 63;
        break;
      case 150:
        i1 = 150;
        break;
      case 151:
        i1 = 192;
        break;
      case 152:
        i1 = 160;
        break;
      case 153:
        i1 = 59;
        break;
      case 154:
        i1 = 116;
        break;
      case 155:
        i1 = 84;
        break;
      case 156:
        i1 = 214;
        break;
      case 157:
        i1 = 38;
        break;
      case 158:
        i1 = 212;
        break;
      case 159:
        i1 = 158;
        break;
      case 160:
        i1 = 64;
        break;
      case 161:
        i1 = 52;
        break;
      case 162:
        i1 = 41;
        break;
      case 163:
        i1 = 154;
        break;
      case 164:
        i1 = 149;
        break;
      case 165:
        i1 = 224;
        break;
      case 166:
        i1 = 16;
        break;
      case 167:
        i1 = 213;
        break;
      case 168:
        i1 = 233;
        break;
      case 169:
        i1 = 77;
        break;
      case 170:
        i1 = 114;
        break;
      case 171:
        i1 = 221;
        break;
      case 172:
        i1 = 24;
        break;
      case 173:
        i1 = 81;
        break;
      case 174:
        i1 = 215;
        break;
      case 175:
        i1 = 0;
        break;
      case 176:
        i1 = 199;
        break;
      case 177:
        i1 = 249;
        break;
      case 178:
        i1 = 66;
        break;
      case 179:
        i1 = 76;
        break;
      case 180:
        i1 = 206;
        break;
      case 181:
        i1 = 107;
        break;
      case 182:
        i1 = 145;
        break;
      case 183:
        i1 = 98;
        break;
      case 184:
        i1 = 244;
        break;
      case 185:
        i1 = 70;
        break;
      case 186:
        i1 = 34;
        break;
      case 187:
        i1 = 10;
        break;
      case 188:
        i1 = 252;
        break;
      case 189:
        i1 = 48;
        break;
      case 190:
        i1 = 2;
        break;
      case 191:
        i1 = 139;
        break;
      case 192:
        i1 = 133;
        break;
      case 193:
        i1 = 17;
        break;
      case 194:
        i1 = 205;
        break;
      case 195:
        i1 = 29;
        break;
      case 196:
        i1 = 23;
        break;
      case 197:
        i1 = 198;
        break;
      case 198:
        i1 = 127;
        break;
      case 199:
        i1 = 128;
        break;
      case 200:
        i1 = 137;
        break;
      case 201:
        i1 = 9;
        break;
      case 202:
        i1 = 170;
        break;
      case 203:
        i1 = 187;
        break;
      case 204:
        i1 = 238;
        break;
      case 205:
        i1 = 153;
        break;
      case 206:
        i1 = 239;
        break;
      case 207:
        i1 = 166;
        break;
      case 208:
        i1 = 227;
        break;
      case 209:
        i1 = 18;
        break;
      case 210:
        i1 = 253;
        break;
      case 211:
        i1 = 203;
        break;
      case 212:
        i1 = 251;
        break;
      case 213:
        i1 = 232;
        break;
      case 214:
        i1 = 164;
        break;
      case 215:
        i1 = 178;
        break;
      case 216:
        i1 = 22;
        break;
      case 217:
        i1 = 142;
        break;
      case 218:
        i1 = 181;
        break;
      case 219:
        i1 = 54;
        break;
      case 220:
        i1 = 93;
        break;
      case 221:
        i1 = 138;
        break;
      case 222:
        i1 = 175;
        break;
      case 223:
        i1 = 250;
        break;
      case 224:
        i1 = 110;
        break;
      case 225:
        i1 = 216;
        break;
      case 226:
        i1 = 83;
        break;
      case 227:
        i1 = 35;
        break;
      case 228:
        i1 = 219;
        break;
      case 229:
        i1 = 124;
        break;
      case 230:
        i1 = 140;
        break;
      case 231:
        i1 = 141;
        break;
      case 232:
        i1 = 131;
        break;
      case 233:
        i1 = 56;
        break;
      case 234:
        i1 = 254;
        break;
      case 235:
        i1 = 237;
        break;
      case 236:
        i1 = 188;
        break;
      case 237:
        i1 = 174;
        break;
      case 238:
        i1 = 89;
        break;
      case 239:
        i1 = 62;
        break;
      case 240:
        i1 = 189;
        break;
      case 241:
        i1 = 36;
        break;
      case 242:
        i1 = 155;
        break;
      case 243:
        i1 = 134;
        break;
      case 244:
        i1 = 117;
        break;
      case 245:
        i1 = 201;
        break;
      case 246:
        i1 = 136;
        break;
      case 247:
        i1 = 245;
        break;
      case 248:
        i1 = 200;
        break;
      case 249:
        i1 = 75;
        break;
      case 250:
        i1 = 115;
        break;
      case 251:
        i1 = 190;
        break;
      case 252:
        i1 = 80;
        break;
      case 253:
        i1 = 61;
        break;
      case 254:
        i1 = 240;
        break;
      default:
        i1 = 148;
      }
      int i3 = i1;
      int i2 = (seed & 0xFF) - i3;
      if (i2 < 0)
        i2 += 256;
      int n = ((seed & 0xFFFF) >>> 8) - i3;
      if (n < 0)
        n += 256;
      for (int i4 = 0; i4 < chars.length; i4++)
      {
        if (i4 % 2 == 0)
        {
          chars[i4] = (char)(chars[i4] ^ i2);
          i2 = ((i2 >>> 3 | i2 << 5) ^ chars[i4]) & 0xFF;
        }
        else
        {
          chars[i4] = (char)(chars[i4] ^ n);
          n = ((n >>> 3 | n << 5) ^ chars[i4]) & 0xFF;
        }
      }
      decodedStrings[j] = new String(chars).intern();
    }
    return decodedStrings[j];
  }
}
