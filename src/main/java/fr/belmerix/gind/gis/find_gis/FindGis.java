/*
 * Declares the find_gis SOAP service as a JAX-WS endpoint interface with three operations, each
 * taking one request element and returning one response element. The BARE parameter style makes
 * each request or response element the whole SOAP body, in a part named parameters, instead of
 * wrapping it in an operation element. @XmlSeeAlso adds both the generic-model and the find_gis
 * ObjectFactory classes to the JAXB context, so the types of both packages can be bound. Each
 * operation reports errors by throwing FaultMessage.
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
 * The GIS search (WSDL wsdl/find-gis.wsdl): concepts found inside a polygon or a box are sent to the
 * FindGisCallback at the request's callback address; concepts at a point are answered at once.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", name = "find_gis")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.gis.find_gis.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface FindGis {

    // The action value is the SOAPAction header for this operation; the response holds only a
    // queryId.
    @WebMethod(action = "http://www.gind.belmerix.fr/gis/find_gis/findConceptsInsidePolygon")
    @WebResult(name = "findConceptsInsidePolygonResponse", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", partName = "parameters")
    public GJaxbFindConceptsInsidePolygonResponse findConceptsInsidePolygon(@WebParam(partName = "parameters", name = "findConceptsInsidePolygon", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/") GJaxbFindConceptsInsidePolygon parameters) throws FaultMessage;

    // Unlike the other two operations, its response holds a generic model itself rather than a
    // queryId.
    @WebMethod(action = "http://www.gind.belmerix.fr/gis/find_gis/findConceptsFromLatLng")
    @WebResult(name = "findConceptsFromLatLngResponse", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", partName = "parameters")
    public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(@WebParam(partName = "parameters", name = "findConceptsFromLatLng", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/") GJaxbFindConceptsFromLatLng parameters) throws FaultMessage;

    // Same shape as the polygon search but bounded by two corner points; the response again holds
    // only a queryId.
    @WebMethod(action = "http://www.gind.belmerix.fr/gis/find_gis/findConceptsInsideBBox")
    @WebResult(name = "findConceptsInsideBBoxResponse", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", partName = "parameters")
    public GJaxbFindConceptsInsideBBoxResponse findConceptsInsideBBox(@WebParam(partName = "parameters", name = "findConceptsInsideBBox", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/") GJaxbFindConceptsInsideBBox parameters) throws FaultMessage;
}
