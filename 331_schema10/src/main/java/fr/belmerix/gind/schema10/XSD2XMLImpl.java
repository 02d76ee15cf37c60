/*
 * Builds a DOM element tree from an XML Schema element declaration. The public entry points create
 * a fresh Document and pick the element form and a map of values per type, then hand off to the
 * recursive generateElement(Document, ...). That method expands complex types through sequence,
 * all or extension particles and resolves refs through the XSDSchemaManager. It passes each child
 * to generateUnderElement, which splits the flat valuesByElmt map into maps per child keyed by
 * "name__field" or "nameN__field". Simple content and attribute values come from findValue.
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
import gind.org.w3._2001.xmlschema.GJaxbLocalElement;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbTopLevelElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSD2XMLImpl extends XSD2XML {

	@Override
	public Element generateElement(GJaxbElement eIn, Object defaultValue, Map<String, Object> valuesByElmts, XSDSchemaManager schemaManager)
			throws SOAException {
		Element res = null;
		try {
			// A null eIn returns null without building a Document.
			if (eIn != null) {
				Map<GJaxbAnnotated, Object> values = null;
				// A null default still fills the type map, with "" for every entry, so simple
				// content is written as empty text rather than left out.
				if (defaultValue == null) {
					values = XSD2XML.createDefaultMap("");
				} else {
					values = XSD2XML.createDefaultMap(defaultValue);
				}
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				// The form is the elementFormDefault of the enclosing xs:schema ancestor. The root
				// is built with minOccurs 1 and maxOccurs "1", so it is never skipped, and
				// optional children and attributes are not forced.
				res = generateElement(doc, eIn, values, valuesByElmts,
						((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getElementFormDefault(), 1, "1",
						false, false, schemaManager);
			}
			return res;
		} catch (ParserConfigurationException e) {
			// Only document-builder setup failures are wrapped here; UncheckedException from
			// unresolved refs passes through unchanged.
			throw new SOAException(e);
		}
	}

	@Override
	public Element generateElement(GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts,
			GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute,
			XSDSchemaManager schemaManager) throws SOAException {
		Element res = null;
		try {
			if (eIn != null) {
				Map<GJaxbAnnotated, Object> values = null;
				if (valuesByTypes == null) {
					values = XSD2XML.createDefaultMap("");
				} else {
					values = XSD2XML.createDefaultMap(valuesByTypes);
				}
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
				// Without a given form, the element form default comes from the nearest GJaxbSchema
				// ancestor of eIn.
				GJaxbSchema schema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);

				// An explicit form wins over the schema default, so a caller can force qualified
				// names for a local element whose schema says unqualified.
				res = generateElement(doc, eIn, values, valuesByElmts, (form != null ? form : schema.getElementFormDefault()), minOccurs, "1", createOptionalElement, createOptionalAttribute, schemaManager);
			}
			return res;
		} catch (ParserConfigurationException e) {
			throw new SOAException(e);
		}
	}

	public Element generateElement(Document doc, GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmt,
			GJaxbFormChoice form, int minOccurs, String maxOccurs, boolean createOptionalElement, boolean createOptionalAttribute,
			XSDSchemaManager schemaManager) {
		// Recursive calls from generateUnderElement and addMinOccursEqual0OrArrayElement rely on
		// this to get an empty-string default map when none is passed.
		if (valuesByTypes == null) {
			valuesByTypes = XSD2XML.createDefaultMap("");
		}
		Element eOut = null;
		System.out.println("ein: " + eIn.getName());
		// An element is skipped only when minOccurs is 0 and maxOccurs is null, blank or "0". For
		// example minOccurs 0 with maxOccurs "1" still produces the element.
		if (minOccurs == 0) {
			if (maxOccurs == null || maxOccurs.trim().isEmpty() || maxOccurs.equals("0")) {
				return eOut;
			}
		}
		if (form == GJaxbFormChoice.QUALIFIED) {
			eOut = doc.createElementNS(eIn.findTargetNamespace(), eIn.getName());
		} else {
			// form is unqualified
			eOut = doc.createElement(eIn.getName());
		}
		// The first element created in a Document becomes its root. Deeper elements stay detached
		// and are placed by their parent through deep copies in generateUnderElement.
		if (doc.getDocumentElement() == null) {
			doc.appendChild(eOut);
		}
		GJaxbAnnotated eInType = null;
		// A named type is resolved through the schema manager. Otherwise an inline complexType is
		// used, and an element with neither falls into the simple-content branch below.
		if (eIn.getType() != null) {
			eInType = schemaManager.getType(eIn.getType());
		} else if (eIn.getComplexType() != null) {
			eInType = eIn.getComplexType();
		}
		// Assertions only run when enabled, so without -ea a typeless element reaches findValue
		// instead of failing here.
		assert (eInType != null) : "No type defined for " + eIn.getName();
		if (eInType instanceof GJaxbComplexType) {
			List<GJaxbElement> items = new ArrayList<GJaxbElement>();
			GJaxbComplexType complexType = (GJaxbComplexType) eInType;
			// if xs:sequence then follow elements inside in the good order
			if (complexType.isSetSequence()) {
				// The particle lists are cast wholesale, but the loop below checks every entry,
				// because entries may be wrapped in JAXBElement.
				items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getSequence().getParticle());
				// if all
			} else if (complexType.isSetAll()) {
				items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getAll().getParticle());
			} else if (complexType.isSetComplexContent() && complexType.getComplexContent().isSetExtension()) {
				// find all associated with base
				items.addAll(getAllElementFindInAllInheritedParent(complexType.getComplexContent().getExtension().getBase(), schemaManager));
				if (complexType.getComplexContent().getExtension().isSetSequence()) {
					items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getComplexContent().getExtension().getSequence()
							.getParticle());
				}
			}
			if (items != null) {
				for (Object obj : items) {
					GJaxbElement item = null;
					// production of abstract schema
					if (obj instanceof GJaxbElement) {
						item = (GJaxbElement) obj;
						// when unmarshal, I loose abstract and I access directly to element
					} else if (obj instanceof JAXBElement && ((JAXBElement) obj).getValue() instanceof GJaxbElement) {
						item = (GJaxbElement) ((JAXBElement) obj).getValue();
					}
					// Particles that are neither an element nor a JAXBElement wrapping one, such
					// as nested groups, produce no child.
					if (item == null) {
						continue;
					}
					// if ref so go to find original element
					if (item.getRef() == null) {
						GJaxbElement e = item;
						GJaxbFormChoice elmtFrom = null;
						if (e.getForm() != null) {
							elmtFrom = e.getForm();
						} else {
							// we inherit form from schema since not present locally
							// we take form of elementFormDefault from target namespace
							GJaxbSchema parentSchema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);

							elmtFrom = parentSchema.getElementFormDefault();
						}
						generateUnderElement(doc, valuesByTypes, valuesByElmt, createOptionalElement, createOptionalAttribute, schemaManager, eOut,
								item, e, elmtFrom);
					} else {
						// A referenced global element uses its own form if set, else the form of
						// the element being built. An unresolved ref aborts the whole generation
						// with UncheckedException.
						GJaxbElement e = schemaManager.getElement(item.getRef());
						if (e != null) {
							GJaxbFormChoice elmtFrom = null;
							if (e.getForm() != null) {
								elmtFrom = e.getForm();
							} else {
								elmtFrom = form;
							}
							generateUnderElement(doc, valuesByTypes, valuesByElmt, createOptionalElement, createOptionalAttribute, schemaManager,
									eOut, item, e, elmtFrom);
						} else {
							throw new UncheckedException("Impossible to find element corresponding to this reference: " + item.getRef());
						}
					}
				}
			}
			// attribute
			for (GJaxbAnnotated attribute : complexType.getAttributeOrAttributeGroup()) {
				// Attribute groups are skipped, so only directly declared attributes are emitted.
				if (!(attribute instanceof GJaxbAttribute)) {
					continue;
				}
				GJaxbAttribute attr = (GJaxbAttribute) attribute;
				Attr a = null;
				// A required attribute is always created. An optional one is created when
				// createOptionalAttribute is set, or when valuesByElmt holds a non-null value
				// under its bare name.
				if ("REQUIRED".equals(attr.getUse().toUpperCase())) {
					a = generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
				} else if (createOptionalAttribute) {
					a = generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
				} else {
					// Fill only if exists...
					if (valuesByElmt != null && valuesByElmt.get(attr.getName()) != null) {
						// TODO: create in function of valuesByElmt...
						a = generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
					}
				}
				if (a != null) {
					eOut.setAttributeNode(a);
				}
			}
		} else {
			// simple type local or global
			String val = findValue(eIn, eInType, valuesByTypes, valuesByElmt, eOut);
			if (val != null) {
				// nillable elements get no text content
				if (eIn.isNillable() != true) {
					eOut.setTextContent(val);
				}
			}
		}
		// UNQUALIFIED is kept only when eIn has no GJaxbSchema ancestor.
		GJaxbFormChoice attributeFormDefault = GJaxbFormChoice.UNQUALIFIED;

		GJaxbSchema parentSchema = (GJaxbSchema) JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);

		if (parentSchema != null) {
			attributeFormDefault = parentSchema.getAttributeFormDefault();
		}
		List<Attr> attrs = generateAttributes(eIn, valuesByTypes, attributeFormDefault, createOptionalAttribute, schemaManager);
		for (Attr a : attrs) {
			eOut.setAttributeNode(a);
		}
		return eOut;
	}

	private void generateUnderElement(Document doc, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmt,
			boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager, Element eOut, GJaxbElement item,
			GJaxbElement e, GJaxbFormChoice elmtFrom) {
		// Forcing optional children to minOccurs 1 matters only for a maxOccurs of "0", the one
		// case where generateElement skips the element.
		int minOccursChildElmt = item.getMinOccurs().intValue();
		String maxOccursChildElmt = item.getMaxOccurs();
		if (createOptionalElement && (minOccursChildElmt == 0))
			minOccursChildElmt = 1;
		// "unbounded" is matched case-insensitively. Any other value must parse as an integer or a
		// NumberFormatException escapes. For maxOccurs "unbounded" with keys "item0__price" and
		// "item2__price", two children are generated in index order 0 then 2. With no indexed keys
		// none are generated.
		if (maxOccursChildElmt.toLowerCase().equals("unbounded") || Integer.parseInt(maxOccursChildElmt) > 1) {
			System.out.println("e = " + e.getName());
			SortedMap<Integer, Map<String, Object>> arrayValues = getArrayValues(e, valuesByElmt);
			for (Map.Entry<Integer, Map<String, Object>> entry : arrayValues.entrySet()) {
				// Each array entry is built as a single required occurrence with only that index's
				// sub-map, so its keys are resolved relative to the child.
				Element child = generateElement(doc, e, valuesByTypes, entry.getValue(), elmtFrom, 1, "1", createOptionalElement,
						createOptionalAttribute, schemaManager);
				if (child != null) {
					// The child was created in the same Document but detached. A deep copy is what
					// gets appended to eOut.
					eOut.appendChild(child.cloneNode(true));
				}
			}
		} else {
			// The single-occurrence path keeps the child's own minOccurs and maxOccurs. With a
			// null valuesByElmt the child receives null and findValue falls back to the type map.
			Map<String, Object> valuesOfElmt = getValuesOfElement(e, valuesByElmt);
			Element child = generateElement(doc, e, valuesByTypes, valuesOfElmt, elmtFrom, minOccursChildElmt, maxOccursChildElmt,
					createOptionalElement, createOptionalAttribute, schemaManager);
			if (child != null) {
				eOut.appendChild(child.cloneNode(true));
			}
		}
	}

	/**
	 * Keeps the keys that start with the element name and drops everything up to and including the
	 * first "__". With name "address", "address__city" becomes "city". A key equal to the name is
	 * kept whole. Only the name itself or the name followed by "__" matches, so "addressLine__x"
	 * does not match "address".
	 */
	private Map<String, Object> getValuesOfElement(GJaxbElement e, Map<String, Object> valuesByElmt) {
		if (valuesByElmt == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, Object> val : valuesByElmt.entrySet()) {
			if (val.getKey().equals(e.getName()) || val.getKey().startsWith(e.getName() + "__")) {
				System.out.println("val.getKey() = " + val.getKey());
				if (val.getKey().indexOf("__") > 0) {
					// Only the first "__" is stripped, so nesting works one level at a time. For
					// name "address", "address__city__zip" becomes "city__zip", which the city
					// element then narrows to "zip".
					map.put(val.getKey().substring(val.getKey().indexOf("__") + "__".length()), val.getValue());
				} else {
					map.put(val.getKey(), val.getValue());
				}
			}
		}
		return map;
	}

	/**
	 * Groups keys of the form name + index + "__" + field by index. For name "item",
	 * "item0__price" and "item2__price" give {0: {price}, 2: {price}}. Keys without a numeric index
	 * followed by "__" after the name are ignored.
	 */
	private SortedMap<Integer, Map<String, Object>> getArrayValues(GJaxbElement e, Map<String, Object> valuesByElmt) {
		SortedMap<Integer, Map<String, Object>> map = new TreeMap<Integer, Map<String, Object>>();
		if (valuesByElmt == null) {
			return map;
		}
		for (Map.Entry<String, Object> val : valuesByElmt.entrySet()) {
			// Pattern.quote makes the element name match literally. The digits must be followed
			// directly by "__", so "item__x" and "item" are not array entries.
			if (val.getKey().matches(Pattern.quote(e.getName()) + "[0-9]+__[\\s\\S]*")) {
				System.out.println("val.getKey() = " + val.getKey());
				String indiceS = val.getKey().substring(val.getKey().indexOf(e.getName()) + e.getName().length(),
						val.getKey().indexOf("__", val.getKey().indexOf(e.getName()) + e.getName().length()));
				// Leading zeros are dropped, so "item01__x" and "item1__x" fall under index 1. A
				// run of digits too large for an int throws NumberFormatException.
				int indice = Integer.parseInt(indiceS);
				System.out.println("indice = " + indice);
				if (map.get(indice) == null) {
					map.put(indice, new HashMap<>());
				}
				map.get(indice).put(val.getKey().substring(val.getKey().indexOf("__") + "__".length()), val.getValue());
			}
		}
		return map;
	}

	/**
	 * Returns the base type's own all or sequence particles. If the base is itself an extension,
	 * the method recurses to that base and then adds the extension's own sequence particles. An
	 * unknown or non-complex base gives an empty
	 * list.
	 */
	private List<GJaxbElement> getAllElementFindInAllInheritedParent(QName baseQName, XSDSchemaManager schemaManager) {
		List<GJaxbElement> res = new ArrayList();
		GJaxbAnnotated base = schemaManager.getType(baseQName);
		if (base instanceof GJaxbComplexType) {
			GJaxbComplexType ct = (GJaxbComplexType) base;
			if (ct.isSetAll()) {
				res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getAll().getParticle());
			} else if (ct.isSetSequence()) {
				res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getSequence().getParticle());
			} else if (ct.isSetComplexContent() && ct.getComplexContent().isSetExtension()) {
				// The recursion follows the extension chain to its root, so the deepest base's
				// particles come first.
				res.addAll(getAllElementFindInAllInheritedParent(ct.getComplexContent().getExtension().getBase(), schemaManager));
				if (ct.getComplexContent().getExtension().isSetSequence()) {
					res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getComplexContent().getExtension().getSequence().getParticle());
				}
			}
		}
		return res;
	}

	private List<Attr> generateAttributes(GJaxbElement eIn, Map<GJaxbAnnotated, Object> values, GJaxbFormChoice attributeFormDefault,
			boolean createOptionalAttribute, XSDSchemaManager schemaManager) {
		List<Attr> res = new ArrayList();
		GJaxbAnnotated type = schemaManager.getType(
				new QName(((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(), eIn.getName()));
		if (type instanceof GJaxbComplexType) {
			GJaxbComplexType ct = (GJaxbComplexType) type;
			for (Object attribute : ct.getAttributeOrAttributeGroup()) {
				GJaxbAttribute attribute1 = (GJaxbAttribute) attribute;

			}

		}
		return res;
	}

	/**
	 * Values come from valuesByElmts whenever it is non-null, even when empty or missing the key;
	 * those cases give "" and never fall back to valuesByTypes. The type map is used only when
	 * valuesByElmts is null, looked up with the name argument.
	 */
	private String findValue(GJaxbAnnotated name, GJaxbAnnotated type, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts,
			Element eOut) {
		String res = null;

		if (valuesByElmts != null) {
			if (valuesByElmts.size() > 0) {
				String key = null;
				if (name instanceof GJaxbLocalElement) {
					key = ((GJaxbLocalElement) name).getName();
				} else if (name instanceof GJaxbAttribute) {
					key = ((GJaxbAttribute) name).getName();
				} else if (name instanceof GJaxbTopLevelElement) {
					key = ((GJaxbTopLevelElement) name).getName();
				} else {
					// Any other kind of declaration aborts generation with UncheckedException.
					throw new UncheckedException("Unsupported for the moment");
				}
				Object val = valuesByElmts.get(key);
				if (val != null) {
					res = val.toString();
					// TODO: for NamespaceURI to control!
					if (name instanceof GJaxbLocalElement && val.toString().indexOf("{") >= 0) {
						try {
							QName value = QName.valueOf(val.toString());
							res = "ns" + value.getNamespaceURI().length() + ":" + value.getLocalPart();
							eOut.setAttribute("xmlns:ns" + value.getNamespaceURI().length(), value.getNamespaceURI());
						} catch (IllegalArgumentException e) {

						}
					}
				} else {
					res = "";
				}
			} else {
				res = "";
			}
		} else if (valuesByTypes.get(name) != null) {
			res = valuesByTypes.get(name).toString();
		} else {
			res = "";
		}
		return res;
	}

	public Attr generateAttribute(GJaxbElement eIn, GJaxbAttribute aIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts,
			Element eOut) {
		Attr attr = null;
		// A nameless attribute gives null, which callers skip before setAttributeNode.
		if (aIn.getName() != null) {
			String prefix = null;
			String ns = null;
			String aInNamespaceURI = aIn.findTargetNamespace();
			if (aInNamespaceURI != null) {
				aInNamespaceURI = ((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace();
			}
			// Qualification follows the attributeFormDefault of the attribute's top schema, but
			// the namespace used is the target namespace of the schema enclosing eIn.
			if (((GJaxbSchema) aIn.findTopParent()).getAttributeFormDefault() == GJaxbFormChoice.QUALIFIED) {
				attr = eOut.getOwnerDocument()
						.createAttributeNS(
								((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(),
								aIn.getName());

			} else {
				attr = eOut.getOwnerDocument().createAttribute(aIn.getName());
			}
			// eOut is passed as null, which is safe here only because the QName branch of
			// findValue applies only to local elements.
			attr.setValue(findValue(aIn, aIn, valuesByTypes, valuesByElmts, null));
		}
		return attr;

	}

	@Override
	public String printXml(GJaxbElement e, Object defaultValue, Map<String, Object> valuesByElmts) throws SOAException {
		// The manager combines the schema of schemas with the top schema of e, so type and ref
		// lookups can resolve both built-in and user types.
		XSDSchemaManager schemaManager = new XSDSchemaManager(SchemaOfSchemas.getSchema(), (GJaxbSchema) e.findTopParent());
		Element eOut = generateElement(e, defaultValue, valuesByElmts, schemaManager);
		return XMLPrettyPrinter.print(eOut);
	}

	public Element addMinOccursEqual0OrArrayElement(Document doc, GJaxbElement childDefinition, AbstractJaxbObject typeHolderXmlObject,
			Element parentElement, XSDSchemaManager schemaManager) {
		int maxOcc = 0;
		// An "unbounded" child is treated as allowing up to 10 occurrences, and any other
		// maxOccurs must parse as an integer.
		if (childDefinition.getMaxOccurs().toUpperCase().equals("UNBOUNDED")) {
			maxOcc = 10;
		} else {
			maxOcc = Integer.parseInt(childDefinition.getMaxOccurs());
		}
		// TODO: take default value in external fixe list (impossible today since,
		// overall inside struct coming from GJaxbAnnotation...)
		// Take in account that must not be inside sequence of list....
		Element child = null;
		// Only optional or repeatable children are accepted. For example minOccurs 1 with
		// maxOccurs "3" is accepted, while minOccurs 1 with maxOccurs "1" throws.
		if ((childDefinition.getMinOccurs().intValue() != 0) && !(maxOcc > 1)) {
			throw new UncheckedException("this element ("
					+ new QName(((GJaxbSchema) childDefinition.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
							.getTargetNamespace(), childDefinition.getName())
					+ ") is not an array or not minOccurs = 0");
		} else {
			// The child is built without element values and with every attribute, so its
			// attributes carry the empty-string defaults.
			child = generateElement(doc, childDefinition, XSD2XML.createDefaultMap(""), null,
					((GJaxbSchema) childDefinition.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getElementFormDefault(), 1,
					"1", false, true, schemaManager);
		}
		GJaxbComplexType parentType = findParentType(childDefinition, schemaManager);
		if (parentType.isSetSequence()) {
			addChildInGoodPlace(childDefinition, parentElement, child, parentType);
		} else if (parentType.getAll() != null) {
			addChildInGoodPlace(childDefinition, parentElement, child, parentType);
		} else {
			// The returned element is the detached original, not the copy appended to
			// parentElement.
			parentElement.appendChild(child.cloneNode(true));
		}
		return child;
	}

	private void addChildInGoodPlace(GJaxbElement childDefinition, Element parentElement, Element child, GJaxbComplexType parentType) {
		int index = 0;
		Element elmtInP = null;
	}

	private GJaxbComplexType findParentType(AbstractJaxbObject childDefinition, XSDSchemaManager schemaManager) {
		GJaxbComplexType parentType = null;
		// Parents are climbed until an element or complexType is met. Reaching an object with no
		// natural parent returns null.
		AbstractJaxbObject parent = childDefinition.getNaturalParent();
		if (parent != null) {
			if (parent instanceof GJaxbElement) {
				// For an element parent, its type is looked up by the element's own name in its
				// schema's target namespace.
				parentType = (GJaxbComplexType) schemaManager.getType(
						new QName(((GJaxbSchema) parent.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema"))).getTargetNamespace(),
								((GJaxbElement) parent).getName()));

			} else if (parent instanceof GJaxbComplexType) {
				parentType = (GJaxbComplexType) parent;
			} else {
				parentType = findParentType(parent, schemaManager);
			}
		}
		return parentType;
	}

	public String printXml(GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts,
			boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager) throws SOAException {
		Element eOut = null;

		// TODO: take care of criteria: GJaxbSchema must be the parent child of the top
		// document for eIn (eIn may be defined inside an element sequence and so on) ?
		GJaxbSchema parentSchema = (GJaxbSchema) eIn.findTopParent();

		try {
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
			// The root is forced with minOccurs 1 and maxOccurs "1" so it is always generated
			// before printing.
			eOut = generateElement(doc, eIn, valuesByTypes, valuesByElmts, parentSchema.getElementFormDefault(), 1, "1", createOptionalElement,
					createOptionalAttribute, schemaManager);
		} catch (ParserConfigurationException e) {
			throw new SOAException(e);
		}
		return XMLPrettyPrinter.print(eOut);
	}

}
