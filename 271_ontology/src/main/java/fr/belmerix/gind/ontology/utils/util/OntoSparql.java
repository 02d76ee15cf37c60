/*
 * Builds SPARQL-DL query text over an OWL ontology, runs it through execRules, and turns the
 * result rows into the project's element, link, property and individual objects. execRules builds
 * a fresh structural reasoner for each query and returns one map per result row, from variable
 * name to value string. Every query starts from BASEREQUETE plus its own PREFIX lines, and most
 * callers split IRIs at their last '#' to get local names. constructListElement produces the class
 * map that constructListIndividus takes as listElements, and createIndividualFromIRI looks a class
 * up in ionto.getElements() by local name. The rule-condition methods share a namespace-to-prefix
 * map whose tnsN names the private add* helpers read.
 */
package fr.belmerix.gind.ontology.utils.util;

import de.derivo.sparqldlapi.Query;
import de.derivo.sparqldlapi.QueryArgument;
import de.derivo.sparqldlapi.QueryBinding;
import de.derivo.sparqldlapi.QueryEngine;
import de.derivo.sparqldlapi.QueryResult;

import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofProperty;
import fr.belmerix.gind.ontology.rules.GJaxbCompareValuesofPropertyWithConstant;
import fr.belmerix.gind.ontology.rules.GJaxbLink;
import fr.belmerix.gind.ontology.rules.GJaxbProperty;
import fr.belmerix.gind.ontology.rules.GJaxbVariable;
import fr.belmerix.gind.ontology.utils.element.IOElement;
import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOProperty;
import fr.belmerix.gind.ontology.utils.element.IOntology;
import fr.belmerix.gind.ontology.utils.element.TypeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.reasoner.InferenceType;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.reasoner.structural.StructuralReasonerFactory;

/**
 * Holds no per-instance state; all fields are static, so the instance from getInstance and any new
 * instance behave the same.
 */
public class OntoSparql {

	public static final String LB = System.getProperty("line.separator");

	private static Logger LOG = Logger.getLogger(OntoSparql.class.getName());

	/**
	 * Every query starts with these four PREFIX declarations; methods append their own PREFIX
	 * lines (tns, cls, pro or tnsN) before the SELECT.
	 */
	private static String BASEREQUETE = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> " + LB + "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> " + LB + "PREFIX owl: <http://www.w3.org/2002/07/owl#> " + LB
			+ "PREFIX xsd: <http://www.w3.org/2001/XMLSchema#>" + LB;
	
	private static OntoSparql instance;

	/**
	 * Static count of queries that finished without an exception; it is printed after each
	 * execution and shared by every caller.
	 */
	private static int cptDebug = 0;

	/**
	 * Runs one SPARQL-DL query and returns one map per result binding, from variable name to bound
	 * value as a string; callers read keys without the leading '?', e.g. "individu". Any
	 * exception, including a parse error in rule, is printed and swallowed, so a failing query
	 * yields an empty or partial list instead of throwing.
	 */
	public ArrayList<HashMap<String, String>> execRules(OWLOntology onto, String rule) throws OWLOntologyCreationException {

		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		OWLReasoner reasoner = null;

		try {

			StructuralReasonerFactory factory = new StructuralReasonerFactory();

			// A new reasoner is built on every call, so each query sees the ontology as it is now;
			// the finally block disposes of it whether or not the query succeeds.
			reasoner = factory.createReasoner(onto);

			// Class and object-property assertions are computed before querying, since most
			// queries here ask for Type, DirectType or PropertyValue.
			reasoner.precomputeInferences(InferenceType.CLASS_ASSERTIONS, InferenceType.OBJECT_PROPERTY_ASSERTIONS);
			// The third argument puts the sparqldlapi engine in strict mode.
			QueryEngine engine = QueryEngine.create(onto.getOWLOntologyManager(), reasoner, true);
			Query query = Query.create(rule);

			System.out.println("Excecute the query:");
			System.out.println(rule);
			System.out.println("-------------------------------------------------");
			
			if (cptDebug == 83) {
				System.out.println("yo: query: " + query);
			}
			System.out.println("query: " + query);

			QueryResult res = engine.execute(query);

			System.out.println("------------------ after ---------------> cptDebug = " + cptDebug);

			for (QueryBinding lres : res) {
				HashMap<String, String> iresult = new HashMap<String, String>();

				// Only bound arguments are copied, so a variable not bound in a row is absent from
				// its map and get returns null for it.
				for (QueryArgument var : lres.getBoundArgs()) {
					iresult.put(var.getValueAsString(), lres.get(var).getValueAsString());
				}

				result.add(iresult);
			}

			// Reached only when parsing and execution both succeed, so failed queries are not
			// counted.
			cptDebug++;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reasoner != null) {
				reasoner.dispose();
			}
		}

