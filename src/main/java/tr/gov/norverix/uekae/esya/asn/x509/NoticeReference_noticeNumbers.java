/*
 * Holds noticeNumbers as an array of ASN.1 INTEGER values, BER-encoded as a SEQUENCE OF INTEGER.
 * The public elements array is the only state: decode replaces it, and every other method reads
 * it. Decoding reads integers until the enclosing length is used up. Encoding writes them last to
 * first, then optionally adds the SEQUENCE tag and length.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;
import java.util.LinkedList;

public class NoticeReference_noticeNumbers extends Asn1Type {

  private static final long serialVersionUID = 55L;

  static {
    setKey(EncodingKeys.NOTICE_NUMBERS);
  }

  public Asn1Integer elements[];

  public NoticeReference_noticeNumbers () {
    elements = null;
  }

  /**
   * Each slot starts out null and must be set before encode or print is called.
   */
  public NoticeReference_noticeNumbers (int size) {
    elements = new Asn1Integer[size];
  }

  /**
   * The given array is kept, not copied, so later changes to it show here.
   */
  public NoticeReference_noticeNumbers (Asn1Integer[] elements_) {
    elements = elements_;
  }

  @Override
  public int getLength() {
    return elements.length;
  }

@Override
public boolean equals(Object other) {

        if (this == other)
            return true;
        if (! (other instanceof NoticeReference_noticeNumbers))
            return false;
        NoticeReference_noticeNumbers that_ =
          (NoticeReference_noticeNumbers) other;

        // Two null arrays count as equal, while one null and one non-null do not.
        if (this.elements == null && that_.elements != null)
            return false;

        if (this.elements != null && that_.elements == null)
            return false;

        if (this.elements == null && that_.elements == null)
            return true;

        if (this.elements.length != that_.elements.length)
            return false;

        // A position that is null in both arrays matches; otherwise elements are compared with
        // equals.
        for (int i_ = 0; i_ < this.elements.length; i_++) {
            if (this.elements[i_] == null && that_.elements[i_] != null)
                return false;
            if (that_.elements[i_] == null && this.elements[i_] != null)
                return false;
            if (that_.elements[i_] == null && this.elements[i_] == null)
                ;
            else
            if (! this.elements[i_].equals(that_.elements[i_]))
                return false;
        }
        return true;
}

  @Override
  public int hashCode()
  {
        // Null slots add nothing; e.g. elements {a, b} give 31 * (31 + a.hashCode()) +
        // b.hashCode(), and a null array gives 1.
        int hash_ = 1;
        if (elements != null) {
            for (int i_ = 0; i_ < elements.length; i_++) {
 if (elements[i_] != null)
          hash_ = 31 * hash_ + elements[i_].hashCode();
      }
    }
        return hash_;
  }

  @Override
  public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int len)
    throws Asn1Exception, java.io.IOException {
        // When explicit, the SEQUENCE tag is consumed and len becomes its content length;
        // otherwise the caller's len is used.
        if (explicit)
            len = matchTag (buf, Asn1Tag.SEQUENCE);
     
        LinkedList list = new LinkedList ();
        Asn1BerDecodeContext context =
          new Asn1BerDecodeContext (buf, len);

        // Each element carries its own INTEGER tag; the loop stops once len bytes are consumed.
        while (! context.expired ()) {
            Asn1Integer element = new Asn1Integer ();
            element.decode (buf, true, 0);
            list.add (element);
        }
        elements = new Asn1Integer[list.size ()];
        list.toArray (elements);
  }

  @Override
  public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
    throws Asn1Exception {
        int totalLen = 0;

        // Last to first because the buffer fills from its end, so the bytes come out in array
        // order.
        for (int i = elements.length - 1; i >= 0; i--) {
            totalLen += elements[i].encode (buf, true);
        }

        if (explicit) {
            // Written after the content for the same reason, covering totalLen bytes.
            totalLen += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, totalLen);
        }

        return totalLen;
  }

  @Override
  public void print (PrintStream out, String varName, int level)
  {
    if (elements != null) {
      for (int i = 0; i < elements.length; i++) {
        // Each element is labelled with its index, e.g. name[0].
        String varname = varName + "[" + i + "]";
        elements[i].print (out, varname, level);
      }
    }
  }

}
