/*
 * Moves models in both directions as a JSON REST resource. pushRIOModel filters the received
 * generic model with CEAFilter, converts the result to a CEA JSON model and pushes it to Kafka.
 * pushCEAModel parses a CEA JSON model, converts it to a generic model, tags it with CEATagger and
 * publishes it synchronously to the governance models service. Both first resolve the
 * collaboration and knowledge space names, which live in fields shared by the two directions. Both
 * are synchronized on the instance, so resolving and then reading those fields is never
 * interleaved between calls.
 */
package fr.belmerix.gind.crizinnov;

import fr.belmerix.gind.crizinnov.connector.KafkaConnector;
import fr.belmerix.gind.crizinnov.convertor.CeaRioConvertor;
import fr.belmerix.gind.crizinnov.filter.CEAFilter;
import fr.belmerix.gind.crizinnov.tagger.CEATagger;
import fr.belmerix.gind.crizinnov.to.CeaModelTO;
import fr.belmerix.gind.crizinnov.to.RioModelTO;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/CEAConnectorService")
@Consumes("application/json")
@Produces("application/json")
public class RioCrizLabConnectorResource {
    /**
     * Logger.
     */
    private static Logger LOG = LoggerFactory.getLogger(RioCrizLabConnectorResource.class.getName());

    private KafkaConnector kafka=null;

    private ModelsGov modelsClient=null;
    private Configuration conf=null;

    /**
     * The last resolved names; they persist between calls, so a request with no names reuses those
     * of an earlier one unless configuration supplies them.
     */
    private String collaborationName=null;
    private String knowledgeSpaceName=null;

    /**
     * Constructor.
     */
    public RioCrizLabConnectorResource(Configuration conf) throws Exception {
        this.conf=conf;
        // The models service address comes from the governance address through the same /gov
        // rewrite the application uses, here to /GovModels.
        this.modelsClient= ModelsGovClient.createClient(((String) this.conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/GovModels"));
        // The Kafka connector is handed a reference to this resource along with the CEA address.
        this.kafka = new KafkaConnector(((String) this.conf.getProperties().get("cea-address")).toString(), this);
    }

    @POST
    @Path("/pushRIOModel")
    public synchronized String pushRIOModel(RioModelTO model) throws Exception {
        JSONObject resp = new JSONObject();
        // Resolving does not throw; the getters in the log line below do when neither this
        // request, the configuration nor an earlier request gave a name.
        this.initializeCollaborationAndKnowledgeSpaceName(model.getCollaborationName(), model.getKnowledgeSpaceName());
        LOG.info("pushRIOModel: Received model from r-io (collaboration: "+this.getCollaborationName()+", knowledgeSpace: "+this.getKnowledgeSpaceName()+")");
        // It is the filtered model, not the received one, that gets converted and pushed.
        GJaxbGenericModel rioModel= CEAFilter.ignoreConceptsCreatedByCEA(model.getRio_model());
        JSONObject cea_model = CeaRioConvertor.convertRioToCeaModel(rioModel);
         this.kafka.push(cea_model);
        LOG.info("pushRIOModel: Model pushed in CEA");
        resp.put("result", true);
        return resp.toString();
    }

    @POST
    @Path("/pushCEAModel")
    public synchronized String pushCEAModel(CeaModelTO model) throws Exception {
        JSONObject resp = new JSONObject();
        this.initializeCollaborationAndKnowledgeSpaceName(model.getCollaborationName(), model.getKnowledgeSpaceName());
        LOG.info("pushCEAModel: Received model from cea (collaboration: "+this.getCollaborationName()+", knowledgeSpace: "+this.getKnowledgeSpaceName()+")");
        // The CEA model arrives as a JSON string inside the request object; malformed JSON throws
        // here, before anything is published.
        GJaxbGenericModel rio_model=CeaRioConvertor.convertCeaToRioModel(new JSONObject(model.getCea_model()));
        GJaxbGenericModel tagged_rio_model= CEATagger.tagCEAConcepts(rio_model);
        GJaxbPublishSyncModel req=new GJaxbPublishSyncModel();
        req.setGenericModel(tagged_rio_model);
        req.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        req.getSelectedKnowledgeSpace().setCollaborationName(this.getCollaborationName());
        req.getSelectedKnowledgeSpace().setKnowledgeName(this.getKnowledgeSpaceName());
        // The request carries the names resolved at the start of this call.
        this.modelsClient.publishSyncModel(req);
        LOG.info("pushCEAModel: Model pushed in RIO");
        resp.put("result", true);
        return resp.toString();
    }

    /**
     * Each name is resolved in the same order: the configured property unless it equals IGNORE,
     * then a non-blank request value that overrides it; with neither, the field keeps its earlier
     * value. For example, with collaborationName configured as A, a request naming B yields B, and
     * a later request with a blank name yields A again.
     */
    private void initializeCollaborationAndKnowledgeSpaceName(String new_collaborationName, String new_knowledgeSpaceName){
        if(this.conf.getProperties().get("collaborationName")!=null && !((String) this.conf.getProperties().get("collaborationName")).equals("IGNORE")){
            this.collaborationName=((String) this.conf.getProperties().get("collaborationName")).toString();
        }
        if(new_collaborationName!=null && !new_collaborationName.isBlank()){
            this.collaborationName=new_collaborationName;
        }
        if(this.conf.getProperties().get("knowledgeSpaceName")!=null && !((String) this.conf.getProperties().get("knowledgeSpaceName")).equals("IGNORE")){
            this.knowledgeSpaceName=((String) this.conf.getProperties().get("knowledgeSpaceName")).toString();
        }
        if(new_knowledgeSpaceName!=null && !new_knowledgeSpaceName.isBlank()){
            this.knowledgeSpaceName=new_knowledgeSpaceName;
        }
    }

    /**
     * Throws instead of returning null, so a push with no resolved name fails before any
     * conversion.
     */
    public String getCollaborationName() throws Exception {
        if(this.collaborationName==null){
            throw new Exception("Collaboration Name cannot null !!!");
        }
        return this.collaborationName;
    }

    public String getKnowledgeSpaceName() throws Exception {
        if(this.knowledgeSpaceName==null){
            throw new Exception("KnowledgeSpace Name cannot null !!!");
        }
        return this.knowledgeSpaceName;
    }

    /**
     * Called from the application's stop once its server is down.
     */
    public void close() {
        this.kafka.close();
    }
}
