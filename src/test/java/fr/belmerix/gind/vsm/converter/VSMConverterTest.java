package fr.belmerix.gind.vsm.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;

import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * A small value stream (supplier, stock, press on two shifts, stock, customer) converted to a
 * simulation model: one module per element, the rules that move the parts named after the
 * neighbours, the press's shift scaled by its OEE while the template's stays as it was.
 */
class VSMConverterTest {

	static String xpath(Document doc, String expression) throws Exception {
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				return "urn:lanner.simulation.witness.model.structure";
			}

			public String getPrefix(String uri) {
				return "w";
			}

			public Iterator<String> getPrefixes(String uri) {
				return null;
			}
		});
		return xpath.evaluate(expression, doc);
	}

	@Test
	void aValueStreamBecomesASimulationModel() throws Exception {
		Document vsm = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(getClass().getResourceAsStream("/vsm/line.xml"));
		Document wxm = new VSMConverter().convertGenericModelToWitnessFromDocument(vsm);
		assertEquals("urn:lanner.simulation.witness.model.structure", wxm.getDocumentElement().getNamespaceURI());
		assertEquals(null, wxm.getDocumentElement().getPrefix());
		String press = "//w:module[w:name='Presse']/w:userElements/w:userElement/";
		assertEquals("Pull from S1.stock", xpath(wxm, press + "w:machine/w:cycles/w:cycle/w:inputRule"));
		assertEquals("Push to S2.stock", xpath(wxm, press + "w:machine/w:cycles/w:cycle/w:outputRule"));
		assertEquals("D_Presse", xpath(wxm, press + "w:machine/w:shift"));
		// two shifts of 960 min, OEE 85 %: 816 min worked, the 144 lost go to rest
		assertEquals("816.0", xpath(wxm, press + "w:shift[w:name='D_Presse']/w:shiftPeriods/w:shiftPeriod[1]/w:workingTime"));
		assertEquals("624.0", xpath(wxm, press + "w:shift[w:name='D_Presse']/w:shiftPeriods/w:shiftPeriod[1]/w:restTime"));
		assertEquals("960", xpath(wxm, "//w:module[w:name='Plannings']//w:shift[w:name='Deux_Huit']/w:shiftPeriods/w:shiftPeriod[1]/w:workingTime"));
		assertEquals("Pull Tole.Article out of world", xpath(wxm, "//w:module[w:name='Acier']//w:inputRule"));
		assertEquals("Pull Tole.Article from S2.stock", xpath(wxm, "//w:module[w:name='Client']//w:inputRule"));
		assertEquals("Prix_unitaire=12", xpath(wxm, "//w:module[w:name='Tole']//w:variable[w:name='Prix_unitaire']//w:initialize"));
	}
}
