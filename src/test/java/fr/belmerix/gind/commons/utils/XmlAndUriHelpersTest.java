/*
 * Checks two XML helpers. URIMultipleResolvers resolves a relative name against a jar: base URI,
 * returning a StreamSource with the resolved system id and an open stream, or null when the entry
 * does not exist. UniversalNamespaceContextResolver must find prefixes declared on descendant
 * elements and not only on the root.
 */
package fr.belmerix.gind.commons.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.UniversalNamespaceContextResolver;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * How imported documents are found.
 */
class XmlAndUriHelpersTest {

	@Test
	void importsAreReadBesideTheImportingDocumentInsideAJar(@TempDir File dir) throws Exception {
		File jar = new File(dir, "uc.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("models/imported.xml"));
			out.write("<imported/>".getBytes());
		}
		// model.xml is never written into the jar; only the directory of the base is used for
		// resolving.
		String base = "jar:" + jar.toURI() + "!/models/model.xml";
		StreamSource source = (StreamSource) new URIMultipleResolvers().resolve("imported.xml", base);
		assertEquals("jar:" + jar.toURI() + "!/models/imported.xml", source.getSystemId());
		assertEquals("imported", DOMUtil.getInstance().parse(source.getInputStream()).getDocumentElement().getLocalName());
		// The resolver opened this stream, so the caller closes it.
		source.getInputStream().close();
		assertNull(new URIMultipleResolvers().resolve("missing.xml", base));
	}

	@Test
	void aPrefixDeclaredBelowTheRootIsResolved() throws Exception {
		UniversalNamespaceContextResolver resolver = new UniversalNamespaceContextResolver(
				DOMUtil.getInstance().parse(new ByteArrayInputStream("<a><b xmlns:p='urn:p'><p:c/></b></a>".getBytes())));
		// p is declared on b, one level below the root a.
		assertEquals("urn:p", resolver.getNamespaceURI("p"));
	}
}
