/*
 * Loads the XML Schema definition of XML Schema itself from the classpath once, during class
 * initialization, and shares it through one lazily created instance. The static block parses the
 * resource into a DOM, unmarshals it into a GJaxbSchema and appends the anyType and anySimpleType
 * built-ins. The constructor wraps that schema in an XSDSchemaManager, whose simple and complex
 * type arrays back the QName lookups.
 */
package fr.belmerix.gind.schema10;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbComplexType;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbSimpleType;
import gind.org.w3._2001.xmlschema.GJaxbTopLevelComplexType;
import gind.org.w3._2001.xmlschema.GJaxbTopLevelSimpleType;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class SchemaOfSchemas {

	private XSDSchemaManager manager = null;

	/**
	 * Set by the static block at the end of the class; that block must stay below this
	 * declaration, since static initializers run in textual order and this explicit null would
	 * otherwise overwrite the parsed schema.
	 */
	private static GJaxbSchema SCHEMA_OF_SCHEMAS = null;

	private static SchemaOfSchemas INSTANCE = null;

	private SchemaOfSchemas() throws Exception {
		// Class initialization completes before any instance can be built, so the schema is
		// already loaded here.
		manager = new XSDSchemaManager(SCHEMA_OF_SCHEMAS);
	}

	/**
	 * Lazy creation under the class lock, so every caller shares a single manager.
	 */
	public static synchronized SchemaOfSchemas getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new SchemaOfSchemas();
		}
		return INSTANCE;
	}

	public XSDSchemaManager getManager() {
		return manager;
	}

	public GJaxbSchema getSchema() {
		return SCHEMA_OF_SCHEMAS;
	}

	public GJaxbAnnotated[] getSimpleTypes() {
		return manager.getSimpleTypes();
	}

	public GJaxbAnnotated[] getComplexTypes() {
		return manager.getComplexTypes();
	}

	/**
	 * Complex types are searched first, so a QName shared by a complex and a simple type resolves
	 * to the complex one; null when neither matches.
	 */
	public GJaxbAnnotated getType(QName name) {
		GJaxbAnnotated type = getComplexType(name);
		if (type == null) {
			type = getSimpleType(name);
		}
		return type;
	}

	public GJaxbAnnotated getSimpleType(QName name) {
		// Returns the first entry whose local name and target namespace both equal the QName's;
		// unnamed entries are skipped.
		for (GJaxbAnnotated t : getSimpleTypes()) {
			GJaxbSimpleType st = (GJaxbSimpleType) t;
			if (st != null && st.getName() != null && st.getName().equals(name.getLocalPart())
					&& st.findTargetNamespace().equals(name.getNamespaceURI())) {
				return st;
			}
		}
		return null;
	}

	public GJaxbAnnotated getComplexType(QName name) {
		for (GJaxbAnnotated t : getComplexTypes()) {
			GJaxbComplexType ct = (GJaxbComplexType) t;
			if (ct != null && ct.getName() != null && ct.getName().equals(name.getLocalPart())
					&& ct.findTargetNamespace().equals(name.getNamespaceURI())) {
				return ct;
			}
		}
		return null;
	}

	static {
		DocumentBuilderFactory documentBuilderFactory = null;
		try {
			documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Keeps the namespace of the xs-prefixed elements so unmarshalling can map them.
			documentBuilderFactory.setNamespaceAware(true);
			URL schemaInputStream = null;
			// excluding unsecure external dtd usage in DOM to Java object
			// conversion
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			schemaInputStream = SchemaOfSchemas.class.getClassLoader().getResource("schema/schema10/schema10.xsd");
			// Asserts run only with -ea; otherwise a missing resource fails at openStream and is
			// wrapped below.
			assert schemaInputStream != null;
			InputSource is = new InputSource(schemaInputStream.openStream());
			// The system id lets relative references inside the schema resolve against the
			// resource's location.
			is.setSystemId(SchemaOfSchemas.class.getClassLoader().getResource("schema/schema10/schema10.xsd").toString());
			is.setPublicId("http://www.w3.org/2001/XMLSchema");
			Document doc = documentBuilderFactory.newDocumentBuilder().parse(is);
			SCHEMA_OF_SCHEMAS = (GJaxbSchema) XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSchema.class);

			// built-in types that the schema document does not declare itself
			GJaxbTopLevelComplexType anyType = new GJaxbTopLevelComplexType();
			anyType.setName("anyType");
			SCHEMA_OF_SCHEMAS.getSimpleTypeOrComplexTypeOrGroup().add(anyType);
			GJaxbTopLevelSimpleType anySimpleType = new GJaxbTopLevelSimpleType();
			anySimpleType.setName("anySimpleType");
			SCHEMA_OF_SCHEMAS.getSimpleTypeOrComplexTypeOrGroup().add(anySimpleType);

		} catch (Exception e) {
			// Any failure aborts class initialization, so later uses of this class fail as well.
			throw new UncheckedException("Cannot read schema of schemas.", e);
		}
	}
}
