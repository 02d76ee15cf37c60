/*
 * Declares the SOAP contract a modeler exposes for incoming commands as three document operations.
 * BARE style means each operation takes its request element as the single body part and returns
 * one response element. The ObjectFactory listed in XmlSeeAlso puts the command message classes
 * into the JAXB context. The fault classes declared here hold only a message and an optional
 * cause, with no detail payload.
 */
package fr.weltavo.emac.modeler.command;

import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColor;
import fr.belmerix.gind.modeler.command.GJaxbChangeNodeColorResponse;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.command.GJaxbGetResultResponse;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessage;
import fr.belmerix.gind.modeler.command.GJaxbPopupMessageResponse;
import fr.belmerix.gind.modeler.command.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The commands a modeler takes from the services (engine, campaigns, monitoring): colour a node of
 * a model instance, show a message, show a result. The modeler passes them to its pages.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/modeler/command", name = "modelerCommand")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ModelerCommand {

	// Request and reply travel as the changeNodeColor and changeNodeColorResponse elements. The
	// action URI is the namespace plus the operation name.
	@WebMethod(action = "http://www.emac.weltavo.fr/modeler/command/changeNodeColor")
	@WebResult(name = "changeNodeColorResponse", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters")
	public GJaxbChangeNodeColorResponse changeNodeColor(
			@WebParam(name = "changeNodeColor", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters") GJaxbChangeNodeColor parameters)
			throws ChangeNodeColorFault;

	// Takes popupMessage and answers popupMessageResponse. Any failure surfaces as
	// PopupMessageFault with just a message and a cause.
	@WebMethod(action = "http://www.emac.weltavo.fr/modeler/command/popupMessage")
	@WebResult(name = "popupMessageResponse", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters")
	public GJaxbPopupMessageResponse popupMessage(
			@WebParam(name = "popupMessage", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters") GJaxbPopupMessage parameters)
			throws PopupMessageFault;

	// Takes getResult and answers getResultResponse. Any failure surfaces as GetResultFault.
	@WebMethod(action = "http://www.emac.weltavo.fr/modeler/command/getResult")
	@WebResult(name = "getResultResponse", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters")
	public GJaxbGetResultResponse getResult(
			@WebParam(name = "getResult", targetNamespace = "http://www.emac.weltavo.fr/modeler/command", partName = "parameters") GJaxbGetResult parameters)
			throws GetResultFault;
}
