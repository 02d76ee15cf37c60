package fr.belmerix.gind.rio.dw.resources.bo;

/**
 * When connecting the browser name is provided to distinguish players of the same user in different browsers
 */
public class ConnectTO {
	private String browserName = null;

	public String getBrowserName() {
		return browserName;
	}

	public void setBrowserName(String browserName) {
		this.browserName = browserName;
	}
}
