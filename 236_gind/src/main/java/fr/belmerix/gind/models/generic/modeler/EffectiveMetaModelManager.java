/*
 * Answers lookups over one or more effective meta-models and the meta-models they import. init
 * gives the base manager an XPath query for mm:import elements, the getters that read an import's
 * namespace and location, and GJaxbMetaModel as the class to load. The type lookups later read
 * getAdoptedChildren and cast each entry to GJaxbMetaModel. Node and edge type lookups search both
 * the effective models and those adopted meta-models, while the concept and role lookups search
 * only the effective models. Results keep model order, then each model's own order.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.query.NS;
import fr.belmerix.gind.marshaller.query.QueryNamespaceContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbImport;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

public class EffectiveMetaModelManager extends AbstractManager<GJaxbEffectiveMetaModel> {

    /**
     * Uses a fresh URIMultipleResolvers and no parent manager.
     */
    public EffectiveMetaModelManager(AbstractManager.Mode mode, GJaxbEffectiveMetaModel ... models) throws Exception {
        this(mode, new URIMultipleResolvers(), null, models);
    }

    /**
     * Same defaults, in FULL mode.
     */
    public EffectiveMetaModelManager(GJaxbEffectiveMetaModel ... models) throws Exception {
        this(Mode.FULL, new URIMultipleResolvers(), null, models);
    }

    public EffectiveMetaModelManager(AbstractManager.Mode mode, URIResolver resolver, AbstractManager<?> parent,
            GJaxbEffectiveMetaModel ... models) throws Exception {
        super(mode, resolver, parent, models);
    }

    @Override
    public void init() throws Exception {
        // The query prefix mm is bound to the meta-model namespace by the QueryNamespaceContext
        // passed below, so the two must change together.
        Map<String, Class<? extends AbstractJaxbObject>> mapQuery = new HashMap<>() {{
            put("//mm:import", GJaxbImport.class);
        }};
        this.addExternalChilds(mapQuery, "getNamespace", "getLocation",
                new QueryNamespaceContext(new NS("mm", "http://www.gind.belmerix.fr/modeler/metaModel")), GJaxbMetaModel.class);
    }

    public List<GJaxbNode> getNodesByType(QName type) {
        // The assert only checks when assertions are enabled; otherwise a null type throws
        // NullPointerException at the first node compared, and with no nodes at all the result is
        // an empty list.
        assert type != null;
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbEffectiveMetaModel model : models) {
            for (GJaxbNode n : model.getNode()) {
                // Local parts are trimmed on both sides but the namespace is compared exactly, so
                // a namespace with a trailing space matches nothing here, unlike
                // GenericModelHelper.findNodesByType, which trims both.
                if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) &&
                        n.getType().getNamespaceURI().equals(type.getNamespaceURI())) {
                    nodes.add(n);
                }
            }
        }

        for (Object obj : this.getAdoptedChildren()) {
            // Every adopted child must be a GJaxbMetaModel; any other object makes this cast throw
            // ClassCastException.
            GJaxbMetaModel model = (GJaxbMetaModel) obj;
            for (GJaxbNode n : model.getNode()) {
                if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) &&
                        n.getType().getNamespaceURI().equals(type.getNamespaceURI())) {
                    nodes.add(n);
                }
            }
        }
        return nodes;
    }

    /**
     * The first effective concept of that type among the effective models, matched as
     * getNodesByType matches nodes, or null.
     */
    public GJaxbEffectiveConceptType getConceptByType(QName type) {
        // If two effective models declare a concept of the same type, the earlier model wins;
        // adopted meta-models are not searched.
        for (GJaxbEffectiveMetaModel model : models) {
            for (GJaxbEffectiveConceptType concept : model.getEffectiveConcept()) {
                if (concept.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) &&
                        concept.getType().getNamespaceURI().equals(type.getNamespaceURI())) {
                    return concept;
                }
            }
        }
        return null;
    }

    public List<GJaxbNode> getNodesByRoles(String... roles) {
        List<GJaxbNode> nodes = new ArrayList<>();
        for (GJaxbEffectiveMetaModel model : models) {
            for (GJaxbNode n : model.getNode()) {
                // A node is added once per matching pair of requested role and node role, so
                // asking for roles "a" and "a" returns a node with role "a" twice; both sides are
                // trimmed before comparing.
                for (String role1 : roles) {
                    for (String role2 : n.getRole()) {
                        if (role1.trim().equals(role2.trim())) {
                            nodes.add(n);
                        }
                    }
                }

            }
        }
        return nodes;
    }

    public List<GJaxbEdge> getEdgesByType(QName type) {
        assert type != null;
        List<GJaxbEdge> edges = new ArrayList<>();
        for (GJaxbEffectiveMetaModel model : models) {
            for (GJaxbEdge n : model.getEdge()) {
                if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim())
                        && n.getType().getNamespaceURI().equals(type.getNamespaceURI())) {
                    edges.add(n);
                }
            }
        }

        // As in getNodesByType, edges of adopted meta-models follow those of the effective models,
        // and each adopted child is cast to GJaxbMetaModel.
        for (Object obj : this.getAdoptedChildren()) {
            GJaxbMetaModel model = (GJaxbMetaModel) obj;
            for (GJaxbEdge n : model.getEdge()) {
                if (n.getType().getLocalPart().trim().equals(type.getLocalPart().trim())
                        && n.getType().getNamespaceURI().equals(type.getNamespaceURI())) {
                    edges.add(n);
                }
            }
        }

        return edges;
    }

    public List<GJaxbEdge> getEdgesByRoles(String... roles) {
        List<GJaxbEdge> edges = new ArrayList<>();
        for (GJaxbEffectiveMetaModel model : models) {
            for (GJaxbEdge e : model.getEdge()) {
                // As in getNodesByRoles, an edge appears once per matching role pair, and only the
                // effective models are searched.
                for (String role1 : roles) {
                    for (String role2 : e.getRole()) {
                        if (role1.trim().equals(role2.trim())) {
                            edges.add(e);
                        }
                    }
                }
            }
        }
        return edges;
    }

}
