package tr.gov.norverix.uekae.esya.api.cmssignature.bundle;

import java.util.ResourceBundle;

/**
 * Messages of the CMS signature layer, read from the CMSSignatureMessages bundle.
 */
public class CMSSignatureI18n {

    private static final ResourceBundle bundle = ResourceBundle.getBundle(
            "tr.gov.norverix.uekae.esya.api.cmssignature.bundle.CMSSignatureMessages");

    public static String getMsg(E_KEYS aKey) {
        return bundle.getString(aKey.name());
    }
}
