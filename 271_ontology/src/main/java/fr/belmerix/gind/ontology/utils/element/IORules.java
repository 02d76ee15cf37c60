/*
 * Turns a graphical rule, given as a generic model of typed nodes with name/value properties, into
 * a rule object with one condition and one execution, and keeps it under a name. Conversion runs
 * in passes over the same node list: first the concept variables and the created variables are
 * collected into maps keyed by their variable value, then property nodes are resolved against
 * those maps, and finally the condition and execution builders look up variables and properties by
 * id in all three maps. Each node type is matched by comparing its trimmed type text with a value
 * from TypeConceptRule.
 */
package fr.belmerix.gind.ontology.utils.element;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.ontology.rules.GJaxbCompareOperatorTypeEnum;
import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofProperty;
import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofPropertyWithConstant;
import fr.belmerix.gind.ontology.rules.GJaxbCondition;
import fr.belmerix.gind.ontology.rules.GJaxbExecution;
import fr.belmerix.gind.ontology.rules.GJaxbExecutionCreate;
import fr.belmerix.gind.ontology.rules.GJaxbFrom;
import fr.belmerix.gind.ontology.rules.GJaxbGetValue;
import fr.belmerix.gind.ontology.rules.GJaxbLink;
import fr.belmerix.gind.ontology.rules.GJaxbNolink;
import fr.belmerix.gind.ontology.rules.GJaxbOperatorTypeEnum;
import fr.belmerix.gind.ontology.rules.GJaxbProperty;
import fr.belmerix.gind.ontology.rules.GJaxbRule;
import fr.belmerix.gind.ontology.rules.GJaxbSetProperty;
import fr.belmerix.gind.ontology.rules.GJaxbTo;
import fr.belmerix.gind.ontology.rules.GJaxbVariable;
import fr.belmerix.gind.ontology.utils.deduction.TypeConceptRule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds a rule and the name it was registered under; the rule is either built from a generic
 * model, supplied ready-made, or left unset.
 */
public class IORules {

	private String name;
	/**
	 * Stays null when the name-only constructor is used, so getRule then returns null.
	 */
	private GJaxbRule _rule;

	/**
	 * Converts the model at construction time, so the rule is fully built before the object is
	 * visible to callers.
	 */
	public IORules(String name, GJaxbGenericModel rule) {
		this.name = name;
		_rule = createRuleFromGenericModel(rule);
	}

	public IORules(String name, GJaxbRule rule) {
		this.name = name;
		_rule = rule;
	}

	public IORules(String name) {
		this.name = name;
	}

	/**
	 * The three maps must be built before the condition and execution, because those builders only
	 * resolve ids through the maps; the property map in turn needs both variable maps. A node
	 * referring to an id absent from the maps ends up with a null reference rather than an error.
	 */
	private GJaxbRule createRuleFromGenericModel(GJaxbGenericModel rule) {

		HashMap<String, GJaxbVariable> listVariables = createListVariables(rule);

		HashMap<String, GJaxbVariable> listVariablesCreees = createListVariablesCreees(rule);

		// Properties can point at variables from either map, so both are passed in.
		HashMap<String, GJaxbProperty> listProperties = createListProperties(listVariables, rule, listVariablesCreees);

		GJaxbRule res = new GJaxbRule();

		GJaxbCondition cond = createCondition(rule, listVariables, listProperties, listVariablesCreees);

		res.setCondition(cond);

		// Only one execution is ever added, holding everything the model asks to create, set or
		// link.
		res.getExecution().add(createExecution(rule, listVariables, listProperties, listVariablesCreees));

		return res;
	}

