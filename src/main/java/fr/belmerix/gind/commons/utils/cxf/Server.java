package fr.belmerix.gind.commons.utils.cxf;

/**
 * A SOAP endpoint that can be published and withdrawn.
 */
public interface Server {

	void start() throws Exception;

	void stop();
}
