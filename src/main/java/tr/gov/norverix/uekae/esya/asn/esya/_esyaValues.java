/*
 * Holds object identifiers as int arrays of arcs, grouped by shared prefixes, plus one static
 * on/off flag that starts out true when the class loads and can be read or changed through the
 * static accessors.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

public class _esyaValues
{
    /**
     * Each identifier spells out its full arc list instead of building on its parent: id_esya is
     * id_uekae plus 10, id_servisler adds 1, and the service identifiers add 1 through 14.
     * Changing a prefix means editing every array that repeats it.
     */
    public static final int[] id_uekae = { 1, 3, 6, 1, 4, 1, 11311 };
    public static final int[] id_esya = { 1, 3, 6, 1, 4, 1, 11311, 10 };
    public static final int[] id_servisler = { 1, 3, 6, 1, 4, 1, 11311, 10, 1 };
    public static final int[] id_refno = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 1 };
    public static final int[] id_kartSeriNo = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 2 };
    public static final int[] id_kartUreticiNo = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 3 };
    public static final int[] id_sablonNo = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 4 };
    public static final int[] id_sertTalepNo = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 5 };
    public static final int[] id_siparisDetayNo = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 6 };
    public static final int[] id_cvcSablonTipi = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 7 };
    public static final int[] id_cmpResponseWaitTime = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 8 };
    public static final int[] id_cmpYeniSertifikaDurumu = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 9 };
    public static final int[] id_cmpTekIstekHatadaTumIstekGeriAl = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 10 };
    public static final int[] id_cmpCAControlMsg = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 11 };
    public static final int[] id_cmpServiceConfigType = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 12 };
    public static final int[] id_cmpCAControlReqMsg = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 13 };
    public static final int[] id_cmpCAControlRepMsg = { 1, 3, 6, 1, 4, 1, 11311, 10, 1, 14 };

    /**
     * These three append 2 and then 1 to 3 under id_esya, a branch that has no constant of its own
     * here.
     */
    public static final int[] id_ESYAyonetici = { 1, 3, 6, 1, 4, 1, 11311, 10, 2, 1 };
    public static final int[] id_ESYAkayitci = { 1, 3, 6, 1, 4, 1, 11311, 10, 2, 2 };
    public static final int[] id_ESYAdenetci = { 1, 3, 6, 1, 4, 1, 11311, 10, 2, 3 };

    /**
     * These two differ only in the ninth arc, 1 versus 2.
     */
    public static final int[] id_TK_nesoid = { 2, 16, 792, 1, 61, 0, 1, 5070, 1, 1 };
    public static final int[] id_TK_nesoid_2 = { 2, 16, 792, 1, 61, 0, 1, 5070, 2, 1 };

    public static final int[] id_ESYA_SDO = { 2, 16, 792, 1, 2, 1, 1, 5, 2, 200, 1 };
    public static final int[] id_ESYA_CardSerialNumber = { 2, 16, 792, 1, 2, 1, 1, 5, 2, 200, 2 };

    /**
     * id_istemci is branch 3 under id_esya. id_kripto and id_esyapwri go one and two levels below
     * it.
     */
    public static final int[] id_istemci = { 1, 3, 6, 1, 4, 1, 11311, 10, 3 };
    public static final int[] id_kripto = { 1, 3, 6, 1, 4, 1, 11311, 10, 3, 1 };
    public static final int[] id_esyapwri = { 1, 3, 6, 1, 4, 1, 11311, 10, 3, 1, 1 };

    /**
     * The flag is static, so one value is shared by every caller of this class.
     */
    private static boolean enabled;

    /**
     * Runs once when the class loads, so the flag reads true until setEnabled(false) is called.
     */
    static
    {
        setEnabled(true);
    }

    public static void setEnabled(boolean enb)
    {
        enabled = enb;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Gives the negation of isEnabled, so the two always disagree.
     */
    public static boolean isDisabled()
    {
        return (!isEnabled());
    }
}
