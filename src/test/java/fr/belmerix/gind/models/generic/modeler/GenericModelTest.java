/*
 * Exercises the generic-model and meta-model helpers on a small meta-model loaded from the
 * classpath and on a two-node model built from it, in which actor a1 performs task t1 named
 * "write". The tests cover lookup, XML and JSON round trips, diagram generation and three RDF
 * serialisations parsed back with Jena. They then turn to the plug-in side: plug-in discovery,
 * effective meta-models with inheritance across imports, the process helpers, and AssetAccess read
 * through a cached domain. Most tests build fresh objects, but EffectiveMetaModelPluginManager is
 * a singleton, and the last test stores a domain in its cache for "collab"/"space" that later
 * tests in the same JVM would still see.
 */
package fr.belmerix.gind.models.generic.modeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;
import fr.belmerix.gind.models.generic.modeler.utils.M2MMConverter;
import fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory.AssetAccess;
import fr.belmerix.gind.rio.process.ProcessMetaModelHelper;
import fr.belmerix.gind.rio.PluginCollaborativeModel;
import fr.belmerix.gind.rio.domain.crisis.PluginCrisisModel;
import fr.belmerix.gind.rio.extension.water_network.PluginWaterNetworkModel;
import fr.belmerix.gind.models.generic.modeler.utils.diagram.MetaModelClassDiagramGenerator;
import fr.belmerix.gind.models.generic.modeler.utils.reasoner.AbstractMetaModelRdfConverter;
import fr.belmerix.gind.models.generic.modeler.utils.reasoner.JsonLdMetaModelConverter;
import fr.belmerix.gind.models.generic.modeler.utils.reasoner.OwlMetaModelConverter;
import fr.belmerix.gind.models.generic.modeler.utils.reasoner.TurtleMetaModelConverter;

class GenericModelTest {

    private static GJaxbMetaModel metaModel() throws Exception {
        // The meta-model is read again on every call, so each test gets its own copy to change.
        return XMLJAXBContext.getInstance().unmarshallDocument(
                GenericModelTest.class.getResource("/models/Small_MetaModel.xml"), GJaxbMetaModel.class);
    }

    /** A generic model built from the meta-model's concepts, its edge pointing at its nodes. */
    private static GJaxbGenericModel model() throws Exception {
        GJaxbMetaModel mm = metaModel();
        GJaxbGenericModel model = new GJaxbGenericModel();
        // In this resource, meta-model node 1 yields the Actor type and node 0 the Task type,
        // which the assertions on getNode().get(0) and get(1) rely on.
        GJaxbNode actor = GenericModelHelper.createNodeFromMetaModel(mm.getNode().get(1));
        GJaxbNode task = GenericModelHelper.createNodeFromMetaModel(mm.getNode().get(0));
        actor.setId("a1");
        task.setId("t1");
        // Sets the task's "name" property, which getName reads back later.
        GenericModelHelper.findProperty("name", task.getProperty(), true).setValue("write");
        // Meta-model edge 0 yields the Performs type, as the type lookup test confirms.
        GJaxbEdge edge = GenericModelHelper.createEdgeFromMetaModel(mm.getEdge().get(0));
        edge.setId("e1");
        // The source and target are node objects, not ids, so a round trip must restore them as
        // references.
        edge.setSource(actor);
        edge.setTarget(task);
        // The order matters: the actor is at index 0 and the task at index 1, and the tests index
        // into these positions.
        model.getNode().add(actor);
        model.getNode().add(task);
        model.getEdge().add(edge);
        return model;
    }

    @Test
    void genericModelFromMetaModel() throws Exception {
        GJaxbGenericModel model = model();
        assertEquals(new QName("http://small", "Task"), model.getNode().get(1).getType());
        assertEquals("write", GenericModelHelper.getName(model.getNode().get(1)));
        // findNodeById returns the same instance held in the list, not a copy.
        assertSame(model.getNode().get(1), GenericModelHelper.findNodeById("t1", model.getNode()));
    }

