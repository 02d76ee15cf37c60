/*
 * Checks that the XML and JSON contexts marshal and unmarshal the mock echo and concat elements in
 * both directions. The XML tests go from object to DOM and back, from a file URL, and from an
 * unregistered element, which must fail. The JSON tests round-trip an echo with and without naming
 * its class. The last test registers an extra root class on the shared JSON singleton and marshals
 * from a worker thread both before and after that registration, so Note stays registered for any
 * test that runs later in the same JVM.
 */
package fr.belmerix.gind.marshaller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.utils.mock.concat.GJaxbConcat;
import fr.belmerix.gind.utils.mock.echo.GJaxbEcho;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The XML and JSON contexts, bound to the object factories registered as services.
 */
class MarshallerTest {

	@Test
	void xmlRoundTripThroughTheRegisteredFactories() throws Exception {
		GJaxbEcho echo = new GJaxbEcho();
		echo.setIn("hello");
		// The DOM root must carry the echo namespace and the local name "echo"; unmarshalling
		// later relies on this pair to pick the class.
		Document doc = XMLJAXBContext.getInstance().marshallAnyElement(echo);
		assertEquals("http://partners.helloworld.usecases/echo/", doc.getDocumentElement().getNamespaceURI());
		assertEquals("echo", doc.getDocumentElement().getLocalName());

		// The unmarshalled object keeps its DOM node, and that node's user data "jaxb" points back
		// to the same instance, so each can be reached from the other.
		GJaxbEcho back = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbEcho.class);
		assertEquals("hello", back.getIn());
		assertSame(back, back.getDOMNode().getUserData("jaxb"));
		// an element of a larger document is unmarshalled on its own
		assertEquals("hello", XMLJAXBContext.getInstance().unmarshallDocument(doc.getDocumentElement(), GJaxbEcho.class).getIn());
	}

	@Test
	void xmlFromAFileKeepsItsBaseUri(@TempDir File dir) throws Exception {
		File file = new File(dir, "concat.xml");
		// The XML uses single-quoted attributes and the prefix "c"; the concat element has three
		// children that are read back in order.
		Files.writeString(file.toPath(), "<c:concat xmlns:c='http://partners.helloworld.usecases/concat/'><c:in1>a</c:in1><c:in2>b</c:in2><c:in3>c</c:in3></c:concat>");
		GJaxbConcat concat = XMLJAXBContext.getInstance().unmarshallDocument(file.toURI().toURL(), GJaxbConcat.class);
		assertEquals("abc", concat.getIn1() + concat.getIn2() + concat.getIn3());
		// The base URI is compared as a string with the URL the document was read from.
		assertEquals(file.toURI().toURL().toString(), concat.getBaseURI().toString());
	}

	@Test
	void xmlUnmarshallingOfAnUnknownElementFails() throws Exception {
		// The root is in no namespace and has no registered factory.
		Document doc = DOMUtil.getInstance().parse(new java.io.ByteArrayInputStream("<unknown/>".getBytes()));
		// The cast to Node selects the overload without a target class, so the class must come
		// from the root element; an unknown root raises SOAException.
		assertThrows(SOAException.class, () -> XMLJAXBContext.getInstance().unmarshallDocument((org.w3c.dom.Node) doc));
	}

	@Test
	void jsonRoundTripThroughTheRegisteredFactories() throws Exception {
		GJaxbEcho echo = new GJaxbEcho();
		echo.setIn("hello");
		String json = JSONJAXBContext.getInstance().marshallAnyElement(echo, false);
		// The JSON keeps the root element name "echo" as a key.
		assertTrue(json.contains("\"echo\""), json);

		assertEquals("hello", JSONJAXBContext.getInstance().unmarshall(json, GJaxbEcho.class).getIn());
		// With no class given, the "echo" root key is what selects GJaxbEcho.
		GJaxbEcho rooted = JSONJAXBContext.getInstance().unmarshall(json);
		assertEquals("hello", rooted.getIn());
	}

	/**
	 * A root element class that is not in any registered factory until the test below adds it.
	 */
	@XmlRootElement(name = "note")
	public static class Note {
		public String text;
	}

	@Test
	void jsonClassesRegisteredLaterAreMarshalledByAThreadThatMarshalledBefore() throws Exception {
		// A single-thread executor makes both marshal calls run on the same thread, and that
		// thread has marshalled once before Note is registered.
		ExecutorService worker = Executors.newSingleThreadExecutor();
		try {
			GJaxbEcho echo = new GJaxbEcho();
			echo.setIn("hello");
			worker.submit(() -> JSONJAXBContext.getInstance().marshallAnyElement(echo, false)).get();
			// Registration happens on the test thread, between the two worker calls.
			JSONJAXBContext.getInstance().addOtherObjectFactory(Note.class);
			Note note = new Note();
			note.text = "later";
			// Passes only if the worker's second marshal takes in Note, which was registered after
			// the worker's first call.
			String json = worker.submit(() -> JSONJAXBContext.getInstance().marshallAnyElement(note, false)).get();
			assertTrue(json.contains("\"later\""), json);
		} finally {
			// Shutdown sits in finally so the worker thread does not outlive a failed assertion.
			worker.shutdown();
		}
	}
}
