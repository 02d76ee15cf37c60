package fr.belmerix.gind.schema10;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.query.NS;
import fr.belmerix.gind.marshaller.query.QueryNamespaceContext;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbComplexType;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbImport;
import gind.org.w3._2001.xmlschema.GJaxbInclude;
import gind.org.w3._2001.xmlschema.GJaxbOpenAttrs;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbSimpleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

/**
 * Manages XML schemas together with the schemas they import or include (an import is followed
 * only when it gives a schemaLocation). A top-level component's qualified name is the target
 * namespace of the schema holding it plus its name; lookups search the managed schemas first,
 * then the adopted ones, and return the first match.
 */
public class XSDSchemaManager extends AbstractManager<GJaxbSchema> {

	public XSDSchemaManager(GJaxbSchema... schemas) throws Exception {
		super(schemas);
	}

	@Override
	public void init() throws Exception {
		QueryNamespaceContext context = new QueryNamespaceContext(new NS[] { new NS("xs", XMLConstants.W3C_XML_SCHEMA_NS_URI) });
		addExternalChilds(new HashMap<String, Class<? extends AbstractJaxbObject>>() {
			{
				put("//xs:import[@schemaLocation]", GJaxbImport.class);
			}
		}, "getNamespace", "getSchemaLocation", context, GJaxbSchema.class);
		addExternalChilds(new HashMap<String, Class<? extends AbstractJaxbObject>>() {
			{
				put("//xs:include", GJaxbInclude.class);
			}
		}, "getSchemaLocation", "getSchemaLocation", context, GJaxbSchema.class);
	}

	/**
	 * The managed schemas, then the adopted ones, each once.
	 */
	public GJaxbSchema[] getSchemas() {
		List<GJaxbSchema> res = new ArrayList<GJaxbSchema>(models);
		for (AbstractJaxbObject child : getAdoptedChildren()) {
			if (child instanceof GJaxbSchema && !res.contains(child)) {
				res.add((GJaxbSchema) child);
			}
		}
		return res.toArray(new GJaxbSchema[0]);
	}

	private <T extends GJaxbOpenAttrs> List<T> getComponents(Class<T> clazz) {
		List<T> res = new ArrayList<T>();
		for (GJaxbSchema schema : getSchemas()) {
			for (GJaxbOpenAttrs component : schema.getSimpleTypeOrComplexTypeOrGroup()) {
				if (clazz.isInstance(component)) {
					res.add(clazz.cast(component));
				}
			}
		}
		return res;
	}

	/**
	 * The first top-level component of that class whose schema's target namespace (none = "") and
	 * name match, or null.
	 */
	private <T extends GJaxbOpenAttrs> T getComponent(Class<T> clazz, QName name, Function<T, String> nameOf) {
		for (GJaxbSchema schema : getSchemas()) {
			String ns = schema.getTargetNamespace() == null ? XMLConstants.NULL_NS_URI : schema.getTargetNamespace();
			if (ns.equals(name.getNamespaceURI())) {
				for (GJaxbOpenAttrs component : schema.getSimpleTypeOrComplexTypeOrGroup()) {
					if (clazz.isInstance(component) && name.getLocalPart().equals(nameOf.apply(clazz.cast(component)))) {
						return clazz.cast(component);
					}
				}
			}
		}
		return null;
	}

	public GJaxbAnnotated[] getSimpleTypes() {
		return getComponents(GJaxbSimpleType.class).toArray(new GJaxbAnnotated[0]);
	}

	public GJaxbAnnotated[] getComplexTypes() {
		return getComponents(GJaxbComplexType.class).toArray(new GJaxbAnnotated[0]);
	}

	/**
	 * A complex type of that name, else a simple type, else null. A built-in type (XML Schema
	 * namespace) that the managed schemas don't hold is taken from the schema for schemas.
	 */
	public GJaxbAnnotated getType(QName name) throws Exception {
		GJaxbAnnotated type = getComponent(GJaxbComplexType.class, name, GJaxbComplexType::getName);
		if (type == null) {
			type = getComponent(GJaxbSimpleType.class, name, GJaxbSimpleType::getName);
		}
		if (type == null && XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(name.getNamespaceURI())
				&& !models.contains(SchemaOfSchemas.getInstance().getSchema())) {
			type = SchemaOfSchemas.getInstance().getManager().getType(name);
		}
		return type;
	}

	public GJaxbElement getElement(QName name) {
		return getComponent(GJaxbElement.class, name, GJaxbElement::getName);
	}
}
