/*
 * Generates a sample XML instance from an XSD element declaration. The public entry points create
 * a fresh DOM Document, choose the element form (an explicit one or the schema's
 * elementFormDefault) and delegate to the recursive generateElement(Document, ...). That method
 * walks a complex type's particles (sequence, all, or a complexContent extension plus its
 * inherited base particles), recurses into local and referenced child elements, and fills simple
 * leaves through findValue. Leaf and attribute values come either from a per-type map or, when
 * iterableValues is non-null, are consumed from the front of that list in generation order, shared
 * across the whole recursion. printXml pretty-prints the result, and
 * addMinOccursEqual0OrArrayElement builds an extra optional or repeatable child for an existing
 * parent.
 */
package fr.belmerix.gind.schema10;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.JaxbObjectUtil;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbAttribute;
import gind.org.w3._2001.xmlschema.GJaxbComplexType;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSD2XMLImpl extends XSD2XML {

    /**
     * Returns null when eIn is null. A null value becomes a map of "" for every simple type. The
     * element form comes from the enclosing schema's elementFormDefault, and minOccurs 1 makes the
     * root itself be generated, while optional child elements and attributes are not forced. A
     * ParserConfigurationException from building the Document is rethrown wrapped in a
     * SOAException.
     */
    @Override
    public Element generateElement(GJaxbElement eIn, Object value, List<Object> iterableValues, XSDSchemaManager schemaManager)
	    throws SOAException {
	Element res = null;
	try {
	    if (eIn != null) {
		Map<GJaxbAnnotated, Object> values = null;
		if (value == null) {
		    values = XSD2XML.createDefaultMap("");
		} else {
		    values = XSD2XML.createDefaultMap(value);
		}
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		res = generateElement(doc, eIn, values, iterableValues,
			((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getElementFormDefault(), 1, false, false,
			schemaManager);
	    }
	    return res;
	} catch (ParserConfigurationException e) {
	    throw new SOAException(e);
	}
    }

    /**
     * A non-null form overrides the schema's elementFormDefault. Here the enclosing schema is
     * found through JaxbObjectUtil.getSpecificParent, and the caller's minOccurs and
     * optional-creation flags are passed straight into the recursion.
     */
    @Override
    public Element generateElement(GJaxbElement eIn, Map<GJaxbAnnotated, Object> value, List<Object> iterableValues,
	    GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager)
	    throws SOAException {
	Element res = null;
	try {
	    if (eIn != null) {
		Map<GJaxbAnnotated, Object> values = null;
		if (value == null) {
		    values = XSD2XML.createDefaultMap("");
		} else {
		    values = XSD2XML.createDefaultMap(value);
		}
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
		GJaxbSchema schema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn, gind.org.w3._2001.xmlschema.GJaxbSchema.class);
		res = generateElement(doc, eIn, values, iterableValues, form != null ? form : schema.getElementFormDefault(), minOccurs,
			createOptionalElement, createOptionalAttribute, schemaManager);
	    }
	    return res;
	} catch (ParserConfigurationException e) {
	    throw new SOAException(e);
	}
    }

    /**
     * Recursive core. A minOccurs of 0 returns null, which callers treat as "skip this child".
     * QUALIFIED form creates the element in eIn's target namespace, and any other form creates it
     * without a namespace.
     */
    public Element generateElement(Document doc, GJaxbElement eIn, Map<GJaxbAnnotated, Object> values, List<Object> iterableValues,
	    gind.org.w3._2001.xmlschema.GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute,
	    XSDSchemaManager schemaManager) {
	if (values == null) {
	    values = XSD2XML.createDefaultMap("");
	}
	Element eOut = null;
	if (minOccurs == 0) {
	    return eOut;
	}
	if (form == gind.org.w3._2001.xmlschema.GJaxbFormChoice.QUALIFIED) {
	    eOut = doc.createElementNS(eIn.findTargetNamespace(), eIn.getName());
	} else {
	    eOut = doc.createElement(eIn.getName());
	}
	// A Document holds one root, so only the first element created in it is attached. Deeper
	// elements stay detached until their parent appends a clone of them.
	if (doc.getDocumentElement() == null) {
	    doc.appendChild(eOut);
	}
	GJaxbAnnotated eInType = null;
	// A named type is resolved through schemaManager, and an anonymous complexType is used
	// directly.
	if (eIn.getType() != null) {
	    eInType = schemaManager.getType(eIn.getType());
	} else if (eIn.getComplexType() != null) {
	    eInType = eIn.getComplexType();
	}
	// When assertions are disabled, a null type fails the instanceof test below and is treated as
	// a leaf, and findValue then gets a null key.
	assert (eInType != null) : "No type defined for " + eIn.getName();
	/**
	 * read all informations on element
	 */
	if (eInType instanceof GJaxbComplexType) {
	    List<GJaxbElement> items = new ArrayList<>();
	    GJaxbComplexType complexType = (GJaxbComplexType) eInType;
	    // Only one content model contributes. For an extension, the base particles come first and
	    // the extension's own sequence follows, which matches XSD content order.
	    if (complexType.isSetSequence()) {
		// The particle list is cast through a raw Collection. Entries that are not elements are
		// filtered out in the loop below.
		items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getSequence().getParticle());
	    } else if (complexType.isSetAll()) {
		items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getAll().getParticle());
	    } else if (complexType.isSetComplexContent() && complexType.getComplexContent().isSetExtension()) {
		/**
		 * check tree of parents >> inheritance
		 */
		items.addAll(getAllElementFindInAllInheritedParent(complexType.getComplexContent().getExtension().getBase(), schemaManager));
		if (complexType.getComplexContent().getExtension().isSetSequence()) {
		    items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getComplexContent().getExtension().getSequence()
			    .getParticle());
		}
	    }

	    if (items != null) {
		/* Parse all elements and create nodes for them */
		for (Object obj : items) {
		    GJaxbElement item = null;
		    // Only element particles, bare or wrapped in a JAXBElement, are generated. Other particles are skipped.
		    if (obj instanceof GJaxbElement) {
			item = (GJaxbElement) obj;
		    } else if (obj instanceof JAXBElement && ((JAXBElement) obj).getValue() instanceof GJaxbElement) {
			item = (GJaxbElement) ((JAXBElement) obj).getValue();
		    }
		    if (item == null) {
			continue;
		    }

		    // A null ref means a local declaration. Otherwise the particle points to a global
		    // element that must be resolved.
		    if (item.getRef() == null) {
			/*
			 * We have a local element that we process in depth : we should normally have a reference to a complexType here : we will
			 * retrieve it and call the method recursively on it
			 */
			GJaxbElement childElement = (GJaxbElement) item;

			GJaxbFormChoice elmtFrom = null;

			// A local element uses its own form if it has one, and otherwise the
			// elementFormDefault of eIn's schema.
			if (childElement.getForm() != null) {
			    elmtFrom = childElement.getForm();
			} else {
			    GJaxbSchema parentSchema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn,
				    gind.org.w3._2001.xmlschema.GJaxbSchema.class);
			    elmtFrom = parentSchema.getElementFormDefault();
			}

			int minOccursChildElmt = childElement.getMinOccurs().intValue();
			// With createOptionalElement set, minOccurs 0 is raised to 1 so the child is built.
			// Without it, a child with minOccurs 0 returns null from the recursion and nothing is
			// appended.
			if (createOptionalElement && minOccursChildElmt == 0) {
			    minOccursChildElmt = 1;
			}

			Element child = generateElement(doc, childElement, values, iterableValues, elmtFrom, minOccursChildElmt, createOptionalElement,
				createOptionalAttribute, schemaManager);

			if (child != null) {
			    // A deep clone is appended, so the recursion's returned node is never moved
			    // itself.
			    eOut.appendChild(child.cloneNode(true));
			}

		    } else {
			/* We have a reference to a global element defined in the schema */
			GJaxbElement refElement = schemaManager.getElement(item.getRef());
			if (refElement != null) {
			    // A referenced element keeps its own form if set, and otherwise inherits the
			    // parent's form rather than the schema default.
			    GJaxbFormChoice elmtFrom = null;
			    if (refElement.getForm() != null) {
				elmtFrom = refElement.getForm();
			    } else {
				elmtFrom = form;
			    }
			    // minOccurs is read from the referencing particle, not from the global
			    // declaration.
			    int minOccursChildElmt = item.getMinOccurs().intValue();
			    if (createOptionalElement && minOccursChildElmt == 0) {
				minOccursChildElmt = 1;
			    }

			    Element child = generateElement(doc, refElement, values, iterableValues, elmtFrom, minOccursChildElmt, createOptionalElement,
				    createOptionalAttribute, schemaManager);
			    if (child != null) {
				eOut.appendChild(child.cloneNode(true));
			    }
			} else {
			    // An unresolvable ref aborts the whole generation with an UncheckedException.
			    throw new UncheckedException("Impossible to find element corresponding to this reference: " + item.getRef());
			}
		    }
		}
		/* We look if the complexType has Attributes to be processed */
		for (gind.org.w3._2001.xmlschema.GJaxbAnnotated attribute : complexType.getAttributeOrAttributeGroup()) {
		    if (!(attribute instanceof GJaxbAttribute)) {
			continue;
		    }
		    GJaxbAttribute attr = (GJaxbAttribute) attribute;
		    Attr attrNode = null;
		    if ("REQUIRED".equals(attr.getUse().toUpperCase())) {
			attrNode = this.generateAttribute(eIn, attr, values, iterableValues, eOut);
		    } else {
			if (createOptionalAttribute) {
			    attrNode = this.generateAttribute(eIn, attr, values, iterableValues, eOut);
			}
		    }

		    if (attrNode != null) {
			eOut.setAttributeNode(attrNode);
		    }
		}
	    }

	} else {
	    /*
	     * We have a terminal element (simpleType) : a value should be attached to that element
	     */
	    String val = findValue(eInType, values, iterableValues);
	    // Nillable leaves are left empty, but findValue has already consumed an iterable value.
	    // For example, with the list [a, b] and a nillable first leaf, "a" is dropped and the next
	    // leaf gets "b".
	    if (val != null && !eIn.isNillable()) {
		eOut.setTextContent(val);
	    }
	}

	/* Process element attributes */
	GJaxbFormChoice attributeFormDefault = GJaxbFormChoice.UNQUALIFIED;
	// attributeFormDefault stays UNQUALIFIED when eIn has no enclosing schema.
	GJaxbSchema parentSchema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn, gind.org.w3._2001.xmlschema.GJaxbSchema.class);
	if (parentSchema != null) {
	    attributeFormDefault = parentSchema.getAttributeFormDefault();
	}
	List<Attr> attrs = generateAttributes(eIn, values, attributeFormDefault, createOptionalAttribute, schemaManager);
	for (Attr attrNode : attrs) {
	    eOut.setAttributeNode(attrNode);
	}

	return eOut;
    }

    /**
     * Collects the base type's all or sequence particles. If the base has neither but is itself an
     * extension, it recurses into that base's base. A base that is unresolved or not complex
     * contributes an empty list.
     */
    private List<GJaxbElement> getAllElementFindInAllInheritedParent(QName baseQName, XSDSchemaManager schemaManager) {
	List<GJaxbElement> res = new ArrayList<>();
	gind.org.w3._2001.xmlschema.GJaxbAnnotated base = schemaManager.getType(baseQName);
	if (base instanceof GJaxbComplexType) {
	    GJaxbComplexType ct = (GJaxbComplexType) base;
	    if (ct.isSetAll()) {
		res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getAll().getParticle());
	    } else if (ct.isSetSequence()) {
		res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getSequence().getParticle());
	    } else {
		if (ct.isSetComplexContent() && ct.getComplexContent().isSetExtension()) {
		    res.addAll(getAllElementFindInAllInheritedParent(ct.getComplexContent().getExtension().getBase(), schemaManager));
		}
	    }
	}
	return res;
    }

    private List<Attr> generateAttributes(GJaxbElement eIn, Map<GJaxbAnnotated, Object> values, GJaxbFormChoice attributeFormDefault,
	    boolean createOptionalAttribute, XSDSchemaManager schemaManager) {
	List<Attr> res = new ArrayList<>();
	// Looks up a type named after the element, within the target namespace of the element's
	// schema.
	GJaxbAnnotated type = schemaManager.getType(new QName(
		((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(), eIn.getName()));
	if (type instanceof GJaxbComplexType) {
	    GJaxbComplexType ct = (GJaxbComplexType) type;
	    for (Object attribute : ct.getAttributeOrAttributeGroup()) {
		GJaxbAttribute attr = (GJaxbAttribute) attribute;
	    }
	}
	return res;
    }

    /**
     * Never returns null. A non-null iterableValues takes precedence: its first entry is removed
     * (mutating the caller's list) and stringified, and an empty list yields "". Otherwise the map
     * entry for key is stringified, and a missing or null entry yields "". Example: the list [1,
     * 2] feeds leaves "1" and "2", and a third leaf gets "".
     */
    private String findValue(GJaxbAnnotated key, Map<GJaxbAnnotated, Object> values, List<Object> iterableValues) {
	String res = null;
	if (iterableValues != null) {
	    if (iterableValues.size() > 0) {
		res = iterableValues.remove(0).toString();
	    } else {
		res = "";
	    }
	} else {
	    if (values.get(key) != null) {
		res = values.get(key).toString();
	    } else {
		res = "";
	    }
	}
	return res;
    }

    /**
     * Returns null for an attribute without a name, and callers then add nothing.
     */
    public Attr generateAttribute(GJaxbElement eIn, GJaxbAttribute aIn, Map<GJaxbAnnotated, Object> values, List<Object> iterableValues,
	    Element eOut) {
	Attr attr = null;
	if (aIn.getName() != null) {
	    // get its namespace info
	    String prefix = null;
	    String ns = null;
	    String aInNamespaceURI = aIn.findTargetNamespace();
	    if (aInNamespaceURI != null) {
		String eInNamespaceURI = ((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
			.getTargetNamespace();
	    }
	    /** if attr format is UNQUALIFIED, generate without namespace **/
	    /** if attr format is QUALIFIED, generate with namespace **/
	    if (((GJaxbSchema) aIn.findTopParent()).getAttributeFormDefault() == GJaxbFormChoice.QUALIFIED) {
		attr = eOut.getOwnerDocument().createAttributeNS(
			((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(),
			aIn.getName());
	    } else {
		attr = eOut.getOwnerDocument().createAttribute(aIn.getName());
	    }

	    // The value is looked up with the attribute declaration itself as key, or taken from
	    // iterableValues when a list is given.
	    attr.setValue(findValue(aIn, values, iterableValues));
	}
	return attr;
    }

    @Override
    public String printXml(GJaxbElement eIn, Object value, List<Object> iterableValues) throws SOAException {
	// The schema manager resolves types and refs over the schema of schemas plus eIn's top-level
	// schema.
	XSDSchemaManager schemaManager = new XSDSchemaManager(SchemaOfSchemas.getSchema(), (GJaxbSchema) eIn.findTopParent());
	Element eOut = generateElement(eIn, value, iterableValues, schemaManager);
	return XMLPrettyPrinter.print(eOut);
    }

    /**
     * maxOccurs "unbounded" (any case) counts as 10. The child is accepted only if minOccurs is 0
     * or maxOccurs is greater than 1, and otherwise an UncheckedException is thrown. Example:
     * minOccurs 1 with maxOccurs "3" is accepted.
     */
    public Element addMinOccursEqual0OrArrayElement(Document doc, GJaxbElement childDefinition,
	    AbstractJaxbObject typeHolderXmlObject, Element parentElement, XSDSchemaManager schemaManager) {
	int maxOcc = 0;
	if (childDefinition.getMaxOccurs().toUpperCase().equals("UNBOUNDED")) {
	    maxOcc = 10;
	} else {
	    maxOcc = Integer.parseInt(childDefinition.getMaxOccurs());
	}
	Element child = null;
	if (childDefinition.getMinOccurs().intValue() == 0 || maxOcc > 1) {
	    // The child is built with minOccurs 1 so it exists even when optional. It gets "" values
	    // from the default map, no iterable list, and all optional attributes.
	    child = generateElement(doc, childDefinition, XSD2XML.createDefaultMap(""), null,
		    ((GJaxbSchema) childDefinition.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getElementFormDefault(), 1,
		    false, true, schemaManager);

	} else {
	    throw new UncheckedException("this element ("
		    + new QName(((GJaxbSchema) childDefinition.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
			    .getTargetNamespace(), childDefinition.getName())
		    + ") is not an array or not minOccurs = 0");
	}
	GJaxbComplexType parentType = findParentType(childDefinition, schemaManager);
	// Placement depends on the parent's content model. A sequence or all goes through
	// addChildInGoodPlace, and any other model gets a clone appended at the end. The returned
	// element is the generated one, not the clone.
	if (parentType.isSetSequence()) {
	    addChildInGoodPlace(childDefinition, parentElement, child, parentType);
	} else if (parentType.getAll() != null) {
	    this.addChildInGoodPlace(childDefinition, parentElement, child, parentType);
	} else {
	    parentElement.appendChild(child.cloneNode(true));
	}
	return child;
    }

    private void addChildInGoodPlace(GJaxbElement childDefinition, Element parentElement, Element child, GJaxbComplexType parentType) {
	int index = 0;
	Element elmtInP = null;
    }

    /**
     * Walks up natural parents. A parent element is mapped to the type named after it in its
     * schema's target namespace, a complex type is returned directly, and other nodes (such as
     * sequence or all) are passed over by recursion. When the top is reached without a match, the
     * result is null.
     */
    private GJaxbComplexType findParentType(AbstractJaxbObject childDefinition, XSDSchemaManager schemaManager) {
	GJaxbComplexType parentType = null;
	AbstractJaxbObject parent = childDefinition.getNaturalParent();
	if (parent != null) {
	    if (parent instanceof GJaxbElement) {
		parentType = (GJaxbComplexType) schemaManager.getType(new QName(
			((GJaxbSchema) parent.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(),
			((GJaxbElement) parent).getName()));
	    } else if (parent instanceof GJaxbComplexType) {
		parentType = (GJaxbComplexType) parent;
	    } else {
		parentType = findParentType(parent, schemaManager);
	    }
	}
	return parentType;
    }

    /**
     * The caller supplies the value map and schema manager. The form is the top schema's
     * elementFormDefault and the root is generated with minOccurs 1. A null values map is replaced
     * with "" defaults inside the recursion.
     */
    public String printXml(GJaxbElement eIn, Map<GJaxbAnnotated, Object> values, List<Object> iterableValues, boolean createOptionalElement,
	    boolean createOptionalAttribute, XSDSchemaManager schemaManager) throws SOAException {
	Element eOut = null;
	GJaxbSchema parentSchema = (GJaxbSchema) eIn.findTopParent();
	try {
	    Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
	    eOut = generateElement(doc, eIn, values, iterableValues, parentSchema.getElementFormDefault(), 1, createOptionalElement,
		    createOptionalAttribute, schemaManager);
	} catch (ParserConfigurationException e) {
	    throw new SOAException(e);
	}
	return XMLPrettyPrinter.print(eOut);
    }

}
