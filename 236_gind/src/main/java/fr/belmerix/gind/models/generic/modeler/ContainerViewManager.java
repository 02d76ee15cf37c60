/*
 * Manages container view models on top of the generic manager and sorts what it adopts by type.
 * init registers a query for metamodel import elements, and the getters filter getAdoptedChildren
 * into container views or metamodels. getImportedNodes then gathers imported nodes from those
 * child container views.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.query.NS;
import fr.belmerix.gind.marshaller.query.QueryNamespaceContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbContainerView;
import fr.belmerix.gind.modeler.metamodel.GJaxbImport;
import fr.belmerix.gind.modeler.metamodel.GJaxbImportedNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

public class ContainerViewManager extends AbstractManager<GJaxbContainerView> {

    private Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver = null;

    /**
     * Uses FULL mode, a fresh URIMultipleResolvers and no parent, so only the import map and
     * models come from the caller.
     */
    public ContainerViewManager(Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver, GJaxbContainerView... models) throws Exception {
        this(Mode.FULL, new URIMultipleResolvers(), null, jaxbSpecificImportResolver, models);
    }

    /**
     * Same defaults as above, but the caller picks the mode and no specific import map is given
     * (null).
     */
    public ContainerViewManager(Mode mode, GJaxbContainerView... models) throws Exception {
        this(mode, new URIMultipleResolvers(), null, null, models);
    }

    public ContainerViewManager(Mode mode, URIResolver resolver, AbstractManager<?> parent,
            Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver, GJaxbContainerView... models) throws Exception {
        super(mode, resolver, parent, jaxbSpecificImportResolver, models);
    }

    public void init() throws Exception {
        // Passes the query "//mm:import" mapped to GJaxbImport, the accessor names "getNamespace"
        // and "getLocation" as strings, and GJaxbMetaModel as the target type. The "mm" prefix
        // must be bound to the metamodel namespace here or the query would not resolve.
        addExternalChilds(new HashMap<String, Class<? extends AbstractJaxbObject>>() {
            {
                put("//mm:import", GJaxbImport.class);
            }
        }, "getNamespace", "getLocation", new QueryNamespaceContext(new NS("mm", "http://www.gind.belmerix.fr/modeler/metaModel")), GJaxbMetaModel.class);
    }

    public List<GJaxbContainerView> getChildsContainer() {
        List<GJaxbContainerView> res = new ArrayList<GJaxbContainerView>();
        // Children that are neither container views nor metamodels are skipped. The list is new on
        // each call and empty when nothing matches.
        for (AbstractJaxbObject obj : getAdoptedChildren()) {
            if (obj instanceof GJaxbContainerView) {
                res.add((GJaxbContainerView) obj);
            }
        }
        return res;
    }

    public List<GJaxbMetaModel> getChildsMetaModel() {
        List<GJaxbMetaModel> res = new ArrayList<GJaxbMetaModel>();
        for (AbstractJaxbObject obj : getAdoptedChildren()) {
            if (obj instanceof GJaxbMetaModel) {
                res.add((GJaxbMetaModel) obj);
            }
        }
        return res;
    }

    public List<GJaxbImportedNode> getImportedNodes() {
        List<GJaxbImportedNode> res = new ArrayList<GJaxbImportedNode>();
        List<GJaxbContainerView> allContainers = getChildsContainer();
        // Lists are concatenated in container order, and duplicates across containers are kept.
        allContainers.forEach(c -> res.addAll(c.getImportedNode()));
        return res;
    }
}
