package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.JaxbNamespacePrefixMapperWithDOM;
import fr.belmerix.gind.marshaller.JaxbNamespacePrefixMapperWithoutDOM;
import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.SchemaFactory;

import org.glassfish.jaxb.runtime.v2.runtime.AssociationMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLJAXBContext {

	private static Logger LOG = LoggerFactory.getLogger(XMLJAXBContext.class.getName());

	public static String W3C_XML_SCHEMA_INSTANCE_NS_URI = "http://www.w3.org/2001/XMLSchema";

	protected JAXBContext jaxbContext = null;

	// SPI classes found by the last load
	protected List<Class<?>> currentObjectFactories = new ArrayList<Class<?>>();

	// SPI loaders
	protected java.util.ServiceLoader<SPIJaxbObjectFactory> objectFactoryLoader = java.util.ServiceLoader
			.load(SPIJaxbObjectFactory.class);

	protected static XMLJAXBContext INSTANCE = null;

	/**
	 * One Marshaller per thread, since a JAXB Marshaller must not be shared between threads. It is
	 * built lazily from the jaxbContext current at that thread's first get(), so a later
	 * setJaxbContext or clear does not reach threads that already hold one.
	 */
	protected ThreadLocal<Marshaller> marshaller = new ThreadLocal<Marshaller>() {
		@Override
		protected Marshaller initialValue() {
			Marshaller marshaller = null;
			try {
				marshaller = jaxbContext.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
				return marshaller;
			} catch (JAXBException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
	};

	/**
	 * Default constructor. Loads object factories from SPI, then binds ONLY the
	 * XJC generated ObjectFactory class for each SPI entry.
	 */
	protected XMLJAXBContext() throws RuntimeException {
		SchemaFactory.newInstance(W3C_XML_SCHEMA_INSTANCE_NS_URI);

		try {
			// (re)load ObjectFactories from the SPI.
			currentObjectFactories.clear();
			objectFactoryLoader.reload();
			Iterator<SPIJaxbObjectFactory> it = objectFactoryLoader.iterator();

			while (it.hasNext()) {
				try {
					SPIJaxbObjectFactory spi = it.next();
					LOG.debug("Load SPI ObjectFactory: {}", spi.getClass().getName());
					currentObjectFactories.add(spi.getClass());
				} catch (Throwable e) {
					LOG.warn("SPI load failed: {}", e.getMessage());
				}
			}

			// Build the ONLY ObjectFactories to bind.
			final Set<Class<?>> bound = new LinkedHashSet<Class<?>>();

			for (Class<?> spiClass : currentObjectFactories) {
				Class<?> of = resolveGeneratedObjectFactory(spiClass);
				if (of != null) {
					// Register the XJC generated ObjectFactory.
					LOG.debug("Registered generated ObjectFactory: {}", of.getName());
					// A LinkedHashSet binds a generated factory once even when several SPI classes
					// extend it, and it keeps discovery order.
					bound.add(of);
				} else {
					// Fallback: bind the SPI class itself.
					LOG.warn(
							"No generated ObjectFactory super-class found for SPI {}. Falling back to SPI class itself.",
							spiClass.getName());
					bound.add(spiClass);
				}
			}

			if (bound.isEmpty()) {
				// This is not a JAXBException, so it passes the catch below unwrapped. getInstance
				// swallows it and returns null.
				throw new IllegalStateException(
						"No generated ObjectFactory discovered from SPI implementations. "
								+ "Ensure your SPI classes extend the XJC-generated ObjectFactory.");
			}

			// Create the JAXB context with ONLY those ObjectFactories.
			jaxbContext = JAXBContext.newInstance(bound.toArray(new Class[bound.size()]));

		} catch (JAXBException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Walk up the superclass chain until we find the XJC generated "ObjectFactory"
	 * (same simple name) and return that exact class.
	 */
	private static Class<?> resolveGeneratedObjectFactory(Class<?> spiClass) {
		// Returns the first class in the chain named ObjectFactory, which may be spiClass itself.
		// The walk stops before Object.
		for (Class<?> c = spiClass; c != null && c != Object.class; c = c.getSuperclass()) {
			if ("ObjectFactory".equals(c.getSimpleName())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Sets the JAXBContext
	 * 
	 * @param jaxbContext
	 */
	public void setJaxbContext(JAXBContext jaxbContext) {
		this.jaxbContext = jaxbContext;
	}

	public static synchronized XMLJAXBContext getInstance() {
		if (XMLJAXBContext.INSTANCE == null) {
			try {
				// When construction fails, INSTANCE stays null, so callers get null and the next
				// call tries again.
				XMLJAXBContext.INSTANCE = new XMLJAXBContext();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return XMLJAXBContext.INSTANCE;
	}

	public void clear() {
		// Unreference the singleton and the JAXB context, then request a GC.
		XMLJAXBContext.INSTANCE = null;
		this.jaxbContext = null;
		System.gc();
	}

	/**
	 * Returns the jaxbContext.
	 * 
	 * @return JAXBContext
	 */
	public JAXBContext getJaxbContext() {
		return jaxbContext;
	}

	/**
	 * The binder of one unmarshalling; subclasses override it to put a listener on its
	 * unmarshaller.
	 */
	protected Binder<Node> newBinder() {
		return jaxbContext.createBinder();
	}

	/**
	 * Binds these ObjectFactories beside the ones already bound, then rebuilds the context; the
	 * calling thread's marshaller is dropped so that it is rebuilt on the new context.
	 */
	public synchronized void addJaxbFactories(Class<?>[] factories) throws SOAException {
		final Set<Class<?>> bound = new LinkedHashSet<Class<?>>();
		for (Class<?> spiClass : currentObjectFactories) {
			Class<?> of = resolveGeneratedObjectFactory(spiClass);
			bound.add(of != null ? of : spiClass);
		}
		bound.addAll(Arrays.asList(factories));
		currentObjectFactories.addAll(Arrays.asList(factories));
		try {
			jaxbContext = JAXBContext.newInstance(bound.toArray(new Class[bound.size()]));
		} catch (JAXBException e) {
			throw new SOAException(e);
		}
		marshaller.remove();
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Unmarshall a document using JAXB
	 * </pre>
	 * 
	 * @param url
	 * @param clazz
	 * @return
	 **************************************************************** 
	 */
	@SuppressWarnings("unchecked")
	public <T extends AbstractJaxbObject> T unmarshallDocument(URL url, Class<T> clazz) throws SOAException {
		T jaxbObj = null;
		Document doc = null;

		try {
			// This is checked only when assertions are enabled. Otherwise a null url fails at
			// openStream and is wrapped.
			assert (url != null);

			try (InputStream in = url.openStream()) {
				InputSource is = new InputSource(in);

				if (is.getSystemId() == null) {
					// The system id lets the parsed document carry the URL as its base URI, which is
					// then copied onto the unmarshalled objects.
					is.setSystemId(url.toString());
				}

				doc = DOMUtil.getInstance().parse(is);
			}

			jaxbObj = unmarshallDocument(doc, clazz);

		} catch (Exception e) {
			// Every failure is rethrown wrapped in a SOAException, so errors from the inner
			// overload end up wrapped twice.
			throw new SOAException(e);
		}
		return jaxbObj;
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Unmarshall a document using JAXB and return the root element.
	 * </pre>
	 * 
	 * @param doc
	 * @return
	 **************************************************************** 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends AbstractJaxbObject> T unmarshallDocument(Document doc, Class<T> clazz) throws SOAException {
		try {
			Binder<Node> binder = newBinder();

			// Passing a declared type always yields a JAXBElement, so the root element name is not
			// checked against clazz.
			JAXBElement<T> rootElt = binder.unmarshal(doc.getDocumentElement(), clazz);
			T root = rootElt.getValue();

			root.setBinder(binder);
			// Stores the binder on the root node so that later code can find it from the DOM. The
			// null handler means the data is not carried over by clone or import.
			doc.getDocumentElement().setUserData("binder", binder, null);
			if (doc.getBaseURI() != null) {
				// URI.create throws on a malformed base URI, and that failure ends the whole
				// unmarshal.
				root.setBaseURI(URI.create(doc.getBaseURI()));
			}

			// Go through all association map to associate JaxbObjects to DOM nodes
			AssociationMap<?> assoc = (AssociationMap<?>) ReflectionHelper.getPrivateFieldValue(binder.getClass(),
					binder, "assoc");
			Map<?, AssociationMap.Entry<?>> byElement = (Map<?, AssociationMap.Entry<?>>) ReflectionHelper
					.getPrivateFieldValue(assoc.getClass(), assoc, "byElement");

			for (Map.Entry<?, AssociationMap.Entry<?>> e : byElement.entrySet()) {
				Node n = (Node) e.getValue().element();
				n.setUserData("binder", binder, null);
				n.setUserData("jaxb", e.getValue().inner(), null);

				// Every bound object must be an AbstractJaxbObject. Any other type throws
				// ClassCastException, which is wrapped below.
				AbstractJaxbObject obj = (AbstractJaxbObject) e.getValue().inner();

				// An entry may have no inner object. Its node still gets the binder, but there is
				// nothing else to set.
				if (obj != null) {
					obj.setBinder(binder);
					if (doc.getBaseURI() != null) {
						obj.setBaseURI(URI.create(doc.getBaseURI()));
					}
				}
			}
			return root;

		} catch (Exception e) {
			throw new SOAException(e);
		}
	}

	/**
	 * Unmarshalls a document, or an element copied into a document of its own.
	 */
	public <T extends AbstractJaxbObject> T unmarshallDocument(Node node, Class<T> clazz) throws SOAException {
		try {
			return unmarshallDocument(node instanceof Document ? (Document) node : DOMUtil.getInstance().createDocumentFromElement((Element) node), clazz);
		} catch (ParserConfigurationException e) {
			throw new SOAException(e);
		}
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Unmarshall a document using JAXB and return the root element.
	 * </pre>
	 * 
	 * @param doc
	 * @return
	 **************************************************************** 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T extends AbstractJaxbObject> T unmarshallDocument(Node doc) throws SOAException {
		try {
			Binder<Node> binder = newBinder();

			Object rootElt = binder.unmarshal(doc);
			T root = null;
			// Roots declared through an ObjectFactory element come back wrapped in a JAXBElement,
			// while @XmlRootElement classes come back bare.
			if (rootElt instanceof JAXBElement) {
				root = (T) ((JAXBElement) rootElt).getValue();
			} else {
				root = (T) rootElt;
			}

			root.setBinder(binder);
			doc.setUserData("binder", binder, null);
			if (doc.getBaseURI() != null) {
				root.setBaseURI(URI.create(doc.getBaseURI()));
			}

			// Go through all association map to associate JaxbObjects to DOM nodes
			AssociationMap<?> assoc = (AssociationMap<?>) ReflectionHelper.getPrivateFieldValue(binder.getClass(),
					binder, "assoc");
			Map<?, AssociationMap.Entry<?>> byElement = (Map<?, AssociationMap.Entry<?>>) ReflectionHelper
					.getPrivateFieldValue(assoc.getClass(), assoc, "byElement");

			for (Map.Entry<?, AssociationMap.Entry<?>> e : byElement.entrySet()) {
				Node n = (Node) e.getValue().element();
				n.setUserData("binder", binder, null);
				n.setUserData("jaxb", e.getValue().inner(), null);

				AbstractJaxbObject obj = (AbstractJaxbObject) e.getValue().inner();
				if (obj != null) {
					obj.setBinder(binder);
					if (doc.getBaseURI() != null) {
						obj.setBaseURI(URI.create(doc.getBaseURI()));
					}
				}
			}
			return root;

		} catch (Exception e) {
			throw new SOAException(e);
		}
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Marshaller
	 * </pre>
	 * 
	 * @param tag
	 * @param jaxbElmt
	 * @return
	 **************************************************************** 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <E extends AbstractJaxbObject> Document marshallAnyType(final QName tag, E jaxbElmt, Class<E> clazz)
			throws SOAException {
		Document doc = null;
		try {
			doc = DOMUtil.getInstance().newDocument();
			// Wrapping in a JAXBElement lets a type without @XmlRootElement be written under the
			// given tag.
			JAXBElement element = new JAXBElement(tag, clazz, jaxbElmt);

			Marshaller marshall = marshaller.get();
			// The mapper must be set on every call, because the per-thread marshaller keeps
			// properties from the previous call.
			if (jaxbElmt.getDOMNode() != null) {
				marshall.setProperty("org.glassfish.jaxb.namespacePrefixMapper",
						new JaxbNamespacePrefixMapperWithDOM(jaxbElmt.getNamespaceContext()));
			} else {
				marshall.setProperty("org.glassfish.jaxb.namespacePrefixMapper",
						new JaxbNamespacePrefixMapperWithoutDOM());
			}
			marshall.marshal(element, doc);
		} catch (Exception ex) {
			throw new SOAException(ex);
		}
		return doc;
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Marshaller of a AbstractJaxbObject element
	 * </pre>
	 * 
	 * @param jaxbElmt
	 * @return
	 **************************************************************** 
	 */
	public Document marshallAnyElement(AbstractJaxbObject jaxbElmt) throws SOAException {
		Document doc = null;

		try {
			doc = DOMUtil.getInstance().newDocument();

			Marshaller marshall = marshaller.get();
			if (jaxbElmt.getDOMNode() != null) {
				marshall.setProperty("org.glassfish.jaxb.namespacePrefixMapper",
						new JaxbNamespacePrefixMapperWithDOM(jaxbElmt.getNamespaceContext()));
			} else {
				marshall.setProperty("org.glassfish.jaxb.namespacePrefixMapper",
						new JaxbNamespacePrefixMapperWithoutDOM());
			}
			marshall.marshal(jaxbElmt, doc);
		} catch (Exception ex) {
			throw new SOAException(ex);
		}
		return doc;
	}

	/****************************************************************
	 * 
	 * <pre>
	 * Desc : Marshaller of a JAXBElement element
	 * </pre>
	 * 
	 * @param jaxbElmt
	 * @return
	 **************************************************************** 
	 */
	public Document marshallAnyElement(JAXBElement<?> jaxbElmt) throws SOAException {
		Document doc = null;
		try {
			doc = DOMUtil.getInstance().newDocument();
			// The prefix mapper set by an earlier call on this thread stays on the marshaller and
			// applies here too.
			Marshaller marshall = marshaller.get();

			marshall.marshal(jaxbElmt, doc);
		} catch (Exception ex) {
			throw new SOAException(ex);
		}
		return doc;
	}
}