	/**
	 * Builds one property object per property node, keyed by the id read from its propertyVariable
	 * entry, so condition and execution nodes can refer to a property by that id.
	 */
	private HashMap<String, GJaxbProperty> createListProperties(HashMap<String, GJaxbVariable> listVariables, GJaxbGenericModel rule,
			HashMap<String, GJaxbVariable> listVariablesCreees) {
		HashMap<String, GJaxbProperty> listProperties = new HashMap<String, GJaxbProperty>();
		for (GJaxbNode node : rule.getNode()) {
			if (node.getType().toString().trim().equals(TypeConceptRule.property.getValue())) {
				GJaxbProperty nprop = new GJaxbProperty();
				// A property node with no propertyVariable entry keeps this initial id, and later
				// such nodes replace it in the map.
				String id = "";
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.variableConcept.getValue())) {
						// Concept variables take precedence; a name found in neither map leaves
						// the property's variable null.
						if (listVariables.containsKey(prop.getValue().trim())) {
							nprop.setVariable(listVariables.get(prop.getValue().trim()));
						} else {
							nprop.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						}
					}
					if (prop.getName().trim().equals(TypeConceptRule.propertyName.getValue())) {
						nprop.setNameOfProperty(prop.getValue().trim());
					}
					if (prop.getName().trim().equals(TypeConceptRule.propertyNamespace.getValue())) {
						nprop.setNamespaceOfProperty(prop.getValue().trim());
					}
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariable.getValue())) {
						id = prop.getValue().trim();
						nprop.setVariableOfProperty(id);
					}
				}
				// Put runs once per node after all its properties are read; a repeated id replaces
				// the earlier property.
				listProperties.put(id, nprop);
			}
		}
		return listProperties;
	}

	/**
	 * Collects the variables that the condition matches against, one per Concept node, keyed by
	 * the trimmed variable value.
	 */
	private HashMap<String, GJaxbVariable> createListVariables(GJaxbGenericModel rule) {
		HashMap<String, GJaxbVariable> listVariables = new HashMap<String, GJaxbVariable>();
		for (GJaxbNode node : rule.getNode()) {
			if (node.getType().toString().trim().equals(TypeConceptRule.Concept.getValue())) {
				GJaxbVariable var = new GJaxbVariable();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.Variable.getValue()))
						var.setValue(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Name.getValue()))
						var.setNameOfConcept(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Namespace.getValue()))
						var.setNamespaceOfConcept(prop.getValue().trim());
				}
				// Each Concept node needs a Variable entry, since trim() is called on the value; a
				// later node with the same value replaces the earlier one.
				listVariables.put(var.getValue().trim(), var);
			}
		}
		return listVariables;
	}

	/**
	 * Collects the variables that the execution creates, one per ExecutionCreate node, so links
	 * and properties can name them as well as matched concepts.
	 */
	private HashMap<String, GJaxbVariable> createListVariablesCreees(GJaxbGenericModel rule) {
		HashMap<String, GJaxbVariable> listVariables = new HashMap<String, GJaxbVariable>();
		for (GJaxbNode node : rule.getNode()) {
			if (node.getType().toString().trim().equals(TypeConceptRule.ExecutionCreate.getValue())) {
				GJaxbVariable var = new GJaxbVariable();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.Variable.getValue()))
						var.setValue(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Name.getValue()))
						var.setNameOfConcept(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Namespace.getValue()))
						var.setNamespaceOfConcept(prop.getValue().trim());
					// Runs after every property rather than once per node; since the same var
					// object is stored each time, the entry under its final value refers to the
					// fully populated variable, while entries keyed before the value was set also
					// point to it.
					listVariables.put(var.getValue(), var);
				}
			}
		}
		return listVariables;
	}

	/**
	 * Builds a single create action from the nodes in model order: created variables, property
	 * assignments from another property or from a constant, and new links. Every action goes into
	 * the same ExecutionCreate, which is the only element of the returned execution.
	 */
	private GJaxbExecution createExecution(GJaxbGenericModel rule, HashMap<String, GJaxbVariable> listVariables, HashMap<String, GJaxbProperty> listProperties,
			 HashMap<String, GJaxbVariable> listVariablesCreees) {
		GJaxbExecution exe = new GJaxbExecution();
		GJaxbExecutionCreate exec = new GJaxbExecutionCreate();
		// Tracks variable values already added so two ExecutionCreate nodes with the same value
		// produce one created variable.
		ArrayList<String> vardejacreer = new ArrayList<String>();
		for (GJaxbNode node : rule.getNode()) {
			if (node.getType().toString().trim().equals(TypeConceptRule.ExecutionCreate.getValue())) {
				GJaxbVariable var = new GJaxbVariable();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.Variable.getValue()))
						var.setValue(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Name.getValue()))
						var.setNameOfConcept(prop.getValue().trim());
					if (prop.getName().trim().equals(TypeConceptRule.Namespace.getValue()))
						var.setNamespaceOfConcept(prop.getValue().trim());
				}
				// register each created variable only once, after all its properties are read
				if (!vardejacreer.contains(var.getValue())) {
					vardejacreer.add(var.getValue());
					exec.getVariable().add(var);
				}
			} else if (node.getType().toString().trim().equals(TypeConceptRule.setProperty.getValue())) {
				// The get-value side names the source property whose value is copied into the
				// target property.
				GJaxbSetProperty sp = new GJaxbSetProperty();
				GJaxbGetValue value = new GJaxbGetValue();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariableto.getValue())) {
						sp.setProperty(listProperties.get(prop.getValue().trim()));
					}
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariablefrom.getValue())) {
						value.setProperty(listProperties.get(prop.getValue().trim()));
					}
					// Setting the same value object on every pass is harmless; its fields are
					// filled by the checks above whatever order the properties come in.
					sp.setGetValue(value);
				}
				exec.getSetProperty().add(sp);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.setPropertyEqualConstant.getValue())) {
				GJaxbSetProperty sp = new GJaxbSetProperty();
				// For a constant assignment the get-value side carries the literal text instead of
				// a source property.
				GJaxbGetValue value = new GJaxbGetValue();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariable.getValue())) {
						sp.setProperty(listProperties.get(prop.getValue().trim()));
					}
					if (prop.getName().trim().equals(TypeConceptRule.Constant.getValue())) {
						value.setValueOfProperty(prop.getValue().trim());
					}
					sp.setGetValue(value);
				}
				exec.getSetProperty().add(sp);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.setLinkValue.getValue())) {
				// A link to create; both ends are resolved first against concept variables, then
				// created ones, exactly as in the condition's link nodes.
				GJaxbLink link = new GJaxbLink();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.variableFrom.getValue())) {
						GJaxbFrom from = new GJaxbFrom();
						if (listVariables.containsKey(prop.getValue().trim()))
							from.setVariable(listVariables.get(prop.getValue().trim()));
						else
							from.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						link.setFrom(from);
					}
					if (prop.getName().trim().equals(TypeConceptRule.variableTo.getValue())) {
						GJaxbTo to = new GJaxbTo();
						if (listVariables.containsKey(prop.getValue().trim()))
							to.setVariable(listVariables.get(prop.getValue().trim()));
						else
							to.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						link.setTo(to);
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkName.getValue())) {
						link.setNameOfLink(prop.getValue().trim());
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkNamespace.getValue())) {
						link.setNamespaceOfLink(prop.getValue().trim());
					}
				}
				exec.getLink().add(link);
			}
		}
		// An empty model still yields one execution holding one empty create action.
		exe.getExecutionCreate().add(exec);
		return exe;
	}

	/**
	 * Builds the rule's condition as an AND over every concept variable plus one test per
	 * comparison, link or no-link node, appended in model order.
	 */
	private GJaxbCondition createCondition(GJaxbGenericModel rule, HashMap<String, GJaxbVariable> listVariables, HashMap<String, GJaxbProperty> listProperties,
			 HashMap<String, GJaxbVariable> listVariablesCreees) {
		GJaxbCondition cond = new GJaxbCondition();
		cond.setOperator(GJaxbOperatorTypeEnum.AND);
		// Variables are taken from a HashMap, so their order in the condition follows the map's
		// iteration order, not the model's node order.
		for (GJaxbVariable var : listVariables.values()) {
			cond.getVariable().add(var);
		}
		for (GJaxbNode node : rule.getNode()) {
			// Property-to-property equality; the two properties are added in the order their
			// entries appear on the node, so the first element is not guaranteed to be the from
			// side.
			if (node.getType().toString().trim().equals(TypeConceptRule.propertiesEqual.getValue())) {
				GJaxbCompareValuesofProperty cvp = new GJaxbCompareValuesofProperty();
				cvp.setOperator(GJaxbCompareOperatorTypeEnum.EQUAL);
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariablefrom.getValue())) {
						cvp.getProperty().add(listProperties.get(prop.getValue().trim()));
					}
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariableto.getValue())) {
						cvp.getProperty().add(listProperties.get(prop.getValue().trim()));
					}
				}
				cond.getCompareValuesofProperty().add(cvp);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.propertyEqualConstant.getValue())) {
				// Compares one property with a literal, using EQUAL here and DIFF in the branch
				// below; both go into the same list and differ only by operator.
				GJaxbCompareValuesofPropertyWithConstant cvpwc = new GJaxbCompareValuesofPropertyWithConstant();
				cvpwc.setOperator(GJaxbCompareOperatorTypeEnum.EQUAL);
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariable.getValue())) {
						cvpwc.setProperty(listProperties.get(prop.getValue().trim()));
					}
					if (prop.getName().trim().equals(TypeConceptRule.Constant.getValue())) {
						cvpwc.setValue(prop.getValue().trim());
					}
					
				}
				cond.getCompareValuesofPropertyWithConstant().add(cvpwc);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.propertyNotEqualConstant.getValue())) {
				GJaxbCompareValuesofPropertyWithConstant cvpwc = new GJaxbCompareValuesofPropertyWithConstant();
				cvpwc.setOperator(GJaxbCompareOperatorTypeEnum.DIFF);
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.propertyVariable.getValue())) {
						cvpwc.setProperty(listProperties.get(prop.getValue().trim()));
					}
					if (prop.getName().trim().equals(TypeConceptRule.Constant.getValue())) {
						cvpwc.setValue(prop.getValue().trim());
					}
					
				}
				cond.getCompareValuesofPropertyWithConstant().add(cvpwc);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.LinkValue.getValue())) {
				// A link that must exist between two variables for the rule to match.
				GJaxbLink link = new GJaxbLink();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.variableFrom.getValue())) {
						GJaxbFrom from = new GJaxbFrom();
						if (listVariables.containsKey(prop.getValue().trim()))
							from.setVariable(listVariables.get(prop.getValue().trim()));
						else
							from.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						link.setFrom(from);
					}
					if (prop.getName().trim().equals(TypeConceptRule.variableTo.getValue())) {
						GJaxbTo to = new GJaxbTo();
						if (listVariables.containsKey(prop.getValue().trim()))
							to.setVariable(listVariables.get(prop.getValue().trim()));
						else
							to.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						link.setTo(to);
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkName.getValue())) {
						link.setNameOfLink(prop.getValue().trim());
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkNamespace.getValue())) {
						link.setNamespaceOfLink(prop.getValue().trim());
					}
				}
				cond.getLink().add(link);
			} else if (node.getType().toString().trim().equals(TypeConceptRule.NoLinkValue.getValue())) {
				// Mirrors the link branch but records a link that must be absent, reading the same
				// from, to, name and namespace entries.
				GJaxbNolink nolink = new GJaxbNolink();
				for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty prop : node.getProperty()) {
					if (prop.getName().trim().equals(TypeConceptRule.variableFrom.getValue())) {
						GJaxbFrom from = new GJaxbFrom();
						if (listVariables.containsKey(prop.getValue().trim()))
							from.setVariable(listVariables.get(prop.getValue().trim()));
						else
							from.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						nolink.setFrom(from);
					}
					if (prop.getName().trim().equals(TypeConceptRule.variableTo.getValue())) {
						GJaxbTo to = new GJaxbTo();
						if (listVariables.containsKey(prop.getValue().trim()))
							to.setVariable(listVariables.get(prop.getValue().trim()));
						else
							to.setVariable(listVariablesCreees.get(prop.getValue().trim()));
						nolink.setTo(to);
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkName.getValue())) {
						nolink.setNameOfLink(prop.getValue().trim());
					}
					if (prop.getName().trim().equals(TypeConceptRule.linkNamespace.getValue())) {
						nolink.setNamespaceOfLink(prop.getValue().trim());
					}
				}
				cond.getNolink().add(nolink);
			}
		}
		return cond;
	}

	/**
	 * Prints the rule through its own toString, which shows null when no rule was set.
	 */
	@Override
	public String toString() {
		return "IORules [name=" + name + ", rule=" + _rule + "]";
	}

	public String getName() {
		return name;
	}

	public GJaxbRule getRule() {
		return _rule;
	}

}
