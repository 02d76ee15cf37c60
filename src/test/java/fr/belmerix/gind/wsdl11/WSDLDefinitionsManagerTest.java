/*
 * Loads WSDL 1.1 definitions into JAXB objects through XMLJAXBContext and wraps them in a
 * WSDLDefinitionsManager. The tests walk from port type to operation, message, binding, port and
 * service, and read the SOAP style, action and address through SOAPBindingHelper. The first test
 * uses the classpath resource wsdl/echo.wsdl and checks that a marshal and unmarshal round trip
 * keeps the port's address. The second writes two WSDL files into a temporary directory, the main
 * one importing the other, to check that lookups reach imported definitions and that an
 * operation's own style overrides the binding's.
 */
package fr.belmerix.gind.wsdl11;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocol.soap.binding.SOAPBindingHelper;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.ObjectFactory;

import java.io.File;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * WSDL 1.1 definitions read through the XML context, looked up by the manager, and their SOAP
 * binding read by the helper.
 */
class WSDLDefinitionsManagerTest {

	/**
	 * The target namespace of echo.wsdl; every QName in the first test is built in it.
	 */
	private static final String TNS = "http://partners.helloworld.usecases/echo/";

	@Test
	void echoWsdlGivesItsOperationMessagesAndSoapBinding() throws Exception {
		// Resolved through the context class loader, so test resources must include
		// wsdl/echo.wsdl.
		GJaxbTDefinitions wsdl = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("wsdl/echo.wsdl"), GJaxbTDefinitions.class);
		WSDLDefinitionsManager manager = new WSDLDefinitionsManager(wsdl);

		// The first argument is the operation's local name and the second is the port type's
		// QName.
		GJaxbTOperation op = manager.getOperationOfInterface("echo", new QName(TNS, "echo"));
		assertEquals(new QName(TNS, "echoRequest"), manager.getInputOfOperation(op).getMessage());
		// The output only names its message, so the message is resolved through getMessage before
		// reading the element of its first part.
		assertEquals(new QName(TNS, "echoResponse"), manager.getMessage(manager.getOutputOfOperation(op).getMessage()).getPart().get(0).getElement());

		// Indexing with [0] expects at least one binding and port. assertSame then checks that the
		// port found through the binding is the very object the service holds, not just an equal
		// one.
		GJaxbTBinding binding = manager.getBindingsImplementingInterface(manager.getPortType(new QName(TNS, "echo")))[0];
		GJaxbTPort port = manager.getPortsUsingBinding(binding)[0];
		assertSame(manager.getService(new QName(TNS, "echo")).getPort().get(0), port);
		GJaxbTBindingOperation bOp = manager.getOperationOfBinding("echo", new QName(TNS, "echoSOAP"));
		assertEquals(SOAPBindingHelper.Style.DOCUMENT, SOAPBindingHelper.getBindingStyle(binding));
		// The binding's style is read twice: directly from the binding, and through
		// getProtocolBinding looked up by the binding's QName.
		assertEquals(SOAPBindingHelper.Style.DOCUMENT, SOAPBindingHelper.getStyle(manager.getProtocolBinding(new QName(TNS, "echoSOAP"))));
		// the operation declares no style of its own
		assertNull(SOAPBindingHelper.getBindingOperationStyle(bOp));
		assertEquals("http://helloworld.usecases/echo/echo", SOAPBindingHelper.getSOAPAction(bOp));
		assertEquals("http://localhost:9090/EchoMockService", SOAPBindingHelper.getSOAPAddress(port));

		// written back as the deployers write a WSDL, the port keeps its address
		Document doc = XMLJAXBContext.getInstance().marshallAnyElement(new ObjectFactory().createDefinitions(wsdl));
		GJaxbTDefinitions back = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbTDefinitions.class);
		assertEquals("http://localhost:9090/EchoMockService", SOAPBindingHelper.getSOAPAddress(new WSDLDefinitionsManager(back).getServices()[0].getPort().get(0)));
	}

	@Test
	void anImportedDefinitionsIsSearchedAndAnOperationStyleWins(@TempDir File dir) throws Exception {
		// Prefixes shared by both files; "i" maps to urn:itf, so binding='i:b' in the main file
		// names the binding of the imported file.
		String ns = "xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:i='urn:itf'";
		// The binding-level style is 'document' while the operation declares 'rpc'; the test
		// expects the operation's style to be returned for the operation.
		Files.writeString(new File(dir, "itf.wsdl").toPath(), "<wsdl:definitions " + ns + " targetNamespace='urn:itf'>"
				+ "<wsdl:message name='m'/><wsdl:portType name='p'><wsdl:operation name='op'><wsdl:input message='i:m'/></wsdl:operation></wsdl:portType>"
				+ "<wsdl:binding name='b' type='i:p'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
				+ "<wsdl:operation name='op'><soap:operation style='rpc' soapAction='urn:op'/></wsdl:operation></wsdl:binding></wsdl:definitions>");
		File main = new File(dir, "main.wsdl");
		// The import's location is relative to main.wsdl, so the document is loaded from its file
		// URL rather than from a string.
		Files.writeString(main.toPath(), "<wsdl:definitions " + ns + " targetNamespace='urn:main'>"
				+ "<wsdl:import namespace='urn:itf' location='itf.wsdl'/>"
				+ "<wsdl:service name='s'><wsdl:port name='e' binding='i:b'><soap:address location='http://localhost/s'/></wsdl:port></wsdl:service></wsdl:definitions>");
		WSDLDefinitionsManager manager = new WSDLDefinitionsManager(XMLJAXBContext.getInstance().unmarshallDocument(main.toURI().toURL(), GJaxbTDefinitions.class));

		// main.wsdl declares no binding of its own, so the first binding can only come from the
		// imported file.
		GJaxbTBinding binding = manager.getBindings()[0];
		assertEquals("e", manager.getPortsUsingBinding(binding)[0].getName());
		assertEquals(new QName("urn:itf", "m"), manager.getInputOfOperation(manager.getOperationOfInterface("op", new QName("urn:itf", "p"))).getMessage());
		assertEquals(SOAPBindingHelper.Style.RPC, SOAPBindingHelper.getBindingOperationStyle(binding.getOperation().get(0)));
		// An operation name the binding lacks gives null, not an exception.
		assertNull(manager.getOperationOfBinding("other", new QName("urn:itf", "b")));
	}
}