    @Test
    void xmlRoundTripKeepsNodesAndEdgeEnds() throws Exception {
        GJaxbGenericModel back = XMLJAXBContext.getInstance().unmarshallDocument(
                XMLJAXBContext.getInstance().marshallAnyElement(model()), GJaxbGenericModel.class);
        assertEquals(2, back.getNode().size());
        // After XML unmarshalling, the edge's target is the very node object at index 1, so the
        // reference is resolved rather than duplicated.
        assertSame(back.getNode().get(1), back.getEdge().get(0).getTarget());
        assertEquals("write", GenericModelHelper.getName(back.getNode().get(1)));
    }

    @Test
    void jsonRoundTrip() throws Exception {
        String json = JSONJAXBContext.getInstance().marshallAnyElement(model());
        GJaxbGenericModel back = JSONJAXBContext.getInstance().unmarshall(json, GJaxbGenericModel.class);
        assertEquals(new QName("http://small", "Actor"), back.getNode().get(0).getType());
        // The JSON round trip is checked only by the target's id, not by object identity.
        assertEquals("t1", back.getEdge().get(0).getTarget().getId());
    }

    @Test
    void diagramGeneratorWritesTheDiagram(@TempDir Path dir) throws Exception {
        File svg = dir.resolve("small.svg").toFile();
        // The generator reads a different resource, Diagram_MetaModel.xml; going from URL to URI
        // to File gives a filesystem path for its argument list.
        MetaModelClassDiagramGenerator.main(new String[] { "--output", svg.getPath(),
                new File(GenericModelTest.class.getResource("/models/Diagram_MetaModel.xml").toURI()).getPath() });
        String content = Files.readString(svg.toPath());
        // Each label must appear as text between tags in the SVG.
        assertTrue(content.contains(">Task<") && content.contains(">Actor<") && content.contains(">performs<"), content);
    }

    @Test
    void rdfConversionsHoldClassesHierarchyAndIndividuals() throws Exception {
        // The same expectations are checked against all three formats.
        for (AbstractMetaModelRdfConverter converter : List.of(new TurtleMetaModelConverter(), new OwlMetaModelConverter(), new JsonLdMetaModelConverter())) {
            // The meta-model and the instance model are converted together but come back as
            // separate ontology and instance documents.
            AbstractMetaModelRdfConverter.RdfDocuments docs = converter.convert(metaModel(), model());
            org.apache.jena.rdf.model.Model onto = org.apache.jena.rdf.model.ModelFactory.createDefaultModel();
            // Each document is parsed with the Jena language of the converter's own format.
            org.apache.jena.riot.RDFParser.fromString(docs.getModel(), converter.getFormat().getJenaLang()).parse(onto);
            org.apache.jena.rdf.model.Model inst = org.apache.jena.rdf.model.ModelFactory.createDefaultModel();
            org.apache.jena.riot.RDFParser.fromString(docs.getInstances(), converter.getFormat().getJenaLang()).parse(inst);
            org.apache.jena.rdf.model.Resource task = onto.createResource("http://small#Task"), actor = onto.createResource("http://small#Actor");
            org.apache.jena.rdf.model.Resource performs = onto.createResource("http://small#Performs");
            String name = converter.getFormat().name();
            assertTrue(onto.contains(task, org.apache.jena.vocabulary.RDF.type, org.apache.jena.vocabulary.OWL.Class), name);
            // Actor being a subclass of Task comes from the small meta-model's hierarchy.
            assertTrue(onto.contains(actor, org.apache.jena.vocabulary.RDFS.subClassOf, task), name);
            assertTrue(onto.contains(performs, org.apache.jena.vocabulary.RDFS.domain, actor) && onto.contains(performs, org.apache.jena.vocabulary.RDFS.range, task), name);
            assertTrue(onto.contains(onto.createResource("http://small#Task_name"), org.apache.jena.vocabulary.RDFS.range, org.apache.jena.vocabulary.XSD.xstring), name);
            // Individual IRIs are the namespace plus "/instances#" plus the node id.
            org.apache.jena.rdf.model.Resource a1 = inst.createResource("http://small/instances#a1"), t1 = inst.createResource("http://small/instances#t1");
            // The Performs edge becomes a Performs triple from a1 to t1.
            assertTrue(inst.contains(t1, org.apache.jena.vocabulary.RDF.type, task) && inst.contains(a1, inst.createProperty("http://small#Performs"), t1), name);
            assertTrue(inst.contains(t1, inst.createProperty("http://small#Task_name"), "write"), name);
        }
    }

