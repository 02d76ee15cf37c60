/*
 * Holds a set of meta-models and answers node lookups over them and over the manager's adopted
 * children, which are read as further meta-models. At initialisation it passes the inherited
 * addExternalChilds a mapping from import elements under the prefix mm, bound to the meta-model
 * namespace, to GJaxbImport, together with the namespace and location getter names.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.query.NS;
import fr.belmerix.gind.marshaller.query.QueryNamespaceContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbImport;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

public class MetaModelManager extends AbstractManager<GJaxbMetaModel> {

	/**
	 * Defaults to FULL mode, a new URIMultipleResolvers, no parent and no specific import resolver
	 * map.
	 */
	public MetaModelManager(GJaxbMetaModel... models) throws Exception {
		this(AbstractManager.Mode.FULL, new URIMultipleResolvers(), null, null, models);
	}

	public MetaModelManager(AbstractManager.Mode mode, GJaxbMetaModel... models) throws Exception {
		this(mode, new URIMultipleResolvers(), null, null, models);
	}

	public MetaModelManager(AbstractManager.Mode mode, URIResolver resolver,
			AbstractManager<?> parent, Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver,
			GJaxbMetaModel... models) throws Exception {
		super(mode, resolver, parent, jaxbSpecificImportResolver, models);
	}

	@Override
	public void init() throws Exception {
		// The anonymous HashMap subclass fills its single entry in an instance initialiser.
		addExternalChilds(
				new HashMap<String, Class<? extends AbstractJaxbObject>>() {
					{
						put("//mm:import", GJaxbImport.class);
					}
				}, "getNamespace", "getLocation",
				new QueryNamespaceContext(
						new NS[] { new NS("mm", "http://www.gind.belmerix.fr/modeler/metaModel") }),
				GJaxbMetaModel.class);
	}

	/**
	 * Scans the held models first, then the adopted children, each of which must be a
	 * GJaxbMetaModel for the cast to succeed. The local part is compared after trimming but the
	 * namespace exactly. Every node must have a type, since none is skipped.
	 */
	public List<GJaxbNode> getNodesByType(QName type) {
		List<GJaxbNode> nodes = new ArrayList<>();
		for (GJaxbMetaModel model : models) {
			for (GJaxbNode n : model.getNode()) {
				if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) && n.getType().getNamespaceURI()
						.equals(type.getNamespaceURI())) {
					nodes.add(n);
				}
			}
		}
		for (Object obj : this.getAdoptedChildren()) {
			GJaxbMetaModel model = (GJaxbMetaModel) obj;
			for (GJaxbNode n : model.getNode()) {
				if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) && n.getType().getNamespaceURI()
						.equals(type.getNamespaceURI())) {
					nodes.add(n);
				}
			}
		}
		return nodes;
	}

	/**
	 * Uses exact list membership, so ' a' does not match a role 'a'. A node is added once for each
	 * requested role it holds, so asking for a and b returns a node with both roles twice.
	 */
	public List<GJaxbNode> getNodesByRoles(String... roles) {
		List<GJaxbNode> nodes = new ArrayList<>();
		for (GJaxbMetaModel model : models) {
			for (GJaxbNode n : model.getNode()) {
				for (String role : roles) {
					if (n.getRole().contains(role)) {
						nodes.add(n);
					}
				}
			}
		}
		for (Object obj : this.getAdoptedChildren()) {
			GJaxbMetaModel model = (GJaxbMetaModel) obj;
			for (GJaxbNode n : model.getNode()) {
				for (String role : roles) {
					if (n.getRole().contains(role)) {
						nodes.add(n);
					}
				}
			}
		}
		return nodes;
	}
}
