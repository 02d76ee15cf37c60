/*
 * Applies one rule to an in-memory ontology: the rule's condition becomes a list of variable
 * bindings, and its executions create or delete individuals, properties and links for each
 * binding. executeRule first gates on nested sub-conditions. It then groups each variable with its
 * equality comparisons and outgoing links, asks the OntoSparql singleton for every matching
 * binding map, and drops maps that break a DIFF comparison or a nolink. Executions then run over
 * the surviving maps in the order nested, create, delete, update, and they change both the
 * ontology and the binding maps. The other lookup helpers build, per variable, a map of matching
 * individuals rather than a list of joint bindings.
 */
package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.rules.GJaxbCompareOperatorTypeEnum;
import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofProperty;
import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofPropertyWithConstant;
import fr.belmerix.gind.ontology.rules.GJaxbCondition;
import fr.belmerix.gind.ontology.rules.GJaxbExecution;
import fr.belmerix.gind.ontology.rules.GJaxbExecutionCreate;
import fr.belmerix.gind.ontology.rules.GJaxbExecutionDelete;
import fr.belmerix.gind.ontology.rules.GJaxbExecutionUpdate;
import fr.belmerix.gind.ontology.rules.GJaxbLink;
import fr.belmerix.gind.ontology.rules.GJaxbNolink;
import fr.belmerix.gind.ontology.rules.GJaxbProperty;
import fr.belmerix.gind.ontology.rules.GJaxbRule;
import fr.belmerix.gind.ontology.rules.GJaxbSetProperty;
import fr.belmerix.gind.ontology.rules.GJaxbVariable;
import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOProperty;
import fr.belmerix.gind.ontology.utils.element.IOntology;
import fr.belmerix.gind.ontology.utils.element.TypeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;

public class OntoExecuteRules {

	/**
	 * Counts the ontology changes made by the current executeRule call. It is zeroed at the start
	 * of each call and raised by each created individual, each set property, each added
	 * non-duplicate link and each delete step. getNbModification reads it back.
	 */
	private int nbModification ;
	/**
	 * Suffix for generated individual names. It is only ever incremented, so the suffix differs
	 * for every individual this instance creates, across all rule runs.
	 */
	private int numCreation;
	private HashMap<String,HashMap<String, IOIndividual>> alreadyDoneCreation = new HashMap<String, HashMap<String, IOIndividual>>();
	private HashMap<String,ArrayList<IOIndividual>> alreadyDoneCreationProperty =new HashMap<String,ArrayList<IOIndividual>>();
	private HashMap<String,ArrayList<IOIndividual>> alreadyDoneCreationLink =new HashMap<String,ArrayList<IOIndividual>>();
	
	public OntoExecuteRules(){
		
	}
	
	/**
	 * Returns a fresh ontology even when nothing matched. The condition is evaluated once,
	 * executions run only if at least one binding map survived filtering, and the result is
	 * rebuilt from the edited ontology's serialized string.
	 */
	public IOntology executeRule(GJaxbRule rule, IOntology ionto) throws Exception {
		this.nbModification = 1;
		int i=0;
		i++;
		
		// The counter is cleared before evaluation, so the printed count and getNbModification
		// reflect only this rule.
		nbModification=0;
		ArrayList<HashMap<String, IOIndividual>> listIndividu = isConditionTrue(rule.getCondition(), ionto);
		if(listIndividu.size()>0){
			ionto = execute(rule.getExecution(),listIndividu,ionto);
		}
		
		// Rebuilding from transformOWLInString gives the caller a new IOntology parsed from the
		// edited one. The rules map is copied across on the next line so the returned object
		// carries the same rules.
		IOntology newionto = new IOntology(ionto.transformOWLInString());
		newionto.getRules().putAll(ionto.getRules());
		System.out.println("nbModification : "+this.nbModification+"nbTour : "+i);
		return newionto;
	}

