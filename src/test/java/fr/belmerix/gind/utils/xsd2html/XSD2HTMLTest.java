package fr.belmerix.gind.utils.xsd2html;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.schema10.XSDSchemaManager;

import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.io.ByteArrayInputStream;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The page XSD2HTML prints for an element of a small schema.
 */
class XSD2HTMLTest {

	@Test
	void theFormOfAnOrderHasItsFieldsValuesChoicesAndExtraTags() throws Exception {
		GJaxbSchema schema = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("schema10/order.xsd"), GJaxbSchema.class);
		XSDSchemaManager manager = new XSDSchemaManager(schema);
		Document values = DOMUtil.getInstance().parse(new ByteArrayInputStream(
				"<o:order xmlns:o='urn:order'><o:customer><o:name>Ann</o:name></o:customer></o:order>".getBytes()));

		String html = XSD2HTML.getInstance().printHtml(manager.getElement(new QName("urn:order", "order")), "http://localhost/order",
				PropertyTag.createMap(new PropertyTag(new QName("urn:order", "origin"), true, "web")), values).replaceAll("\\s+", " ");

		assertTrue(html.contains("<title>order Form </title>"), html);
		assertTrue(html.contains("fieldset { margin"), html);
		assertTrue(html.contains("action=\"http://localhost/order\""), html);
		// a field takes its value from the document given, by its path in the element
		assertTrue(html.contains("<legend>customer</legend> <div> <label for=\"name\">name: </label> <input id=\"name\" name=\"order.customer.name\" type=\"text\" value=\"Ann\">"), html);
		// the optional email and the optional reference to note are left out
		assertFalse(html.contains("email"), html);
		assertFalse(html.contains("note"), html);
		assertTrue(html.contains("<select id=\"status\" name=\"order.status\"> <option>open</option> <option>closed</option> </select>"), html);
		// a repeated part is shown once
		assertTrue(html.contains("name=\"order.item.sku\""), html);
		// a tag no field used is sent as hidden data
		assertTrue(html.contains("<input id=\"origin\" name=\"HIDDEN_DATA.origin\" type=\"hidden\" value=\"web\">"), html);
		assertTrue(html.contains("<input type=\"submit\" value=\"send\">"), html);
	}
}
