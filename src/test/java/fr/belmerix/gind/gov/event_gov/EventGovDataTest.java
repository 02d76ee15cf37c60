/*
 * Marshals a find-event-producers response that holds one WS-Addressing endpoint reference with
 * the JAXB context of this package's ObjectFactory, checks the namespaces of the root element and
 * its first child, then unmarshals the XML and checks that the address is kept.
 */
package fr.belmerix.gind.gov.event_gov;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.ws.wsaddressing.W3CEndpointReferenceBuilder;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class EventGovDataTest {

	/**
	 * The event producers found by topics come back as WS-Addressing endpoint references, through
	 * the binding context of the event governance's data.
	 */
	@Test
	void theEventProducersFoundByTopicsKeepTheirAddresses() throws Exception {
		GJaxbFindEventProducersByTopicsResponse response = new GJaxbFindEventProducersByTopicsResponse();
		response.getEndpointReference().add(new W3CEndpointReferenceBuilder().address("http://localhost:9000/producer").build());
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		StringWriter xml = new StringWriter();
		context.createMarshaller().marshal(response, xml);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the parsed elements would have no namespace URI and both
		// checks would see null.
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
		assertEquals("http://www.emac.weltavo.fr/gov/event-gov/", root.getNamespaceURI(), xml.toString());
		// getFirstChild assumes the marshaller writes no whitespace text before the first child,
		// which holds for unformatted output.
		assertEquals("http://www.w3.org/2005/08/addressing", root.getFirstChild().getNamespaceURI(), xml.toString());

		GJaxbFindEventProducersByTopicsResponse read = (GJaxbFindEventProducersByTopicsResponse) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals(1, read.getEndpointReference().size());
		// The address is checked through toString, which gives the reference's XML form.
		assertTrue(read.getEndpointReference().get(0).toString().contains("http://localhost:9000/producer"), read.getEndpointReference().get(0).toString());
	}
}