	//returns the variable bindings matching the condition, or an empty list if a sub-condition has none
	private ArrayList<HashMap<String, IOIndividual>> isConditionTrue(GJaxbCondition condition, IOntology ionto) throws OWLOntologyCreationException {
		
		ArrayList<HashMap<String, IOIndividual>> listIndividuVariable= new ArrayList<>();
		
		// Sub-conditions act only as gates: each is evaluated recursively, and the first one with
		// no bindings ends evaluation with an empty list. Their bindings are discarded, and only
		// this condition's own matches are returned.
		for(GJaxbCondition subCondition : condition.getCondition()){
			if(isConditionTrue(subCondition, ionto).size()==0){
				return listIndividuVariable;
			}
		}
		listIndividuVariable= recupALLListIndividuByVariableFiltrePropertyLink(condition, ionto);
		return listIndividuVariable;
	}

	
	/**
	 * Builds one query map keyed by variable value. Each variable's entry lists the variable
	 * itself, its EQUAL comparisons against constants or other properties, and the links that
	 * start from it. Each EQUAL comparison also adds an entry keyed by getVariableOfProperty that
	 * holds just the property. DIFF comparisons and nolinks are not sent to the query;
	 * filtreWithNegation applies them afterwards.
	 */
	public ArrayList<HashMap<String, IOIndividual>> recupALLListIndividuByVariableFiltrePropertyLink(GJaxbCondition condition, IOntology ionto) {
		HashMap<String,ArrayList<Object>> conds = new HashMap<>();
		//Comparaison des variables des différentes variable d'une même sous classe grace aux properties
		for (GJaxbVariable var : condition.getVariable()) {
			//on utilise la variable comme une propertie pour pour prendre en charge le class Thing
			ArrayList<Object> conditions = new ArrayList<Object>();
			conditions.add(var);
			//rajoute toute les properties
			for (GJaxbCompareValuesofPropertyWithConstant prop : condition.getCompareValuesofPropertyWithConstant()){
				if(prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.EQUAL) && prop.getProperty().getVariable().equals(var)){
					conditions.add(prop);
					ArrayList<Object> listprop = new ArrayList<Object>();
					listprop.add(prop.getProperty());
					conds.put(prop.getProperty().getVariableOfProperty(),listprop);
						}
				}
			for (GJaxbCompareValuesofProperty lprop : condition.getCompareValuesofProperty()){
				// A two-property comparison is checked on both sides, so if both properties belong
				// to the same variable it is added to that variable's list twice.
				if(lprop.getOperator().equals(GJaxbCompareOperatorTypeEnum.EQUAL) && lprop.getProperty().get(0).getVariable().equals(var)){
					conditions.add(lprop);
					ArrayList<Object> listprop = new ArrayList<Object>();
					listprop.add(lprop.getProperty().get(0));
					conds.put(lprop.getProperty().get(0).getVariableOfProperty(),listprop);
				}
				if(lprop.getOperator().equals(GJaxbCompareOperatorTypeEnum.EQUAL) && lprop.getProperty().get(1).getVariable().equals(var)){
					conditions.add(lprop);
					ArrayList<Object> listprop = new ArrayList<Object>();
					listprop.add(lprop.getProperty().get(1));
					conds.put(lprop.getProperty().get(1).getVariableOfProperty(),listprop);
				}
			}
			//rajout tout les links
			for(GJaxbLink link : condition.getLink()){
				System.out.println("link.getFrom().getVariable() = "+link.getFrom().getVariable()+" name : "+ link.getNameOfLink()+ " from: "+link.getFrom().getVariable());
				if(link.getFrom().getVariable().equals(var)){
					conditions.add(link);
				}
			}
			
			// conds is a HashMap, so when a key repeats, whether from a property entry or a
			// variable entry, the last put replaces the earlier list.
			conds.put(var.getValue(), conditions);
		}
		ArrayList<HashMap<String, IOIndividual>> sublistVariable = new ArrayList<HashMap<String,IOIndividual>>();
		// If the query fails, the stack trace is printed and the empty list is kept, so the
		// condition matches nothing.
		try {
			sublistVariable = OntoSparql.getInstance().findAllIndividuClassAndSubClassWithGoodPropertyAndLinkForAllCondition(conds,ionto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
		}
		//:TODO recupererer les variable communes et resoudre les doubles
		sublistVariable = filtreWithNegation(sublistVariable, condition);
		return sublistVariable;
	}
	
