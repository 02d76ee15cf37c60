/*
 * Serves the same two export paths as the Excel resource, but under a json path, returning JSON
 * text as an octet stream instead of a workbook. The campaign export loads a campaign and its
 * scenarios through a CampaignManagerClient and wraps them in a GJaxbGlobalCampaign. The scenarios
 * export wraps only the posted list. The wrapper is marshalled through the shared JSONJAXBContext,
 * which the static block extends with the campaign-manager ObjectFactory. The constructor also
 * loads process generators with ServiceLoader into a list that can be rebuilt by calling
 * initProcessGenerator again. Any exception is printed and rethrown as a
 * GindWebApplicationException with status 500.
 */
package fr.belmerix.gind.r.iosepe.resources;

import fr.belmerix.gind.campaign.manager.client.CampaignManagerClient;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.data.GJaxbCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbGlobalCampaign;
import fr.belmerix.gind.campaignManager.data.GJaxbScenario;
import fr.belmerix.gind.campaignManager.data.ObjectFactory;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;

import io.dropwizard.auth.Auth;
import io.swagger.annotations.Api;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/{app}/r-iosepe/campaign/json")
@Api(value = "json")
@Consumes(value = MediaType.APPLICATION_JSON)
public class JsonResource {
    /**
     * Null when the constructor receives a null configuration, in which case exportCampaign fails
     * on its first client call and answers with a 500 error.
     */
    private CampaignManagerClient campaignClient = null;
    private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

    static {
        // The ObjectFactory is registered on the shared context when the class loads, so
        // marshallAnyElement can handle the campaign-manager types; a failure prevents class
        // initialization.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[]{ObjectFactory.class});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public JsonResource(Configuration conf) throws Exception {
        if (conf != null) {
            campaignClient = new CampaignManagerClient((String) conf.getProperties().get("campaignManager"));
        }
        initProcessGenerator();
    }

    /**
     * Clearing before iteration keeps repeated calls from adding the same generators twice.
     */
    public void initProcessGenerator() {
        ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);
        processGenerators.clear();
        processGeneratorLoader.reload();
        Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
        while (processGeneratorsIterator.hasNext()) {
            AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
            processGenerators.add(processGenerator);
        }
    }

    @POST
    @Path("/exportCampaign")
    @Consumes(value = {MediaType.APPLICATION_JSON})
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response exportAsExcel(@Auth DWUser user, String campaignId) throws Exception {
        Response res = null;
        try {
            GJaxbGetCampaign request = new GJaxbGetCampaign();
            request.setCampaignId(campaignId);
            GJaxbGetCampaignResponse response = campaignClient.getCampaign(request);
            GJaxbCampaign campaign = response.getCampaign();
            GJaxbGetScenariosFromCampaign getParam = new GJaxbGetScenariosFromCampaign();
            // Scenarios are fetched with the id of the campaign returned, not the one received.
            getParam.setCampaignId(campaign.getId());
            GJaxbGetScenariosFromCampaignResponse responseGet = campaignClient.getScenariosFromCampaign(getParam);

            // Campaign and scenarios are merged into one wrapper, so both appear in a single JSON
            // document.
            GJaxbGlobalCampaign globalCampaign = new GJaxbGlobalCampaign();
            globalCampaign.setCampaign(campaign);
            globalCampaign.getScenario().addAll(responseGet.getScenario());

            String json = JSONJAXBContext.getInstance().marshallAnyElement(globalCampaign, true);

            // getBytes uses the platform default charset, so the byte encoding of the JSON depends
            // on the running JVM.
            res = Response.ok(new ByteArrayInputStream(json.getBytes()), MediaType.APPLICATION_OCTET_STREAM).build();
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }

    @POST
    @Path("/exportScenarios")
    @Consumes(value = {MediaType.APPLICATION_JSON})
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response exportAsExcel(@Auth DWUser user, List<GJaxbScenario> scenarios) throws Exception {
        Response res = null;
        try {
            // The campaign field of the wrapper is left unset; only the posted scenarios are
            // serialized.
            GJaxbGlobalCampaign globalCampaign = new GJaxbGlobalCampaign();
            globalCampaign.getScenario().addAll(scenarios);
            String json = JSONJAXBContext.getInstance().marshallAnyElement(globalCampaign, true);

            res = Response.ok(new ByteArrayInputStream(json.getBytes()), MediaType.APPLICATION_OCTET_STREAM).build();
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }


}
