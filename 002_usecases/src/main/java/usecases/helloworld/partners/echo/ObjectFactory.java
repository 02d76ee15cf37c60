package usecases.helloworld.partners.echo;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the usecases.helloworld.partners.echo package.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	public GJaxbEcho createGJaxbEcho() {
		return new GJaxbEcho();
	}

	public GJaxbEchoResponse createGJaxbEchoResponse() {
		return new GJaxbEchoResponse();
	}

}