	/**
	 * Keeps a binding map only if none of the condition's negative tests fires: a DIFF comparison
	 * whose two values are equal, or a nolink the bound individual actually has. Binding maps are
	 * keyed by the variable value without its first character, so "?x" is looked up as "x". EQUAL
	 * comparisons are not rechecked here, and a missing property never rejects a map.
	 */
	private ArrayList<HashMap<String, IOIndividual>> filtreWithNegation( ArrayList<HashMap<String, IOIndividual>> sublistVariable, GJaxbCondition condition){
		ArrayList<HashMap<String, IOIndividual>> result = new ArrayList<HashMap<String,IOIndividual>>();
		for(HashMap<String, IOIndividual> subList : sublistVariable){
			// Once any test sets flag to 1, later tests still run but cannot clear it.
			int flag = 0;
			for(GJaxbCompareValuesofPropertyWithConstant prop : condition.getCompareValuesofPropertyWithConstant()){
				IOIndividual ind =subList.get(removePointInterogation(prop.getProperty().getVariable().getValue()));
				IOProperty p = ind.getProperties().get(prop.getProperty().getNameOfProperty());
				if(p!=null){
					if(prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.DIFF)){
						if(p.getValue().equals(prop.getValue())){
							flag=1;
						}
					}else if(prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.MIN) || prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.MAX)){
						//:TODO
					}
				}
			}
			for(GJaxbCompareValuesofProperty prop : condition.getCompareValuesofProperty()){
				IOIndividual indFrom =subList.get(removePointInterogation(prop.getProperty().get(0).getVariable().getValue()));
				IOProperty propFrom = indFrom.getProperties().get(prop.getProperty().get(0).getNameOfProperty());
				IOIndividual indTo =subList.get(removePointInterogation(prop.getProperty().get(1).getVariable().getValue()));
				// The second variable may be unbound in this map. In that case propTo stays null
				// and the comparison is skipped instead of failing.
				IOProperty propTo = indTo == null ? null : indTo.getProperties().get(prop.getProperty().get(1).getNameOfProperty());
				if(propFrom!=null && propTo!=null){
					if(prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.DIFF)){
						if(propFrom.getValue().equals(propTo.getValue())){
							flag=1;
						}
					}else if(prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.MIN) || prop.getOperator().equals(GJaxbCompareOperatorTypeEnum.MAX)){
						//:TODO
					}
				}
			}
			for(GJaxbNolink link : condition.getNolink()){
				IOIndividual indform =subList.get(removePointInterogation(link.getFrom().getVariable().getValue()));
				// With a named target variable, only a link of that name pointing at the bound
				// target's name rejects the map. Without one, any link of that name from the
				// source rejects it.
				if(link.getTo()!=null && link.getTo().getVariable()!=null && !link.getTo().getVariable().getValue().equals("")){
					IOIndividual indto = subList.get(removePointInterogation(link.getTo().getVariable().getValue()));
					for(IOLink l : indform.getLinks()){
						if(l.getName().equals(link.getNameOfLink()) && l.getTarget().equals(indto.getName())){
							flag=1;
						}
					}
				}else{
					for(IOLink l : indform.getLinks()){
						if(l.getName().equals(link.getNameOfLink())){
							flag=1;
						}
					}
				}
			}
			if(flag==0){
				result.add(subList);
			}
		}
		return result;
	}
	
	/**
	 * Runs one query per variable and merges the results into a map from variable value to
	 * individuals keyed by IRI. The conditions list is created once, outside the loop, so each
	 * variable's query receives the entries collected for it and for every variable processed
	 * before it. Links are added when the variable is at either end.
	 */
	private HashMap<String, HashMap<String, IOIndividual>> recupListIndividuByVariableFiltrePropertyLink(GJaxbCondition condition, IOntology ionto) {
		ArrayList<Object> conditions = new ArrayList<Object>();
		//Comparaison des variables des différentes variable d'une même sous classe grace aux properties
		HashMap<String, HashMap<String, IOIndividual>> listIndividuVariable = new HashMap<String, HashMap<String,IOIndividual>>();
		for (GJaxbVariable var : condition.getVariable()) {
			
			//rajoute toute les properties
			for (GJaxbCompareValuesofPropertyWithConstant prop : condition.getCompareValuesofPropertyWithConstant()) {
				if(prop.getProperty().getVariable().equals(var)){
					conditions.add(prop);
				}
			}
			for (GJaxbCompareValuesofProperty lprop : condition.getCompareValuesofProperty()){
				if(lprop.getProperty().get(0).getVariable().equals(var))
					conditions.add(lprop);
					
				if(lprop.getProperty().get(1).getVariable().equals(var))
					conditions.add(lprop);
					
			}
			//rajout tout les links
			for(GJaxbLink link : condition.getLink()){
				if(link.getFrom().getVariable().equals(var)){
					conditions.add(link);
				}
				if(link.getTo().getVariable().equals(var)){
					conditions.add(link);
				}
			}
			
			HashMap<String, IOIndividual> sublistVariable = new HashMap<String, IOIndividual>();
			try {
				sublistVariable = OntoSparql.getInstance().findAllIndividuClassAndSubClassWithGoodPropertyAndLink(conditions,var,ionto);
			} catch (OWLOntologyCreationException e) {
				e.printStackTrace();
			}
			HashMap<String, IOIndividual> newListVariable = new HashMap<String, IOIndividual>();
			// Merging into an existing entry means a repeated variable value accumulates the union
			// of its query results instead of being replaced.
			if(listIndividuVariable.containsKey(var.getValue())){
				newListVariable = listIndividuVariable.get(var.getValue());
				
			}
			for(String iri : sublistVariable.keySet()){
				newListVariable.put(iri,sublistVariable.get(iri));
			}
			listIndividuVariable.put(var.getValue(), newListVariable);
			
			
		}
		
		return listIndividuVariable;
	}
	
	/**
	 * For each link, narrows the from variable's individuals to those that have a link of that
	 * namespace and name to some individual bound to the to variable. The to map's keys are passed
	 * as the link target, and the to variable's set is left as it is. The from entry is replaced
	 * in place, so a later link sees the set already narrowed. Example: from {a, b}, to {c}, and
	 * only a links to c, so from becomes {a}.
	 */
	private HashMap<String, HashMap<String, IOIndividual>> filtreByLink(GJaxbCondition condition,HashMap<String, HashMap<String, IOIndividual>> listIndividuVariable, IOntology ionto) {
		for(GJaxbLink link : condition.getLink()){
			//filtre sur la variable from
			
			HashMap<String, IOIndividual> newListVariable = new HashMap<String, IOIndividual>();
			for(String nameindfrom : listIndividuVariable.get(link.getFrom().getVariable().getValue()).keySet()){
				for(String nameindto : listIndividuVariable.get(link.getTo().getVariable().getValue()).keySet()){
					if(listIndividuVariable.get(link.getFrom().getVariable().getValue()).get(nameindfrom).hasLink(link.getNamespaceOfLink(), link.getNameOfLink(), nameindto)){
						newListVariable.put(nameindfrom, listIndividuVariable.get(link.getFrom().getVariable().getValue()).get(nameindfrom));
					}
				}
			}
			listIndividuVariable.put(link.getFrom().getVariable().getValue(),newListVariable);
		}
		return listIndividuVariable;
	}

	/**
	 * Builds, per variable value, the individuals of its concept or a subclass. Each constant
	 * comparison on the variable runs its own property-and-value query and the results are merged,
	 * so with two comparisons an individual passing either one is kept. A variable with no
	 * constant comparison gets every individual of its concept. Query failures propagate as
	 * OWLOntologyCreationException.
	 */
	public HashMap<String, HashMap<String, IOIndividual>> recupListIndividuByVariable(GJaxbCondition condition, IOntology ionto) throws OWLOntologyCreationException{
		HashMap<String, HashMap<String, IOIndividual>> listIndividuVariable = new HashMap<String, HashMap<String,IOIndividual>>();
		for (GJaxbVariable var : condition.getVariable()) {
			//recherche si la variable à des Property for concept
			int flag=0;
			for (GJaxbCompareValuesofPropertyWithConstant prop : condition.getCompareValuesofPropertyWithConstant()) {
				if(prop.getProperty().getVariable().equals(var)){
					flag =1;
					HashMap<String, IOIndividual> sublistVariable = OntoSparql.getInstance().findAllIndividuClassAndSubClassWithGoodProperty(prop.getProperty(),prop.getValue(),var.getNamespaceOfConcept(),var.getNameOfConcept(), ionto);
					HashMap<String, IOIndividual> newListVariable = new HashMap<String, IOIndividual>();
					if(listIndividuVariable.containsKey(var.getValue())){
						newListVariable = listIndividuVariable.get(var.getValue());
						
					}
					for(String iri : sublistVariable.keySet()){
						newListVariable.put(iri,sublistVariable.get(iri));
					}
					listIndividuVariable.put(var.getValue(), newListVariable);
				}
			}
			for (GJaxbCompareValuesofProperty lprop : condition.getCompareValuesofProperty()){
				
			}
			if(flag==0){
				HashMap<String, IOIndividual> sublistVariable = OntoSparql.getInstance().findAllIndividuClassAndSubClass(var.getNamespaceOfConcept(),var.getNameOfConcept(), ionto);
				HashMap<String, IOIndividual> newListVariable = new HashMap<String, IOIndividual>();
				if(listIndividuVariable.containsKey(var.getValue())){
					newListVariable = listIndividuVariable.get(var.getValue());
					
				}
				for(String iri : sublistVariable.keySet()){
					newListVariable.put(iri,sublistVariable.get(iri));
				}
				listIndividuVariable.put(var.getValue(), newListVariable);
			}
		}
		return listIndividuVariable;
	}

	/**
	 * Applies each execution to every binding map and passes the ontology from step to step.
	 * Nested executions run first, then creates, deletes and updates. Because createIndividu adds
	 * new individuals to the binding maps, deletes in the same execution and later executions can
	 * refer to variables created earlier.
	 */
	private IOntology execute(List<GJaxbExecution> executions, ArrayList<HashMap<String,IOIndividual>> listIndividu, IOntology ionto) throws Exception {
		/* ajout effectuer sur toutes les execution de listIndividu */
		for(GJaxbExecution execution : executions){
			ionto = execute(execution.getExecution(), listIndividu, ionto);
			for(GJaxbExecutionCreate cexecution : execution.getExecutionCreate()){
				ionto = createIndividu(cexecution, listIndividu, ionto);
			}
			for(GJaxbExecutionDelete dexecution : execution.getExecutionDelete()){
				ionto = deleteIndividu(dexecution, listIndividu, ionto);
			}
			for(GJaxbExecutionUpdate uexecution : execution.getExecutionUpdate()){
				ionto=updateIndividu(uexecution, listIndividu, ionto);
			}
		}
		return ionto;
	}

	private IOntology updateIndividu(GJaxbExecutionUpdate uexecution,ArrayList<HashMap<String, IOIndividual>> listIndividu, IOntology ionto) {
		return ionto;
		
	}

	/**
	 * For each binding map, removes the bound individuals, then the listed properties, then
	 * matching links. Variable values lose their first character before lookup. The counter rises
	 * once per listed variable even when nothing is bound to it.
	 */
	private IOntology deleteIndividu(GJaxbExecutionDelete dexecution,ArrayList<HashMap<String,IOIndividual>> listIndividus,IOntology ionto) {
		for(HashMap<String,IOIndividual> listIndividu : listIndividus){
		for(GJaxbVariable var :dexecution.getVariable()){
			IOIndividual ind = listIndividu.get(var.getValue().substring(1,var.getValue().length()));
			if(ind!=null){
				// Removal is by individual name from the ontology's individual map.
				ionto.getIndividus().remove(ind.getName());
			}
			nbModification++;
		}
		for(GJaxbProperty prop : dexecution.getProperty()){
			IOProperty ioprop = new IOProperty(prop.getNameOfProperty(), TypeData.String);
			String ind = listIndividu.get(prop.getVariable().getValue().substring(1,prop.getVariable().getValue().length())).getName();
			ionto.getIndividus().get(ind).getProperties().remove(prop.getNameOfProperty());
			nbModification++;
		}
		for(GJaxbLink link : dexecution.getLink()){
			String ind = listIndividu.get(link.getFrom().getVariable().getValue().substring(1,link.getFrom().getVariable().getValue().length())).getName();
			// Iterating over a copy lets matching links be removed from the live list without a
			// ConcurrentModificationException. Every match is removed, not only the first.
			for(IOLink indLink : new ArrayList<IOLink>(ionto.getIndividus().get(ind).getLinks())){
				// The target matches when the bound individual's name is equal to the link's
				// target.
				if(indLink.getName().equals(link.getNameOfLink()) && listIndividu.get(link.getTo().getVariable().getValue().substring(1,link.getTo().getVariable().getValue().length())).getName().equals(indLink.getTarget())){
					ionto.getIndividus().get(ind).getLinks().remove(indLink);
					nbModification++;
				}
			}
		}
		}
		return ionto;
	}

	/**
	 * For each binding map, creates the listed individuals, then sets properties, then adds links,
	 * so properties and links can refer to variables created in the same step.
	 */
	private IOntology createIndividu(GJaxbExecutionCreate cexecution, ArrayList<HashMap<String, IOIndividual>> listIndividus, IOntology ionto) throws OWLOntologyCreationException, OWLOntologyStorageException {
		for(HashMap<String,IOIndividual> listIndividu : listIndividus){
			//creation de tout les individus
			for(GJaxbVariable var : cexecution.getVariable()){
				// The name joins the concept name and the running counter. For example, concept
				// Sensor with numCreation 4 gives Sensor_4 and leaves the counter at 5. The
				// concept element is looked up in getElements by the same concept name.
				String name = var.getNameOfConcept()+"_"+numCreation;
				System.out.println("creation variable : "+name);
				numCreation++;
				IOIndividual ioind = new IOIndividual(var.getNamespaceOfConcept(),name , (ionto.getElements().get(var.getNameOfConcept())));
				ionto.addIndividu(ioind);
				// Binding the new individual in the caller's map, under the variable without its
				// first character, lets the following property and link steps and later executions
				// find it.
				listIndividu.put(var.getValue().substring(1,var.getValue().length()), ioind);
				nbModification++;
			}
			//creation de toutles properties
			for(GJaxbSetProperty prop : cexecution.getSetProperty()){
				IOProperty ioprop = new IOProperty(prop.getProperty().getNameOfProperty(), TypeData.String);
				// Without a constant, the value is copied from a property of another bound
				// individual, as named by getGetValue; otherwise the constant is stored. In both
				// cases a string-typed IOProperty replaces any property of that name on the target
				// individual.
				if(prop.getGetValue().getValueOfProperty()==null){
					String var = prop.getGetValue().getProperty().getVariable().getValue();
					IOIndividual i = listIndividu.get(var.substring(1,var.length()));
					String val = i.getProperties().get(prop.getGetValue().getProperty().getNameOfProperty()).getValue();
					ioprop.setValue(val);
				}else{
					ioprop.setValue(prop.getGetValue().getValueOfProperty());
				}
				IOIndividual i = listIndividu.get(prop.getProperty().getVariable().getValue().substring(1,prop.getProperty().getVariable().getValue().length()));
				ionto.getIndividus().get(i.getName()).getProperties().put(prop.getProperty().getNameOfProperty(), ioprop);
				nbModification++;
			}
			//creation de tout les links
			for(GJaxbLink link : cexecution.getLink()){
				IOLink iolink = new IOLink(link.getNameOfLink());
				// Each link end is first looked up by its raw value. If the value contains a
				// question mark, it is looked up again without its first character, so both "x"
				// and "?x" resolve to the binding "x".
				IOIndividual indfrom = listIndividu.get(link.getFrom().getVariable().getValue());
				IOIndividual indto = listIndividu.get(link.getTo().getVariable().getValue());
				if(link.getFrom().getVariable().getValue().contains("?")){
					indfrom = listIndividu.get(link.getFrom().getVariable().getValue().substring(1,link.getFrom().getVariable().getValue().length()));
				}
				if(link.getTo().getVariable().getValue().contains("?")){
					indto = listIndividu.get(link.getTo().getVariable().getValue().substring(1,link.getTo().getVariable().getValue().length()));
				}
				System.out.println("newLink type: "+link.getNameOfLink() + " from : "+indfrom.getName() + " to : "+indto.getName());
				iolink.setTarget(indto.getName());
				// addLinksWithoutDouble reports whether the link was added, so a link that is
				// already present does not count as a modification.
				boolean flag= ionto.getIndividus().get(indfrom.getName()).addLinksWithoutDouble(iolink);
				if(flag){
					nbModification++;
				}
			}
		}
		return ionto;
	
	}
	public int getNbModification() {
		return nbModification;
	}

	public void setNbModification(int nbModification) {
		this.nbModification = nbModification;
	}

	/**
	 * Drops the first character, so "?x" becomes "x". An empty string makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	private String removePointInterogation(String name){
		return name.substring(1, name.length());
	}
	
}
