/*
 * Loads schemas through the JAXB context into XSDSchemaManager and has XSD2XML build sample
 * elements from their element declarations, comparing each result through shape, a compact text
 * form of the element tree. Values come in a map keyed by local name, with "parent__child" for a
 * nested element and an index after the name for each repeat, as in "item0__sku". The second
 * argument of generateElement is a default text used where no value is given. Other tests find
 * elements through the types of a WSDL and expect a reference to an undeclared element to throw.
 */
package fr.belmerix.gind.schema10;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * Sample XML built from the elements of a small schema, elements looked up in the types of a
 * WSDL, and an element reference that no schema declares.
 */
class XSD2XMLTest {

	/**
	 * Target namespace of schema10/order.xsd, used to look up its elements.
	 */
	private static final String NS = "urn:order";

	/**
	 * Loaded through the context class loader; a new manager for each call, so no test shares one
	 * with another.
	 */
	static XSDSchemaManager orderSchema() throws Exception {
		return new XSDSchemaManager(XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("schema10/order.xsd"), GJaxbSchema.class));
	}

	/**
	 * The element tree as name[children] and name=text for a leaf.
	 */
	private static String shape(Element e) {
		// Only child elements are listed, so attributes and text beside children never show up in
		// the shape.
		List<Element> children = DOMUtil.getInstance().getElements(e);
		if (children.isEmpty()) {
			// A leaf shows its text, and an empty one shows nothing after "=", as in "qty=".
			return e.getLocalName() + "=" + e.getTextContent();
		}
		// Children are joined by commas in brackets, in document order. For example, order holding
		// customer with name Ann gives "order[customer[name=Ann],...]".
		return e.getLocalName() + children.stream().map(XSD2XMLTest::shape).collect(Collectors.joining(",", "[", "]"));
	}

	@Test
	void sampleOfAnOrderHoldsItsNestedOptionalAndRepeatedParts() throws Exception {
		XSDSchemaManager manager = orderSchema();
		// No default text here; every text comes from the map, where "item0__sku" and "item1__sku"
		// ask for two item elements.
		Element order = XSD2XML.newInstance().generateElement(manager.getElement(new QName(NS, "order")), null,
				Map.of("number", "o1", "customer__name", "Ann", "status", "open", "item0__sku", "A", "item0__qty", "2", "item1__sku", "B"), manager);

		assertEquals(NS, order.getNamespaceURI());
		// The "number" key fills an attribute of order rather than a child element.
		assertEquals("o1", order.getAttribute("number"));
		// optional parts without a value are left out, one item per index given
		assertEquals("order[customer[name=Ann],status=open,item[sku=A,qty=2],item[sku=B,qty=]]", shape(order));
		// The first child of the first child, name inside customer, is also in urn:order, so
		// nested elements are qualified too.
		assertEquals(NS, DOMUtil.getInstance().getFirstElement(DOMUtil.getInstance().getFirstElement(order)).getNamespaceURI());
	}

	@Test
	void aSimpleElementTakesTheDefaultValueOfItsBuiltInType() throws Exception {
		XSDSchemaManager manager = orderSchema();
		// xs:string is not in the order schema: it comes from the schema for schemas
		assertEquals("x", XSD2XML.newInstance().generateElement(manager.getElement(new QName(NS, "note")), "x", null, manager).getTextContent());
		// and so does a child of a complex element given no values
		assertEquals("order[customer[name=x],status=]", shape(XSD2XML.newInstance().generateElement(manager.getElement(new QName(NS, "order")), "x", null, manager)));
	}

	@Test
	void aRepeatedElementPrefixingASiblingAndAnAttributeGroupAreGenerated() throws Exception {
		// Inline schema: item repeats without bound and is followed by itemCount, whose name
		// starts with "item", and the complex type takes its attribute from a referenced attribute
		// group.
		XSDSchemaManager manager = new XSDSchemaManager(XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream((
				"<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t' elementFormDefault='qualified'>"
						+ "<xs:attributeGroup name='audit'><xs:attribute name='by' type='xs:string'/></xs:attributeGroup>"
						+ "<xs:element name='batch'><xs:complexType><xs:sequence><xs:element name='item' type='xs:string' maxOccurs='unbounded'/>"
						+ "<xs:element name='itemCount' type='xs:int'/></xs:sequence><xs:attributeGroup ref='t:audit'/></xs:complexType></xs:element>"
						+ "</xs:schema>").getBytes())), GJaxbSchema.class));
		// "item0" and "item1" give two item elements, while "itemCount" stays one element of its
		// own rather than a third item. The attribute "by" is never seen here because shape
		// ignores attributes.
		assertEquals("batch[item=a,item=b,itemCount=2]", shape(XSD2XML.newInstance().generateElement(manager.getElement(new QName("urn:t", "batch")), null,
				Map.of("item0", "a", "item1", "b", "itemCount", "2"), manager)));
	}

	@Test
	void elementsAreFoundInTheTypesOfAWsdlAndTheSchemasTheyImport() throws Exception {
		// The WSDL is read from the classpath; its manager gathers the schemas in its types
		// together with those they import, two in all here.
		WSDLDefinitionsManager wsdl = new WSDLDefinitionsManager(XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("schema10/order.wsdl"), GJaxbTDefinitions.class));
		XSDSchemaManager manager = wsdl.getXSDSchemaManager();

		assertEquals(2, manager.getSchemas().length);
		// A message part names its element by QName, which the manager resolves across both
		// schemas.
		QName in = wsdl.getMessage(new QName("urn:order-service", "placeOrderRequest")).getPart().get(0).getElement();
		assertEquals("order", manager.getElement(in).getName());
		QName out = wsdl.getMessage(new QName("urn:order-service", "placeOrderResponse")).getPart().get(0).getElement();
		assertEquals("placeOrderResponse", manager.getElement(out).getName());
		// a name of one namespace is not found in another
		assertNull(manager.getElement(new QName("urn:order-service", "order")));
	}

	@Test
	void aReferenceToAnUnknownElementIsReported() throws Exception {
		XSDSchemaManager manager = orderSchema();
		// The declaration of draft refers to {urn:order}missing, which no schema declares, so
		// printXml throws with the exact reference in the message.
		UncheckedException e = assertThrows(UncheckedException.class,
				() -> XSD2XML.newInstance().printXml(manager.getElement(new QName(NS, "draft")), null, null));
		assertEquals("Impossible to find element corresponding to this reference: {urn:order}missing", e.getMessage());
	}
}
