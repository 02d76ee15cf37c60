/*
 * Builds effective metamodels: flattened models in which each node carries the roles and
 * properties it inherits, and in which the containment rules, connection rules and edges from
 * imported models are pulled in. generateEffectiveMetaModel first recurses over the imported
 * metamodels. It then wraps their results plus the new model in an EffectiveMetaModelManager and
 * runs a fixed pipeline: extendNodes, containment rules, connection rules, edges, then
 * deleteAbstractNodes. Container views run the same pipeline after addImportedNodes copies the
 * nodes they reference. The order matters because rules are chosen by the roles nodes hold after
 * inheritance, edges are chosen by the connection rules just gathered, and abstract nodes are
 * removed only after their roles and properties have been copied and used. Other helpers build
 * property definitions, look items up by name, merge several effective models, and deep-copy one
 * through JSON.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnect;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbContainerView;
import fr.belmerix.gind.modeler.metamodel.GJaxbContainmentRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbImport;
import fr.belmerix.gind.modeler.metamodel.GJaxbImportedNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbMergedContainerView;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class MetaModelHelper {

	/**
	 * Sets only name, category and type; every other attribute keeps its default.
	 */
	public static GJaxbMetaModelPropertyType createProperty(String name, GJaxbFormtypeType type, String category) {
		GJaxbMetaModelPropertyType prop = new GJaxbMetaModelPropertyType();
		prop.setName(name);
		prop.setCategory(category);
		prop.setType(type);
		return prop;
	}

	public static GJaxbMetaModelPropertyType createProperty(String name, GJaxbFormtypeType type, String category, boolean readonly) {
		GJaxbMetaModelPropertyType prop = createProperty(name, type, category);
		prop.setReadonly(readonly);
		return prop;
	}

	/**
	 * A null min, max or decimal leaves that field untouched, so overridePropertyParameters can
	 * still fill it from a parent property through its isSetMin, isSetMax and isSetDecimal checks.
	 */
	public static GJaxbMetaModelPropertyType createNumberProperty(String name, String category, Float min, Float max, Float decimal) {
		GJaxbMetaModelPropertyType prop = new GJaxbMetaModelPropertyType();
		prop.setName(name);
		prop.setCategory(category);
		prop.setType(GJaxbFormtypeType.NUMBER);
		if (min != null) {
			prop.setMin(min);
		}
		if (max != null) {
			prop.setMax(max);
		}
		if (decimal != null) {
			prop.setDecimal(decimal);
		}
		return prop;
	}

	/**
	 * For each import, finds adopted children whose target namespace equals the import namespace
	 * and builds their effective models first by recursion. If two children match one import, both
	 * are processed.
	 */
	public static GJaxbEffectiveMetaModel generateEffectiveMetaModel(GJaxbMetaModel metaModel) throws Exception {
		MetaModelManager mms = new MetaModelManager(metaModel);

		// Compute child effective metamodels
		List<GJaxbEffectiveMetaModel> effModels = new ArrayList<>();
		// The raw imported metamodels are kept so that extendNodes can fall back to them when a
		// parent type is not found among the effective models.
		List<GJaxbMetaModel> metaModels = new ArrayList<>();

		for (GJaxbImport impt : metaModel.getImport()) {
			for (AbstractJaxbObject mmo : mms.getAdoptedChildren()) {
				// The cast expects every adopted child to be a GJaxbMetaModel; unlike the
				// container-view variant, there is no instanceof check here.
				GJaxbMetaModel mm = (GJaxbMetaModel) mmo;
				if (mm.getTargetNamespace().equals(impt.getNamespace())) {
					GJaxbEffectiveMetaModel effmm = generateEffectiveMetaModel(mm);
					effModels.add(effmm);
					metaModels.add(mm);
				}
			}
		}

		// Compute new effective metamodel
		GJaxbEffectiveMetaModel effModel = new GJaxbEffectiveMetaModel();
		effModel.setTargetNamespace(metaModel.getTargetNamespace());
		effModel.setName(metaModel.getName());
		// Nodes and edges are added by reference, so extendNodes later changes these same node
		// objects, and the input metamodel's nodes gain the inherited roles and properties too.
		metaModel.getNode().forEach(node -> effModel.getNode().add(node));
		metaModel.getEdge().forEach(edge -> effModel.getEdge().add(edge));
		// The rules object is shared with the input metamodel, so the rule steps below append to
		// its lists as well. A null value is replaced with an empty GJaxbRules so that later
		// getRules() calls need no null check.
		effModel.setRules(metaModel.getRules());
		if (effModel.getRules() == null) {
			effModel.setRules(new GJaxbRules());
		}

		// The new model goes into the manager last, beside the imported effective models.
		// addAllRequiredEdges recognises it by identity and skips it.
		effModels.add(effModel);
		EffectiveMetaModelManager manager = new EffectiveMetaModelManager(effModels.toArray(new GJaxbEffectiveMetaModel[effModels.size()]));
		MetaModelManager metaManager = new MetaModelManager(metaModels.toArray(new GJaxbMetaModel[metaModels.size()]));

		extendNodes(effModel.getNode(), manager, metaManager);
		addAllRequiredContainmentRules(effModel.getRules().getContainmentRule(), effModel.getNode(), manager);
		addAllRequiredConnectionRules(effModel.getRules().getConnectionRule(), effModel.getNode(), effModel.getEdge(), manager);
		addAllRequiredEdges(effModel.getEdge(), effModel.getRules().getConnectionRule(), manager, effModel);
		deleteAbstractNodes(effModel.getNode(), manager);

		return effModel;
	}

	/**
	 * Uses the caller's manager only when exactly one is passed; otherwise it builds one that maps
	 * the containerView QName to GJaxbContainerView. Nested views at the recursive call get no
	 * manager and so build their own.
	 */
	public static GJaxbEffectiveMetaModel generateEffectiveMetaModelFromContainerView(GJaxbContainerView container, ContainerViewManager... cvmss) throws Exception {

		ContainerViewManager cvms = null;
		if (cvmss != null && cvmss.length == 1) {
			cvms = cvmss[0];
		} else {
			cvms = new ContainerViewManager(Map.of(new QName("http://www.gind.belmerix.fr/modeler/metaModel", "containerView"), GJaxbContainerView.class), container);
		}

		List<GJaxbEffectiveMetaModel> effModels = new ArrayList<>();
		List<GJaxbMetaModel> metaModels = new ArrayList<>();

		for (GJaxbImport impt : container.getImport()) {
			for (AbstractJaxbObject mmo : cvms.getAdoptedChildren()) {
				// Adopted children can be metamodels or other container views. The container
				// itself is skipped by identity so that it does not recurse into itself.
				if (mmo instanceof GJaxbMetaModel) {
					GJaxbMetaModel mm = (GJaxbMetaModel) mmo;
					if (mm.getTargetNamespace().equals(impt.getNamespace())) {
						GJaxbEffectiveMetaModel effmm = generateEffectiveMetaModel(mm);
						effModels.add(effmm);
						metaModels.add(mm);
					}
				} else if (mmo instanceof GJaxbContainerView && mmo != container) {
					// Nested container views add an effective model but nothing to metaModels, so
					// extendNodes cannot fall back to their raw nodes.
					GJaxbContainerView mm = (GJaxbContainerView) mmo;
					if (mm.getTargetNamespace().equals(impt.getNamespace())) {
						GJaxbEffectiveMetaModel effmm = generateEffectiveMetaModelFromContainerView(mm);
						effModels.add(effmm);
					}
				}
			}
		}

		GJaxbEffectiveMetaModel effMetaModel = createMergedEffectiveMetaModelFromContainerView(container, effModels, metaModels);

		return effMetaModel;
	}

	/**
	 * Starts with no nodes or edges: nodes come only from the importedNode references, and only
	 * containment rules are copied from the container. The caller's effModels list is changed
	 * because the new model is appended to it.
	 */
	public static GJaxbEffectiveMetaModel createMergedEffectiveMetaModelFromContainerView(GJaxbContainerView container, List<GJaxbEffectiveMetaModel> effModels,
			List<GJaxbMetaModel> metaModels) throws Exception {
		GJaxbEffectiveMetaModel effMetaModel = new GJaxbEffectiveMetaModel();
		effMetaModel.setTargetNamespace(container.getTargetNamespace());
		effMetaModel.setName(container.getName());
		effMetaModel.setRules(new GJaxbRules());
		if (container.getRules() != null) {
			effMetaModel.getRules().getContainmentRule().addAll(container.getRules().getContainmentRule());
		}

		effModels.add(effMetaModel);
		EffectiveMetaModelManager effMetamanager = new EffectiveMetaModelManager(effModels.toArray(new GJaxbEffectiveMetaModel[effModels.size()]));
		MetaModelManager metaManager = new MetaModelManager(metaModels.toArray(new GJaxbMetaModel[metaModels.size()]));

		addImportedNodes(container.getImportedNode(), effMetaModel.getNode(), effMetamanager);
		extendNodes(effMetaModel.getNode(), effMetamanager, metaManager);
		addAllRequiredContainmentRules(effMetaModel.getRules().getContainmentRule(), effMetaModel.getNode(), effMetamanager);
		addAllRequiredConnectionRules(effMetaModel.getRules().getConnectionRule(), effMetaModel.getNode(), effMetaModel.getEdge(), effMetamanager);
		addAllRequiredEdges(effMetaModel.getEdge(), effMetaModel.getRules().getConnectionRule(), effMetamanager, effMetaModel);
		deleteAbstractNodes(effMetaModel.getNode(), effMetamanager);

		return effMetaModel;
	}

	/**
	 * Follows the same steps as createMergedEffectiveMetaModelFromContainerView, for a
	 * GJaxbMergedContainerView.
	 */
	public static GJaxbEffectiveMetaModel createMergedEffectiveMetaModelFromMergedContainerView(GJaxbMergedContainerView container, List<GJaxbEffectiveMetaModel> effModels,
			List<GJaxbMetaModel> metaModels) throws Exception {
		GJaxbEffectiveMetaModel effMetaModel = new GJaxbEffectiveMetaModel();
		effMetaModel.setTargetNamespace(container.getTargetNamespace());
		effMetaModel.setName(container.getName());
		effMetaModel.setRules(new GJaxbRules());
		if (container.getRules() != null) {
			effMetaModel.getRules().getContainmentRule().addAll(container.getRules().getContainmentRule());
		}

		effModels.add(effMetaModel);
		EffectiveMetaModelManager effMetamanager = new EffectiveMetaModelManager(effModels.toArray(new GJaxbEffectiveMetaModel[effModels.size()]));
		MetaModelManager metaManager = new MetaModelManager(metaModels.toArray(new GJaxbMetaModel[metaModels.size()]));

		addImportedNodes(container.getImportedNode(), effMetaModel.getNode(), effMetamanager);
		extendNodes(effMetaModel.getNode(), effMetamanager, metaManager);
		addAllRequiredContainmentRules(effMetaModel.getRules().getContainmentRule(), effMetaModel.getNode(), effMetamanager);
		addAllRequiredConnectionRules(effMetaModel.getRules().getConnectionRule(), effMetaModel.getNode(), effMetaModel.getEdge(), effMetamanager);
		addAllRequiredEdges(effMetaModel.getEdge(), effMetaModel.getRules().getConnectionRule(), effMetamanager, effMetaModel);
		deleteAbstractNodes(effMetaModel.getNode(), effMetamanager);

		return effMetaModel;
	}

	/**
	 * For every connection rule, scans the edges of the adopted children and of every other
	 * managed model, and adds each edge whose role list contains that rule's role. The same edge
	 * can be found by both scans, so the duplicates are removed at the end.
	 */
	private static void addAllRequiredEdges(List<GJaxbEdge> edges, List<GJaxbConnectionRule> connectionRules, EffectiveMetaModelManager manager, GJaxbEffectiveMetaModel effModel) {
		// For each connection rule, collect all edges carrying its role from the other models
		for (GJaxbConnectionRule connectionRule : connectionRules) {
			for (Object obj : manager.getAdoptedChildren()) {
				// The cast expects every adopted child to be a GJaxbEffectiveMetaModel.
				GJaxbEffectiveMetaModel childModel = (GJaxbEffectiveMetaModel) obj;
				for (GJaxbEdge edge : childModel.getEdge()) {
					if (edge.getRole().contains(connectionRule.getRole())) {
						edges.add(edge);
					}
				}
			}

			for (Iterator<GJaxbEffectiveMetaModel> it = manager.getModels().iterator(); it.hasNext();) {
				GJaxbEffectiveMetaModel childModel = it.next();

				// In every caller, edges is effModel's own edge list; scanning it here would add
				// to the list being iterated.
				if (childModel != effModel) {
					for (GJaxbEdge edge : childModel.getEdge()) {
						if (edge.getRole().contains(connectionRule.getRole())) {
							edges.add(edge);
						}
					}
				}
			}
		}
		// Deduplication depends on GJaxbEdge equality. Afterwards the list follows HashSet
		// iteration order, not insertion order.
		Set<GJaxbEdge> set = new HashSet<>(edges);
		edges.clear();
		edges.addAll(set);
	}

	/**
	 * Collects the roles of all nodes, then keeps each candidate rule that has a connect whose
	 * from and to are both among those roles. For example, with node roles {A, B}, a rule with
	 * connects A→B and C→D is kept whole, C→D included.
	 */
	private static void addAllRequiredConnectionRules(List<GJaxbConnectionRule> connectionRules, List<GJaxbNode> nodes, List<GJaxbEdge> edges, EffectiveMetaModelManager manager) {
		Set<String> roles = new HashSet<>();
		nodes.forEach(node -> roles.addAll(node.getRole()));

		// Get all connection rule from parent and new effective model if exist
		List<GJaxbConnectionRule> childConnectionRules = new ArrayList<>();
		for (Object obj : manager.getAdoptedChildren()) {
			GJaxbEffectiveMetaModel childMetaModel = (GJaxbEffectiveMetaModel) obj;
			// Adopted children are read without a null check on getRules(), unlike the managed
			// models below.
			childConnectionRules.addAll(childMetaModel.getRules().getConnectionRule());
		}

		// The managed models include the model being built, whose connection rules are the target
		// list. Its own rules then match themselves below, and the union leaves them unchanged.
		for (Object obj : manager.getModels()) {
			GJaxbEffectiveMetaModel childMetaModel = (GJaxbEffectiveMetaModel) obj;
			if (childMetaModel.getRules() != null) {
				childConnectionRules.addAll(childMetaModel.getRules().getConnectionRule());
			}
		}

		// Get only rules concern by nodes
		List<GJaxbConnectionRule> connectionRulesToAdd = new ArrayList<>();

		for (GJaxbConnectionRule childConnectionRule : childConnectionRules) {
			for (String sourceRole : roles) {
				for (GJaxbConnect connect : childConnectionRule.getConnect()) {
					if (connect.getFrom().equals(sourceRole)) {
						for (String targetRole : roles) {
							if (connect.getTo().equals(targetRole)) {
								// A rule is added once for each matching connect and role pair, so
								// it can repeat in connectionRulesToAdd; the merge below absorbs
								// the repeats.
								connectionRulesToAdd.add(childConnectionRule);
							}
						}
					}
				}
			}
		}

		// Add all connection rules to effective model
		for (GJaxbConnectionRule connectionRule : connectionRulesToAdd) {
			// When the target already has a rule with this role, the connect lists are joined as a
			// set, which loses their order. Otherwise a clone is added, so that later merges
			// change only the clone and never the source model's rule.
			GJaxbConnectionRule foundRuleInParent = foundConnectionRule(connectionRule.getRole(), connectionRules);
			if (foundRuleInParent != null) {
				Set<GJaxbConnect> connects = new HashSet<GJaxbConnect>(foundRuleInParent.getConnect());
				connects.addAll(connectionRule.getConnect());
				foundRuleInParent.getConnect().clear();
				foundRuleInParent.getConnect().addAll(connects);
			} else {
				connectionRules.add((GJaxbConnectionRule) connectionRule.clone());
			}
		}
	}

	/**
	 * The first phase handles each node role. It takes the first candidate rule with that role and
	 * merges only its contain list into the target rule with the same role, or adds a clone when
	 * none exists. Candidate rules for the same role that come later are not seen in this phase.
	 */
	private static synchronized void addAllRequiredContainmentRules(List<GJaxbContainmentRule> containmentRules, List<GJaxbNode> nodes, EffectiveMetaModelManager manager) {
		// Get all role from new model
		Set<String> roles = new HashSet<>();
		nodes.forEach(node -> roles.addAll(node.getRole()));
		roles.add("");

		// Get all containment rule from parent and new effective model if exist
		List<GJaxbContainmentRule> childContainmentRules = new ArrayList<>();
		// The cast and the getRules() call expect each adopted child to be an effective model with
		// non-null rules.
		for (Object obj : manager.getAdoptedChildren()) {
			GJaxbEffectiveMetaModel childMetaModel = (GJaxbEffectiveMetaModel) obj;
			childContainmentRules.addAll(childMetaModel.getRules().getContainmentRule());
		}

		for (Object obj : manager.getModels()) {
			GJaxbEffectiveMetaModel childMetaModel = (GJaxbEffectiveMetaModel) obj;
			if (childMetaModel.getRules() != null) {
				childContainmentRules.addAll(childMetaModel.getRules().getContainmentRule());
			}
		}

		// Add all containment rules to effective model
		for (String role : roles) {
			GJaxbContainmentRule foundRuleInChilds = foundContainmentRule(role, childContainmentRules);

			if (foundRuleInChilds != null) {
				GJaxbContainmentRule foundRuleInParent = foundContainmentRule(role, containmentRules);
				if (foundRuleInParent != null) {
					// The union loses the original order of the contain list.
					Set<String> contains = Collections.synchronizedSet(new HashSet<String>(foundRuleInParent.getContain()));
					contains.addAll(foundRuleInChilds.getContain());
					foundRuleInParent.getContain().clear();
					foundRuleInParent.getContain().addAll(contains);

				} else {
					containmentRules.add((GJaxbContainmentRule) foundRuleInChilds.clone());
				}
			}
		}

		// The second phase collapses target rules that share a role. For example, X{contain a} and
		// X{contain b, exclude c} become the first X with contain a, b and exclude c.
		Map<String, List<GJaxbContainmentRule>> merge = new HashMap<>();
		for (GJaxbContainmentRule cr : containmentRules) {
			if (merge.get(cr.getRole()) == null) {
				merge.put(cr.getRole(), new ArrayList<>());
			}
			merge.get(cr.getRole()).add(cr);
		}
		// After this, rule order follows HashMap iteration order.
		containmentRules.clear();
		for (List<GJaxbContainmentRule> crs : merge.values()) {
			if (crs.size() == 1) {
				containmentRules.add(crs.get(0));
			} else {
				// The first rule in list order survives and is changed in place; the others are
				// dropped after their lists are copied in.
				GJaxbContainmentRule mainCr = crs.remove(0);
				for (GJaxbContainmentRule otherCr : crs) {
					mainCr.getContain().addAll(otherCr.getContain());
					mainCr.getExclude().addAll(otherCr.getExclude());
				}
				ListUtil.deleteDuplicate(mainCr.getContain());
				ListUtil.deleteDuplicate(mainCr.getExclude());
				containmentRules.add(mainCr);
			}
		}
	}

	/**
	 * Returns the first rule whose role equals the given one, or null. A rule with a null role
	 * throws NullPointerException.
	 */
	private static GJaxbContainmentRule foundContainmentRule(String role, List<GJaxbContainmentRule> containmentRules) {
		for (GJaxbContainmentRule rule : containmentRules) {
			if (rule.getRole().equals(role)) {
				return rule;
			}
		}
		return null;
	}

	/**
	 * Uses the same first-match-by-role lookup as foundContainmentRule, for connection rules.
	 */
	private static GJaxbConnectionRule foundConnectionRule(String role, List<GJaxbConnectionRule> connectionRules) {
		for (GJaxbConnectionRule rule : connectionRules) {
			if (rule.getRole().equals(role)) {
				return rule;
			}
		}
		return null;
	}

	/**
	 * Removes nodes whose abstract flag is both set and true. They are gathered first so that the
	 * list is not changed while it is being iterated.
	 */
	private static void deleteAbstractNodes(List<GJaxbNode> nodes, EffectiveMetaModelManager manager) {
		List<GJaxbNode> nodesToDelete = new ArrayList<>();
		for (GJaxbNode node : nodes) {
			if (node.isSetAbstract() && node.isAbstract()) {
				nodesToDelete.add(node);
			}
		}
		for (GJaxbNode node : nodesToDelete) {
			nodes.remove(node);
		}
	}

	/**
	 * Each imported node becomes a clone of the first node of its ref type that the manager finds,
	 * and the method throws when there is none. Its redefinition is then applied: a non-blank
	 * category replaces the old one, and each redefined property replaces the property of the same
	 * name at the same index or is appended. For example, [a,b,c] redefined with b' and d gives
	 * [a,b',c,d].
	 */
	private static void addImportedNodes(List<GJaxbImportedNode> importedNodes, List<GJaxbNode> nodes, EffectiveMetaModelManager manager) throws Exception {
		for (GJaxbImportedNode importedNode : importedNodes) {
			// This check runs only when assertions are enabled.
			assert importedNode.getRef() != null : "null reference in model: " + importedNode.getNaturalParent().getBaseURI();
			List<GJaxbNode> parents = manager.getNodesByType(importedNode.getRef());
			if (parents.size() == 0) {
				System.out.println("stop");
				throw new Exception("Impossible to find parent: " + importedNode.getRef());
			}
			assert parents.size() > 0 : "Impossible to find parent: " + importedNode.getRef();
			// Cloning keeps the redefinition from changing the node held by the source model.
			GJaxbNode parent = (GJaxbNode) parents.get(0).clone();
			if (importedNode.getRedefine() != null) {
				// Update the node category
				if (importedNode.getRedefine().getCategory() != null && !importedNode.getRedefine().getCategory().trim().isEmpty()) {
					parent.setCategory(importedNode.getRedefine().getCategory());
				}
				for (GJaxbMetaModelPropertyType prop : importedNode.getRedefine().getProperty()) {
					// Update a property
					GJaxbMetaModelPropertyType parentProp = findProperty(prop.getName(), parent.getProperty());
					if (parentProp != null) {
						int indexOf = parent.getProperty().indexOf(parentProp);
						parent.getProperty().remove(parentProp);
						parent.getProperty().add(indexOf, prop);
					} else {
						// Redefined properties are added as they are, without a clone.
						parent.getProperty().add(prop);
					}
				}
			}
			nodes.add(parent);
		}
	}

	/**
	 * Repeats passes until a full pass adds no new role. In each pass, every node with extends
	 * takes its parent's roles, couldHaveARef and magnets when those are unset, and its
	 * properties. With C extends B extends A, if C is processed before B, C first gets only B's
	 * roles; B gains A's roles, and the next pass passes them on to C.
	 */
	private static void extendNodes(List<GJaxbNode> nodes, EffectiveMetaModelManager manager, MetaModelManager metaManager) throws Exception {
		boolean modif = true;
		while (modif) {
			modif = false;
			for (GJaxbNode node : nodes) {
				if (node.isSetExtends()) {
					// The effective models are searched first and the raw imported metamodels
					// second. The first match is used as the parent.
					List<GJaxbNode> parents = manager.getNodesByType(node.getExtends());
					if (parents.size() == 0) {
						parents = metaManager.getNodesByType(node.getExtends());
					}
					if (parents.size() == 0) {
						throw new Exception("Impossible to find parent: " + node.getExtends() + " for node: " + node.getType());
					}
					GJaxbNode parent = parents.get(0);

					// Role
					int sizeBefore = node.getRole().size();
					node.getRole().addAll(parent.getRole());
					// The set removes repeated roles, and the original role order is not kept.
					Set<String> s = new HashSet<>(node.getRole());
					node.getRole().clear();
					node.getRole().addAll(s);

					if (!node.isSetCouldHaveARef()) {
						node.setCouldHaveARef(parent.isCouldHaveARef());
					}

					int sizeAfter = node.getRole().size();

					// Magnets
					if (!node.isSetMagnets()) {
						node.setMagnets(parent.getMagnets());
					}

					// Modif detection
					if (!modif && sizeAfter - sizeBefore > 0) {
						modif = true;
					}

					// Properties
					for (GJaxbMetaModelPropertyType parentProp : parent.getProperty()) {
						// Update a property
						GJaxbMetaModelPropertyType childProp = propertyAlreadyExist(node.getProperty(), parentProp);
						if (childProp == null) {
							// A missing property is cloned so that later edits to the child do not
							// reach the parent's definition.
							node.getProperty().add((GJaxbMetaModelPropertyType) parentProp.clone());
						} else {
							overridePropertyParameters(childProp, parentProp);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies each parent attribute into the child only when the child's value is null, or not set
	 * for decimal, max, min and strokeWidth. Any value the child already has is kept.
	 */
	private static void overridePropertyParameters(GJaxbMetaModelPropertyType childProp, GJaxbMetaModelPropertyType parentProp) {
		if (childProp.getCategory() == null) {
			childProp.setCategory(parentProp.getCategory());
		}
		if (childProp.getConditionInForm() == null) {
			childProp.setConditionInForm(parentProp.getConditionInForm());
		}
		if (!childProp.isSetDecimal()) {
			childProp.setDecimal(parentProp.getDecimal());
		}
		if (childProp.getDefaultValue() == null) {
			childProp.setDefaultValue(parentProp.getDefaultValue());
		}
		if (childProp.getDescription() == null) {
			childProp.setDescription(parentProp.getDescription());
		}
		if (childProp.getFontFamily() == null) {
			childProp.setFontFamily(parentProp.getFontFamily());
		}
		if (childProp.getFontSize() == null) {
			childProp.setFontSize(parentProp.getFontSize());
		}
		if (childProp.getFontStyle() == null) {
			childProp.setFontStyle(parentProp.getFontStyle());
		}
		if (childProp.getFontWeight() == null) {
			childProp.setFontWeight(parentProp.getFontWeight());
		}
		if (childProp.getFormatter() == null) {
			childProp.setFormatter(parentProp.getFormatter());
		}
		if (childProp.getLineHeight() == null) {
			childProp.setLineHeight(parentProp.getLineHeight());
		}
		if (childProp.getLoadingAction() == null) {
			childProp.setLoadingAction(parentProp.getLoadingAction());
		}
		if (!childProp.isSetMax()) {
			childProp.setMax(parentProp.getMax());
		}
		if (childProp.getMaxSizeLimit() == null) {
			childProp.setMaxSizeLimit(parentProp.getMaxSizeLimit());
		}
		if (!childProp.isSetMin()) {
			childProp.setMin(parentProp.getMin());
		}
		if (childProp.getName() == null) {
			childProp.setName(parentProp.getName());
		}
		if (childProp.getObjectModel() == null) {
			childProp.setObjectModel(parentProp.getObjectModel());
		}
		if (childProp.getPlaceholder() == null) {
			childProp.setPlaceholder(parentProp.getPlaceholder());
		}
		if (childProp.getPosXFromParentCenter() == null) {
			childProp.setPosXFromParentCenter(parentProp.getPosXFromParentCenter());
		}
		if (childProp.getPosYFromParentCenter() == null) {
			childProp.setPosYFromParentCenter(parentProp.getPosYFromParentCenter());
		}
		if (childProp.getRotate() == null) {
			childProp.setRotate(parentProp.getRotate());
		}
		if (childProp.getShadow() == null) {
			childProp.setShadow(parentProp.getShadow());
		}
		if (childProp.getStroke() == null) {
			childProp.setStroke(parentProp.getStroke());
		}
		if (!childProp.isSetStrokeWidth()) {
			childProp.setStrokeWidth(parentProp.getStrokeWidth());
		}
		if (childProp.getTextAlign() == null) {
			childProp.setTextAlign(parentProp.getTextAlign());
		}
		if (childProp.getTextAreaRows() == null) {
			childProp.setTextAreaRows(parentProp.getTextAreaRows());
		}
		if (childProp.getTextBackgroundColor() == null) {
			childProp.setTextBackgroundColor(parentProp.getTextBackgroundColor());
		}
		if (childProp.getType() == null) {
			childProp.setType(parentProp.getType());
		}
		if (childProp.getValues() == null) {
			childProp.setValues(parentProp.getValues());
		}
	}

	/**
	 * Matches by name; a property with a null name throws NullPointerException.
	 */
	private static GJaxbMetaModelPropertyType propertyAlreadyExist(List<GJaxbMetaModelPropertyType> properties, GJaxbMetaModelPropertyType prop) {
		for (GJaxbMetaModelPropertyType property : properties) {
			if (property.getName().equals(prop.getName())) {
				return property;
			}
		}
		return null;
	}

	/**
	 * Returns the first property with the given name, or null. The argument order is the reverse
	 * of propertyAlreadyExist.
	 */
	public static GJaxbMetaModelPropertyType findProperty(String name, List<GJaxbMetaModelPropertyType> properties) {
		for (GJaxbMetaModelPropertyType prop : properties) {
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}

	/**
	 * The first meta-property of that name, or null.
	 */
	public static GJaxbMetaProperty findMetaProperty(String name, List<GJaxbMetaProperty> metaProperties) {
		for (GJaxbMetaProperty metaProp : metaProperties) {
			// Calling equals on the argument passes over entries with a null name, but a null name
			// argument throws NullPointerException.
			if (name.equals(metaProp.getName())) {
				return metaProp;
			}
		}
		return null;
	}

	/**
	 * Takes the name from the first model and records the namespace and name of each model as a
	 * QName. The first model's nodes, edges and rules are used by reference. Later models add only
	 * items whose type (for nodes and edges) or role (for rules) is new, and those items are
	 * cloned. An empty list yields an empty model with no rules.
	 */
	public static GJaxbEffectiveMetaModel mergeEffectiveMetaModel(List<GJaxbEffectiveMetaModel> effMMList) {
		GJaxbEffectiveMetaModel effModel = new GJaxbEffectiveMetaModel();

		if (effMMList.size() > 0) {
			effModel.setName(effMMList.get(0).getName());

			for (GJaxbEffectiveMetaModel mm : effMMList) {
				effModel.getMergedMetaModel().add(new QName(mm.getTargetNamespace(), mm.getName()));
			}

			// Merge nodes
			effModel.getNode().addAll(effMMList.get(0).getNode());
			for (int i = 1; i < effMMList.size(); i++) {
				GJaxbEffectiveMetaModel currentEffModel = effMMList.get(i);
				for (GJaxbNode node : currentEffModel.getNode()) {
					if (!containsNode(effModel.getNode(), node)) {
						effModel.getNode().add((GJaxbNode) node.clone());
					}
				}
			}

			// Merge edges
			effModel.getEdge().addAll(effMMList.get(0).getEdge());
			for (int i = 1; i < effMMList.size(); i++) {
				GJaxbEffectiveMetaModel currentEffModel = effMMList.get(i);
				for (GJaxbEdge edge : currentEffModel.getEdge()) {
					if (!containsEdge(effModel.getEdge(), edge)) {
						effModel.getEdge().add((GJaxbEdge) edge.clone());
					}
				}
			}

			// Merge rules
			effModel.setRules(effMMList.get(0).getRules());
			for (int i = 1; i < effMMList.size(); i++) {
				GJaxbEffectiveMetaModel currentEffModel = effMMList.get(i);
				for (GJaxbConnectionRule rule : currentEffModel.getRules().getConnectionRule()) {
					if (!containsConnectionRule(effModel.getRules().getConnectionRule(), rule)) {
						effModel.getRules().getConnectionRule().add((GJaxbConnectionRule) rule.clone());
					}
				}
				for (GJaxbContainmentRule rule : currentEffModel.getRules().getContainmentRule()) {
					if (!containsContainmentRule(effModel.getRules().getContainmentRule(), rule)) {
						effModel.getRules().getContainmentRule().add((GJaxbContainmentRule) rule.clone());
					}
				}
			}
		}

		return effModel;
	}

	/**
	 * Rules are compared by role only, and edges and nodes by type only; the first match ends the
	 * search.
	 */
	private static boolean containsContainmentRule(List<GJaxbContainmentRule> containmentRules, GJaxbContainmentRule currentRule) {
		for (GJaxbContainmentRule rule : containmentRules) {
			if (rule.getRole().equals(currentRule.getRole())) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsConnectionRule(List<GJaxbConnectionRule> connectionRules, GJaxbConnectionRule currentRule) {
		for (GJaxbConnectionRule rule : connectionRules) {
			if (rule.getRole().equals(currentRule.getRole())) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsEdge(List<GJaxbEdge> edges, GJaxbEdge currentEdge) {
		for (GJaxbEdge edge : edges) {
			if (edge.getType().equals(currentEdge.getType())) {
				return true;
			}
		}
		return false;
	}

	private static boolean containsNode(List<GJaxbNode> nodes, GJaxbNode currentNode) {
		for (GJaxbNode node : nodes) {
			if (node.getType().equals(currentNode.getType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Deep copy made by a JSON round trip: the model is marshalled to text and then unmarshalled
	 * into a new object tree.
	 */
	public static GJaxbEffectiveMetaModel cloneEffectiveMetaModel(GJaxbEffectiveMetaModel effmm) throws Exception {
		String json = JSONJAXBContext.getInstance().marshallAnyElement(effmm);
		GJaxbEffectiveMetaModel model = JSONJAXBContext.getInstance().unmarshall(json, GJaxbEffectiveMetaModel.class);
		return model;
	}
}
