/*
 * Declares the find_gis_callback JAX-WS interface, with one operation for concepts from a polygon
 * search and one for concepts from a box search. It shares the find_gis namespace, the BARE style
 * and both ObjectFactory registrations with FindGis, so the two interfaces bind the same types,
 * and its operations throw the same FaultMessage.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Takes, one by one, the concepts that a FindGis search found inside a polygon or a box.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", name = "find_gis_callback")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.gis.find_gis.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface FindGisCallback {

    // Takes one receiveConceptContainedInPolygon element as the whole SOAP body and answers with
    // its matching response element; the action value is the SOAPAction for this operation.
    @WebMethod(action = "http://www.gind.belmerix.fr/gis/find_gis/receiveConceptContainedInPolygon")
    @WebResult(name = "receiveConceptContainedInPolygonResponse", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", partName = "parameters")
    public GJaxbReceiveConceptContainedInPolygonResponse receiveConceptContainedInPolygon(@WebParam(partName = "parameters", name = "receiveConceptContainedInPolygon", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/") GJaxbReceiveConceptContainedInPolygon parameters) throws FaultMessage;

    // The box counterpart of receiveConceptContainedInPolygon, with its own action and element
    // names.
    @WebMethod(action = "http://www.gind.belmerix.fr/gis/find_gis/receiveConceptContainedInBBox")
    @WebResult(name = "receiveConceptContainedInBBoxResponse", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", partName = "parameters")
    public GJaxbReceiveConceptContainedInBBoxResponse receiveConceptContainedInBBox(@WebParam(partName = "parameters", name = "receiveConceptContainedInBBox", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/") GJaxbReceiveConceptContainedInBBox parameters) throws FaultMessage;
}
