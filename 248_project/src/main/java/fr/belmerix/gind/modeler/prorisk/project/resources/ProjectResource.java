/*
 * Exposes a REST API for creating, listing, reading, deleting, exporting and importing prorisk
 * projects held as generic models in the governance services. Each project lives in a knowledge
 * space named "<model name> KnowledgeSpace" inside a collaboration named "<first name> <last name>
 * WorkSpace", and every endpoint rebuilds these two names from the caller and the project name.
 * Writes go through the models client (publish, unpublish, extract), while reads and deletions
 * send Cypher-like query strings to the core client, with quoted values and labels passed through
 * the two escape helpers. Export and import are symmetric: download returns the project plus three
 * models extracted by effective metamodel as four named XML files, and upload unzips those same
 * four file names and publishes them. The three clients and four effective metamodels are set once
 * in the constructor and then only read by every request.
 */
package fr.belmerix.gind.modeler.prorisk.project.resources;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.collaboration.client.CollaborationGovClient;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCollaboration;
import fr.belmerix.gind.gov.collaboration_gov.GJaxbCreateCollaboration;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishModel;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;

@Path("/projects")
@Produces(MediaType.APPLICATION_JSON)
public class ProjectResource {

    /**
     * The three clients below are built from the same "governance" URL and differ only in the path
     * segment substituted for "/gov".
     */
    private CollaborationGovClient collaborationsClient=null;
    private ModelsGovClient modelsClient =null;
    private CoreGovClient coreClient =null;
    /**
     * Taken from the context map rather than loaded here; downloadFilesProject reads its namespace
     * and name to stamp the exported project model, so a context without "projectMetaModel" leaves
     * it null.
     */
    private GJaxbEffectiveMetaModel projectEffectiveModeler = null;
    /**
     * These three are built from classpath metamodels in the constructor and serve only as
     * extraction filters in downloadFilesProject, one per exported file.
     */
    private GJaxbEffectiveMetaModel resourcesEffectiveModeler = null;
    private GJaxbEffectiveMetaModel risksEffectiveModeler = null;
    private GJaxbEffectiveMetaModel tasksEffectiveModeler = null;