    @Test
    void jsonLdInstancesKeepEveryAssertionOfOneProperty() throws Exception {
        GJaxbMetaModel mm = metaModel();
        GJaxbGenericModel model = model();
        // the actor performs a second task
        GJaxbNode task2 = GenericModelHelper.createNodeFromMetaModel(mm.getNode().get(0));
        task2.setId("t2");
        GJaxbEdge edge = GenericModelHelper.createEdgeFromMetaModel(mm.getEdge().get(0));
        edge.setId("e2");
        edge.setSource(model.getNode().get(0));
        edge.setTarget(task2);
        model.getNode().add(task2);
        model.getEdge().add(edge);
        JsonLdMetaModelConverter converter = new JsonLdMetaModelConverter();
        org.apache.jena.rdf.model.Model inst = org.apache.jena.rdf.model.ModelFactory.createDefaultModel();
        org.apache.jena.riot.RDFParser.fromString(converter.convert(mm, model).getInstances(), converter.getFormat().getJenaLang()).parse(inst);
        org.apache.jena.rdf.model.Resource a1 = inst.createResource("http://small/instances#a1");
        org.apache.jena.rdf.model.Property performs = inst.createProperty("http://small#Performs");
        assertTrue(inst.contains(a1, performs, inst.createResource("http://small/instances#t1")));
        // Both triples must be present, so JSON-LD output may not fold two values of one property
        // into one.
        assertTrue(inst.contains(a1, performs, inst.createResource("http://small/instances#t2")));
    }

    @Test
    void nodesAndEdgesFoundByType() throws Exception {
        GJaxbGenericModel model = model();
        // The same task instance is appended again, so the list holds a duplicate.
        model.getNode().add(model.getNode().get(1));
        // The local part has a leading space, yet both task entries still match.
        List<GJaxbNode> tasks = GenericModelHelper.findNodesByType(new QName("http://small", " Task"), model.getNode());
        assertEquals(2, tasks.size());
        // deleteDuplicateNodes edits the given list in place and leaves one entry.
        GenericModelHelper.deleteDuplicateNodes(tasks);
        assertEquals(List.of(model.getNode().get(1)), tasks);
        assertEquals(1, GenericModelHelper.findEdgesByType(new QName("http://small", "Performs"), model.getEdge()).size());
        // The same local name in another namespace matches nothing.
        assertTrue(GenericModelHelper.findNodesByType(new QName("http://other", "Task"), model.getNode()).isEmpty());
    }

    @Test
    void effectiveMetaModelInheritsAcrossImports() throws Exception {
        GJaxbMetaModel extending = XMLJAXBContext.getInstance().unmarshallDocument(
                GenericModelTest.class.getResource("/models/Extending_MetaModel.xml"), GJaxbMetaModel.class);
        // Robot is declared in the extending meta-model; its property and roles come through the
        // imports.
        GJaxbEffectiveMetaModel eff = MetaModelHelper.generateEffectiveMetaModel(extending);
        fr.belmerix.gind.modeler.metamodel.GJaxbNode robot = eff.getNode().get(0);
        assertEquals(new QName("http://extending", "Robot"), robot.getType());
        // The inherited "name" property comes first.
        assertEquals("name", robot.getProperty().get(0).getName());
        // The roles are compared as a set, so their order is not checked.
        assertEquals(java.util.Set.of("machine", "work"), new java.util.HashSet<>(robot.getRole()));
    }

