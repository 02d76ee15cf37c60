package fr.belmerix.gind.commons.utils.cxf;

/**
 * A SOAP endpoint that can be published and withdrawn.
 */
public interface Server {

	/**
	 * Publishes the endpoint; the first class loader given, if any, loads the classes it binds.
	 */
	void start(ClassLoader... classLoaders);

	void stop();
}
