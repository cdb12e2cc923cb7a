/*
 * Holds the settings for one provider: its name, its type, the known container names, the current
 * container name and a unique container name. Apart from cspName, which the constructor takes, the
 * fields stay null, or 0 for the type, until they are set.
 */
package tr.com.ixvivio.uyap.system.pki.ms;

import java.util.Vector;

public class CSPParameters {
	private String currentContainerName = null;
	private String cspName = null;	
	/**
	 * Raw Vector, so nothing in this class fixes the element type.
	 */
	private Vector containerNames;
	private int providerType;
	
	/**
	 * Kept apart from currentContainerName, and neither setter updates the other.
	 */
	private String uniqueContainerName = null;
	
	public CSPParameters(String cspName){
		this.cspName = cspName;
	}
	public String getCspName() {
		return cspName;
	}
	public int getProviderType() {
		return providerType;
	}
	public void setCspName(String cspName) {
		this.cspName = cspName;
	}
	public void setProviderType(int providerType) {
		this.providerType = providerType;
	}

	public Vector getContainerNames() {
		return containerNames;
	}
	public String getCurrentContainerName() {
		return currentContainerName;
	}
	public void setContainerNames(Vector containerNames) {
		this.containerNames = containerNames;
	}
	public void setCurrentContainerName(String currentContainerName) {
		this.currentContainerName = currentContainerName;
	}
	public String getUniqueContainerName() {
		return uniqueContainerName;
	}
	public void setUniqueContainerName(String uniqueContainerName) {
		this.uniqueContainerName = uniqueContainerName;
	}
}