    @Test
    void aConceptHeldOnlyInItsEffectiveFormIsKeptThroughTheGraphConversion() throws Exception {
        GJaxbEffectiveConceptType robot = new GJaxbEffectiveConceptType();
        robot.setType(new QName("http://small", "Robot"));
        GJaxbEffectiveMetaModel mm = new GJaxbEffectiveMetaModel();
        mm.setName("small");
        mm.setTargetNamespace("http://small");
        mm.getEffectiveConcept().add(robot);
        // The meta-model has only an effective concept and no node, yet the graph must contain one
        // node of that type, and converting back must restore it.
        GJaxbGenericModel graph = M2MMConverter.getInstance().convertEffectiveMetaModelToGenericModel(mm);
        assertEquals(List.of(robot.getType()), graph.getNode().stream().map(GJaxbNode::getType).toList());
        assertEquals(robot.getType(), M2MMConverter.getInstance().convertGenericModelToEffectiveMetaModel(graph).getEffectiveConcept().get(0).getType());
    }

    @Test
    void loaderFindsTheMetaModelPlugins() throws Exception {
        // PluginsManager discovers the plugins available to the test.
        List<AbstractPlugin> plugins = new PluginsManager().getPlugins();
        assertTrue(plugins.stream().anyMatch(p -> p instanceof PluginCollaborativeModel));
        assertTrue(plugins.stream().anyMatch(p -> p instanceof PluginWaterNetworkModel));
        // An exact count: adding or removing a meta-model plugin changes it.
        assertEquals(19, plugins.stream().filter(p -> p instanceof AbstractMetaModelPlugin).count());
    }

    @Test
    void pluginManagerLoadsEveryPluginMetaModel() throws Exception {
        java.util.Map<QName, GJaxbEffectiveMetaModel> byName = EffectiveMetaModelPluginManager.getInstance().getEffectiveMetaModelByQNameMap();
        // The map holds one effective meta-model for each discovered plugin, not only for the
        // meta-model plugins.
        assertEquals(new PluginsManager().getPlugins().size(), byName.size());
        // crisis Alert extends collaborative Actuality, which reaches the core Semantic_Concept's name
        fr.belmerix.gind.modeler.metamodel.GJaxbNode alert = byName.get(new QName(PluginCrisisModel.CRISIS_DOMAIN_NAMESPACE, "Crisis")).getNode().get(0);
        assertEquals("name", alert.getProperty().get(0).getName());
    }

    @Test
    void processNodesAndEdgesFromPluginConcepts() throws Exception {
        // A helper-built process node is typed collab Process and named "Process".
        GJaxbNode process = ProcessMetaModelHelper.getInstance().createProcess();
        assertEquals(GenericModelHelper.collab("Process"), process.getType());
        assertEquals("Process", GenericModelHelper.getName(process));
        GJaxbEdge flow = ProcessMetaModelHelper.getInstance().createSequenceFlow();
        assertEquals(GenericModelHelper.collab("Sequence_Flow"), flow.getType());
        // The conditionExpression property of a new sequence flow defaults to an empty string, not
        // null.
        assertEquals("", GenericModelHelper.findProperty("conditionExpression", flow.getProperty()).getValue());
        // the crisis Alert carries the name property it inherits from the core meta-model
        GJaxbNode alert = GenericModelHelper.createNodeFromMetaModel(EffectiveMetaModelPluginManager.getInstance()
                .getConceptByType(new QName(PluginCrisisModel.CRISIS_DOMAIN_NAMESPACE, "Alert")), true);
        assertEquals("Alert", GenericModelHelper.getName(alert));
        // Exactly one property, so Alert gains nothing beyond the inherited name.
        assertEquals(1, alert.getProperty().size());
    }

