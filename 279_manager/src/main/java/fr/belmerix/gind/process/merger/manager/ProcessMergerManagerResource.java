/*
 * Exposes a REST merge endpoint. It turns a JSON request into a merge-from-database request for
 * the merger service. Each merged process model it gets back is laid out against an effective
 * metamodel, then published to the models service under the caller's collaboration and knowledge
 * space. The two service clients and the metamodel are built once in the constructor and shared by
 * every call. The static block registers the merger object factory with the JSON JAXB context so
 * the returned reports can be marshalled back to JSON.
 */
package fr.belmerix.gind.process.merger.manager;

import fr.belmerix.gind.commons.generic.process.layout.ProcessLayout;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabase;
import fr.belmerix.gind.gov.merger.GJaxbMergeFromDatabaseResponse;
import fr.belmerix.gind.gov.merger.ObjectFactory;
import fr.belmerix.gind.gov.merger.client.MergerClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishModel;
import fr.belmerix.gind.gov.models_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.users.DWUser;
import fr.belmerix.gind.workflow.report.GJaxbReport;

import io.dropwizard.auth.Auth;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{genericApplication}/processMergerManagerResource")
public class ProcessMergerManagerResource {

    static {
        try {
            // The merger types must be known to the JSON context before reports are marshalled; if
            // registration fails, class initialization fails.
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
        } catch (SOAException e) {
            throw new RuntimeException(e);
        }
    }

    private static Logger LOG = LoggerFactory.getLogger(ProcessMergerManagerResource.class.getName());

    private Configuration conf = null;

    private ModelsGovClient modelsClient = null;

    private MergerClient mergerClient = null;

    private GJaxbMetaModel mm = null;

    public ProcessMergerManagerResource(Configuration conf, Map<String, Object> context) throws Exception {
        this.conf = conf;

        this.modelsClient = new ModelsGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_models"));
        this.mergerClient = new MergerClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_merger"));

        // The constructor throws if this classpath resource cannot be unmarshalled, so the
        // resource is never built without a metamodel.
        this.mm = XMLJAXBContext.getInstance().unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("conf/generated/commonProcess/conf/MetaModel.xml"), GJaxbMetaModel.class);
    }

    @POST
    @Path("/merge")
    @Consumes("application/json")
    @Produces("application/json")
    public String merge(@Auth DWUser user, java.util.Map<String, Object> jsonObject) throws Exception {
        // Checked only when the JVM runs with assertions enabled.
        assert (user != null && user.getUser().getPassword() != null);

        String response = null;
        try {
            String processMergerMethodString = (String) jsonObject.get("processMergerMethod");
            // The "processes" list is required; if it is absent, the loop below throws and the
            // caller gets a 500.
            List<Map<Object, Object>> processesArray = (List<Map<Object, Object>>) jsonObject.get("processes");
            String currentCollaborationName = (String) jsonObject.get("collaborationName");
            String currentKnowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

            GJaxbMergeFromDatabase request = new GJaxbMergeFromDatabase();
            request.setCurrentCollaborationName(currentCollaborationName);
            request.setCurrentKnowledgeSpaceName(currentKnowledgeSpaceName);
            request.setMethod(processMergerMethodString);

            for (Map<Object, Object> proc : processesArray) {
                GJaxbMergeFromDatabase.Process process = new GJaxbMergeFromDatabase.Process();
                // Both ids are optional and are copied with toString, so numeric JSON values are
                // sent as strings.
                if (proc.get("startEventId") != null) {
                    process.setStartEventId(proc.get("startEventId").toString());
                }
                if (proc.get("processId") != null) {
                    process.setProcessId(proc.get("processId").toString());
                }
                // The instanceof test already rejects null. Every improver entry must carry a
                // "name", or the request fails.
                if (proc.get("selectedImprovers") != null && proc.get("selectedImprovers") instanceof List) {
                    List<Map<Object, Object>> improversArray = (List<Map<Object, Object>>) proc.get("selectedImprovers");
                    for (Map<Object, Object> imp : improversArray) {
                        process.getImproverSelected().add(imp.get("name").toString());
                    }
                }
                request.getProcess().add(process);
            }

            // All processes go to the merger in a single call, and each returned report is handled
            // in turn below.
            GJaxbMergeFromDatabaseResponse mergeResponse = mergerClient.mergeFromDatabase(request);
            // lay out each merged process and publish it to the selected knowledge space
            for (GJaxbReport report : mergeResponse.getReports().getReport()) {
                GJaxbGenericModel process = report.getResult().getGenericModel();

                // A fresh effective metamodel is generated for each report rather than reused
                // across the loop.
                GJaxbEffectiveMetaModel emm = MetaModelHelper.generateEffectiveMetaModel(mm);
                ProcessLayout layout = new ProcessLayout(process, emm);
                ProcessLayout.setSizeOfAllImages(emm.getNode());
                layout.organize();
                LOG.debug(layout.print());

                GJaxbPublishModel requestPublish = new GJaxbPublishModel();
                requestPublish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                requestPublish.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
                requestPublish.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
                requestPublish.setGenericModel(process);
                // Publishing always uses the "process" view and the collaboration and knowledge
                // space taken from the request.
                requestPublish.setViewName("process");
                this.modelsClient.publishModel(requestPublish);
            }
            // The response holds the merge reports themselves, not the results of publishing.
            response = JSONJAXBContext.getInstance().marshallAnyElement(mergeResponse.getReports());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one partway through publishing, is turned into a 500. Models
            // already published for earlier reports are not undone here.
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
        return response;
    }
}
