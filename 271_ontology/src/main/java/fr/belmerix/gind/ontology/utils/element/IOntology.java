package fr.belmerix.gind.ontology.utils.element;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnect;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.ontology.rules.GJaxbCondition;
import fr.belmerix.gind.ontology.utils.util.OntoCreate;
import fr.belmerix.gind.ontology.utils.util.OntoExecuteRules;
import fr.belmerix.gind.ontology.utils.util.OntoExtract;
import fr.belmerix.gind.ontology.utils.util.OntoIndividu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.w3c.dom.Document;

/**
 * Holds an ontology as name-keyed maps of elements, links, individuals and rules, next to the
 * OWLOntology they are written into. A repeated name in any map keeps only one entry.
 */
public class IOntology {

	private String namespace;
	private String separateur;
	private String chemin;
	private HashMap<String, IOElement> elements;
	private HashMap<String, IOLink> links;
	private HashMap<String, IOIndividual> individus;
	private HashMap<String, IORules> rules;
	private OWLOntology owlonto;

	public IOntology(String namespace, String chemin) {
		this.namespace = namespace;
		this.chemin = chemin;
		// Ontologies built from names use ':' as separator. Loading an existing OWL ontology
		// switches it to '#' in createOntology(OWLOntology).
		this.separateur = ":";
		this.elements = new HashMap<>();
		this.links = new HashMap<>();
		this.individus = new HashMap<>();
		this.rules = new HashMap<>();
	}

