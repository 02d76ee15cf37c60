/*
 * Loads the XML Schema definition bundled as schema10.xsd and answers type lookups against it. At
 * class load the file is parsed into a namespace-aware DOM with DTD loading switched off. It is
 * then unmarshalled into one shared GJaxbSchema, and pseudo anyType and anySimpleType types are
 * appended. getInstance lazily creates a single instance whose XSDSchemaManager is built over that
 * schema. Lookups by QName go through the manager's simple and complex type arrays and match both
 * local name and target namespace.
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

    /**
     * Shared by every instance and filled only by the static initializer, so the pseudo types are
     * present before any manager is built.
     */
    private static GJaxbSchema SCHEMA_OF_SCHEMAS = null;
    private XSDSchemaManager manager = null;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static SchemaOfSchemas INSTANCE = null;

    static {
	DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	documentBuilderFactory.setNamespaceAware(true);

	// Holds the classpath URL of schema10.xsd, despite its name.
	URL schemaInputStream = null;
	try {
	    // do not load DTD grammars or external DTDs while parsing
	    documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);

	    documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

	    // Let's use our own xsd schema
	    schemaInputStream = SchemaOfSchemas.class.getClassLoader().getResource("schema/schema10/schema10.xsd");
	    // Checked only when assertions are enabled; otherwise a missing resource makes openStream
	    // throw, and the catch below wraps that error.
	    assert schemaInputStream != null;

	    InputSource is = new InputSource(schemaInputStream.openStream());
	    // Sets the system id to the file's own URL so that relative references inside the XSD
	    // resolve against its location.
	    is.setSystemId(SchemaOfSchemas.class.getClassLoader().getResource("schema/schema10/schema10.xsd").toString());
	    is.setPublicId("http://www.w3.org/2001/XMLSchema");

	    Document doc = documentBuilderFactory.newDocumentBuilder().parse(is);
	    // Unmarshalling the parsed DOM gives the object model that the lookups below read.
	    SCHEMA_OF_SCHEMAS = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSchema.class);

	    // add a pseudo anyType type
	    GJaxbTopLevelComplexType anyType = new GJaxbTopLevelComplexType();
	    // The pseudo type is added after unmarshalling, so lookups can resolve anyType even though
	    // it is not parsed from the file.
	    anyType.setName("anyType");
	    SCHEMA_OF_SCHEMAS.getSimpleTypeOrComplexTypeOrGroup().add(anyType);

	    // add a pseudo anySimpleType type
	    GJaxbTopLevelSimpleType anySimpleType = new GJaxbTopLevelSimpleType();
	    anySimpleType.setName("anySimpleType");
	    SCHEMA_OF_SCHEMAS.getSimpleTypeOrComplexTypeOrGroup().add(anySimpleType);

	} catch (Exception e) {
	    // Any failure aborts class initialization, so the class cannot be used afterwards.
	    throw new UncheckedException("Cannot read schema of schemas.", e);
	}
    }

    private SchemaOfSchemas() throws Exception {
	// Builds the manager over the shared schema, pseudo types included.
	this.manager = new XSDSchemaManager(SCHEMA_OF_SCHEMAS);
    }

    /**
     * Synchronized so that concurrent first calls create one instance; if construction throws,
     * INSTANCE stays null and a later call tries again.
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
	// Returns the shared schema object itself, so changes made through it affect every user of
	// this class.
	return SCHEMA_OF_SCHEMAS;
    }

    public GJaxbAnnotated[] getSimpleTypes() {
	return this.manager.getSimpleTypes();
    }

    public GJaxbAnnotated[] getComplexTypes() {
	return this.manager.getComplexTypes();
    }

    /**
     * Complex types are searched first, so when a simple and a complex type share a QName, the
     * complex one is returned.
     */
    public GJaxbAnnotated getType(QName name) {
	GJaxbAnnotated type = getComplexType(name);
	if (type == null) {
	    type = getSimpleType(name);
	}

	return type;
    }

    public GJaxbAnnotated getSimpleType(QName name) {
	for (GJaxbAnnotated t : getSimpleTypes()) {
	    // The cast assumes the manager's simple type array holds only GJaxbSimpleType objects; any
	    // other element type throws ClassCastException.
	    GJaxbSimpleType st = (GJaxbSimpleType) t;

	    // Unnamed entries are skipped; the name's namespace must equal the type's target namespace
	    // exactly.
	    if (st != null && st.getName() != null && st.getName().equals(name.getLocalPart())
		    && st.findTargetNamespace().equals(name.getNamespaceURI())) {
		return st;
	    }
	}

	// Null means no simple type matched, which lets getType report "not found".
	return null;
    }

    public GJaxbAnnotated getComplexType(QName name) {
	for (GJaxbAnnotated t : getComplexTypes()) {
	    // The cast likewise relies on getComplexTypes returning only GJaxbComplexType elements.
	    GJaxbComplexType ct = (GJaxbComplexType) t;

	    if (ct != null && ct.getName() != null && ct.getName().equals(name.getLocalPart())
		    && ct.findTargetNamespace().equals(name.getNamespaceURI())) {
		return ct;
	    }
	}

	// Null on no match tells getType to try the simple types next.
	return null;
    }

}