    static {
        try {
            // Registers the generic-model and metamodel object factories with the shared JSON JAXB
            // context once per class load, so that marshallAnyElement can render
            // GJaxbGenericModel, GJaxbNode and metamodel types; a failure is rethrown unchecked,
            // which makes class initialisation fail and the resource unusable.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class});
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Any missing "governance" property, unreadable metamodel resource or failed metamodel
     * generation makes the constructor throw, so the resource is never built half configured.
     */
    public ProjectResource(Configuration conf, Map<String, Object> context) throws Exception {
        this.collaborationsClient=new CollaborationGovClient(((String)conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
        this.modelsClient =new ModelsGovClient(((String)conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
        this.coreClient =new CoreGovClient(((String)conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
        this.projectEffectiveModeler=(GJaxbEffectiveMetaModel) context.get("projectMetaModel");
        // Each metamodel is read through the thread's context class loader, so the XML files must
        // be on the runtime classpath under conf/generated/prorisk, and generating the effective
        // form here avoids redoing it on every download.
        GJaxbMetaModel resourcesMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_resource_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        this.resourcesEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(resourcesMetaModel);
        GJaxbMetaModel risksMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_risk_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        this.risksEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(risksMetaModel);
        GJaxbMetaModel tasksMetaModel = SOAJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/prorisk/prorisk_task_modeler/conf/MetaModel.xml"), GJaxbMetaModel.class);
        this.tasksEffectiveModeler = MetaModelHelper.generateEffectiveMetaModel(tasksMetaModel);
    }

    // Escapes a value placed inside a quoted Cypher string literal
    private static String escapeLiteral(String value) {
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash just added for the quote: a'b\c becomes a\'b\\c; null is returned
        // as null, which string concatenation then writes as "null".
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // Escapes a value placed inside a backtick-quoted Cypher label
    private static String escapeLabel(String value) {
        // A backtick is doubled to stay inside a backtick-quoted label, e.g. my`space becomes
        // my``space; null passes through unchanged.
        return value == null ? null : value.replace("`", "``");
    }

    // Tells whether the user has rights on the given knowledge space of the given collaboration
    private boolean hasRightsOn(GJaxbUser user, String collaborationName, String knowledgeSpaceName) throws Exception {
        GJaxbQuery request = new GJaxbQuery();
        // The query walks user, collaboration and knowledge space along hasRightsOn and contains,
        // and no selected knowledge space is set, so it runs across all of them rather than inside
        // one.
        request.setQuery("match (u:user { property_email : '"+escapeLiteral(user.getEmail())+"' })-[:hasRightsOn]->(c:collaboration { property_name : '"+escapeLiteral(collaborationName)+"' })-[:contains]->(k:knowledgeSpace { property_name : '"+escapeLiteral(knowledgeSpaceName)+"' }) return k");
        GJaxbQueryResponse response = coreClient.query(request);
        // Each level of the response is null-checked, so a missing single result, a missing model
        // or an empty node list all count as no rights rather than throwing.
        return response.getSingle() != null && response.getSingle().getGenericModel() != null && !response.getSingle().getGenericModel().getNode().isEmpty();
    }

    /**
     * Creates the user's workspace collaboration with a new knowledge space named after the model,
     * publishes the model into it and returns the id of the model's first node.
     */
    @POST
    @Path("/createProject")
    public String createProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("user = " + user);
        // The body must carry "genericModel" as a JSON string; if the key is absent the cast
        // yields null and the toString call below throws before anything is created.
        String genericModelJSON = (String) jsonObject.get("genericModel");
        System.out.println("genericModel:\n" + genericModelJSON);
        GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON.toString());
        // The collaboration name depends only on the user and the knowledge space name only on the
        // model name, e.g. user Ann Lee and model "Alpha" give "Ann Lee WorkSpace" and "Alpha
        // KnowledgeSpace"; the other endpoints rebuild the same pair to find this project again.
        GJaxbCollaboration collaboration = createCollaborationFromProjectName(this.collaborationsClient, user, user.getFirstname()+" "+user.getLastname()+" WorkSpace", genericModel.getName() + " KnowledgeSpace" );
        // These read back the object createCollaborationFromProjectName built locally, so they
        // equal the two names passed in rather than values returned by the server.
        String collaborationName=collaboration.getName();
        String knowledgeSpaceName = collaboration.getKnowledgeSpace().get(0).getName();

        // Publish the model
        GJaxbPublishModel requestPublish = new GJaxbPublishModel();
        // Each governance call authenticates with the AES-encrypted "email:password" string of the
        // current user.
        requestPublish.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        requestPublish.setGenericModel(genericModel);
        requestPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        requestPublish.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        requestPublish.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        modelsClient.publishModel(requestPublish);

        // Publishing happens before this line, so a model with no nodes is already published when
        // the empty list makes get(0) throw.
        return genericModel.getNode().get(0).getId();
    }

    /**
     * Republishes the model into the existing knowledge space without creating a collaboration;
     * the names are rebuilt the same way createProject builds them, so a model whose name changed
     * targets a different knowledge space.
     */
    @POST
    @Path("/updateProject")
    public void updateProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        // This check only runs when the JVM has assertions enabled; otherwise a null user fails
        // later when its fields are read.
        assert user!=null && user.getPassword()!=null;
        System.out.println("user = " + user);
        String genericModelJSON = (String) jsonObject.get("genericModel");
        System.out.println("genericModel:\n" + genericModelJSON);
        GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON.toString());
        String collaborationName=user.getFirstname()+" "+user.getLastname()+" WorkSpace";
        String knowledgeSpaceName = genericModel.getName() + " KnowledgeSpace";

        // Publish the model
        GJaxbPublishModel requestPublish = new GJaxbPublishModel();
        requestPublish.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        requestPublish.setGenericModel(genericModel);
        requestPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        requestPublish.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        requestPublish.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        modelsClient.publishModel(requestPublish);
    }

    /**
     * Lists every project node the user can reach: first every knowledge space the user has rights
     * on, then, inside each one, the Project node whose name matches that space.
     */
    @GET
    @Path("/getProjects")
    public String findProjectsByUser(@Auth GJaxbUser user) throws Exception {
        assert user!=null && user.getPassword()!=null;
        // Runs without a selected knowledge space, so the hasRightsOn path is evaluated globally
        // and returns knowledge space nodes from all the user's collaborations.
        String query = "match (u:user { property_email : '"+escapeLiteral(user.getEmail())+"' })-[:hasRightsOn]->(c:collaboration)-[:contains]->(k:knowledgeSpace) return k";
        System.out.println("query : " + query);
        GJaxbQuery request = new GJaxbQuery();
        request.setQuery(query);
        GJaxbQueryResponse queryResponse = coreClient.query(request);

        List<GJaxbNode> nodes = new ArrayList<>();
        // The response is assumed to hold a single generic model; when the user has no knowledge
        // spaces its node list is empty and the loop returns an empty array.
        for(GJaxbNode knownledgeSpaceNode : queryResponse.getSingle().getGenericModel().getNode()){
            // The project name is the space name with " KnowledgeSpace" removed, e.g. "Alpha
            // KnowledgeSpace" gives "Alpha"; replace removes every occurrence, not only the
            // suffix.
            String projectName = GenericModelHelper.findProperty("name", knownledgeSpaceNode.getProperty()).getValue().replace(" KnowledgeSpace", "");
            // The type value is the project's qualified name in "{namespace}LocalName" form,
            // matching how project nodes are stored.
            query = "match (n { type : '{http://fr.belmerix.gind/prorisk/project}Project', property_name : '"+escapeLiteral(projectName)+"' }) return n";
            System.out.println("query : " + query);
            request = new GJaxbQuery();
            request.setQuery(query);
            request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
            // The collaboration is rebuilt from the current user's name rather than read from the
            // matched collaboration node, while the knowledge space uses the full name including
            // the suffix.
            request.getSelectedKnowledgeSpace().setCollaborationName(user.getFirstname()+" "+user.getLastname()+" WorkSpace");
            request.getSelectedKnowledgeSpace().setKnowledgeName(GenericModelHelper.findProperty("name", knownledgeSpaceNode.getProperty()).getValue());
            // The request variable is replaced each turn so no selected knowledge space carries
            // over between iterations.
            queryResponse = coreClient.query(request);
            nodes.addAll(queryResponse.getSingle().getGenericModel().getNode());
        }
        // All matched project nodes from every knowledge space are marshalled together as one JSON
        // array.
        return JSONJAXBContext.getInstance().marshallAnyElement(nodes);
    }

    /**
     * Removes a project: unpublishes the model, then deletes every relationship and finally every
     * node that carries the knowledge space name as a label.
     */
    @POST
    @Path("/deleteProject")
    public void deleteProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        assert user!=null && user.getPassword()!=null;
        String genericModelJSON = (String) jsonObject.get("genericModel");
        System.out.println("genericModel:\n" + genericModelJSON);
        // The model only supplies its name for the knowledge space and is passed as the model to
        // unpublish.
        GJaxbGenericModel genericModel = ModelsResource.convertModel(genericModelJSON.toString());
        String knownledgeSpaceName = genericModel.getName() + " KnowledgeSpace";

        GJaxbUnpublishModel requestUnPublish = new GJaxbUnpublishModel();
        requestUnPublish.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        requestUnPublish.setGenericModel(genericModel);
        requestUnPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        requestUnPublish.getSelectedKnowledgeSpace().setCollaborationName(user.getFirstname()+" "+user.getLastname()+" WorkSpace");
        requestUnPublish.getSelectedKnowledgeSpace().setKnowledgeName(knownledgeSpaceName);
        modelsClient.unpublishModel(requestUnPublish);

        GJaxbQuery request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(user.getFirstname()+" "+user.getLastname()+" WorkSpace");
        request.getSelectedKnowledgeSpace().setKnowledgeName(genericModel.getName()+" KnowledgeSpace");
        // Relationships touching the labelled nodes go first, because a plain Cypher delete
        // refuses a node that still has relationships, so reversing the two queries would make the
        // node deletion fail.
        request.setQuery("match (n1:`"+ escapeLabel(knownledgeSpaceName) +"`)-[r]-(n2) delete r");
        coreClient.query(request);

        request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(user.getFirstname()+" "+user.getLastname()+" WorkSpace");
        request.getSelectedKnowledgeSpace().setKnowledgeName(genericModel.getName()+" KnowledgeSpace");
        // By now the labelled nodes have no relationships left, so they can be deleted without
        // detaching.
        request.setQuery("match (n1:`"+ escapeLabel(knownledgeSpaceName) +"`) delete n1");
        coreClient.query(request);
    }

    /**
     * Returns the project model found by id inside the knowledge space named after the given
     * project name.
     */
    @POST
    @Path("/getProject")
    public String getProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        assert user!=null && user.getPassword()!=null;
        String projectId = (String) jsonObject.get("projectId");
        String projectName = (String) jsonObject.get("projectName");
        System.out.println("id: " + projectId);

        GJaxbQuery request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(user.getFirstname()+" "+user.getLastname()+" WorkSpace");
        // A missing "projectName" is concatenated as "null KnowledgeSpace", which selects a
        // knowledge space that the create endpoints never produce.
        request.getSelectedKnowledgeSpace().setKnowledgeName(projectName+" KnowledgeSpace");
        // The match is a containment regex, so an id of "42" also matches any project whose
        // modelNodeId merely contains 42, such as "n420".
        request.setQuery("Match (n { type : '{http://fr.belmerix.gind/prorisk/project}Project' }) where n.modelNodeId =~ '.*"+escapeLiteral(projectId)+".*' return n;");

        GJaxbQueryResponse response = coreClient.query(request);
        return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
    }

    /**
     * Unlike the other POST endpoints, the request body here is read as the raw project name
     * string, not as a JSON map.
     */
    @POST
    @Path("/findProjectByName")
    public String findProjectByName(@Auth GJaxbUser user, String name) throws Exception {
        assert user!=null && user.getPassword()!=null;
        System.out.println("name: " + name);
        String collaborationName = user.getFirstname()+" "+user.getLastname()+" WorkSpace";
        String knowledgeSpaceName = name+" KnowledgeSpace";

        GJaxbQuery request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        // Nodes are matched by both labels, the collaboration and the knowledge space, as well as
        // by name and project type, so only the project of this user's workspace with that exact
        // name is returned.
        request.setQuery("Match (n:`"+escapeLabel(collaborationName)+"`:`"+escapeLabel(knowledgeSpaceName)+"` { property_name : '"+escapeLiteral(name)+"', type : '{http://fr.belmerix.gind/prorisk/project}Project'}) return n;");

        GJaxbQueryResponse response = coreClient.query(request);
        return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
    }


    /**
     * Exports a project as four XML files: the project node found by id, plus the resources, risks
     * and tasks models extracted from the same knowledge space with their effective metamodels.
     */
    @POST
    @Path("/downloadFilesProject")
    public String downloadFilesProject(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        String projectId = (String) jsonObject.get("projectId");
        String projectName = (String) jsonObject.get("projectName");
        String collaborationName = user.getFirstname()+" "+user.getLastname()+" WorkSpace";
        String knowledgeSpaceName = projectName+" KnowledgeSpace";

        GJaxbQuery request = new GJaxbQuery();
        // No selected knowledge space is set here; the two labels alone restrict the match to this
        // workspace and project, and the id is again matched as a substring.
        request.setQuery("Match (n:`"+escapeLabel(collaborationName)+"`:`"+escapeLabel(knowledgeSpaceName)+"` { type : '{http://fr.belmerix.gind/prorisk/project}Project'}) where n.modelNodeId =~ '.*"+escapeLiteral(projectId)+".*' return n;");
        GJaxbQueryResponse responseGet = this.coreClient.query(request);
        // Assumes the query found the project; a missing single result throws here before any
        // extraction.
        GJaxbGenericModel projectModel = responseGet.getSingle().getGenericModel();
        // Naming the model and stamping fromMetaModel with the project metamodel's namespace and
        // name makes the exported project.xml carry the metadata that upload later republishes.
        projectModel.setName(projectName);
        projectModel.setFromMetaModel(new QName(projectEffectiveModeler.getTargetNamespace(), projectEffectiveModeler.getName()));
        // Marshals the same model object that was just renamed and stamped, so those two changes
        // appear in project.xml.
        Document docProject = SOAJAXBContext.getInstance().marshallAnyElement(responseGet.getSingle().getGenericModel());



        // The extraction is filtered by the resources effective metamodel, so only elements of
        // that metamodel are pulled from the shared knowledge space.
        GJaxbExtractModel extractResourcesReq = new GJaxbExtractModel();
        extractResourcesReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        extractResourcesReq.setEffectiveMetaModel(resourcesEffectiveModeler);
        extractResourcesReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        extractResourcesReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        extractResourcesReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbExtractModelResponse extractResourcesResp = this.modelsClient.extractModel(extractResourcesReq);
        Document docResources = SOAJAXBContext.getInstance().marshallAnyElement(extractResourcesResp.getGenericModel());

        // Same extraction against the risk metamodel, whose result becomes risksAndStrategies.xml.
        GJaxbExtractModel extractRisksAndStrategiesReq = new GJaxbExtractModel();
        extractRisksAndStrategiesReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        extractRisksAndStrategiesReq.setEffectiveMetaModel(risksEffectiveModeler);
        extractRisksAndStrategiesReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        extractRisksAndStrategiesReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        extractRisksAndStrategiesReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbExtractModelResponse extractRisksAndStratgiessResp = this.modelsClient.extractModel(extractRisksAndStrategiesReq);
        Document docRisksAndStrategies = SOAJAXBContext.getInstance().marshallAnyElement(extractRisksAndStratgiessResp.getGenericModel());

        // Same extraction against the task metamodel, whose result becomes tasks.prk.
        GJaxbExtractModel extractTaksReq = new GJaxbExtractModel();
        extractTaksReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        extractTaksReq.setEffectiveMetaModel(tasksEffectiveModeler);
        extractTaksReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        extractTaksReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        extractTaksReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        GJaxbExtractModelResponse extractTasksResp = this.modelsClient.extractModel(extractTaksReq);
        Document docTasks = SOAJAXBContext.getInstance().marshallAnyElement(extractTasksResp.getGenericModel());

        // The answer has the shape {"files":[{"fileName":..., "fileContent":...}, ...]} in the
        // order project, resources, risks, tasks, and these four file names are exactly the ones
        // uploadProject reads back.
        JSONObject response = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject fileProject = new JSONObject();
        fileProject.put("fileName","project.xml");
        fileProject.put("fileContent",XMLPrettyPrinter.print(docProject));
        JSONObject fileResources = new JSONObject();
        fileResources.put("fileName","resources.xml");
        fileResources.put("fileContent",  XMLPrettyPrinter.print(docResources));
        JSONObject fileRisks = new JSONObject();
        fileRisks.put("fileName","risksAndStrategies.xml");
        fileRisks.put("fileContent",  XMLPrettyPrinter.print(docRisksAndStrategies));
        JSONObject fileTasks = new JSONObject();
        // Despite its extension this file holds pretty-printed XML like the others, and upload
        // parses it as XML.
        fileTasks.put("fileName","tasks.prk");
        fileTasks.put("fileContent",  XMLPrettyPrinter.print(docTasks));
        array.put(fileProject);
        array.put(fileResources);
        array.put(fileRisks);
        array.put(fileTasks);
        response.put("files",array);

        return response.toString();
    }

    /**
     * Imports a zipped export: unpacks it, creates the workspace collaboration and knowledge space
     * named after the project, then publishes the four models in order.
     */
    @POST
    @Path("/uploadProject")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    @Produces(MediaType.APPLICATION_JSON)
    public void uploadProject(@Auth GJaxbUser user, @FormDataParam("file") InputStream is, @FormDataParam("file") FormDataContentDisposition fileDetail, @QueryParam("data") String data) throws Exception {
        // The "data" query parameter is only printed and plays no other part in the import.
        System.out.println("is         = " + is);
        System.out.println("fileDetail = " + fileDetail);
        System.out.println("data       = " + data);

        // Files are unpacked under ./target/<user id>, relative to the process working directory,
        // so each user gets a separate folder.
        File userDir = new File("./target/" + user.getId());
        File projectDir =  ZipUtil.unZip(is, userDir);
        // The unzipped directory must contain these four names as written by downloadFilesProject;
        // a missing file fails when it is parsed.
        File projectFile = new File(projectDir, "project.xml");
        File resourcesFile = new File(projectDir, "resources.xml");
        File risksFile = new File(projectDir, "risksAndStrategies.xml");
        File tasksFile = new File(projectDir, "tasks.prk");

        GJaxbGenericModel projectModel = SOAJAXBContext.getInstance().unmarshallDocument(projectFile.toURI().toURL(), GJaxbGenericModel.class);
        // The project name comes from the "name" property of the first node, so a project model
        // with no nodes or no name property throws before anything is created.
        String projectName = GenericModelHelper.findProperty("name", projectModel.getNode().get(0).getProperty()).getValue();

        // The knowledge space is named after the project name from the file, so importing a
        // project reuses the same naming convention as createProject.
        GJaxbCollaboration collaboration = createCollaborationFromProjectName(this.collaborationsClient, user, user.getFirstname()+" "+user.getLastname()+" WorkSpace", projectName + " KnowledgeSpace" );
        String collaborationName = collaboration.getName();
        String knowledgeSpaceName = collaboration.getKnowledgeSpace().get(0).getName();

        // The project model is published first; each later file is parsed only just before its own
        // publish, so a bad file leaves the earlier models already published.
        GJaxbPublishModel publishProjectReq = new GJaxbPublishModel();
        publishProjectReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        publishProjectReq.setGenericModel(projectModel);
        publishProjectReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        publishProjectReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        publishProjectReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        this.modelsClient.publishModel(publishProjectReq);

        // Resources follow the project into the same knowledge space.
        GJaxbGenericModel resourcesModel = SOAJAXBContext.getInstance().unmarshallDocument(resourcesFile.toURI().toURL(), GJaxbGenericModel.class);
        GJaxbPublishModel publishResourcesReq = new GJaxbPublishModel();
        publishResourcesReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        publishResourcesReq.setGenericModel(resourcesModel);
        publishResourcesReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        publishResourcesReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        publishResourcesReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        this.modelsClient.publishModel(publishResourcesReq);

        // Risks and strategies go into the same knowledge space next.
        GJaxbGenericModel risksModel = SOAJAXBContext.getInstance().unmarshallDocument(risksFile.toURI().toURL(), GJaxbGenericModel.class);
        GJaxbPublishModel publishRisksReq = new GJaxbPublishModel();
        publishRisksReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        publishRisksReq.setGenericModel(risksModel);
        publishRisksReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        publishRisksReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        publishRisksReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        this.modelsClient.publishModel(publishRisksReq);

        // Tasks are published last; all four models share one collaboration and knowledge space.
        GJaxbGenericModel tasksModel = SOAJAXBContext.getInstance().unmarshallDocument(tasksFile.toURI().toURL(), GJaxbGenericModel.class);
        GJaxbPublishModel publishTasksReq = new GJaxbPublishModel();
        publishTasksReq.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        publishTasksReq.setGenericModel(tasksModel);
        publishTasksReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        publishTasksReq.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        publishTasksReq.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        this.modelsClient.publishModel(publishTasksReq);

    }

    /**
     * Builds a collaboration with the given name, the user as its single member with "write"
     * rights and one knowledge space, sends the create request and returns the locally built
     * object, not anything the service sends back.
     */
    public static GJaxbCollaboration createCollaborationFromProjectName(CollaborationGovClient collaborationsClient, GJaxbUser user,
                                                                        String collaborationName, String knowledgeSpaceName) throws Exception {
        GJaxbCollaboration collaboration = new GJaxbCollaboration();
        collaboration.setName(collaborationName);

        GJaxbCollaboration.User u = new GJaxbCollaboration.User();
        u.setEmail(user.getEmail());
        u.setLastName(user.getLastname());
        u.setFirstName(user.getFirstname());
        // The creator always gets "write" rights on the collaboration it creates.
        u.setRights("write");
        collaboration.getUser().add(u);

        GJaxbCollaboration.KnowledgeSpace space = new GJaxbCollaboration.KnowledgeSpace();
        space.setName(knowledgeSpaceName);
        collaboration.getKnowledgeSpace().add(space);

        System.out.println("collaboration = " + collaboration);
        GJaxbCreateCollaboration request = new GJaxbCreateCollaboration();
        request.setAuthInfo(new AES().encrypt(user.getEmail()+":"+user.getPassword()));
        request.setCollaboration(collaboration);
        // The result of the create call is not read, so callers take names from the object built
        // here.
        collaborationsClient.createCollaboration(request);
        return collaboration;
    }


    /**
     * Returns every node of the given collaboration and knowledge space whose role contains
     * "human_resource", after checking the caller's rights.
     */
    @POST
    @Path("/getHumanResources")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String getHumanResources(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        // Both names come from the body; a missing one makes the rights query look for a
        // collaboration or space named "null", which fails the check.
        String collaborationName = (String) jsonObject.get("collaborationName");
        String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
        // Without a matching hasRightsOn path the request ends with JAX-RS's 403 Forbidden before
        // any data is read.
        if (!hasRightsOn(user, collaborationName, knowledgeSpaceName)) throw new ForbiddenException();

        GJaxbQuery request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        // The role filter is a containment regex, so any role string that contains human_resource
        // matches.
        request.setQuery("Match (n:`"+escapeLabel(collaborationName)+"`:`"+escapeLabel(knowledgeSpaceName)+"`) where n.role =~ '.*human_resource.*' return n;");
        GJaxbQueryResponse response = coreClient.query(request);
        return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
    }

    /**
     * Same rights check and query as getHumanResources, but for nodes whose role contains
     * "entity".
     */
    @POST
    @Path("/getEntities")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String getEntities(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        String collaborationName = (String) jsonObject.get("collaborationName");
        String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");
        if (!hasRightsOn(user, collaborationName, knowledgeSpaceName)) throw new ForbiddenException();

        GJaxbQuery request = new GJaxbQuery();
        request.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
        // The regex only requires "entity" somewhere in the role, so a longer role containing that
        // word is returned too.
        request.setQuery("Match (n:`"+escapeLabel(collaborationName)+"`:`"+escapeLabel(knowledgeSpaceName)+"`) where n.role =~ '.*entity.*' return n;");
        GJaxbQueryResponse response = coreClient.query(request);
        return JSONJAXBContext.getInstance().marshallAnyElement(response.getSingle().getGenericModel());
    }
}