	public IOntology(File onto) {
		try {
			this.owlonto = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(onto);
			this.createOntology(this.owlonto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

	public IOntology(InputStream onto) {
		try {
			this.owlonto = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(onto);
			this.createOntology(this.owlonto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

	public IOntology(OWLOntology onto) {
		this.owlonto = onto;
		try {
			this.createOntology(onto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
		}
	}

	public IOntology(Document onto) {
		try {
			this.owlonto = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(document2InputStream(onto));
			this.createOntology(this.owlonto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public IOntology(String namespace, String chemin, Collection<GJaxbMetaModel> metamodels) throws OWLOntologyCreationException, OWLOntologyStorageException, IOException {
		this.namespace = namespace;
		this.chemin = chemin;
		this.separateur = ":";
		this.elements = new HashMap<>();
		this.links = new HashMap<>();
		this.individus = new HashMap<>();
		this.rules = new HashMap<>();
		this.createOntology(metamodels);
	}

	public IOntology(String namespace, String chemin, GJaxbMetaModel metamodel) throws OWLOntologyCreationException, OWLOntologyStorageException, IOException {
		this.namespace = namespace;
		this.chemin = chemin;
		this.separateur = ":";
		this.elements = new HashMap<>();
		this.links = new HashMap<>();
		this.individus = new HashMap<>();
		this.rules = new HashMap<>();
		this.createOntology(metamodel);
	}

	public IOntology(String owlontoInString) {
		try {
			this.owlonto = OntoCreate.getInstance().loadOntologyFromStringDescription(owlontoInString);
			this.createOntology(this.owlonto);
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

	public String getNamespace() {
		return namespace;
	}

	/**
	 * Initialisation des elements, links et individu initiaux d'une ontologie
	 * 
	 * @param owlonto
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	private OWLOntology createOntology(OWLOntology owlonto) throws OWLOntologyCreationException {
		// The namespace is taken from the loaded ontology's IRI, so it replaces anything given
		// before.
		this.namespace = owlonto.getOntologyID().getOntologyIRI().toString();
		this.separateur = "#";
		this.elements = OntoExtract.getInstance().getALLIOElementFromOWLOntology(owlonto);
		this.links = OntoExtract.getInstance().getALLIOLinkFromOWLOntology(owlonto);
		// This must run after the elements are extracted, because individuals are resolved against
		// that map.
		this.individus = OntoExtract.getInstance().getALLIOIndividualFromOWLOntology(this.elements, owlonto);
		// Rules are not read from OWL, so a loaded ontology always starts with none.
		this.rules = new HashMap<>();
		return owlonto;
	}

	/**
	 * Fusion de deux ontologies.
	 * 
	 * @param owlontology
	 * @throws OWLOntologyCreationException
	 */
	public void mergeOntology(OWLOntology owlontology) throws OWLOntologyCreationException {
		// Wrapping parses the OWL ontology into maps before handing it on.
		this.mergeOntology(new IOntology(owlontology));
	}

	public void mergeOntology(IOntology iOntology) throws OWLOntologyCreationException {
		/*
		 * Fusion de deux IOntology, pas encore implementee.
		 */
	}

	/**
	 * --------------------------------------OUTILS--------------------------------------
	 */

	/**
	 * Ajout d'un modeleur element : classe, parents, properties et links.
	 * 
	 * @param element
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 */
	public void addElement(IOElement element) throws OWLOntologyCreationException, OWLOntologyStorageException {
		// This can load the ontology lazily from chemin on first use.
		OWLOntology onto = this.getOntology();
		// On ajoute le name dans la liste des names (attention à ne pas avoir
		// deux element avec le name si différente definition).
		if (!this.elements.containsKey(element.getName())) {
			this.elements.put(element.getName(), element);
			onto = OntoCreate.getInstance().addClass(element.getName(), this.getNamespace(), onto);
		}

		// On ajoute les parents.
		for (IOElement parent : element.getParents().values()) {
			// Parents are used by name only and need not be in the elements map.
			onto = OntoCreate.getInstance().addClassHeritage(parent.getName(), element.getName(), this.getNamespace(), onto);
		}

		// On ajoute les propriete
		for (IOProperty prop : element.getProperties().values()) {
			OntoCreate.getInstance().addProperty(prop, element.getName(), this.getNamespace(), onto);
		}

		// On ajoute les links
		for (IOLink link : element.getLinks().values()) {
			OntoCreate.getInstance().addLink(link.getName(), element.getName(), link.getTarget(), namespace, onto);
		}

		// Stores the ontology returned by the calls above so later calls work on it.
		this.setOntology(onto);

	}

	/**
	 * Ajout d'un modeleur link entre deux classes.
	 * 
	 * @param name
	 * @param from
	 * @param to
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 */
	private void addLink(String name, String from, String to) throws OWLOntologyCreationException, OWLOntologyStorageException {
		OWLOntology onto = this.getOntology();

		IOLink link = new IOLink(name);
		link.setTarget(to);
		// A later call with the same name replaces the stored IOLink and its target. The OWL side
		// still gets every from/to pair.
		this.getLinks().put(name, link);
		onto = OntoCreate.getInstance().addLink(name, from, to, this.getNamespace(), onto);

		this.setOntology(onto);
	}

	/**
	 * Ajout d'un modeleur link sans source ni cible.
	 * 
	 * @param name
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 */
	private void addLink(String name) throws OWLOntologyStorageException, OWLOntologyCreationException {
		OWLOntology onto = this.getOntology();

		IOLink link = new IOLink(name);
		// This replaces any stored IOLink of that name, including its target.
		this.getLinks().put(name, link);
		onto = OntoCreate.getInstance().addLink(name, this.getNamespace(), onto);

		this.setOntology(onto);
	}

	private void addLinkIndividu(String name, String from, String to) throws OWLOntologyCreationException, OWLOntologyStorageException {
		OWLOntology onto = this.getOntology();

		onto = OntoIndividu.getInstance().addLinkIndividu(name, from, to, this.getNamespace(), onto);

		this.setOntology(onto);
	}

	/**
	 * Ajout d'un modeleur individu s'il n'existe pas encore.
	 * 
	 * @param element
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 */
	public void addIndividu(IOIndividual element) throws OWLOntologyCreationException, OWLOntologyStorageException {
		OWLOntology onto = this.getOntology();
		// On ajoute le name dans la liste des names (attention à ne pas avoir
		// deux element avec le name si differente definition).
		if (!this.individus.containsKey(element.getName())) {
			this.individus.put(element.getName(), element);
			OntoIndividu.getInstance().addIndividual(element, this.getNamespace(), onto);
		}
		this.setOntology(onto);

	}

	/**
	 * --------------------------------------EXTRACTION--------------------------------------
	 */

	/**
	 * Avoir tout les individue etant instance de la classe demandee.
	 * 
	 * @param conceptName
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<String, IOIndividual> getInstanceOfClass(String conceptName) throws OWLOntologyCreationException {
		return OntoExtract.getInstance().getALLIOIndividualOfConceptFromOntology(conceptName, this.getOntology());
	}

	/**
	 * Avoir tout les individue etant linker a instanceOfConcept par le link
	 * portant le nom de linkName.
	 * 
	 * @param instanceOfConcept
	 * @param linkName
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<String, IOIndividual> getlinkedIndividu(String instanceOfConcept, String linkName) throws OWLOntologyCreationException {
		return OntoExtract.getInstance().getLinkedIndividus(instanceOfConcept, linkName, this.getOntology());
	}

	/**
	 * Avoir tout les individue declares differents de l'individu.
	 * 
	 * @param instanceOfConcept
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<String, IOIndividual> getDifferentIndividu(String instanceOfConcept) throws OWLOntologyCreationException {
		return OntoExtract.getInstance().getDifferentAsIndividu(instanceOfConcept, this.getOntology());
	}

	/**
	 * Avoir tout les individue identiques a l'individu via un sameAs
	 * 
	 * @param instanceOfConcept
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<String, IOIndividual> getSameAsIndividu(String instanceOfConcept) throws OWLOntologyCreationException {
		return OntoExtract.getInstance().getSameAsIndividu(instanceOfConcept, this.getOntology());
	}

	/**
	 * --------------------------------------GETTER/SETTER--------------------------------------
	 */

	/**
	 * Recuperation de l'ontologie, chargee depuis le fichier chemin si besoin.
	 * 
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	public OWLOntology getOntology() throws OWLOntologyCreationException {
		// Ontologies built from a namespace and path are only read from chemin here, on first
		// access.
		if (this.owlonto == null) {
			this.owlonto = OntoCreate.getInstance().loadOntology(new File(this.chemin));
		}
		return this.owlonto;
	}

	/**
	 * Pour mettre a jour l'owlonto lors de modification.
	 * 
	 * @param onto
	 */
	public void setOntology(OWLOntology onto) {
		this.owlonto = onto;
	}

	/**
	 * Creation d'une ontologie simple.
	 * 
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 * @throws IOException
	 */
	public void createOntology() throws OWLOntologyCreationException, OWLOntologyStorageException, IOException {
		OntoCreate.getInstance().createOntology(new File(this.chemin), this.namespace);
	}

	/**
	 * Creation d'une ontologie a partir de l'ensemble des metamodels fournit
	 * en parametre.
	 * 
	 * @param collection
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 * @throws IOException
	 */
	public void createOntology(Collection<GJaxbMetaModel> collection)
			throws OWLOntologyCreationException, OWLOntologyStorageException, IOException {
		// The file must exist before fullfillOntology, whose first getOntology call loads it from
		// chemin.
		OntoCreate.getInstance().createOntology(new File(this.chemin), this.namespace);
		for (GJaxbMetaModel metamodel : collection) {
			this.fullfillOntology(metamodel);
		}
	}

	/**
	 * Creation d'une ontologie a partir d'un metamodel.
	 * 
	 * @param metamodel
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 * @throws IOException
	 */
	public void createOntology(GJaxbMetaModel metamodel)
			throws OWLOntologyCreationException, OWLOntologyStorageException, IOException {
		OntoCreate.getInstance().createOntology(new File(this.chemin), this.namespace);
		this.fullfillOntology(metamodel);
	}

	private void fullfillOntology(GJaxbMetaModel metamodel) throws OWLOntologyCreationException, OWLOntologyStorageException {
		// The metamodel title becomes a root class. Every node type and role class becomes its
		// subclass.
		IOElement roleMM = new IOElement(metamodel.getTitle().getLocalPart());
		this.addElement(roleMM);

		// Modelings element
		for (GJaxbNode node : metamodel.getNode()) {
			IOElement elt = new IOElement(node.getType().toString());
			elt.getParents().put(metamodel.getTitle().getLocalPart(), roleMM);
			for (String role : node.getRole()) {
				// A role equal to the node's own type is skipped, so a class is never made its own
				// parent.
				if (!role.equals(elt.getName())) {
					IOElement roleelt = new IOElement(role);
					roleelt.getParents().put(metamodel.getTitle().getLocalPart(), roleMM);
					// Role classes are added before the node class that names them as parents.
					this.addElement(roleelt);

					elt.getParents().put(role, roleelt);
				}
			}
			for (GJaxbMetaModelPropertyType prop : node.getProperty()) {
				IOProperty ioprop = new IOProperty(prop.getName(), this.getTypeData(String.valueOf(prop.getType())));
				elt.getProperties().put(prop.getName(), ioprop);
			}
			// This is called once parents and properties are collected, since addElement writes
			// them all in one go.
			this.addElement(elt);
		}

		// Modelings Links
		for (GJaxbEdge edge : metamodel.getEdge()) {
			// Each edge type is first declared without domain or range. It is then declared again
			// for every connect of each connection rule whose role matches one of the edge's
			// roles. Without rules only the bare link exists.
			this.addLink(edge.getType().toString());
			for (String edrole : edge.getRole()) {
				if (metamodel.getRules() != null) {
					for (GJaxbConnectionRule connectionrule : metamodel.getRules().getConnectionRule()) {
						if (connectionrule.getRole().equals(edrole)) {
							for (GJaxbConnect conn : connectionrule.getConnect()) {
								this.addLink(edge.getType().toString(), conn.getFrom(), conn.getTo());
							}
						}
					}
				}
			}
		}

	}

	public void addIndividu(GJaxbGenericModel model)
			throws OWLOntologyCreationException, OWLOntologyStorageException {
		String namespaceValue = this.namespace;
		// ajout des individu s'il n'existe pas.
		for (fr.belmerix.gind.modeler.genericmodel.GJaxbNode node : model.getNode()) {
			// The trimmed node type must name a known element, because its properties are looked
			// up on it below. findName gives null when the node has no "name" property.
			IOIndividual indi = new IOIndividual(namespaceValue, this.findName(node), this.elements.get(node.getType().toString().trim()));
			// ajout des prperties de l'individu.
			for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty nodeProp : node.getProperty()) {
				// Only properties declared on the element type are copied. The others are dropped.
				// The lookup uses the raw name, while the stored key has its spaces removed.
				if (this.elements.get(node.getType().toString().trim()).getProperties().containsKey(nodeProp.getName())) {
					IOProperty prop = new IOProperty(IOntology.suppressionEspace(nodeProp.getName()), this.elements.get(node.getType().toString().trim()).getProperties().get(nodeProp.getName()).getType());
					// Values are compacted as well, so "big red box" is stored as "bigRedBox".
					prop.setValue(IOntology.suppressionEspace(nodeProp.getValue()));
					indi.getProperties().put(IOntology.suppressionEspace(prop.getName()), prop);
				}
			}
			this.addIndividu(indi);
		}

		// ajout des links s'il sont possible.
		for (fr.belmerix.gind.modeler.genericmodel.GJaxbEdge edge : model.getEdge()) {
			String source = this.findName(edge.getSource());
			String target = this.findName(edge.getTarget());
			// Source and target are identified by their "name" property, compacted the same way as
			// the individuals above.
			String linkName = IOntology.suppressionEspace(edge.getType().toString().trim());
			this.addLinkIndividu(linkName, source, target);
			IOLink iolink = new IOLink(linkName);
			iolink.setTarget(target);
			// The source name must already be in individus, added above or earlier. A duplicate
			// name resolves to the first individual kept.
			this.getIndividus().get(source).addLinksWithoutDouble(iolink);
		}
	}

	public HashMap<String, IOIndividual> extractIndividusFromOntology(String conceptName) throws OWLOntologyCreationException {
		HashMap<String, IOIndividual> result = OntoExtract.getInstance().getIndividualsOfConcept(conceptName, this.getNamespace(), this.getOntology());
		return result;
	}

	public IOIndividual extractOneIndividuFromOntology(String individuName) throws OWLOntologyCreationException {
		IOIndividual result = OntoExtract.getInstance().getIndividualFromName(individuName, this.getOntology());
		return result;
	}

	/**
	 * fonction pour avoir l'identification d'un node dans le modele.
	 * utilisation de la property "name".
	 * 
	 * @param node
	 * @return
	 */
	public String findName(fr.belmerix.gind.modeler.genericmodel.GJaxbNode node) {
		System.out.println("node: " + node);
		for (fr.belmerix.gind.modeler.genericmodel.GJaxbProperty nodeProp : node.getProperty()) {
			// The first property named exactly "name" is used.
			if (nodeProp.getName().equals("name")) {
				return IOntology.suppressionEspace(nodeProp.getValue());
			}
		}
		return null;
	}

	/**
	 * Supprime les espaces et met en majuscule la premiere lettre de chaque
	 * mot suivant le premier.
	 * 
	 * @param text
	 * @return
	 */
	public static String suppressionEspace(String text) {
		// The text is split on single spaces only. "my  big box" gives ["my","","big","box"] and
		// then "myBigBox". The first word is kept as is: "My box" becomes "MyBox", and " a b"
		// becomes "AB". An empty text gives "".
		String[] list = text.split(" ");
		String result = "";
		for (int i = 0; i < list.length; i++) {
			if (i == 0) {
				result += list[i];
			} else {
				// espaces multiples : morceau vide
				if (list[i].isEmpty()) {
					continue;
				}
				// Empty pieces were skipped above, so substring(0, 1) always has a character.
				String s1 = list[i].substring(0, 1).toUpperCase();
				String s2 = list[i].substring(1, list[i].length());
				result += s1 + s2;
			}
		}
		return result;
	}

	/**
	 * Assignation du bon type a la property.
	 * 
	 * @param type
	 * @return
	 */
	private TypeData getTypeData(String type) {
		return TypeData.String;
	}

	public String getSeparateur() {
		return separateur;
	}

	public String getChemin() {
		return chemin;
	}

	public HashMap<String, IOElement> getElements() {
		return elements;
	}

	public HashMap<String, IOLink> getLinks() {
		return links;
	}

	public HashMap<String, IOIndividual> getIndividus() {
		return individus;
	}

	public HashMap<String, IORules> getRules() {
		return rules;
	}

	/**
	 * 
	 * Transformation d'un document en IO.
	 * 
	 * @param document
	 * @return
	 * @throws IOException
	 */
	public InputStream document2InputStream(Document document) throws IOException {
		try {
			return new ByteArrayInputStream(XMLPrettyPrinter.print(document).getBytes(StandardCharsets.UTF_8));
		} catch (javax.xml.transform.TransformerException e) {
			throw new IOException(e);
		}
	}

	public IOIndividual findIOIndividualByIRI(String iri) {
		for (IOIndividual ind : this.getIndividus().values()) {
			// iri must contain '#'. The namespace is the part before the last '#' and the name the
			// part after, so "ns#Pump" gives "ns" and "Pump".
			if (ind.getNamespace().equals(iri.substring(0, iri.lastIndexOf("#")))
					&& ind.getName().equals(iri.substring(iri.lastIndexOf("#") + 1, iri.length()))) {
				return ind;
			}
		}
		return null;
	}

	public void addRule(IORules rule) {
		this.getRules().put(rule.getName(), rule);
	}

	/**
	 * name must be a key of rules. The rule stored here is applied to ionto, which may be another
	 * ontology.
	 */
	public IOntology executeRule(String name, IOntology ionto) throws Exception {
		// on recupere la rule dans l'ontologie indexe par name et on l'execute.
		OntoExecuteRules oer = new OntoExecuteRules();
		ionto = oer.executeRule(this.getRules().get(name).getRule(), ionto);
		return ionto;
		// on renvoie la nouvelle ontologie sous format Ionto.
	}

	public IOntology executeRule(String name) throws Exception {
		// on recupere la rule dans l'ontologie indexe par name et on l'execute.
		OntoExecuteRules oer = new OntoExecuteRules();
		IOntology ionto = oer.executeRule(this.getRules().get(name).getRule(), this);
		return ionto;
		// on renvoie la nouvelle ontologie sous format Ionto.
	}

	public IOntology executeAllRule() throws Exception {
		IOntology ionto = this;
		int i = 0;
		// Rules run in HashMap key order, not insertion order. Each one works on the result of the
		// previous one.
		for (String name : this.getRules().keySet()) {
			ionto = this.executeRule(name, ionto);
			// sauvegarde intermediaire de test apres chaque rule.
			ionto.save(System.getProperty("user.dir") + "/test" + i + ".owl");
			System.out.println("$$$$$$$$$$$$$$$$$$$$$ " + System.getProperty("user.dir") + "/test" + i + ".owl");
			i++;
		}

		return ionto;
	}

	/**
	 * sauvegarde d'une ontologie.
	 * 
	 * @param cheminFichier
	 * @throws OWLOntologyStorageException
	 * @throws OWLOntologyCreationException
	 */
	public void save(String cheminFichier) throws OWLOntologyStorageException, OWLOntologyCreationException {
		// Only what the maps hold is written. Content present only in owlonto is not rebuilt.
		IOntology ionto = new IOntology(this.getNamespace(), cheminFichier);
		// Setting owlonto directly means getOntology never tries to load cheminFichier.
		ionto.owlonto = OntoCreate.getInstance().createOntology(IRI.create(this.getNamespace()));
		// elements
		for (IOElement elt : this.getElements().values()) {
			ionto.addElement(elt);
		}
		// links
		for (IOLink link : this.getLinks().values()) {
			ionto.addLink(link.getName());
		}
		// individuals
		for (IOIndividual elt : this.getIndividus().values()) {
			// on ignore les individus sans nom.
			if (!elt.getName().equals("")) {
				for (IOLink link : elt.getLinks()) {
					// Link names used by individuals but absent from links are declared first. The
					// check is made on the new ontology, so each is declared once.
					if (!ionto.links.containsKey(link.getName())) {
						ionto.addLink(link.getName());
					}
				}

				ionto.addIndividu(elt);
			}
		}
		OntoCreate.getInstance().saveOntology(new File(cheminFichier), ionto.getOntology());
	}

	/**
	 * transformation de l'ontologie en string.
	 * 
	 * @return
	 * @throws OWLOntologyStorageException
	 * @throws OWLOntologyCreationException
	 * @throws IOException
	 */
	public String transformOWLInString() throws OWLOntologyStorageException, OWLOntologyCreationException, IOException {
		// This rebuilds the same way as save, into a fresh ontology with this IRI, and returns it
		// as text instead of a file.
		OWLOntology owlonto = OntoCreate.getInstance().createOntology(this.getOntology().getOntologyID().getOntologyIRI());
		IOntology ionto = new IOntology(owlonto);
		// elements
		for (IOElement elt : this.getElements().values()) {
			ionto.addElement(elt);
		}
		// links
		for (IOLink link : this.getLinks().values()) {
			ionto.addLink(link.getName());
		}
		// individuals
		for (IOIndividual elt : this.getIndividus().values()) {
			if (!elt.getName().equals("")) {
				for (IOLink link : elt.getLinks()) {
					if (!ionto.links.containsKey(link.getName())) {
						ionto.addLink(link.getName());
					}
				}
				ionto.addIndividu(elt);
			}
		}
		String owl = OntoCreate.getInstance().saveOntology(ionto.getOntology());
		return owl;
	}

	public ArrayList<HashMap<String, IOIndividual>> extractFromOntology(GJaxbCondition condition) {
		OntoExecuteRules oer = new OntoExecuteRules();
		ArrayList<HashMap<String, IOIndividual>> result = oer.recupALLListIndividuByVariableFiltrePropertyLink(condition, this);
		return result;
	}

	public ArrayList<HashMap<String, IOIndividual>> extractFromOntology(IORules rule) {
		return this.extractFromOntology(rule.getRule().getCondition());
	}

	public ArrayList<HashMap<String, IOIndividual>> extractFromOntology(String ruleName) {
		// ruleName must be a key of rules.
		return this.extractFromOntology(this.getRules().get(ruleName).getRule().getCondition());
	}

}
