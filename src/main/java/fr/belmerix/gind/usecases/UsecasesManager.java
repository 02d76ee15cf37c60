package fr.belmerix.gind.usecases;

/**
 * The use cases of an application.
 */
public class UsecasesManager {

	private String applicationName = null;

	public UsecasesManager(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getApplicationName() {
		return applicationName;
	}
}