    @Test
    void conceptInheritanceAcrossImports() throws Exception {
        EffectiveMetaModelPluginManager manager = EffectiveMetaModelPluginManager.getInstance();
        QName alert = new QName(PluginCrisisModel.CRISIS_DOMAIN_NAMESPACE, "Alert");
        // getInherits lists ancestors from the nearest one up to the core Semantic_Concept.
        assertEquals(List.of(GenericModelHelper.collab("Actuality"), GenericModelHelper.collab("Problem"), GenericModelHelper.core("Semantic_Concept")),
                manager.getInherits(alert).stream().map(GJaxbEffectiveConceptType::getType).toList());
        // Good has no parent concept, so the list is empty.
        assertTrue(manager.getInherits(GenericModelHelper.collab("Good")).isEmpty());
        // getImplements goes the other way: the concepts that extend Problem include Alert.
        assertTrue(manager.getImplements(GenericModelHelper.collab("Problem")).stream().anyMatch(c -> alert.equals(c.getType())));
        GJaxbNode node = new GJaxbNode();
        node.setType(alert);
        // inherit holds for an ancestor type and also for the node's own type.
        assertTrue(manager.inherit(node, GenericModelHelper.collab("Problem")) && manager.inherit(node, alert));
        assertFalse(manager.inherit(node, GenericModelHelper.collab("Good")));
        // An unknown type yields null, not an exception.
        assertNull(manager.getConceptByType(GenericModelHelper.collab("Unknown")));
    }

    @Test
    void assetAccessFromTheConceptOfTheKnowledgeSpace() throws Exception {
        GJaxbNode good = new GJaxbNode();
        good.setType(GenericModelHelper.collab("Good"));
        // the plug-in's Good has an Access property without default
        assertEquals(AssetAccess.CLOSED, AssetAccess.of(good, "collab", "space"));
        GJaxbEffectiveConceptType openGood = new GJaxbEffectiveConceptType();
        openGood.setType(GenericModelHelper.collab("Good"));
        openGood.getMetaProperty().add(new GJaxbMetaProperty());
        openGood.getMetaProperty().get(0).setName(AssetAccess.PROPERTY);
        openGood.getMetaProperty().get(0).setDefaultValue(AssetAccess.OPEN);
        GJaxbEffectiveDomain domain = new GJaxbEffectiveDomain();
        domain.setGlobalEffectiveMetaModel(new GJaxbEffectiveDomain.GlobalEffectiveMetaModel());
        domain.getGlobalEffectiveMetaModel().setEffectiveMetaModel(new GJaxbEffectiveMetaModel());
        domain.getGlobalEffectiveMetaModel().getEffectiveMetaModel().getEffectiveConcept().add(openGood);
        // The cache is keyed by collaboration and knowledge space and stays in the singleton for
        // the rest of the JVM.
        EffectiveMetaModelPluginManager.getInstance().setCacheEffectiveDomainByCollaborationAndKnowledge("collab", "space", domain);
        assertEquals(AssetAccess.OPEN, AssetAccess.of(good, "collab", "space"));
        // Another knowledge space misses the cached domain and gives CLOSED again.
        assertEquals(AssetAccess.CLOSED, AssetAccess.of(good, "collab", "other space"));
        // With true, the node takes the meta-property's default value, OPEN.
        assertEquals(AssetAccess.OPEN, GenericModelHelper.findProperty(AssetAccess.PROPERTY,
                GenericModelHelper.createNodeFromMetaModel(openGood, true).getProperty()).getValue());
        // With false, the property is created without a value.
        assertNull(GenericModelHelper.findProperty(AssetAccess.PROPERTY,
                GenericModelHelper.createNodeFromMetaModel(openGood, false).getProperty()).getValue());
    }
}
