package tr.gov.norverix.uekae.esya.asn.cvc;

/** Only its shared state is used in the project: ElcPuK reads it as a guard. */
public class NonSelfDescCVCwithHeader
{
	private static String[] state;

	static {
		setState(new String[0]);
	}

	public static void setState(String[] aState) {
		state = aState;
	}

	public static String[] getState() {
		return state;
	}
}
