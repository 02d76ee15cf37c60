/*
 * JAXB registry for this package: each method returns a new empty request, parameter or response
 * object for the context to fill.
 */
package fr.weltavo.emac.proriskprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@SuppressWarnings("all")
@XmlRegistry
public class ObjectFactory
    extends AbstractJaxbObjectFactory
{


    
    public GJaxbRunSync createGJaxbRunSync() {
        return new GJaxbRunSync();
    }
    
    public GJaxbParameter createGJaxbParameter() {
        return new GJaxbParameter();
    }
    
    public GJaxbRunSyncResponse createGJaxbRunSyncResponse() {
        return new GJaxbRunSyncResponse();
    }

}
