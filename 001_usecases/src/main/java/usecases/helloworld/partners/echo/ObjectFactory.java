/*
 * JAXB registry for the echo package whose factory methods return new, empty request and response
 * objects.
 */
package usecases.helloworld.partners.echo;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }
    
    public EchoResponse createEchoResponse() {
        return new EchoResponse();
    }
    
    public Echo_Type createEcho_Type() {
        return new Echo_Type();
    }
}
