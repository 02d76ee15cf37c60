package fr.belmerix.gind.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * How imported documents are found, and the DOM searches and printing the jobs use.
 */
class XmlAndUriHelpersTest {

	@Test
	void referencesResolveAgainstFileJarAndMissingBases() {
		assertEquals(URI.create("file:/models/shared/project.xml"), URIHelper.resolve(URI.create("file:/models/gen/model.xml"), "../shared/project.xml"));
		assertEquals(URI.create("jar:file:/lib/uc.jar!/models/project.xml"), URIHelper.resolve(URI.create("jar:file:/lib/uc.jar!/models/model.xml"), "project.xml"));
		assertEquals(URI.create("http://localhost/a.xsd"), URIHelper.resolve(URI.create("file:/models/model.xml"), "http://localhost/a.xsd"));
		assertEquals(URI.create("file:/models/my%20file.xml"), URIHelper.resolve(URI.create("file:/models/model.xml"), "my file.xml"));
		assertNull(URIHelper.resolve(null, "project.xml"));
	}

	@Test
	void importsAreReadBesideTheImportingDocumentInsideAJar(@TempDir File dir) throws Exception {
		File jar = new File(dir, "uc.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("models/imported.xml"));
			out.write("<imported/>".getBytes());
		}
		String base = "jar:" + jar.toURI() + "!/models/model.xml";
		StreamSource source = (StreamSource) new URIMultipleResolvers().resolve("imported.xml", base);
		assertEquals("jar:" + jar.toURI() + "!/models/imported.xml", source.getSystemId());
		assertEquals("imported", DOMUtil.getInstance().parse(source.getInputStream()).getDocumentElement().getLocalName());
		source.getInputStream().close();
		assertNull(new URIMultipleResolvers().resolve("missing.xml", base));
	}

	@Test
	void elementsAreFoundAmongChildrenOrDescendants() throws Exception {
		Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(
				"<a:root xmlns:a='urn:a'><a:node><a:node/></a:node><node/><dir/></a:root>".getBytes()));
		Element root = doc.getDocumentElement();
		assertEquals(2, DOMUtil.getInstance().findElementsByNameWithoutNS(root, "node", false).size());
		assertEquals(3, DOMUtil.getInstance().findElementsByNameWithoutNS(root, "node", true).size());
		assertEquals(2, DOMUtil.getInstance().findElementsByNs(root, new QName("urn:a", "node")).size());
		// an element without namespace is found by a QName without namespace
		assertEquals(root, DOMUtil.getInstance().findFirstElementByNs(root, new QName("dir")).getParentNode());
		assertNull(DOMUtil.getInstance().findFirstElementByNs(root, new QName("urn:a", "dir")));
	}

	@Test
	void cleaningKeepsAttributesUnlessAsked() throws Exception {
		Element elmt = DOMUtil.getInstance().parse(new ByteArrayInputStream("<v unit='kg'>5<x/></v>".getBytes())).getDocumentElement();
		DOMUtil.getInstance().clean(elmt, false);
		assertEquals("<v unit=\"kg\"/>", XMLPrettyPrinter.print(elmt).replaceAll("<\\?xml[^>]*>", "").trim());
		DOMUtil.getInstance().clean(elmt, true);
		assertEquals(0, elmt.getAttributes().getLength());
	}

	@Test
	void anElementIsCopiedIntoADocumentOfItsOwn() throws Exception {
		Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream("<r xmlns='urn:r'><p><q>1</q></p></r>".getBytes()));
		Element p = DOMUtil.getInstance().getFirstElement(doc.getDocumentElement());
		Document copy = DOMUtil.getInstance().createDocumentFromElement(p);
		assertEquals("urn:r", copy.getDocumentElement().getNamespaceURI());
		assertTrue(XMLPrettyPrinter.print(copy).contains("<q>1</q>"));
		assertEquals(p, doc.getDocumentElement().getFirstChild());
	}
}