		return result;
	}

	/**
	 * Returns the base prefixes plus a default ':' prefix made of the ontology IRI followed by
	 * '#'.
	 */
	public String findPrefixs(OWLOntology onto) {
		String res = BASEREQUETE;
		res = res + "PREFIX :<" + onto.getOntologyID().getOntologyIRI() + "#> " + LB;
		return res;
	}

	/**
	 * Created on first call and kept in a static field; methods below also go through it to reach
	 * createIndividualFromIRI.
	 */
	public static OntoSparql getInstance() {
		if (instance == null) {
			instance = new OntoSparql();
		}
		return instance;
	}

	public ArrayList<String> findSubClass(final String namespace, final String nomConcept, OWLOntology onto) throws OWLOntologyCreationException {
		String res = BASEREQUETE;

		res = res + "PREFIX tns:<" + namespace + "#> " + LB;
		res = res + "SELECT  ?subject " + LB + "WHERE { SubClassOf(?subject,tns:" + nomConcept + "" + ")" + "}";

		ArrayList<String> _return = new ArrayList<String>();
		ArrayList<HashMap<String, String>> result = execRules(onto, res);

		_return.add(namespace + "#" + nomConcept);
		for (HashMap<String, String> ures : result) {
			_return.add(ures.get("subject"));
		}
		return _return;
	}

	/**
	 * Each row holds the key "individu" with a full individual IRI; as in findSubClass, namespace
	 * must not end in '#'.
	 */
	public ArrayList<HashMap<String, String>> findIndividuClass(final String namespace, final String nomConcept, OWLOntology onto) throws OWLOntologyCreationException {
		String res = BASEREQUETE;

		res = res + "PREFIX tns: <" + namespace + "#> ";

		res = res + " SELECT   ?individu " + "WHERE { " + "Type(?individu,tns:" + nomConcept + ") " + "}";
		ArrayList<HashMap<String, String>> result = execRules(onto, res);
		return result;
	}

	/**
	 * Issues only the single Type query of findIndividuClass for the given concept and does not
	 * call findSubClass; entries are keyed by the full individual IRI.
	 */
	public HashMap<String, IOIndividual> findAllIndividuClassAndSubClass(final String namespace, final String nomConcept, IOntology ionto) throws OWLOntologyCreationException {
		HashMap<String, IOIndividual> result = new HashMap<String, IOIndividual>();
		for (HashMap<String, String> res : findIndividuClass(namespace, nomConcept, ionto.getOntology())) {
			for (String ures : res.values()) {
				// Each IRI is split at its last '#': the part after is the name, the part before
				// (without '#') the namespace. An IRI without '#' makes substring(0, -1) throw.
				IOIndividual ioind = OntoExtract.getInstance().getIndividualFromName(ures.substring(ures.lastIndexOf("#") + 1, ures.length()), ures.substring(0, ures.lastIndexOf("#")),
						ionto.getOntology());
				result.put(ures, ioind);
			}
		}

		return result;
	}

	/**
	 * Same steps as findAllIndividuClassAndSubClass, but the OWL ontology is passed directly
	 * instead of through IOntology.
	 */
	public HashMap<String, IOIndividual> findAllPropertyIndividu(final String namespace, final String nomConcept, OWLOntology onto) throws OWLOntologyCreationException {
		HashMap<String, IOIndividual> result = new HashMap<String, IOIndividual>();
		for (HashMap<String, String> res : findIndividuClass(namespace, nomConcept, onto)) {
			for (String ures : res.values()) {
				IOIndividual ioind = OntoExtract.getInstance().getIndividualFromName(ures.substring(ures.lastIndexOf("#") + 1, ures.length()), ures.substring(0, ures.lastIndexOf("#")), onto);
				result.put(ures, ioind);
			}
		}
		return result;
	}

	/**
	 * Builds a query for individuals of one concept that hold a given property value.
	 * namespaceOfConcept and the property namespace go into the prefixes verbatim, so each must
	 * already end with its separator such as '#'. valueofProperty is inserted as is, so it must
	 * already be a query term, such as a quoted literal or a variable.
	 */
	public HashMap<String, IOIndividual> findAllIndividuWithGoodProperty(final GJaxbProperty cond, final String valueofProperty, final String namespaceOfConcept, final String nameOfConcept,
			IOntology ionto) throws OWLOntologyCreationException {
		String res = BASEREQUETE + "  PREFIX cls:<" + namespaceOfConcept + "> " + LB + "  PREFIX pro:<" + cond.getNamespaceOfProperty() + "> " + LB + " SELECT  ?individu  ?valueproperty " + LB
				+ "   WHERE {  " + LB + "Type(?individu,cls:" + nameOfConcept + ")," + "PropertyValue(?individu,pro:" + cond.getNameOfProperty() + "," + valueofProperty + ")" + " } " + LB;

		ArrayList<HashMap<String, String>> result = execRules(ionto.getOntology(), res);
		HashMap<String, IOIndividual> _return = new HashMap<String, IOIndividual>();
		for (HashMap<String, String> ures : result) {
			String individuIRI = ures.get("individu");
		}
		return _return;
	}

	public HashMap<String, IOProperty> findAllPropertyIndividu(final String namespace, OWLNamedIndividual individu, final String nameConcept, OWLOntology onto)
			throws OWLOntologyCreationException {
		String namespa = namespace;

		if (namespa.endsWith("#")) {
			namespa = namespa.substring(0, namespa.length() - 1);
		}
		String res = BASEREQUETE + "PREFIX tns: <" + namespa + "#>" + LB + "SELECT Distinct ?individu ?property ?valueproperty " + "WHERE { Type(?individu, tns:" + nameConcept + ")," + " PropertyValue(?individu,?property, ?valueproperty)"
				+ "}";
		ArrayList<HashMap<String, String>> result = execRules(onto, res);

		HashMap<String, IOProperty> _return = new HashMap<String, IOProperty>();
		// Only rows of the given individual are kept, keyed by the local name of their property.
		for (HashMap<String, String> ures : result) {
			if (!individu.getIRI().toString().equals(ures.get("individu"))) {
				continue;
			}
			String nameProperty = ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length());
			// Every value is typed RdfsLiteral whatever its real kind, and a property with several
			// values keeps only the value from its last row.
			IOProperty iop = new IOProperty(nameProperty, TypeData.RdfsLiteral);
			iop.setValue(ures.get("valueproperty"));
			_return.put(nameProperty, iop);
		}
		return _return;
	}

	/**
	 * Runs the same query as findAllPropertyIndividu but keeps the rows of every individual.
	 */
	public HashMap<String, IOProperty> findAllIndividuAndProperty(final String namespace, OWLNamedIndividual individu, final String nameConcept, OWLOntology onto)
			throws OWLOntologyCreationException {
		String namespa = namespace;

		if (namespa.endsWith("#")) {
			namespa = namespa.substring(0, namespa.length() - 1);
		}
		String res = BASEREQUETE + "PREFIX tns: <" + namespa + "#>" + LB + "SELECT Distinct ?individu ?property ?valueproperty " + "WHERE { Type(?individu, tns:" + nameConcept + ")," + " PropertyValue(?individu,?property, ?valueproperty)"
				+ "}";
		ArrayList<HashMap<String, String>> result = execRules(onto, res);

		HashMap<String, IOProperty> _return = new HashMap<String, IOProperty>();
		for (HashMap<String, String> ures : result) {
			// The map is keyed by the query's variable names, not by property names, so it holds
			// at most three entries ("individu", "property", "valueproperty") with the values of
			// the last row. For example, rows (a, p1, 1) then (b, p2, 2) leave individu=b,
			// property=p2 and valueproperty=2.
			for (String nameProperty : ures.keySet()) {
				IOProperty iop = new IOProperty(nameProperty, TypeData.RdfsLiteral);
				iop.setValue(ures.get(nameProperty));
				_return.put(nameProperty, iop);
			}
		}
		return _return;
	}

	/**
	 * Same namespace handling and Java-side filter as findAllPropertyIndividu, but each matching
	 * row becomes a link named by the full property IRI, with the full bound value as its target.
	 */
	public ArrayList<IOLink> findAllLinksIndividu(final String namespace, OWLNamedIndividual individu, final String nameConcept, OWLOntology onto) throws OWLOntologyCreationException {
		String namespa = namespace;

		if (namespa.endsWith("#")) {
			namespa = namespa.substring(0, namespa.length() - 1);
		}
		String res = BASEREQUETE + "PREFIX tns: <" + namespa + "#>" + " SELECT ?individu ?link ?valuelink " + " WHERE { Type(?individu, tns:" + nameConcept + ") , "
				+ " PropertyValue(?individu,?link, ?valuelink)" + "}";
		ArrayList<HashMap<String, String>> result = execRules(onto, res);
		ArrayList<IOLink> _return = new ArrayList<IOLink>();

		for (HashMap<String, String> ures : result) {
			if (!individu.getIRI().toString().equals(ures.get("individu"))) {
				continue;
			}
			for (String nameLink : ures.keySet()) {
				// Only the "link" key passes, so each matching row yields exactly one IOLink.
				if (!"link".equals(nameLink)) {
					continue;
				}
				IOLink link = new IOLink(ures.get("link"));
				link.setTarget(ures.get("valuelink"));
				_return.add(link);
			}
		}
		return _return;
	}

	public Object findAllLinksClass(String fragment, OWLClass cls, OWLOntology onto) {
		return null;
	}

	/**
	 * Queries each class from findSubClass (the concept itself first, then its subclasses) and
	 * merges the maps; when several classes return the same key, the later class's entry wins.
	 */
	public HashMap<String, IOIndividual> findAllIndividuClassAndSubClassWithGoodProperty(final GJaxbProperty cond, final String valueOfProperty, final String namespaceOfConcept, final String nameOfConcept,
			IOntology ionto) throws OWLOntologyCreationException {

		HashMap<String, IOIndividual> _return = new HashMap<String, IOIndividual>();

		for (String cls : findSubClass(namespaceOfConcept, nameOfConcept, ionto.getOntology())) {
			_return.putAll(findAllIndividuWithGoodProperty(cond, valueOfProperty, cls.substring(0, cls.lastIndexOf("#") + 1), cls.substring(cls.lastIndexOf("#") + 1, cls.length()), ionto));
		}
		return _return;
	}

	/**
	 * Builds an IOIndividual from a full IRI that must contain '#', with its links and data
	 * values. Its element is looked up in ionto.getElements() by the local name of the first
	 * direct type, so that map must already hold the class name, or the element is null.
	 */
	private IOIndividual createIndividualFromIRI(String iri, IOntology ionto) throws OWLOntologyCreationException {

		String namespaceOfIndi = iri.substring(0, iri.lastIndexOf("#"));
		String nameOfIndi = iri.substring(iri.lastIndexOf("#") + 1, iri.length());

		// The conjunction only matches an individual that has at least one property value, hence
		// the fallback query below.
		String res = BASEREQUETE + "PREFIX tns: <" + namespaceOfIndi + "#>" + LB + "SELECT Distinct ?type ?property ?valueproperty " + " WHERE { DirectType(tns:" + nameOfIndi + ",?type) , "
				+ "PropertyValue(tns:" + nameOfIndi + ",?property,?valueproperty)" + "}";
		ArrayList<HashMap<String, String>> result = execRules(ionto.getOntology(), res);

		System.out.println("tailleResult : " + result.size());
		System.out.println("individu : " + nameOfIndi);
		// With no property rows, the fallback asks for direct types only; its rows have no
		// "valueproperty", so the loop below adds nothing. If this query is also empty,
		// result.get(0) throws, so the individual must have a direct type.
		if (result.size() == 0) {
			String res2 = BASEREQUETE + "PREFIX tns: <" + namespaceOfIndi + "#>" + LB + "SELECT Distinct ?type " + " WHERE { DirectType(tns:" + nameOfIndi + ",?type) " + "}";
			result = execRules(ionto.getOntology(), res2);
		}

		System.out.println("tailleResult : " + result.size());
		System.out.println("individu : " + nameOfIndi);
		System.out.println("type : " + result.get(0).get("type"));

		IOIndividual _return = new IOIndividual(namespaceOfIndi, nameOfIndi, ionto.getElements().get(
				result.get(0).get("type").substring(result.get(0).get("type").lastIndexOf("#") + 1, result.get(0).get("type").length())));

		// A value containing '#' is taken as an IRI and becomes a link to its local name; any
		// other value becomes a String property. With two direct types, each property row appears
		// once per type, so links are appended twice while properties simply overwrite.
		for (HashMap<String, String> ures : result) {
			if (ures.get("valueproperty") != null) {
				if (ures.get("valueproperty").contains("#")) {
					IOLink link = new IOLink(ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length()));
					link.setTarget(ures.get("valueproperty").substring(ures.get("valueproperty").lastIndexOf("#") + 1, ures.get("valueproperty").length()));
					_return.getLinks().add(link);

				} else {
					IOProperty iop = new IOProperty(ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length()), TypeData.String);
					iop.setValue(ures.get("valueproperty"));
					_return.getProperties().put(iop.getName(), iop);

				}
			}

		}

		return _return;
	}

	/**
	 * Selects the individuals of var's concept and builds each one with createIndividualFromIRI,
	 * keyed by its full IRI.
	 */
	public HashMap<String, IOIndividual> findAllIndividuClassAndSubClassWithGoodPropertyAndLink(final ArrayList<Object> conditions, final GJaxbVariable var, IOntology ionto)
			throws OWLOntologyCreationException {

		String namespaceOfConcept = var.getNamespaceOfConcept();
		if (namespaceOfConcept.endsWith("#")) {
			namespaceOfConcept = namespaceOfConcept.substring(0, namespaceOfConcept.length() - 1);
		}

		// var.getValue() is used as the query variable itself, so it must carry its '?', e.g.
		// "?x".
		String res = BASEREQUETE + "PREFIX tns: <" + namespaceOfConcept + "#>" + LB + "SELECT Distinct " + var.getValue() + " WHERE { Type(" + var.getValue() + ", tns:" + var.getNameOfConcept()
				+ ")";

		for (Object cond : conditions) {
			if (cond instanceof GJaxbCompareValuesofPropertyWithConstant) {

			} else if (cond instanceof GJaxbCompareValuesofProperty) {

			} else if (cond instanceof GJaxbLink) {

			}
		}

		res = res + " }";
		ArrayList<HashMap<String, String>> result = execRules(ionto.getOntology(), res);
		// Drops the leading '?' to match the result keys, which are bare variable names: "?x"
		// gives "x".
		String nameVar = var.getValue().substring(1, var.getValue().length());
		HashMap<String, IOIndividual> _return = new HashMap<String, IOIndividual>();

		for (HashMap<String, String> ures : result) {
			// Each row triggers one or two more queries through createIndividualFromIRI.
			_return.put(ures.get(nameVar), OntoSparql.getInstance().createIndividualFromIRI(ures.get(nameVar), ionto));
		}
		return _return;
	}

	/**
	 * Removes at most one trailing '#', so namespaces are stored and looked up in one form.
	 */
	private static String withoutHash(String namespace) {
		return namespace.endsWith("#") ? namespace.substring(0, namespace.length() - 1) : namespace;
	}

	/**
	 * Names each new namespace after the map size: the first gets "tns0", the second "tns1"; a
	 * namespace already present keeps its prefix.
	 */
	private static void addNamespace(HashMap<String, String> listNamespace, String namespace) {
		String ns = withoutHash(namespace);
		if (!listNamespace.containsKey(ns)) {
			listNamespace.put(ns, "tns" + listNamespace.size());
		}
	}

	/**
	 * The link namespace, without a trailing '#', must be a key of listNamespace; an unknown one
	 * is printed as the prefix "null".
	 */
	private String addCompareLink(GJaxbLink cond, GJaxbVariable var, HashMap<String, String> listNamespace) {
		String res = "";
		res = res + ", PropertyValue(" + cond.getFrom().getVariable().getValue() + "," + listNamespace.get(withoutHash(cond.getNamespaceOfLink())) + ":" + cond.getNameOfLink() + ","
				+ cond.getTo().getVariable().getValue() + ") ";

		return res;
	}

	/**
	 * Needs at least two entries in cond.getProperty() and uses only the first two. Like the other
	 * add* helpers, the fragment starts with ", " so it can follow the Type atoms.
	 */
	private String addCompareValuesofProperty(GJaxbCompareValuesofProperty cond, HashMap<String, String> listNamespace) {
		String res = "";
		// both properties are bound to the variable of the first one, so their values must be equal
		res = ", PropertyValue(" + cond.getProperty().get(0).getVariable().getValue() + "," + listNamespace.get(withoutHash(cond.getProperty().get(0).getNamespaceOfProperty())) + ":"
				+ cond.getProperty().get(0).getNameOfProperty() + "," + cond.getProperty().get(0).getVariableOfProperty() + ") ";
		res = res + ", PropertyValue(" + cond.getProperty().get(1).getVariable().getValue() + "," + listNamespace.get(withoutHash(cond.getProperty().get(1).getNamespaceOfProperty())) + ":"
				+ cond.getProperty().get(1).getNameOfProperty() + "," + cond.getProperty().get(0).getVariableOfProperty() + ") ";

		return res;
	}

	/**
	 * The subject is the variable that owns the condition, and cond.getValue() is placed between
	 * double quotes, as is, as a plain literal.
	 */
	private String addCompareValuesofPropertyWithConstant(GJaxbCompareValuesofPropertyWithConstant cond, GJaxbVariable var, HashMap<String, String> listNamespace) {
		String res = "";

		res = ", PropertyValue(" + var.getValue() + "," + listNamespace.get(withoutHash(cond.getProperty().getNamespaceOfProperty())) + ":" + cond.getProperty().getNameOfProperty() + ",\"" + cond.getValue() + "\") ";

		return res;
	}

	/**
	 * Builds one query for a whole rule; conds maps each variable, e.g. "?x", to the objects
	 * describing it. A first pass registers the variables and gives every namespace a tnsN prefix.
	 * The query then declares those prefixes, selects every variable, types each one with its
	 * concept and appends the atoms of each condition. Each result row becomes a map from variable
	 * name without '?' to an individual built by createIndividualFromIRI.
	 */
	public ArrayList<HashMap<String, IOIndividual>> findAllIndividuClassAndSubClassWithGoodPropertyAndLinkForAllCondition(final HashMap<String, ArrayList<Object>> conds, IOntology ionto)
			throws OWLOntologyCreationException {

		HashMap<String, String> listNamespace = new HashMap<String, String>();
		HashMap<String, GJaxbVariable> listVariables = new HashMap<String, GJaxbVariable>();
		HashMap<String, GJaxbProperty> listProperties = new HashMap<String, GJaxbProperty>();

		// Variables are keyed by their value, e.g. "?x"; namespaces are stored without a trailing
		// '#' because every later lookup goes through withoutHash.
		for (ArrayList<Object> var : conds.values()) {
			for (Object uvar : var) {
				if (uvar instanceof GJaxbVariable) {
					listVariables.put(((GJaxbVariable) uvar).getValue(), (GJaxbVariable) uvar);
					String namespaceOfConcept = ((GJaxbVariable) uvar).getNamespaceOfConcept();
					if (namespaceOfConcept.endsWith("#")) {
						namespaceOfConcept = namespaceOfConcept.substring(0, namespaceOfConcept.length() - 1);
						if (!listNamespace.containsKey(namespaceOfConcept)) {
							listNamespace.put(namespaceOfConcept, "tns" + listNamespace.size());
						}
					} else {
						listNamespace.put(namespaceOfConcept, "tns" + listNamespace.size());
					}

				} else if (uvar instanceof GJaxbProperty) {
					listProperties.put(((GJaxbProperty) uvar).getVariableOfProperty(), (GJaxbProperty) uvar);
				} else if (uvar instanceof GJaxbCompareValuesofPropertyWithConstant) {
					addNamespace(listNamespace, ((GJaxbCompareValuesofPropertyWithConstant) uvar).getProperty().getNamespaceOfProperty());
				} else if (uvar instanceof GJaxbCompareValuesofProperty) {
					for (int i = 0; i < ((GJaxbCompareValuesofProperty) uvar).getProperty().size(); i++) {
						addNamespace(listNamespace, ((GJaxbCompareValuesofProperty) uvar).getProperty().get(i).getNamespaceOfProperty());
					}
				} else if (uvar instanceof GJaxbLink) {
					addNamespace(listNamespace, ((GJaxbLink) uvar).getNamespaceOfLink());
				}

			}
		}

		String res = BASEREQUETE;
		for (String namespa : listNamespace.keySet()) {
			res = res + "PREFIX " + listNamespace.get(namespa) + ": <" + namespa + "#>" + LB;
		}

		res = res + "SELECT Distinct ";

		for (String var : listVariables.keySet()) {
			res = res + var + " ";
		}
		res = res + " WHERE { ";

		// add type
		for (String var : listVariables.keySet()) {
			// Neither the base prefixes nor "SELECT Distinct" contain a comma, but each Type atom
			// does, so a separator is added from the second atom on: ?a and ?b give "Type(?a,
			// tns0:A)  ,  Type(?b, tns1:B)".
			if (res.contains(",")) {
				res = res + " , ";
			}
			res = res + " Type(" + var + ", " + listNamespace.get(withoutHash(listVariables.get(var).getNamespaceOfConcept())) + ":" + listVariables.get(var).getNameOfConcept() + ") ";
		}

		// Conditions find their variable through the key of conds in listVariables, so each key
		// must equal a variable's value; the constant comparison calls var.getValue() and fails on
		// a key that names no variable. Objects that are neither comparisons nor links add nothing
		// here.
		for (String var : conds.keySet()) {
			for (Object cond : conds.get(var)) {
				if (cond instanceof GJaxbCompareValuesofPropertyWithConstant) {
					res = res + addCompareValuesofPropertyWithConstant((GJaxbCompareValuesofPropertyWithConstant) cond, listVariables.get(var), listNamespace);

				} else if (cond instanceof GJaxbCompareValuesofProperty) {
					res = res + addCompareValuesofProperty((GJaxbCompareValuesofProperty) cond, listNamespace);

				} else if (cond instanceof GJaxbLink) {
					res = res + addCompareLink((GJaxbLink) cond, listVariables.get(var), listNamespace);
				}
			}
		}
		res = res + " }";
		ArrayList<HashMap<String, String>> result = execRules(ionto.getOntology(), res);

		ArrayList<HashMap<String, IOIndividual>> _return = new ArrayList<HashMap<String, IOIndividual>>();

		for (HashMap<String, String> ures : result) {
			HashMap<String, IOIndividual> _ureturn = new HashMap<String, IOIndividual>();
			// Every selected variable becomes an entry, so each row costs one
			// createIndividualFromIRI call, with its queries, per variable.
			for (String varures : ures.keySet()) {
				_ureturn.put(varures, OntoSparql.getInstance().createIndividualFromIRI(ures.get(varures), ionto));
			}
			_return.add(_ureturn);
		}
		return _return;
	}

	/**
	 * Builds the class model, keyed by local class name, from two queries: the direct types and
	 * property values of all individuals, and all direct subclass pairs. Classes met through
	 * individuals also get their parents, links and properties. The final loop adds classes seen
	 * only in subclass pairs, with parents but no members.
	 */
	public HashMap<String, IOElement> constructListElement(OWLOntology owlonto) throws OWLOntologyCreationException {
		String res = BASEREQUETE + "SELECT Distinct ?type ?property ?valueproperty" + " WHERE { DirectType(?individu,?type) , " + "PropertyValue(?individu,?property,?valueproperty)" + "}";
		ArrayList<HashMap<String, String>> result = execRules(owlonto, res);

		String res2 = BASEREQUETE + "SELECT Distinct ?type ?parent" + " WHERE { DirectSubClassOf(?type,?parent) " + "}";
		ArrayList<HashMap<String, String>> result2 = execRules(owlonto, res2);

		System.out.println("tailleResult : " + result.size());
		HashMap<String, IOElement> _return = new HashMap<String, IOElement>();

		if (result.size() != 0) {
			for (HashMap<String, String> ures : result) {
				String type = ures.get("type").substring(ures.get("type").lastIndexOf("#") + 1, ures.get("type").length());
				IOElement ioelt;
				if (_return.containsKey(type)) {
					ioelt = _return.get(type);
				} else {
					ioelt = new IOElement(type);

					for (HashMap<String, String> ures2 : result2) {
						if (ures2.get("type").substring(ures2.get("type").lastIndexOf("#") + 1, ures2.get("type").length()).equals(type)) {

							// Parents whose IRI contains "owl#Thing" are skipped, so top-level
							// classes get no parent. Each parent is a new IOElement holding only a
							// name, not the element stored in the returned map.
							if (!ures2.get("parent").contains("owl#Thing")) {
								String parent = ures2.get("parent").substring(ures2.get("parent").lastIndexOf("#") + 1, ures2.get("parent").length());
								ioelt.getParents().put(parent, new IOElement(parent));
							}
						}
					}
				}

				// As in createIndividualFromIRI, a value containing '#' makes the property a link
				// (with no target at class level), and any other value makes it a String property;
				// both are keyed by local name, so repeats collapse.
				if (ures.get("property") != null) {
					if (ures.get("valueproperty").contains("#")) {
						String nameLink = ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length());
						IOLink link = new IOLink(nameLink);
						ioelt.getLinks().put(nameLink, link);
					} else {
						IOProperty iop = new IOProperty(ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length()), TypeData.String);
						ioelt.getProperties().put(iop.getName(), iop);
					}
				}
				_return.put(ioelt.getName(), ioelt);
			}
		}
		// Adds classes that had no individual row above; a class already present keeps what the
		// first loop built. Here only the first pair of a class is used, because later pairs find
		// it already present, so such a class with two direct parents keeps one.
		for (HashMap<String, String> ures2 : result2) {
			String type = ures2.get("type").substring(ures2.get("type").lastIndexOf("#") + 1, ures2.get("type").length());
			if (!_return.containsKey(type)) {
				IOElement ioelt = new IOElement(type);
				if (!ures2.get("parent").contains("owl#Thing")) {

					String parent = ures2.get("parent").substring(ures2.get("parent").lastIndexOf("#") + 1, ures2.get("parent").length());
					ioelt.getParents().put(parent, new IOElement(parent));

				}
				_return.put(ioelt.getName(), ioelt);
			}
		}

		return _return;
	}

	/**
	 * Collects the object properties used in property assertions whose value contains '#', keyed
	 * by local name; ?type here binds the subject individual, not a class, and the links carry no
	 * target.
	 */
	public HashMap<String, IOLink> constructListLink(OWLOntology owlonto) throws OWLOntologyCreationException {
		HashMap<String, IOLink> _return = new HashMap<String, IOLink>();
		String res = BASEREQUETE + "SELECT Distinct ?type ?property ?valueproperty " + " WHERE { ObjectProperty(?property) , " + "PropertyValue(?type,?property,?valueproperty)" + "}";
		ArrayList<HashMap<String, String>> result = execRules(owlonto, res);

		if (result.size() != 0) {
			for (HashMap<String, String> ures : result) {

				if (ures.get("property") != null) {
					if (ures.get("valueproperty").contains("#")) {
						String nameLink = ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length());
						IOLink link = new IOLink(nameLink);

						_return.put(nameLink, link);
					}
				}

			}
		}
		return _return;
	}

	/**
	 * Builds every individual keyed by local name, attaching the element of its direct type from
	 * listElements, which constructListElement produces. The type-only query is read first so
	 * individuals without property values still get an entry; the second loop then adds their
	 * links and properties.
	 */
	public HashMap<String, IOIndividual> constructListIndividus(HashMap<String, IOElement> listElements, OWLOntology owlonto) throws OWLOntologyCreationException {
		String res = BASEREQUETE + "SELECT Distinct ?individu ?type ?property ?valueproperty " + " WHERE { DirectType(?individu,?type) , " + "PropertyValue(?individu,?property,?valueproperty)"
				+ "}";
		ArrayList<HashMap<String, String>> result = execRules(owlonto, res);

		String res2 = BASEREQUETE + "SELECT Distinct ?individu ?type  " + " WHERE { DirectType(?individu,?type) }";
		ArrayList<HashMap<String, String>> result2 = execRules(owlonto, res2);

		HashMap<String, IOIndividual> _return = new HashMap<String, IOIndividual>();

		for (HashMap<String, String> ures : result2) {
			int cut = ures.get("individu").lastIndexOf("#") >= 0 ? ures.get("individu").lastIndexOf("#") : ures.get("individu").lastIndexOf("/");
			String individu = ures.get("individu").substring(cut + 1, ures.get("individu").length());
			// The element is null if listElements lacks the local type name; an individual with
			// several direct types keeps the element from its last row, since put replaces the
			// entry.
			IOIndividual ioind = new IOIndividual(ures.get("individu").substring(0, cut), individu,
					listElements.get(ures.get("type").substring(ures.get("type").lastIndexOf("#") + 1, ures.get("type").length())));
			_return.put(individu, ioind);
		}

		for (HashMap<String, String> ures : result) {
			int cut = ures.get("individu").lastIndexOf("#") >= 0 ? ures.get("individu").lastIndexOf("#") : ures.get("individu").lastIndexOf("/");
			// Keying by local name makes individuals with equal names in different namespaces
			// share one entry.
			String individu = ures.get("individu").substring(cut + 1, ures.get("individu").length());

			IOIndividual ioind;

			if (_return.containsKey(individu)) {
				ioind = _return.get(individu);
			} else {
				ioind = new IOIndividual(ures.get("individu").substring(0, cut), individu,
						listElements.get(ures.get("type").substring(ures.get("type").lastIndexOf("#") + 1, ures.get("type").length())));
			}

			if (ures.get("valueproperty") != null) {
				// A value counts as a link only if it contains '#', so an object IRI that uses
				// only '/' is stored as a String property. Links go through addLinksWithoutDouble,
				// while properties overwrite by name.
				if (ures.get("valueproperty").contains("#")) {
					IOLink link = new IOLink(ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length()));
					link.setTarget(ures.get("valueproperty").substring(ures.get("valueproperty").lastIndexOf("#") + 1, ures.get("valueproperty").length()));
					ioind.addLinksWithoutDouble(link);

				} else {
					IOProperty iop = new IOProperty(ures.get("property").substring(ures.get("property").lastIndexOf("#") + 1, ures.get("property").length()), TypeData.String);
					iop.setValue(ures.get("valueproperty"));
					ioind.getProperties().put(iop.getName(), iop);
				}
			}

			_return.put(individu, ioind);
		}

		return _return;
	}

}
