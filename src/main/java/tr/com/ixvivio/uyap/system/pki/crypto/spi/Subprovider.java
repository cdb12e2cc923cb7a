/*
 * Named handle that selectSubprovider accepts; its name is its only state.
 */
package tr.com.ixvivio.uyap.system.pki.crypto.spi;

public class Subprovider {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	

}
